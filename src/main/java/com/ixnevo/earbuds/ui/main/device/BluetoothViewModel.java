package com.ixnevo.earbuds.ui.main.device;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import com.ixnevo.baselibrary.utils.bluetooth.BluetoothHelper;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;

/**
 * Base of the view models that connect and disconnect devices through BluetoothHelper.
 */
public class BluetoothViewModel extends MyBaseViewModel {
    protected final BluetoothHelper mBluetoothHelper = BluetoothHelper.getInstance();

    public BluetoothViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    public void disconnectDevice(BluetoothDevice device) {
        mBluetoothHelper.disconnectDevice(device);
    }
}
