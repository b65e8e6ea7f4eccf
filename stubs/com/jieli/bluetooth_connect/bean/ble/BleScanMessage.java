// Stand-in for the earbuds connect library's scan message (com.jieli.bluetooth_connect): what a
// device's advertisement says (ids, type, connect way, battery, classic address) and its raw bytes.
package com.jieli.bluetooth_connect.bean.ble;

import com.jieli.bluetooth.utils.CHexConver;

import java.io.Serializable;

public class BleScanMessage implements Serializable {
    private byte[] rawData;
    private int uid;
    private int pid;
    private int vid;
    private int deviceType;
    private int connectWay;
    private int leftDeviceQuantity;
    private int rightDeviceQuantity;
    private int chargingBinQuantity;
    private String edrAddr;

    public byte[] getRawData() {
        return rawData;
    }

    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    /** 2 or 3: earbuds, 5: charging case with a screen. */
    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /** 0: BLE, 1: SPP over the classic address. */
    public int getConnectWay() {
        return connectWay;
    }

    public void setConnectWay(int connectWay) {
        this.connectWay = connectWay;
    }

    public int getLeftDeviceQuantity() {
        return leftDeviceQuantity;
    }

    public void setLeftDeviceQuantity(int leftDeviceQuantity) {
        this.leftDeviceQuantity = leftDeviceQuantity;
    }

    public int getRightDeviceQuantity() {
        return rightDeviceQuantity;
    }

    public void setRightDeviceQuantity(int rightDeviceQuantity) {
        this.rightDeviceQuantity = rightDeviceQuantity;
    }

    public int getChargingBinQuantity() {
        return chargingBinQuantity;
    }

    public void setChargingBinQuantity(int chargingBinQuantity) {
        this.chargingBinQuantity = chargingBinQuantity;
    }

    public String getEdrAddr() {
        return edrAddr;
    }

    public void setEdrAddr(String edrAddr) {
        this.edrAddr = edrAddr;
    }

    /** The BLE address a device uses while updating firmware; the simulated ones use none. */
    public String getOtaBleAddress() {
        return null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{uid=" + uid + ", pid=" + pid + ", vid=" + vid + ", deviceType=" + deviceType
                + ", connectWay=" + connectWay + ", left=" + leftDeviceQuantity + ", right=" + rightDeviceQuantity
                + ", case=" + chargingBinQuantity + ", edrAddr='" + edrAddr + "', raw=" + CHexConver.byte2HexStr(rawData) + "}";
    }
}
