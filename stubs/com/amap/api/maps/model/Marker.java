// Stand-in for com.amap.api.maps.model.Marker (AMap map SDK): a marker on the plain map view, with
// its title, snippet and info-window state.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class Marker {

    private final MarkerOptions options;
    private final Runnable onChange;
    /**
     * Title and snippet start null and change only through the setters, whereas AMap's Marker
     * starts them from MarkerOptions.title() and snippet().
     */
    private String title;
    private String snippet;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, Runnable onChange) {
        this.options = options;
        this.onChange = onChange;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public float getAnchorU() {
        return options.anchorU;
    }

    public float getAnchorV() {
        return options.anchorV;
    }

    public Bitmap getIconBitmap() {
        return options.icon == null ? null : options.icon.bitmap;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        onChange.run();
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
        onChange.run();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        onChange.run();
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
        onChange.run();
    }
}
