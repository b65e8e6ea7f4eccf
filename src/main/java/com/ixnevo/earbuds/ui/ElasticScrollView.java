/*
 * dispatchTouchEvent sees every event reaching this view, so on a down it notes the starting Y and
 * stops any spring-back still running. onTouchEvent moves the first child by translationY, instead
 * of scrolling, while the content is at an edge or already displaced, and animates it back to 0 on
 * release. Every other move falls through to normal NestedScrollView scrolling.
 */
package com.ixnevo.earbuds.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view whose content can be pulled past its top or bottom edge by half the finger's travel
 * and springs back when released.
 */
public class ElasticScrollView extends NestedScrollView {
    private float lastY;

    public ElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            if (getChildCount() > 0) {
                getChildAt(0).animate().cancel();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                float offset = child.getTranslationY();
                boolean pullDown = dy > 0 && !canScrollVertically(-1);
                boolean pullUp = dy < 0 && !canScrollVertically(1);
                // Once the child is displaced, every move changes the offset by half the step, so
                // 40 px down at the top moves it 20. A step that would cross zero stops at 0, and
                // the rest of that step is dropped. Returning true keeps the scroll view from
                // scrolling as well.
                if (offset != 0 || pullDown || pullUp) {
                    float next = offset + dy / 2;
                    if ((offset > 0 && next < 0) || (offset < 0 && next > 0)) {
                        next = 0;
                    }
                    child.setTranslationY(next);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (child.getTranslationY() != 0) {
                    child.animate().translationY(0).setDuration(250).start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
