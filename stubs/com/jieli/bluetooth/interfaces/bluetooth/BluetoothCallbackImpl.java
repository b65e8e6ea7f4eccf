// Stand-in for the earbuds SDK's connection-layer callback (com.jieli.bluetooth): adapter, scan,
// connection and raw data events, each a no-op until overridden. Connection status: 0 disconnected,
// 1 connected, 2 failed, 3 connecting.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.CommandBase;

import java.util.UUID;

public abstract class BluetoothCallbackImpl {
    public void onAdapterStatus(boolean isBtEnabled, boolean isBleEnabled) {
    }

    public void onDiscoveryStatus(boolean isBle, boolean isStart) {
    }

    public void onDiscovery(BluetoothDevice device, BleScanMessage message) {
    }

    public void onConnection(BluetoothDevice device, int status) {
    }

    public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, byte[] data) {
    }

    public void onSppDataNotification(BluetoothDevice device, byte[] data) {
    }

    public void onDeviceData(BluetoothDevice device, byte[] data) {
    }

    public void onDeviceResponse(BluetoothDevice device, CommandBase response) {
    }
}
