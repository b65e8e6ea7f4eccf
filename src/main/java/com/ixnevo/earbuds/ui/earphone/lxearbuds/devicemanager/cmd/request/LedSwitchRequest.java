package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;

/**
 * Switches the earbuds' lights on or off.
 */
public class LedSwitchRequest extends Request {
    private final boolean on;

    public LedSwitchRequest(boolean on) {
        super(CMD_LED_SWITCH);
        this.on = on;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{(byte) (on ? 1 : 0)};
    }
}
