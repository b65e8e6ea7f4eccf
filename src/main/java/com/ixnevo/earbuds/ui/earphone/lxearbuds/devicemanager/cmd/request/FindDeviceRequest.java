package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;

/**
 * Starts (true) or stops (false) the earbuds' find-me tone.
 */
public class FindDeviceRequest extends Request {
    private final boolean ring;

    public FindDeviceRequest(boolean ring) {
        super(CMD_FIND_DEVICE);
        this.ring = ring;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{(byte) (ring ? 1 : 0)};
    }
}
