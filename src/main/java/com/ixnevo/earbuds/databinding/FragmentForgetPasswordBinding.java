/*
 * Declares typed view handles and a login view-model slot for the forget-password layout, plus
 * static entry points that inflate or bind that layout through the data binding library. Callers
 * get an instance from inflate or bind. The constructor only stores views that the concrete
 * binding has already looked up. The model is kept in mLoginViewModel: the concrete
 * setLoginViewModel assigns it and getLoginViewModel reads it back.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentForgetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnConfirm;
    @NonNull
    public final android.widget.EditText etForgetPassword;
    @NonNull
    public final android.widget.ImageView ivForgetHidePassword;
    /**
     * Holds the binding object of the included layout_get_sms_code layout rather than a view, so
     * that layout's views and view model are reached through it.
     */
    @NonNull
    public final com.ixnevo.earbuds.databinding.LayoutGetSmsCodeBinding layoutSmsCode;
    @NonNull
    public final android.view.View topView;
    @Bindable
    protected com.ixnevo.earbuds.ui.login.LoginViewModel mLoginViewModel;

    /**
     * Only stores the views passed in, which the concrete binding has resolved from the inflated
     * hierarchy; _localFieldCount is the number of observable fields that binding tracks (1 here,
     * for the included layout).
     */
    protected FragmentForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnConfirm
        , android.widget.EditText etForgetPassword
        , android.widget.ImageView ivForgetHidePassword
        , com.ixnevo.earbuds.databinding.LayoutGetSmsCodeBinding layoutSmsCode
        , android.view.View topView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etForgetPassword = etForgetPassword;
        this.ivForgetHidePassword = ivForgetHidePassword;
        this.layoutSmsCode = layoutSmsCode;
        this.topView = topView;
    }

    /**
     * The concrete binding stores the model, sets a dirty bit and schedules a rebind, so the
     * included layout receives the model's nested SMS-code view model.
     */
    public abstract void setLoginViewModel(@Nullable com.ixnevo.earbuds.ui.login.LoginViewModel loginViewModel);
    @Nullable
    public com.ixnevo.earbuds.ui.login.LoginViewModel getLoginViewModel() {
        return mLoginViewModel;
    }

    /**
     * Delegates to the component overload with DataBindingUtil's default component; with
     * attachToRoot false, root only supplies layout parameters and the view is not added to it.
     */
    @NonNull
    public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.fragment_forget_password and returns its binding; component is passed
     * straight through and may be null.
     */
    @NonNull
    @Deprecated
    public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentForgetPasswordBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_forget_password, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the view comes back detached and its XML layout parameters are not
     * applied until a caller adds it somewhere.
     */
    @NonNull
    public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentForgetPasswordBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_forget_password, null, false, component);
    }
    /**
     * Wraps a view already inflated from fragment_forget_password, using the default binding
     * component.
     */
    public static FragmentForgetPasswordBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id passed is this class's own layout.
        return (FragmentForgetPasswordBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_forget_password);
    }
}
