/*
 * Holds typed references to the dialog_record_more layout's views: five ConstraintLayouts, eleven
 * ImageViews and five TextViews, named in matching sets plus ivCancel. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up all 21 children in a fixed order and
 * calls the constructor only once every lookup has succeeded, so a returned binding never holds a
 * null view. The holder keeps no other state and attaches no listeners; callers wire any behaviour
 * through the public fields.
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

public final class DialogRecordMoreBinding implements ViewBinding {
  /**
   * The view given to bind, held as a LinearLayout; bind's cast throws ClassCastException if the
   * layout root is of another type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ConstraintLayout field is found among the root's descendants by its id, so it need not be
   * a direct child of the root.
   */
  @NonNull
  public final ConstraintLayout clDeleteRecord;

  @NonNull
  public final ConstraintLayout clDistinguishSpeakers;

  @NonNull
  public final ConstraintLayout clEditText;

  @NonNull
  public final ConstraintLayout clOriginalRecord;

  @NonNull
  public final ConstraintLayout clTranslate;

  /**
   * Resolved like the others; nothing in this class sets a click listener on it or any other view.
   */
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDeleteRecord;

  /**
   * Each set has a plain icon and a Right icon, looked up separately, so either one missing fails
   * bind on its own.
   */
  @NonNull
  public final ImageView ivDeleteRecordRight;

  @NonNull
  public final ImageView ivDistinguishSpeakers;

  @NonNull
  public final ImageView ivDistinguishSpeakersRight;

  @NonNull
  public final ImageView ivEditText;

  @NonNull
  public final ImageView ivEditTextRight;

  @NonNull
  public final ImageView ivOriginalRecord;

  @NonNull
  public final ImageView ivOriginalRecordRight;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final ImageView ivTranslateRight;

  /**
   * The five TextViews are resolved last in bind, after all containers and icons have been found.
   */
  @NonNull
  public final TextView tvDeleteRecord;

  @NonNull
  public final TextView tvDistinguishSpeakers;

  @NonNull
  public final TextView tvEditText;

  @NonNull
  public final TextView tvOriginalRecord;

  @NonNull
  public final TextView tvTranslate;

  /**
   * Private, so instances come only from bind, after every required lookup has passed.
   */
  private DialogRecordMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDeleteRecord, @NonNull ConstraintLayout clDistinguishSpeakers,
      @NonNull ConstraintLayout clEditText, @NonNull ConstraintLayout clOriginalRecord,
      @NonNull ConstraintLayout clTranslate, @NonNull ImageView ivCancel,
      @NonNull ImageView ivDeleteRecord, @NonNull ImageView ivDeleteRecordRight,
      @NonNull ImageView ivDistinguishSpeakers, @NonNull ImageView ivDistinguishSpeakersRight,
      @NonNull ImageView ivEditText, @NonNull ImageView ivEditTextRight,
      @NonNull ImageView ivOriginalRecord, @NonNull ImageView ivOriginalRecordRight,
      @NonNull ImageView ivTranslate, @NonNull ImageView ivTranslateRight,
      @NonNull TextView tvDeleteRecord, @NonNull TextView tvDistinguishSpeakers,
      @NonNull TextView tvEditText, @NonNull TextView tvOriginalRecord,
      @NonNull TextView tvTranslate) {
    this.rootView = rootView;
    this.clDeleteRecord = clDeleteRecord;
    this.clDistinguishSpeakers = clDistinguishSpeakers;
    this.clEditText = clEditText;
    this.clOriginalRecord = clOriginalRecord;
    this.clTranslate = clTranslate;
    this.ivCancel = ivCancel;
    this.ivDeleteRecord = ivDeleteRecord;
    this.ivDeleteRecordRight = ivDeleteRecordRight;
    this.ivDistinguishSpeakers = ivDistinguishSpeakers;
    this.ivDistinguishSpeakersRight = ivDistinguishSpeakersRight;
    this.ivEditText = ivEditText;
    this.ivEditTextRight = ivEditTextRight;
    this.ivOriginalRecord = ivOriginalRecord;
    this.ivOriginalRecordRight = ivOriginalRecordRight;
    this.ivTranslate = ivTranslate;
    this.ivTranslateRight = ivTranslateRight;
    this.tvDeleteRecord = tvDeleteRecord;
    this.tvDistinguishSpeakers = tvDistinguishSpeakers;
    this.tvEditText = tvEditText;
    this.tvOriginalRecord = tvOriginalRecord;
    this.tvTranslate = tvTranslate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, not parent, so bind receives the
    // LinearLayout; attaching happens in the next step.
    View root = inflater.inflate(R.layout.dialog_record_more, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordMoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any break leaves the labeled block and skips the return, reaching the error code with id set
    // to the view that failed.
    missingId: {
      // Lookup order is containers, then icons, then labels. If several ids are absent, only the
      // first in this order is reported.
      id = R.id.cl_delete_record;
      // The returned view is assigned to a typed local, so a view with this id but a different
      // class throws ClassCastException here instead of taking the missing-id path.
      ConstraintLayout clDeleteRecord = ViewBindings.findChildViewById(rootView, id);
      if (clDeleteRecord == null) {
        break missingId;
      }

      id = R.id.cl_distinguish_speakers;
      ConstraintLayout clDistinguishSpeakers = ViewBindings.findChildViewById(rootView, id);
      if (clDistinguishSpeakers == null) {
        break missingId;
      }

      id = R.id.cl_edit_text;
      ConstraintLayout clEditText = ViewBindings.findChildViewById(rootView, id);
      if (clEditText == null) {
        break missingId;
      }

      id = R.id.cl_original_record;
      ConstraintLayout clOriginalRecord = ViewBindings.findChildViewById(rootView, id);
      if (clOriginalRecord == null) {
        break missingId;
      }

      id = R.id.cl_translate;
      ConstraintLayout clTranslate = ViewBindings.findChildViewById(rootView, id);
      if (clTranslate == null) {
        break missingId;
      }

      // Example: if only iv_cancel is absent, the five container lookups pass, this one returns
      // null, id stays R.id.iv_cancel and the exception names it.
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_delete_record;
      ImageView ivDeleteRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteRecord == null) {
        break missingId;
      }

      id = R.id.iv_delete_record_right;
      ImageView ivDeleteRecordRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteRecordRight == null) {
        break missingId;
      }

      id = R.id.iv_distinguish_speakers;
      ImageView ivDistinguishSpeakers = ViewBindings.findChildViewById(rootView, id);
      if (ivDistinguishSpeakers == null) {
        break missingId;
      }

      id = R.id.iv_distinguish_speakers_right;
      ImageView ivDistinguishSpeakersRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDistinguishSpeakersRight == null) {
        break missingId;
      }

      id = R.id.iv_edit_text;
      ImageView ivEditText = ViewBindings.findChildViewById(rootView, id);
      if (ivEditText == null) {
        break missingId;
      }

      id = R.id.iv_edit_text_right;
      ImageView ivEditTextRight = ViewBindings.findChildViewById(rootView, id);
      if (ivEditTextRight == null) {
        break missingId;
      }

      id = R.id.iv_original_record;
      ImageView ivOriginalRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginalRecord == null) {
        break missingId;
      }

      id = R.id.iv_original_record_right;
      ImageView ivOriginalRecordRight = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginalRecordRight == null) {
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

      // Labels are checked after all ten row icons; a missing tv_delete_record is reported only if
      // every earlier id was found.
      id = R.id.tv_delete_record;
      TextView tvDeleteRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteRecord == null) {
        break missingId;
      }

      id = R.id.tv_distinguish_speakers;
      TextView tvDistinguishSpeakers = ViewBindings.findChildViewById(rootView, id);
      if (tvDistinguishSpeakers == null) {
        break missingId;
      }

      id = R.id.tv_edit_text;
      TextView tvEditText = ViewBindings.findChildViewById(rootView, id);
      if (tvEditText == null) {
        break missingId;
      }

      id = R.id.tv_original_record;
      TextView tvOriginalRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalRecord == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      return new DialogRecordMoreBinding((LinearLayout) rootView, clDeleteRecord,
          clDistinguishSpeakers, clEditText, clOriginalRecord, clTranslate, ivCancel, ivDeleteRecord,
          ivDeleteRecordRight, ivDistinguishSpeakers, ivDistinguishSpeakersRight, ivEditText,
          ivEditTextRight, ivOriginalRecord, ivOriginalRecordRight, ivTranslate, ivTranslateRight,
          tvDeleteRecord, tvDistinguishSpeakers, tvEditText, tvOriginalRecord, tvTranslate);
    }
    // getResourceName turns the int id into its full package:type/name form, so the message reads
    // as a layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the id in its message, instead of a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
