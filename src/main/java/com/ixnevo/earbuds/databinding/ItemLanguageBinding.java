package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;

/**
 * ViewBinding implementation for the item_language.xml layout.
 *
 * This class provides a way to access the views defined in the layout.
 */
public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  /**
   * Private; only bind calls it, after both lookups have succeeded.
   */
  private ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the item_language.xml layout and returns an instance of ItemLanguageBinding.
   *
   * This method is used when you want to create a new instance of the layout.
   *
   * @param inflater The LayoutInflater object to use to inflate the layout.
   * @return An instance of ItemLanguageBinding that is bound to the inflated layout.
   */
  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the item_language.xml layout and returns an instance of ItemLanguageBinding.
   *
   * This method is used when you want to create a new instance of the layout and attach it to a
   * parent ViewGroup.
   *
   * @param inflater The LayoutInflater object to use to inflate the layout.
   * @param parent The parent ViewGroup to attach the inflated layout to.
   * @param attachToParent Whether to attach the inflated layout to the parent.
   * @return An instance of ItemLanguageBinding that is bound to the inflated layout.
   */
  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only supplies layout parameters here. Attaching is done
    // below, so the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the passed-in root view of the item_language.xml layout and returns an instance of
   * ItemLanguageBinding.
   *
   * This method is used when you already have a reference to the root view of the layout and want
   * to bind it to an instance of ItemLanguageBinding.
   *
   * @param rootView The root view of the layout to bind to.
   * @return An instance of ItemLanguageBinding that is bound to the passed-in root view.
   */
  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // iv_select is searched first. If both views are missing, only iv_select is reported.
    missingId: {
      id = R.id.iv_select;
      // The result is cast to ImageView on assignment. Another view type under this id throws
      // ClassCastException.
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new ItemLanguageBinding((LinearLayout) rootView, ivSelect, tvName);
    }
    // Reached only through a break. The message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
