/*
 * Asks the RCSP controller for one Bluetooth device's settings info and publishes the outcome on
 * the settings LiveData shared through SyncTaskManager. start counts one attempt, then sends the
 * request either straight away or after delayMs through HandlerHelper. Each callback stores an
 * event that carries this task, calls the finish listener first and then sets the LiveData value,
 * so observers see the listener's work already done. When no finish listener is set, a result is
 * logged nowhere and never published.
 */
package com.ixnevo.earbuds.utils.synctask;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.utils.HandlerHelper;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import java.util.Objects;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * 获取设备设置信息
 */
public class ADVInfoResponseTask extends AbstractSyncTask {
    /**
     * The same shared LiveData instance for every task of this type, so it never tells two tasks
     * apart in equals.
     */
    private final MutableLiveData<ADVInfoResponseEvent> syncMDL = SyncTaskManager.getInstance().syncADVInfoMDL;
    private final BluetoothDevice device;
    /**
     * Stays null until a callback arrives; from then on it holds the last outcome and takes part
     * in equals and hashCode.
     */
    private ADVInfoResponseEvent event;

    public ADVInfoResponseTask(BluetoothDevice device, SyncTaskFinishListener finishListener) {
        super(finishListener);
        this.device = device;
    }

    @Override
    public void start() {
        // The attempt is counted before any delay, so a delayed request has already used up one
        // repetition.
        addRepetitions();
        if (delayMs > 0) {
            HandlerHelper.postDelayed(this::requestSettingsInfo, delayMs);
        } else {
            requestSettingsInfo();
        }
    }

    private void requestSettingsInfo() {
        RCSPController.getInstance().getDeviceSettingsInfo(device, -1, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, ADVInfoResponse advInfoResponse) {
                if (finishListener != null) {
                    KLog.d(tag, className + "---获取设备设置信息成功 ");
                    // getTask is used because a bare this inside the anonymous callback would mean
                    // the callback, not this task.
                    event = new ADVInfoResponseEvent(true, bluetoothDevice, advInfoResponse, null,getTask());
                    finishListener.onFinish(true, bluetoothDevice);
                    // 触发同步
                    KLog.e(tag, "触发 syncMDL！！！！！");
                    // setValue, unlike postValue, has to run on the main thread, and it delivers
                    // the event synchronously after onFinish has returned.
                    syncMDL.setValue(event);
                }
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
                if (finishListener != null) {
                    KLog.e(tag, className + "---获取设备设置信息失败：" + baseError.toString());
                    // On failure the response is null and the error is kept, so observers must
                    // check isSuccess before reading either.
                    event = new ADVInfoResponseEvent(false, bluetoothDevice, null, baseError,getTask());
                    finishListener.onFinish(false, bluetoothDevice);
                    syncMDL.setValue(event);
                }
            }
        });
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ADVInfoResponseTask task = (ADVInfoResponseTask) o;
        // Because event is reassigned when a callback arrives, two tasks for the same device
        // compare equal before completion but can differ after, and the hash code changes at the
        // same moment.
        return Objects.equals(syncMDL, task.syncMDL) && Objects.equals(device, task.device) && Objects.equals(event, task.event);
    }

    @Override
    public int hashCode() {
        return Objects.hash(syncMDL, device, event);
    }

    private ADVInfoResponseTask getTask() {
        return this;
    }

    /**
     * Immutable result handed to observers; the task reference lets an observer match the result
     * back to the request that produced it.
     */
    public static class ADVInfoResponseEvent {
        private final boolean isSuccess;
        private final BluetoothDevice device;
        private final ADVInfoResponse advInfoResponse;
        private final BaseError error;
        private final ADVInfoResponseTask task;

        public ADVInfoResponseEvent(boolean isSuccess, BluetoothDevice device, ADVInfoResponse advInfoResponse, BaseError error, ADVInfoResponseTask task) {
            this.isSuccess = isSuccess;
            this.device = device;
            this.advInfoResponse = advInfoResponse;
            this.error = error;
            this.task = task;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public BluetoothDevice getDevice() {
            return device;
        }

        public ADVInfoResponse getAdvInfoResponse() {
            return advInfoResponse;
        }

        public BaseError getError() {
            return error;
        }

        public ADVInfoResponseTask getTask() {
            return task;
        }
    }
}
