/*
 * Declares the view handles and the AppleViewModel slot for the fragment_apple layout, with
 * inflate and bind entry points that all go through ViewDataBinding using that layout. A subclass
 * fills the public final view fields once through the constructor and implements the view model
 * setter. The getter returns whatever that setter last stored.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract because only the subclass knows how the layout's views map onto the constructor
 * parameters.
 */
public abstract class FragmentAppleBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout flBattery;
    @NonNull
    public final android.widget.ImageView ivBigLogo;
    @NonNull
    public final android.widget.ImageView ivKeySettingsTwoIcon;
    @NonNull
    public final android.widget.RelativeLayout rlModifyName;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDeviceSettingsKeyList;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvTitle;
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.home.AppleViewModel mAppleViewModel;

    /**
     * Stores each reference unchanged; none is checked for null here.
     */
    protected FragmentAppleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flBattery, android.widget.ImageView ivBigLogo
        , android.widget.ImageView ivKeySettingsTwoIcon, android.widget.RelativeLayout rlModifyName
        , androidx.recyclerview.widget.RecyclerView rvDeviceSettingsKeyList
        , android.widget.TextView tvName, android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flBattery = flBattery;
        this.ivBigLogo = ivBigLogo;
        this.ivKeySettingsTwoIcon = ivKeySettingsTwoIcon;
        this.rlModifyName = rlModifyName;
        this.rvDeviceSettingsKeyList = rvDeviceSettingsKeyList;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.home.AppleViewModel getAppleViewModel() {
        return mAppleViewModel;
    }
    /**
     * Accepts null, in which case the getter returns null.
     */
    public abstract void setAppleViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.home.AppleViewModel appleViewModel);
    /**
     * Delegates with the default component. attachToRoot decides whether the inflated view is
     * added to root.
     */
    @NonNull
    public static FragmentAppleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAppleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated variant with an explicit component. It inflates with no parent and without
     * attaching.
     */
    @NonNull
    @Deprecated
    public static FragmentAppleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAppleBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_apple, null, false, component);
    }
    @NonNull
    @Deprecated
    public static FragmentAppleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAppleBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_apple, root, attachToRoot, component);
    }
    /**
     * The view must be the root of a fragment_apple layout, because the result is cast to this
     * type.
     */
    public static FragmentAppleBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAppleBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAppleBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_apple);
    }
}
