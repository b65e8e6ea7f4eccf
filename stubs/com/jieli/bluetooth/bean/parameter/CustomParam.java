// Stand-in for the earbuds SDK's custom-command parameter (com.jieli.bluetooth): the raw bytes
// the app sends to the device.
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.utils.CHexConver;

public class CustomParam {
    private final byte[] data;

    public CustomParam(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return CHexConver.byte2HexStr(data);
    }
}
