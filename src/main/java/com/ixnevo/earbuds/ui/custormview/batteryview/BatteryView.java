/*
 * Draws a battery outline with a cap on its right and a bar inside it whose width is power out of
 * 100. setPower clamps the level and asks for a redraw, and onDraw takes every size from the
 * padded bounds and the screen density.
 */
package com.ixnevo.earbuds.ui.custormview.batteryview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal battery icon filled to the power level (0..100): green above 20, red at 20 or below.
 */
public class BatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private int power;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setPower(int power) {
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With wrap_content the view asks for 24 by 12 dp, e.g. 72 by 36 px at density 3; an exact
        // size from the layout wins.
        setMeasuredDimension(resolveSize((int) (24 * density), widthMeasureSpec),
                resolveSize((int) (12 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(1, density);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // The cap is 8% of the width but at least two strokes: 72 px wide at density 3 gives
        // max(6, 5.76) = 6, so the body ends at 66.
        float capWidth = Math.max(2 * stroke, (right - left) * 0.08f);
        float bodyRight = right - capWidth;
        float corner = height * 0.2f;

        paint.setColor(0xFF999999);
        paint.setStyle(Paint.Style.FILL);
        rect.set(bodyRight, top + height * 0.3f, right, bottom - height * 0.3f);
        canvas.drawRoundRect(rect, stroke, stroke, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Inset by half a stroke so the outline lies inside the body and is not cut at the view's
        // edge.
        rect.set(left + stroke / 2, top + stroke / 2, bodyRight - stroke / 2, bottom - stroke / 2);
        canvas.drawRoundRect(rect, corner, corner, paint);

        if (power > 0) {
            float gap = stroke * 2;
            float innerLeft = left + gap;
            float innerRight = bodyRight - gap;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(power > 20 ? 0xFF4CAF50 : 0xFFF44336);
            // With stroke 3 the inner span runs from 6 to 60, so power 50 puts the right edge at 6
            // + 54 × 0.5 = 33.
            rect.set(innerLeft, top + gap, innerLeft + (innerRight - innerLeft) * power / 100f, bottom - gap);
            canvas.drawRoundRect(rect, corner / 2, corner / 2, paint);
        }
    }
}
