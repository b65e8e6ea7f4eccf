/*
 * Holds typed references to the nineteen views of the racding_choose_home layout, whose root is a
 * ConstraintLayout, so callers reach the call, live, simultaneous-interpretation and video
 * recording rows and the duration label without their own lookups. Both inflate overloads inflate
 * the layout detached, optionally add it to a parent, and hand the root to bind. bind resolves
 * every required id in a fixed order and builds the instance only when all are found; one missing
 * view aborts with a NullPointerException naming that id. Every field is final and set once in the
 * private constructor.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;

public final class RacdingChooseHomeBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and exposed only through getRoot, typed as the
   * ConstraintLayout that bind casts its argument to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView callRecordingIcon;

  /**
   * The four ConstraintLayout row fields (call, live, simultaneous-interpretation, video) sit
   * inside the root; their image, title and value views are separate fields, each found by its own
   * id under rootView rather than through the row container.
   */
  @NonNull
  public final ConstraintLayout callRecordingView;

  @NonNull
  public final AppCompatImageView callRecordingViewImage;

  @NonNull
  public final TextView callRecordingViewImageTitle;

  @NonNull
  public final ConstraintLayout liveRecordingView;

  @NonNull
  public final AppCompatImageView liveRecordingViewImage;

  @NonNull
  public final TextView liveRecordingViewImageTitle;

  @NonNull
  public final TextView liveRecordingViewImageValue;

  @NonNull
  public final ImageView liveRightIcon;

  @NonNull
  public final ConstraintLayout simultaneousInterpretationRecordingView;

  @NonNull
  public final AppCompatImageView simultaneousRecordingViewImage;

  @NonNull
  public final TextView simultaneousRecordingViewImageTitle;

  @NonNull
  public final ImageView simultaneousRightIcon;

  /**
   * Like every other view here it is required, so a layout variant without it fails in bind
   * instead of yielding a binding with a null field.
   */
  @NonNull
  public final TextView tvMovementRecordDuration;

  @NonNull
  public final ImageView videoRecordingIcon;

  @NonNull
  public final ConstraintLayout videoRecordingView;

  @NonNull
  public final AppCompatImageView videoRecordingViewImage;

  @NonNull
  public final TextView videoRecordingViewImageTitle;

  @NonNull
  public final TextView videoRecordingViewImageValue;

  private RacdingChooseHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView callRecordingIcon, @NonNull ConstraintLayout callRecordingView,
      @NonNull AppCompatImageView callRecordingViewImage,
      @NonNull TextView callRecordingViewImageTitle,
      @NonNull ConstraintLayout liveRecordingView,
      @NonNull AppCompatImageView liveRecordingViewImage,
      @NonNull TextView liveRecordingViewImageTitle, @NonNull TextView liveRecordingViewImageValue,
      @NonNull ImageView liveRightIcon,
      @NonNull ConstraintLayout simultaneousInterpretationRecordingView,
      @NonNull AppCompatImageView simultaneousRecordingViewImage,
      @NonNull TextView simultaneousRecordingViewImageTitle,
      @NonNull ImageView simultaneousRightIcon, @NonNull TextView tvMovementRecordDuration,
      @NonNull ImageView videoRecordingIcon, @NonNull ConstraintLayout videoRecordingView,
      @NonNull AppCompatImageView videoRecordingViewImage,
      @NonNull TextView videoRecordingViewImageTitle,
      @NonNull TextView videoRecordingViewImageValue) {
    this.rootView = rootView;
    this.callRecordingIcon = callRecordingIcon;
    this.callRecordingView = callRecordingView;
    this.callRecordingViewImage = callRecordingViewImage;
    this.callRecordingViewImageTitle = callRecordingViewImageTitle;
    this.liveRecordingView = liveRecordingView;
    this.liveRecordingViewImage = liveRecordingViewImage;
    this.liveRecordingViewImageTitle = liveRecordingViewImageTitle;
    this.liveRecordingViewImageValue = liveRecordingViewImageValue;
    this.liveRightIcon = liveRightIcon;
    this.simultaneousInterpretationRecordingView = simultaneousInterpretationRecordingView;
    this.simultaneousRecordingViewImage = simultaneousRecordingViewImage;
    this.simultaneousRecordingViewImageTitle = simultaneousRecordingViewImageTitle;
    this.simultaneousRightIcon = simultaneousRightIcon;
    this.tvMovementRecordDuration = tvMovementRecordDuration;
    this.videoRecordingIcon = videoRecordingIcon;
    this.videoRecordingView = videoRecordingView;
    this.videoRecordingViewImage = videoRecordingViewImage;
    this.videoRecordingViewImageTitle = videoRecordingViewImageTitle;
    this.videoRecordingViewImageValue = videoRecordingViewImageValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, LayoutInflater has no container to build LayoutParams from, so the root's
   * layout_width and layout_height are not applied until the caller adds it somewhere.
   */
  @NonNull
  public static RacdingChooseHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is passed to LayoutInflater only to build LayoutParams; attaching is done here
   * with addView rather than by the inflater, so bind always receives the layout's own root
   * instead of the parent.
   */
  @NonNull
  public static RacdingChooseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.racding_choose_home, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView, so a
    // parent is required whenever attachment is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root; any other view class fails with
   * ClassCastException at the final cast even if every lookup succeeds.
   */
  @NonNull
  public static RacdingChooseHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // id is set before each lookup, so a break from any check leaves the failing id in place for
    // the error message after the block; the return inside is reached only when all nineteen
    // lookups succeed.
    missingId: {
      id = R.id.call_recording_icon;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // its generic result is cast to the local's declared type, so a view with this id but
      // another class throws ClassCastException here.
      ImageView callRecordingIcon = ViewBindings.findChildViewById(rootView, id);
      if (callRecordingIcon == null) {
        break missingId;
      }

      id = R.id.call_recording_view;
      ConstraintLayout callRecordingView = ViewBindings.findChildViewById(rootView, id);
      if (callRecordingView == null) {
        break missingId;
      }

      id = R.id.call_recording_view_image;
      AppCompatImageView callRecordingViewImage = ViewBindings.findChildViewById(rootView, id);
      if (callRecordingViewImage == null) {
        break missingId;
      }

      id = R.id.call_recording_view_image_title;
      TextView callRecordingViewImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (callRecordingViewImageTitle == null) {
        break missingId;
      }

      id = R.id.live_recording_view;
      ConstraintLayout liveRecordingView = ViewBindings.findChildViewById(rootView, id);
      if (liveRecordingView == null) {
        break missingId;
      }

      id = R.id.live_recording_view_image;
      AppCompatImageView liveRecordingViewImage = ViewBindings.findChildViewById(rootView, id);
      if (liveRecordingViewImage == null) {
        break missingId;
      }

      id = R.id.live_recording_view_image_title;
      TextView liveRecordingViewImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveRecordingViewImageTitle == null) {
        break missingId;
      }

      id = R.id.live_recording_view_image_value;
      TextView liveRecordingViewImageValue = ViewBindings.findChildViewById(rootView, id);
      if (liveRecordingViewImageValue == null) {
        break missingId;
      }

      id = R.id.live_right_icon;
      ImageView liveRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveRightIcon == null) {
        break missingId;
      }

      id = R.id.simultaneous_interpretation_recording_view;
      ConstraintLayout simultaneousInterpretationRecordingView = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousInterpretationRecordingView == null) {
        break missingId;
      }

      id = R.id.simultaneous_recording_view_image;
      AppCompatImageView simultaneousRecordingViewImage = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousRecordingViewImage == null) {
        break missingId;
      }

      id = R.id.simultaneous_recording_view_image_title;
      TextView simultaneousRecordingViewImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousRecordingViewImageTitle == null) {
        break missingId;
      }

      id = R.id.simultaneous_right_icon;
      ImageView simultaneousRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_movement_record_duration;
      TextView tvMovementRecordDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMovementRecordDuration == null) {
        break missingId;
      }

      id = R.id.video_recording_icon;
      ImageView videoRecordingIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordingIcon == null) {
        break missingId;
      }

      id = R.id.video_recording_view;
      ConstraintLayout videoRecordingView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordingView == null) {
        break missingId;
      }

      id = R.id.video_recording_view_image;
      AppCompatImageView videoRecordingViewImage = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordingViewImage == null) {
        break missingId;
      }

      id = R.id.video_recording_view_image_title;
      TextView videoRecordingViewImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordingViewImageTitle == null) {
        break missingId;
      }

      id = R.id.video_recording_view_image_value;
      TextView videoRecordingViewImageValue = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordingViewImageValue == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many share a type, so a swap
      // would still compile but bind views to the wrong fields.
      return new RacdingChooseHomeBinding((ConstraintLayout) rootView, callRecordingIcon,
          callRecordingView, callRecordingViewImage, callRecordingViewImageTitle,
          liveRecordingView, liveRecordingViewImage, liveRecordingViewImageTitle,
          liveRecordingViewImageValue, liveRightIcon, simultaneousInterpretationRecordingView,
          simultaneousRecordingViewImage, simultaneousRecordingViewImageTitle, simultaneousRightIcon,
          tvMovementRecordDuration, videoRecordingIcon, videoRecordingView, videoRecordingViewImage,
          videoRecordingViewImageTitle, videoRecordingViewImageValue);
    }
    // Example: if video_recording_view_image_value is absent, the eighteen earlier checks pass, id
    // stays R.id.video_recording_view_image_value, and getResourceName turns it into the full
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
