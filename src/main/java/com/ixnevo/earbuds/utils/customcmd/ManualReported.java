/*
 * Sends app-initiated reports to the storehouse. A manualType of 5 builds a work-mode command with
 * sub-type 5 carrying parameter; every other type is ignored.
 */
package com.ixnevo.earbuds.utils.customcmd;

import com.ixnevo.earbuds.cmd.CustomCmdHelper;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;

public class ManualReported {
    private static volatile ManualReported instance = null;

    public static ManualReported getInstance() {
        if (instance == null) {
            synchronized (ManualReported.class) {
                if (instance == null) {
                    instance = new ManualReported();
                }
            }
        }
        return instance;
    }

    /**
     * parameter is passed through as the command value with no range check here.
     */
    public void reported(int manualType, int parameter) {
        switch (manualType) {
            case 5:
                // 上报工作模式
                D12Manager.getInstance().sendDataToStorehouse(
                        CustomCmdHelper.assembleWorkModeCmd(false, 5, parameter));
                break;
        }
    }
}
