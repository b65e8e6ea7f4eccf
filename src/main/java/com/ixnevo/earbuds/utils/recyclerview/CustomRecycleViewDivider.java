/*
 * Reserves a strip of dividerSize px after each item in getItemOffsets and paints it in onDraw,
 * with the same hasDivider test in both so space and paint match. HORIZONTAL puts the strip under
 * an item across the list's padded width; any other orientation puts it to the right of an item
 * across the padded height.
 */
package com.ixnevo.earbuds.utils.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A coloured line between list items: HORIZONTAL draws lines across (under each row),
 * VERTICAL draws lines down (beside each column). drawLast also draws one after the last item.
 */
public class CustomRecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int dividerSize;
    private final boolean drawLast;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomRecycleViewDivider(Context context, int orientation, int dividerSize, int dividerColor, boolean drawLast) {
        this.orientation = orientation;
        // At least 1 px, so a zero or negative size still leaves a visible line.
        this.dividerSize = Math.max(dividerSize, 1);
        this.drawLast = drawLast;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasDivider(parent, view)) return;
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // The strip starts past the child's bottom margin, which is where the reserved
                // offset lies; the vertical case does the same with the right margin.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerSize, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerSize, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    private boolean hasDivider(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return false;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Without drawLast the last adapter item gets none: with 5 items, positions 0 to 3 get a
        // divider and 4 does not. With no adapter every item gets one; views with NO_POSITION
        // never do.
        return drawLast || adapter == null || position < adapter.getItemCount() - 1;
    }
}
