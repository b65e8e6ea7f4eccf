/*
 * Wraps the dialog_text_size layout with view binding. inflate builds the view tree and then hands
 * the root to bind, which looks up the indicator, the tab layout and the title beneath it and
 * stores them in a final, immutable instance. Lookups run in a fixed order and stop at the first
 * view that is absent, whose resource name is then reported in a NullPointerException.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.utils.IndicatorView;
import com.google.android.material.tabs.TabLayout;

public final class DialogTextSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView main2Indicator;

  @NonNull
  public final TabLayout tbWallpaperHeader;

  @NonNull
  public final TextView tvTitle;

  private DialogTextSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView main2Indicator, @NonNull TabLayout tbWallpaperHeader,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.main2Indicator = main2Indicator;
    this.tbWallpaperHeader = tbWallpaperHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, though a non-null parent still
    // supplies layout params. Attaching is done next by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_text_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextSizeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so breaking out of this block leaves it holding the
    // first id that was not found. findChildViewById searches only the root's descendants and
    // never the root itself.
    missingId: {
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

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new DialogTextSizeBinding((ConstraintLayout) rootView, main2Indicator,
          tbWallpaperHeader, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
