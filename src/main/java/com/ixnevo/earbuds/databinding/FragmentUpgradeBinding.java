/*
 * Holds typed references to the views of the fragment_upgrade layout and one slot for an upgrade
 * view model, plus static entry points that inflate that layout or attach to a view that already
 * holds it. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_upgrade, and the concrete subclass then resolves the views. The view fields
 * are final and set once in the constructor. The view model is the only mutable state: it is
 * written through the abstract setter and read back by getUpgradeViewModel.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentUpgradeBinding extends ViewDataBinding {
    /**
     * A binding for the included top bar rather than a raw view; the subclass wraps the found view
     * with ViewTopbarBinding.bind.
     */
    @NonNull
    public final com.ixnevo.earbuds.databinding.ViewTopbarBinding clUpgradeTopbar;
    @NonNull
    public final android.widget.ImageView ivImg;
    @NonNull
    public final android.widget.TextView tvCurrentVersion;
    @NonNull
    public final android.widget.TextView tvUpgradeBtn;
    /**
     * Written by the subclass setter and returned as is by getUpgradeViewModel; it stays null
     * until a model is set.
     */
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.upgrade.UpgradeViewModel mUpgradeViewModel;

    /**
     * The four views arrive already resolved, so this constructor only stores them;
     * _localFieldCount is passed straight to ViewDataBinding.
     */
    protected FragmentUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixnevo.earbuds.databinding.ViewTopbarBinding clUpgradeTopbar
        , android.widget.ImageView ivImg
        , android.widget.TextView tvCurrentVersion
        , android.widget.TextView tvUpgradeBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clUpgradeTopbar = clUpgradeTopbar;
        this.ivImg = ivImg;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvUpgradeBtn = tvUpgradeBtn;
    }

    /**
     * setVariable in the subclass also routes here for its one matching id.
     */
    public abstract void setUpgradeViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.upgrade.UpgradeViewModel upgradeViewModel);
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.upgrade.UpgradeViewModel getUpgradeViewModel() {
        return mUpgradeViewModel;
    }

    /**
     * Supplies the default binding component, so a call such as inflate(inflater, container,
     * false) returns a binding whose root is sized for the container but not yet added to it.
     */
    @NonNull
    public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentUpgradeBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_upgrade, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the root gets no layout params from a
     * container.
     */
    @NonNull
    @Deprecated
    public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentUpgradeBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_upgrade, null, false, component);
    }
    /**
     * Wraps a view that already holds the fragment_upgrade layout instead of inflating a new one.
     */
    public static FragmentUpgradeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentUpgradeBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_upgrade);
    }
}
