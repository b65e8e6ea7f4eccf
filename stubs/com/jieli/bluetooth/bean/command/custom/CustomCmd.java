// Stand-in for the earbuds SDK's custom command (com.jieli.bluetooth): the app's own bytes carried
// to the device under the custom opcode.
package com.jieli.bluetooth.bean.command.custom;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.parameter.CustomParam;

public class CustomCmd extends CommandBase {
    public static final int OP_CODE = 0xFF;

    public CustomCmd(CustomParam param) {
        super(OP_CODE, "CustomCmd", param);
    }

    @Override
    public CustomParam getParam() {
        return (CustomParam) super.getParam();
    }
}
