/*
 * Binds the dialog_speed layout's switch, IndicatorView, TabLayout and two texts to typed fields
 * over a ConstraintLayout root. inflate creates the tree, detached or added to a parent, and
 * passes it to bind, which locates all five children by id in order. Any absent child aborts
 * construction with an exception naming its resource, so a returned binding has every field set.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.utils.IndicatorView;
import com.google.android.material.tabs.TabLayout;

public final class DialogSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch loopSwitch;

  /**
   * A view of this app's own IndicatorView type, looked up and cast by type in the same way as the
   * platform widgets.
   */
  @NonNull
  public final IndicatorView main2Indicator;

  @NonNull
  public final TabLayout tbWallpaperHeader;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a TextView, so the view with id viewline in the layout must be a TextView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView viewline;

  private DialogSpeedBinding(@NonNull ConstraintLayout rootView, @NonNull Switch loopSwitch,
      @NonNull IndicatorView main2Indicator, @NonNull TabLayout tbWallpaperHeader,
      @NonNull TextView tvTitle, @NonNull TextView viewline) {
    this.rootView = rootView;
    this.loopSwitch = loopSwitch;
    this.main2Indicator = main2Indicator;
    this.tbWallpaperHeader = tbWallpaperHeader;
    this.tvTitle = tvTitle;
    this.viewline = viewline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent contributes only layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Example: if main2_indicator is missing, loop_switch is found, id becomes
    // R.id.main2_indicator, the break fires, and the remaining three lookups are skipped, so the
    // message names main2_indicator.
    missingId: {
      id = R.id.loop_switch;
      Switch loopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loopSwitch == null) {
        break missingId;
      }

      id = R.id.main2_indicator;
      IndicatorView main2Indicator = ViewBindings.findChildViewById(rootView, id);
      if (main2Indicator == null) {
        break missingId;
      }

      id = R.id.tb_wallpaper_header;
      TabLayout tbWallpaperHeader = ViewBindings.findChildViewById(rootView, id);
      if (tbWallpaperHeader == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewline;
      TextView viewline = ViewBindings.findChildViewById(rootView, id);
      if (viewline == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new DialogSpeedBinding((ConstraintLayout) rootView, loopSwitch, main2Indicator,
          tbWallpaperHeader, tvTitle, viewline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
