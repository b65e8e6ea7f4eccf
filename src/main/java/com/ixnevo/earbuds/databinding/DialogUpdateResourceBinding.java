/*
 * Binds the views of dialog_update_resource with view binding. The views are an inner container, a
 * progress bar and four TextViews for the name, progress, tips and title. inflate creates the tree
 * without attaching it, optionally adds it to the parent, and then passes the root to bind. bind
 * resolves the six views in a fixed order and builds an immutable instance, and getRoot returns
 * the outer ConstraintLayout. If any view is absent, bind throws a NullPointerException naming the
 * first missing id instead of returning a partial binding.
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

public final class DialogUpdateResourceBinding implements ViewBinding {
  /**
   * This is the outermost layout, which is distinct from clUpdateResourceMain found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout found by id under the root, and it is never the root itself.
   */
  @NonNull
  public final ConstraintLayout clUpdateResourceMain;

  @NonNull
  public final ProgressBar pbUpdateResProgress;

  @NonNull
  public final TextView tvUpdateResName;

  @NonNull
  public final TextView tvUpdateResProgress;

  @NonNull
  public final TextView tvUpdateResTips;

  @NonNull
  public final TextView tvUpdateResTitle;

  private DialogUpdateResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUpdateResourceMain, @NonNull ProgressBar pbUpdateResProgress,
      @NonNull TextView tvUpdateResName, @NonNull TextView tvUpdateResProgress,
      @NonNull TextView tvUpdateResTips, @NonNull TextView tvUpdateResTitle) {
    this.rootView = rootView;
    this.clUpdateResourceMain = clUpdateResourceMain;
    this.pbUpdateResProgress = pbUpdateResProgress;
    this.tvUpdateResName = tvUpdateResName;
    this.tvUpdateResProgress = tvUpdateResProgress;
    this.tvUpdateResTips = tvUpdateResTips;
    this.tvUpdateResTitle = tvUpdateResTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here, and a non-null parent only contributes layout
    // params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_update_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateResourceBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before looking it up. For example, if tv_update_res_tips is absent,
    // the first four lookups succeed, the fifth breaks out, and the message reads "Missing
    // required view with ID: " followed by the package and id/tv_update_res_tips.
    missingId: {
      id = R.id.cl_update_resource_main;
      ConstraintLayout clUpdateResourceMain = ViewBindings.findChildViewById(rootView, id);
      if (clUpdateResourceMain == null) {
        break missingId;
      }

      id = R.id.pb_update_res_progress;
      ProgressBar pbUpdateResProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdateResProgress == null) {
        break missingId;
      }

      id = R.id.tv_update_res_name;
      TextView tvUpdateResName = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateResName == null) {
        break missingId;
      }

      id = R.id.tv_update_res_progress;
      TextView tvUpdateResProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateResProgress == null) {
        break missingId;
      }

      id = R.id.tv_update_res_tips;
      TextView tvUpdateResTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateResTips == null) {
        break missingId;
      }

      id = R.id.tv_update_res_title;
      TextView tvUpdateResTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateResTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new DialogUpdateResourceBinding((ConstraintLayout) rootView, clUpdateResourceMain,
          pbUpdateResProgress, tvUpdateResName, tvUpdateResProgress, tvUpdateResTips,
          tvUpdateResTitle);
    }
    // getResourceName returns the package:type/entry form, and it throws
    // Resources.NotFoundException if id is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
