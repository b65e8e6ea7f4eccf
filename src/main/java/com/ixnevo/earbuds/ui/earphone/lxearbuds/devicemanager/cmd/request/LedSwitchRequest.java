package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;

/**
 * Switches the earbuds' lights on or off.
 */
public class LedSwitchRequest extends Request {
    public LedSwitchRequest(boolean on) {
        super(CMD_LED_SWITCH, (byte) (on ? 1 : 0));
    }
}
