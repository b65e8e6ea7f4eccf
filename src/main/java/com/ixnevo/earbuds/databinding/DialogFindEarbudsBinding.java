/*
 * Gives typed access to the dialog_find_earbuds layout: a ConstraintLayout root with two TextViews
 * and two ImageViews. Each inflate path ends in bind, which requires all four children to be
 * present, so code using the fields can rely on them without null checks.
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

public final class DialogFindEarbudsBinding implements ViewBinding {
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

  private DialogFindEarbudsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConnect, @NonNull ImageView ivClose, @NonNull ImageView ivFindImg,
      @NonNull TextView tvDeviceName) {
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
  public static DialogFindEarbudsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated with no container to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindEarbudsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_find_earbuds, parent, false);
    // A null parent combined with attachToParent set to true fails here with NullPointerException,
    // because addView is called on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindEarbudsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, btn_connect first and tv_device_name last, and the first one
    // that is missing ends the block with its id still in id.
    missingId: {
      id = R.id.btn_connect;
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

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new DialogFindEarbudsBinding((ConstraintLayout) rootView, btnConnect, ivClose,
          ivFindImg, tvDeviceName);
    }
    // getResourceName turns the numeric id into its full resource name, so the error message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
