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
 * ViewBinding implementation for the layout file item_key_settings_apple.xml.
 *
 * <p>This class provides a strongly-typed access to all views with an ID in the layout file.
 */
public final class ItemKeySettingsAppleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivKeySettingsTwoIcon;

  @NonNull
  public final ImageView ivKeySettingsTwoImg;

  @NonNull
  public final TextView tvKeySettingsTwoKey;

  @NonNull
  public final TextView tvKeySettingsTwoValue;

  @NonNull
  public final View viewLine;

  /**
   * Private; only bind calls it, after all five lookups have succeeded.
   */
  private ItemKeySettingsAppleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivKeySettingsTwoIcon, @NonNull ImageView ivKeySettingsTwoImg,
      @NonNull TextView tvKeySettingsTwoKey, @NonNull TextView tvKeySettingsTwoValue,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivKeySettingsTwoIcon = ivKeySettingsTwoIcon;
    this.ivKeySettingsTwoImg = ivKeySettingsTwoImg;
    this.tvKeySettingsTwoKey = tvKeySettingsTwoKey;
    this.tvKeySettingsTwoValue = tvKeySettingsTwoValue;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ItemKeySettingsAppleBinding}.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A new instance of {@link ItemKeySettingsAppleBinding}.
   */
  @NonNull
  public static ItemKeySettingsAppleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ItemKeySettingsAppleBinding}.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent ViewGroup that this view will be attached to.
   * @param attachToParent Whether to attach this view to the parent.
   * @return A new instance of {@link ItemKeySettingsAppleBinding}.
   */
  @NonNull
  public static ItemKeySettingsAppleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only supplies layout parameters here. Attaching happens
    // below, so the item's own root is what gets bound.
    View root = inflater.inflate(R.layout.item_key_settings_apple, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views in the layout file to a new instance of {@link ItemKeySettingsAppleBinding}.
   *
   * @param rootView The root view of the layout file.
   * @return A new instance of {@link ItemKeySettingsAppleBinding}.
   */
  @NonNull
  public static ItemKeySettingsAppleBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // The ids and their order match ItemKeySettingsTwoBinding, plus view_line at the end. On the
    // first null, id keeps that view's id and later lookups are skipped.
    missingId: {
      id = R.id.iv_key_settings_two_icon;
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

      id = R.id.view_line;
      // viewLine is typed as plain View, so a view of any type under this id is accepted. Only its
      // absence breaks out.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast comes after the lookups. A root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemKeySettingsAppleBinding((LinearLayout) rootView, ivKeySettingsTwoIcon,
          ivKeySettingsTwoImg, tvKeySettingsTwoKey, tvKeySettingsTwoValue, viewLine);
    }
    // Reached only through a break. The message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
