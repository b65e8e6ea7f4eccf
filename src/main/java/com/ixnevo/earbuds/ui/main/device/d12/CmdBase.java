/*
 * Base for decoded device commands. It keeps a raw frame and a custom frame and takes the event
 * and command type bytes from positions 1 and 2 of the custom frame.
 */
package com.ixnevo.earbuds.ui.main.device.d12;

public abstract class CmdBase {
    protected byte eventType;
    protected byte cmdType;

    protected byte[] originalData;

    protected byte[] customOriginalData;

    public byte getEventType() {
        return eventType;
    }

    public void setEventType(byte eventType) {
        this.eventType = eventType;
    }

    public byte getCmdType() {
        return cmdType;
    }

    public void setCmdType(byte cmdType) {
        this.cmdType = cmdType;
    }

    public byte[] getOriginalData() {
        return originalData;
    }

    public byte[] getCustomOriginalData() {
        return customOriginalData;
    }

    /**
     * customOriginalData must hold at least 3 bytes. Both arrays are stored by reference, so later
     * writes such as changCmdHead also change the caller's arrays.
     */
    public void setData(byte[] originalData, byte[] customOriginalData) {
        this.eventType = customOriginalData[1];
        this.cmdType = customOriginalData[2];
        this.originalData = originalData;
        this.customOriginalData = customOriginalData;
    }

    /**
     * Sets a header byte to 0xAA in both frames: index 8 of the raw frame and index 0 of the
     * custom frame. Each write happens only when that array is non-null and long enough, so a
     * 6-byte raw frame is left unchanged.
     */
    public void changCmdHead() {
        if (originalData != null && originalData.length > 8)
            originalData[8] = (byte) 0xAA;
        if (customOriginalData != null && customOriginalData.length > 0)
            customOriginalData[0] = (byte) 0xAA;

    }
}
