/*
 * Gives typed access to the views of the fragment_wallpaper_detail layout and to one bindable
 * PopupWindowViewModel variable. It also supplies static factories that either inflate that layout
 * or attach to a view tree that already exists. Each inflate or bind overload without a component
 * argument fills in DataBindingUtil's default component and delegates to the overload that takes
 * one, which passes the fixed layout id to ViewDataBinding. The view fields are final and set once
 * by the constructor, which FragmentWallpaperDetailBindingImpl calls with views it looked up by
 * id. That subclass also implements the variable setter, and the getter here returns whatever it
 * stored.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.popup.PopupWindowViewModel;
import com.ixnevo.earbuds.ui.widget.RoundCornerCacheImgView;

/**
 * Abstract because the view lookup and the variable handling live in
 * FragmentWallpaperDetailBindingImpl, while callers hold this type.
 */
public abstract class FragmentWallpaperDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDeleteWallpaper;

  @NonNull
  public final TextView btnPublishWallpaper;

  @NonNull
  public final TextView btnWallpaperDetailState;

  @NonNull
  public final ConstraintLayout clWallpaper;

  @NonNull
  public final LinearLayoutCompat clWallpaperInfo;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final RoundCornerCacheImgView ivWallpaperImg;

  @NonNull
  public final ImageView ivWallpaperShare;

  /**
   * A nested binding for the top bar rather than a plain view; the subclass creates it by calling
   * ViewTopbarBinding.bind on the view found for layout_topbar.
   */
  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  @NonNull
  public final LinearLayoutCompat llWallpaperPreview;

  @NonNull
  public final ProgressBar pbDialDetail;

  @NonNull
  public final TextView tvTestThemeId;

  @NonNull
  public final TextView tvTestUrl;

  @NonNull
  public final TextView tvTestUrl2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWallpaperAuthor;

  @NonNull
  public final TextView tvWallpaperDate;

  @NonNull
  public final TextView tvWallpaperShare;

  @NonNull
  public final TextView tvWallpaperTag;

  /**
   * Holds whatever the subclass setter last stored, and stays null until that setter or
   * setVariable with id 39 runs.
   */
  @Bindable
  protected PopupWindowViewModel mPopupWindowViewModel;

  /**
   * The view parameters must stay in this order, because the subclass passes its looked-up views
   * by position and each cast has to match the parameter it lands in.
   */
  protected FragmentWallpaperDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDeleteWallpaper, TextView btnPublishWallpaper, TextView btnWallpaperDetailState,
      ConstraintLayout clWallpaper, LinearLayoutCompat clWallpaperInfo, ImageView ivPreview,
      RoundCornerCacheImgView ivWallpaperImg, ImageView ivWallpaperShare, ViewTopbarBinding layoutTopbar,
      LinearLayoutCompat llWallpaperPreview, ProgressBar pbDialDetail, TextView tvTestThemeId,
      TextView tvTestUrl, TextView tvTestUrl2, TextView tvTitle, TextView tvWallpaperAuthor,
      TextView tvWallpaperDate, TextView tvWallpaperShare, TextView tvWallpaperTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteWallpaper = btnDeleteWallpaper;
    this.btnPublishWallpaper = btnPublishWallpaper;
    this.btnWallpaperDetailState = btnWallpaperDetailState;
    this.clWallpaper = clWallpaper;
    this.clWallpaperInfo = clWallpaperInfo;
    this.ivPreview = ivPreview;
    this.ivWallpaperImg = ivWallpaperImg;
    this.ivWallpaperShare = ivWallpaperShare;
    this.layoutTopbar = layoutTopbar;
    this.llWallpaperPreview = llWallpaperPreview;
    this.pbDialDetail = pbDialDetail;
    this.tvTestThemeId = tvTestThemeId;
    this.tvTestUrl = tvTestUrl;
    this.tvTestUrl2 = tvTestUrl2;
    this.tvTitle = tvTitle;
    this.tvWallpaperAuthor = tvWallpaperAuthor;
    this.tvWallpaperDate = tvWallpaperDate;
    this.tvWallpaperShare = tvWallpaperShare;
    this.tvWallpaperTag = tvWallpaperTag;
  }

  public abstract void setPopupWindowViewModel(@Nullable PopupWindowViewModel popupWindowViewModel);

  @Nullable
  public PopupWindowViewModel getPopupWindowViewModel() {
    return mPopupWindowViewModel;
  }

  @NonNull
  public static FragmentWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with a null parent and no attaching, so the returned
    // root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here fixes which layout is inflated, whichever public overload the
    // caller started from.
    return ViewDataBinding.<FragmentWallpaperDetailBinding>inflateInternal(inflater, R.layout.fragment_wallpaper_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWallpaperDetailBinding>inflateInternal(inflater, R.layout.fragment_wallpaper_detail, null, false, component);
  }

  public static FragmentWallpaperDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWallpaperDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general ViewDataBinding type, so the result is cast to this class
    // for the given layout id.
    return (FragmentWallpaperDetailBinding)bind(component, view, R.layout.fragment_wallpaper_detail);
  }
}
