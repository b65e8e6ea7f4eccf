/*
 * Carries the outcome of reconnecting one history device: the status number and the device record,
 * plus a code and a message that can only be set.
 */
package com.ixnevo.earbuds.ui.earphone.bean;

/**
 * Reconnect state of a history device: 0 failed, 1 connected, 2 connecting, 3 cancelled.
 */
public class EarphoneHistoryConnectStatus {
    private int connectStatus;
    private HistoryDevice record;
    private int code;
    private String message;

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public HistoryDevice getRecord() {
        return record;
    }

    public void setRecord(HistoryDevice record) {
        this.record = record;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
