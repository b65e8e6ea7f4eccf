// Stand-in for the earbuds SDK's firmware-update connection callback (com.jieli.jl_bt_ota): the link
// to the device being updated (0 disconnected, 1 connected, 2 failed); a no-op until overridden,
// called on the main looper.
package com.jieli.jl_bt_ota.interfaces;

import android.bluetooth.BluetoothDevice;

public abstract class BtEventCallback {
    public void onConnection(BluetoothDevice device, int status) {
    }
}
