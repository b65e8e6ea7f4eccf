/*
 * Binds the item_local_wallpaper layout: a ConstraintLayout root holding a delete icon, a rounded
 * image and three text views. inflate builds the view tree unattached and passes its root to bind.
 * bind resolves each required child by id in a fixed order, then either builds the holder with all
 * references or throws naming the first absent child. The holder only keeps references and sets
 * nothing on the views.
 */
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
import com.ixnevo.earbuds.ui.custormview.RoundCornerImageView;

public final class ItemLocalWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemWallpaper;

  @NonNull
  public final ImageView ivItemWallpaperDelete;

  @NonNull
  public final RoundCornerImageView ivItemWallpaperImg;

  @NonNull
  public final TextView tvItemWallpaperBtn;

  @NonNull
  public final TextView tvItemWallpaperName;

  @NonNull
  public final TextView tvItemWallpaperTitle;

  private ItemLocalWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemWallpaper, @NonNull ImageView ivItemWallpaperDelete,
      @NonNull RoundCornerImageView ivItemWallpaperImg, @NonNull TextView tvItemWallpaperBtn,
      @NonNull TextView tvItemWallpaperName, @NonNull TextView tvItemWallpaperTitle) {
    this.rootView = rootView;
    this.clItemWallpaper = clItemWallpaper;
    this.ivItemWallpaperDelete = ivItemWallpaperDelete;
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

  @NonNull
  public static ItemLocalWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root for bind. When attaching is
    // requested it is done by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_local_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalWallpaperBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be reported by name.
    int id;
    missingId: {
      // No id is recorded for this step, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the named missing-view error.
      ConstraintLayout clItemWallpaper = (ConstraintLayout) rootView;

      // Lookups stop at the first null. If iv_item_wallpaper_img and tv_item_wallpaper_name were
      // both absent, only iv_item_wallpaper_img would be reported, because it is checked earlier.
      id = R.id.iv_item_wallpaper_delete;
      // findChildViewById searches the root's descendants and the result is typed by this
      // assignment. A view with this id but another class throws ClassCastException here.
      ImageView ivItemWallpaperDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivItemWallpaperDelete == null) {
        break missingId;
      }

      id = R.id.iv_item_wallpaper_img;
      // Must be a RoundCornerImageView from the app's custom view package; a plain ImageView with
      // this id fails at this assignment.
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

      // Reached only when all five lookups succeed; the constructor stores the references without
      // touching the views.
      return new ItemLocalWallpaperBinding((ConstraintLayout) rootView, clItemWallpaper,
          ivItemWallpaperDelete, ivItemWallpaperImg, tvItemWallpaperBtn, tvItemWallpaperName,
          tvItemWallpaperTitle);
    }
    // Reached only through a break, so id still holds the child that was not found, e.g.
    // "com.ixnevo.earbuds:id/tv_item_wallpaper_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
