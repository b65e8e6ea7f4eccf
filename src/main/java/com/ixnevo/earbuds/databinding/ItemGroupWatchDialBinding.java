package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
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
public final class ItemGroupWatchDialBinding implements ViewBinding {
  /**
   * Root of item_group_watch_dial. It holds a group title above a nested RecyclerView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemRecyclerview;

  @NonNull
  public final AppCompatTextView tvGroupName;

  private ItemGroupWatchDialBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemRecyclerview, @NonNull AppCompatTextView tvGroupName) {
    this.rootView = rootView;
    this.itemRecyclerview = itemRecyclerview;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupWatchDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupWatchDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The root is attached through addView below, and only
    // when requested.
    View root = inflater.inflate(R.layout.item_group_watch_dial, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupWatchDialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // item_recyclerview is checked first, so when both views are absent it is the one reported.
    missingId: {
      id = R.id.item_recyclerview;
      RecyclerView itemRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      // tv_group_name must be an AppCompatTextView. A plain TextView under that ID throws
      // ClassCastException here.
      AppCompatTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new ItemGroupWatchDialBinding((LinearLayout) rootView, itemRecyclerview, tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
