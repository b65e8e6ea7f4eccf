/*
 * Concrete binding for fragment_wallpaper_detail. A static table gives each view id a slot index,
 * and the public constructor has mapBindings fill a 20-slot array from the root's view tree. The
 * private constructor then passes those slots, cast, to the parent constructor. The view model
 * variable is only stored, because no binding expression reads it, so executeBindings just clears
 * the dirty flags that invalidateAll sets and hasPendingBindings reports.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentWallpaperDetailBindingImpl extends FragmentWallpaperDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 19 are for views with ids; slot 0 is left for the root ConstraintLayout,
        // which the private constructor reads back as bindings[0].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_topbar, 1);
        sViewsWithIds.put(R.id.cl_wallpaper, 2);
        sViewsWithIds.put(R.id.iv_wallpaper_img, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.ll_wallpaper_preview, 5);
        sViewsWithIds.put(R.id.iv_preview, 6);
        sViewsWithIds.put(R.id.cl_wallpaper_info, 7);
        sViewsWithIds.put(R.id.tv_wallpaper_author, 8);
        sViewsWithIds.put(R.id.tv_wallpaper_tag, 9);
        sViewsWithIds.put(R.id.tv_wallpaper_date, 10);
        sViewsWithIds.put(R.id.tv_wallpaper_share, 11);
        sViewsWithIds.put(R.id.iv_wallpaper_share, 12);
        sViewsWithIds.put(R.id.tv_test_theme_id, 13);
        sViewsWithIds.put(R.id.tv_test_url, 14);
        sViewsWithIds.put(R.id.tv_test_url2, 15);
        sViewsWithIds.put(R.id.pb_dial_detail, 16);
        sViewsWithIds.put(R.id.btn_wallpaper_detail_state, 17);
        sViewsWithIds.put(R.id.btn_publish_wallpaper, 18);
        sViewsWithIds.put(R.id.btn_delete_wallpaper, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentWallpaperDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is one more than the highest slot index, 19, so an id given index 20 would need this
        // count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentWallpaperDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields and the slots in the parent's parameter order, so slot 19
        // (btn_delete_wallpaper) goes first as btnDeleteWallpaper; slot 1 is wrapped with
        // ViewTopbarBinding.bind, or is null when no view filled it.
        super(bindingComponent, root, 0
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (ImageView) bindings[6]
            , (com.ixnevo.earbuds.ui.widget.RoundCornerCacheImgView) bindings[3]
            , (ImageView) bindings[12]
            , (bindings[1] != null) ? com.ixnevo.earbuds.databinding.ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.ProgressBar) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout put on the root for mapBindings, since the root is already
        // held in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so it replaces the all-ones start value;
                // hasPendingBindings only checks for non-zero.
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
        // Returns false for any id other than 39, telling the caller this binding has no such
        // variable.
        boolean variableSet = true;
        // 39 is the binding variable id of the popup window view model
        if (39 == variableId) {
            // A value of another type throws ClassCastException here; null passes through and
            // clears the field.
            setPopupWindowViewModel((com.ixnevo.earbuds.ui.earphone.popup.PopupWindowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPopupWindowViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.popup.PopupWindowViewModel PopupWindowViewModel) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mPopupWindowViewModel = PopupWindowViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields (a count of 0 in the constructor), so there is never
        // anything to mark dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written because no expression uses the variable; clearing the flags makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
