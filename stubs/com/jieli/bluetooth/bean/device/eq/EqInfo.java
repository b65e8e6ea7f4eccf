// Stand-in for the earbuds SDK's equaliser setting (com.jieli.bluetooth): modes 0-5 are presets,
// 6 is custom; value holds one gain per band.
package com.jieli.bluetooth.bean.device.eq;

import java.util.Arrays;

public class EqInfo {
    private int mode;
    private byte[] value;

    public EqInfo() {
        this(0, new byte[0]);
    }

    public EqInfo(int mode, byte[] value) {
        this.mode = mode;
        this.value = value;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public int getCount() {
        return value == null ? 0 : value.length;
    }

    public EqInfo copy() {
        return new EqInfo(mode, value == null ? null : value.clone());
    }

    @Override
    public String toString() {
        return "EqInfo{mode=" + mode + ", value=" + Arrays.toString(value) + "}";
    }
}
