/*
 * Declares the view handles and the bindable view model slot for the add-device screen, and
 * provides entry points that inflate or bind that layout. Every inflate and bind overload ends in
 * ViewDataBinding with the fragment_add_device layout, and the subclass that is actually created
 * supplies the view model setter. Callers reach the views through public final fields, which the
 * constructor fills once.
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
 * Abstract so that the layout-specific subclass returned by inflate or bind fills the fields and
 * implements setDeviceConnectViewModel.
 */
public abstract class FragmentAddDeviceBinding extends ViewDataBinding {

    /**
     * The top bar is held as its own nested binding rather than as a plain view.
     */
    @NonNull
    public final ViewTopbarBinding clAddDeviceTopbar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSearching;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSearchingAgain;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSearchingTips;
    @NonNull
    public final android.widget.ImageView ivSearchAngain;
    @NonNull
    public final android.widget.ImageView ivSearchingAgain;
    @NonNull
    public final android.widget.ImageView ivSearchingAngain;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcAddDeviceList;
    @NonNull
    public final android.widget.TextView tvScanningHint;
    @NonNull
    public final android.widget.TextView tvSearchingAgain;
    @NonNull
    public final android.widget.TextView tvSearchingHint;
    @NonNull
    public final android.widget.TextView tvSearchingTips;
    @Bindable
    protected com.ixnevo.earbuds.ui.main.device.add.DeviceConnectViewModel mDeviceConnectViewModel;

    /**
     * Only stores the references it is given, in parameter order. The subclass decides which slot
     * of its view array goes to each parameter, so reordering parameters means changing that
     * caller too.
     */
    protected FragmentAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewTopbarBinding clAddDeviceTopbar, androidx.constraintlayout.widget.ConstraintLayout clSearching
        , androidx.constraintlayout.widget.ConstraintLayout clSearchingAgain
        , androidx.constraintlayout.widget.ConstraintLayout clSearchingTips
        , android.widget.ImageView ivSearchAngain, android.widget.ImageView ivSearchingAgain
        , android.widget.ImageView ivSearchingAngain, androidx.recyclerview.widget.RecyclerView rcAddDeviceList
        , android.widget.TextView tvScanningHint, android.widget.TextView tvSearchingAgain
        , android.widget.TextView tvSearchingHint, android.widget.TextView tvSearchingTips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clAddDeviceTopbar = clAddDeviceTopbar;
        this.clSearching = clSearching;
        this.clSearchingAgain = clSearchingAgain;
        this.clSearchingTips = clSearchingTips;
        this.ivSearchAngain = ivSearchAngain;
        this.ivSearchingAgain = ivSearchingAgain;
        this.ivSearchingAngain = ivSearchingAngain;
        this.rcAddDeviceList = rcAddDeviceList;
        this.tvScanningHint = tvScanningHint;
        this.tvSearchingAgain = tvSearchingAgain;
        this.tvSearchingHint = tvSearchingHint;
        this.tvSearchingTips = tvSearchingTips;
    }
    /**
     * Implemented by the subclass. The getter below returns whatever was last stored, which may be
     * null.
     */
    public abstract void setDeviceConnectViewModel(@Nullable com.ixnevo.earbuds.ui.main.device.add.DeviceConnectViewModel deviceConnectViewModel);
    @Nullable
    public com.ixnevo.earbuds.ui.main.device.add.DeviceConnectViewModel getDeviceConnectViewModel() {
        return mDeviceConnectViewModel;
    }
    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated layout is added
     * to root.
     */
    @NonNull
    public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so no parent supplies layout params for the
     * inflated root.
     */
    @NonNull
    public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The deprecated overloads take the component explicitly, and both pass the same layout
     * resource to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAddDeviceBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_add_device, null, false, component);
    }
    @NonNull
    @Deprecated
    public static FragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAddDeviceBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_add_device, root, attachToRoot, component);
    }
    /**
     * Binds an already inflated view. The view must come from fragment_add_device, because the
     * result is cast to this type.
     */
    public static FragmentAddDeviceBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAddDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAddDeviceBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_add_device);
    }
}
