/*
 * Holds typed references to the views of the home bottom layout: the root ConstraintLayout, three
 * ConstraintLayout buttons, two text views, a background image and a title. inflate turns the
 * layout resource into views and hands the root to bind. bind looks up each child by id in a fixed
 * order and builds the binding only if all seven are found. Callers then reach the views through
 * the public final fields and getRoot.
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

public final class LayoutHomeBottomOneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout btnButton;

    @NonNull
    public final ConstraintLayout btnEq;

    @NonNull
    public final ConstraintLayout btnSet;

    @NonNull
    public final TextView clKey;

    @NonNull
    public final TextView clSetting;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final TextView tvTitle;

    private LayoutHomeBottomOneBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout btnButton, @NonNull ConstraintLayout btnEq,
            @NonNull ConstraintLayout btnSet, @NonNull TextView clKey, @NonNull TextView clSetting,
            @NonNull ImageView ivBg, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnButton = btnButton;
        this.btnEq = btnEq;
        this.btnSet = btnSet;
        this.clKey = clKey;
        this.clSetting = clSetting;
        this.ivBg = ivBg;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeBottomOneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container's layout parameters apply and the root stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeBottomOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, which keeps the result the layout's own root
        // rather than the parent. Attaching happens through addView instead, so attachToParent
        // true with a null parent throws there.
        View root = inflater.inflate(R.layout.layout_home_bottom_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeBottomOneBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. id is assigned
        // before each lookup so that, after a break, it still names the view that was missing and
        // the later views are not searched.
        missingId: {
            id = R.id.btn_button;
            ConstraintLayout btnButton = ViewBindings.findChildViewById(rootView, id);
            if (btnButton == null) {
                break missingId;
            }

            id = R.id.btn_eq;
            ConstraintLayout btnEq = ViewBindings.findChildViewById(rootView, id);
            if (btnEq == null) {
                break missingId;
            }

            id = R.id.btn_set;
            ConstraintLayout btnSet = ViewBindings.findChildViewById(rootView, id);
            if (btnSet == null) {
                break missingId;
            }

            id = R.id.cl_key;
            TextView clKey = ViewBindings.findChildViewById(rootView, id);
            if (clKey == null) {
                break missingId;
            }

            id = R.id.cl_setting;
            TextView clSetting = ViewBindings.findChildViewById(rootView, id);
            if (clSetting == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a view whose root is another type
            // throws ClassCastException.
            return new LayoutHomeBottomOneBinding((ConstraintLayout) rootView, btnButton, btnEq,
                    btnSet, clKey, clSetting, ivBg, tvTitle);
        }
        // For example, if btn_eq is absent, id still holds R.id.btn_eq and the exception message
        // ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
