/*
 * Typed view holder for fragment_popup_window_old: the included top bar's binding, a TabLayout and
 * a ViewPager2, plus a slot holding an OldPopupWindowViewModel. The static inflate and bind
 * methods resolve R.layout.fragment_popup_window_old through ViewDataBinding. They return a
 * concrete subclass, which fills these fields in the protected constructor. The setter carries the
 * same name as the one in FragmentPopupWindowBinding but takes the old view model type, so the two
 * bindings cannot be swapped for each other.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.popup.OldPopupWindowViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentPopupWindowOldBinding extends ViewDataBinding {
  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  @NonNull
  public final TabLayout tbWallpaperHeader;

  @NonNull
  public final ViewPager2 vp2WallpaperContainer;

  @Bindable
  protected OldPopupWindowViewModel mPopupWindowViewModel;

  /**
   * Only stores the views it is given; _localFieldCount goes to the base class as the number of
   * observable fields to track.
   */
  protected FragmentPopupWindowOldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewTopbarBinding layoutTopbar, TabLayout tbWallpaperHeader,
      ViewPager2 vp2WallpaperContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTopbar = layoutTopbar;
    this.tbWallpaperHeader = tbWallpaperHeader;
    this.vp2WallpaperContainer = vp2WallpaperContainer;
  }

  public abstract void setPopupWindowViewModel(
      @Nullable OldPopupWindowViewModel popupWindowViewModel);

  @Nullable
  public OldPopupWindowViewModel getPopupWindowViewModel() {
    return mPopupWindowViewModel;
  }

  @NonNull
  public static FragmentPopupWindowOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Default binding component; a given parent supplies layout params whether or not the root is
    // attached.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPopupWindowOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopupWindowOldBinding>inflateInternal(inflater, R.layout.fragment_popup_window_old, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentPopupWindowOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPopupWindowOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, which leaves placing the root to the caller.
    return ViewDataBinding.<FragmentPopupWindowOldBinding>inflateInternal(inflater, R.layout.fragment_popup_window_old, null, false, component);
  }

  public static FragmentPopupWindowOldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupWindowOldBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_popup_window_old.
    return (FragmentPopupWindowOldBinding)bind(component, view, R.layout.fragment_popup_window_old);
  }
}
