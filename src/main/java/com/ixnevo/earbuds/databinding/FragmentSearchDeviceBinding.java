/*
 * Exposes eleven views of fragment_search_device as final fields: two FrameLayouts, five
 * ImageViews and four TextViews. It also holds one bindable SearchDeviceViewModel. The static
 * inflate and bind methods give this layout's resource id to ViewDataBinding, which builds the
 * concrete subclass. That subclass passes the views to the constructor here and implements the
 * view-model setter. The getter returns the last stored view model, or null before any is set.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSearchDeviceBinding extends ViewDataBinding {
    /**
     * flFragmentMap and flSearchContainer are FrameLayouts; this class adds no children to them.
     */
    @NonNull
    public final android.widget.FrameLayout flFragmentMap;
    @NonNull
    public final android.widget.FrameLayout flSearchContainer;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivDeviceImg;
    @NonNull
    public final android.widget.ImageView ivLocation;
    @NonNull
    public final android.widget.ImageView ivSearchBlack;
    @NonNull
    public final android.widget.ImageView ivSearchNote;
    @NonNull
    public final android.widget.TextView tvConnectStatus;
    @NonNull
    public final android.widget.TextView tvDeviceName;
    @NonNull
    public final android.widget.TextView tvDeviceStatusTips;
    @NonNull
    public final android.widget.TextView tvSearchDeviceLocation;
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.search.SearchDeviceViewModel mSearchDeviceViewModel;

    /**
     * Assigns each view once; the parameter order is the order in which the subclass must pass the
     * views.
     */
    protected FragmentSearchDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flFragmentMap
        , android.widget.FrameLayout flSearchContainer
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivDeviceImg
        , android.widget.ImageView ivLocation
        , android.widget.ImageView ivSearchBlack
        , android.widget.ImageView ivSearchNote
        , android.widget.TextView tvConnectStatus
        , android.widget.TextView tvDeviceName
        , android.widget.TextView tvDeviceStatusTips
        , android.widget.TextView tvSearchDeviceLocation
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFragmentMap = flFragmentMap;
        this.flSearchContainer = flSearchContainer;
        this.ivBack = ivBack;
        this.ivDeviceImg = ivDeviceImg;
        this.ivLocation = ivLocation;
        this.ivSearchBlack = ivSearchBlack;
        this.ivSearchNote = ivSearchNote;
        this.tvConnectStatus = tvConnectStatus;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceStatusTips = tvDeviceStatusTips;
        this.tvSearchDeviceLocation = tvSearchDeviceLocation;
    }

    /**
     * Abstract, so the subclass controls what a new view model triggers.
     */
    public abstract void setSearchDeviceViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.search.SearchDeviceViewModel searchDeviceViewModel);
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.search.SearchDeviceViewModel getSearchDeviceViewModel() {
        return mSearchDeviceViewModel;
    }

    /**
     * Uses the default component; attachToRoot false keeps the new view out of root.
     */
    @NonNull
    public static FragmentSearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates fragment_search_device through inflateInternal.
     */
    @NonNull
    @Deprecated
    public static FragmentSearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSearchDeviceBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_search_device, root, attachToRoot, component);
    }
    /**
     * There is no parent container, so no layout parameters come from one.
     */
    @NonNull
    public static FragmentSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSearchDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSearchDeviceBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_search_device, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout.
     */
    public static FragmentSearchDeviceBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Returns the binding for the view via the layout id; the cast assumes the view came from that
     * layout.
     */
    @Deprecated
    public static FragmentSearchDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSearchDeviceBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_search_device);
    }
}
