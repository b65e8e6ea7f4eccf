/*
 * Caches typed references to the five child views of the dialog_result layout, including a nested
 * ConstraintLayout and a plain View. inflate builds the layout, either detached or added to a
 * given parent, and passes the new tree to bind. bind can also wrap a tree inflated elsewhere. It
 * looks up each child by id in a fixed order and constructs the binding only if all are present;
 * otherwise it throws with the resource name of the first missing id.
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

public final class DialogResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested container found by id, separate from rootView, which is the top-level view the
   * binding was built from.
   */
  @NonNull
  public final ConstraintLayout clResultMain;

  @NonNull
  public final ImageView ivResultImg;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultBtn;

  @NonNull
  public final View viewResultLine;

  private DialogResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clResultMain, @NonNull ImageView ivResultImg,
      @NonNull TextView tvResult, @NonNull TextView tvResultBtn, @NonNull View viewResultLine) {
    this.rootView = rootView;
    this.clResultMain = clResultMain;
    this.ivResultImg = ivResultImg;
    this.tvResult = tvResult;
    this.tvResultBtn = tvResultBtn;
    this.viewResultLine = viewResultLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself, while parent still supplies
    // layout params. The view is attached manually only when requested, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. The id variable is left at that
    // view's id, so the error below reports exactly that one and skips the remaining lookups.
    missingId: {
      id = R.id.cl_result_main;
      ConstraintLayout clResultMain = ViewBindings.findChildViewById(rootView, id);
      if (clResultMain == null) {
        break missingId;
      }

      id = R.id.iv_result_img;
      ImageView ivResultImg = ViewBindings.findChildViewById(rootView, id);
      if (ivResultImg == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_btn;
      TextView tvResultBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvResultBtn == null) {
        break missingId;
      }

      id = R.id.view_result_line;
      View viewResultLine = ViewBindings.findChildViewById(rootView, id);
      if (viewResultLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new DialogResultBinding((ConstraintLayout) rootView, clResultMain, ivResultImg,
          tvResult, tvResultBtn, viewResultLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
