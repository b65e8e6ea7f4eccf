/*
 * Wraps the QR screen's top-bar layout in typed view fields. inflate builds the view tree and
 * hands its root to bind, which looks up the three required text views by ID. bind then returns a
 * binding holding them, or throws naming the first one missing. rootView and topbarBack hold the
 * same root ConstraintLayout object.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;

public final class ViewTopbarQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout topbarBack;

  @NonNull
  public final TextView tvTopbarLeft;

  @NonNull
  public final TextView tvTopbarRight;

  @NonNull
  public final TextView tvTopbarTitle;

  private ViewTopbarQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout topbarBack, @NonNull TextView tvTopbarLeft,
      @NonNull TextView tvTopbarRight, @NonNull TextView tvTopbarTitle) {
    this.rootView = rootView;
    this.topbarBack = topbarBack;
    this.tvTopbarLeft = tvTopbarLeft;
    this.tvTopbarRight = tvTopbarRight;
    this.tvTopbarTitle = tvTopbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopbarQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopbarQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, with parent used only for its layout params;
    // attaching is left to addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_topbar_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopbarQrBinding bind(@NonNull View rootView) {
    // The root is itself the topbarBack view, so this cast requires the layout's root to be a
    // ConstraintLayout and otherwise throws ClassCastException.
    ConstraintLayout topbarBack = (ConstraintLayout) rootView;

    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id on the first absent
    // child, checked in the order left, right, title.
    missingId: {
      id = R.id.tv_topbar_left;
      TextView tvTopbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarLeft == null) {
        break missingId;
      }

      id = R.id.tv_topbar_right;
      TextView tvTopbarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarRight == null) {
        break missingId;
      }

      id = R.id.tv_topbar_title;
      TextView tvTopbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      return new ViewTopbarQrBinding((ConstraintLayout) rootView, topbarBack, tvTopbarLeft,
          tvTopbarRight, tvTopbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
