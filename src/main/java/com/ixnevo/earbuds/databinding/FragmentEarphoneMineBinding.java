/*
 * Exposes the views of the fragment_earphone_mine layout as typed final fields, and holds one
 * bindable EarphoneMineViewModel variable. The static inflate methods parse that layout, and the
 * bind methods wrap a view that is already inflated. Both routes go through ViewDataBinding, which
 * produces a concrete subclass and hands it the looked-up views through the protected constructor.
 * The caller then supplies the view model through the abstract setter, which that subclass
 * implements.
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
 * Abstract so the layout's variable setter comes from a subclass; the nine view fields are final
 * and fixed once construction ends.
 */
public abstract class FragmentEarphoneMineBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPermissionSetting;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clResetPop;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUserInfo;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMenu;
    @NonNull
    public final com.ixnevo.earbuds.ui.custormview.SwitchButton sbPop;
    @NonNull
    public final android.widget.TextView tvAccount;
    @NonNull
    public final android.widget.TextView tvPopSwitchTimeTips;
    @NonNull
    public final android.widget.TextView tvUsername;
    /**
     * Backing field for the view model; the getter reads it directly and only a subclass setter
     * writes it.
     */
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.mine.EarphoneMineViewModel mEarphoneMineViewModel;

    /**
     * Stores views the caller has already resolved and cast; _localFieldCount goes to
     * ViewDataBinding, which uses it to size the tracking of observable local fields.
     */
    protected FragmentEarphoneMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clPermissionSetting
        , androidx.constraintlayout.widget.ConstraintLayout clResetPop
        , androidx.constraintlayout.widget.ConstraintLayout clUserInfo
        , android.widget.ImageView ivAvatar
        , androidx.recyclerview.widget.RecyclerView rvMenu
        , com.ixnevo.earbuds.ui.custormview.SwitchButton sbPop
        , android.widget.TextView tvAccount
        , android.widget.TextView tvPopSwitchTimeTips
        , android.widget.TextView tvUsername
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clPermissionSetting = clPermissionSetting;
        this.clResetPop = clResetPop;
        this.clUserInfo = clUserInfo;
        this.ivAvatar = ivAvatar;
        this.rvMenu = rvMenu;
        this.sbPop = sbPop;
        this.tvAccount = tvAccount;
        this.tvPopSwitchTimeTips = tvPopSwitchTimeTips;
        this.tvUsername = tvUsername;
    }

    /**
     * Implemented by the subclass; null is an accepted value.
     */
    public abstract void setEarphoneMineViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.mine.EarphoneMineViewModel earphoneMineViewModel);
    /**
     * Returns whatever was last set, or null before any call to the setter.
     */
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.mine.EarphoneMineViewModel getEarphoneMineViewModel() {
        return mEarphoneMineViewModel;
    }

    /**
     * Uses the app-wide default DataBindingComponent; when attachToRoot is true the inflated
     * layout is added to root.
     */
    @NonNull
    public static FragmentEarphoneMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload that lets the caller choose the component; it passes the layout resource
     * id so ViewDataBinding can produce the matching binding.
     */
    @NonNull
    @Deprecated
    public static FragmentEarphoneMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEarphoneMineBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_earphone_mine, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the result is not attached anywhere and no parent layout params
     * apply.
     */
    @NonNull
    public static FragmentEarphoneMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEarphoneMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentEarphoneMineBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_earphone_mine, null, false, component);
    }
    /**
     * Wraps a view already inflated from fragment_earphone_mine, using the default component.
     */
    public static FragmentEarphoneMineBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view was inflated from this layout, because ViewDataBinding.bind
     * selects the binding by that layout id.
     */
    @Deprecated
    public static FragmentEarphoneMineBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentEarphoneMineBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_earphone_mine);
    }
}
