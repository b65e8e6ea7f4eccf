package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;

/**
 * Makes the earbuds forget the phones they were paired with.
 */
public class ClearPairRecordRequest extends Request {
    public ClearPairRecordRequest() {
        super(CMD_CLEAR_PAIR_RECORD);
    }
}
