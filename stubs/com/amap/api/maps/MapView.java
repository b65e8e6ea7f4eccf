// Stand-in for com.amap.api.maps.MapView (AMap map SDK; its view renders natively, so no tiles are
// drawn here). A plain view that projects its markers around the camera target (Web Mercator at the
// camera zoom), draws their icons and info windows, and reports taps on them to the marker-click
// listener. The camera survives onSaveInstanceState/onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends View {

    private static final String KEY_LAT = "amap_camera_lat";
    private static final String KEY_LNG = "amap_camera_lng";
    private static final String KEY_ZOOM = "amap_camera_zoom";

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(14 * density);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_LAT)) {
            map.cameraTarget = new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG));
            map.cameraZoom = savedInstanceState.getFloat(KEY_ZOOM);
        }
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble(KEY_LAT, map.cameraTarget.latitude);
        outState.putDouble(KEY_LNG, map.cameraTarget.longitude);
        outState.putFloat(KEY_ZOOM, map.cameraZoom);
    }

    /** Screen position of a coordinate, relative to the camera target at the view centre. */
    private PointF project(LatLng latLng) {
        double worldSize = 256 * density * Math.pow(2, map.cameraZoom);
        return new PointF((float) (getWidth() / 2f + (mercatorX(latLng) - mercatorX(map.cameraTarget)) * worldSize),
                (float) (getHeight() / 2f + (mercatorY(latLng) - mercatorY(map.cameraTarget)) * worldSize));
    }

    private static double mercatorX(LatLng latLng) {
        return (latLng.longitude + 180.0) / 360.0;
    }

    private static double mercatorY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private RectF iconBounds(Marker marker) {
        PointF p = project(marker.getPosition());
        Bitmap icon = marker.getIconBitmap();
        float w = icon != null ? icon.getWidth() : 24 * density;
        float h = icon != null ? icon.getHeight() : 24 * density;
        float left = p.x - w * marker.getAnchorU();
        float top = p.y - h * marker.getAnchorV();
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A flat colour stands in for the map, with no tiles, roads or labels, whereas AMap's
        // MapView renders the map itself.
        canvas.drawColor(Color.rgb(0xE8, 0xEE, 0xE0));
        for (Marker marker : map.markers) {
            if (marker.getPosition() == null) continue;
            RectF bounds = iconBounds(marker);
            Bitmap icon = marker.getIconBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, bounds.left, bounds.top, null);
            } else {
                paint.setColor(Color.rgb(0x1E, 0x6F, 0xE8));
                canvas.drawOval(bounds, paint);
            }
            if (marker.isInfoWindowShown()) drawInfoWindow(canvas, marker, bounds);
        }
    }

    private void drawInfoWindow(Canvas canvas, Marker marker, RectF iconBounds) {
        String title = marker.getTitle();
        String snippet = marker.getSnippet();
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(snippet)) return;
        String[] lines = TextUtils.isEmpty(snippet) ? new String[]{title}
                : TextUtils.isEmpty(title) ? new String[]{snippet} : new String[]{title, snippet};
        float pad = 8 * density;
        float lineHeight = paint.getFontSpacing();
        float width = 0;
        for (String line : lines) width = Math.max(width, paint.measureText(line));
        float boxWidth = width + 2 * pad;
        float boxHeight = lines.length * lineHeight + 2 * pad;
        float left = iconBounds.centerX() - boxWidth / 2;
        float top = iconBounds.top - boxHeight - 4 * density;
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(new RectF(left, top, left + boxWidth, top + boxHeight), pad, pad, paint);
        paint.setColor(Color.rgb(0x22, 0x22, 0x22));
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], left + pad, top + pad + (i + 1) * lineHeight - paint.descent(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        // Only taps on markers are handled here, so the camera never moves by gesture, whereas
        // AMap's MapView pans and zooms on drags and pinches by default.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            if (marker.getPosition() == null || !iconBounds(marker).contains(event.getX(), event.getY())) continue;
            if (map.onMarkerClickListener == null || !map.onMarkerClickListener.onMarkerClick(marker)) {
                marker.showInfoWindow();
            }
            return true;
        }
        return performClick();
    }
}
