/*
 * Holds a mutable latitude and longitude that CacheUtil stores as Gson JSON, one per device
 * address; Gson writes the field names, so renaming either field stops stored positions reading
 * back.
 */
package com.ixnevo.baselibrary.bean;

/**
 * A position in degrees.
 */
public class Latlon {
    private double latitude;
    private double longitude;

    public Latlon(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
