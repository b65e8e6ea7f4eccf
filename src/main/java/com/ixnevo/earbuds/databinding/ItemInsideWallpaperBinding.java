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
import com.ixnevo.earbuds.ui.custormview.RoundCornerImageView;

/**
 * ViewBinding implementation for the layout file item_inside_wallpaper.xml.
 *
 * This class provides access to the views in the layout file.
 */
public final class ItemInsideWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemWallpaper;

  @NonNull
  public final RoundCornerImageView ivItemWallpaperImg;

  @NonNull
  public final TextView tvItemWallpaperBtn;

  @NonNull
  public final TextView tvItemWallpaperName;

  @NonNull
  public final TextView tvItemWallpaperTitle;

  /**
   * Private; only bind calls it. rootView and clItemWallpaper receive the same object.
   */
  private ItemInsideWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemWallpaper, @NonNull RoundCornerImageView ivItemWallpaperImg,
      @NonNull TextView tvItemWallpaperBtn, @NonNull TextView tvItemWallpaperName,
      @NonNull TextView tvItemWallpaperTitle) {
    this.rootView = rootView;
    this.clItemWallpaper = clItemWallpaper;
    this.ivItemWallpaperImg = ivItemWallpaperImg;
    this.tvItemWallpaperBtn = tvItemWallpaperBtn;
    this.tvItemWallpaperName = tvItemWallpaperName;
    this.tvItemWallpaperTitle = tvItemWallpaperTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate the layout file item_inside_wallpaper.xml and return an instance of ItemInsideWallpaperBinding.
   *
   * @param inflater The layout inflater to inflate the layout file.
   * @return An instance of ItemInsideWallpaperBinding.
   */

  @NonNull
  public static ItemInsideWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the layout file item_inside_wallpaper.xml and return an instance of ItemInsideWallpaperBinding.
   *
   * @param inflater The layout inflater to inflate the layout file.
   * @param parent The parent view group that the view will be attached to.
   * @param attachToParent Whether the inflated view should be attached to the parent view.
   * @return An instance of ItemInsideWallpaperBinding.
   */
  @NonNull
  public static ItemInsideWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only supplies layout parameters here. The inflated root is
    // attached below, if at all, so it is always what gets bound.
    View root = inflater.inflate(R.layout.item_inside_wallpaper, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a root view to an instance of ItemInsideWallpaperBinding.
   *
   * @param rootView The root view of the layout.
   * @return An instance of ItemInsideWallpaperBinding.
   */

  @NonNull
  public static ItemInsideWallpaperBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order. On the first null, id still names that view and the remaining
    // lookups are skipped.
    missingId: {
      // The root doubles as clItemWallpaper, so its type is checked here before any child. A
      // non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout clItemWallpaper = (ConstraintLayout) rootView;

      id = R.id.iv_item_wallpaper_img;
      // The result is cast to RoundCornerImageView on assignment. A plain ImageView or other view
      // under this id throws ClassCastException.
      RoundCornerImageView ivItemWallpaperImg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemWallpaperImg == null) {
        break missingId;
      }

      id = R.id.tv_item_wallpaper_btn;
      TextView tvItemWallpaperBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWallpaperBtn == null) {
        break missingId;
      }

      id = R.id.tv_item_wallpaper_name;
      TextView tvItemWallpaperName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWallpaperName == null) {
        break missingId;
      }

      id = R.id.tv_item_wallpaper_title;
      TextView tvItemWallpaperTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemWallpaperTitle == null) {
        break missingId;
      }

      // clItemWallpaper and rootView are the same object passed twice.
      return new ItemInsideWallpaperBinding((ConstraintLayout) rootView, clItemWallpaper,
          ivItemWallpaperImg, tvItemWallpaperBtn, tvItemWallpaperName, tvItemWallpaperTitle);
    }
    // Reached only through a break. The message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
