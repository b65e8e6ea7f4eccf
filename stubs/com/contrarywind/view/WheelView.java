// Stand-in for com.contrarywind:wheelview WheelView (jcenter only, not served): a wheel that draws
// its adapter's items around a centre line, is turned by dragging (a fling runs on, a tap moves to
// the tapped row), settles on a whole item and reports it to the OnItemSelectedListener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private static final int FRAME_MS = 16;
    /** Seconds a fling keeps its start speed, i.e. fling distance = velocity * FLING_SECONDS. */
    private static final float FLING_SECONDS = 0.3f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int itemsVisible = 7;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorCenter = 0xFF2A2A2A;
    private static final int TEXT_COLOR_OUT = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private boolean alphaGradient;
    private boolean cyclic = true;
    private String label;

    /** Scroll position in items; the row at the centre line is Math.round(position). */
    private float position;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragged;
    private float animFrom;
    private float animTo;
    private long animStart;
    private long animDuration;
    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            float t = Math.min(1f, (SystemClock.uptimeMillis() - animStart) / (float) animDuration);
            float eased = 1 - (1 - t) * (1 - t);
            position = animFrom + (animTo - animFrom) * eased;
            invalidate();
            if (t < 1f) {
                postDelayed(this, FRAME_MS);
            } else {
                settle();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCurrentItem(int index) {
        removeCallbacks(animation);
        position = index;
        invalidate();
    }

    public int getCurrentItem() {
        int count = itemCount();
        if (count == 0) return 0;
        int index = Math.round(position);
        return cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(count - 1, index));
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        itemsVisible = Math.max(1, count);
        requestLayout();
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return Math.max(1f, (fm.descent - fm.ascent) * lineSpacingMultiplier);
    }

    private float clamp(float pos) {
        int count = itemCount();
        if (cyclic || count == 0) return pos;
        return Math.max(0, Math.min(count - 1, pos));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (paint.getTextSize() * 6) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemCount();
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        if (count == 0) return;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        int half = (int) Math.ceil(getHeight() / itemHeight / 2) + 1;
        int first = (int) Math.floor(position);
        for (int row = first - half; row <= first + half + 1; row++) {
            if (!cyclic && (row < 0 || row >= count)) continue;
            float distance = row - position;
            float y = centerY + distance * itemHeight;
            boolean center = Math.abs(distance) < 0.5f;
            String text = String.valueOf(adapter.getItem(Math.floorMod(row, count)));
            if (center && label != null) text = text + label;
            int color = center ? textColorCenter : TEXT_COLOR_OUT;
            if (alphaGradient) {
                float alpha = Math.max(0.1f, 1f - Math.abs(distance) / (itemsVisible / 2f + 0.5f));
                color = Color.argb((int) (Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
            }
            paint.setColor(color);
            // Rows are drawn flat and evenly spaced, whereas the library's WheelView bends them
            // onto a curved 3D wheel whose rows shrink away from the centre line.
            canvas.drawText(text, centerX, y + baselineShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemCount() == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(animation);
                downY = lastY = event.getY();
                dragged = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) dragged = true;
                position = clamp(position - (event.getY() - lastY) / itemHeight());
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target;
                if (dragged) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    target = position - velocity * FLING_SECONDS / itemHeight();
                } else {
                    target = position + (event.getY() - getHeight() / 2f) / itemHeight();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                animateTo(Math.round(clamp(target)));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void animateTo(int target) {
        removeCallbacks(animation);
        animFrom = position;
        animTo = target;
        animStart = SystemClock.uptimeMillis();
        animDuration = (long) Math.min(600, 150 + 40 * Math.abs(target - position));
        post(animation);
    }

    private void settle() {
        int count = itemCount();
        if (cyclic && count > 0) position = Math.floorMod(Math.round(position), count);
        invalidate();
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(getCurrentItem());
    }
}
