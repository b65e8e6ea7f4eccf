/*
 * Wraps a CommonDevice with a connection-state code taken from the STATE constants. Equality and
 * hash use only the wrapped device, so changing the state does not change equality and the object
 * still matches in sets and lists. compareTo orders devices by the first-letter strings of their
 * names, which lets a list of devices be sorted by name.
 */
package com.ixnevo.earbuds.ui.earphone.bean;

import android.text.TextUtils;

import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.utils.PinYin4jUtil;

import java.io.Serializable;
import java.util.Objects;

/**
 * 用于区分一个连接过的设备是什么状态
 */
public class HistoryDevice implements Serializable, Comparable {

    // 断开连接
    public static final int STATE_DISCONNECT = 0;
    // 连接中
    public static final int STATE_CONNECTING = 1;
    // 已连接
    public static final int STATE_CONNECTED = 2;
    // 需要升级维护
    public static final int STATE_NEED_OTA = 3;

    public static final int STATE_RECONNECT = 4;

    private final CommonDevice mDevice;
    /**
     * The default of 0 equals STATE_DISCONNECT, so a new wrapper counts as disconnected until
     * setState is called.
     */
    private int state;

    public HistoryDevice(CommonDevice device) {
        this.mDevice = device;
    }

    public CommonDevice getDevice() {
        return mDevice;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Returning this allows a call chain such as new HistoryDevice(d).setState(STATE_CONNECTED).
     */
    public HistoryDevice setState(int state) {
        this.state = state;
        return this;
    }

    @Override
    public String toString() {
        return "HistoryDevice{" +
                "mDevice=" + mDevice +
                ", state=" + state +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HistoryDevice device = (HistoryDevice) o;
        // Two wrappers of the same device in different states are equal.
        return Objects.equals(mDevice, device.mDevice);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDevice);
    }

    /**
     * Compares the pinyin first letters of both device names. Named devices sort before unnamed
     * ones; two unnamed devices tie. Any other argument type throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        HistoryDevice device = (HistoryDevice) o;
        boolean otherEmpty = device.getDevice() == null || TextUtils.isEmpty(device.getDevice().getName());
        boolean selfEmpty = mDevice == null || TextUtils.isEmpty(mDevice.getName());
        if (otherEmpty || selfEmpty) {
            return otherEmpty == selfEmpty ? 0 : (otherEmpty ? -1 : 1);
        }

        // The two letter strings are compared lexicographically, so names whose first letters
        // match compare as equal.
        return sort(mDevice.getName()).compareTo(sort(device.getDevice().getName()));
    }

    private String sort(String sourceStr) {
        return PinYin4jUtil.getPinYinFirstLetter(sourceStr);
    }
}
