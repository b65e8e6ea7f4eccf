package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;

/**
 * Noise-cancelling strength, 0 up to the gain count the earbuds report.
 */
public class AncGainRequest extends Request {
    private final byte gain;

    public AncGainRequest(byte gain) {
        super(CMD_ANC_GAIN);
        this.gain = gain;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{gain};
    }
}
