/*
 * Gives typed access to the views of fragment_wallpaper_detail_old (six views and one nested top
 * bar binding) and to one bindable OldPopupWindowViewModel variable. Static factories either
 * inflate that layout or bind an existing view tree. Overloads without a component fill in
 * DataBindingUtil's default one and delegate to those that take it, which pass the fixed layout id
 * to ViewDataBinding. FragmentWallpaperDetailOldBindingImpl calls the constructor with views found
 * by id and implements the setter whose value the getter returns.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.RoundCornerImageView;
import com.ixnevo.earbuds.ui.earphone.popup.OldPopupWindowViewModel;

/**
 * Follows the same pattern as FragmentWallpaperDetailBinding, but is typed for the old view model
 * and a RoundCornerImageView wallpaper image.
 */
public abstract class FragmentWallpaperDetailOldBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDeleteWallpaper;

  @NonNull
  public final TextView btnWallpaperDetailState;

  @NonNull
  public final RoundCornerImageView ivWallpaperImg;

  /**
   * A nested binding wrapping the top bar view, which the subclass builds with
   * ViewTopbarBinding.bind.
   */
  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  @NonNull
  public final ProgressBar pbDialDetail;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until the subclass setter, or setVariable with id 39, stores a value.
   */
  @Bindable
  protected OldPopupWindowViewModel mPopupWindowViewModel;

  /**
   * The parameter order must match the positional arguments the subclass passes, since each one is
   * cast to the type of the parameter it fills.
   */
  protected FragmentWallpaperDetailOldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnDeleteWallpaper, TextView btnWallpaperDetailState,
      RoundCornerImageView ivWallpaperImg, ViewTopbarBinding layoutTopbar, ProgressBar pbDialDetail,
      TextView tvPreview, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteWallpaper = btnDeleteWallpaper;
    this.btnWallpaperDetailState = btnWallpaperDetailState;
    this.ivWallpaperImg = ivWallpaperImg;
    this.layoutTopbar = layoutTopbar;
    this.pbDialDetail = pbDialDetail;
    this.tvPreview = tvPreview;
    this.tvTitle = tvTitle;
  }

  public abstract void setPopupWindowViewModel(@Nullable OldPopupWindowViewModel popupWindowViewModel);

  @Nullable
  public OldPopupWindowViewModel getPopupWindowViewModel() {
    return mPopupWindowViewModel;
  }

  @NonNull
  public static FragmentWallpaperDetailOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWallpaperDetailOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWallpaperDetailOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixes the inflated layout to fragment_wallpaper_detail_old, whichever overload the caller
    // used.
    return ViewDataBinding.<FragmentWallpaperDetailOldBinding>inflateInternal(inflater, R.layout.fragment_wallpaper_detail_old, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWallpaperDetailOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWallpaperDetailOldBinding>inflateInternal(inflater, R.layout.fragment_wallpaper_detail_old, null, false, component);
  }

  public static FragmentWallpaperDetailOldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWallpaperDetailOldBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast because the base bind returns the general ViewDataBinding type.
    return (FragmentWallpaperDetailOldBinding)bind(component, view, R.layout.fragment_wallpaper_detail_old);
  }
}
