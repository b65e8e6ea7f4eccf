/*
 * Paging request body that also names a device model by pid and vid and carries a type; every
 * value is fixed at construction.
 */
package com.ixnevo.earbuds.network.request;

public class SystemScreensaverRequest {

    private int pageId;
    private int pageSize;
    private int pid;
    private int vid;
    private int type;

    public SystemScreensaverRequest(int pageId, int pageSize, int pid, int vid, int type) {
        this.pageId = pageId;
        this.pageSize = pageSize;
        this.pid = pid;
        this.vid = vid;
        this.type = type;
    }
}
