/*
 * Decides, for each touch gesture, whether the parent may take it over. On down the view claims
 * the gesture. On each move it compares the horizontal and vertical distance from the start point
 * and keeps the gesture only if it can still scroll in the dominant direction. On up or cancel it
 * releases the claim.
 */
package com.ixnevo.earbuds.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView inside a ViewPager2 page: it keeps a drag while it can still scroll that way and
 * leaves it to the pager otherwise.
 */
public class ViewPager2RecycleView extends RecyclerView {
    private float startX;
    private float startY;

    public ViewPager2RecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Claiming on down stops the parent from intercepting before the drag direction is
                // known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - startX;
                float dy = ev.getY() - startY;
                boolean canScroll;
                if (Math.abs(dx) > Math.abs(dy)) {
                    // A drag to the right (dx > 0) checks whether the content can scroll back,
                    // direction -1; for example dx = 30, dy = 10 calls canScrollHorizontally(-1).
                    canScroll = canScrollHorizontally(dx > 0 ? -1 : 1);
                } else {
                    canScroll = canScrollVertically(dy > 0 ? -1 : 1);
                }
                // false releases the claim, so the parent may intercept the rest of the gesture.
                getParent().requestDisallowInterceptTouchEvent(canScroll);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
