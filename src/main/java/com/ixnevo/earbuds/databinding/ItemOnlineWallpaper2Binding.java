/*
 * Abstract data-binding holder for item_online_wallpaper2. It exposes a rounded, cache-backed
 * image view and a title view, plus four bindable values: position, url, title and a click
 * callback from OnlineWallpaperItemAdapter2. Setters are abstract and left to the concrete
 * binding, while getters return the stored fields. All inflate and bind overloads resolve to
 * ViewDataBinding with this layout id and either the default or the given component.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.adapter.OnlineWallpaperItemAdapter2;
import com.ixnevo.earbuds.ui.widget.RoundCornerCacheImgView;

public abstract class ItemOnlineWallpaper2Binding extends ViewDataBinding {
  @NonNull
  public final RoundCornerCacheImgView ivItemWallpaperImg;

  @NonNull
  public final TextView tvItemWallpaperTitle;

  /**
   * Protected so the concrete binding's setter can store into it. getPosition returns it as is, so
   * it reads null until a position is set.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected String mUrl;

  @Bindable
  protected String mTitle;

  @Bindable
  protected OnlineWallpaperItemAdapter2.ItemClickCallback mClick;

  protected ItemOnlineWallpaper2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerCacheImgView ivItemWallpaperImg, TextView tvItemWallpaperTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemWallpaperImg = ivItemWallpaperImg;
    this.tvItemWallpaperTitle = tvItemWallpaperTitle;
  }

  /**
   * Abstract: the concrete binding decides how the value reaches the views, while getPosition only
   * reads mPosition.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setUrl(@Nullable String url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * The callback type is nested in OnlineWallpaperItemAdapter2, so this binding depends on that
   * adapter class; getClick returns mClick unchanged.
   */
  public abstract void setClick(@Nullable OnlineWallpaperItemAdapter2.ItemClickCallback click);

  @Nullable
  public OnlineWallpaperItemAdapter2.ItemClickCallback getClick() {
    return mClick;
  }

  @NonNull
  public static ItemOnlineWallpaper2Binding inflate(@NonNull LayoutInflater inflater) {
    // The default component is the one last set through DataBindingUtil.setDefaultComponent, or
    // null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOnlineWallpaper2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOnlineWallpaper2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is passed to the library, which attaches the view to parent itself instead of
    // calling addView here.
    return ViewDataBinding.<ItemOnlineWallpaper2Binding>inflateInternal(inflater, R.layout.item_online_wallpaper2, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemOnlineWallpaper2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOnlineWallpaper2Binding>inflateInternal(inflater, R.layout.item_online_wallpaper2, null, false, component);
  }

  public static ItemOnlineWallpaper2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOnlineWallpaper2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the matching binding class for view; the result is cast
    // to this abstract type.
    return (ItemOnlineWallpaper2Binding)bind(component, view, R.layout.item_online_wallpaper2);
  }
}
