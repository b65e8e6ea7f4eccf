package com.ixnevo.earbuds.network.request;

/**
 * pid and vid stay null, and are left out of the JSON, unless set.
 */
public class BannerRequest {

    private String country;
    private int deviceTypeId;
    private Integer pid;
    private Integer vid;

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceTypeId(int deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }
}
