/*
 * Wraps the view_find_device_pop layout and keeps its connect text, close icon, find image and
 * device-name label as fields. inflate builds the tree and passes the root to bind. bind looks up
 * the four children in field order and builds the binding only when it finds all of them. A
 * missing child ends in a NullPointerException naming its resource id, and the root must be a
 * ConstraintLayout.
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

public final class ViewFindDevicePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConnect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFindImg;

  @NonNull
  public final TextView tvDeviceName;

  private ViewFindDevicePopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConnect,
      @NonNull ImageView ivClose, @NonNull ImageView ivFindImg, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.ivClose = ivClose;
    this.ivFindImg = ivFindImg;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFindDevicePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFindDevicePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. The view is attached by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_find_device_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFindDevicePopBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view is reported by its resource name.
    int id;
    // The lookups run in the order btn_connect, iv_close, iv_find_img, tv_device_name. The first
    // null breaks out, so the ids after it are never searched.
    missingId: {
      id = R.id.btn_connect;
      // btn_connect is bound as a TextView, so the view under that id must be a TextView or a
      // subclass of it, or this assignment throws ClassCastException.
      TextView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_find_img;
      ImageView ivFindImg = ViewBindings.findChildViewById(rootView, id);
      if (ivFindImg == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ViewFindDevicePopBinding((ConstraintLayout) rootView, btnConnect, ivClose,
          ivFindImg, tvDeviceName);
    }
    // id names the lookup that failed. For example, if iv_close is absent, the message ends in
    // id/iv_close and tv_device_name was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
