package com.ixnevo.earbuds.utils.upgrade;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;

/**
 * Firmware update of the device in use (the earbuds, or the case once switched to) through the
 * earbuds SDK's OTA manager.
 */
public class OTAManager extends BluetoothOTAManager {

    public OTAManager(Context context) {
        super(context);
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return RCSPController.getInstance().getUsingDevice();
    }
}
