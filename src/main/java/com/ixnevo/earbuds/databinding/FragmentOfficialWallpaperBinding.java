/*
 * Typed access to fragment_official_wallpaper, holding a RecyclerView, a ViewPager2 and a bindable
 * PopupWindowViewModel slot. Every inflate and bind overload delegates to ViewDataBinding with
 * this layout id and casts the result to this type. The two view fields are final and set once in
 * the constructor. The view model can be swapped any time through the abstract setter and read
 * with the getter.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentOfficialWallpaperBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvItem;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vp2OfficialWallpaperContainer;
    /**
     * Only the subclass setter writes this field; it is null until that setter runs.
     */
    @Bindable
    protected com.ixnevo.earbuds.ui.earphone.popup.PopupWindowViewModel mPopupWindowViewModel;

    /**
     * The subclass supplies the list and pager located by id, along with a local field count of 0,
     * meaning nothing is observed.
     */
    protected FragmentOfficialWallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvItem
        , androidx.viewpager2.widget.ViewPager2 vp2OfficialWallpaperContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvItem = rvItem;
        this.vp2OfficialWallpaperContainer = vp2OfficialWallpaperContainer;
    }

    public abstract void setPopupWindowViewModel(@Nullable com.ixnevo.earbuds.ui.earphone.popup.PopupWindowViewModel popupWindowViewModel);
    @Nullable
    public com.ixnevo.earbuds.ui.earphone.popup.PopupWindowViewModel getPopupWindowViewModel() {
        return mPopupWindowViewModel;
    }

    @NonNull
    public static FragmentOfficialWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOfficialWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentOfficialWallpaperBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_official_wallpaper, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentOfficialWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOfficialWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentOfficialWallpaperBinding>inflateInternal(inflater, com.ixnevo.earbuds.R.layout.fragment_official_wallpaper, null, false, component);
    }
    /**
     * Wraps a view already inflated from fragment_official_wallpaper; because the result is cast
     * to this type, the view must come from that layout.
     */
    public static FragmentOfficialWallpaperBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOfficialWallpaperBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentOfficialWallpaperBinding)bind(component, view, com.ixnevo.earbuds.R.layout.fragment_official_wallpaper);
    }
}
