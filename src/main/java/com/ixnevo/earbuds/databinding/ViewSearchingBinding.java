/*
 * Wraps the view_searching layout and keeps its animation image, its no-device-found text and its
 * tips text as fields. inflate builds the tree under an optional parent and passes the root to
 * bind. bind checks the three children in order and builds the binding only when all of them
 * exist. A missing child throws a NullPointerException with its resource name, and the root must
 * be a ConstraintLayout.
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

public final class ViewSearchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearchingAnim;

  @NonNull
  public final TextView tvSearchingNoFoundDevice;

  @NonNull
  public final TextView tvSearchingTips;

  private ViewSearchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSearchingAnim, @NonNull TextView tvSearchingNoFoundDevice,
      @NonNull TextView tvSearchingTips) {
    this.rootView = rootView;
    this.ivSearchingAnim = ivSearchingAnim;
    this.tvSearchingNoFoundDevice = tvSearchingNoFoundDevice;
    this.tvSearchingTips = tvSearchingTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested; the parent only supplies layout params,
    // and attaching happens next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_searching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view is reported by its resource name.
    int id;
    // The first null among iv_searching_anim, tv_searching_no_found_device and tv_searching_tips
    // breaks out, so the children after it are never searched.
    missingId: {
      id = R.id.iv_searching_anim;
      ImageView ivSearchingAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchingAnim == null) {
        break missingId;
      }

      id = R.id.tv_searching_no_found_device;
      TextView tvSearchingNoFoundDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingNoFoundDevice == null) {
        break missingId;
      }

      id = R.id.tv_searching_tips;
      TextView tvSearchingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingTips == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups succeed, so a root of the wrong type
      // throws ClassCastException instead of the missing-view error.
      return new ViewSearchingBinding((ConstraintLayout) rootView, ivSearchingAnim,
          tvSearchingNoFoundDevice, tvSearchingTips);
    }
    // id still holds the failed lookup; for example, if only tv_searching_tips is missing, the
    // message ends in id/tv_searching_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
