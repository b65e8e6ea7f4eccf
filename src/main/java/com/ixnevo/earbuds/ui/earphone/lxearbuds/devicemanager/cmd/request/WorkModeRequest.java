package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;

/**
 * Work mode: 0 normal, 1 game (low latency).
 */
public class WorkModeRequest extends Request {
    private final byte mode;

    public WorkModeRequest(byte mode) {
        super(CMD_WORK_MODE);
        this.mode = mode;
    }

    @Override
    public byte[] getPayload() {
        return new byte[]{mode};
    }
}
