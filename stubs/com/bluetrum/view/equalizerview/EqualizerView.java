// Stand-in for the vendor EqualizerView (com.bluetrum.view.equalizerview, vendor AAR, not served):
// one vertical slider per band, levels 0..max keyed by band index ("0", "1", ...). It draws the
// bands, takes the user's drags and reports them to its EventListener (fromUser true, only on touch
// up when setOnlyUpdateWhenTouchUp(true)); levels set by code are reported with fromUser false.
package com.bluetrum.view.equalizerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EqualizerView extends FrameLayout {

    public interface EventListener {
        void onBandLevelChanged(int id, int level, boolean fromUser);

        void onStart(int id);

        void onStop(int id);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final List<Integer> bands = new ArrayList<>();
    /** -1 = not set yet, shown and reported as the middle level. */
    private int[] levels = new int[0];
    private int max = 100;
    private boolean onlyUpdateWhenTouchUp;
    private EventListener listener;
    private int touchBand = -1;
    private int levelAtTouchDown;

    public EqualizerView(Context context) {
        this(context, null);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBandListener(EventListener listener) {
        this.listener = listener;
    }

    public void setOnlyUpdateWhenTouchUp(boolean onlyUpdateWhenTouchUp) {
        this.onlyUpdateWhenTouchUp = onlyUpdateWhenTouchUp;
    }

    public void setBands(List<Integer> frequencies) {
        bands.clear();
        bands.addAll(frequencies);
        levels = new int[bands.size()];
        Arrays.fill(levels, -1);
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        for (int i = 0; i < levels.length; i++) {
            if (levels[i] > max) levels[i] = max;
        }
        invalidate();
    }

    public int getBandLevel(int id) {
        return levels[id] < 0 ? max / 2 : levels[id];
    }

    public Map<String, Integer> getBandLevels() {
        Map<String, Integer> map = new HashMap<>();
        for (int i = 0; i < levels.length; i++) map.put(Integer.toString(i), getBandLevel(i));
        return map;
    }

    public void setBandLevels(Map<String, Integer> bandLevels) {
        for (Map.Entry<String, Integer> entry : bandLevels.entrySet()) {
            int id = Integer.parseInt(entry.getKey());
            if (id < 0 || id >= levels.length || entry.getValue() == null) continue;
            levels[id] = Math.max(0, Math.min(max, entry.getValue()));
            if (listener != null) listener.onBandLevelChanged(id, levels[id], false);
        }
        invalidate();
    }

    /** Redraws the bands. */
    public void draw() {
        invalidate();
    }

    private float columnWidth() {
        return levels.length == 0 ? 0 : (float) getWidth() / levels.length;
    }

    private float trackTop() {
        return 16 * density;
    }

    private float trackBottom() {
        return getHeight() - 24 * density;
    }

    private float levelY(int level) {
        return trackBottom() - (trackBottom() - trackTop()) * level / Math.max(1, max);
    }

    private static String frequencyLabel(int hz) {
        return hz >= 1000 ? (hz % 1000 == 0 ? hz / 1000 + "k" : String.format(Locale.US, "%.1fk", hz / 1000f)) : Integer.toString(hz);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (levels.length == 0) return;
        float column = columnWidth();
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.rgb(0xC8, 0xC8, 0xC8));
        canvas.drawLine(0, levelY(max / 2), getWidth(), levelY(max / 2), paint);
        Path curve = new Path();
        for (int i = 0; i < levels.length; i++) {
            float x = column * (i + 0.5f);
            float y = levelY(getBandLevel(i));
            paint.setColor(Color.rgb(0xC8, 0xC8, 0xC8));
            canvas.drawLine(x, trackTop(), x, trackBottom(), paint);
            if (i == 0) curve.moveTo(x, y); else curve.lineTo(x, y);
            paint.setColor(isEnabled() ? Color.rgb(0x55, 0x8C, 0xFF) : Color.GRAY);
            canvas.drawCircle(x, y, (i == touchBand ? 9 : 7) * density, paint);
            paint.setColor(Color.rgb(0x80, 0x80, 0x80));
            canvas.drawText(frequencyLabel(bands.get(i)), x, getHeight() - 6 * density, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(isEnabled() ? Color.rgb(0x55, 0x8C, 0xFF) : Color.GRAY);
        canvas.drawPath(curve, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || levels.length == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchBand = Math.max(0, Math.min(levels.length - 1, (int) (event.getX() / columnWidth())));
                levelAtTouchDown = getBandLevel(touchBand);
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStart(touchBand);
                moveTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchBand >= 0) moveTo(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchBand < 0) return true;
                int band = touchBand;
                touchBand = -1;
                if (onlyUpdateWhenTouchUp && listener != null && getBandLevel(band) != levelAtTouchDown) {
                    listener.onBandLevelChanged(band, getBandLevel(band), true);
                }
                if (listener != null) listener.onStop(band);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float y) {
        float ratio = (trackBottom() - y) / Math.max(1f, trackBottom() - trackTop());
        int level = Math.max(0, Math.min(max, Math.round(ratio * max)));
        boolean changed = level != getBandLevel(touchBand);
        levels[touchBand] = level;
        invalidate();
        if (changed && !onlyUpdateWhenTouchUp && listener != null) {
            listener.onBandLevelChanged(touchBand, level, true);
        }
    }
}
