/*
 * Wraps the view tree inflated from view_connected_device_pop and keeps its child views in final
 * fields, so callers can reach the battery rows, progress bars, labels, device image, wallpaper
 * image and video view without repeated lookups. A caller either uses inflate, which builds the
 * tree and hands the root to bind, or calls bind on a root it has already inflated. bind looks up
 * each child by resource id and builds the binding only after every lookup succeeds. Otherwise it
 * throws, naming the first id it could not find. The root must be a ConstraintLayout because bind
 * casts it.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.custormview.RoundCornerImageView;

public final class ViewConnectedDevicePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBattery;

  @NonNull
  public final LinearLayout clChargingBattery;

  @NonNull
  public final LinearLayout clChargingBatteryValue;

  @NonNull
  public final LinearLayout clLeftBattery;

  @NonNull
  public final LinearLayout clLeftBatteryValue;

  @NonNull
  public final LinearLayout clRightBattery;

  @NonNull
  public final LinearLayout clRightBatteryValue;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final RoundCornerImageView ivWallPaper;

  @NonNull
  public final ProgressBar pbChargingBattery;

  @NonNull
  public final ProgressBar pbLeftBattery;

  @NonNull
  public final ProgressBar pbRightBattery;

  @NonNull
  public final TextView tvChargingBattery;

  @NonNull
  public final TextView tvLeftBattery;

  @NonNull
  public final TextView tvRightBattery;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so instances come only from bind, which has already checked each child argument for
   * null before calling.
   */
  private ViewConnectedDevicePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBattery, @NonNull LinearLayout clChargingBattery,
      @NonNull LinearLayout clChargingBatteryValue, @NonNull LinearLayout clLeftBattery,
      @NonNull LinearLayout clLeftBatteryValue, @NonNull LinearLayout clRightBattery,
      @NonNull LinearLayout clRightBatteryValue, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivDeviceImg, @NonNull RoundCornerImageView ivWallPaper,
      @NonNull ProgressBar pbChargingBattery, @NonNull ProgressBar pbLeftBattery,
      @NonNull ProgressBar pbRightBattery, @NonNull TextView tvChargingBattery,
      @NonNull TextView tvLeftBattery, @NonNull TextView tvRightBattery, @NonNull TextView tvTitle,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.clBattery = clBattery;
    this.clChargingBattery = clChargingBattery;
    this.clChargingBatteryValue = clChargingBatteryValue;
    this.clLeftBattery = clLeftBattery;
    this.clLeftBatteryValue = clLeftBatteryValue;
    this.clRightBattery = clRightBattery;
    this.clRightBatteryValue = clRightBatteryValue;
    this.clRoot = clRoot;
    this.ivDeviceImg = ivDeviceImg;
    this.ivWallPaper = ivWallPaper;
    this.pbChargingBattery = pbChargingBattery;
    this.pbLeftBattery = pbLeftBattery;
    this.pbRightBattery = pbRightBattery;
    this.tvChargingBattery = tvChargingBattery;
    this.tvLeftBattery = tvLeftBattery;
    this.tvRightBattery = tvRightBattery;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConnectedDevicePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConnectedDevicePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach; the parent
    // only supplies layout params here, and the view is added by addView below. When
    // attachToParent is true, parent must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_connected_device_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a child id is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewConnectedDevicePopBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw that follows it and skips the
    // return. Reaching the return means all of the lookups found a view.
    missingId: {
      id = R.id.cl_battery;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment; a view of another class under this id throws ClassCastException instead of
      // breaking out.
      ConstraintLayout clBattery = ViewBindings.findChildViewById(rootView, id);
      if (clBattery == null) {
        break missingId;
      }

      id = R.id.cl_charging_battery;
      LinearLayout clChargingBattery = ViewBindings.findChildViewById(rootView, id);
      if (clChargingBattery == null) {
        break missingId;
      }

      id = R.id.cl_charging_battery_value;
      LinearLayout clChargingBatteryValue = ViewBindings.findChildViewById(rootView, id);
      if (clChargingBatteryValue == null) {
        break missingId;
      }

      id = R.id.cl_left_battery;
      LinearLayout clLeftBattery = ViewBindings.findChildViewById(rootView, id);
      if (clLeftBattery == null) {
        break missingId;
      }

      id = R.id.cl_left_battery_value;
      LinearLayout clLeftBatteryValue = ViewBindings.findChildViewById(rootView, id);
      if (clLeftBatteryValue == null) {
        break missingId;
      }

      id = R.id.cl_right_battery;
      LinearLayout clRightBattery = ViewBindings.findChildViewById(rootView, id);
      if (clRightBattery == null) {
        break missingId;
      }

      id = R.id.cl_right_battery_value;
      LinearLayout clRightBatteryValue = ViewBindings.findChildViewById(rootView, id);
      if (clRightBatteryValue == null) {
        break missingId;
      }

      // A cast, not a lookup, so it can't break out. If the root is not a ConstraintLayout, a
      // ClassCastException is thrown here, after the seven earlier lookups have succeeded.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_device_img;
      ImageView ivDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImg == null) {
        break missingId;
      }

      id = R.id.iv_wall_paper;
      RoundCornerImageView ivWallPaper = ViewBindings.findChildViewById(rootView, id);
      if (ivWallPaper == null) {
        break missingId;
      }

      id = R.id.pb_charging_battery;
      ProgressBar pbChargingBattery = ViewBindings.findChildViewById(rootView, id);
      if (pbChargingBattery == null) {
        break missingId;
      }

      id = R.id.pb_left_battery;
      ProgressBar pbLeftBattery = ViewBindings.findChildViewById(rootView, id);
      if (pbLeftBattery == null) {
        break missingId;
      }

      id = R.id.pb_right_battery;
      ProgressBar pbRightBattery = ViewBindings.findChildViewById(rootView, id);
      if (pbRightBattery == null) {
        break missingId;
      }

      id = R.id.tv_charging_battery;
      TextView tvChargingBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvChargingBattery == null) {
        break missingId;
      }

      id = R.id.tv_left_battery;
      TextView tvLeftBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBattery == null) {
        break missingId;
      }

      id = R.id.tv_right_battery;
      TextView tvRightBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBattery == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is cast again for the first argument and is the same object as clRoot.
      return new ViewConnectedDevicePopBinding((ConstraintLayout) rootView, clBattery,
          clChargingBattery, clChargingBatteryValue, clLeftBattery, clLeftBatteryValue,
          clRightBattery, clRightBatteryValue, clRoot, ivDeviceImg, ivWallPaper, pbChargingBattery,
          pbLeftBattery, pbRightBattery, tvChargingBattery, tvLeftBattery, tvRightBattery, tvTitle,
          videoView);
    }
    // id still holds the id of the lookup that returned null, since every break follows its
    // assignment. getResourceName turns it into a package:type/entry string; for example, a
    // missing tv_title gives a name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a child is reported as a NullPointerException carrying the resource
    // name, not as a resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
