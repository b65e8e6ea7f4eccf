/*
 * Immutable pair fixed at construction; the status is stored as given, with no check of its range.
 */
package com.ixnevo.earbuds.ui.main.device.bean;

import android.bluetooth.BluetoothDevice;

/**
 * A device and its connection status.
 */
public class DeviceConnectionData {
    private final BluetoothDevice device;
    private final int status;

    public DeviceConnectionData(BluetoothDevice device, int status) {
        this.device = device;
        this.status = status;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getStatus() {
        return status;
    }
}
