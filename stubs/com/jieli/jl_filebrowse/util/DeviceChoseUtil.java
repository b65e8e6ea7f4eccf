// Stand-in for the earbuds SDK's storage chooser (com.jieli.jl_filebrowse): the card of the device
// the app is using (the simulated case's "SD Card 0"), or null when it has none online.
package com.jieli.jl_filebrowse.util;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.jl_fatfs.SimulatedStorage;
import com.jieli.jl_filebrowse.bean.SDCardBean;

public class DeviceChoseUtil {
    public static SDCardBean getTargetDev() {
        if (SimulatedStorage.ofConnected(RCSPController.getInstance().getUsingDevice()) == null) return null;
        return new SDCardBean(SimulatedStorage.SD_CARD_NAME, SimulatedStorage.SD_CARD_INDEX, SimulatedStorage.SD_CARD_DEV_HANDLER);
    }
}
