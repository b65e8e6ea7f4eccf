package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models;

/**
 * Battery of one part of the device, in percent.
 */
public class DeviceComponentPower {
    private final int powerLevel;

    public DeviceComponentPower(int powerLevel) {
        this.powerLevel = powerLevel;
    }

    public int getPowerLevel() {
        return powerLevel;
    }
}
