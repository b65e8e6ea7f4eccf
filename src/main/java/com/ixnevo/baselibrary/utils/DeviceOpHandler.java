package com.ixnevo.baselibrary.utils;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceReConnectManager;

/**
 * What the app's device operations need to know about the earbuds connection as a whole.
 */
public class DeviceOpHandler {
    private static volatile DeviceOpHandler instance;

    public static DeviceOpHandler getInstance() {
        if (instance == null) {
            synchronized (DeviceOpHandler.class) {
                if (instance == null) {
                    instance = new DeviceOpHandler();
                }
            }
        }
        return instance;
    }

    /**
     * True while a device that went away is being connected again; the connection events of that
     * time are not the user's.
     */
    public boolean isReconnecting() {
        return DeviceReConnectManager.getInstance(RCSPController.getInstance().getBtOperation()).isDeviceReconnecting();
    }
}
