/*
 * Connects the destroy-account layout's views to FragmentDestroyAccountBinding and feeds the login
 * model's SMS-code view model into the included SMS-code layout. Bit 0x1 marks a change reported
 * by the child, 0x2 marks a new login model and 0x4 marks a full invalidation. Setting the login
 * model raises 0x2 and requests a rebind. executeBindings then reads smsCodeViewModel and hands it
 * to the child binding.
 */
package com.ixnevo.earbuds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.earbuds.R;

public class FragmentDestroyAccountBindingImpl extends FragmentDestroyAccountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include sits in the root view at index 0, and its binding is stored in slot 2. That
        // is why setIncludes is keyed by 0 and points to 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_get_sms_code"},
            new int[] {2},
            new int[] {com.ixnevo.earbuds.R.layout.layout_get_sms_code});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_topbar, 1);
        sViewsWithIds.put(R.id.btn_confirm, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDestroyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDestroyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for the included SMS-code binding. The top bar is
        // found by id and bound separately, so invalidateAll, hasPendingBindings and
        // setLifecycleOwner never pass anything on to it.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (com.ixnevo.earbuds.databinding.LayoutGetSmsCodeBinding) bindings[2]
            , bindings[1] != null ? ViewTopbarBinding.bind((android.view.View) bindings[1]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.layoutSmsCode);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so a full rebind also refreshes the SMS-code layout.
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
        // Pending work in the child counts as pending here, because executeBindings flushes it.
        if (layoutSmsCode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setLoginViewModel((com.ixnevo.earbuds.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginViewModel(@Nullable com.ixnevo.earbuds.ui.login.LoginViewModel LoginViewModel) {
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            // The bit is ORed in so that bits already set survive, such as 0x4 left by
            // invalidateAll.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so LiveData bound inside the SMS-code layout observes the same
        // lifecycle.
        layoutSmsCode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSmsCode((com.ixnevo.earbuds.databinding.LayoutGetSmsCodeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSmsCode(com.ixnevo.earbuds.databinding.LayoutGetSmsCodeBinding LayoutSmsCode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 marks this binding dirty; any other id returns false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixnevo.earbuds.ui.login.LoginViewModel loginViewModel = mLoginViewModel;
        com.ixnevo.earbuds.ui.login.SmsCodeViewModel smsCodeViewModel = null;

        // Mask 0x6 covers a new login model (0x2) and a full invalidation (0x4). If only the child
        // flagged a change, dirty is 0x1, and 0x1 & 0x6 = 0, so the child's view model is left as
        // is.
        if ((dirtyFlags & 0x6L) != 0) {



                // With no login model, smsCodeViewModel stays null and null is passed to the
                // child.
                if (loginViewModel != null) {
                    // read loginViewModel.smsCodeViewModel
                    smsCodeViewModel = loginViewModel.smsCodeViewModel;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.layoutSmsCode.setSmsCodeViewModel(smsCodeViewModel);
        }
        // This runs whatever the flags are, so pending bindings inside the child are flushed in
        // the same pass.
        executeBindingsOn(layoutSmsCode);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
