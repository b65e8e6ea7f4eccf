/*
 * Binds the item_my_feedback row: a ConstraintLayout root with a detail icon, a nested
 * ConstraintLayout, five text views and a divider. inflate creates the tree unattached and passes
 * its root to bind. bind resolves the eight children in a fixed order, and the first null ends the
 * lookups and becomes the named error. Otherwise the holder is built with all references and sets
 * nothing on the views.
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

public final class ItemMyFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDetail;

  /**
   * The element with id ll_processed must be a ConstraintLayout, or bind throws ClassCastException
   * when assigning it.
   */
  @NonNull
  public final ConstraintLayout llProcessed;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvProblemType;

  @NonNull
  public final TextView tvStatus;

  /**
   * Typed as a plain View, so any widget class with id view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  private ItemMyFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDetail,
      @NonNull ConstraintLayout llProcessed, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvDetail, @NonNull TextView tvProblemType, @NonNull TextView tvStatus,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivDetail = ivDetail;
    this.llProcessed = llProcessed;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvProblemType = tvProblemType;
    this.tvStatus = tvStatus;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the row's own root for bind.
    View root = inflater.inflate(R.layout.item_my_feedback, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be reported by name.
    int id;
    missingId: {
      // Only the first absent child is reported. If tv_content and tv_status were both missing,
      // the message would name tv_content, because its lookup runs earlier.
      id = R.id.iv_detail;
      ImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.ll_processed;
      // Typed by the assignment, so a child with this id that is not a ConstraintLayout throws
      // ClassCastException here rather than reaching the missing-view path.
      ConstraintLayout llProcessed = ViewBindings.findChildViewById(rootView, id);
      if (llProcessed == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_problem_type;
      TextView tvProblemType = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemType == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed, so a root of the wrong type
      // surfaces as ClassCastException only once the children are found.
      return new ItemMyFeedbackBinding((ConstraintLayout) rootView, ivDetail, llProcessed,
          tvContent, tvDate, tvDetail, tvProblemType, tvStatus, viewLine);
    }
    // Reached only by a break, with id naming the missing child; getResourceName gives the
    // package:type/name form, e.g. "com.ixnevo.earbuds:id/tv_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
