package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;

/**
 * Transparency strength, 0 up to the transparency gain count the earbuds report.
 */
public class TransparencyGainRequest extends Request {
    public TransparencyGainRequest(byte gain) {
        super(CMD_TRANSPARENCY_GAIN, gain);
    }
}
