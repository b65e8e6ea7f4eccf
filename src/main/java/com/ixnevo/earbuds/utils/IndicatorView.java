/*
 * Draws a padded track with evenly spaced dots, the thumb sitting on the selected dot or, during a
 * drag, under the finger. Every geometry helper recomputes from the current width, padding, dot
 * count and thumb size, so drawing and touch handling agree on where each dot lies. A press near
 * the thumb starts a drag that snaps to the nearest dot on lift; a short tap elsewhere selects the
 * dot nearest the lift point. A cancelled gesture leaves the selection unchanged.
 */
package com.ixnevo.earbuds.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A row of dots on a line, one per colour given, with a thumb on the selected dot. Tapping a dot
 * selects it (OnDotClickListener); dragging the thumb reports its progress and snaps to the
 * nearest dot on release (OnIndicatorSeekListener).
 */
public class IndicatorView extends View {
    private static final int TRACK_COLOR = 0xFFDDDDDD;

    private int[] colors = {Color.GRAY};
    private int indicatorPos;
    private boolean changeLineColor = true;
    private Bitmap icon;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private final float dotRadius;
    private final float thumbRadius;
    /**
     * A lift within this many px of the press point counts as a tap.
     */
    private final int touchSlop;
    /**
     * While dragging, thumbX (kept inside the track) replaces the selected dot's x as the thumb's
     * place.
     */
    private boolean dragging;
    private float thumbX;
    private float downX;
    private OnDotClickListener onDotClickListener;
    private OnIndicatorSeekListener onIndicatorSeekListener;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Line, dot and thumb sizes are 2, 4 and 10 dp, turned into px once here.
        float density = getResources().getDisplayMetrics().density;
        lineHeight = 2 * density;
        dotRadius = 4 * density;
        thumbRadius = 10 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** One colour per dot, so also the number of dots. */
    public void setIndicatorColor(int... colors) {
        if (colors == null || colors.length == 0) return;
        // Copied, so later edits to the caller's array don't reach the view; the selection is
        // pulled into range, e.g. position 4 with three colours becomes 2.
        this.colors = colors.clone();
        indicatorPos = Math.min(indicatorPos, colors.length - 1);
        invalidate();
    }

    public void setIndicatorPos(int pos) {
        // Clamped, e.g. -1 gives 0, so colors[indicatorPos] in onDraw stays inside the array.
        indicatorPos = Math.max(0, Math.min(pos, colors.length - 1));
        invalidate();
    }

    /** Whether the line up to the thumb takes the selected dot's colour (else the first dot's). */
    public void changeLineColorWhileSwitch(boolean change) {
        changeLineColor = change;
        invalidate();
    }

    /** The thumb's picture; without one the thumb is a circle in the selected dot's colour. */
    public void setDrawBitmapIcon(Bitmap bitmap) {
        icon = bitmap;
        // A new layout is needed, not just a redraw, because the icon's size sets the measured
        // height and the track's insets.
        requestLayout();
        invalidate();
    }

    public void setOnDotClickListener(OnDotClickListener listener) {
        onDotClickListener = listener;
    }

    public void setOnIndicatorSeekListener(OnIndicatorSeekListener listener) {
        onIndicatorSeekListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float content = Math.max(2 * halfThumbWidth(), 2 * dotRadius);
        if (icon != null) content = Math.max(content, icon.getHeight());
        // Height fits the thumb, a dot or the icon, whichever is largest, plus vertical padding;
        // under wrap_content resolveSize gives the width only the suggested minimum.
        int height = (int) Math.ceil(content) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float start = startX();
        float end = endX();
        float thumb = dragging ? thumbX : dotX(indicatorPos);
        int current = colors[indicatorPos];

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(TRACK_COLOR);
        canvas.drawRect(start, cy - lineHeight / 2, end, cy + lineHeight / 2, paint);
        paint.setColor(changeLineColor ? current : colors[0]);
        canvas.drawRect(start, cy - lineHeight / 2, thumb, cy + lineHeight / 2, paint);
        for (int i = 0; i < colors.length; i++) {
            float x = dotX(i);
            // Dots up to the thumb keep their own colour, later ones take the track's grey.
            paint.setColor(x <= thumb ? colors[i] : TRACK_COLOR);
            canvas.drawCircle(x, cy, dotRadius, paint);
        }
        if (icon != null) {
            canvas.drawBitmap(icon, thumb - icon.getWidth() / 2f, cy - icon.getHeight() / 2f, null);
        } else {
            paint.setColor(current);
            canvas.drawCircle(thumb, cy, thumbRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                // A drag starts only within 1.5 thumb half-widths of the selected dot (15 dp each
                // side for the plain circle); other presses are still consumed so their lift can
                // count as a tap.
                if (Math.abs(x - dotX(indicatorPos)) <= halfThumbWidth() * 1.5f) {
                    dragging = true;
                    thumbX = clamp(x);
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    if (onIndicatorSeekListener != null) onIndicatorSeekListener.onStartTrackingTouch(this);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    thumbX = clamp(x);
                    invalidate();
                    if (onIndicatorSeekListener != null) {
                        // With five dots on a track from 20 to 420 px, x = 270 gives progress
                        // round(250 × 100 / 400) = 63 and dotPos round(2.5) = 3.
                        onIndicatorSeekListener.onSeekChange(this, progress(thumbX), nearestDot(thumbX));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    indicatorPos = nearestDot(thumbX);
                    invalidate();
                    if (onIndicatorSeekListener != null) onIndicatorSeekListener.onSopTrackingTouch(this, indicatorPos);
                } else if (Math.abs(x - downX) < touchSlop) {
                    indicatorPos = nearestDot(clamp(x));
                    invalidate();
                    performClick();
                    if (onDotClickListener != null) onDotClickListener.onDotClickChange(this, indicatorPos);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // No listener hears a cancel; indicatorPos is untouched, so the thumb returns
                    // to its dot.
                    dragging = false;
                    invalidate();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private float halfThumbWidth() {
        return icon != null ? icon.getWidth() / 2f : thumbRadius;
    }

    private float startX() {
        // Inset by the larger of the thumb's half width and the dot radius, so neither is clipped
        // at the sides.
        return getPaddingLeft() + Math.max(halfThumbWidth(), dotRadius);
    }

    private float endX() {
        // Never left of startX: a view too narrow for its insets gets a zero-length track, not a
        // reversed one.
        return Math.max(startX(), getWidth() - getPaddingRight() - Math.max(halfThumbWidth(), dotRadius));
    }

    private float dotX(int i) {
        if (colors.length == 1) return startX();
        // Same track, five dots: dot 2 sits at 20 + 400 × 2 / 4 = 220.
        return startX() + (endX() - startX()) * i / (colors.length - 1);
    }

    private float clamp(float x) {
        return Math.max(startX(), Math.min(x, endX()));
    }

    private int progress(float x) {
        float length = endX() - startX();
        return length <= 0 ? 0 : Math.round((x - startX()) * 100 / length);
    }

    private int nearestDot(float x) {
        if (colors.length == 1) return 0;
        float step = (endX() - startX()) / (colors.length - 1);
        if (step <= 0) return 0;
        return Math.max(0, Math.min(Math.round((x - startX()) / step), colors.length - 1));
    }

    public interface OnDotClickListener {
        void onDotClickChange(View v, int position);
    }

    public interface OnIndicatorSeekListener {
        void onStartTrackingTouch(IndicatorView indicatorView);

        /** progress runs from 0 at the first dot to 100 at the last. */
        void onSeekChange(IndicatorView indicatorView, int progress, int dotPos);

        void onSopTrackingTouch(IndicatorView indicatorView, int dotPos);
    }
}
