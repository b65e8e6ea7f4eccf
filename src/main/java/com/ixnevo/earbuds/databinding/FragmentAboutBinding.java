/*
 * Gives typed access to the views of the fragment_about layout. The inflate overloads and bind
 * turn either a layout id or an existing root view into an instance, and the constructor stores
 * each located view in a final field for callers to read. The overloads without a component
 * argument fetch the default component from DataBindingUtil and pass it to the deprecated
 * overloads, which do the actual work.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAboutBinding extends ViewDataBinding {
    /**
     * Binding of the included top bar rather than a plain view, so the top bar's own views are
     * reached through this object.
     */
    @NonNull
    public final com.ixnevo.earbuds.databinding.ViewTopbarBinding layoutTopbar;
    @NonNull
    public final android.widget.TextView tvAppName;
    @NonNull
    public final android.widget.TextView tvCompanyName;
    @NonNull
    public final android.widget.TextView tvPrivacyPolicy;
    @NonNull
    public final android.widget.TextView tvUserAgreement;
    @NonNull
    public final android.view.View viewLine;

    /**
     * Subclasses hand in views already located in the inflated tree; _localFieldCount is passed on
     * to size the base class's slots for observed fields.
     */
    protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixnevo.earbuds.databinding.ViewTopbarBinding layoutTopbar
        , android.widget.TextView tvAppName
        , android.widget.TextView tvCompanyName
        , android.widget.TextView tvPrivacyPolicy
        , android.widget.TextView tvUserAgreement
        , android.view.View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTopbar = layoutTopbar;
        this.tvAppName = tvAppName;
        this.tvCompanyName = tvCompanyName;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvUserAgreement = tvUserAgreement;
        this.viewLine = viewLine;
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation goes through inflateInternal with the fragment_about layout id, so the
        // returned object's fields match that layout.
        return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_about, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_about, null, false, component);
    }
    public static FragmentAboutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_about layout; the generic bind result
        // is cast to this type.
        return (FragmentAboutBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_about);
    }
}
