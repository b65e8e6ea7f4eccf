/*
 * Reads the watch's remaining system storage through D12Manager and posts it to SyncTaskManager's
 * shared syncWatchSysLeftSizeMDL. A value of -1 marks a null device or a failed request. The
 * listener and the LiveData are fed from the same outcome, so observers and the task queue see
 * matching results.
 */
package com.ixnevo.earbuds.utils.synctask;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * 获取当前手表系统剩余内存大小
 */
public class GetWatchSysLeftSizeTask extends AbstractSyncTask {

    private static final String TAG = "数据同步任务-表盘-获取手表系统剩余空间大小";
    /**
     * The field points at the manager's LiveData, so every instance of this task posts into the
     * same value. postValue lets the library callback update it from any thread.
     */
    private final MutableLiveData<Long> syncMDL = SyncTaskManager.getInstance().syncWatchSysLeftSizeMDL;
    private BluetoothDevice device;

    public GetWatchSysLeftSizeTask(BluetoothDevice device, SyncTaskFinishListener finishListener) {
        super(finishListener);
        this.device = device;
    }

    @Override
    public void start() {
        if (device == null) {
            // With a null device the request is never sent. The task posts -1 and reports failure,
            // passing the null device itself to the listener.
            super.maximumNumberOfRepeats();
            syncMDL.postValue(-1L);
            if (finishListener != null) finishListener.onFinish(false, device);
            KLog.e(TAG, "device is null");
            return;
        }
        super.addRepetitions();
        D12Manager.getInstance().getWatchSysLeftSize(new OnWatchOpCallback<Long>() {
            @Override
            public void onSuccess(Long aLong) {
                KLog.w(TAG, "获取手表系统剩余空间大小 : " + aLong);
                // The size is posted before the listener is called, so the next queued task starts
                // after the value is already scheduled for observers.
                syncMDL.postValue(aLong);
                if (finishListener != null) finishListener.onFinish(true, device);
            }

            @Override
            public void onFailed(BaseError baseError) {
                KLog.w(TAG, "获取手表系统剩余空间大小失败 : " + baseError.getCode() + ", " + baseError.getMessage());
                // Failure also posts -1, so observers cannot tell a failed request from a null
                // device.
                syncMDL.postValue(-1L);
                if (finishListener != null) finishListener.onFinish(false, device);
            }
        });
    }
}
