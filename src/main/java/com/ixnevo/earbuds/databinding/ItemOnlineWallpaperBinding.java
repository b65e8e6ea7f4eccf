/*
 * Holds the views of an inflated wallpaper item layout in fields: a ConstraintLayout root, a
 * rounded image view and a title text view. Both inflate overloads end in bind, which confirms
 * that each required child exists before the object is built.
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
import com.ixnevo.earbuds.ui.custormview.RoundCornerImageView;

public final class ItemOnlineWallpaperBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundCornerImageView ivItemWallpaperImg;

    @NonNull
    public final TextView tvItemWallpaperTitle;

    private ItemOnlineWallpaperBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundCornerImageView ivItemWallpaperImg,
            @NonNull TextView tvItemWallpaperTitle) {
        this.rootView = rootView;
        this.ivItemWallpaperImg = ivItemWallpaperImg;
        this.tvItemWallpaperTitle = tvItemWallpaperTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnlineWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnlineWallpaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done separately below. A true
        // attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.item_online_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnlineWallpaperBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the first child that was not
        // found.
        missingId: {
            id = R.id.iv_item_wallpaper_img;
            RoundCornerImageView ivItemWallpaperImg = ViewBindings.findChildViewById(rootView, id);
            if (ivItemWallpaperImg == null) {
                break missingId;
            }

            id = R.id.tv_item_wallpaper_title;
            TextView tvItemWallpaperTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemWallpaperTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a ConstraintLayout.
            return new ItemOnlineWallpaperBinding((ConstraintLayout) rootView, ivItemWallpaperImg,
                    tvItemWallpaperTitle);
        }
        // The message carries the resource name of the missing id, for example the title's id when
        // only the image was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
