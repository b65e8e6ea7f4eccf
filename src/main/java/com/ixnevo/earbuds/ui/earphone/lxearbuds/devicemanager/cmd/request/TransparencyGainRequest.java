package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;

/**
 * Transparency strength, 0 up to the transparency gain count the earbuds report.
 */
public class TransparencyGainRequest extends Request {
    private final byte gain;

    public TransparencyGainRequest(byte gain) {
        super(CMD_TRANSPARENCY_GAIN);
        this.gain = gain;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{gain};
    }
}
