// Stand-in for the earbuds SDK's external-flash file IO parameter (com.jieli.bluetooth), as the
// project's ExternalFlashCmdHandler fills and reads it.
package com.jieli.bluetooth.bean.parameter;

public class ExternalFlashIOCtrlParam {
    private int op = -1;
    private int flag;
    private int offset;
    private int size;
    private byte[] data = new byte[0];
    private String filePath;
    private short crc16;
    private int watchOp = -1;

    public int getOp() {
        return op;
    }

    public ExternalFlashIOCtrlParam setOp(int op) {
        this.op = op;
        return this;
    }

    public ExternalFlashIOCtrlParam setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public ExternalFlashIOCtrlParam setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public ExternalFlashIOCtrlParam setSize(int size) {
        this.size = size;
        return this;
    }

    public ExternalFlashIOCtrlParam setData(byte[] data) {
        this.data = data;
        return this;
    }

    public ExternalFlashIOCtrlParam setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public ExternalFlashIOCtrlParam setCrc16(short crc16) {
        this.crc16 = crc16;
        return this;
    }

    /** The sub-operation of an op 3 request: 0 asks for a path, 3 for a version. */
    public int getWatchOp() {
        return watchOp;
    }
}
