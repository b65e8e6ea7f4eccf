/*
 * Keeps three lists placed by time, for frames, height marks and resume points. Their positions
 * are measured from currentPosition, which only moves forward as frames and resume points arrive.
 * xOf turns a time into an x so that currentPosition falls on the horizontal centre. onDraw
 * redraws all lists from scratch on every invalidate, so adding an entry moves the whole picture.
 */
package com.ixnevo.earbuds.ui.custormview.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling waveform of a running recording. Each frame is a bar (level 0..10) at its time; the
 * newest time sits under the centre line and older frames move off to the left. Marks are drawn as
 * flags of the given height (dp), and resume points as thin lines. Every new frame reports its
 * time as the current position.
 */
public class AudioWaveView extends View {
    private static final int MAX_LEVEL = 10;
    private static final long FRAME_MS = 40;

    /**
     * Each entry is {level clamped to 0..10, time in ms}.
     */
    private final List<long[]> frames = new ArrayList<>();
    /**
     * Each entry is {flag height in dp, time}.
     */
    private final List<float[]> marks = new ArrayList<>();
    private final List<Long> frameMarks = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private long currentPosition;
    private OnChangeListener listener;

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        barPaint.setColor(0xFF4CC9DF);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeWidth(2 * density);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(density);
        markPaint.setColor(0xFFDF4C4C);
        markPaint.setStrokeWidth(density);
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public void addFrame(int level, long time) {
        frames.add(new long[]{Math.max(0, Math.min(MAX_LEVEL, level)), time});
        // Taking the max keeps currentPosition from moving back when an older time arrives.
        currentPosition = Math.max(currentPosition, time);
        invalidate();
        if (listener != null) {
            listener.onUpdateCurrentPosition(time);
        }
    }

    public void addFrameMark(long time) {
        frameMarks.add(time);
        currentPosition = Math.max(currentPosition, time);
        invalidate();
    }

    public void addMark(float height, long time) {
        marks.add(new float[]{height, time});
        invalidate();
    }

    /**
     * Horizontal distance for one millisecond: a 40 ms frame takes 3 dp.
     */
    private float pxPerMs() {
        return 3 * density / FRAME_MS;
    }

    private float xOf(long time) {
        // E.g. at density 2 pxPerMs is 0.15, so in a 400 px view a frame 1000 ms older than
        // currentPosition lands at 200 - 150 = 50.
        return getWidth() / 2f - (currentPosition - time) * pxPerMs();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The tallest bar is 80% of the padded height: level 10 fills it and level 5 fills half.
        float maxBar = (getHeight() - getPaddingTop() - getPaddingBottom()) * 0.8f;
        canvas.drawLine(0, centerY, getWidth(), centerY, linePaint);
        for (long time : frameMarks) {
            float x = xOf(time);
            if (x >= 0 && x <= getWidth()) {
                canvas.drawLine(x, getPaddingTop(), x, getHeight() - getPaddingBottom(), linePaint);
            }
        }
        // Frames are drawn from the newest back, stopping at the first one left of the view; this
        // relies on frames being added in time order.
        for (int i = frames.size() - 1; i >= 0; i--) {
            long[] frame = frames.get(i);
            float x = xOf(frame[1]);
            if (x < 0) break;
            // Half height is at least one dp, so a silent frame still shows as a short dot.
            float half = Math.max(density, maxBar * frame[0] / MAX_LEVEL / 2);
            canvas.drawLine(x, centerY - half, x, centerY + half, barPaint);
        }
        for (float[] mark : marks) {
            float x = xOf((long) mark[1]);
            if (x < 0 || x > getWidth()) continue;
            // The flag's top is held to the top padding, so a tall mark stays inside the view.
            float top = Math.max(getPaddingTop(), centerY - mark[0] * density);
            canvas.drawLine(x, top, x, centerY, markPaint);
            canvas.drawCircle(x, top, 3 * density, markPaint);
        }
        // The centre line is drawn last so it lies over the bars at the current position.
        canvas.drawLine(centerX, getPaddingTop(), centerX, getHeight() - getPaddingBottom(), markPaint);
    }

    public interface OnChangeListener {
        void onUpdateCurrentPosition(long position);

        void onUpdateCutPosition(long startPosition, long endPosition);

        void onUpdateScale(float scale);

        boolean onCutAudio(long startTime, long endTime);
    }
}
