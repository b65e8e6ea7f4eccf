/*
 * The checked state lives in CompoundButton, while thumbPos tracks the drawn thumb so it can glide
 * between 0 and 1. setChecked is the single path for every change: it animates the thumb and
 * reports to the listener unless restrain is set. onDraw takes both the track colour and the thumb
 * position from thumbPos.
 */
package com.ixnevo.earbuds.ui.custormview;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch: a track that turns from grey to the accent colour and a white thumb that slides
 * over. A tap toggles it and reports the change; the NoEvent setters change it without reporting.
 */
public class SwitchButton extends CompoundButton {
    private static final int COLOR_OFF = 0xFFCCCCCC;
    private static final int COLOR_ON = 0xFF4CC9DF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;
    /**
     * CompoundButton's constructor can call setChecked before this class's constructor body has
     * run. Until this turns true, such calls only change the state, and the constructor then
     * places the thumb to match.
     */
    private boolean initialized;
    private boolean restrain;
    // 0 = off position, 1 = on position
    private float thumbPos;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
        setClickable(true);
        setFocusable(true);
        thumbPos = isChecked() ? 1 : 0;
        initialized = true;
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // The listener is kept here rather than passed to the superclass, so only setChecked below
        // reports changes.
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // This is read before super.setChecked, because after that isChecked already returns the
        // new value. Setting the same state again neither animates nor reports.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (!initialized || !changed) return;
        animateThumb(checked);
        if (!restrain && listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    /**
     * Slides to the new state without telling the listener.
     */
    public void setCheckedNoEvent(boolean checked) {
        restrain = true;
        // restrain is true only for the length of this call, which keeps setChecked from
        // reporting.
        setChecked(checked);
        restrain = false;
    }

    /**
     * Jumps to the new state at once without telling the listener.
     */
    public void setCheckedImmediatelyNoEvent(boolean checked) {
        setCheckedNoEvent(checked);
        if (animator != null) animator.cancel();
        thumbPos = checked ? 1 : 0;
        invalidate();
    }

    private void animateThumb(boolean checked) {
        if (animator != null) animator.cancel();
        // Starting from the current thumbPos lets a change made mid-animation reverse smoothly
        // from where the thumb is.
        animator = ValueAnimator.ofFloat(thumbPos, checked ? 1 : 0);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            thumbPos = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The track keeps at least a 1.8 to 1 shape. For example, a 50 by 28 px area gives a track
        // 27.8 px high with radius 13.9 and a thumb radius of 12.5, and the thumb centre moves
        // from 13.9 to 36.1 px.
        float trackHeight = Math.min(height, width / 1.8f);
        float left = getPaddingLeft();
        float top = getPaddingTop() + (height - trackHeight) / 2;
        float radius = trackHeight / 2;
        rect.set(left, top, left + width, top + trackHeight);
        // The colour is blended by thumbPos, so halfway through the slide it lies midway between
        // grey and the accent.
        paint.setColor((int) argbEvaluator.evaluate(thumbPos, COLOR_OFF, COLOR_ON));
        canvas.drawRoundRect(rect, radius, radius, paint);
        float inset = trackHeight * 0.1f;
        float thumbRadius = radius - inset;
        float cx = left + radius + (width - 2 * radius) * thumbPos;
        paint.setColor(isEnabled() ? 0xFFFFFFFF : 0xFFEEEEEE);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }
}
