/*
 * Gives typed, non-null access to the e-mail input and two text views of the fragment_sign layout,
 * with no bindable variable. A subclass passes the mapped views to the protected constructor.
 * Callers obtain instances through the static inflate and bind factories, all keyed by this
 * layout's resource id.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSignBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText tieUserEmail;
    @NonNull
    public final android.widget.TextView tvClick;
    @NonNull
    public final android.widget.TextView tvIntoLogin;

    /**
     * Stores the views a subclass supplies. Their order must match this parameter list.
     */
    protected FragmentSignBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText tieUserEmail
        , android.widget.TextView tvClick
        , android.widget.TextView tvIntoLogin
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tieUserEmail = tieUserEmail;
        this.tvClick = tvClick;
        this.tvIntoLogin = tvIntoLogin;
    }

    @NonNull
    public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_sign under root, attaching it only if attachToRoot is true.
        return ViewDataBinding.<FragmentSignBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_sign, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attachment.
        return ViewDataBinding.<FragmentSignBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_sign, null, false, component);
    }
    public static FragmentSignBinding bind(@NonNull View view) {
        // Binds an existing view with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSignBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from fragment_sign, the layout id used for the lookup.
        return (FragmentSignBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_sign);
    }
}
