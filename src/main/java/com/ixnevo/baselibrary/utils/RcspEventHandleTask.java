package com.ixnevo.baselibrary.utils;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;

import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth_connect.util.BluetoothUtil;

/**
 * Listens to the earbuds SDK for the whole app from the start: keeps the last battery broadcast
 * of the device in use and stores each equaliser setting the device reports in EqCacheUtil.
 * The two LiveData carry the noise-control and EQ modes the screens and the case exchange.
 */
public class RcspEventHandleTask {
    public static final MutableLiveData<Integer> commAncModeMLD = new MutableLiveData<>();
    public static final MutableLiveData<Integer> commEqModeMLD = new MutableLiveData<>();

    private static volatile RcspEventHandleTask instance;

    private BluetoothDevice mBroadcastDevice;
    private DevBroadcastMsg mDevBroadcastMsg;

    public static RcspEventHandleTask getInstance() {
        if (instance == null) {
            synchronized (RcspEventHandleTask.class) {
                if (instance == null) {
                    instance = new RcspEventHandleTask();
                }
            }
        }
        return instance;
    }

    private RcspEventHandleTask() {
        RCSPController.getInstance().addBTRcspEventCallback(mEventCallback);
    }

    /**
     * True when the kept broadcast came from the device in use and that device is still connected.
     */
    public boolean isValidByBroadcast() {
        RCSPController controller = RCSPController.getInstance();
        return mDevBroadcastMsg != null
                && BluetoothUtil.deviceEquals(mBroadcastDevice, controller.getUsingDevice())
                && controller.isDeviceConnected(mBroadcastDevice);
    }

    public DevBroadcastMsg getDevBroadcastMsg() {
        return mDevBroadcastMsg;
    }

    private final BTRcspEventCallback mEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            if (status != 1 && BluetoothUtil.deviceEquals(device, mBroadcastDevice)) {
                mBroadcastDevice = null;
                mDevBroadcastMsg = null;
            }
        }

        @Override
        public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg broadcastMsg) {
            mBroadcastDevice = device;
            mDevBroadcastMsg = broadcastMsg;
        }

        @Override
        public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
            if (eqInfo == null) return;
            EqCacheUtil.saveEqValue(eqInfo);
            // The preset of the same mode takes the device's curve.
            EqPresetInfo presetInfo = EqCacheUtil.getPresetEqInfo();
            for (EqInfo preset : presetInfo.getEqInfos()) {
                if (preset.getMode() == eqInfo.getMode()) {
                    preset.setValue(eqInfo.getValue());
                }
            }
            EqCacheUtil.savePresetEqInfo(presetInfo);
        }
    };
}
