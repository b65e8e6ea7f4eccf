/*
 * Gives code typed, non-null access to the views of the fragment_search_us_device layout and to
 * one nullable SearchDeviceViewModel. Subclasses supply the view instances through the protected
 * constructor and implement the model setter. Callers get an instance from one of the static
 * inflate or bind factories. Each factory routes through ViewDataBinding with this layout's
 * resource id, so the object returned is the binding the library creates for that layout, cast to
 * this type.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSearchUsDeviceBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flSearchContainer;
    @NonNull
    public final android.widget.ImageView idLong;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivSearchBlack;
    @NonNull
    public final android.widget.ImageView ivSearchNote;
    @NonNull
    public final android.widget.ImageView left;
    @NonNull
    public final android.widget.ImageView right;
    @NonNull
    public final android.widget.TextView tvDeviceLong;
    @NonNull
    public final android.widget.TextView tvDeviceName;
    /**
     * Kept here so getSearchDeviceViewModel can read it. It stays null until a subclass setter or
     * setVariable assigns it.
     */
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.search.SearchDeviceViewModel mSearchDeviceViewModel;

    /**
     * Stores the views a subclass found after mapping. Subclasses must pass the views in exactly
     * this parameter order, and _localFieldCount goes straight to ViewDataBinding.
     */
    protected FragmentSearchUsDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flSearchContainer
        , android.widget.ImageView idLong
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivSearchBlack
        , android.widget.ImageView ivSearchNote
        , android.widget.ImageView left
        , android.widget.ImageView right
        , android.widget.TextView tvDeviceLong
        , android.widget.TextView tvDeviceName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flSearchContainer = flSearchContainer;
        this.idLong = idLong;
        this.ivBack = ivBack;
        this.ivSearchBlack = ivSearchBlack;
        this.ivSearchNote = ivSearchNote;
        this.left = left;
        this.right = right;
        this.tvDeviceLong = tvDeviceLong;
        this.tvDeviceName = tvDeviceName;
    }

    /**
     * Implemented by the subclass, which decides whether storing the model also triggers a rebind.
     */
    public abstract void setSearchDeviceViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.search.SearchDeviceViewModel searchDeviceViewModel);
    /**
     * Returns whatever was last stored, or null if no model has been set.
     */
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.search.SearchDeviceViewModel getSearchDeviceViewModel() {
        return mSearchDeviceViewModel;
    }

    @NonNull
    public static FragmentSearchUsDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the library's default component and hands off to the four-argument overload,
        // which does the inflation.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSearchUsDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_search_us_device under root, attaching it only if
        // attachToRoot is true, and returns the binding created for it.
        return ViewDataBinding.<FragmentSearchUsDeviceBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_search_us_device, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSearchUsDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Also uses the default component, and reaches the overload that inflates with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSearchUsDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the new view is left unattached and gets no layout
        // params from a parent.
        return ViewDataBinding.<FragmentSearchUsDeviceBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_search_us_device, null, false, component);
    }
    public static FragmentSearchUsDeviceBinding bind(@NonNull View view) {
        // Binds to a view already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSearchUsDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from fragment_search_us_device. A view from another
        // layout would yield a binding of another type and fail here.
        return (FragmentSearchUsDeviceBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_search_us_device);
    }
}
