/*
 * Reads the watch-face file list from the D12 device as a queued sync step and turns it into
 * WatchInfo entries cached in D12Manager. start() checks the connection and switches the active
 * device first when needed, then lists files. A non-empty list is handed to a GetWatchMsgTask
 * thread, whose results pass through CustomListWatchFileListCallback to the caller's callback. The
 * finish listener is told true once that thread ends or the list is empty, and false when the
 * device is disconnected or listing fails.
 */
package com.ixnevo.earbuds.utils.synctask;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.util.Log;

import com.ixnevo.earbuds.ui.earphone.bean.WatchInfo;
import com.ixnevo.earbuds.ui.earphone.d12.screen.ScreenProtectionPresenter;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.bluetooth.MultiDeviceManager;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_rcsp.interfaces.listener.ThreadStateListener;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.util.JL_Log;

import java.util.ArrayList;

/**
 * @description: 表盘列表同步任务
 */
public class WatchListSyncTask extends AbstractSyncTask{
    private static final String TAG = "数据同步任务-表盘-表盘列表同步任务";
    private BluetoothDevice device;
    private final OnWatchOpCallback<ArrayList<WatchInfo>> callback;

    public WatchListSyncTask(BluetoothDevice device,
                             OnWatchOpCallback<ArrayList<WatchInfo>> callback, SyncTaskFinishListener finishListener) {
        super(finishListener);
        this.device = device;
        this.callback = callback;
    }

    @Override
    public void start() {
        super.maximumNumberOfRepeats();
        // A disconnected device fails at once, without touching the caller's callback.
        if (!RCSPController.getInstance().isDeviceConnected(device)) {
            if (finishListener != null) {
                finishListener.onFinish(false, device);
            }
            return;
        }
        if (RCSPController.getInstance().isUsingDevice(device)) {
            listWatchList();
        } else {
            // The switch targets the D12 storehouse device, not necessarily the one passed in.
            // Listing is posted 550 ms later, which is the 50 passed here plus 500, without
            // waiting for a switch result.
            MultiDeviceManager.getInstance().switchUsingDevice(D12Manager.getInstance().getD12Device().getStorehouseDevice(), 50);
            HandlerHelper.postDelayed(this::listWatchList, 500 + 50);
        }
    }

    //列出表盘列表
    private void listWatchList() {
        D12Manager.getInstance().listWatchList(new OnWatchOpCallback<ArrayList<FatFile>>() {
            @Override
            public void onSuccess(ArrayList<FatFile> fatFiles) {
                // A null result is treated as an empty list, so the cache and the filter below
                // never see null.
                if (fatFiles == null) fatFiles = new ArrayList<>();
                D12Manager.getInstance().setFatFileList(fatFiles);

                // getWatchList filters the stored file list, and only its result decides whether
                // details are fetched.
                final ArrayList<FatFile> files = D12Manager.getInstance().getWatchList(fatFiles);
                if (!files.isEmpty()) {
                    JL_Log.w(TAG, "FatFile size : " + files.size());
                    new GetWatchMsgTask(D12Manager.getInstance(), files,
                            new CustomListWatchFileListCallback(callback),
                            new ThreadStateListener() {
                                @Override
                                public void onStart(long threadId) {
                                    JL_Log.w(TAG, "-----------GetWatchMsgTask is start.-----------");
                                }

                                @Override
                                public void onFinish(long threadId) {
                                    JL_Log.w(TAG, "-----------GetWatchMsgTask is finished.-----------");
                                    // Success is reported when the thread ends, whatever the
                                    // per-file results delivered through the callback wrapper.
                                    if (finishListener != null) {
                                        finishListener.onFinish(true, device);
                                    }
                                }
                            }).start();
                } else {
                    // An empty list clears the cached info and still counts as a successful sync.
                    D12Manager.getInstance().clearWatchInfoList();
                    if (callback != null)
                        callback.onSuccess(new ArrayList<>());
                    if (finishListener != null) {
                        finishListener.onFinish(true, device);
                    }
                }
            }

            @Override
            public void onFailed(BaseError error) {
                JL_Log.w(TAG, "listWatchList error : " + (error == null ? "Null" : error.toString()));
                // On failure the cache is cleared before the caller and listener hear of it, so no
                // earlier entries remain cached.
                D12Manager.getInstance().clearWatchInfoList();
                if (callback != null)
                    callback.onFailed(error);
                if (finishListener != null) {
                    finishListener.onFinish(false, device);
                }
            }
        });
    }

    /**
     * Wraps the caller's callback so that results first replace the D12Manager cache and get local
     * preview images attached.
     */
    private final class CustomListWatchFileListCallback implements OnWatchOpCallback<ArrayList<WatchInfo>> {
        private final OnWatchOpCallback<ArrayList<WatchInfo>> mCallback;

        public CustomListWatchFileListCallback(OnWatchOpCallback<ArrayList<WatchInfo>> callback) {
            this.mCallback = callback;
        }

        @Override
        public void onSuccess(ArrayList<WatchInfo> message) {
            D12Manager.getInstance().resetWatchInfoList(message);
            for (WatchInfo info : message) {
                Log.w(TAG, "info : " + info.toString());
            }
            Log.w(TAG, "cache info size : " + D12Manager.getInstance().getWatchInfoList().size());
            // A URI is set only when a local one exists for the entry's UUID; other entries keep
            // their current value.
            for (WatchInfo watchInfo : D12Manager.getInstance().getWatchInfoList()) {
                String uri = ScreenProtectionPresenter.getInstance().getLocalWatchUrl(watchInfo.getUuid());
                if (!TextUtils.isEmpty(uri)) {
                    watchInfo.setBitmapUri(uri);
                }
            }
            if (mCallback != null) {
                // The caller gets D12Manager's cached list, not the incoming message.
                mCallback.onSuccess(D12Manager.getInstance().getWatchInfoList());
            }
        }

        @Override
        public void onFailed(BaseError error) {
            // A failure clears the cache, matching the listing failure path.
            D12Manager.getInstance().clearWatchInfoList();
            if (mCallback != null) {
                mCallback.onFailed(error);
            }
        }
    }
}
