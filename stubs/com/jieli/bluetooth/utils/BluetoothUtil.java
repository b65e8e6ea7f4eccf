// Stand-in for the earbuds SDK's Bluetooth helpers (com.jieli.bluetooth), on Android's
// BluetoothAdapter and the stand-in's own connection state.
package com.jieli.bluetooth.utils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.util.List;

public class BluetoothUtil {
    public static boolean deviceEquals(BluetoothDevice a, BluetoothDevice b) {
        return com.jieli.bluetooth_connect.util.BluetoothUtil.deviceEquals(a, b);
    }

    public static BluetoothDevice getRemoteDevice(String address) {
        return com.jieli.bluetooth_connect.util.BluetoothUtil.getRemoteDevice(address);
    }

    public static String printBtDeviceInfo(BluetoothDevice device) {
        return com.jieli.bluetooth_connect.util.BluetoothUtil.printBtDeviceInfo(device);
    }

    /** The devices whose classic audio link (A2DP/HFP) is up. */
    public static List<BluetoothDevice> getSystemConnectedBtDeviceList() {
        return RCSPController.getInstance().getBtOperation().getProfileConnectedDevices();
    }

    public static boolean isBleConnected(Context context, BluetoothDevice device) {
        if (context == null || device == null) return false;
        try {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            return manager != null && manager.getConnectionState(device, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
