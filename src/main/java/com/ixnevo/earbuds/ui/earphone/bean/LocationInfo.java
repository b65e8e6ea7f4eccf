/*
 * Immutable value holding a latitude and longitude as doubles plus the save time as a long; all
 * three are fixed at construction and only read back through getters.
 */
package com.ixnevo.earbuds.ui.earphone.bean;

/**
 * A recorded device position and the time it was saved.
 */
public class LocationInfo {
    private final double latitude;
    private final double longitude;
    private final long updateTime;

    public LocationInfo(double latitude, double longitude, long updateTime) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.updateTime = updateTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
