/*
 * Declares typed handles for the code-login layout's two buttons and its included SMS-code
 * binding, a login view-model slot, and static entry points that inflate or bind the layout. The
 * constructor only stores what the concrete binding has resolved. The concrete setLoginViewModel
 * assigns mLoginViewModel and schedules a rebind, and getLoginViewModel returns the stored value.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLoginByCodeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnLogin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnRegister;
    /**
     * The binding of the included layout_get_sms_code layout, not a view; that layout's views and
     * its own view model are reached through it.
     */
    @NonNull
    public final com.ixnevo.earbuds.databinding.LayoutGetSmsCodeBinding layoutSmsCode;
    @Bindable
    protected com.ixnevo.earbuds.ui.login.LoginViewModel mLoginViewModel;

    /**
     * Only stores the resolved views; _localFieldCount is 1 here, covering the included binding.
     */
    protected FragmentLoginByCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnLogin
        , androidx.appcompat.widget.AppCompatButton btnRegister
        , com.ixnevo.earbuds.databinding.LayoutGetSmsCodeBinding layoutSmsCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.layoutSmsCode = layoutSmsCode;
    }

    /**
     * The concrete binding stores the model, sets a dirty bit and schedules a rebind, which later
     * passes the nested SMS-code view model to layoutSmsCode.
     */
    public abstract void setLoginViewModel(@Nullable com.ixnevo.earbuds.ui.login.LoginViewModel loginViewModel);
    @Nullable
    public com.ixnevo.earbuds.ui.login.LoginViewModel getLoginViewModel() {
        return mLoginViewModel;
    }

    /**
     * Delegates to the component overload with DataBindingUtil's default component.
     */
    @NonNull
    public static FragmentLoginByCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.fragment_login_by_code under the given parent; component is passed through
     * and may be null.
     */
    @NonNull
    @Deprecated
    public static FragmentLoginByCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginByCodeBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_login_by_code, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the returned view is detached and its XML layout parameters are not
     * applied.
     */
    @NonNull
    public static FragmentLoginByCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLoginByCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginByCodeBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_login_by_code, null, false, component);
    }
    /**
     * Binds a view already inflated from fragment_login_by_code; the overload below casts on the
     * strength of that layout id.
     */
    public static FragmentLoginByCodeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLoginByCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLoginByCodeBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_login_by_code);
    }
}
