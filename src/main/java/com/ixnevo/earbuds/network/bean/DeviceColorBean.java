package com.ixnevo.earbuds.network.bean;

/**
 * Asks for the colour bound to a device.
 */
public class DeviceColorBean {

    private String mac;
    private int pid;
    private int vid;

    public DeviceColorBean(String mac, int pid, int vid) {
        this.mac = mac;
        this.pid = pid;
        this.vid = vid;
    }
}
