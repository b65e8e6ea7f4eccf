/*
 * Exposes the views of the fragment_themeitem_wallpaper layout, along with one bindable
 * PopupWindowViewModel variable. The views are an included empty-state binding, a
 * ViewPager2RecycleView list, and a SmartRefreshLayout with a MaterialHeader and a ClassicsFooter.
 * The static inflate and bind factories all resolve to the same layout id through ViewDataBinding,
 * and the library supplies the concrete subclass that fills the final fields. The view model is
 * kept here, but it is assigned only through the abstract setter that the subclass implements and
 * read back through the getter.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.popup.PopupWindowViewModel;
import com.ixnevo.earbuds.ui.widget.ViewPager2RecycleView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentThemeitemWallpaperBinding extends ViewDataBinding {
  /**
   * Binding object of the included empty-state layout, so that layout's views and bindings are
   * reached through it rather than as plain views.
   */
  @NonNull
  public final LayoutEmptyWallpaperBinding layoutEmptyWallpaper;

  @NonNull
  public final ViewPager2RecycleView rvItems;

  @NonNull
  public final ClassicsFooter smartFooter;

  @NonNull
  public final MaterialHeader smartHeader;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Null until setPopupWindowViewModel stores a value, or when null is stored; the getter returns
   * it unchanged.
   */
  @Bindable
  protected PopupWindowViewModel mPopupWindowViewModel;

  /**
   * The views are already located when this runs, and _localFieldCount is the number of observable
   * fields the subclass watches, one here for the included binding.
   */
  protected FragmentThemeitemWallpaperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutEmptyWallpaperBinding layoutEmptyWallpaper,
      ViewPager2RecycleView rvItems, ClassicsFooter smartFooter, MaterialHeader smartHeader,
      SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmptyWallpaper = layoutEmptyWallpaper;
    this.rvItems = rvItems;
    this.smartFooter = smartFooter;
    this.smartHeader = smartHeader;
    this.smartRefresh = smartRefresh;
  }

  /**
   * The subclass implements this, and setVariable calls it when given the matching variable id.
   */
  public abstract void setPopupWindowViewModel(@Nullable PopupWindowViewModel popupWindowViewModel);

  @Nullable
  public PopupWindowViewModel getPopupWindowViewModel() {
    return mPopupWindowViewModel;
  }

  @NonNull
  public static FragmentThemeitemWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default component instead of a caller-chosen one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static FragmentThemeitemWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding in one call. With attachToRoot false the new
    // root is only given root's layout params.
    return ViewDataBinding.<FragmentThemeitemWallpaperBinding>inflateInternal(inflater, R.layout.fragment_themeitem_wallpaper, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThemeitemWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form but with no parent at all.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static FragmentThemeitemWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root has no layout params from a container until the caller
    // adds it to one.
    return ViewDataBinding.<FragmentThemeitemWallpaperBinding>inflateInternal(inflater, R.layout.fragment_themeitem_wallpaper, null, false, component);
  }

  public static FragmentThemeitemWallpaperBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentThemeitemWallpaperBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_themeitem_wallpaper
    // layout.
    return (FragmentThemeitemWallpaperBinding)bind(component, view, R.layout.fragment_themeitem_wallpaper);
  }
}
