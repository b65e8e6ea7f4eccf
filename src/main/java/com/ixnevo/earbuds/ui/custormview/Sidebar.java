/*
 * The padded height is split into equal slots, one per entry of alphabets. The slots place each
 * letter and also map a touch's y back to a letter. selected links the two: a touch sets it and
 * redraws with that letter highlighted, and lifting the finger clears it. The width is fixed by
 * onMeasure, while the height comes from the parent.
 */
package com.ixnevo.earbuds.ui.custormview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index. Touching or sliding over a letter reports it with its section index in
 * alphabets.
 */
public class Sidebar extends View {
    public static final String[] alphabets = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private OnAlphabetChangeListener listener;
    /**
     * -1 means no letter is highlighted.
     */
    private int selected = -1;

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnAlphabetChangeListener(OnAlphabetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (20 * density) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // Shifts the baseline so each letter sits vertically centred in its slot.
        float offset = (itemHeight - paint.descent() - paint.ascent()) / 2;
        for (int i = 0; i < alphabets.length; i++) {
            paint.setColor(i == selected ? 0xFF4CC9DF : 0xFF666666);
            paint.setFakeBoldText(i == selected);
            canvas.drawText(alphabets[i], x, getPaddingTop() + itemHeight * i + offset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Stops a scrolling parent from taking over the gesture while the finger slides
                // along the bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                // For example, 540 px of padded height gives 20 px slots, so a touch at y 45 maps
                // to index 2, "C". Touches above or below the bar clamp to "A" or "#".
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(alphabets.length - 1, index));
                // The listener fires only when the slot changes, not on every move within one
                // letter.
                if (index != selected) {
                    selected = index;
                    invalidate();
                    if (listener != null) {
                        listener.onAlphabetChange(this, alphabets[index], index);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release only clears the highlight; the listener is not told.
                selected = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private float itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) alphabets.length;
    }

    public interface OnAlphabetChangeListener {
        void onAlphabetChange(Sidebar view, String letter, int section);
    }
}
