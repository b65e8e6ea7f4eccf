/*
 * pid and vid are fixed at construction, while the colour is optional and set afterwards.
 * isConfigColor tells whether a colour was given, and toString renders all three for logs.
 */
package com.ixnevo.earbuds.network.request;

import android.text.TextUtils;

/**
 * Asks for a device model's pictures; with a colour set, for the pictures in that colour.
 */
public class DevicePicRequest {

    private int pid;
    private int vid;
    private String color;

    public DevicePicRequest(int pid, int vid) {
        this.pid = pid;
        this.vid = vid;
    }

    public int getPid() {
        return pid;
    }

    public int getVid() {
        return vid;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * True only for a non-null, non-empty colour; a single space still counts as set, because
     * TextUtils.isEmpty does not trim.
     */
    public boolean isConfigColor() {
        return !TextUtils.isEmpty(color);
    }

    @Override
    public String toString() {
        return "DevicePicRequest{" +
                "pid=" + pid +
                ", vid=" + vid +
                ", color='" + color + '\'' +
                '}';
    }
}
