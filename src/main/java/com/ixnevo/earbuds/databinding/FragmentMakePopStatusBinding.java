/*
 * Exposes the views of the fragment_make_pop_status layout: a container, a rounded wallpaper
 * image, the top bar's own binding, a RecyclerView and a ViewPager2. It also exposes one bindable
 * PopupWindowViewModel. The static factories inflate or bind that layout through the data binding
 * library and return this type. The subclass populates the final fields through the protected
 * constructor.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.RoundCornerImageView;
import com.ixnevo.earbuds.ui.earphone.popup.PopupWindowViewModel;

public abstract class FragmentMakePopStatusBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMakePop;

  @NonNull
  public final RoundCornerImageView ivWallpaperImg;

  /**
   * Comes from the included top bar's root view; it may be null if that view was not found during
   * mapping.
   */
  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final ViewPager2 vp2Container;

  /**
   * Read by the public getter; only the subclass setter assigns it.
   */
  @Bindable
  protected PopupWindowViewModel mPopupWindowViewModel;

  /**
   * The subclass must pass views in this parameter order so that each one lands in the matching
   * field.
   */
  protected FragmentMakePopStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMakePop, RoundCornerImageView ivWallpaperImg, ViewTopbarBinding layoutTopbar,
      RecyclerView rvItems, ViewPager2 vp2Container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMakePop = clMakePop;
    this.ivWallpaperImg = ivWallpaperImg;
    this.layoutTopbar = layoutTopbar;
    this.rvItems = rvItems;
    this.vp2Container = vp2Container;
  }

  /**
   * Left to the subclass, which controls whether assigning the view model has any effect on the
   * views.
   */
  public abstract void setPopupWindowViewModel(@Nullable PopupWindowViewModel popupWindowViewModel);

  @Nullable
  public PopupWindowViewModel getPopupWindowViewModel() {
    return mPopupWindowViewModel;
  }

  @NonNull
  public static FragmentMakePopStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the component overload with the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMakePopStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here determines which view tree is built and which binding class is
    // returned.
    return ViewDataBinding.<FragmentMakePopStatusBinding>inflateInternal(inflater, R.layout.fragment_make_pop_status, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMakePopStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root has no parent and is not attached, so the caller must add it to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMakePopStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMakePopStatusBinding>inflateInternal(inflater, R.layout.fragment_make_pop_status, null, false, component);
  }

  @NonNull
  public static FragmentMakePopStatusBinding bind(@NonNull View view) {
    // Binds an existing view tree that was inflated from this same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMakePopStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library returning the binding registered for this layout id.
    return (FragmentMakePopStatusBinding)bind(component, view, R.layout.fragment_make_pop_status);
  }
}
