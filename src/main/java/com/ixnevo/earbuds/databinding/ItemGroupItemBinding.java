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

/**
 * <p>Generated class for individual view bindings defined in the 'layout/'
 * folder.</p>
 *
 * <p>This class provides Java access to view references and reduces the work
 * required for associating Class resources with the correct View IDs.</p>
 *
 * <p>Values (resources) are supplied when the layout is inflated.</p>
 */
public final class ItemGroupItemBinding implements ViewBinding {
  /**
   * Root of item_group_item. clItemHistoryDeviceMain is the same object as this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemHistoryDeviceMain;

  @NonNull
  public final ImageView ivItemHistoryDeviceImg;

  @NonNull
  public final TextView titleGroup;

  private ItemGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemHistoryDeviceMain, @NonNull ImageView ivItemHistoryDeviceImg,
      @NonNull TextView titleGroup) {
    this.rootView = rootView;
    this.clItemHistoryDeviceMain = clItemHistoryDeviceMain;
    this.ivItemHistoryDeviceImg = ivItemHistoryDeviceImg;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The root is attached once, through addView, when
    // requested.
    View root = inflater.inflate(R.layout.item_group_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only iv_item_history_device_img and title_group are looked up, and those two are the only
    // ones the missing-ID message can name.
    missingId: {
      // findChildViewById never matches the root itself, so the root view is cast directly. A root
      // of another type throws ClassCastException before any lookup.
      ConstraintLayout clItemHistoryDeviceMain = (ConstraintLayout) rootView;

      id = R.id.iv_item_history_device_img;
      ImageView ivItemHistoryDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemHistoryDeviceImg == null) {
        break missingId;
      }

      id = R.id.title_group;
      TextView titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      // clItemHistoryDeviceMain and getRoot() return the same instance.
      return new ItemGroupItemBinding((ConstraintLayout) rootView, clItemHistoryDeviceMain,
          ivItemHistoryDeviceImg, titleGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
