/*
 * Converts a dp gap to px once and puts it above every item but the first.
 */
package com.ixnevo.earbuds.utils.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of space dp between the items of a vertical list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(Context context, int spaceDp) {
        // For example, 8 dp at density 2.75 rounds to 22 px.
        this.space = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 and views with NO_POSITION (-1) get no top offset.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = space;
    }
}
