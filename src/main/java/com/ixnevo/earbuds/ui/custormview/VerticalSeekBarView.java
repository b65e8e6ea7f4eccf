/*
 * The height is split into three parts: a top band for the value, the track, and a bottom band for
 * freqText. One thumb radius of margin at each end of the track keeps the thumb clear of the text.
 * Drawing and touch handling share trackTop and trackBottom, so a touch lands on the value drawn
 * at that spot. min is at the bottom and max at the top.
 */
package com.ixnevo.earbuds.ui.custormview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical slider for one EQ band: the value is written above the track, the band label below it,
 * and dragging the thumb reports the new value. Range defaults to -12..12.
 */
public class VerticalSeekBarView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int min = -12;
    private int max = 12;
    private int progress;
    private String freqText;
    private OnSeekBarChangeListener listener;

    public VerticalSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(4 * density);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF666666);
    }

    public void setProgress(int progress) {
        // Clamped to min..max and redrawn without notifying the listener.
        this.progress = Math.max(min, Math.min(max, progress));
        invalidate();
    }

    public void setFreqText(String freqText) {
        this.freqText = freqText;
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (40 * density), widthMeasureSpec),
                resolveSize((int) (220 * density), heightMeasureSpec));
    }

    private float textBand() {
        return 20 * density;
    }

    private float thumbRadius() {
        return 9 * density;
    }

    private float trackTop() {
        return getPaddingTop() + textBand() + thumbRadius();
    }

    private float trackBottom() {
        return getHeight() - getPaddingBottom() - textBand() - thumbRadius();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float top = trackTop();
        float bottom = trackBottom();
        // For example, at 220 px high with no padding and density 1, the track runs from 29 to
        // 191. Progress 0 in -12..12 gives fraction 0.5 and a thumb at y 110. An empty range puts
        // the thumb at the bottom instead of dividing by zero.
        float fraction = max == min ? 0 : (progress - min) / (float) (max - min);
        float thumbY = bottom - (bottom - top) * fraction;
        trackPaint.setColor(0xFFE5E5E5);
        canvas.drawLine(cx, top, cx, bottom, trackPaint);
        trackPaint.setColor(isEnabled() ? 0xFF4CC9DF : 0xFFCECECE);
        // The coloured part runs from the thumb down to the bottom over the grey full track, and
        // turns grey when the view is disabled.
        canvas.drawLine(cx, thumbY, cx, bottom, trackPaint);
        canvas.drawCircle(cx, thumbY, thumbRadius(), trackPaint);
        // Centres the text vertically on the given y instead of resting it on the baseline.
        float textOffset = -(textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(progress), cx, getPaddingTop() + textBand() / 2 + textOffset, textPaint);
        if (freqText != null) {
            canvas.drawText(freqText, cx, getHeight() - getPaddingBottom() - textBand() / 2 + textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false and so does not consume the gesture.
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The parent may not intercept from DOWN until UP or CANCEL hands control back.
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                updateFromTouch(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    // Sent on every release or cancel, whether or not the value changed.
                    listener.onStopTrackingTouch(this, progress);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateFromTouch(float y) {
        float top = trackTop();
        float bottom = trackBottom();
        // y is clamped to the track, so dragging past either end gives max or min. In the example
        // above, y 29 gives 12, y 191 gives -12 and y 110 gives 0.
        float fraction = bottom <= top ? 0 : (bottom - Math.max(top, Math.min(bottom, y))) / (bottom - top);
        int value = min + Math.round(fraction * (max - min));
        if (value != progress) {
            progress = value;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, value, true);
            }
        }
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(VerticalSeekBarView view, int progress, boolean fromUser);

        void onStopTrackingTouch(VerticalSeekBarView view, int progress);
    }
}
