/*
 * Bundles an OTA id, an OTA version, a device address and two integer ids for an update request.
 * With no declared constructor, every field starts null or 0 and is filled through the setters.
 */
package com.ixnevo.earbuds.network.request;

public class OtaRequest {

    private String otaId;
    private String otaVersion;
    private String mac;
    /**
     * vid and pid stay 0 unless set, and nothing here tells that default apart from a real value.
     */
    private int vid;
    private int pid;

    public String getOtaId() {
        return otaId;
    }

    public void setOtaId(String otaId) {
        this.otaId = otaId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getOtaVersion() {
        return otaVersion;
    }

    public void setOtaVersion(String otaVersion) {
        this.otaVersion = otaVersion;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
