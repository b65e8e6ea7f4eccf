/*
 * Sends one device-settings change, a type plus raw bytes, through RCSPController. The outcome
 * goes both to the finish listener and, as a ModifyDeviceEvent, to SyncTaskManager's
 * syncModifyDeviceMDL. Both reports happen only when a listener is set, so a task built with a
 * null listener posts no event. Success carries the controller's Integer result, and failure
 * carries -99 and the BaseError.
 */
package com.ixnevo.earbuds.utils.synctask;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * 修改设备配置信息
 */
public class ModifyDeviceSettingTask extends AbstractSyncTask {

    /**
     * Every instance posts into this shared manager LiveData, so observers tell events apart by
     * type and device.
     */
    private final MutableLiveData<ModifyDeviceEvent> syncMDL = SyncTaskManager.getInstance().syncModifyDeviceMDL;
    private final BluetoothDevice device;
    private final int type;
    private final byte[] data;
    /**
     * Holds the event built by the most recent callback; each callback replaces it.
     */
    private ModifyDeviceEvent event;

    public ModifyDeviceSettingTask(BluetoothDevice device, int type, byte[] data, SyncTaskFinishListener finishListener) {
        super(finishListener);
        this.device = device;
        this.type = type;
        this.data = data;
    }

    @Override
    public void start() {
        super.addRepetitions();
        //设置设备参数信息
        RCSPController.getInstance().modifyDeviceSettingsInfo(device, type, data, new OnRcspActionCallback<Integer>() {
            @Override
            public void onSuccess(BluetoothDevice device, Integer integer) {
                if (finishListener != null) {
                    KLog.d("数据同步任务", className + "---更改设备配置成功 ");
                    event = new ModifyDeviceEvent(true, device, integer, null, type, data);
                    // The listener runs before the event is posted. postValue only schedules
                    // delivery on the main thread, so observers see the event later.
                    finishListener.onFinish(true, ModifyDeviceSettingTask.this.device);
                    syncMDL.postValue(event);
                }
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                if (finishListener != null) {
                    KLog.e("数据同步任务", className + "---更改设备配置失败：" + error.toString());
                    // The controller gives no Integer on failure, so -99 fills that slot. Readers
                    // should check isSuccess or the error rather than this number.
                    event = new ModifyDeviceEvent(false, device, -99, error, type, data);
                    finishListener.onFinish(false, ModifyDeviceSettingTask.this.device);
                    syncMDL.postValue(event);
                }
            }
        });
    }

    /**
     * Snapshot of one attempt: the success flag, the reporting device, the result or error, and
     * the request's type and data. data is the same array reference the task was given.
     */
    public static class ModifyDeviceEvent {
        private final boolean isSuccess;
        private final BluetoothDevice device;
        private final Integer integer;
        private final BaseError error;
        private final int type;
        private final byte[] data;

        public ModifyDeviceEvent(boolean isSuccess, BluetoothDevice device, Integer integer, BaseError error, int type, byte[] data) {
            this.isSuccess = isSuccess;
            this.device = device;
            this.integer = integer;
            this.error = error;
            this.type = type;
            this.data = data;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public BluetoothDevice getDevice() {
            return device;
        }

        public Integer getInteger() {
            return integer;
        }

        public BaseError getError() {
            return error;
        }

        public int getType() {
            return type;
        }

        public byte[] getData() {
            return data;
        }
    }
}
