/*
 * Sends the flag as one payload byte, 1 for on and 0 for off; the answer goes through Request's
 * default result-byte check.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;

/**
 * Switches in-ear detection on or off.
 */
public class InEarDetectRequest extends Request {
    public InEarDetectRequest(boolean enable) {
        super(CMD_IN_EAR_DETECT, (byte) (enable ? 1 : 0));
    }
}
