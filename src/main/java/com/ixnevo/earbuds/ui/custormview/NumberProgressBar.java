/*
 * Each draw lays out three pieces along the vertical centre of the padded area: a reached line,
 * the percentage text and an unreached line filling the rest. setProgress clamps and redraws. The
 * height is fixed by onMeasure, while the width comes from the parent.
 */
package com.ixnevo.earbuds.ui.custormview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar from 0 to 100 with the percentage written at the end of the reached
 * part.
 */
public class NumberProgressBar extends View {
    private static final int MAX = 100;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        reachedPaint.setColor(0xFF4CC9DF);
        reachedPaint.setStrokeWidth(3 * density);
        unreachedPaint.setColor(0xFFDDDDDD);
        unreachedPaint.setStrokeWidth(2 * density);
        textPaint.setColor(0xFF4CC9DF);
        textPaint.setTextSize(12 * density);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 20 dp plus vertical padding; resolveSize caps this at the parent's limit or
        // replaces it with an exact size.
        int height = (int) (20 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float gap = 4 * density;
        float start = getPaddingLeft();
        float end = getWidth() - getPaddingRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Only the width left after the text and its two gaps is scaled, so the text still fits at
        // 100%. For example, from 0 to 300 px with 20 px of text and a 4 px gap, at 50% the line
        // ends at 136, the text spans 140 to 160 and the unreached line starts at 164.
        float reachedEnd = start + (end - start - textWidth - 2 * gap) * progress / MAX;
        if (reachedEnd > start) {
            canvas.drawLine(start, centerY, reachedEnd, centerY, reachedPaint);
        }
        // At 0% there is no reached line, so the text starts at the left edge with no gap before
        // it.
        float textStart = progress > 0 ? reachedEnd + gap : start;
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + gap;
        if (unreachedStart < end) {
            canvas.drawLine(unreachedStart, centerY, end, centerY, unreachedPaint);
        }
    }
}
