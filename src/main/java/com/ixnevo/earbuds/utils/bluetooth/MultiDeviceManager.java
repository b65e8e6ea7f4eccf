/*
 * Delays and merges requests to change the device the RCSP controller uses. Each call to
 * switchUsingDevice stores its target in a shared volatile field and reschedules the one runnable.
 * When calls come faster than the delay, only the device stored last is switched to. The runnable
 * reads the field when it runs and does nothing if null was stored.
 */
package com.ixnevo.earbuds.utils.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.ixnevo.earbuds.utils.HandlerHelper;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * 多设备管理类
 */
public class MultiDeviceManager {
    private static volatile MultiDeviceManager instance = null;
    private volatile BluetoothDevice mUsingDevice;

    //切换设备
    private final Runnable switchDeviceRunnable = () -> {
        if (mUsingDevice != null) {
            KLog.d("切换设备", "切换到设备- " + mUsingDevice.getName() + " - " + mUsingDevice.getAddress());
            RCSPController.getInstance().switchUsingDevice(mUsingDevice);
        }
    };

    public static MultiDeviceManager getInstance() {
        if (instance == null) {
            synchronized (MultiDeviceManager.class) {
                if (instance == null) {
                    instance = new MultiDeviceManager();
                }
            }
        }
        return instance;
    }


    /**
     * 切换设备
     *
     * @param bluetoothDevice 目标设备
     * @param dayleMillis     延迟时间
     */
    public void switchUsingDevice(BluetoothDevice bluetoothDevice, long dayleMillis) {
        // The target is stored before rescheduling, so a runnable already pending also sees the
        // newest device.
        this.mUsingDevice = bluetoothDevice;
        HandlerHelper.removeCallbacks(switchDeviceRunnable);
        HandlerHelper.postDelayed(switchDeviceRunnable, dayleMillis);
    }


}
