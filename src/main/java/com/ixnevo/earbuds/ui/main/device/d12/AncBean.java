/*
 * Holds ANC state on top of the frame fields from CommonBean: a mode that starts at 2 and a
 * command byte, both set only through the setters.
 */
package com.ixnevo.earbuds.ui.main.device.d12;

public class AncBean extends CommonBean {

    int mode = 2;

    byte cmd;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public byte getCmd() {
        return cmd;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    @Override
    public String toString() {
        return "AncBean{" +
                "cmdType=" + cmdType +
                ", eventType=" + (eventType == -16 ? "控制" : eventType == -15 ? "上报" : "unknown[" + eventType + "]") +
                ", mode=" + mode +
                ", cmd=" + cmd +
                '}';
    }

    /**
     * Tests the argument, not the stored mode: any value but 4 gives true, so isMode(2) is true
     * and isMode(4) is false.
     */
    public boolean isMode(int mode) {
        return mode != 4;
    }
}
