/*
 * Binding for the dialog_record_translate_more layout. It holds one ConstraintLayout, three
 * ImageViews and one TextView under a LinearLayout root. Both inflate overloads inflate the layout
 * and route its root to bind. bind resolves the five children in order, throws on the first one
 * missing and names it by resource id. Otherwise it builds a holder whose fields are set once.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;

public final class DialogRecordTranslateMoreBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind's cast to LinearLayout fails with ClassCastException for a
   * root of another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTranslate;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final ImageView ivTranslateRight;

  @NonNull
  public final TextView tvTranslate;

  /**
   * Private, so the only way to obtain an instance is bind, after all five lookups have succeeded.
   */
  private DialogRecordTranslateMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTranslate, @NonNull ImageView ivCancel,
      @NonNull ImageView ivTranslate, @NonNull ImageView ivTranslateRight,
      @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.clTranslate = clTranslate;
    this.ivCancel = ivCancel;
    this.ivTranslate = ivTranslate;
    this.ivTranslateRight = ivTranslateRight;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordTranslateMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordTranslateMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.dialog_record_translate_more, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordTranslateMoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cl_translate;
      // findChildViewById searches the root's descendants for this id and returns null when none
      // matches, which sends control to the error path.
      ConstraintLayout clTranslate = ViewBindings.findChildViewById(rootView, id);
      if (clTranslate == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      // Example: if cl_translate is found but iv_cancel is not, this returns null, id stays
      // R.id.iv_cancel and the exception names it; the later ids are never checked.
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.iv_translate_right;
      ImageView ivTranslateRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslateRight == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast of rootView is the last point at
      // which bind can fail.
      return new DialogRecordTranslateMoreBinding((LinearLayout) rootView, clTranslate, ivCancel,
          ivTranslate, ivTranslateRight, tvTranslate);
    }
    // id is the one assigned just before the failing lookup, resolved to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
