// Stand-in for the earbuds SDK's file transfer task (com.jieli.jl_rcsp): sends a phone file (music)
// to the connected case's SD card (the storage whose devHandler Param names), at the card's root
// under the file's own name, with progress; see com.jieli.jl_fatfs.SimulatedStorage.
package com.jieli.jl_rcsp.task;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.jl_fatfs.ProgressSteps;
import com.jieli.jl_fatfs.SimulatedStorage;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.jieli.jl_rcsp.model.base.BaseError;

import java.io.File;

public class TransferTask implements ITask {
    /** The storage names no card of the device. */
    public static final int ERR_NO_STORAGE = 11;

    public static class Param {
        public int devHandler;
    }

    private final WatchOpImpl watchOp;
    private final String filePath;
    private final Param param;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private TaskListener listener;
    private volatile boolean running;
    private volatile int cancelReason = -1;

    public TransferTask(WatchOpImpl watchOp, String filePath, Param param) {
        this.watchOp = watchOp;
        this.filePath = filePath;
        this.param = param;
    }

    @Override
    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isRun() {
        return running;
    }

    @Override
    public void cancel(byte reason) {
        if (running) cancelReason = reason;
    }

    @Override
    public void start() {
        if (running) return;
        running = true;
        cancelReason = -1;
        uiHandler.post(() -> {
            SimulatedStorage storage = watchOp.getReadyStorage();
            if (storage == null) {
                BaseError error = watchOp.getNotReadyError();
                fail(error.getSubCode(), error.getMessage());
                return;
            }
            if (param == null || param.devHandler != SimulatedStorage.SD_CARD_DEV_HANDLER) {
                fail(ERR_NO_STORAGE, "no storage with this handler.");
                return;
            }
            byte[] data = SimulatedStorage.readPhoneFile(filePath);
            if (data == null) {
                fail(FatUtil.FR_NO_FILE, "can not read " + filePath);
                return;
            }
            String name = new File(filePath).getName();
            if (data.length > storage.getSdFree()) {
                fail(FatUtil.ERR_NO_SPACE, FatUtil.getFatFsErrorCodeMsg(FatUtil.ERR_NO_SPACE));
                return;
            }
            BluetoothDevice device = watchOp.getConnectedDevice();
            if (listener != null) listener.onBegin();
            ProgressSteps.run(uiHandler, ProgressSteps.countFor(data.length), (step, count) -> {
                if (cancelReason >= 0) {
                    running = false;
                    if (listener != null) listener.onCancel(cancelReason);
                    return false;
                }
                if (!RCSPController.getInstance().isDeviceConnected(device)) {
                    fail(FatUtil.ERR_DEVICE_NOT_CONNECTED, "device is not connected.");
                    return false;
                }
                if (step < count) {
                    if (listener != null) listener.onProgress(step * 100 / count);
                    return true;
                }
                int result = storage.putSdFile("/" + name, data);
                if (result != FatUtil.FR_OK) {
                    fail(result, FatUtil.getFatFsErrorCodeMsg(result));
                    return false;
                }
                running = false;
                if (listener != null) {
                    listener.onProgress(100);
                    listener.onFinish();
                }
                return false;
            });
        });
    }

    private void fail(int code, String message) {
        running = false;
        if (listener != null) listener.onError(code, message);
    }
}
