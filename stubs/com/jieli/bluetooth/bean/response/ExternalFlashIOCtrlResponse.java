// Stand-in for the earbuds SDK's external-flash file IO reply (com.jieli.bluetooth).
package com.jieli.bluetooth.bean.response;

public class ExternalFlashIOCtrlResponse {
    private final int op;
    private byte[] data;
    private int size;
    private String filePath;
    private String version;
    private byte[] rawData;

    public ExternalFlashIOCtrlResponse(int op) {
        this.op = op;
    }

    public ExternalFlashIOCtrlResponse setData(byte[] data) {
        this.data = data;
        return this;
    }

    public ExternalFlashIOCtrlResponse setSize(int size) {
        this.size = size;
        return this;
    }

    public ExternalFlashIOCtrlResponse setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public ExternalFlashIOCtrlResponse setVersion(String version) {
        this.version = version;
        return this;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }
}
