/*
 * Request body carrying only a device mac, fixed at construction.
 */
package com.ixnevo.earbuds.network.request;

public class CurrentScreensaverRequest {

    private String mac;

    public CurrentScreensaverRequest(String mac) {
        this.mac = mac;
    }
}
