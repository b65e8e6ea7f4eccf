/*
 * Deletes one remembered earbud record as a queued sync step. The local database row goes first,
 * then the controller is asked to drop its history entry, and the outcome goes both to the finish
 * listener and to the "lv_remove_device" bus channel as a RemoveDeviceEvent. The constructor
 * resolves the Bluetooth device from the record's address, and start() relies on that lookup
 * having succeeded.
 */
package com.ixnevo.earbuds.utils.synctask;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.IActionCallback;
import com.jieli.bluetooth.utils.BluetoothUtil;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * @description: 删除历史设备记录同步任务
 */
public class RemoveDeviceTask extends AbstractSyncTask {
    private CommonDevice commonDevice;
    private BluetoothDevice device;
    private RemoveDeviceEvent event;

    public RemoveDeviceTask(CommonDevice commonDevice, SyncTaskFinishListener finishListener) {
        super(finishListener);
        this.commonDevice = commonDevice;
        // device stays null when the record or its address is missing, and start() then returns
        // early.
        if (commonDevice != null && !TextUtils.isEmpty(commonDevice.getAddress())) {
            this.device = BluetoothUtil.getRemoteDevice(commonDevice.getAddress());
        }
    }

    @Override
    public void start() {
        super.maximumNumberOfRepeats();
        // With no record or no resolved device, nothing is deleted and neither the listener nor
        // the bus hears back.
        if (commonDevice == null || device == null) {
            super.maximumNumberOfRepeats();
            return;
        }
        KLog.d("数据同步任务", className + "---开始执行删除历史设备的同步任务");
        //开始删除op
        DbHelper.getInstance().getCommonDeviceDao().deleteDevice(commonDevice);
        HistoryBluetoothDevice historyBluetoothDevice = new HistoryBluetoothDevice();
        historyBluetoothDevice.setAddress(commonDevice.getAddress());
        // The type is set from the value the freshly built record already reports: 5 becomes 0,
        // and any other value becomes 1.
        if (historyBluetoothDevice.getType() == 5) {
            historyBluetoothDevice.setType(0);
        } else {
            historyBluetoothDevice.setType(1);
        }
        RCSPController.getInstance().removeHistoryBtDevice(historyBluetoothDevice,
                new IActionCallback<HistoryBluetoothDevice>() {
                    @Override
                    public void onSuccess(HistoryBluetoothDevice message) {
                        //删除成功
                        KLog.w("数据同步任务", className + "---删除历史设备记录成功");
                        // Success reports the address echoed back by the controller, while the
                        // failure path below reports the address that was sent.
                        postSuccessMsg(message.getAddress());
                    }

                    @Override
                    public void onError(BaseError error) {
                        //删除失败
                        KLog.e("数据同步任务", className + "---删除历史设备记录失败 - " + error.toString());
                        postFailedMsg(historyBluetoothDevice.getAddress(), error.getMessage());
                    }
                });
    }

    private void postSuccessMsg(String macAddress) {
        // Both the listener call and the bus post sit behind this check, so once the listener is
        // cleared the event is not published either.
        if (finishListener != null) {
            event = new RemoveDeviceEvent(true, macAddress, "");
            finishListener.onFinish(true, device);
            LiveDataBus.get("lv_remove_device").post(event);
        }
    }

    private void postFailedMsg(String macAddress, String error) {
        if (finishListener != null) {
            event = new RemoveDeviceEvent(false, macAddress, error);
            finishListener.onFinish(false, device);
            LiveDataBus.get("lv_remove_device").post(event);
        }
    }

    /**
     * Payload posted on the removal channel; error is an empty string on success and the
     * controller's message on failure.
     */
    public static class RemoveDeviceEvent
    {
        private boolean isSuccess;
        private String macAddress;
        private String error;

        public RemoveDeviceEvent(boolean isSuccess, String macAddress, String error) {
            this.isSuccess = isSuccess;
            this.macAddress = macAddress;
            this.error = error;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public void setSuccess(boolean success) {
            isSuccess = success;
        }

        public String getMacAddress() {
            return macAddress;
        }

        public void setMacAddress(String macAddress) {
            this.macAddress = macAddress;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        @Override
        public String toString() {
            return "RemoveDeviceEvent{" +
                    "isSuccess=" + isSuccess +
                    ", macAddress='" + macAddress + '\'' +
                    ", error='" + error + '\'' +
                    '}';
        }
    }
}
