/*
 * Concrete binding for fragment_register. Its constructor maps seventeen slots, storing the two
 * included layouts as nested bindings and every other id as a plain view. Dirty bits record what
 * changed: 0x1 for the toolbar child, 0x2 for the SMS code child, 0x4 for the view model and 0x8
 * for a full invalidation. executeBindings snapshots and clears the bits under the lock. Only when
 * 0x4 or 0x8 is set does it reread the view model and push its toolbar and SMS code models into
 * the children. It then always runs both children's own passes.
 */
package com.ixnevo.earbuds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;

public class FragmentRegisterBindingImpl extends FragmentRegisterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots are used. The include entry says the root at index 0 holds
        // layout_toolbar in slot 1 and layout_get_sms_code in slot 2, so mapBindings puts their
        // bindings in those slots instead of bare views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar", "layout_get_sms_code"},
            new int[] {1, 2},
            new int[] {com.ixnevo.earbuds.R.layout.layout_toolbar, com.ixnevo.earbuds.R.layout.layout_get_sms_code});
        // The remaining ids take slots 3 through 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 3);
        sViewsWithIds.put(R.id.tv_hello_welcome, 4);
        sViewsWithIds.put(R.id.cl_register_country, 5);
        sViewsWithIds.put(R.id.iv_register_country_right, 6);
        sViewsWithIds.put(R.id.iv_country_flag, 7);
        sViewsWithIds.put(R.id.tv_register_country, 8);
        sViewsWithIds.put(R.id.cl_register_password, 9);
        sViewsWithIds.put(R.id.iv_register_hide_password, 10);
        sViewsWithIds.put(R.id.iv_left_pwd, 11);
        sViewsWithIds.put(R.id.et_register_password, 12);
        sViewsWithIds.put(R.id.btn_register, 13);
        sViewsWithIds.put(R.id.ll_user_service, 14);
        sViewsWithIds.put(R.id.checkbox, 15);
        sViewsWithIds.put(R.id.tv_content, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two children handled as local fields 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.CheckBox) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.EditText) bindings[12]
            , (com.ixnevo.earbuds.databinding.LayoutToolbarBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (com.ixnevo.earbuds.databinding.LayoutGetSmsCodeBinding) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // Marks each included binding as contained by this one, so their rebind requests are
        // routed through this binding.
        setContainedBinding(this.include);
        setContainedBinding(this.layoutSmsCode);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flags at exactly 0x8, discarding the all-ones initial value, and invalidates
        // both children as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 forms, together with 0x4, the 0xc mask that executeBindings tests before
                // rereading the view model.
                mDirtyFlags = 0x8L;
        }
        include.invalidateAll();
        layoutSmsCode.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts, because this binding's pass runs theirs
        // through executeBindingsOn.
        if (include.hasPendingBindings()) {
            return true;
        }
        if (layoutSmsCode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27: BR id of loginViewModel
        if (27 == variableId) {
            setLoginViewModel((com.ixnevo.earbuds.ui.login.LoginViewModel) variable);
        }
        else {
            // An unknown id leaves the view model untouched and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginViewModel(@Nullable com.ixnevo.earbuds.ui.login.LoginViewModel LoginViewModel) {
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            // Bit 0x4 records the change. notifyPropertyChanged(27) informs listeners of
            // loginViewModel, and requestRebind schedules the pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner, so any lifecycle-aware observation inside them follows
        // that owner too.
        include.setLifecycleOwner(lifecycleOwner);
        layoutSmsCode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding and 1 the SMS code binding. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.ixnevo.earbuds.databinding.LayoutToolbarBinding) object, fieldId);
            case 1 :
                return onChangeLayoutSmsCode((com.ixnevo.earbuds.databinding.LayoutGetSmsCodeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.ixnevo.earbuds.databinding.LayoutToolbarBinding Include, int fieldId) {
        // 0: BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 lies outside the 0xc mask, so a toolbar change alone does not reread
                    // the view model. The child is still refreshed by executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSmsCode(com.ixnevo.earbuds.databinding.LayoutGetSmsCodeBinding LayoutSmsCode, int fieldId) {
        // 0: BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is likewise outside the 0xc mask, so only the SMS code child's own
                    // pass reacts to it.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setter running during this pass
            // sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnevo.earbuds.ui.login.LoginViewModel loginViewModel = mLoginViewModel;
        com.ixnevo.earbuds.ui.login.SmsCodeViewModel smsCodeVmLoginViewModel = null;
        com.ixnevo.earbuds.ui.base.viewmodel.ToolbarViewModel toolbarVmInt0RegisterHintLoginViewModel = null;

        // For example, after setLoginViewModel the snapshot is 0x4, and 0x4 & 0xc = 0x4, so the
        // models are read. A snapshot of 0x1 from a toolbar change gives 0x1 & 0xc = 0, so both
        // children keep their current models.
        if ((dirtyFlags & 0xcL) != 0) {



                // With no view model set, both locals stay null, and null is pushed into both
                // children.
                if (loginViewModel != null) {
                    // read loginViewModel.smsCodeViewModel
                    smsCodeVmLoginViewModel = loginViewModel.smsCodeViewModel;
                    // read loginViewModel.toolbarViewModel
                    toolbarVmInt0RegisterHintLoginViewModel = loginViewModel.toolbarViewModel;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.include.setToolbarViewModel(toolbarVmInt0RegisterHintLoginViewModel);
            this.layoutSmsCode.setSmsCodeViewModel(smsCodeVmLoginViewModel);
        }
        // These run on every pass, so the children apply their own pending changes, including any
        // models just set above.
        executeBindingsOn(include);
        executeBindingsOn(layoutSmsCode);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
