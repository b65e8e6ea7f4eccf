package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;

/**
 * ViewBinding implementation for the layout file item_key_settings_header.xml.
 * This class will provide a strong typed access to the views in the layout file.
 */
public final class ItemKeySettingsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvKeySettingsAction;

  /**
   * Private; only bind calls it, after the single lookup has succeeded.
   */
  private ItemKeySettingsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvKeySettingsAction) {
    this.rootView = rootView;
    this.tvKeySettingsAction = tvKeySettingsAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ItemKeySettingsHeaderBinding}.
   *
   * @param inflater The layout inflater to use.
   * @return The new instance of {@link ItemKeySettingsHeaderBinding}.
   */
  @NonNull
  public static ItemKeySettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ItemKeySettingsHeaderBinding}.
   *
   * @param inflater The layout inflater to use.
   * @param parent The parent view to attach the inflated view to.
   *
   * @param attachToParent Whether to attach the component to the parent view.
   * @return The new instance of {@link ItemKeySettingsHeaderBinding}.
   */
  @NonNull
  public static ItemKeySettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only supplies layout parameters. Attaching is done below so
    // that the inflated root is returned and bound.
    View root = inflater.inflate(R.layout.item_key_settings_header, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a new instance of {@link ItemKeySettingsHeaderBinding}.
   *
   * @param rootView The view to bind to.
   * @return The new instance of {@link ItemKeySettingsHeaderBinding}.
   */
  @NonNull
  public static ItemKeySettingsHeaderBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // There is only one lookup, so a break always reports tv_key_settings_action.
    missingId: {
      id = R.id.tv_key_settings_action;
      TextView tvKeySettingsAction = ViewBindings.findChildViewById(rootView, id);
      if (tvKeySettingsAction == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the child was
      // found.
      return new ItemKeySettingsHeaderBinding((LinearLayout) rootView, tvKeySettingsAction);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
