/*
 * Holds a remote colour binding for one device: the colour as a string, a flag for whether several
 * colours are set, and the mac it belongs to.
 */
package com.ixnevo.earbuds.network.bean;

/**
 * 远程的绑定颜色设置
 */
public class BindColorBean {
    private String deviceBindColor;
    private boolean manyColorsSetting;
    private String mac;

    public String getDeviceBindColor() {
        return deviceBindColor;
    }

    public void setDeviceBindColor(String deviceBindColor) {
        this.deviceBindColor = deviceBindColor;
    }

    public boolean isManyColorsSetting() {
        return manyColorsSetting;
    }

    public void setManyColorsSetting(boolean manyColorsSetting) {
        this.manyColorsSetting = manyColorsSetting;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Prints all three fields, including the mac.
     */
    @Override
    public String toString() {
        return "BindColorBean{" +
                "deviceBindColor='" + deviceBindColor + '\'' +
                ", manyColorsSetting=" + manyColorsSetting +
                ", mac='" + mac + '\'' +
                '}';
    }
}
