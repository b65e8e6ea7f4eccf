package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;

/**
 * Restores the earbuds' factory settings; they restart afterwards, which drops the link.
 */
public class FactoryResetRequest extends Request {
    public FactoryResetRequest() {
        super(CMD_FACTORY_RESET);
    }
}
