/*
 * Holds the eight views of an inflated record list item in fields under its ConstraintLayout root:
 * two icons, five text views and a divider line view. Both inflate overloads funnel into bind,
 * which looks up each child in a fixed order and builds the object only when all are present. If
 * any child is absent, bind throws a NullPointerException naming the first missing id.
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

public final class ItemRecordListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivRecordLocation;

    @NonNull
    public final ImageView ivRecordTime;

    @NonNull
    public final TextView tvRecordContent;

    @NonNull
    public final TextView tvRecordDate;

    @NonNull
    public final TextView tvRecordDuration;

    @NonNull
    public final TextView tvRecordLocation;

    @NonNull
    public final TextView tvRecordTitle;

    @NonNull
    public final View viewRecordLine;

    /**
     * Every argument is already confirmed non-null by bind, which is the only caller shown.
     */
    private ItemRecordListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivRecordLocation,
            @NonNull ImageView ivRecordTime,
            @NonNull TextView tvRecordContent,
            @NonNull TextView tvRecordDate,
            @NonNull TextView tvRecordDuration,
            @NonNull TextView tvRecordLocation,
            @NonNull TextView tvRecordTitle,
            @NonNull View viewRecordLine) {
        this.rootView = rootView;
        this.ivRecordLocation = ivRecordLocation;
        this.ivRecordTime = ivRecordTime;
        this.tvRecordContent = tvRecordContent;
        this.tvRecordDate = tvRecordDate;
        this.tvRecordDuration = tvRecordDuration;
        this.tvRecordLocation = tvRecordLocation;
        this.tvRecordTitle = tvRecordTitle;
        this.viewRecordLine = viewRecordLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no container layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecordListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the addView below attaches the root when
        // requested, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_record_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecordListBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error path, with id still
        // holding the id that failed.
        missingId: {
            id = R.id.iv_record_location;
            ImageView ivRecordLocation = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordLocation == null) {
                break missingId;
            }

            id = R.id.iv_record_time;
            ImageView ivRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordTime == null) {
                break missingId;
            }

            // The lookups follow the order of the fields rather than the layout. If both the date
            // and the title views were missing, the date id would be reported, because it is
            // checked first.
            id = R.id.tv_record_content;
            TextView tvRecordContent = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordContent == null) {
                break missingId;
            }

            id = R.id.tv_record_date;
            TextView tvRecordDate = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordDate == null) {
                break missingId;
            }

            id = R.id.tv_record_duration;
            TextView tvRecordDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordDuration == null) {
                break missingId;
            }

            id = R.id.tv_record_location;
            TextView tvRecordLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordLocation == null) {
                break missingId;
            }

            id = R.id.tv_record_title;
            TextView tvRecordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTitle == null) {
                break missingId;
            }

            // The divider is looked up as a plain View, so any view type carrying this id passes.
            id = R.id.view_record_line;
            View viewRecordLine = ViewBindings.findChildViewById(rootView, id);
            if (viewRecordLine == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded. The cast still throws if the root is
            // not a ConstraintLayout.
            return new ItemRecordListBinding((ConstraintLayout) rootView, ivRecordLocation,
                    ivRecordTime, tvRecordContent, tvRecordDate, tvRecordDuration, tvRecordLocation,
                    tvRecordTitle, viewRecordLine);
        }
        // The resource name of the failing id is put in the exception text so a layout mismatch
        // can be traced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
