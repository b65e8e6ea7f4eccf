// Stand-in for the earbuds connect library's options (com.jieli.bluetooth_connect): scan strategy,
// several devices at once, low-power BLE connections.
package com.jieli.bluetooth_connect.bean;

public class BluetoothOption {
    private int bleScanStrategy;
    private final boolean useMultiDevice = true;
    private boolean enterLowPowerMode;

    public static BluetoothOption createDefaultOption() {
        return new BluetoothOption();
    }

    public BluetoothOption setBleScanStrategy(int bleScanStrategy) {
        this.bleScanStrategy = bleScanStrategy;
        return this;
    }

    public boolean isUseMultiDevice() {
        return useMultiDevice;
    }

    public boolean isEnterLowPowerMode() {
        return enterLowPowerMode;
    }

    public BluetoothOption setEnterLowPowerMode(boolean enterLowPowerMode) {
        this.enterLowPowerMode = enterLowPowerMode;
        return this;
    }
}
