/*
 * Holds typed references to the four child views of layout_battery_apple under a ConstraintLayout
 * root. Either inflate path ends in bind, which can also be called on a view that is already
 * inflated. bind looks each view up by id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. Every field is final, so the references never
 * change after construction.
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

public final class LayoutBatteryAppleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBatteryHeadset;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBatteryValue;

  /**
   * Private, so instances only come from bind, which has already confirmed that every view exists.
   */
  private LayoutBatteryAppleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBattery, @NonNull ImageView ivBatteryHeadset,
      @NonNull TextView tvBattery, @NonNull TextView tvBatteryValue) {
    this.rootView = rootView;
    this.ivBattery = ivBattery;
    this.ivBatteryHeadset = ivBatteryHeadset;
    this.tvBattery = tvBattery;
    this.tvBatteryValue = tvBatteryValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBatteryAppleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatteryAppleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; the attach
    // happens by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_battery_apple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatteryAppleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view, and
    // later views are not searched.
    missingId: {
      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_battery_headset;
      ImageView ivBatteryHeadset = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryHeadset == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_battery_value;
      TextView tvBatteryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryValue == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other view type throws ClassCastException
      // here.
      return new LayoutBatteryAppleBinding((ConstraintLayout) rootView, ivBattery,
          ivBatteryHeadset, tvBattery, tvBatteryValue);
    }
    // getResourceName turns the numeric id into a readable package:type/name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
