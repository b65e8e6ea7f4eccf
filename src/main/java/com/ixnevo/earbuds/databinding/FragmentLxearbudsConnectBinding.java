/*
 * Exposes the views of the fragment_lxearbuds_connect layout as typed fields, together with one
 * settable LxBaseViewModel reference. Callers get an instance from the static inflate or bind
 * methods, which pass this layout's id to ViewDataBinding. The concrete subclass then looks up the
 * views and hands them to the protected constructor, which stores each one once. The view model
 * goes in through the abstract setter and comes back out through getLxBaseViewModel, and no view
 * in this class reads it.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLxearbudsConnectBinding extends ViewDataBinding {
    /**
     * The included top bar is held as its own binding object, so its inner views are reached
     * through clConnectTopbar and not through fields of this class.
     */
    @NonNull
    public final com.ixnevo.earbuds.databinding.ViewTopbarBinding clConnectTopbar;
    @NonNull
    public final android.widget.ImageView ivConnectImg;
    @NonNull
    public final android.widget.TextView tvConnectDeviceMsg;
    @NonNull
    public final android.widget.TextView tvConnectStatus;
    /**
     * Only the subclass's setLxBaseViewModel writes this field, so it stays null until that setter
     * is called.
     */
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel mLxBaseViewModel;

    protected FragmentLxearbudsConnectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixnevo.earbuds.databinding.ViewTopbarBinding clConnectTopbar
        , android.widget.ImageView ivConnectImg
        , android.widget.TextView tvConnectDeviceMsg
        , android.widget.TextView tvConnectStatus
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track, and the
        // subclass shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.clConnectTopbar = clConnectTopbar;
        this.ivConnectImg = ivConnectImg;
        this.tvConnectDeviceMsg = tvConnectDeviceMsg;
        this.tvConnectStatus = tvConnectStatus;
    }

    public abstract void setLxBaseViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel lxBaseViewModel);
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel getLxBaseViewModel() {
        return mLxBaseViewModel;
    }

    @NonNull
    public static FragmentLxearbudsConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies
        // layout parameters and the inflated view is not added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLxearbudsConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLxearbudsConnectBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_lxearbuds_connect, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentLxearbudsConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLxearbudsConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root gets no container layout
        // parameters until a caller adds it to one.
        return ViewDataBinding.<FragmentLxearbudsConnectBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_lxearbuds_connect, null, false, component);
    }
    public static FragmentLxearbudsConnectBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLxearbudsConnectBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so view has to be the root of
        // fragment_lxearbuds_connect.
        return (FragmentLxearbudsConnectBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_lxearbuds_connect);
    }
}
