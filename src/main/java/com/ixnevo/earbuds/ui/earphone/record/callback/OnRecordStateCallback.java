/*
 * Listener that receives a Bluetooth device together with a RecordState snapshot for it.
 */
package com.ixnevo.earbuds.ui.earphone.record.callback;

import android.bluetooth.BluetoothDevice;

import com.ixnevo.earbuds.ui.earphone.record.model.RecordState;

public interface OnRecordStateCallback {

    void onStateChange(BluetoothDevice device, RecordState recordState);

}
