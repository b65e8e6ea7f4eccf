/*
 * Exposes the switch button and nested top-bar binding of fragment_lxearbuds_search_device, plus a
 * bindable LxBaseViewModel slot. Both inflate pairs and the bind pair delegate down to
 * ViewDataBinding's inflateInternal or bind with this layout id. Each returns an instance whose
 * final view fields were set during construction. The view model is supplied later through the
 * abstract setter and handed back unchanged by the getter.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLxearbudsSearchDeviceBinding extends ViewDataBinding {
    @NonNull
    public final com.ixnevo.earbuds.ui.custormview.SwitchButton sbSearchDevice;
    @NonNull
    public final com.ixnevo.earbuds.databinding.ViewTopbarBinding viewTopbar;
    /**
     * Null until the subclass's setLxBaseViewModel runs; that setter is the only writer of this
     * field.
     */
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel mLxBaseViewModel;

    /**
     * The subclass passes the views it found by id and a local field count of 0, so no observable
     * fields are watched.
     */
    protected FragmentLxearbudsSearchDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixnevo.earbuds.ui.custormview.SwitchButton sbSearchDevice
        , com.ixnevo.earbuds.databinding.ViewTopbarBinding viewTopbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sbSearchDevice = sbSearchDevice;
        this.viewTopbar = viewTopbar;
    }

    public abstract void setLxBaseViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel lxBaseViewModel);
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel getLxBaseViewModel() {
        return mLxBaseViewModel;
    }

    @NonNull
    public static FragmentLxearbudsSearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLxearbudsSearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLxearbudsSearchDeviceBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_lxearbuds_search_device, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentLxearbudsSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLxearbudsSearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLxearbudsSearchDeviceBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_lxearbuds_search_device, null, false, component);
    }
    /**
     * Binds to an existing view tree of this layout; the general lookup result is cast to this
     * type, so the view must have been inflated from fragment_lxearbuds_search_device.
     */
    public static FragmentLxearbudsSearchDeviceBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLxearbudsSearchDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLxearbudsSearchDeviceBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_lxearbuds_search_device);
    }
}
