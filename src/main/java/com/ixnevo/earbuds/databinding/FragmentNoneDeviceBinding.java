/*
 * Typed access for fragment_none_device: one RecyclerView holding the device list and a bindable
 * NoneDeviceViewModel slot. The static inflate and bind overloads delegate to ViewDataBinding with
 * this layout id and cast the result to this type. The list field is fixed at construction. The
 * view model is stored separately through the abstract setter and returned by the getter.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNoneDeviceBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDeviceList;
    /**
     * Remains null until setNoneDeviceViewModel is called on the subclass; the getter returns it
     * unchanged.
     */
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.home.NoneDeviceViewModel mNoneDeviceViewModel;

    /**
     * The subclass hands over the list found in the inflated tree and 0 as the local field count.
     */
    protected FragmentNoneDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvDeviceList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvDeviceList = rvDeviceList;
    }

    public abstract void setNoneDeviceViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.home.NoneDeviceViewModel noneDeviceViewModel);
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.home.NoneDeviceViewModel getNoneDeviceViewModel() {
        return mNoneDeviceViewModel;
    }

    @NonNull
    public static FragmentNoneDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNoneDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNoneDeviceBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_none_device, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNoneDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNoneDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNoneDeviceBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_none_device, null, false, component);
    }
    /**
     * Binds an already-inflated fragment_none_device view rather than inflating; the cast assumes
     * the view came from that layout.
     */
    public static FragmentNoneDeviceBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNoneDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNoneDeviceBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_none_device);
    }
}
