/*
 * Exposes the views of the fragment_lxearbuds_device_info layout as twelve typed fields and holds
 * an optional LxBaseViewModel reference. The static inflate and bind methods pass this layout's id
 * to ViewDataBinding, which creates the concrete subclass. That subclass looks the views up and
 * passes them to the protected constructor in its fixed parameter order. The view model is stored
 * through the abstract setter and read back with getLxBaseViewModel, and nothing in this class
 * uses it otherwise.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLxearbudsDeviceInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivHistoryDeviceProduct;
    /**
     * line2 is typed as a plain View, so only the generic View methods are available on it without
     * a cast.
     */
    @NonNull
    public final android.view.View line2;
    @NonNull
    public final android.widget.TextView tvDelete;
    @NonNull
    public final android.widget.TextView tvDeviceName;
    @NonNull
    public final android.widget.TextView tvDeviceNameValue;
    @NonNull
    public final android.widget.TextView tvMacAddress;
    @NonNull
    public final android.widget.TextView tvMacAddressValue;
    @NonNull
    public final android.widget.TextView tvReconnect;
    @NonNull
    public final android.widget.TextView tvUnbind;
    @NonNull
    public final android.widget.TextView tvVersion;
    @NonNull
    public final android.widget.TextView tvVersionValue;
    /**
     * The included top bar is held as its own binding object, and its inner views are reached
     * through it.
     */
    @NonNull
    public final com.ixnevo.earbuds.databinding.ViewTopbarBinding viewTopbar;
    /**
     * Only the subclass's setLxBaseViewModel writes this field, so it is null before that setter
     * runs.
     */
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel mLxBaseViewModel;

    /**
     * Ten of the twelve parameters are TextViews, so a caller that swaps two of them still
     * compiles but wires the wrong views. The order shown is the contract the subclass follows.
     */
    protected FragmentLxearbudsDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivHistoryDeviceProduct
        , android.view.View line2
        , android.widget.TextView tvDelete
        , android.widget.TextView tvDeviceName
        , android.widget.TextView tvDeviceNameValue
        , android.widget.TextView tvMacAddress
        , android.widget.TextView tvMacAddressValue
        , android.widget.TextView tvReconnect
        , android.widget.TextView tvUnbind
        , android.widget.TextView tvVersion
        , android.widget.TextView tvVersionValue
        , com.ixnevo.earbuds.databinding.ViewTopbarBinding viewTopbar
    ) {
        // _localFieldCount sets how many observable fields ViewDataBinding tracks. The subclass
        // shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHistoryDeviceProduct = ivHistoryDeviceProduct;
        this.line2 = line2;
        this.tvDelete = tvDelete;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceNameValue = tvDeviceNameValue;
        this.tvMacAddress = tvMacAddress;
        this.tvMacAddressValue = tvMacAddressValue;
        this.tvReconnect = tvReconnect;
        this.tvUnbind = tvUnbind;
        this.tvVersion = tvVersion;
        this.tvVersionValue = tvVersionValue;
        this.viewTopbar = viewTopbar;
    }

    public abstract void setLxBaseViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel lxBaseViewModel);
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel getLxBaseViewModel() {
        return mLxBaseViewModel;
    }

    @NonNull
    public static FragmentLxearbudsDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default DataBindingComponent. With attachToRoot false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLxearbudsDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_lxearbuds_device_info and returns the binding attached
        // to its root view.
        return ViewDataBinding.<FragmentLxearbudsDeviceInfoBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_lxearbuds_device_info, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentLxearbudsDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLxearbudsDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the view is not placed in any
        // container.
        return ViewDataBinding.<FragmentLxearbudsDeviceInfoBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_lxearbuds_device_info, null, false, component);
    }
    public static FragmentLxearbudsDeviceInfoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLxearbudsDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view has to be the root of
        // fragment_lxearbuds_device_info.
        return (FragmentLxearbudsDeviceInfoBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_lxearbuds_device_info);
    }
}
