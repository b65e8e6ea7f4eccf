/*
 * Receives new fixes, with the device whose stored coordinates changed, or null.
 */
package com.ixnevo.earbuds.ui.earphone.tool.location;

import android.bluetooth.BluetoothDevice;
import android.location.Location;

public interface OnLocationInfoListener {
    void onLocationInfoChange(Location location, BluetoothDevice device);
}
