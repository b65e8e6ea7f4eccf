/*
 * Binds the dialog_earphone_home layout, a ConstraintLayout holding two TextViews and a plain
 * View, to typed fields. The inflate overloads create the tree detached and attach it only on
 * request. bind then looks up the three ids in order and either returns the binding or throws a
 * NullPointerException naming the first absent id.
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

public final class DialogEarphoneHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPopMenuAddDevice;

  @NonNull
  public final TextView tvPopMenuScanQr;

  /**
   * Typed as a plain View, so any widget carrying this id passes the lookup.
   */
  @NonNull
  public final View viewPopMenuLine;

  private DialogEarphoneHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPopMenuAddDevice, @NonNull TextView tvPopMenuScanQr,
      @NonNull View viewPopMenuLine) {
    this.rootView = rootView;
    this.tvPopMenuAddDevice = tvPopMenuAddDevice;
    this.tvPopMenuScanQr = tvPopMenuScanQr;
    this.viewPopMenuLine = viewPopMenuLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEarphoneHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so whoever adds the root must set its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEarphoneHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_earphone_home, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; parent must be non-null when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEarphoneHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_pop_menu_add_device;
      TextView tvPopMenuAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvPopMenuAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_pop_menu_scan_qr;
      TextView tvPopMenuScanQr = ViewBindings.findChildViewById(rootView, id);
      if (tvPopMenuScanQr == null) {
        break missingId;
      }

      id = R.id.view_pop_menu_line;
      // findChildViewById searches the descendants of rootView but not rootView itself.
      View viewPopMenuLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPopMenuLine == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout.
      return new DialogEarphoneHomeBinding((ConstraintLayout) rootView, tvPopMenuAddDevice,
          tvPopMenuScanQr, viewPopMenuLine);
    }
    // id names whichever of the three lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
