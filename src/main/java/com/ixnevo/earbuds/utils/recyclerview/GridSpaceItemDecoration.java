/*
 * Splits columnSpacing between the left and right offsets of each item by its column, and adds
 * rowSpacing above every item past the first row.
 */
package com.ixnevo.earbuds.utils.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Gaps (in px) between the columns and rows of a grid or staggered grid of spanCount columns.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int columnSpacing;
    private final int rowSpacing;

    public GridSpaceItemDecoration(int spanCount, int columnSpacing, int rowSpacing) {
        this.spanCount = spanCount;
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int column;
        Object params = view.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) params).getSpanIndex();
        } else if (params instanceof GridLayoutManager.LayoutParams) {
            column = ((GridLayoutManager.LayoutParams) params).getSpanIndex();
        } else {
            column = -1;
        }
        // The layout params' span index is -1 until the layout manager has assigned it, and then
        // the column falls back to position % spanCount.
        if (column < 0) column = position % spanCount;
        // With spanCount 3 and columnSpacing 30, columns 0, 1 and 2 get left/right offsets of
        // 0/20, 10/10 and 20/0, so each item loses 20 px and all keep equal widths.
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        // Positions 0 to spanCount - 1 are treated as the first row.
        if (position >= spanCount) outRect.top = rowSpacing;
    }
}
