/*
 * Typed wrapper for fragment_network_wallpaper, with one RecyclerView field and a bindable
 * OldPopupWindowViewModel slot. The inflate and bind overloads each reach ViewDataBinding with
 * this layout id and cast the result to this type. The list reference is fixed at construction.
 * The view model can be set, replaced or cleared at any time through the abstract setter.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNetworkWallpaperBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvNetworkWallpaper;
    /**
     * Starts null and is written only by the subclass setter; the getter exposes its current
     * value.
     */
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.popup.OldPopupWindowViewModel mPopupWindowViewModel;

    /**
     * The list view is stored in a final field, so it refers to the same RecyclerView for the
     * binding's whole life.
     */
    protected FragmentNetworkWallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvNetworkWallpaper
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvNetworkWallpaper = rvNetworkWallpaper;
    }

    public abstract void setPopupWindowViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.popup.OldPopupWindowViewModel popupWindowViewModel);
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.popup.OldPopupWindowViewModel getPopupWindowViewModel() {
        return mPopupWindowViewModel;
    }

    @NonNull
    public static FragmentNetworkWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNetworkWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNetworkWallpaperBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_network_wallpaper, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNetworkWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNetworkWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNetworkWallpaperBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_network_wallpaper, null, false, component);
    }
    /**
     * Attaches to a view previously inflated from fragment_network_wallpaper instead of creating a
     * new tree; the result is cast to this type.
     */
    public static FragmentNetworkWallpaperBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNetworkWallpaperBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNetworkWallpaperBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_network_wallpaper);
    }
}
