/*
 * Concrete binding for fragment_eq: it finds the layout's views by id and passes them to the
 * FragmentEqBinding constructor. A static table gives each view id a slot. The public constructor
 * has mapBindings fill a 16-slot array from the view tree, and the private constructor casts each
 * slot to its field type. No observable fields are tracked and executeBindings writes nothing to
 * views. The dirty flags therefore only record whether a binding pass is pending: invalidateAll
 * raises them, hasPendingBindings reads them and executeBindings clears them, each under the
 * instance lock.
 */
package com.ixnevo.earbuds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentEqBindingImpl extends FragmentEqBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // view id -> index in the bindings array
    static {
        // Slots run 1 to 15, with slot 0 kept for the root LinearLayout, which is why mapBindings
        // is asked for 16 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_topbar, 1);
        sViewsWithIds.put(R.id.rv_eq_mode, 2);
        sViewsWithIds.put(R.id.cl_custom, 3);
        sViewsWithIds.put(R.id.cl_custom_eq, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_reset, 6);
        sViewsWithIds.put(R.id.tv_gain_12, 7);
        sViewsWithIds.put(R.id.tv_gain_0, 8);
        sViewsWithIds.put(R.id.tv_gain_negative_12, 9);
        sViewsWithIds.put(R.id.rv_vsbs, 10);
        sViewsWithIds.put(R.id.rl_check, 11);
        sViewsWithIds.put(R.id.rotat_bass, 12);
        sViewsWithIds.put(R.id.rotat_main, 13);
        sViewsWithIds.put(R.id.rotat_height, 14);
        sViewsWithIds.put(R.id.tv_main_volume, 15);
    }

    /**
     * mapBindings walks the view tree once and puts each view whose id is in sViewsWithIds into
     * its slot; a view missing from the tree leaves its slot null.
     */
    public FragmentEqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's parameter order, not slot order. For example,
     * rotatHeight takes bindings[14] and rotatMain takes bindings[13], because R.id.rotat_height
     * maps to 14 and R.id.rotat_main to 13. The top-bar slot is wrapped by ViewTopbarBinding.bind,
     * or passed as null when empty.
     */
    private FragmentEqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (bindings[1] != null) ? com.ixnevo.earbuds.databinding.ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.RelativeLayout) bindings[11]
            , (com.ixnevo.earbuds.ui.custormview.VolumeRotatingView) bindings[12]
            , (com.ixnevo.earbuds.ui.custormview.VolumeRotatingView) bindings[14]
            , (com.ixnevo.earbuds.ui.custormview.VolumeRotatingView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.ixnevo.earbuds.ui.widget.ViewPager2RecycleView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root has no entry in the id table and is found by its tag; clearing it here leaves
        // the view's tag free after mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Marks the first binding pass as pending before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending; requestRebind then schedules
                // executeBindings instead of running it inline.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use when
        // writing them.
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
        // Only variable id 21 is handled. Any other id returns false and leaves the binding
        // unchanged, so the caller can tell the variable was not taken.
        if (21 == variableId) {
            setEqViewModel((com.ixnevo.earbuds.ui.earphone.eq.EqViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; it neither changes mDirtyFlags nor calls requestRebind.
     */
    public void setEqViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.eq.EqViewModel EqViewModel) {
        this.mEqViewModel = EqViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
