/*
 * Request body pairing a device mac with a colour; mac can be read back, but colour can only be
 * set.
 */
package com.ixnevo.earbuds.network.request;

public class BindColorRequest {

    private String mac;
    private String color;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
