/*
 * Binds the views of dialog_upgrade_progress with view binding: an inner ConstraintLayout, a
 * ProgressBar and three TextViews for the progress value, tips and title. inflate builds the tree
 * detached, attaches it only when asked, and finishes through bind. bind looks each view up under
 * the root in a fixed order and builds a final instance only when all five are found. Otherwise it
 * throws a NullPointerException with the first missing id's resource name.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;

public final class DialogUpgradeProgressBinding implements ViewBinding {
  /**
   * This is the view that inflate or the caller supplied, and getRoot returns it as-is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is found beneath the root, so a layout whose inner container shares the root's id would
   * not satisfy the lookup.
   */
  @NonNull
  public final ConstraintLayout clUpgradeMain;

  @NonNull
  public final ProgressBar pbUpgradeProgress;

  @NonNull
  public final TextView tvUpgradeProgress;

  @NonNull
  public final TextView tvUpgradeProgressTips;

  @NonNull
  public final TextView tvUpgradeProgressTitle;

  private DialogUpgradeProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUpgradeMain, @NonNull ProgressBar pbUpgradeProgress,
      @NonNull TextView tvUpgradeProgress, @NonNull TextView tvUpgradeProgressTips,
      @NonNull TextView tvUpgradeProgressTitle) {
    this.rootView = rootView;
    this.clUpgradeMain = clUpgradeMain;
    this.pbUpgradeProgress = pbUpgradeProgress;
    this.tvUpgradeProgress = tvUpgradeProgress;
    this.tvUpgradeProgressTips = tvUpgradeProgressTips;
    this.tvUpgradeProgressTitle = tvUpgradeProgressTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflation, so the parent's addView runs only when
    // attachToParent is true. That call fails with a null parent.
    View root = inflater.inflate(R.layout.dialog_upgrade_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeProgressBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the failing lookup. For example, a layout lacking
    // pb_upgrade_progress stops at the second step, after cl_upgrade_main was found, and the
    // exception names pb_upgrade_progress.
    missingId: {
      id = R.id.cl_upgrade_main;
      ConstraintLayout clUpgradeMain = ViewBindings.findChildViewById(rootView, id);
      if (clUpgradeMain == null) {
        break missingId;
      }

      id = R.id.pb_upgrade_progress;
      ProgressBar pbUpgradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbUpgradeProgress == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_progress;
      TextView tvUpgradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeProgress == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_progress_tips;
      TextView tvUpgradeProgressTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeProgressTips == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_progress_title;
      TextView tvUpgradeProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeProgressTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is another view type.
      return new DialogUpgradeProgressBinding((ConstraintLayout) rootView, clUpgradeMain,
          pbUpgradeProgress, tvUpgradeProgress, tvUpgradeProgressTips, tvUpgradeProgressTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Uses concat rather than a formatter, so the message is the fixed prefix followed directly by
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
