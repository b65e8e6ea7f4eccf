/*
 * Wraps the popup layout this class inflates in a ViewBinding. inflate creates the tree and hands
 * it to bind, which looks up six required children by id and builds an instance only when every
 * one is found. The first missing child ends the search and throws a NullPointerException that
 * names its id. A layout edit that drops or renames one of these ids therefore fails at bind time
 * instead of at first use.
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

public final class DialogConnectedKuwoPopupwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvGoToKuwo;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private DialogConnectedKuwoPopupwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivDeviceImg, @NonNull ImageView ivLogo,
      @NonNull TextView tvGoToKuwo, @NonNull TextView tvTips1, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDeviceImg = ivDeviceImg;
    this.ivLogo = ivLogo;
    this.tvGoToKuwo = tvGoToKuwo;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectedKuwoPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes have nothing to resolve against, so the
    // caller must give layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectedKuwoPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the root itself is returned; a non-null parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_connected_kuwo_popupwindow, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectedKuwoPopupwindowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_device_img;
      ImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_go_to_kuwo;
      TextView tvGoToKuwo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToKuwo == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast needs the root to be a
      // ConstraintLayout.
      return new DialogConnectedKuwoPopupwindowBinding((ConstraintLayout) rootView, ivClose,
          ivDeviceImg, ivLogo, tvGoToKuwo, tvTips1, tvTips2);
    }
    // id still holds the lookup that failed, and getResourceName gives its full package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
