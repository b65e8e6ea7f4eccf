// Stand-in for the earbuds SDK's external-flash file IO command that expects no reply
// (com.jieli.bluetooth), opcode 26.
package com.jieli.bluetooth.bean.command.external_flash;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.parameter.ExternalFlashIOCtrlParam;

public class ExtFlashIOCtrlNoResponseCmd extends CommandBase {
    public ExtFlashIOCtrlNoResponseCmd(ExternalFlashIOCtrlParam param) {
        super(26, "ExtFlashIOCtrlNoResponseCmd", param);
    }
}
