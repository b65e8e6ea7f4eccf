/*
 * Keeps the list of music found on the phone, the user's selection from it, and a queue of
 * transfer tasks that copies the selected songs to the D12 storage device one at a time.
 * findSystemMusic scans on a single worker thread and publishes the sorted list, or null if a
 * timeout fires first. starSyncMusic or syncMusicToD12Storehouse filters the selection, builds one
 * TransferTask per song and starts the head task. Each finished task triggers the next through
 * mTaskListener. Status, progress and selection changes reach the UI only through the
 * MutableLiveData fields.
 */
package com.ixnevo.earbuds.ui.earphone.d12.localmusic;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.ui.earphone.adapter.MusicAdapter;
import com.ixnevo.earbuds.ui.main.device.d12.LocalMusicInfo;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.MusicUtils;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.bluetooth.MultiDeviceManager;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.component.utils.ToastUtil;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.util.DeviceChoseUtil;
import com.jieli.jl_rcsp.task.ITask;
import com.jieli.jl_rcsp.task.TaskListener;
import com.jieli.jl_rcsp.task.TransferTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * <p>Description : 本地音乐。</p>
 */

public class LocalMusicViewModel extends MusicManagementViewModel {

    private static final String TAG = "LocalMusicViewModel";
    /**
     * 准备同步
     */
    public static final int SYNC_STOP = 0;
    /**
     * 开始同步
     */
    public static final int SYNC_START = 1;
    /**
     * 同步完成
     */
    public static final int SYNC_FINISH = 2;

    /**
     * 同步错误
     */
    public static final int SYNC_ERROR = -1;

    /**
     * 同步取消
     */
    public static final int SYNC_CANCEL = 3;

    /**
     * Holds one of the SYNC_* constants; isSyncMusic counts both SYNC_START and SYNC_FINISH as a
     * transfer in progress.
     */
    private int currentSyncStatus = SYNC_STOP;
    /**
     * The head of mSyncMusicQueue while it runs; startSync sets it and onFinish clears it once the
     * queue is empty.
     */
    private ITask mTask;
    private LinkedBlockingQueue<ITask> mSyncMusicQueue;
    /**
     * 1-based position of the song now transferring, used to index transmitMusicInfos; with 3
     * songs it goes 1, 2, 3 and ends at 4 after the last onFinish.
     */
    private int mSyncMusicNum;
    private int mSyncMusicSum;
    /**
     * The filtered selection, in the same order as the queued tasks, so entry mSyncMusicNum - 1
     * describes the running task.
     */
    private List<LocalMusicInfo> transmitMusicInfos;
    private boolean isCheckAll;
    private String currentSongInfo = "";
    /**
     * Set from the request flag at the start of syncMusicToD12Storehouse and reset to false once
     * tasks are queued or no target device is found.
     */
    private boolean isStartSyncMusic;

    private final MutableLiveData<List<LocalMusicInfo>> localMusicInfoMLD = new MutableLiveData<>();
    private final MutableLiveData<Boolean> selectMusicMLD = new MutableLiveData<>();
    private final MutableLiveData<Integer> syncMusicMLD = new MutableLiveData<>();
    private final MutableLiveData<Integer> syncMusicProgressMLD = new MutableLiveData<>();
    /**
     * Only logs when the newly used device is not the D12 storehouse device; it does not retry the
     * switch.
     */
    private final BTRcspEventCallback mBTRcspEventCallback = new BTRcspEventCallback() {
        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {
            super.onSwitchConnectedDevice(device);
            if (!BluetoothUtil.deviceEquals(D12Manager.getInstance().getD12Device().getStorehouseDevice(), device)) {
                KLog.e(TAG, "切换使用设备失败");
            }
        }
    };
    private final MusicAdapter.MusicEventCallback mMusicEventCallback = new MusicAdapter.MusicEventCallbackImpl() {
        @Override
        public void onSelectMusic(List<LocalMusicInfo> musicInfos, boolean isAll) {
            isCheckAll = isAll;
            selectMusicInfos.clear();
            Collections.sort(musicInfos);
            selectMusicInfos.addAll(musicInfos);
            selectMusicMLD.postValue(true);
        }

        @Override
        public void onSingeSelect(int position) {
        }
    };

    /**
     * Posts null as the scan result, which tells observers the scan took longer than the allowed
     * time.
     */
    private final Runnable findTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            localMusicInfoMLD.postValue(null);
        }
    };

    /**
     * Drives the queue: each task reports here, and onFinish is the only place that moves on to
     * the next task.
     */
    private final TaskListener mTaskListener = new TaskListener() {
        @Override
        public void onBegin() {
            KLog.i(TAG, "-- onBegin --" + mSyncMusicQueue);
            currentSyncStatus = SYNC_START;
            syncMusicMLD.postValue(currentSyncStatus);
        }

        @Override
        public void onProgress(int progress) {
            KLog.d(TAG, "onProgress -> " + progress);
            syncMusicProgressMLD.postValue(progress);
        }

        @Override
        public void onFinish() {
            KLog.i(TAG, "-- onFinish --");
            currentSyncStatus = SYNC_FINISH;
            mSyncMusicNum++;
            mSyncMusicQueue.poll();
            if (mSyncMusicQueue.peek() != null) {
                startSync();
            } else {
                mTask = null;
                currentSyncStatus = SYNC_STOP;
            }
            syncMusicMLD.postValue(currentSyncStatus);
        }

        @Override
        public void onError(int code, String message) {
            currentSyncStatus = SYNC_ERROR;
            KLog.e(TAG, "onError : " + message);
            stopSyncMusic();
            syncMusicMLD.postValue(currentSyncStatus);
            ToastUtil.showToastLong(code + "-" + message);
        }

        @Override
        public void onCancel(int reason) {
            KLog.w(TAG, "-- onCancel --");
            currentSyncStatus = SYNC_CANCEL;
            syncMusicMLD.postValue(SYNC_CANCEL);
        }
    };

    private final MusicPresenter mMusicPresenter;
    private List<LocalMusicInfo> musicInfos;
    private List<LocalMusicInfo> selectMusicInfos;
    private ExecutorService singeExecutor;

    public LocalMusicViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
        musicInfos = new ArrayList<>();
        selectMusicInfos = new ArrayList<>();
        singeExecutor = Executors.newSingleThreadExecutor();
        mMusicPresenter = MusicPresenter.getInstance();
        RCSPController.getInstance().addBTRcspEventCallback(mBTRcspEventCallback);
    }

    @Override
    public void release() {
        singeExecutor.shutdownNow();
        singeExecutor = null;
        musicInfos.clear();
        musicInfos = null;
        selectMusicInfos.clear();
        selectMusicInfos = null;
        if (transmitMusicInfos != null) {
            transmitMusicInfos.clear();
            selectMusicInfos = null;
        }
        RCSPController.getInstance().removeBTRcspEventCallback(mBTRcspEventCallback);
    }

    /**
     * Scans the phone's music on the worker thread and arms a timeout that posts null unless the
     * scan result arrives first.
     */
    public void findSystemMusic(long timeOutMillis) {
        // stopSyncMusic may have shut the executor down, and a shut-down executor rejects new
        // work, so a fresh one is made.
        if (singeExecutor.isShutdown()) {
            singeExecutor = Executors.newSingleThreadExecutor();
        }
        singeExecutor.execute(() -> {
            List<LocalMusicInfo> list = MusicUtils.getMusicData(getApplication().getBaseContext());
            HandlerHelper.removeCallbacks(findTimeOutRunnable);
            // The lists are sorted and replaced in a task posted through HandlerHelper. The
            // timeout callback was removed just before, so the null result cannot follow a real
            // one.
            HandlerHelper.post(() -> {
                musicInfos.clear();
                Collections.sort(list);
                musicInfos.addAll(list);
                localMusicInfoMLD.postValue(list);
            });
        });
        // Armed after the scan is submitted; a scan that finishes first cancels it.
        HandlerHelper.postDelayed(findTimeOutRunnable, timeOutMillis);
    }

    /**
     * With local music loaded, makes the storehouse device the device in use before transferring;
     * otherwise it asks the presenter to browse the device's files instead.
     */
    public void starSyncMusic(boolean isStart) {
        if (getMusicInfos().size() > 0) {
            // 已有本地音乐，切换到存储设备后同步
            if (!BluetoothUtil.deviceEquals(D12Manager.getInstance().getD12Device().getStorehouseDevice(),
                    RCSPController.getInstance().getUsingDevice())) {
                MultiDeviceManager.getInstance().switchUsingDevice(D12Manager.getInstance().getD12Device()
                        .getStorehouseDevice(), 50);
            }
            syncMusicToD12Storehouse(isStart);
        } else {
            // 目前不存在音乐，解析音乐列表
            syncBrowseFilesFromDevice();
        }
    }

    public void syncBrowseFilesFromDevice() {
        mMusicPresenter.syncBrowseFilesFromDevice();
    }

    /**
     * Filters the selection down to songs with a path that are not already on the device, queues
     * one TransferTask per song for the chosen card, and starts the first. An empty selection, or
     * one that filters to nothing, posts false and queues nothing.
     */
    public void syncMusicToD12Storehouse(boolean isStart) {
        isStartSyncMusic = isStart;
        // A false request only records the flag and starts nothing.
        if (!isStart) return;
        if (selectMusicInfos != null && selectMusicInfos.size() == 0) {
            selectMusicMLD.postValue(false);
            return;
        }
        transmitMusicInfos = new ArrayList<>(selectMusicInfos.size());
        transmitMusicInfos.addAll(selectMusicInfos);
        // Walks backward so that removing entry i does not shift the entries still to be checked.
        for (int i = transmitMusicInfos.size() - 1; i >= 0; i--) {
            if (null == transmitMusicInfos.get(i).getPath() || transmitMusicInfos.get(i).getPath().isEmpty()) {
                transmitMusicInfos.remove(i);
                continue;
            }
            for (int j = 0; j < mMusicPresenter.getDeviceMusics().size(); j++) {
                // Matching is by substring of the device song name: if the device holds "Hello
                // World", a selected song named "Hello" is skipped.
                if (mMusicPresenter.getDeviceMusics().get(j).getSong().contains(transmitMusicInfos.get(i).getSong())) {
                    transmitMusicInfos.remove(i);
                    break;
                }
            }
        }
        if (transmitMusicInfos.size() == 0) {
            selectMusicMLD.postValue(false);
            return;
        }
        KLog.d(TAG, "实际同步传输音乐数量 - " + transmitMusicInfos.size());
        // Capacity equals the filtered count, so offer always succeeds. Entries with an empty path
        // were dropped above, so every counted entry gets a task.
        mSyncMusicQueue = new LinkedBlockingQueue<>(transmitMusicInfos.size());
        mSyncMusicSum = transmitMusicInfos.size();
        SDCardBean selectedDev = DeviceChoseUtil.getTargetDev();
        // No target card means no task is queued or started, although mSyncMusicSum already holds
        // the count.
        if (selectedDev == null) {
            isStartSyncMusic = false;
            return;
        }
        TransferTask.Param param = new TransferTask.Param();
        param.devHandler = selectedDev.getDevHandler();
        for (LocalMusicInfo info : transmitMusicInfos) {
            if (null != info.getPath() && !info.getPath().isEmpty()) {
                TransferTask task = new TransferTask(D12Manager.getInstance(), info.getPath(), param);
                mSyncMusicQueue.offer(task);
            }
        }
        isStartSyncMusic = false;
        // The first song is number 1, matching index 0 in transmitMusicInfos for the song label.
        mSyncMusicNum = 1;
        startSync();
    }

    public void stopSyncMusic() {
        // Cancels with reason 1. This also shuts down the scan executor; findSystemMusic creates
        // a new one when it is next called.
        if (mTask != null) {
            mTask.cancel((byte) 1);
        }
        if (mSyncMusicQueue != null) {
            mSyncMusicQueue.clear();
        }
        if (singeExecutor != null) {
            singeExecutor.shutdownNow();
        }
    }

    public int getSyncMusicSum() {
        return mSyncMusicSum;
    }

    public int getSyncMusicNum() {
        return mSyncMusicNum;
    }

    public String getSyncSongInfo() {
        return currentSongInfo;
    }

    public boolean isCheckAll() {
        return isCheckAll;
    }

    public boolean changeCheckAllState() {
        isCheckAll = !isCheckAll;
        return isCheckAll;
    }

    public int getMusicSum() {
        return musicInfos == null ? 0 : musicInfos.size();
    }

    public int getSelectMusicSum() {
        return selectMusicInfos == null ? 0 : selectMusicInfos.size();
    }

    public boolean isSyncMusic() {
        return currentSyncStatus == SYNC_START || currentSyncStatus == SYNC_FINISH;
    }

    public boolean isStartSyncMusic() {
        return isStartSyncMusic;
    }

    public List<LocalMusicInfo> getMusicInfos() {
        return musicInfos;
    }

    @Override
    public MusicAdapter.MusicEventCallback getMusicEventCallback() {
        return mMusicEventCallback;
    }

    public MutableLiveData<Boolean> getSelectMusicMLD() {
        return selectMusicMLD;
    }

    public MutableLiveData<List<LocalMusicInfo>> getLocalMusicInfoMLD() {
        return localMusicInfoMLD;
    }

    public MutableLiveData<Integer> getSyncMusicMLD() {
        return syncMusicMLD;
    }

    public MutableLiveData<Integer> getSyncMusicProgressMLD() {
        return syncMusicProgressMLD;
    }

    /**
     * Starts the queue head without removing it; onFinish removes it. The task is started only
     * when it is not already running, so a repeat call does not start it twice.
     */
    private synchronized void startSync() {
        mTask = mSyncMusicQueue.peek();
        if (mTask != null) {
            mTask.setListener(mTaskListener);
            // Guards the index so the label is set only when mSyncMusicNum points inside
            // transmitMusicInfos.
            if (transmitMusicInfos != null && transmitMusicInfos.size() >= mSyncMusicNum) {
                currentSongInfo = transmitMusicInfos.get(mSyncMusicNum - 1).getSong() + " - " + transmitMusicInfos.get(mSyncMusicNum - 1).getSinger();
            }
            if (!mTask.isRun()) {
                currentSyncStatus = SYNC_START;
                syncMusicMLD.postValue(currentSyncStatus);
                mTask.start();
            }
        }
    }
}
