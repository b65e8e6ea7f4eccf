// Stand-in for the earbuds SDK's per-device status store (com.jieli.bluetooth): answers from the
// connected simulated devices.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.DeviceStatus;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.utils.BluetoothUtil;

public class DeviceStatusManager {
    private static volatile DeviceStatusManager instance;

    public static DeviceStatusManager getInstance() {
        if (instance == null) {
            synchronized (DeviceStatusManager.class) {
                if (instance == null) {
                    instance = new DeviceStatusManager();
                }
            }
        }
        return instance;
    }

    public ADVInfoResponse getAdvInfo(BluetoothDevice device) {
        return RCSPController.getInstance().getADVInfo(device);
    }

    /** Null for a device that is not connected. */
    public DeviceStatus getDeviceStatus(String address) {
        BluetoothDevice device = BluetoothUtil.getRemoteDevice(address);
        if (!RCSPController.getInstance().isDeviceConnected(device)) return null;
        return new DeviceStatus(getAdvInfo(device));
    }

    /** Both earbuds are out and linked to each other. */
    public boolean isTwsConnected(BluetoothDevice device) {
        ADVInfoResponse info = getAdvInfo(device);
        return info != null && info.getLeftDeviceQuantity() > 0 && info.getRightDeviceQuantity() > 0;
    }
}
