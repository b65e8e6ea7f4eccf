/*
 * Gives typed access to the views of the wallpaper discovery layout: a list, two image views, and
 * a ViewPager2. Static factories inflate that layout or wrap an inflated view of it, and each one
 * leads through the data binding library to the concrete subclass. That subclass fills the final
 * view fields through the protected constructor and writes the bindable view model field.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.popup.PopupWindowViewModel;

public abstract class FragmentDiscoverWallpaperBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final ImageView tvThemeLeft;

  @NonNull
  public final ImageView tvThemeRight;

  /**
   * ViewPager2 container located by id in the layout; the binding only holds it and sets no
   * adapter.
   */
  @NonNull
  public final ViewPager2 vp2DiscoverWallpaperContainer;

  /**
   * Holds a view model type from the earphone popup package; null until set through the subclass's
   * setter.
   */
  @Bindable
  protected PopupWindowViewModel mPopupWindowViewModel;

  /**
   * Views are assigned by parameter position, so a subclass must pass them in exactly this order:
   * list, left image, right image, pager.
   */
  protected FragmentDiscoverWallpaperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvItem, ImageView tvThemeLeft, ImageView tvThemeRight,
      ViewPager2 vp2DiscoverWallpaperContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvItem = rvItem;
    this.tvThemeLeft = tvThemeLeft;
    this.tvThemeRight = tvThemeRight;
    this.vp2DiscoverWallpaperContainer = vp2DiscoverWallpaperContainer;
  }

  public abstract void setPopupWindowViewModel(@Nullable PopupWindowViewModel popupWindowViewModel);

  @Nullable
  public PopupWindowViewModel getPopupWindowViewModel() {
    return mPopupWindowViewModel;
  }

  /**
   * Forwards to the four-argument form with the library's default component, which may be null
   * when none was set.
   */
  @NonNull
  public static FragmentDiscoverWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoverWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscoverWallpaperBinding>inflateInternal(inflater, R.layout.fragment_discover_wallpaper, root, attachToRoot, component);
  }

  /**
   * Creates the view tree without a parent and without attaching it; the caller places the
   * returned root.
   */
  @NonNull
  public static FragmentDiscoverWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoverWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscoverWallpaperBinding>inflateInternal(inflater, R.layout.fragment_discover_wallpaper, null, false, component);
  }

  /**
   * Binds an existing view that must come from this layout, since the returned binding is cast to
   * this type.
   */
  @NonNull
  public static FragmentDiscoverWallpaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoverWallpaperBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDiscoverWallpaperBinding)bind(component, view, R.layout.fragment_discover_wallpaper);
  }
}
