/*
 * Wraps the view_toolbar layout, whose root is an appcompat Toolbar, not a ConstraintLayout. It
 * exposes a container, an avatar image and three text views found by id. The Toolbar itself
 * appears twice, as getRoot and as viewToolbar. inflate builds the tree and passes it to bind,
 * which builds the binding only after all four child lookups succeed and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;

public final class ViewToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ConstraintLayout clToolbarContainer;

  @NonNull
  public final ImageView ivToolbarAvatar;

  @NonNull
  public final TextView tvToolbarAddDevice;

  @NonNull
  public final TextView tvToolbarCenterTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final Toolbar viewToolbar;

  private ViewToolbarBinding(@NonNull Toolbar rootView,
      @NonNull ConstraintLayout clToolbarContainer, @NonNull ImageView ivToolbarAvatar,
      @NonNull TextView tvToolbarAddDevice, @NonNull TextView tvToolbarCenterTitle,
      @NonNull TextView tvToolbarTitle, @NonNull Toolbar viewToolbar) {
    this.rootView = rootView;
    this.clToolbarContainer = clToolbarContainer;
    this.ivToolbarAvatar = ivToolbarAvatar;
    this.tvToolbarAddDevice = tvToolbarAddDevice;
    this.tvToolbarCenterTitle = tvToolbarCenterTitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params. When attachToParent is true, addView attaches
    // the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view is reported by its resource name.
    int id;
    // The lookups run cl_toolbar_container, iv_toolbar_avatar, tv_toolbar_add_device,
    // tv_toolbar_title in that order. Any null breaks out to the throw, skipping the Toolbar cast
    // and the constructor.
    missingId: {
      id = R.id.cl_toolbar_container;
      ConstraintLayout clToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (clToolbarContainer == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_avatar;
      ImageView ivToolbarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarAvatar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_add_device;
      TextView tvToolbarAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_center_title;
      TextView tvToolbarCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // A cast, not a lookup. It runs only after the four child lookups succeed, so a root that is
      // not a Toolbar throws ClassCastException here, not the missing-view error.
      Toolbar viewToolbar = (Toolbar) rootView;

      return new ViewToolbarBinding((Toolbar) rootView, clToolbarContainer, ivToolbarAvatar,
          tvToolbarAddDevice, tvToolbarCenterTitle, tvToolbarTitle, viewToolbar);
    }
    // id holds the lookup that failed; for example, an absent tv_toolbar_title yields a message
    // ending in id/tv_toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
