// Stand-in for the earbuds SDK's external-flash file IO command (com.jieli.bluetooth), opcode 26,
// with a reply.
package com.jieli.bluetooth.bean.command.external_flash;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.parameter.ExternalFlashIOCtrlParam;
import com.jieli.bluetooth.bean.response.ExternalFlashIOCtrlResponse;

public class ExternalFlashIOCtrlCmd extends CommandBase {
    private ExternalFlashIOCtrlResponse response;

    public ExternalFlashIOCtrlCmd(ExternalFlashIOCtrlParam param) {
        super(26, "ExternalFlashIOCtrlCmd", param);
    }

    public void setResponse(ExternalFlashIOCtrlResponse response) {
        this.response = response;
    }
}
