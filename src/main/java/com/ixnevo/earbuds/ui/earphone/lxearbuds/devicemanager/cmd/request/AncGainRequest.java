package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;

/**
 * Noise-cancelling strength, 0 up to the gain count the earbuds report.
 */
public class AncGainRequest extends Request {
    public AncGainRequest(byte gain) {
        super(CMD_ANC_GAIN, gain);
    }
}
