/*
 * Gives typed, final references to the views of the item_feedback_grid_img layout, whose root is a
 * SquareRelativeLayout. The inflate overloads hand the built view to bind, which requires five
 * child views by id, checks them in declared order and throws naming the first one missing.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.RoundCornerImageView;
import com.luck.picture.lib.widget.SquareRelativeLayout;

/**
 * <p>Generated class for individual view bindings defined in the 'layout/'
 * folder.</p>
 *
 * <p>This class provides Java access to view references and reduces the work
 * required for associating Class resources with the correct View IDs.</p>
 *
 * <p>Values (resources) are supplied when the layout is inflated.</p>
 */
public final class ItemFeedbackGridImgBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  /**
   * The lookup in bind casts the found view to RoundCornerImageView, so a view of another class
   * under id fiv fails there with ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView fiv;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvStatus;

  private ItemFeedbackGridImgBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull RoundCornerImageView fiv, @NonNull ImageView ivDel, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvDuration, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.fiv = fiv;
    this.ivDel = ivDel;
    this.pbLoading = pbLoading;
    this.tvDuration = tvDuration;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackGridImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Called with no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackGridImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_grid_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackGridImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only descendants of rootView are searched, not rootView itself. A null result at any step
    // jumps to the throw below with id still holding that step's id.
    missingId: {
      id = R.id.fiv;
      RoundCornerImageView fiv = ViewBindings.findChildViewById(rootView, id);
      if (fiv == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a SquareRelativeLayout, matching the return type
      // of getRoot.
      return new ItemFeedbackGridImgBinding((SquareRelativeLayout) rootView, fiv, ivDel, pbLoading,
          tvDuration, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully populated binding or
    // none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
