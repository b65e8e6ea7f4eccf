/*
 * Gives typed access to the video screen's top bar. inflate creates the layout and passes its root
 * to bind, which finds the left, right and title text views by ID. bind returns a binding holding
 * them, or throws an exception naming the first one it cannot find.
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

public final class ViewTopbarVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTopbarLeft;

  @NonNull
  public final TextView tvTopbarRight;

  @NonNull
  public final TextView tvTopbarTitle;

  private ViewTopbarVideoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTopbarLeft,
      @NonNull TextView tvTopbarRight, @NonNull TextView tvTopbarTitle) {
    this.rootView = rootView;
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
  public static ViewTopbarVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller must add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopbarVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_topbar_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopbarVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the missing child; for
      // example, a missing title leaves id at R.id.tv_topbar_title.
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

      // The root cast runs only once all three children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with a missing-ID error.
      return new ViewTopbarVideoBinding((ConstraintLayout) rootView, tvTopbarLeft, tvTopbarRight,
          tvTopbarTitle);
    }
    // getResourceName turns the integer ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
