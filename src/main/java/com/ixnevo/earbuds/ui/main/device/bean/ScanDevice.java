/*
 * Wraps one scan result and lets it be passed between components as a Parcelable: the
 * BluetoothDevice, its BleScanMessage, an ABDevice, a manufacturer code, a connection status and
 * an earbuds type. Only the device and the three ints are written to the parcel, so a copy rebuilt
 * through CREATOR has a null scan message and a null ABDevice.
 */
package com.ixnevo.earbuds.ui.main.device.bean;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.ABDevice;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.util.BluetoothUtil;

public class ScanDevice implements Parcelable {
    public static final int TYPE_JIELI = 1;
    public static final int TYPE_LANXUN = 2;

    public static final int TYPE_LANXUN_EARBUDS = 6;


    private BluetoothDevice mDevice;
    private BleScanMessage mBleScanMessage;
    private int connectStatus;//连接状态
    private int manufacturers;//制造商
    private ABDevice abDevice;
    /**
     * Starts at 1, the same value as TYPE_JIELI, and the public constructor does not set it, so it
     * stays 1 until setEarbudsType is called.
     */
    private int earbudsType = 1;

    /**
     * Reads in the same order writeToParcel writes: device, connectStatus, manufacturers,
     * earbudsType. Changing one side without the other shifts every later field.
     */
    protected ScanDevice(Parcel in) {
        mDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        connectStatus = in.readInt();
        manufacturers = in.readInt();
        earbudsType = in.readInt();

    }

    public static final Creator<ScanDevice> CREATOR = new Creator<ScanDevice>() {
        @Override
        public ScanDevice createFromParcel(Parcel in) {
            return new ScanDevice(in);
        }

        @Override
        public ScanDevice[] newArray(int size) {
            return new ScanDevice[size];
        }
    };

    /**
     * Only the four arguments are stored; connectStatus stays 0 and earbudsType stays 1.
     */
    public ScanDevice(BluetoothDevice device, BleScanMessage bleScanMessage,ABDevice abDevice, int manufacturers) {
        setDevice(device);
        setBleScanMessage(bleScanMessage);
        setAbDevice(abDevice);
        setManufacturers(manufacturers);

    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    private void setDevice(BluetoothDevice device) {
        this.mDevice = device;
    }

    public BleScanMessage getBleScanMessage() {
        return mBleScanMessage;
    }

    public void setBleScanMessage(BleScanMessage bleScanMessage) {
        this.mBleScanMessage = bleScanMessage;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public ABDevice getAbDevice() {
        return abDevice;
    }

    public void setAbDevice(ABDevice abDevice) {
        this.abDevice = abDevice;
    }

    public int getManufacturers() {
        return manufacturers;
    }

    public void setManufacturers(int manufacturers) {
        this.manufacturers = manufacturers;
    }

    public void setEarbudsType(int type) {
        this.earbudsType = type;
    }

    public int getEarbudsType() {
        return earbudsType;
    }

    @Override
    public String toString() {
        // The device is printed through BluetoothUtil.printBtDeviceInfo rather than its own
        // toString; manufacturers and the ABDevice are not printed.
        return "ScanDevice{" +
                "mDevice=" + BluetoothUtil.printBtDeviceInfo(mDevice) +
                ", earbudsType=" + earbudsType +
                ", connectStatus=" + connectStatus +
                ", mBleScanMessage=" + mBleScanMessage +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor. The flags are passed on so the
        // BluetoothDevice is written with the same options.
        dest.writeParcelable(mDevice, flags);
        dest.writeInt(connectStatus);
        dest.writeInt(manufacturers);
        dest.writeInt(earbudsType);

    }
}
