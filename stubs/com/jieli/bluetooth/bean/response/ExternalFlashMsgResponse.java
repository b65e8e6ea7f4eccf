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

    public int getFlashSize() {
        return flashSize;
    }

    public ExternalFlashMsgResponse setFlashSize(int flashSize) {
        this.flashSize = flashSize;
        return this;
    }

    public int getFatSize() {
        return fatSize;
    }

    public ExternalFlashMsgResponse setFatSize(int fatSize) {
        this.fatSize = fatSize;
        return this;
    }

    public int getSystem() {
        return system;
    }

    public ExternalFlashMsgResponse setSystem(int system) {
        this.system = system;
        return this;
    }

    public int getSysStatus() {
        return sysStatus;
    }

    public ExternalFlashMsgResponse setSysStatus(int sysStatus) {
        this.sysStatus = sysStatus;
        return this;
    }

    public int getWatchVersionCode() {
        return watchVersionCode;
    }

    public ExternalFlashMsgResponse setWatchVersionCode(int watchVersionCode) {
        this.watchVersionCode = watchVersionCode;
        return this;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public ExternalFlashMsgResponse setBlockSize(int blockSize) {
        this.blockSize = blockSize;
        return this;
    }

    public int getCluster() {
        return cluster;
    }

    public ExternalFlashMsgResponse setCluster(int cluster) {
        this.cluster = cluster;
        return this;
    }

    public String[] getMatchVersions() {
        return matchVersions;
    }

    public ExternalFlashMsgResponse setMatchVersions(String[] matchVersions) {
        this.matchVersions = matchVersions;
        return this;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }
}
