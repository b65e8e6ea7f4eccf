/*
 * Fills the abstract home-screen binding from one pass over the root view: the root plus 21 views
 * with ids. mapBindings walks the root using sViewsWithIds and stores each found view at its slot.
 * The private constructor then casts those slots into the parent constructor's order.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under a lock on this to
 * set, test and clear the pending state. Setting the view model only stores it.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentJlearbudsHomeBindingImpl extends FragmentJlearbudsHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, every field comes straight from the slot array.
        sIncludes = null;
        // Slots 1 to 21 are assigned below, and slot 0 is reserved for the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        // The slot order does not follow the constructor order. For example, tv_device_name at
        // slot 1 is passed as the seventeenth parent argument, tvDeviceName.
        sViewsWithIds.put(R.id.tv_device_name, 1);
        sViewsWithIds.put(R.id.iv_big_logo, 2);
        sViewsWithIds.put(R.id.iv_battery, 3);
        sViewsWithIds.put(R.id.tv_battery, 4);
        sViewsWithIds.put(R.id.tv_battery_right_value, 5);
        sViewsWithIds.put(R.id.iv_battery_right, 6);
        sViewsWithIds.put(R.id.tv_battery_left_value, 7);
        sViewsWithIds.put(R.id.iv_battery_left, 8);
        sViewsWithIds.put(R.id.cl_eq, 9);
        sViewsWithIds.put(R.id.iv_eq_bg, 10);
        sViewsWithIds.put(R.id.tv_eq, 11);
        sViewsWithIds.put(R.id.tv_current_eq, 12);
        sViewsWithIds.put(R.id.cl_keyset, 13);
        sViewsWithIds.put(R.id.iv_keyset_bg, 14);
        sViewsWithIds.put(R.id.tv_keyset, 15);
        sViewsWithIds.put(R.id.cl_setting, 16);
        sViewsWithIds.put(R.id.iv_setting_bg, 17);
        sViewsWithIds.put(R.id.tv_setting, 18);
        sViewsWithIds.put(R.id.cl_find, 19);
        sViewsWithIds.put(R.id.iv_find_bg, 20);
        sViewsWithIds.put(R.id.tv_find, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentJlearbudsHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: one for the root plus the 21 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentJlearbudsHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, consistent with onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            );
        // Slot 0 holds the root, which is kept privately because the parent has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so that it can be found from that view later.
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets; hasPendingBindings cares only that the
                // value is nonzero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Tested under the same lock as the writes, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 25 maps to a variable. Other ids return false, and an object that is not a
        // JLearbudsHomeViewModel fails the cast.
        if (25 == variableId) {
            setJlearbudsHomeViewModel((com.ixnevo.earbuds.ui.earphone.jlbuds.home.JLearbudsHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setJlearbudsHomeViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.jlbuds.home.JLearbudsHomeViewModel JlearbudsHomeViewModel) {
        // Stores the reference without requesting a rebind.
        this.mJlearbudsHomeViewModel = JlearbudsHomeViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state set by invalidateAll or by the initial
            // all-ones value.
            mDirtyFlags = 0;
        }
        // Nothing to bind
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
