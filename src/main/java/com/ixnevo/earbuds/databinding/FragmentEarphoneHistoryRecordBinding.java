/*
 * Gives typed access to the views of the fragment_earphone_history_record layout and holds one
 * bindable variable, the history record view model. The inflate and bind factories create an
 * instance from the layout id or from an existing root view, and the overloads without a component
 * fetch the default component and delegate. The constructor fixes the view fields once. The view
 * model is written through the abstract setter and read back with the getter.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentEarphoneHistoryRecordBinding extends ViewDataBinding {
    /**
     * Binding of the included top bar; the top bar's own views are reached through this object.
     */
    @NonNull
    public final com.ixnevo.earbuds.databinding.ViewTopbarBinding clHistoryDeviceTopbar;
    @NonNull
    public final android.widget.ImageView ivHistoryDeviceProduct;
    /**
     * Divider, typed only as View because nothing more specific is needed.
     */
    @NonNull
    public final android.view.View line2;
    @NonNull
    public final android.widget.TextView tvDeviceName;
    @NonNull
    public final android.widget.TextView tvDeviceNameValue;
    @NonNull
    public final android.widget.TextView tvHistoryDeviceDelete;
    @NonNull
    public final android.widget.TextView tvHistoryDeviceReconnect;
    @NonNull
    public final android.widget.TextView tvHistoryDeviceUnbind;
    /**
     * Labels and values come in pairs, such as tvMacAddress and tvMacAddressValue; the storehouse
     * group has value fields for name and MAC address but a label field only for its version.
     */
    @NonNull
    public final android.widget.TextView tvMacAddress;
    @NonNull
    public final android.widget.TextView tvMacAddressValue;
    @NonNull
    public final android.widget.TextView tvStorehouseMacAddressValue;
    @NonNull
    public final android.widget.TextView tvStorehouseNameValue;
    @NonNull
    public final android.widget.TextView tvStorehouseVersion;
    @NonNull
    public final android.widget.TextView tvStorehouseVersionValue;
    @NonNull
    public final android.widget.TextView tvVersion;
    @NonNull
    public final android.widget.TextView tvVersionValue;
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.history.EarphoneHistoryRecordViewModel mEarphoneHistoryRecordViewModel;

    /**
     * Receives the views the subclass has already located and stores them in final fields, which
     * cannot be reassigned later.
     */
    protected FragmentEarphoneHistoryRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixnevo.earbuds.databinding.ViewTopbarBinding clHistoryDeviceTopbar
        , android.widget.ImageView ivHistoryDeviceProduct
        , android.view.View line2
        , android.widget.TextView tvDeviceName
        , android.widget.TextView tvDeviceNameValue
        , android.widget.TextView tvHistoryDeviceDelete
        , android.widget.TextView tvHistoryDeviceReconnect
        , android.widget.TextView tvHistoryDeviceUnbind
        , android.widget.TextView tvMacAddress
        , android.widget.TextView tvMacAddressValue
        , android.widget.TextView tvStorehouseMacAddressValue
        , android.widget.TextView tvStorehouseNameValue
        , android.widget.TextView tvStorehouseVersion
        , android.widget.TextView tvStorehouseVersionValue
        , android.widget.TextView tvVersion
        , android.widget.TextView tvVersionValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clHistoryDeviceTopbar = clHistoryDeviceTopbar;
        this.ivHistoryDeviceProduct = ivHistoryDeviceProduct;
        this.line2 = line2;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceNameValue = tvDeviceNameValue;
        this.tvHistoryDeviceDelete = tvHistoryDeviceDelete;
        this.tvHistoryDeviceReconnect = tvHistoryDeviceReconnect;
        this.tvHistoryDeviceUnbind = tvHistoryDeviceUnbind;
        this.tvMacAddress = tvMacAddress;
        this.tvMacAddressValue = tvMacAddressValue;
        this.tvStorehouseMacAddressValue = tvStorehouseMacAddressValue;
        this.tvStorehouseNameValue = tvStorehouseNameValue;
        this.tvStorehouseVersion = tvStorehouseVersion;
        this.tvStorehouseVersionValue = tvStorehouseVersionValue;
        this.tvVersion = tvVersion;
        this.tvVersionValue = tvVersionValue;
    }

    /**
     * Left to the concrete binding, which decides whether setting the model also schedules a
     * rebind.
     */
    public abstract void setEarphoneHistoryRecordViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.history.EarphoneHistoryRecordViewModel earphoneHistoryRecordViewModel);
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.history.EarphoneHistoryRecordViewModel getEarphoneHistoryRecordViewModel() {
        return mEarphoneHistoryRecordViewModel;
    }

    @NonNull
    public static FragmentEarphoneHistoryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEarphoneHistoryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses inflateInternal with this layout's id; root and attachToRoot have the same meaning
        // as in LayoutInflater.inflate.
        return ViewDataBinding.<FragmentEarphoneHistoryRecordBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_earphone_history_record, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentEarphoneHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEarphoneHistoryRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so no container's layout params apply and the caller must
        // attach the root itself.
        return ViewDataBinding.<FragmentEarphoneHistoryRecordBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_earphone_history_record, null, false, component);
    }
    public static FragmentEarphoneHistoryRecordBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentEarphoneHistoryRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; the generic bind result is cast to this type.
        return (FragmentEarphoneHistoryRecordBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_earphone_history_record);
    }
}
