/*
 * Looks up the stored screensaver for a watch face by its uuid, sending the D12 device's pid and
 * vid with the request. When a URL comes back, it registers the face locally through
 * ScreenProtectionPresenter. Outcomes reach the finish listener and SyncTaskManager's
 * syncWatchDialMDL, where null means the input was incomplete or the request failed.
 */
package com.ixnevo.earbuds.utils.synctask;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.request.LocalScreensaverRequest;
import com.ixnevo.earbuds.ui.earphone.bean.WatchInfo;
import com.ixnevo.earbuds.ui.earphone.d12.screen.ScreenProtectionPresenter;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * 根据uuid获取表盘信息
 */
public class QueryWatchInfoTask extends AbstractSyncTask {
    private static final String TAG = "数据同步任务-表盘-根据uuid获取表盘信息";
    /**
     * This is the same shared LiveData for every instance, and it carries the returned URL or
     * null.
     */
    private final MutableLiveData<String> syncMDL = SyncTaskManager.getInstance().syncWatchDialMDL;
    private BluetoothDevice device;
    private WatchInfo watchInfo;

    public QueryWatchInfoTask(BluetoothDevice device, WatchInfo watchInfo, SyncTaskFinishListener finishListener) {
        super(finishListener);
        this.device = device;
        this.watchInfo = watchInfo;
    }

    @Override
    public void start() {
        super.maximumNumberOfRepeats();
        // Both the uuid and the face name must be non-empty. TextUtils.isEmpty treats null and ""
        // alike, so a WatchInfo missing either one ends here with failure and a null post, and no
        // network call is made.
        if (watchInfo == null || TextUtils.isEmpty(watchInfo.getUuid()) || TextUtils.isEmpty(watchInfo.getOtaFaceName())) {
            if (finishListener != null) finishListener.onFinish(false, device);
            syncMDL.postValue(null);
            return;
        }
        // pid and vid come from the D12 device D12Manager holds when start runs, not from the
        // device field.
        int pid = D12Manager.getInstance().getD12Device().getPid();
        int vid = D12Manager.getInstance().getD12Device().getVid();
        KLog.d(TAG, "watchUuid : " + watchInfo.getUuid() + ", watchName : " + watchInfo.getOtaFaceName()
                + ", pid : " + pid + ", vid : " + vid);
        Injection.provideMyRepository()
                .queryScreensaverByFlag(new LocalScreensaverRequest(watchInfo.getUuid(), pid, vid))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String watchUrl) {
                        KLog.d(TAG, "本地表盘图片信息 - " + watchUrl);
                        // The face is registered with the returned URL before the listener or any
                        // observer is notified.
                        ScreenProtectionPresenter.getInstance().addLocalWatch(watchInfo, watchUrl);
                        if (finishListener != null) finishListener.onFinish(true, device);
                        syncMDL.postValue(watchUrl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e(TAG, "error - " + e.getMessage());
                        // On error, the listener gets failure and the LiveData gets null, the same
                        // as the invalid-input path, so observers cannot tell the two apart.
                        if (finishListener != null) finishListener.onFinish(false, device);
                        syncMDL.postValue(null);
                    }
                });
    }
}
