/*
 * Declares typed handles for the login layout's four views and static entry points that inflate or
 * bind it; unlike the other login bindings here, it holds no view model. The constructor stores
 * views that the concrete binding has already resolved. The inflate and bind overloads differ only
 * in whether they take a parent and a binding component, and the default-component ones delegate
 * to the others.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLoginBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText tieUserEmail;
    @NonNull
    public final android.widget.TextView tvClick;
    @NonNull
    public final android.widget.TextView tvGoogle;
    @NonNull
    public final android.widget.TextView tvIntoSign;

    /**
     * Stores views that the concrete binding looked up; _localFieldCount is the number of
     * observable fields that binding tracks, which is 0 for this layout.
     */
    protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText tieUserEmail
        , android.widget.TextView tvClick
        , android.widget.TextView tvGoogle
        , android.widget.TextView tvIntoSign
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tieUserEmail = tieUserEmail;
        this.tvClick = tvClick;
        this.tvGoogle = tvGoogle;
        this.tvIntoSign = tvIntoSign;
    }

    /**
     * Delegates to the component overload with DataBindingUtil's default component.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.fragment_login under the given parent and returns its binding; component
     * may be null.
     */
    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_login, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the view is returned detached and its XML layout parameters are not
     * applied.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_login, null, false, component);
    }
    /**
     * Binds a view already inflated from fragment_login, using the default component.
     */
    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id passed being fragment_login.
        return (FragmentLoginBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_login);
    }
}
