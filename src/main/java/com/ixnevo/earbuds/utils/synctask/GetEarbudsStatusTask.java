/*
 * Asks for the earbud connection status by queuing two SendDataToDeviceTask sends on
 * SyncTaskManager, each with a 100 ms delay. One goes to the storehouse device with the status
 * command built from 4, and the other goes to the headset EDR device with the get-status command.
 * Before queuing them, it restarts a 3000 ms AutoReported timeout. It reports finish right after
 * queuing, so success means only that the sends were queued, not that they were answered.
 */
package com.ixnevo.earbuds.utils.synctask;

import com.ixnevo.earbuds.cmd.CustomCmdHelper;
import com.ixnevo.earbuds.ui.main.device.d12.D12Device;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.customcmd.AutoReported;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import me.goldze.mvvmhabit.utils.KLog;

public class GetEarbudsStatusTask extends AbstractSyncTask {

    private D12Device d12Device;

    public GetEarbudsStatusTask(D12Device d12Device, SyncTaskFinishListener finishListener) {
        super(finishListener);
        this.d12Device = d12Device;
    }

    @Override
    public void start() {
        super.maximumNumberOfRepeats();
        // Both sends below dereference the storehouse and EDR devices. If any of the three is
        // missing, the task reports failure and queues nothing.
        if (d12Device == null || d12Device.getStorehouseDevice() == null || d12Device.getHeadsetEdrDevice() == null) {
            if (finishListener != null) finishListener.onFinish(false, RCSPController.getInstance().getUsingDevice());
            return;
        }
        KLog.d("数据同步任务", "执行 耳机连接状态 同步任务");
        // 重置等待耳机状态上报的超时
        HandlerHelper.removeCallbacks(AutoReported.waitingHeadsetStateRunnable);
        HandlerHelper.postDelayed(AutoReported.waitingHeadsetStateRunnable, 3000);

        SyncTaskManager.getInstance().addTaskDelay(
                new SendDataToDeviceTask(d12Device.getStorehouseDevice(),
                        CustomCmdHelper.assembleEarbudsStatus(4), SyncTaskManager.getInstance()), 100);

        SyncTaskManager.getInstance().addTaskDelay(
                new SendDataToDeviceTask(d12Device.getHeadsetEdrDevice(),
                        CustomCmdHelper.assembleGetEarbudsStatus(), SyncTaskManager.getInstance()), 100);
        // Finish is reported with the RCSP controller's using device, not with either of the D12
        // devices.
        if (finishListener != null) finishListener.onFinish(true, RCSPController.getInstance().getUsingDevice());
    }
}
