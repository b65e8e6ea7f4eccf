/*
 * Gives typed access to the dialog_permission layout, whose root is a CardView holding two Buttons
 * and two TextViews. inflate builds the tree and bind checks that all four children exist before
 * creating the instance, so callers can wire the buttons without null checks.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnChoseNoRequire;

  @NonNull
  public final Button btnChoseRequire;

  @NonNull
  public final TextView tvDialogPermissionContent;

  @NonNull
  public final TextView tvDialogPermissionTitle;

  private DialogPermissionBinding(@NonNull CardView rootView, @NonNull Button btnChoseNoRequire,
      @NonNull Button btnChoseRequire, @NonNull TextView tvDialogPermissionContent,
      @NonNull TextView tvDialogPermissionTitle) {
    this.rootView = rootView;
    this.btnChoseNoRequire = btnChoseNoRequire;
    this.btnChoseRequire = btnChoseRequire;
    this.tvDialogPermissionContent = tvDialogPermissionContent;
    this.tvDialogPermissionTitle = tvDialogPermissionTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent, so its root has no layout params from a container until
    // it is placed in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so the value passed to bind is the CardView root
    // rather than the parent; a null parent with attachToParent set to true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the first child that was not found.
    int id;
    missingId: {
      id = R.id.btn_chose_no_require;
      Button btnChoseNoRequire = ViewBindings.findChildViewById(rootView, id);
      if (btnChoseNoRequire == null) {
        break missingId;
      }

      id = R.id.btn_chose_require;
      Button btnChoseRequire = ViewBindings.findChildViewById(rootView, id);
      if (btnChoseRequire == null) {
        break missingId;
      }

      id = R.id.tv_dialog_permission_content;
      TextView tvDialogPermissionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPermissionContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_permission_title;
      TextView tvDialogPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPermissionTitle == null) {
        break missingId;
      }

      // This cast requires the root to be a CardView; a layout with a different root type throws
      // ClassCastException here.
      return new DialogPermissionBinding((CardView) rootView, btnChoseNoRequire, btnChoseRequire,
          tvDialogPermissionContent, tvDialogPermissionTitle);
    }
    // Only the first missing id is reported; for example, if both buttons are absent, the message
    // names btn_chose_no_require, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
