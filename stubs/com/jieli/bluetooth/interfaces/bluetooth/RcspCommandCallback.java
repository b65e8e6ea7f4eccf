// Stand-in for the earbuds SDK's command callback (com.jieli.bluetooth).
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;

public interface RcspCommandCallback {
    void onCommandResponse(BluetoothDevice device, CommandBase cmd);

    void onErrCode(BluetoothDevice device, BaseError error);
}
