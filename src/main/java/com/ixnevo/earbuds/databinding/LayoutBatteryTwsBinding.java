/*
 * Binds layout_battery_tws, a ConstraintLayout holding an overall battery icon and label plus left
 * and right icons with their value texts. inflate builds the view tree and delegates to bind, and
 * bind can also be used on a tree that already exists. bind searches for the six views in a fixed
 * sequence and throws at the first one it cannot find. A binding is therefore only returned when
 * every public view field refers to a real view.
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

public final class LayoutBatteryTwsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBatteryLeft;

  @NonNull
  public final ImageView ivBatteryRight;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBatteryLeftValue;

  @NonNull
  public final TextView tvBatteryRightValue;

  /**
   * Only bind calls this, after all six lookups have succeeded, so no field is ever stored as
   * null.
   */
  private LayoutBatteryTwsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBattery,
      @NonNull ImageView ivBatteryLeft, @NonNull ImageView ivBatteryRight,
      @NonNull TextView tvBattery, @NonNull TextView tvBatteryLeftValue,
      @NonNull TextView tvBatteryRightValue) {
    this.rootView = rootView;
    this.ivBattery = ivBattery;
    this.ivBatteryLeft = ivBatteryLeft;
    this.ivBatteryRight = ivBatteryRight;
    this.tvBattery = tvBattery;
    this.tvBatteryLeftValue = tvBatteryLeftValue;
    this.tvBatteryRightValue = tvBatteryRightValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBatteryTwsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatteryTwsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView handles attachToParent and fails on a null
    // parent.
    View root = inflater.inflate(R.layout.layout_battery_tws, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatteryTwsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Setting id before each search means a break reports the earliest missing view in declaration
    // order, even when several are absent.
    missingId: {
      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_battery_left;
      ImageView ivBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryLeft == null) {
        break missingId;
      }

      id = R.id.iv_battery_right;
      ImageView ivBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryRight == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_battery_left_value;
      TextView tvBatteryLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLeftValue == null) {
        break missingId;
      }

      id = R.id.tv_battery_right_value;
      TextView tvBatteryRightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryRightValue == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a tree with a different root view type throws
      // ClassCastException here.
      return new LayoutBatteryTwsBinding((ConstraintLayout) rootView, ivBattery, ivBatteryLeft,
          ivBatteryRight, tvBattery, tvBatteryLeftValue, tvBatteryRightValue);
    }
    // Only this error path converts the id to a resource name, so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
