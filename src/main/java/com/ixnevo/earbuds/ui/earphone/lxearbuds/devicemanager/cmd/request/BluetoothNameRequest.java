package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;

import java.nio.charset.StandardCharsets;

/**
 * Renames the earbuds; the name is sent as UTF-8. The earbuds refuse an empty name or one longer
 * than they can hold.
 */
public class BluetoothNameRequest extends Request {
    public BluetoothNameRequest(String name) {
        super(CMD_BLUETOOTH_NAME, name.getBytes(StandardCharsets.UTF_8));
    }
}
