/*
 * Holds the views of an inflated theme tag item: a ConstraintLayout root, a tag text view and a
 * spacer view. Inflating always goes through bind, which fails fast with the name of the first
 * required child it cannot find.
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

public final class ItemPopupWindowThemeTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvThemeTag;

    @NonNull
    public final View viewInterval;

    private ItemPopupWindowThemeTagBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvThemeTag,
            @NonNull View viewInterval) {
        this.rootView = rootView;
        this.tvThemeTag = tvThemeTag;
        this.viewInterval = viewInterval;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPopupWindowThemeTagBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopupWindowThemeTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens manually below instead of inside inflate, so the parent is used only
        // for layout params here. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_popup_window_theme_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPopupWindowThemeTagBinding bind(@NonNull View rootView) {
        int id;
        // Both children are searched in order and id tracks the current one, so a break leaves the
        // first missing id behind.
        missingId: {
            id = R.id.tv_theme_tag;
            TextView tvThemeTag = ViewBindings.findChildViewById(rootView, id);
            if (tvThemeTag == null) {
                break missingId;
            }

            id = R.id.view_interval;
            View viewInterval = ViewBindings.findChildViewById(rootView, id);
            if (viewInterval == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws.
            return new ItemPopupWindowThemeTagBinding((ConstraintLayout) rootView, tvThemeTag,
                    viewInterval);
        }
        // The exception text includes the resource name of the id that was not found, which speeds
        // up tracing a layout mismatch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
