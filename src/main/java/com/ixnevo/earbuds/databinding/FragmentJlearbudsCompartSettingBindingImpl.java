/*
 * Fills the abstract setting-screen binding from a single pass over the root view and tracks
 * whether a rebind is pending. The public constructor runs mapBindings with sViewsWithIds, which
 * puts each found view into a fixed array slot. The private constructor then casts those slots
 * into the parent constructor's order. One dirty-flag field, guarded by synchronizing on this,
 * links invalidateAll, hasPendingBindings and executeBindings: the first sets it, the second tests
 * it and the last clears it. The view model setter only stores the reference.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentJlearbudsCompartSettingBindingImpl extends FragmentJlearbudsCompartSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared here, so the top bar is reached only through its id at
        // slot 1.
        sIncludes = null;
        // Slot 0 is not listed because the root LinearLayout takes it, so the ids here run from 1
        // to 23.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indices read in the private constructor. For example,
        // cl_mic is stored at slot 7, and bindings[7] becomes the clMic argument.
        sViewsWithIds.put(R.id.layout_topbar, 1);
        sViewsWithIds.put(R.id.cl_storehouse_name, 2);
        sViewsWithIds.put(R.id.iv_storehouse_name, 3);
        sViewsWithIds.put(R.id.tv_storehouse_name, 4);
        sViewsWithIds.put(R.id.iv_storehouse_name_arrow, 5);
        sViewsWithIds.put(R.id.tv_storehouse_name_value, 6);
        sViewsWithIds.put(R.id.cl_mic, 7);
        sViewsWithIds.put(R.id.iv_mic, 8);
        sViewsWithIds.put(R.id.tv_mic, 9);
        sViewsWithIds.put(R.id.iv_mic_arrow, 10);
        sViewsWithIds.put(R.id.tv_mic_value, 11);
        sViewsWithIds.put(R.id.cl_ota, 12);
        sViewsWithIds.put(R.id.iv_ota, 13);
        sViewsWithIds.put(R.id.tv_ota, 14);
        sViewsWithIds.put(R.id.cl_screen_protection, 15);
        sViewsWithIds.put(R.id.iv_screen_protection, 16);
        sViewsWithIds.put(R.id.tv_screen_protection, 17);
        sViewsWithIds.put(R.id.cl_modify_color, 18);
        sViewsWithIds.put(R.id.iv_modify_color, 19);
        sViewsWithIds.put(R.id.tv_modify_color, 20);
        sViewsWithIds.put(R.id.cl_factory_reset, 21);
        sViewsWithIds.put(R.id.iv_factory_reset, 22);
        sViewsWithIds.put(R.id.tv_factory_reset, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentJlearbudsCompartSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count: one for the root plus the 23 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentJlearbudsCompartSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, which matches
        // onFieldChange returning false. Slot 1 is wrapped with ViewTopbarBinding.bind, or null is
        // passed if mapBindings left it empty.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (bindings[1] != null) ? com.ixnevo.earbuds.databinding.ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // The root sits in slot 0 and is kept privately, since the parent has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout placed on the root before setRootTag ties this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding pending so that the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and 0x2 is the only bit this class sets.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a flag set by invalidateAll on another
            // thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted. Any other id returns false and changes nothing, and an
        // object that is not a DeviceSettingViewModel fails the cast.
        if (12 == variableId) {
            setDeviceSettingViewModel((com.ixnevo.earbuds.ui.earphone.setting.DeviceSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceSettingViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.setting.DeviceSettingViewModel DeviceSettingViewModel) {
        // Only stores the reference; no rebind is requested by this call.
        this.mDeviceSettingViewModel = DeviceSettingViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that nothing it watches has changed, so no rebind
        // follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The initial all-ones value also counts as pending until this first runs. Afterwards,
            // hasPendingBindings returns false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
        // Nothing to bind
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
