/*
 * Binds the dialog_edit_nicknumber layout, a ConstraintLayout with two EditTexts and three
 * TextViews, to typed fields. inflate builds the tree detached and attaches it only on request
 * before calling bind. bind looks up five ids in a fixed order and builds the instance only if all
 * are present; otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;

public final class DialogEditNicknumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editnumber;

  /**
   * A separate input from editnumber, bound to its own id.
   */
  @NonNull
  public final EditText edittext;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: only bind calls it, once every view has been located.
   */
  private DialogEditNicknumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editnumber, @NonNull EditText edittext, @NonNull TextView tvCode,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editnumber = editnumber;
    this.edittext = edittext;
    this.tvCode = tvCode;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditNicknumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the caller must set layout params when adding the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditNicknumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_nicknumber, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditNicknumberBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // editnumber is looked up before edittext, and that order decides which id the error reports
      // when both are absent.
      id = R.id.editnumber;
      EditText editnumber = ViewBindings.findChildViewById(rootView, id);
      if (editnumber == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires a ConstraintLayout root.
      return new DialogEditNicknumberBinding((ConstraintLayout) rootView, editnumber, edittext,
          tvCode, tvConfirm, tvTitle);
    }
    // id still holds the failed lookup's id, which getResourceName renders as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
