package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;

/**
 * A [androidx.viewbinding.ViewBinding] implementation for the {@code item_history_device.xml}
 * layout resource. This class is used to directly access the views in the layout without the
 * need to perform findViewById calls manually.
 */
public final class ItemHistoryDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemHistoryDeviceMain;

  @NonNull
  public final ImageView ivItemHistoryDeviceImg;

  @NonNull
  public final ProgressBar pbItemHistoryDeviceReconnect;

  @NonNull
  public final TextView tvItemHistoryDeviceMac;

  @NonNull
  public final TextView tvItemHistoryDeviceName;

  @NonNull
  public final TextView tvItemHistoryDeviceReconnect;

  @NonNull
  public final TextView tvItemHistoryDeviceStatus;

  /**
   * Private; only bind calls it, after every child lookup has succeeded. rootView and
   * clItemHistoryDeviceMain receive the same object.
   */
  private ItemHistoryDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemHistoryDeviceMain, @NonNull ImageView ivItemHistoryDeviceImg,
      @NonNull ProgressBar pbItemHistoryDeviceReconnect, @NonNull TextView tvItemHistoryDeviceMac,
      @NonNull TextView tvItemHistoryDeviceName, @NonNull TextView tvItemHistoryDeviceReconnect,
      @NonNull TextView tvItemHistoryDeviceStatus) {
    this.rootView = rootView;
    this.clItemHistoryDeviceMain = clItemHistoryDeviceMain;
    this.ivItemHistoryDeviceImg = ivItemHistoryDeviceImg;
    this.pbItemHistoryDeviceReconnect = pbItemHistoryDeviceReconnect;
    this.tvItemHistoryDeviceMac = tvItemHistoryDeviceMac;
    this.tvItemHistoryDeviceName = tvItemHistoryDeviceName;
    this.tvItemHistoryDeviceReconnect = tvItemHistoryDeviceReconnect;
    this.tvItemHistoryDeviceStatus = tvItemHistoryDeviceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ItemHistoryDeviceBinding} from the given
   * {@link LayoutInflater}.
   *
   * @param inflater The inflater used to inflate the layout.
   * @return A new instance of {@link ItemHistoryDeviceBinding}.
   */
  @NonNull
  public static ItemHistoryDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ItemHistoryDeviceBinding} from the given
   * {@link LayoutInflater}.
   *
   * @param inflater The inflater used to inflate the layout.
   * @param parent Optional parent view to which the new view should be attached.
   *
   * @param attachToParent Whether to attach the new view to the parent.
   * @return A new instance of {@link ItemHistoryDeviceBinding}.
   */
  @NonNull
  public static ItemHistoryDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only supplies layout parameters for the inflated root.
    // Attaching is done by hand below, so the return value stays the item's root and not the
    // parent.
    View root = inflater.inflate(R.layout.item_history_device, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a [View] to an [ItemHistoryDeviceBinding].
   *
   * @param rootView The root view of the layout.
   * @return A new instance of {@link ItemHistoryDeviceBinding}.
   */
  @NonNull
  public static ItemHistoryDeviceBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order. The first null breaks out with id still holding that view's id,
    // and no later lookup runs.
    missingId: {
      // The root itself serves as clItemHistoryDeviceMain, so this cast runs before any lookup. A
      // root that is not a ConstraintLayout throws ClassCastException even when children are also
      // missing.
      ConstraintLayout clItemHistoryDeviceMain = (ConstraintLayout) rootView;

      id = R.id.iv_item_history_device_img;
      ImageView ivItemHistoryDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemHistoryDeviceImg == null) {
        break missingId;
      }

      id = R.id.pb_item_history_device_reconnect;
      // The result is cast to ProgressBar on assignment. A view of another type under this id
      // throws ClassCastException instead of breaking out.
      ProgressBar pbItemHistoryDeviceReconnect = ViewBindings.findChildViewById(rootView, id);
      if (pbItemHistoryDeviceReconnect == null) {
        break missingId;
      }

      id = R.id.tv_item_history_device_mac;
      TextView tvItemHistoryDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHistoryDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_item_history_device_name;
      TextView tvItemHistoryDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHistoryDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_item_history_device_reconnect;
      TextView tvItemHistoryDeviceReconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHistoryDeviceReconnect == null) {
        break missingId;
      }

      id = R.id.tv_item_history_device_status;
      TextView tvItemHistoryDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHistoryDeviceStatus == null) {
        break missingId;
      }

      // rootView and clItemHistoryDeviceMain are the same instance, so a change made through
      // either field shows in both.
      return new ItemHistoryDeviceBinding((ConstraintLayout) rootView, clItemHistoryDeviceMain,
          ivItemHistoryDeviceImg, pbItemHistoryDeviceReconnect, tvItemHistoryDeviceMac,
          tvItemHistoryDeviceName, tvItemHistoryDeviceReconnect, tvItemHistoryDeviceStatus);
    }
    // Reached only through a break. The message carries the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
