/*
 * Holds an EQ mode, starting at 0, over the frame fields from CommonBean. isMode tests its
 * argument rather than the stored mode and is true for anything but 8, so isMode(0) is true and
 * isMode(8) is false.
 */
package com.ixnevo.earbuds.ui.main.device.d12;

public class EQBean extends CommonBean {


    int mode = 0;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }



    @Override
    public String toString() {
        return "EQControl{" +
                "cmdType=" + cmdType +
                ", eventType=" + (eventType == -16 ? "控制" : eventType == -15 ? "上报" : "unknown[" + eventType + "]") +
                ", mode=" + mode +
                '}';
    }

    public boolean isMode(int mode) {
        return mode != 8;
    }
}
