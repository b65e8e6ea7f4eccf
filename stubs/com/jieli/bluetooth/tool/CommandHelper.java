// Stand-in for the earbuds SDK's pending-command store (com.jieli.bluetooth): a command sent and
// waiting for its reply, found again by device, opcode and sequence number.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;

import java.util.HashMap;
import java.util.Map;

public class CommandHelper {
    private static volatile CommandHelper instance;
    private final Map<String, CommandBase> pending = new HashMap<>();

    public static CommandHelper getInstance() {
        if (instance == null) {
            synchronized (CommandHelper.class) {
                if (instance == null) {
                    instance = new CommandHelper();
                }
            }
        }
        return instance;
    }

    private static String key(BluetoothDevice device, int opCode, int sn) {
        return (device == null ? "" : device.getAddress()) + "/" + opCode + "/" + sn;
    }

    /** The waiting command, which stops waiting; null when none matches. */
    public synchronized CommandBase getCommand(BluetoothDevice device, int opCode, int sn) {
        return pending.remove(key(device, opCode, sn));
    }
}
