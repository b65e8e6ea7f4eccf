// Stand-in for the earbuds SDK's external-flash information reply (com.jieli.bluetooth).
package com.jieli.bluetooth.bean.response;

public class ExternalFlashMsgResponse {
    private int flashSize;
    private int fatSize;
    private int system;
    private int sysStatus;
    private int watchVersionCode;
    private int blockSize;
    private int cluster;
    private String[] matchVersions;
    private byte[] rawData;

    public ExternalFlashMsgResponse setFlashSize(int flashSize) {
        this.flashSize = flashSize;
        return this;
    }

    public ExternalFlashMsgResponse setFatSize(int fatSize) {
        this.fatSize = fatSize;
        return this;
    }

    public ExternalFlashMsgResponse setSystem(int system) {
        this.system = system;
        return this;
    }

    public ExternalFlashMsgResponse setSysStatus(int sysStatus) {
        this.sysStatus = sysStatus;
        return this;
    }

    public ExternalFlashMsgResponse setWatchVersionCode(int watchVersionCode) {
        this.watchVersionCode = watchVersionCode;
        return this;
    }

    public ExternalFlashMsgResponse setBlockSize(int blockSize) {
        this.blockSize = blockSize;
        return this;
    }

    public ExternalFlashMsgResponse setCluster(int cluster) {
        this.cluster = cluster;
        return this;
    }

    public ExternalFlashMsgResponse setMatchVersions(String[] matchVersions) {
        this.matchVersions = matchVersions;
        return this;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }
}
