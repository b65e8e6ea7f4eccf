/*
 * Sends the mode unchecked as the single payload byte and relies on Request's default result-byte
 * parsing.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;

/**
 * Work mode: 0 normal, 1 game (low latency).
 */
public class WorkModeRequest extends Request {
    public WorkModeRequest(byte mode) {
        super(CMD_WORK_MODE, mode);
    }
}
