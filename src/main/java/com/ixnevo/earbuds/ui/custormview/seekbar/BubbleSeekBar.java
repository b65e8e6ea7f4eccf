/*
 * Keeps a float progress in value units between min and max. It is set from code through
 * setProgress, or by a drag that maps the touch x onto the track. While dragging, the thumb grows
 * and a circle above it shows the rounded value. Range and section count change only through
 * ConfigBuilder.build, which copies them and re-clamps progress. During a drag the listener hears
 * onProgressChanged on each whole-number change. On release or cancel it gets
 * getProgressOnActionUp and then getProgressOnFinally. setProgress reports onProgressChanged and
 * getProgressOnFinally with fromUser false.
 */
package com.ixnevo.earbuds.ui.custormview.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal slider from min to max split into sections, with a bubble over the thumb showing the
 * value while it is dragged. On release the thumb snaps to the nearest section mark.
 */
public class BubbleSeekBar extends View {
    /**
     * paint is reused, with its colour reset, for the track, the marks, the thumb and the bubble;
     * textPaint is used only for the bubble's number.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float min = 0;
    private float max = 100;
    private int sectionCount = 10;
    private float progress;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; it turns on the bubble and the
     * larger thumb in onDraw.
     */
    private boolean dragging;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The builder starts from the current values, so a field left unset keeps its value; nothing
     * changes until build is called.
     */
    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder(this);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * With the default 0..100 range, setProgress(150) stores 100 and reports 100 to the listener.
     */
    public void setProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), this.progress, false);
            listener.getProgressOnFinally(this, getProgress(), this.progress, false);
        }
    }

    /**
     * The listener and the bubble get this rounded value: 42.5 gives 43 and 42.4 gives 42.
     */
    private int getProgress() {
        return Math.round(progress);
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float thumbRadius() {
        return 8 * density;
    }

    /**
     * The track is inset by the thumb radius at each end, so a thumb at min or max still fits
     * inside the padding.
     */
    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    /**
     * The track sits near the bottom, which leaves room above it for the bubble within the 56 dp
     * height from onMeasure.
     */
    private float trackY() {
        return getHeight() - getPaddingBottom() - thumbRadius() - 2 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (56 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft();
        float right = trackRight();
        float y = trackY();
        // When max is not above min the fraction is 0, which avoids dividing by zero and keeps the
        // thumb at the left end.
        float fraction = max > min ? (progress - min) / (max - min) : 0;
        float thumbX = left + (right - left) * fraction;

        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * density);
        paint.setColor(0xFFE5E5E5);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(0xFF4CC9DF);
        canvas.drawLine(left, y, thumbX, y, paint);
        if (sectionCount > 0) {
            for (int i = 0; i <= sectionCount; i++) {
                // Marks are spread evenly and include both ends: 10 sections draw 11 marks.
                float x = left + (right - left) * i / sectionCount;
                paint.setColor(x <= thumbX ? 0xFF4CC9DF : 0xFFCCCCCC);
                canvas.drawCircle(x, y, 3 * density, paint);
            }
        }
        paint.setColor(0xFF4CC9DF);
        canvas.drawCircle(thumbX, y, dragging ? thumbRadius() * 1.2f : thumbRadius(), paint);

        if (dragging) {
            float bubbleRadius = 14 * density;
            float bubbleY = y - thumbRadius() - 6 * density - bubbleRadius;
            canvas.drawCircle(thumbX, bubbleY, bubbleRadius, paint);
            // Moving the baseline by half of ascent plus descent centres the digits vertically on
            // bubbleY.
            canvas.drawText(String.valueOf(getProgress()), thumbX,
                    bubbleY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a parent, such as a scrolling container, from taking over the drag; the
                // ACTION_UP branch hands touches back.
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
                updateFromTouch(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (sectionCount > 0 && max > min) {
                    float step = (max - min) / sectionCount;
                    // Snaps to the nearest mark: with min 0, max 100 and 10 sections the step is
                    // 10, so 47.3 gives round(4.73) = 5 and the value 50. The clamp keeps float
                    // drift from passing max.
                    moveTo(clamp(min + Math.round((progress - min) / step) * step));
                }
                invalidate();
                if (listener != null) {
                    listener.getProgressOnActionUp(this, getProgress(), progress);
                    listener.getProgressOnFinally(this, getProgress(), progress, true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateFromTouch(float x) {
        float left = trackLeft();
        float right = trackRight();
        // The touch x is held to the track, so dragging past either end pins the value at min or
        // max; a track with no width gives 0.
        float fraction = right > left ? (Math.max(left, Math.min(right, x)) - left) / (right - left) : 0;
        // With a track from 20 to 220 px, x = 120 gives fraction 0.5, which is 50 on a 0..100
        // range.
        moveTo(min + (max - min) * fraction);
    }

    /**
     * Moves the thumb by touch; the listener hears of it when the whole-number progress changes.
     */
    private void moveTo(float value) {
        // Comparing the rounded values before and after means a drag from 49.6 to 50.2, both 50,
        // does not call the listener.
        int old = getProgress();
        progress = value;
        invalidate();
        if (listener != null && getProgress() != old) {
            listener.onProgressChanged(this, getProgress(), progress, true);
        }
    }

    public static class ConfigBuilder {
        private final BubbleSeekBar seekBar;
        private float min;
        private float max;
        private int sectionCount;

        ConfigBuilder(BubbleSeekBar seekBar) {
            this.seekBar = seekBar;
            this.min = seekBar.min;
            this.max = seekBar.max;
            this.sectionCount = seekBar.sectionCount;
        }

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public ConfigBuilder sectionCount(int sectionCount) {
            this.sectionCount = sectionCount;
            return this;
        }

        public void build() {
            seekBar.min = min;
            seekBar.max = max;
            seekBar.sectionCount = sectionCount;
            // The progress is clamped into the new range with no listener call and no snap to a
            // section mark.
            seekBar.progress = seekBar.clamp(seekBar.progress);
            seekBar.invalidate();
        }
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
