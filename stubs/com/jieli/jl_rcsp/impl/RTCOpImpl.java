// Stand-in for the earbuds SDK's clock operation (com.jieli.jl_rcsp): sets the connected simulated
// device's clock to the phone's time; the result arrives on the main looper.
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_fatfs.SimulatedStorage;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;

public class RTCOpImpl {
    private final WatchOpImpl watchOp;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public RTCOpImpl(WatchOpImpl watchOp) {
        this.watchOp = watchOp;
    }

    public void syncTime(BluetoothDevice device, OnWatchOpCallback<Boolean> callback) {
        BluetoothDevice target = device != null ? device : watchOp.getConnectedDevice();
        uiHandler.post(() -> {
            SimulatedStorage storage = SimulatedStorage.ofConnected(target);
            if (storage == null) {
                if (callback != null) {
                    callback.onFailed(WatchOpImpl.error(FatUtil.ERR_DEVICE_NOT_CONNECTED, "device is not connected."));
                }
                return;
            }
            storage.setClock(System.currentTimeMillis());
            if (callback != null) callback.onSuccess(true);
        });
    }
}
