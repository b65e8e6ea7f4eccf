/*
 * Declares typed handles for the password-login layout's seven views, a login view-model slot, and
 * static entry points that inflate or bind that layout. The constructor only stores views that the
 * concrete binding resolved from the hierarchy. The concrete setLoginViewModel assigns
 * mLoginViewModel, which getLoginViewModel returns. This layout has no included binding, so every
 * handle is a view.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLoginByPasswordBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnLogin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnRegister;
    @NonNull
    public final android.widget.EditText etLoginAccount;
    @NonNull
    public final android.widget.EditText etLoginPassword;
    @NonNull
    public final android.widget.ImageView ivLoginHidePassword;
    @NonNull
    public final android.view.View topView;
    @NonNull
    public final android.widget.TextView tvForgetPassword;
    @Bindable
    protected com.ixnevo.earbuds.ui.login.LoginViewModel mLoginViewModel;

    /**
     * Only stores the resolved views; _localFieldCount is 0 here because the concrete binding
     * observes no fields.
     */
    protected FragmentLoginByPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnLogin
        , androidx.appcompat.widget.AppCompatButton btnRegister
        , android.widget.EditText etLoginAccount
        , android.widget.EditText etLoginPassword
        , android.widget.ImageView ivLoginHidePassword
        , android.view.View topView
        , android.widget.TextView tvForgetPassword
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.etLoginAccount = etLoginAccount;
        this.etLoginPassword = etLoginPassword;
        this.ivLoginHidePassword = ivLoginHidePassword;
        this.topView = topView;
        this.tvForgetPassword = tvForgetPassword;
    }

    /**
     * The password binding's implementation only stores the model; nothing in this layout's
     * binding pass reads it.
     */
    public abstract void setLoginViewModel(@Nullable com.ixnevo.earbuds.ui.login.LoginViewModel loginViewModel);
    /**
     * Returns whatever setLoginViewModel last stored, or null before the first call.
     */
    @Nullable
    public com.ixnevo.earbuds.ui.login.LoginViewModel getLoginViewModel() {
        return mLoginViewModel;
    }

    /**
     * Delegates to the component overload with DataBindingUtil's default component; with
     * attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static FragmentLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.fragment_login_by_password and returns its binding; component is passed
     * through and may be null.
     */
    @NonNull
    @Deprecated
    public static FragmentLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginByPasswordBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_login_by_password, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the returned view is detached and its XML layout parameters are not
     * applied.
     */
    @NonNull
    public static FragmentLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLoginByPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginByPasswordBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_login_by_password, null, false, component);
    }
    /**
     * Binds a view already inflated from fragment_login_by_password, using the default component.
     */
    public static FragmentLoginByPasswordBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLoginByPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id passed being fragment_login_by_password.
        return (FragmentLoginByPasswordBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_login_by_password);
    }
}
