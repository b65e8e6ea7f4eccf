// Stand-in for the earbuds SDK's connection-layer interface (com.jieli.bluetooth): scanning,
// BLE/SPP links and the classic audio profiles. Methods returning int give 0 when the request was
// taken.
package com.jieli.bluetooth.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.BluetoothOption;

import java.util.List;

public interface IBluetoothOperation {
    BluetoothOption getBluetoothOption();

    void registerBluetoothCallback(BluetoothCallbackImpl callback);

    void unregisterBluetoothCallback(BluetoothCallbackImpl callback);

    BluetoothDevice getRemoteDevice(String address);

    boolean isScanning();

    int startBLEScan(long timeout);

    int startDeviceScan(long timeout);

    void stopBLEScan();

    void stopDeviceScan();

    List<BluetoothDevice> getDiscoveredBluetoothDevices();

    int connectBLEDevice(BluetoothDevice device);

    int connectSPPDevice(BluetoothDevice device);

    int connectBtDevice(BluetoothDevice device);

    void disconnectSPPDevice(BluetoothDevice device);

    boolean startConnectByBreProfiles(BluetoothDevice device);

    void disconnectByProfiles(BluetoothDevice device);

    /** android.bluetooth.BluetoothProfile.STATE_CONNECTED or STATE_DISCONNECTED. */
    int isConnectedByProfile(BluetoothDevice device);

    boolean isConnecting();

    BluetoothDevice getConnectingDevice();

    boolean isConnectedDevice(BluetoothDevice device);

    BluetoothDevice getConnectedDevice();

    List<BluetoothDevice> getConnectedDeviceList();
}
