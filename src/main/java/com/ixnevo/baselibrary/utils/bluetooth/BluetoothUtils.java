package com.ixnevo.baselibrary.utils.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

/**
 * Bluetooth helpers for screens.
 */
public class BluetoothUtils {

    /**
     * Asks the user to switch Bluetooth on, unless it is on already.
     */
    public static void enableBluetooth(Activity activity) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (activity == null || adapter == null || adapter.isEnabled()) return;
        try {
            activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        } catch (SecurityException e) {
            // Without the connect permission the request is refused; the caller asks for it.
            e.printStackTrace();
        }
    }
}
