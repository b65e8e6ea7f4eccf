/*
 * Gives typed access to the dialog_pop_background layout: a ConstraintLayout root with a close
 * ImageView and four TextViews. inflate creates the tree and bind looks up each child in turn,
 * returning a complete binding or throwing with the name of the first child it could not find.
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

public final class DialogPopBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvGif;

  @NonNull
  public final TextView tvImg;

  @NonNull
  public final TextView tvVideo;

  private DialogPopBackgroundBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvClear, @NonNull TextView tvGif, @NonNull TextView tvImg,
      @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvClear = tvClear;
    this.tvGif = tvGif;
    this.tvImg = tvImg;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no container whose layout params could apply, so the root is
    // inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind still receives the inflated
    // root rather than the parent; if attachToParent is true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pop_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopBackgroundBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the failure path after the labelled block knows which view
    // was missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_gif;
      TextView tvGif = ViewBindings.findChildViewById(rootView, id);
      if (tvGif == null) {
        break missingId;
      }

      id = R.id.tv_img;
      TextView tvImg = ViewBindings.findChildViewById(rootView, id);
      if (tvImg == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound view is not a ConstraintLayout.
      return new DialogPopBackgroundBinding((ConstraintLayout) rootView, ivClose, tvClear, tvGif,
          tvImg, tvVideo);
    }
    // For example, if tv_gif and tv_video are both missing, lookups stop at tv_gif, and only that
    // name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
