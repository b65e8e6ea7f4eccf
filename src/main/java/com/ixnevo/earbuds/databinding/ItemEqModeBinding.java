/*
 * Gives typed, final references to the views of the item_eq_mode layout. Both inflate overloads
 * end in bind, which looks up seven required child views by id in a fixed order and packs them
 * with the root into one instance. Any id that cannot be found stops construction with an
 * exception naming that id.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;

/**
 * <p>Generated class for individual view bindings defined in the 'layout/'
 * folder.</p>
 *
 * <p>This class provides Java access to view references and reduces the work
 * required for associating Class resources with the correct View IDs.</p>
 *
 * <p>Values (resources) are supplied when the layout is inflated.</p>
 */
public final class ItemEqModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEqModeBmp;

  @NonNull
  public final RelativeLayout rlCheckItem;

  @NonNull
  public final RelativeLayout rlCqMode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEqModeName;

  @NonNull
  public final TextView tvEqModeSelect;

  @NonNull
  public final TextView tvOk;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ItemEqModeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEqModeBmp,
      @NonNull RelativeLayout rlCheckItem, @NonNull RelativeLayout rlCqMode,
      @NonNull TextView tvCancel, @NonNull TextView tvEqModeName, @NonNull TextView tvEqModeSelect,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ivEqModeBmp = ivEqModeBmp;
    this.rlCheckItem = rlCheckItem;
    this.rlCqMode = rlCqMode;
    this.tvCancel = tvCancel;
    this.tvEqModeName = tvEqModeName;
    this.tvEqModeSelect = tvEqModeSelect;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEqModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEqModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root with the parent's layout params
    // without attaching it, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.item_eq_mode, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEqModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id first, so breaking out of this block leaves id set to the
    // first view not found. For example, if tv_cancel is absent, id is R.id.tv_cancel and the
    // later lookups never run.
    missingId: {
      id = R.id.iv_eq_mode_bmp;
      ImageView ivEqModeBmp = ViewBindings.findChildViewById(rootView, id);
      if (ivEqModeBmp == null) {
        break missingId;
      }

      id = R.id.rl_check_item;
      RelativeLayout rlCheckItem = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckItem == null) {
        break missingId;
      }

      id = R.id.rl_cq_mode;
      RelativeLayout rlCqMode = ViewBindings.findChildViewById(rootView, id);
      if (rlCqMode == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_eq_mode_name;
      TextView tvEqModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEqModeName == null) {
        break missingId;
      }

      id = R.id.tv_eq_mode_select;
      TextView tvEqModeSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvEqModeSelect == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ItemEqModeBinding((ConstraintLayout) rootView, ivEqModeBmp, rlCheckItem, rlCqMode,
          tvCancel, tvEqModeName, tvEqModeSelect, tvOk);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
