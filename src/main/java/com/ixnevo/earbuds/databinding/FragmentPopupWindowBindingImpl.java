/*
 * Concrete binding for fragment_popup_window. mapBindings fills a six-slot array from the root:
 * slot 0 holds the ConstraintLayout root, slot 1 holds a LinearLayout with no table entry, and
 * slots 2 to 5 come from the id table. The private constructor passes those views to the base
 * fields. A dirty-flag long under the instance lock records pending work: invalidateAll sets it
 * and requests a rebind, and executeBindings only clears it.
 */
package com.ixnevo.earbuds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;

public class FragmentPopupWindowBindingImpl extends FragmentPopupWindowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 2 because slots 0 and 1 go to the root and to the inner LinearLayout,
        // neither of which is listed here; six slots cover indices 0 to 5.
        sViewsWithIds.put(R.id.layout_topbar, 2);
        sViewsWithIds.put(R.id.tb_wallpaper_header, 3);
        sViewsWithIds.put(R.id.vp2_wallpaper_container, 4);
        sViewsWithIds.put(R.id.rl_mark_pop, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Inner LinearLayout from slot 1, held so that its tag can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentPopupWindowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPopupWindowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The top bar slot is wrapped with ViewTopbarBinding.bind when present, otherwise null is
        // passed; the other views are cast by slot, for example rlMarkPop from slot 5.
        super(bindingComponent, root, 0
            , bindings[2] != null ? ViewTopbarBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.RelativeLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both containers without ids have their tags cleared before the root is tagged with this
        // binding.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value reads as pending; a long write is not guaranteed atomic, so
                // every access holds the lock.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 39 is taken; any other id returns false and leaves the model untouched.
        if (39 == variableId) {
            setPopupWindowViewModel((com.ixnevo.earbuds.ui.earphone.popup.PopupWindowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPopupWindowViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.popup.PopupWindowViewModel PopupWindowViewModel) {
        this.mPopupWindowViewModel = PopupWindowViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at the start, so the binding counts as pending until the first
     * executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
