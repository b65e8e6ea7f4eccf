// Part of the stand-in for the earbuds SDK (com.jieli.bluetooth): the Bluetooth manager the
// controller hands out, for the classic audio profiles and a device's other address.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;
import com.jieli.bluetooth.tool.DeviceAddrManager;

public class RcspBluetoothManager {
    private final BluetoothOperation operation;

    RcspBluetoothManager(BluetoothOperation operation) {
        this.operation = operation;
    }

    /** The device's other address (classic for BLE and back), or null when it has none. */
    public String getMappedDeviceAddress(String address) {
        if (address == null) return null;
        SimulatedDevice sim = SimulatedDevice.get(address);
        if (sim != null && !sim.getAddress().equals(sim.getEdrAddress())) {
            return address.equalsIgnoreCase(sim.getAddress()) ? sim.getEdrAddress() : sim.getAddress();
        }
        return DeviceAddrManager.getInstance().getDeviceAddr(address);
    }

    public boolean isConnectedByProfile(BluetoothDevice device) {
        return operation.isConnectedByProfile(device) == BluetoothProfile.STATE_CONNECTED;
    }

    public void disconnectByProfiles(BluetoothDevice device) {
        operation.disconnectByProfiles(device);
    }

    public void removeEventListener(BluetoothCallbackImpl callback) {
        operation.unregisterBluetoothCallback(callback);
    }
}
