// Stand-in for the earbuds SDK's packet-to-command parser interface (com.jieli.bluetooth).
package com.jieli.bluetooth.interfaces.command;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BasePacket;
import com.jieli.bluetooth.bean.base.CommandBase;

public interface ICmdHandler {
    CommandBase parseDataToCmd(BluetoothDevice device, BasePacket packet);
}
