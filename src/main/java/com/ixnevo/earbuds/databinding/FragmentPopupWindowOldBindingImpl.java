/*
 * Concrete binding for fragment_popup_window_old. mapBindings fills a four-slot array: slot 0 is
 * the LinearLayout root and slots 1 to 3 come from the id table. The private constructor passes
 * those views to the base fields. A dirty-flag long under the instance lock marks pending work:
 * invalidateAll sets it and requests a rebind, and executeBindings only clears it.
 */
package com.ixnevo.earbuds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;

public class FragmentPopupWindowOldBindingImpl extends FragmentPopupWindowOldBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 follow the root at slot 0, which is why mapBindings is asked for four
        // entries.
        sViewsWithIds.put(R.id.layout_topbar, 1);
        sViewsWithIds.put(R.id.tb_wallpaper_header, 2);
        sViewsWithIds.put(R.id.vp2_wallpaper_container, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPopupWindowOldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPopupWindowOldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The top bar slot is wrapped through ViewTopbarBinding.bind when filled, otherwise null
        // is passed; the tabs and the pager are cast from slots 2 and 3.
        super(bindingComponent, root, 0
            , bindings[1] != null ? ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // The root's tag is cleared before setRootTag, so afterwards the root carries only this
        // binding as its tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero means pending; every access holds the lock because writes to a long are
                // not guaranteed atomic.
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
        // Uses the same id 39 as the newer popup binding but casts to OldPopupWindowViewModel, so
        // passing the newer model type fails the cast.
        if (39 == variableId) {
            setPopupWindowViewModel((com.ixnevo.earbuds.ui.earphone.popup.OldPopupWindowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPopupWindowViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.popup.OldPopupWindowViewModel PopupWindowViewModel) {
        this.mPopupWindowViewModel = PopupWindowViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change callback applies.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set at the start, so the binding reads as pending until executeBindings runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
