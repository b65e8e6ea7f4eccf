/*
 * A NestedScrollView that stops claiming a touch gesture once the gesture has so far moved more
 * sideways than up or down. Travel is summed from ACTION_DOWN over each ACTION_MOVE; when the
 * horizontal total is larger, the view declines to intercept. All other cases go to
 * NestedScrollView's own logic.
 */
package com.ixnevo.earbuds.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Summed absolute travel since the last ACTION_DOWN, not net displacement: 10 px right then 10
     * px left counts as 20.
     */
    private float xDistance = 0, yDistance = 0, xLast = 0, yLast = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction is not masked, so only the plain down and move codes match; pointer events and
        // equal totals fall through to super.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                // mostly horizontal drags are left to the children
                if (xDistance > yDistance) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }
}
