/*
 * Binds layout_battery_tws_charging_bin, whose ConstraintLayout root holds an overall battery icon
 * and label plus icon and value text pairs for the charging bin and the left and right sides.
 * inflate creates the tree and passes it to bind; bind also works on a tree built elsewhere. bind
 * looks up all eight views in a fixed order and either constructs the binding or throws with the
 * name of the first missing id. Callers can therefore use every public field without null checks,
 * and the final fields keep the same views for the binding's lifetime.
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

public final class LayoutBatteryTwsChargingBinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBatteryChargingBin;

  @NonNull
  public final ImageView ivBatteryLeft;

  @NonNull
  public final ImageView ivBatteryRight;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBatteryChargingBinValue;

  @NonNull
  public final TextView tvBatteryLeftValue;

  @NonNull
  public final TextView tvBatteryRightValue;

  /**
   * The eight views arrive in the order bind finds them; the constructor is private, so a binding
   * with a missing view cannot be built from outside.
   */
  private LayoutBatteryTwsChargingBinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBattery, @NonNull ImageView ivBatteryChargingBin,
      @NonNull ImageView ivBatteryLeft, @NonNull ImageView ivBatteryRight,
      @NonNull TextView tvBattery, @NonNull TextView tvBatteryChargingBinValue,
      @NonNull TextView tvBatteryLeftValue, @NonNull TextView tvBatteryRightValue) {
    this.rootView = rootView;
    this.ivBattery = ivBattery;
    this.ivBatteryChargingBin = ivBatteryChargingBin;
    this.ivBatteryLeft = ivBatteryLeft;
    this.ivBatteryRight = ivBatteryRight;
    this.tvBattery = tvBattery;
    this.tvBatteryChargingBinValue = tvBatteryChargingBinValue;
    this.tvBatteryLeftValue = tvBatteryLeftValue;
    this.tvBatteryRightValue = tvBatteryRightValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBatteryTwsChargingBinBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatteryTwsChargingBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attachToParent is honored by the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_battery_tws_charging_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatteryTwsChargingBinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup, so a break carries the first missing view; for example,
    // if tv_battery_charging_bin_value is absent, the left and right value texts are never
    // searched and the message names the bin value text.
    missingId: {
      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_battery_charging_bin;
      ImageView ivBatteryChargingBin = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryChargingBin == null) {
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

      id = R.id.tv_battery_charging_bin_value;
      TextView tvBatteryChargingBinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryChargingBinValue == null) {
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

      // Casting the root limits bind to trees whose root is a ConstraintLayout; any other type
      // throws ClassCastException even after all eight lookups pass.
      return new LayoutBatteryTwsChargingBinBinding((ConstraintLayout) rootView, ivBattery,
          ivBatteryChargingBin, ivBatteryLeft, ivBatteryRight, tvBattery,
          tvBatteryChargingBinValue, tvBatteryLeftValue, tvBatteryRightValue);
    }
    // The numeric id is resolved to its resource name only on failure, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
