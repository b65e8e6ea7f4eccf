/*
 * Typed view holder for fragment_popup_window: final fields for the included top bar's binding, a
 * RelativeLayout, a TabLayout and a ViewPager2, plus a PopupWindowViewModel slot. The static
 * inflate and bind methods resolve R.layout.fragment_popup_window through ViewDataBinding. They
 * return a concrete subclass, which fills the fields through the protected constructor. The view
 * model is set afterwards through the abstract setter.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.popup.PopupWindowViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentPopupWindowBinding extends ViewDataBinding {
  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  @NonNull
  public final RelativeLayout rlMarkPop;

  /**
   * The tab strip and the pager are only exposed here; nothing in this class connects the two.
   */
  @NonNull
  public final TabLayout tbWallpaperHeader;

  @NonNull
  public final ViewPager2 vp2WallpaperContainer;

  @Bindable
  protected PopupWindowViewModel mPopupWindowViewModel;

  protected FragmentPopupWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewTopbarBinding layoutTopbar, RelativeLayout rlMarkPop, TabLayout tbWallpaperHeader,
      ViewPager2 vp2WallpaperContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTopbar = layoutTopbar;
    this.rlMarkPop = rlMarkPop;
    this.tbWallpaperHeader = tbWallpaperHeader;
    this.vp2WallpaperContainer = vp2WallpaperContainer;
  }

  public abstract void setPopupWindowViewModel(@Nullable PopupWindowViewModel popupWindowViewModel);

  @Nullable
  public PopupWindowViewModel getPopupWindowViewModel() {
    return mPopupWindowViewModel;
  }

  @NonNull
  public static FragmentPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default binding component; a given parent supplies layout params even
    // when attachToParent is false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupWindowBinding>inflateInternal(inflater, R.layout.fragment_popup_window, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root view itself.
    return ViewDataBinding.<FragmentPopupWindowBinding>inflateInternal(inflater, R.layout.fragment_popup_window, null, false, component);
  }

  public static FragmentPopupWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_popup_window.
    return (FragmentPopupWindowBinding)bind(component, view, R.layout.fragment_popup_window);
  }
}
