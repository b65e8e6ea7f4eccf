// Stand-in for the earbuds SDK's firmware-log task (com.jieli.jl_rcsp): reads the log the connected
// simulated case has written since it was last read (its boot, files stored and deleted, clock,
// weather and firmware updates; see com.jieli.jl_fatfs.SimulatedStorage), with progress.
package com.jieli.jl_rcsp.task.logcat;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.jl_fatfs.ProgressSteps;
import com.jieli.jl_fatfs.SimulatedStorage;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.task.ITask;
import com.jieli.jl_rcsp.task.TaskListener;

public class ReadLogcatTask implements ITask {
    private final WatchOpImpl watchOp;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private TaskListener listener;
    private volatile boolean running;
    private volatile int cancelReason = -1;
    private byte[] result = new byte[0];

    public ReadLogcatTask(WatchOpImpl watchOp) {
        this.watchOp = watchOp;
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

    /** The log read by the last finished run. */
    public byte[] getResult() {
        return result;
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
            BluetoothDevice device = watchOp.getConnectedDevice();
            if (listener != null) listener.onBegin();
            ProgressSteps.run(uiHandler, ProgressSteps.countFor(storage.getLogSize()), (step, count) -> {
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
                result = storage.takeLog();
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
