/*
 * Request body of a uuid and a pid and vid pair, set only through the constructor, with no getters
 * or setters.
 */
package com.ixnevo.earbuds.network.request;

public class LocalScreensaverRequest {

    private String uuid;
    private int pid;
    private int vid;

    public LocalScreensaverRequest(String uuid, int pid, int vid) {
        this.uuid = uuid;
        this.pid = pid;
        this.vid = vid;
    }
}
