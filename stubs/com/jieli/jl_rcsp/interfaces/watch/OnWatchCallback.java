// Stand-in for the earbuds SDK's watch (case screen) event callback (com.jieli.jl_rcsp): each event
// is a no-op until overridden, and arrives on the main looper.
package com.jieli.jl_rcsp.interfaces.watch;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.device.BatteryInfo;

public abstract class OnWatchCallback {
    /** The protocol layer is (or could not be) set up on a newly connected device. */
    public void onRcspInit(BluetoothDevice device, boolean initSuccess) {
    }

    /** The device's file system is ready (0) or failed (another code). */
    public void onWatchSystemInit(int code) {
    }

    /** The case's battery in percent. */
    public void onDevicePower(BluetoothDevice device, BatteryInfo batteryInfo) {
    }

    public void onRcspError(BluetoothDevice device, BaseError error) {
    }
}
