/*
 * Carries a clear-bind flag and a command byte alongside the frame fields inherited from
 * CommonBean. Its setters only store values, and nothing here derives isClearBind from the frame.
 */
package com.ixnevo.earbuds.ui.main.device.d12;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.utils.HexUtils;

public class ClearBindBean extends CommonBean {

    boolean isClearBind;
    byte cmd;

    public byte getCmd() {
        return cmd;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    public boolean isClearBind() {
        return isClearBind;
    }

    public void setClearBind(boolean clearBind) {
        isClearBind = clearBind;
    }

    @Override
    public String toString() {
        // eventType is a signed byte, so 0xF0 prints as -16 and 0xF1 as -15, each with its label;
        // any other value prints raw. The custom frame is dumped as hex through HexUtils.
        return "ClearBindBean{" +
                "cmdType=" + cmdType +
                ", eventType=" + (eventType == -16 ? "控制" : eventType == -15 ? "上报" : "unknown[" + eventType + "]") +
                ", cmd=" + cmd +
                ", isClearBind=" + isClearBind +
                ", CmdHex= " + HexUtils.bytesToHex(customOriginalData) +
                '}';
    }
}
