/*
 * Abstract data binding for the empty wallpaper layout, holding four view handles and no bindable
 * variables, so nothing in it reacts to data. Every inflate and bind overload forwards to the data
 * binding library with R.layout.layout_empty_wallpaper, and the shorter overloads fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public abstract class LayoutEmptyWallpaperBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmptyWallpaper;

  @NonNull
  public final TextView tvMakePop;

  @NonNull
  public final TextView tvNotData;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Stores the views handed in by the concrete subclass, in this parameter order, each one once in
   * a final field.
   */
  protected LayoutEmptyWallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmptyWallpaper, TextView tvMakePop, TextView tvNotData, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmptyWallpaper = ivEmptyWallpaper;
    this.tvMakePop = tvMakePop;
    this.tvNotData = tvNotData;
    this.view = view;
  }

  @NonNull
  public static LayoutEmptyWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmptyWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params for the inflated tree.
    return ViewDataBinding.<LayoutEmptyWallpaperBinding>inflateInternal(inflater, R.layout.layout_empty_wallpaper, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEmptyWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned getRoot() gets no container layout params until it
    // is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmptyWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEmptyWallpaperBinding>inflateInternal(inflater, R.layout.layout_empty_wallpaper, null, false, component);
  }

  public static LayoutEmptyWallpaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmptyWallpaperBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which concrete binding to build for this view.
    return (LayoutEmptyWallpaperBinding)bind(component, view, R.layout.layout_empty_wallpaper);
  }
}
