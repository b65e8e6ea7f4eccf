/*
 * Gives typed access to the floatwindow layout: a LinearLayout root holding one CircleImageView
 * with ID iv_toolbar_avatar. Callers inflate through either overload or bind an existing root;
 * both paths end in bind, which returns the binding or throws when the image view cannot be found.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.CircleImageView;

public final class FloatwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivToolbarAvatar;

  private FloatwindowBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivToolbarAvatar) {
    this.rootView = rootView;
    this.ivToolbarAvatar = ivToolbarAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floatwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatwindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_toolbar_avatar;
      // findChildViewById searches the root's descendants rather than the root itself, so the ID
      // must sit on a child view.
      CircleImageView ivToolbarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarAvatar == null) {
        break missingId;
      }

      return new FloatwindowBinding((LinearLayout) rootView, ivToolbarAvatar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, for
    // example com.ixnevo.earbuds:id/iv_toolbar_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
