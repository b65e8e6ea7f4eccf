// Stand-in for the earbuds SDK's earbud-pair event listener (com.jieli.bluetooth), each event a
// no-op until overridden.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;

public abstract class OnTwsEventListener {
    public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg broadcastMsg) {
    }

    public void onDeviceSettingsInfo(BluetoothDevice device, int mask, ADVInfoResponse info) {
    }

    public void onDeviceRequestOp(BluetoothDevice device, int op) {
    }

    public void onTwsStatusChange(BluetoothDevice device, boolean isTwsConnected) {
    }
}
