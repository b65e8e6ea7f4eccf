/*
 * Resolves the views of the local-wallpaper layout into typed fields and keeps an
 * OldPopupWindowViewModel, but binds no expressions, so a rebind only clears its flags. The
 * private constructor takes views from the mapped array by slot, clears the root's tag, records
 * the binding on the root and requests a first rebind. After that, setPopupWindowViewModel only
 * stores the model in a field, without setting flags or scheduling a rebind.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentLocalWallpaperOldBindingImpl extends FragmentLocalWallpaperOldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so there is no included-layout table.
        sIncludes = null;
        // Ids map to slots 1 to 8; slot 0 is the root LinearLayout, which gives the array size of
        // 9 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_custom_pop, 1);
        sViewsWithIds.put(R.id.cl_custom_pop, 2);
        sViewsWithIds.put(R.id.iv_custom_pop_img, 3);
        sViewsWithIds.put(R.id.tv_custom_pop_title, 4);
        sViewsWithIds.put(R.id.rl_custom_pop_add, 5);
        sViewsWithIds.put(R.id.tv_custom_pop_btn, 6);
        sViewsWithIds.put(R.id.tv_local_pop, 7);
        sViewsWithIds.put(R.id.rv_local_wallpaper, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLocalWallpaperOldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLocalWallpaperOldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, hence a local field count of 0 and an onFieldChange
        // that always returns false; the casts are not in slot order, and each index must match
        // the slot its id was given above.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.ixnevo.earbuds.ui.custormview.RoundCornerImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag used; it keeps hasPendingBindings true until
                // executeBindings runs.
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
        // Id 39 is the only accepted variable; any other id returns false and stores nothing.
        if (39 == variableId) {
            setPopupWindowViewModel((com.ixnevo.earbuds.ui.earphone.popup.OldPopupWindowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPopupWindowViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.popup.OldPopupWindowViewModel PopupWindowViewModel) {
        // The model is only stored: no flag is set and no rebind is requested, since
        // executeBindings reads nothing from it.
        this.mPopupWindowViewModel = PopupWindowViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from a model, so the pass only clears the flags, which turns
            // hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
