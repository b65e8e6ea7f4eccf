package com.ixnevo.earbuds.ui.earphone.lxearbuds.models;

import android.bluetooth.BluetoothDevice;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.ABDevice;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.EarbudsBeacon;

/**
 * A pair of LX earbuds. Found by a scan it carries what the beacon said (classic address, feature
 * version, battery); built from a saved record it only has the address, which is then also its
 * classic address, and feature version 0.
 */
public class ABEarbuds extends ABDevice {
    private final String btAddress;
    private final int featureVersion;
    private final int leftBatteryLevel;
    private final int rightBatteryLevel;

    public ABEarbuds(String address, int pid, int vid) {
        super(address, null, pid, vid);
        btAddress = address;
        featureVersion = 0;
        leftBatteryLevel = 0;
        rightBatteryLevel = 0;
    }

    public ABEarbuds(BluetoothDevice device, EarbudsBeacon beacon) {
        super(device.getAddress(), device.getName(), beacon.getCustomPid(), beacon.getCustomVid());
        btAddress = beacon.getBtAddress();
        featureVersion = beacon.getFeatureVersion();
        leftBatteryLevel = beacon.getLeftBatteryLevel();
        rightBatteryLevel = beacon.getRightBatteryLevel();
    }

    public String getBtAddress() {
        return btAddress;
    }

    public int getFeatureVersion() {
        return featureVersion;
    }

    public int getLeftBatteryLevel() {
        return leftBatteryLevel;
    }

    public int getRightBatteryLevel() {
        return rightBatteryLevel;
    }
}
