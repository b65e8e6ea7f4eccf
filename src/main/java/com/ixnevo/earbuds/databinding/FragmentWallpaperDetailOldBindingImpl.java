/*
 * Concrete binding for fragment_wallpaper_detail_old. The static table gives seven view ids slots
 * 1 to 7, and the public constructor has mapBindings fill an 8-slot array whose slot 0 is the
 * root. The private constructor passes the slots to the parent in its parameter order. The
 * variable setter only stores the view model, so executeBindings just clears the flags that
 * invalidateAll set.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentWallpaperDetailOldBindingImpl extends FragmentWallpaperDetailOldBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 stays free for the root ConstraintLayout, which is read later as bindings[0].
        sViewsWithIds.put(R.id.layout_topbar, 1);
        sViewsWithIds.put(R.id.iv_wallpaper_img, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_preview, 4);
        sViewsWithIds.put(R.id.pb_dial_detail, 5);
        sViewsWithIds.put(R.id.btn_wallpaper_detail_state, 6);
        sViewsWithIds.put(R.id.btn_delete_wallpaper, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentWallpaperDetailOldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the seven id slots plus the root slot, and the count has to exceed the highest
        // index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentWallpaperDetailOldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 (btn_delete_wallpaper) comes first, matching the parent's first view parameter;
        // slot 1 becomes a ViewTopbarBinding, or null when no view filled it.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (com.ixnevo.earbuds.ui.custormview.RoundCornerImageView) bindings[2]
            , (bindings[1] != null) ? com.ixnevo.earbuds.databinding.ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.ProgressBar) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag mapBindings used to locate the root; setRootTag then attaches this binding
        // to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with a single non-zero bit, which is all
                // that hasPendingBindings tests.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 39 is the binding variable id of the popup window view model
        if (39 == variableId) {
            setPopupWindowViewModel((com.ixnevo.earbuds.ui.earphone.popup.OldPopupWindowViewModel) variable);
        }
        else {
            // Any other id leaves the binding unchanged and makes the method return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPopupWindowViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.popup.OldPopupWindowViewModel OldPopupWindowViewModel) {
        // Stores the value only; nothing is re-bound, since no expression reads it.
        this.mPopupWindowViewModel = OldPopupWindowViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
