/*
 * Sends a raw byte payload to one device as a custom RCSP command inside the sync queue,
 * optionally after the delay set through setDelay. The outcome goes to the finish listener, which
 * lets the queue move on or retry. It is also mirrored as a SendDataToDeviceEvent on the manager's
 * sendDataToDeviceMDL, so observers can match replies to the bytes they sent.
 */
package com.ixnevo.earbuds.utils.synctask;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.utils.HandlerHelper;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.utils.CommandBuilder;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * @description: 自定义指令发送同步任务
 */
public class SendDataToDeviceTask extends AbstractSyncTask {

    /**
     * This is bound at construction, so building a task also creates the SyncTaskManager singleton
     * if it does not exist yet.
     */
    private final MutableLiveData<SendDataToDeviceEvent> syncMDL = SyncTaskManager.getInstance().sendDataToDeviceMDL;
    private final byte[] data;
    private final BluetoothDevice device;
    private SendDataToDeviceEvent event;

    public SendDataToDeviceTask(BluetoothDevice device, byte[] data, SyncTaskFinishListener finishListener) {
        super(finishListener);
        this.device = device;
        this.data = data;
    }

    @Override
    public void start() {
        super.addRepetitions();
        // A positive delay, such as the 1000 ms the manager sets on a failed task it re-queues,
        // takes the posted branch; otherwise execution runs at once on the calling thread.
        if (delayMs > 0) {
            KLog.d("数据同步任务", className + "---当前为延时同步任务");
            HandlerHelper.postDelayed(this::execution, delayMs);
        } else {
            execution();
        }
    }

    private void execution() {
        // A missing device is reported as a failure with a null device, and unlike the command
        // callbacks, this event is posted even when no listener is attached.
        if (device == null) {
            KLog.e("数据同步任务", className + "---device == null");
            super.maximumNumberOfRepeats();
            event = new SendDataToDeviceEvent(false,null, null, null, data);
            if (finishListener != null) {
                finishListener.onFinish(false, null);
            }
            syncMDL.postValue(event);
            return;
        }
        KLog.d("数据同步任务", className + "---开始执行自定义指令发送同步任务");
        KLog.d("数据同步任务", className + "---发送数据到设备：" + device.getAddress());
        KLog.w("数据同步任务",
                SendDataToDeviceTask.class.getCanonicalName() + "---当前任务[" + getUuid().toString() + "]，" +
                        SendDataToDeviceTask.class.getSimpleName() + "正在执行，开始第" + (int) getNumberOfConsumed() + "次执行，最多可执行[" + (int) getNumberOfRepetitions() + "次！"
        );
        // The builder's result is cast to CustomCmd, and the payload array is passed as given and
        // also kept in every event.
        CustomCmd cmd = (CustomCmd) CommandBuilder.buildCustomCmd(data);
        //send custom data
        RCSPController.getInstance().sendRcspCommand(device, cmd, new RcspCommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice device, CommandBase command) {
                if (finishListener != null) {
                    KLog.d("数据同步任务", className + "---发送数据到设备成功 - " + command.getParam());
                    event = new SendDataToDeviceEvent(true, device, command, null, data);
                    finishListener.onFinish(true, SendDataToDeviceTask.this.device);
                    syncMDL.postValue(event);
                }
            }

            @Override
            public void onErrCode(BluetoothDevice device, BaseError error) {
                KLog.e("数据同步任务", className + "---发送数据到设备失败：" + error.toString());
                // On error the manager decides through allowAdd whether to re-queue the task;
                // without a listener, nothing is posted.
                if (finishListener != null) {
                    event = new SendDataToDeviceEvent(false, device, null, error, data);
                    finishListener.onFinish(false, SendDataToDeviceTask.this.device);
                    syncMDL.postValue(event);
                }
            }
        });
    }

    public static class SendDataToDeviceEvent
    {
        private final boolean isSuccess;
        private final BluetoothDevice device;
        private final CommandBase commandBase;
        private final BaseError error;
        private final byte[] data;

        public SendDataToDeviceEvent(boolean isSuccess, BluetoothDevice device, CommandBase commandBase, BaseError error, byte[] data) {
            this.isSuccess = isSuccess;
            this.device = device;
            this.commandBase = commandBase;
            this.error = error;
            this.data = data;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public BluetoothDevice getDevice() {
            return device;
        }

        public CommandBase getCommandBase() {
            return commandBase;
        }

        public BaseError getError() {
            return error;
        }

        public byte[] getData() {
            return data;
        }

    }
}
