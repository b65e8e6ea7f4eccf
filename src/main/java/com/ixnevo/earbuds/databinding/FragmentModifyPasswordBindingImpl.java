/*
 * Concrete binding for the password-change layout. Its constructor locates fifteen slots, puts
 * them in the parent's argument order and schedules a first rebind. Slot 0 is the root
 * LinearLayout and slots 1 to 14 are the id-bearing views listed in sViewsWithIds. Dirty state
 * lives in mDirtyFlags, guarded by synchronized(this). invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it without touching any view.
 */
package com.ixnevo.earbuds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public class FragmentModifyPasswordBindingImpl extends FragmentModifyPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The constructor casts slots back by
        // number, so both places must agree; for example, btn_confirm at slot 14 becomes
        // btnConfirm.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_topbar, 1);
        sViewsWithIds.put(R.id.cl_old_password, 2);
        sViewsWithIds.put(R.id.iv_old_hide_password, 3);
        sViewsWithIds.put(R.id.iv_lod_left_pwd, 4);
        sViewsWithIds.put(R.id.et_old_password, 5);
        sViewsWithIds.put(R.id.cl_new_password, 6);
        sViewsWithIds.put(R.id.iv_new_hide_password, 7);
        sViewsWithIds.put(R.id.iv_new_left_pwd, 8);
        sViewsWithIds.put(R.id.et_new_password, 9);
        sViewsWithIds.put(R.id.cl_verify_password, 10);
        sViewsWithIds.put(R.id.iv_verify_hide_password, 11);
        sViewsWithIds.put(R.id.iv_verify_left_pwd, 12);
        sViewsWithIds.put(R.id.et_verify_password, 13);
        sViewsWithIds.put(R.id.btn_confirm, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentModifyPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: slot 0 for the root plus 14 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentModifyPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 14 goes first as
        // btnConfirm. Slot 1, the top bar, goes last; it is wrapped as a nested binding when found
        // and passed as null otherwise.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (bindings[1] != null) ? com.ixnevo.earbuds.databinding.ViewTopbarBinding.bind((View) bindings[1]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting any nonzero bit is enough for hasPendingBindings to report true until
                // the next executeBindings.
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
        // 33 is the only id this binding accepts. Any other id returns false, which tells the
        // caller that the variable is not part of this layout.
        if (33 == variableId) {
            setModifyPwdViewModel((com.ixnevo.earbuds.ui.main.mine.ModifyPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModifyPwdViewModel(@Nullable com.ixnevo.earbuds.ui.main.mine.ModifyPwdViewModel ModifyPwdViewModel) {
        // Stores the model only: no dirty bit is set and no rebind is requested here.
        this.mModifyPwdViewModel = ModifyPwdViewModel;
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
