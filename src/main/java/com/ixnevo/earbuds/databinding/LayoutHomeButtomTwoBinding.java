/*
 * Gives direct access to the views of the second home layout: two RelativeLayout buttons, two
 * images and a title. It either inflates that layout or takes an existing root, and resolves each
 * child id once. bind checks the five ids in order and stops at the first absent one, reporting it
 * by resource name. Otherwise it wraps the root, cast to ConstraintLayout, together with the five
 * views.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;

public final class LayoutHomeButtomTwoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout btnButton;

    @NonNull
    public final RelativeLayout btnEq;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvTitle;

    private LayoutHomeButtomTwoBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout btnButton, @NonNull RelativeLayout btnEq,
            @NonNull ImageView ivBg, @NonNull ImageView ivImg, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnButton = btnButton;
        this.btnEq = btnEq;
        this.ivBg = ivBg;
        this.ivImg = ivImg;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeButtomTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeButtomTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater and calling addView separately keeps root as the inflated
        // layout root. A true attachToParent with a null parent fails in addView.
        View root = inflater.inflate(R.layout.layout_home_buttom_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeButtomTwoBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each findChildViewById call, so a break leaves it holding the first
        // id not found. Lookups after that one are skipped.
        missingId: {
            id = R.id.btn_button;
            RelativeLayout btnButton = ViewBindings.findChildViewById(rootView, id);
            if (btnButton == null) {
                break missingId;
            }

            id = R.id.btn_eq;
            RelativeLayout btnEq = ViewBindings.findChildViewById(rootView, id);
            if (btnEq == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed, and the root must be a ConstraintLayout
            // for the cast to pass.
            return new LayoutHomeButtomTwoBinding((ConstraintLayout) rootView, btnButton, btnEq,
                    ivBg, ivImg, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException carrying the resource name. A layout
        // without iv_img, for instance, puts that id's full name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
