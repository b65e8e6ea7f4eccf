package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;

/**
 * Starts (true) or stops (false) the earbuds' find-me tone.
 */
public class FindDeviceRequest extends Request {
    public FindDeviceRequest(boolean ring) {
        super(CMD_FIND_DEVICE, (byte) (ring ? 1 : 0));
    }
}
