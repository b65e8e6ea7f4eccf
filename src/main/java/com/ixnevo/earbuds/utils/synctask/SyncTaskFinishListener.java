/*
 * Callback a sync task uses to report its outcome and device.
 */
package com.ixnevo.earbuds.utils.synctask;

import android.bluetooth.BluetoothDevice;

public interface SyncTaskFinishListener {
    void onFinish(boolean isSuccess, BluetoothDevice device);
}
