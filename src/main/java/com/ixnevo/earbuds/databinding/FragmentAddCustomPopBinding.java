/*
 * Declares the data-binding contract for the fragment_add_custom_pop layout: final references to
 * its image views, text views, a LinearLayout and a nested top-bar binding, plus a bindable
 * AddCustomPopViewModel slot. The concrete subclass passes the found views into the protected
 * constructor and implements the model setter. The static inflate and bind methods route through
 * ViewDataBinding with the layout ID, the non-deprecated ones supplying DataBindingUtil's default
 * component.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.RoundCornerImageView;
import com.ixnevo.earbuds.ui.earphone.popup.AddCustomPopViewModel;

public abstract class FragmentAddCustomPopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFileTypeTag;

  @NonNull
  public final ImageView ivTitleColorStyleBlack;

  @NonNull
  public final ImageView ivTitleColorStyleWhite;

  @NonNull
  public final RoundCornerImageView ivWallpaperImg;

  /**
   * A binding for an included layout rather than a plain view, so its own views are reached
   * through this object.
   */
  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  @NonNull
  public final LinearLayout llSetPop;

  @NonNull
  public final TextView tvLocalPop;

  @NonNull
  public final TextView tvPopBackground;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSetPopType;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setAddCustomPopViewModel has been called; getAddCustomPopViewModel returns the
   * stored value unchanged.
   */
  @Bindable
  protected AddCustomPopViewModel mAddCustomPopViewModel;

  /**
   * Fields are assigned exactly as passed, so the subclass must supply the views in this parameter
   * order; swapping two TextView arguments would compile but bind the wrong views.
   */
  protected FragmentAddCustomPopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFileTypeTag, ImageView ivTitleColorStyleBlack,
      ImageView ivTitleColorStyleWhite, RoundCornerImageView ivWallpaperImg,
      ViewTopbarBinding layoutTopbar, LinearLayout llSetPop, TextView tvLocalPop,
      TextView tvPopBackground, TextView tvSave, TextView tvSetPopType, TextView tvTips,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFileTypeTag = ivFileTypeTag;
    this.ivTitleColorStyleBlack = ivTitleColorStyleBlack;
    this.ivTitleColorStyleWhite = ivTitleColorStyleWhite;
    this.ivWallpaperImg = ivWallpaperImg;
    this.layoutTopbar = layoutTopbar;
    this.llSetPop = llSetPop;
    this.tvLocalPop = tvLocalPop;
    this.tvPopBackground = tvPopBackground;
    this.tvSave = tvSave;
    this.tvSetPopType = tvSetPopType;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  public abstract void setAddCustomPopViewModel(@Nullable AddCustomPopViewModel addCustomPopViewModel);

  @Nullable
  public AddCustomPopViewModel getAddCustomPopViewModel() {
    return mAddCustomPopViewModel;
  }

  @NonNull
  public static FragmentAddCustomPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload, so both paths
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddCustomPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddCustomPopBinding>inflateInternal(inflater, R.layout.fragment_add_custom_pop, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddCustomPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddCustomPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root receives no layout parameters from a
    // container.
    return ViewDataBinding.<FragmentAddCustomPopBinding>inflateInternal(inflater, R.layout.fragment_add_custom_pop, null, false, component);
  }

  public static FragmentAddCustomPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddCustomPopBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout ID so the library binds the view as fragment_add_custom_pop; the cast
    // narrows the returned general binding to this type.
    return (FragmentAddCustomPopBinding)bind(component, view, R.layout.fragment_add_custom_pop);
  }
}
