/*
 * Binds the add-device layout: it locates the views and keeps a DeviceConnectViewModel reference
 * without binding any view to it. The constructor maps a 13-slot array, passes slots 1 to 12 to
 * the parent and keeps slot 0, the root container, for itself. Setting the view model only stores
 * it: no dirty bit is set and no rebind is requested. executeBindings merely clears the flags.
 */
package com.ixnevo.earbuds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;

public class FragmentAddDeviceBindingImpl extends FragmentAddDeviceBinding {

    /**
     * No includes are bound through this table; the top bar is instead wrapped by
     * ViewTopbarBinding.bind in the constructor.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These IDs fill slots 1 to 12, and slot 0 is left for the root view.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_add_device_topbar, 1);
        sViewsWithIds.put(R.id.cl_searching, 2);
        sViewsWithIds.put(R.id.cl_searching_tips, 3);
        sViewsWithIds.put(R.id.tv_searching_tips, 4);
        sViewsWithIds.put(R.id.tv_searching_hint, 5);
        sViewsWithIds.put(R.id.iv_searching_angain, 6);
        sViewsWithIds.put(R.id.iv_search_angain, 7);
        sViewsWithIds.put(R.id.tv_scanning_hint, 8);
        sViewsWithIds.put(R.id.cl_searching_again, 9);
        sViewsWithIds.put(R.id.iv_searching_again, 10);
        sViewsWithIds.put(R.id.tv_searching_again, 11);
        sViewsWithIds.put(R.id.rc_add_device_list, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * 13 is the highest slot index, 12, plus one.
     */
    public FragmentAddDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Zero local fields, so nothing in this binding is observed. Slot order must line up with the
     * parent constructor's parameters; for example, slot 9 becomes clSearchingAgain and slot 3
     * becomes clSearchingTips.
     */
    private FragmentAddDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , bindings[1] != null ? ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules a pass, which writes no view in this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True until a scheduled pass clears the flags; the initial all-ones value also counts as
     * pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 11 is recognised. Any other ID returns false and changes nothing.
        if (11 == variableId) {
            setDeviceConnectViewModel((com.ixnevo.earbuds.ui.main.device.add.DeviceConnectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only, so this binding updates no view when the model is set or changes.
     */
    public void setDeviceConnectViewModel(@Nullable com.ixnevo.earbuds.ui.main.device.add.DeviceConnectViewModel DeviceConnectViewModel) {
        this.mDeviceConnectViewModel = DeviceConnectViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The pass only resets the dirty bits, after which hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
