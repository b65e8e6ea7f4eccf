// Stand-in for the earbuds SDK's "get external flash information" command (com.jieli.bluetooth),
// opcode 214.
package com.jieli.bluetooth.bean.command.external_flash;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.response.ExternalFlashMsgResponse;

public class GetExternalFlashMsgCmd extends CommandBase {
    private ExternalFlashMsgResponse response;

    public GetExternalFlashMsgCmd() {
        super(214, "GetExternalFlashMsgCmd", null);
    }

    public void setResponse(ExternalFlashMsgResponse response) {
        this.response = response;
    }
}
