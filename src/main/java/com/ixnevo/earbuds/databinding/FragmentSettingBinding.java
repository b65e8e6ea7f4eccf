/*
 * Gives typed access to the fragment_setting layout: six text views, a nested ViewTopbarBinding
 * for the top bar, and a nullable SettingViewModel. Subclasses map the views, pass them to the
 * protected constructor, and implement the model setter. Callers obtain instances through the
 * static inflate and bind factories, each keyed by this layout's resource id.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSettingBinding extends ViewDataBinding {
    /**
     * Holds the top bar as its own binding object, so its inner views are reached through it
     * rather than through fields here.
     */
    @NonNull
    public final com.ixnevo.earbuds.databinding.ViewTopbarBinding layoutTopbar;
    @NonNull
    public final android.widget.TextView tvCancelAccount;
    @NonNull
    public final android.widget.TextView tvClearCache;
    @NonNull
    public final android.widget.TextView tvConfig;
    @NonNull
    public final android.widget.TextView tvLogout;
    @NonNull
    public final android.widget.TextView tvModifyPwd;
    @NonNull
    public final android.widget.TextView tvTranslate;
    /**
     * Null until setSettingViewModel or setVariable stores a model. getSettingViewModel returns it
     * as is.
     */
    @Bindable
    protected com.ixnevo.earbuds.ui.main.mine.SettingViewModel mSettingViewModel;

    /**
     * The top bar arrives already wrapped in its own binding, while the text views come as plain
     * views. The order must match this parameter list.
     */
    protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixnevo.earbuds.databinding.ViewTopbarBinding layoutTopbar
        , android.widget.TextView tvCancelAccount
        , android.widget.TextView tvClearCache
        , android.widget.TextView tvConfig
        , android.widget.TextView tvLogout
        , android.widget.TextView tvModifyPwd
        , android.widget.TextView tvTranslate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTopbar = layoutTopbar;
        this.tvCancelAccount = tvCancelAccount;
        this.tvClearCache = tvClearCache;
        this.tvConfig = tvConfig;
        this.tvLogout = tvLogout;
        this.tvModifyPwd = tvModifyPwd;
        this.tvTranslate = tvTranslate;
    }

    /**
     * Implemented by the subclass, which decides whether storing the model also triggers a rebind.
     */
    public abstract void setSettingViewModel(@Nullable com.ixnevo.earbuds.ui.main.mine.SettingViewModel settingViewModel);
    @Nullable
    public com.ixnevo.earbuds.ui.main.mine.SettingViewModel getSettingViewModel() {
        return mSettingViewModel;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_setting under root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_setting, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Reaches the parentless overload with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the new view unattached.
        return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_setting, null, false, component);
    }
    public static FragmentSettingBinding bind(@NonNull View view) {
        // Binds to a view already inflated from fragment_setting, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views from fragment_setting, the layout id used for the lookup.
        return (FragmentSettingBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_setting);
    }
}
