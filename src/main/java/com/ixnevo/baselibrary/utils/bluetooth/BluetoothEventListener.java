package com.ixnevo.baselibrary.utils.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

/**
 * Bluetooth events BluetoothHelper passes on; a listener overrides the ones it needs.
 */
public abstract class BluetoothEventListener {

    public void onAdapterStatus(boolean enable) {
    }

    public void onBtDiscoveryStatus(boolean ble, boolean start) {
    }

    public void onBtDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {
    }

    /**
     * Each result of the app's own BLE scan (startScanDevice), as the system reports it.
     */
    public void onRealTimeDiscovery(int callbackType, ScanResult scanResult) {
    }

    public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {
    }

    public void onConnection(BluetoothDevice device, int status) {
    }
}
