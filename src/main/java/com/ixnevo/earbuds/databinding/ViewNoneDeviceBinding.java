/*
 * Wraps the view_none_device layout. The root ConstraintLayout serves both as getRoot and as
 * clNoneDeviceContainer, and the add-device image and label are looked up by id. Callers inflate
 * the layout or bind a root that already exists, and bind throws a NullPointerException naming the
 * first of the two children it cannot find. The root must be a ConstraintLayout, or the first cast
 * in bind throws ClassCastException.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;

public final class ViewNoneDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoneDeviceContainer;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final TextView tvAddDevice;

  private ViewNoneDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoneDeviceContainer, @NonNull ImageView ivAddDevice,
      @NonNull TextView tvAddDevice) {
    this.rootView = rootView;
    this.clNoneDeviceContainer = clNoneDeviceContainer;
    this.ivAddDevice = ivAddDevice;
    this.tvAddDevice = tvAddDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoneDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoneDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_none_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoneDeviceBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view is reported by its resource name.
    int id;
    missingId: {
      // Taken from the root by a cast before id is assigned. No break can happen until the first
      // lookup assigns id, so the throw path never reads it unset.
      ConstraintLayout clNoneDeviceContainer = (ConstraintLayout) rootView;

      id = R.id.iv_add_device;
      ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      // rootView appears twice in this call, so the rootView and clNoneDeviceContainer fields
      // refer to the same view.
      return new ViewNoneDeviceBinding((ConstraintLayout) rootView, clNoneDeviceContainer,
          ivAddDevice, tvAddDevice);
    }
    // Only the two child lookups can reach this point, so the message always ends in
    // id/iv_add_device or id/tv_add_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
