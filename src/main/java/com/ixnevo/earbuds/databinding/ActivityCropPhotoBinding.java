/*
 * Exposes the five views of the photo-crop layout: a container, a rotate icon, a bottom bar, and
 * cancel and select labels. This binding declares no bindable variable, so it gives direct access
 * to views only. The static factories inflate or bind R.layout.activity_crop_photo through
 * ViewDataBinding, which builds the implementation class for that layout. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

public abstract class ActivityCropPhotoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCropPhotoContainer;

  @NonNull
  public final ImageView ivCropPhotoRotate;

  @NonNull
  public final RelativeLayout rlCropPhotoBottomBar;

  @NonNull
  public final TextView tvCropPhotoCancel;

  @NonNull
  public final TextView tvCropPhotoSelect;

  /**
   * The subclass supplies the views in this order after locating them in the inflated hierarchy;
   * _localFieldCount is the number of observable fields it watches.
   */
  protected ActivityCropPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flCropPhotoContainer, ImageView ivCropPhotoRotate,
      RelativeLayout rlCropPhotoBottomBar, TextView tvCropPhotoCancel,
      TextView tvCropPhotoSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCropPhotoContainer = flCropPhotoContainer;
    this.ivCropPhotoRotate = ivCropPhotoRotate;
    this.rlCropPhotoBottomBar = rlCropPhotoBottomBar;
    this.tvCropPhotoCancel = tvCropPhotoCancel;
    this.tvCropPhotoSelect = tvCropPhotoSelect;
  }

  @NonNull
  public static ActivityCropPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCropPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result's fields are filled in, and when attachToRoot is true the root view is added to
    // root.
    return ViewDataBinding.<ActivityCropPhotoBinding>inflateInternal(inflater, R.layout.activity_crop_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCropPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCropPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the root takes no layout params from a container until the
    // caller adds it somewhere.
    return ViewDataBinding.<ActivityCropPhotoBinding>inflateInternal(inflater, R.layout.activity_crop_photo, null, false, component);
  }

  public static ActivityCropPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCropPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view was inflated from a different layout.
    return (ActivityCropPhotoBinding)bind(component, view, R.layout.activity_crop_photo);
  }
}
