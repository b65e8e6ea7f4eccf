/*
 * Holds the single text view of an inflated problem type item under its RelativeLayout root. Every
 * inflate path ends in bind, which refuses to build the object if that text view is absent.
 */
package com.ixnevo.earbuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevo.earbuds.R;

public final class ItemProblemTypeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvProblemType;

    private ItemProblemTypeBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvProblemType) {
        this.rootView = rootView;
        this.tvProblemType = tvProblemType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProblemTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProblemTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below keeps attaching separate; a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_problem_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProblemTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set first, so the error below can name it if the lookup returns null.
            id = R.id.tv_problem_type;
            TextView tvProblemType = ViewBindings.findChildViewById(rootView, id);
            if (tvProblemType == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout makes this cast throw.
            return new ItemProblemTypeBinding((RelativeLayout) rootView, tvProblemType);
        }
        // The message names the missing id's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
