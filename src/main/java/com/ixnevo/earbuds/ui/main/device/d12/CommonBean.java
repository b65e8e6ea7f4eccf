/*
 * Adds the custom-frame bytes at indexes 3 and 4 as data3 and data4. setData fills them right
 * after the base class reads the type bytes, and setCommonData can fill them again.
 */
package com.ixnevo.earbuds.ui.main.device.d12;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.utils.HexUtils;

public class CommonBean extends CmdBase {

    int data3;
    int data4;

    public void setCommonData() {
        // There is no null or length check: the custom frame must already be set and hold at least
        // 5 bytes. Bytes sign-extend, so 0xFF gives -1.
        this.data3 = customOriginalData[3];
        this.data4 = customOriginalData[4];
    }

    public int getData3() {
        return data3;
    }

    public int getData4() {
        return data4;
    }

    @Override
    public String toString() {
        return "CommonBean{" +
                "cmdType=" + cmdType +
                ", eventType=" + (eventType == -16 ? "控制" : eventType == -15 ? "上报" : "unknown[" + eventType + "]") +
                ", customCmd=" + HexUtils.bytesToHex(customOriginalData) +
                '}';
    }

    @Override
    public void setData(byte[] originalData, byte[] customOriginalData) {
        super.setData(originalData, customOriginalData);
        this.data3 = customOriginalData[3];
        this.data4 = customOriginalData[4];
    }
}
