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
 * {@link ViewBinding} implementation for the layout {@code item_key_settings_two.xml}.
 *
 * <p>This class allows direct access to the views in the layout without the need to perform
 * findViewById operations.
 */
public final class ItemKeySettingsTwoBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ImageView for the icon in the layout.
   */
  @NonNull
  public final ImageView ivKeySettingsTwoIcon;

  /**
   * The ImageView for the image in the layout.
   */
  @NonNull
  public final ImageView ivKeySettingsTwoImg;

  /**
   * The TextView for the key in the layout.
   */
  @NonNull
  public final TextView tvKeySettingsTwoKey;

  /**
   * The TextView for the value in the layout.
   */
  @NonNull
  public final TextView tvKeySettingsTwoValue;

  /**
   * Private; only bind calls it, and every argument has already been checked for null.
   */
  private ItemKeySettingsTwoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivKeySettingsTwoIcon, @NonNull ImageView ivKeySettingsTwoImg,
      @NonNull TextView tvKeySettingsTwoKey, @NonNull TextView tvKeySettingsTwoValue) {
    this.rootView = rootView;
    this.ivKeySettingsTwoIcon = ivKeySettingsTwoIcon;
    this.ivKeySettingsTwoImg = ivKeySettingsTwoImg;
    this.tvKeySettingsTwoKey = tvKeySettingsTwoKey;
    this.tvKeySettingsTwoValue = tvKeySettingsTwoValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new {@link ItemKeySettingsTwoBinding} instance
   * from the provided {@link LayoutInflater}.
   *
   * @param inflater The {@link LayoutInflater}
   * used to inflate the layout.
   * @return A new {@link ItemKeySettingsTwoBinding} instance.
   */
  @NonNull
  public static ItemKeySettingsTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new {@link ItemKeySettingsTwoBinding} instance
   * from the provided {@link LayoutInflater}.
   *
   * @param inflater The {@link LayoutInflater}
   *     used to inflate the layout.
   * @param parent The parent {@link ViewGroup}
   *     to which the inflated view should be attached.
   * @param attachToParent Whether the inflated view should be attached to the parent.
   * @return A new {@link ItemKeySettingsTwoBinding} instance.
   */
  @NonNull
  public static ItemKeySettingsTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only supplies layout parameters. Attaching is done below, so
    // the method returns the item's root and not the parent.
    View root = inflater.inflate(R.layout.item_key_settings_two, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@link View} to a new {@link ItemKeySettingsTwoBinding}
   * instance.
   *
   * @param rootView The root {@link View} to bind.
   * @return A new {@link ItemKeySettingsTwoBinding} instance.
   */
  @NonNull
  public static ItemKeySettingsTwoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order. The first null breaks out with id naming that view, so only one
    // missing view is ever reported.
    missingId: {
      id = R.id.iv_key_settings_two_icon;
      // The result is cast to ImageView on assignment. Another view type under this id throws
      // ClassCastException rather than the missing-view error.
      ImageView ivKeySettingsTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivKeySettingsTwoIcon == null) {
        break missingId;
      }

      id = R.id.iv_key_settings_two_img;
      ImageView ivKeySettingsTwoImg = ViewBindings.findChildViewById(rootView, id);
      if (ivKeySettingsTwoImg == null) {
        break missingId;
      }

      id = R.id.tv_key_settings_two_key;
      TextView tvKeySettingsTwoKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKeySettingsTwoKey == null) {
        break missingId;
      }

      id = R.id.tv_key_settings_two_value;
      TextView tvKeySettingsTwoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKeySettingsTwoValue == null) {
        break missingId;
      }

      // The root cast comes after the lookups. A root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemKeySettingsTwoBinding((LinearLayout) rootView, ivKeySettingsTwoIcon,
          ivKeySettingsTwoImg, tvKeySettingsTwoKey, tvKeySettingsTwoValue);
    }
    // Reached only through a break. getResourceName gives the readable name of the missing id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
