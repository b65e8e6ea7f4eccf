package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;

/**
 * Noise control mode: 0 off, 1 noise cancelling, 2 transparency.
 */
public class AncModeRequest extends Request {
    public AncModeRequest(byte mode) {
        super(CMD_ANC_MODE, mode);
    }
}
