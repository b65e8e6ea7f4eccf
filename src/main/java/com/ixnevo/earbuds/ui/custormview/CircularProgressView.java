/*
 * The setters clamp or store the progress, stroke widths and start angle, then request a redraw.
 * onDraw fits a square ring into the padded area and paints the back ring first, then the progress
 * arc on top of it.
 */
package com.ixnevo.earbuds.ui.custormview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress from 0 to 100: a grey back ring and a coloured arc drawn clockwise from the start
 * angle (canvas degrees, 0 = 3 o'clock; default -90, the top).
 */
public class CircularProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Round caps extend each end of the arc by half the stroke width beyond its nominal sweep.
     */
    private final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int startLocation = -90;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both rings start with a 5 dp stroke; the width setters take raw pixels and replace it.
        float width = 5 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(width);
        backPaint.setColor(0xFFE5E5E5);
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setStrokeWidth(width);
        progPaint.setColor(0xFF4CC9DF);
    }

    public void setProgress(int progress) {
        // Values outside 0..100 are clamped, so 130 draws a full ring and -5 draws as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgWidth(int width) {
        progPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBackWidth(int width) {
        backPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setStartLocation(int startLocation) {
        this.startLocation = startLocation;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Moving the oval in by half the thicker stroke keeps both strokes inside the square.
        float inset = Math.max(backPaint.getStrokeWidth(), progPaint.getStrokeWidth()) / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // The sweep is progress as a share of 360 degrees. Progress 25 gives 90 degrees, which at
        // the default start runs from the top to 3 o'clock.
        canvas.drawArc(oval, startLocation, 360f * progress / 100, false, progPaint);
    }
}
