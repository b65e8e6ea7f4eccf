/*
 * Requests system info of a given type and mask from one Bluetooth device through RCSP and
 * publishes the outcome on the shared system info LiveData. start counts one attempt and sends the
 * request without applying delayMs. Each callback builds an event that echoes type and mask, calls
 * the finish listener and then posts the event with postValue, so the callback thread does not
 * matter. Nothing is published when no finish listener is set.
 */
package com.ixnevo.earbuds.utils.synctask;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import me.goldze.mvvmhabit.utils.KLog;

public class DevSysInfoTask extends AbstractSyncTask {
    private final MutableLiveData<DevSysInfoEvent> syncMDL = SyncTaskManager.getInstance().syncDevSysInfoMDL;
    private final BluetoothDevice device;
    /**
     * type and mask are passed through unchanged to the controller and to the event, so observers
     * can tell apart several requests sharing one LiveData.
     */
    private final int  type; // 待同步数据
    private final int  mask;
    private DevSysInfoEvent event;


    public DevSysInfoTask(BluetoothDevice device, int type, int mask, SyncTaskFinishListener finishListener) {
        super(finishListener);
        this.device = device;
        this.type = type;
        this.mask = mask;
    }

    @Override
    public void start() {
        addRepetitions();
        RCSPController.getInstance().getDevSysInfo(device, type , mask, new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice target, Boolean result) {
                if (finishListener != null) {
                    KLog.d(tag, className + "---获取设备系统信息成功 ");
                    event = new DevSysInfoEvent(true, target,result, null,type, mask);
                    finishListener.onFinish(true, target);
                    // The event goes out after onFinish, and observers receive it later on the
                    // main thread.
                    syncMDL.postValue(event);
                }
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                if (finishListener != null) {
                    KLog.e(tag, className + "---获取设备系统信息失败：" + error.toString());
                    // On failure the result is stored as false rather than null, so getaBoolean
                    // alone cannot tell a failure from a false result; isSuccess and error can.
                    event = new DevSysInfoEvent(false, device,false, error,type, mask);
                    finishListener.onFinish(false, device);
                    syncMDL.postValue(event);
                }
            }
        });
    }


    /**
     * Immutable outcome for observers; result is the Boolean the controller reports, and error is
     * set only on failure.
     */
    public static class DevSysInfoEvent {
        private final boolean isSuccess;
        private final BluetoothDevice device;
        private final Boolean result;
        private final BaseError error;
        private final int  type;
        private final int  mask;

        public DevSysInfoEvent(boolean isSuccess, BluetoothDevice device, Boolean result, BaseError error, int type, int mask) {
            this.isSuccess = isSuccess;
            this.device = device;
            this.result = result;
            this.error = error;
            this.type = type;
            this.mask = mask;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public BluetoothDevice getDevice() {
            return device;
        }

        public Boolean getaBoolean() {
            return result;
        }

        public BaseError getError() {
            return error;
        }

        public int getType() {
            return type;
        }

        public int getMask() {
            return mask;
        }
    }
}
