/*
 * Angles are canvas degrees, clockwise from 3 o'clock. The arc starts at 135 (lower left) and runs
 * 270 degrees to 45 (lower right), leaving a 90 degree gap at the bottom. onDraw and
 * updateFromTouch share this frame, centred on the view, so a touch maps to the point where the
 * indicator would be drawn. isSupported decides whether the value is shown, whether the arc fills
 * and whether touches are taken.
 */
package com.ixnevo.earbuds.ui.custormview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * Rotary knob over a 270 degree arc from min to max (default -12..12). The value sits in a
 * gradient disc with an indicator pointing at it; turning the knob by touch reports each new value
 * with fromUser true. A value outside the range (e.g. -13) shows "--" and the knob does not turn.
 * As a volume knob the value is written as a percentage of the range.
 */
public class VolumeRotatingView extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    private int min = -12;
    private int max = 12;
    /**
     * Starts one below min, so the knob shows "--" and ignores touches until a value in range is
     * set.
     */
    private int value = min - 1;
    private boolean volume;
    private int contentStartColor = 0xFF7B61FF;
    private int contentEndColor = 0xFF4CC9DF;
    private Drawable indicator;
    private OnValueChangeListener listener;

    public VolumeRotatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(4 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFFFFFFFF);
        setClickable(true);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public void isVolume(boolean volume) {
        this.volume = volume;
        invalidate();
    }

    public void setValue(int value) {
        // Not clamped, so an out-of-range value is what puts the view into its "--" state; the
        // three-argument form clamps instead.
        this.value = value;
        invalidate();
    }

    public void setValue(int min, int max, int value) {
        this.min = min;
        this.max = max;
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setContentStartColor(@ColorRes int colorRes) {
        contentStartColor = ContextCompat.getColor(getContext(), colorRes);
    }

    public void setContentEndColor(@ColorRes int colorRes) {
        contentEndColor = ContextCompat.getColor(getContext(), colorRes);
    }

    public void setContentTextColor(@ColorRes int colorRes) {
        textPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setIndicatorImage(@DrawableRes int drawableRes) {
        indicator = ContextCompat.getDrawable(getContext(), drawableRes);
    }

    private boolean isSupported() {
        // An empty or inverted range also counts as unsupported, which keeps fraction from
        // dividing by zero.
        return max > min && value >= min && value <= max;
    }

    private float fraction() {
        return isSupported() ? (value - min) / (float) (max - min) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (100 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half the smaller padded side less a whole stroke width, while the centre
        // is that of the full view.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - arcPaint.getStrokeWidth();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setShader(null);
        arcPaint.setColor(0xFFE5E5E5);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        float sweep = SWEEP_ANGLE * fraction();
        // The filled part is drawn only when the value is in range and above min, so at min only
        // the grey track shows.
        if (isSupported() && sweep > 0) {
            arcPaint.setColor(contentEndColor);
            canvas.drawArc(oval, START_ANGLE, sweep, false, arcPaint);
        }

        float contentRadius = radius * 0.72f;
        contentPaint.setShader(new LinearGradient(cx, cy - contentRadius, cx, cy + contentRadius,
                contentStartColor, contentEndColor, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, contentRadius, contentPaint);

        String text;
        if (!isSupported()) {
            text = "--";
        } else if (volume) {
            // A share of the range, not of max. With a range of 0..16 and value 4 the fraction is
            // 0.25, giving "25%"; with -12..12 and value 0 it gives "50%".
            text = Math.round(fraction() * 100) + "%";
        } else {
            text = String.valueOf(value);
        }
        textPaint.setTextSize(contentRadius * 0.45f);
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);

        // The indicator sits at the end of the filled sweep, on a circle of 0.78 disc radii. When
        // the value is unsupported the sweep is 0, so it points at the start.
        double angle = Math.toRadians(START_ANGLE + sweep);
        float distance = contentRadius * 0.78f;
        float ix = cx + (float) (Math.cos(angle) * distance);
        float iy = cy + (float) (Math.sin(angle) * distance);
        float half = contentRadius * 0.12f;
        // Without an indicator drawable, a small dot is drawn in the text colour.
        if (indicator != null) {
            indicator.setBounds((int) (ix - half), (int) (iy - half), (int) (ix + half), (int) (iy + half));
            indicator.draw(canvas);
        } else {
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(ix, iy, half / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !isClickable() || !isSupported()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                updateFromTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateFromTouch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateFromTouch(float x, float y) {
        double degrees = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        // Turns the touch angle into a distance along the arc from its start, in 0..360; adding
        // 720 keeps the operand of the modulo positive. For example, straight above the centre
        // atan2 gives -90, so along is 135, the middle of the arc, which is 0 in -12..12.
        float along = (float) ((degrees - START_ANGLE + 720) % 360);
        // Past 315, the gap is nearer the start and snaps to min; from just over 270 up to 315 it
        // snaps to max. Straight below the centre gives 315, and so max.
        if (along > SWEEP_ANGLE) {
            // In the gap below the knob: snap to the nearer end.
            along = along > SWEEP_ANGLE + (360 - SWEEP_ANGLE) / 2 ? 0 : SWEEP_ANGLE;
        }
        int newValue = min + Math.round(along / SWEEP_ANGLE * (max - min));
        // The listener hears only real changes, and no call is made when the finger lifts.
        if (newValue != value) {
            value = newValue;
            invalidate();
            if (listener != null) {
                listener.change(this, value, true);
            }
        }
    }

    public interface OnValueChangeListener {
        void change(VolumeRotatingView view, int value, boolean fromUser);
    }
}
