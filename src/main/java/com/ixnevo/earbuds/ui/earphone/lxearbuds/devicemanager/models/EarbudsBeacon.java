package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models;

/**
 * The beacon of a pair of earbuds, with their battery levels (layout in DeviceBeacon).
 */
public class EarbudsBeacon extends DeviceBeacon {
    private final int leftBatteryLevel;
    private final int rightBatteryLevel;

    EarbudsBeacon(byte[] data) {
        super(data);
        leftBatteryLevel = data[12] & 0xFF;
        rightBatteryLevel = data[13] & 0xFF;
    }

    public int getLeftBatteryLevel() {
        return leftBatteryLevel;
    }

    public int getRightBatteryLevel() {
        return rightBatteryLevel;
    }
}
