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
 * <p>Generated class for individual view bindings defined in the 'layout/'
 * folder.</p>
 *
 * <p>This class provides Java access to view references and reduces the work
 * required for associating Class resources with the correct View IDs.</p>
 *
 * <p>Values (resources) are supplied when the layout is inflated.</p>
 */
public final class ItemFuncSettingsBinding implements ViewBinding {
  /**
   * Root of item_func_settings. The check icon, text and divider line are all required.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFuncSettingsCheck;

  @NonNull
  public final TextView tvFuncSettingsFunc;

  /**
   * Typed as plain View, so any widget type may carry view_func_settings_line without a cast
   * failure.
   */
  @NonNull
  public final View viewFuncSettingsLine;

  private ItemFuncSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFuncSettingsCheck, @NonNull TextView tvFuncSettingsFunc,
      @NonNull View viewFuncSettingsLine) {
    this.rootView = rootView;
    this.ivFuncSettingsCheck = ivFuncSettingsCheck;
    this.tvFuncSettingsFunc = tvFuncSettingsFunc;
    this.viewFuncSettingsLine = viewFuncSettingsLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFuncSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFuncSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. Attaching is done by addView below so the returned
    // root is always this layout.
    View root = inflater.inflate(R.layout.item_func_settings, parent, false);
    // A null parent here with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFuncSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the ID being looked up, so the first missing view of the three is the one named
    // in the exception.
    missingId: {
      id = R.id.iv_func_settings_check;
      ImageView ivFuncSettingsCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivFuncSettingsCheck == null) {
        break missingId;
      }

      id = R.id.tv_func_settings_func;
      TextView tvFuncSettingsFunc = ViewBindings.findChildViewById(rootView, id);
      if (tvFuncSettingsFunc == null) {
        break missingId;
      }

      id = R.id.view_func_settings_line;
      // This lookup accepts any View type, so it can fail only by absence, never by a
      // ClassCastException.
      View viewFuncSettingsLine = ViewBindings.findChildViewById(rootView, id);
      if (viewFuncSettingsLine == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new ItemFuncSettingsBinding((LinearLayout) rootView, ivFuncSettingsCheck,
          tvFuncSettingsFunc, viewFuncSettingsLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
