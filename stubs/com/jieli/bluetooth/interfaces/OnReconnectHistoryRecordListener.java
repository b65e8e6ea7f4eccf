// Stand-in for the earbuds SDK's history reconnect listener (com.jieli.bluetooth).
package com.jieli.bluetooth.interfaces;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;

public interface OnReconnectHistoryRecordListener {
    void onSuccess(HistoryBluetoothDevice history);

    void onFailed(HistoryBluetoothDevice history, BaseError error);
}
