package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models;

/**
 * Battery of both earbuds; a side is null while that earbud is not with the other.
 */
public class DevicePower {
    private final DeviceComponentPower leftSidePower;
    private final DeviceComponentPower rightSidePower;

    public DevicePower(DeviceComponentPower leftSidePower, DeviceComponentPower rightSidePower) {
        this.leftSidePower = leftSidePower;
        this.rightSidePower = rightSidePower;
    }

    public DeviceComponentPower getLeftSidePower() {
        return leftSidePower;
    }

    public DeviceComponentPower getRightSidePower() {
        return rightSidePower;
    }
}
