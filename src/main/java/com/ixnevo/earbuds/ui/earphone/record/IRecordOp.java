/*
 * Contract for starting and stopping a recording on a Bluetooth device, reporting the outcome
 * through an RCSP action callback with a Boolean result.
 */
package com.ixnevo.earbuds.ui.earphone.record;

import android.bluetooth.BluetoothDevice;

import com.ixnevo.earbuds.ui.earphone.record.model.RecordParam;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

interface IRecordOp {
    void startRecord(BluetoothDevice device, RecordParam param, OnRcspActionCallback<Boolean> callback, int time);

    void stopRecord(BluetoothDevice device, int recordType, OnRcspActionCallback<Boolean> callback);
}
