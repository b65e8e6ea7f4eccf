/*
 * Gives subclasses one place to work with devices: disconnecting goes through the shared
 * BluetoothHelper, while the in-use device and connection states come from RCSPController.
 */
package com.ixnevo.earbuds.ui.main.device;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import com.ixnevo.baselibrary.utils.bluetooth.BluetoothHelper;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

/**
 * Base of the view models that connect and disconnect devices and read their connection state.
 */
public class BluetoothViewModel extends MyBaseViewModel {
    /**
     * Shared singleton, protected so subclasses can use it directly.
     */
    protected final BluetoothHelper mBluetoothHelper = BluetoothHelper.getInstance();

    public BluetoothViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    public void disconnectDevice(BluetoothDevice device) {
        mBluetoothHelper.disconnectDevice(device);
    }

    public BluetoothDevice getConnectedDevice() {
        return RCSPController.getInstance().getUsingDevice();
    }

    /**
     * 0 not connected, 1 connecting, 2 connected.
     */
    public int getDeviceConnection(BluetoothDevice device) {
        // Connected is checked before connecting, so a device that answers yes to both is reported
        // as 2.
        if (RCSPController.getInstance().isDeviceConnected(device)) return 2;
        if (RCSPController.getInstance().checkDeviceIsConnecting(device)) return 1;
        return 0;
    }
}
