/*
 * Concrete binding for fragment_screen_protection. It resolves twenty-one id'd views plus the root
 * into a 22-slot array, wraps the top bar in a nested ViewTopbarBinding, and passes the views to
 * the parent in the parent's parameter order. One variable, a ScreenProtectionViewModel, can be
 * set by id, but the setter only stores it. A 64-bit dirty mask records pending work:
 * invalidateAll sets one bit and schedules a rebind, and executeBindings clears it.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentScreenProtectionBindingImpl extends FragmentScreenProtectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here and the indexes in the constructor's argument list must stay in
        // step. Adding a view means a new slot and a larger count passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_topbar, 1);
        sViewsWithIds.put(R.id.cl_screen_protection, 2);
        sViewsWithIds.put(R.id.cv_screen_protection, 3);
        sViewsWithIds.put(R.id.iv_screen_protection_bg, 4);
        sViewsWithIds.put(R.id.iv_screen_protection, 5);
        sViewsWithIds.put(R.id.cv_current_choice, 6);
        sViewsWithIds.put(R.id.iv_current_choice, 7);
        sViewsWithIds.put(R.id.rl_cropping, 8);
        sViewsWithIds.put(R.id.pb_progress, 9);
        sViewsWithIds.put(R.id.cl_choice, 10);
        sViewsWithIds.put(R.id.tv_choice, 11);
        sViewsWithIds.put(R.id.cv_choice, 12);
        sViewsWithIds.put(R.id.iv_choice, 13);
        sViewsWithIds.put(R.id.iv_preview, 14);
        sViewsWithIds.put(R.id.rl_choice, 15);
        sViewsWithIds.put(R.id.view_interval, 16);
        sViewsWithIds.put(R.id.cl_custom, 17);
        sViewsWithIds.put(R.id.tv_custom, 18);
        sViewsWithIds.put(R.id.cl_local, 19);
        sViewsWithIds.put(R.id.tv_local, 20);
        sViewsWithIds.put(R.id.rl_local, 21);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentScreenProtectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root slot 0 plus the 21 ids registered above, so the highest slot is 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentScreenProtectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are grouped by view type, not by slot; for example, the four ConstraintLayouts
        // come from slots 10, 17, 19 and 2. A missing top bar in slot 1 gives a null nested
        // binding rather than an exception.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , bindings[1] != null ? com.ixnevo.earbuds.databinding.ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's inflation tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (value 2) marks the binding dirty; requestRebind then schedules
                // executeBindings.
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
        // Only id 44 is applied; any other id returns false and the value is ignored. A non-null
        // value of another type throws ClassCastException at the cast.
        if (44 == variableId) {
            setScreenProtection((com.ixnevo.earbuds.ui.earphone.d12.screen.ScreenProtectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setScreenProtection(@Nullable com.ixnevo.earbuds.ui.earphone.d12.screen.ScreenProtectionViewModel ScreenProtection) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mScreenProtection = ScreenProtection;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Rebinding writes nothing to the views; it only clears the mask so that
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
