/*
 * Process-wide singleton that reads the music files on the D12 storage device's SD card through
 * the file-browse library. syncBrowseFilesFromDevice clears the lists and requests the first page.
 * The file observer then feeds each received batch into ScanMusic, which keeps music files in two
 * parallel lists and requests subfolders and further pages. A success event reaches
 * scanMusicInfoMLD one second after the last batch, while isOnLine reports card presence through
 * deviceOnLineMLD.
 */
package com.ixnevo.earbuds.ui.earphone.d12.localmusic;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.tool.FileUtil;
import com.ixnevo.earbuds.ui.main.device.d12.LocalMusicInfo;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.filebrowse.FileBrowseManager;
import com.jieli.filebrowse.bean.FileStruct;
import com.jieli.filebrowse.bean.SDCardBean;
import com.jieli.filebrowse.interfaces.FileObserver;
import com.jieli.jl_filebrowse.util.DeviceChoseUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * @Description 文件浏览管理
 */
public class MusicPresenter {
    private static final String TAG = "MusicPresenter";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MusicPresenter instance;

    public static MusicPresenter getInstance() {
        if (instance == null) {
            synchronized (MusicPresenter.class) {
                if (instance == null) {
                    instance = new MusicPresenter();
                }
            }
        }
        return instance;
    }

    // 是否正在加载文件列表
    private boolean isReading;
    private List<SDCardBean> mSDCardBeans;
    /**
     * The card named "SD Card 0" chosen by the last sync; ScanMusic descends into folders and
     * requests more pages only while it is set.
     */
    private SDCardBean mSdCardBean;
    private com.jieli.jl_filebrowse.bean.SDCardBean rcspSdCardBean;

    /**
     * 扫描音乐结果信息
     */
    public static class DeviceMusicInfo {
        /**
         * Success events carry an empty message; failure events carry text from the string
         * resources.
         */
        public static final int EVENT_SUCCESS = 1;
        public static final int EVENT_FAILED = -1;

        private int eventCode;
        private String message;

        public int getEventCode() {
            return eventCode;
        }

        public void setEventCode(int eventCode) {
            this.eventCode = eventCode;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Later calls to syncBrowseFilesFromDevice, isOnLine and ScanMusic register the observer
     * again, so scanning resumes after release removed it.
     */
    public MusicPresenter() {
        FileBrowseManager.getInstance().addFileObserver(fileObserver);
    }

    /**
     * The singleton itself is kept, so getInstance returns this same, now emptied, object
     * afterwards.
     */
    public void release() {
        FileBrowseManager.getInstance().removeFileObserver(fileObserver);
        mMusicFileStructs.clear();
        mDeviceMusics.clear();
        mMusicFileStructs.clear();
    }

    private boolean sdCardIsOnline;

    private final Runnable scanMusicRunnable = new Runnable() {
        @Override
        public void run() {
            KLog.d(TAG, "scanMusicInfoMLD -- " + mDeviceMusics.size());
            postSuccessValue("");
        }
    };

    private final FileObserver fileObserver = new FileObserver() {

        /**
         * 文件夹里面的内容读取到，会回调这个方法
         * @param fileNames 文件夹下的文件列表
         */
        @Override
        public void onFileReceiver(List<FileStruct> fileNames) {
            KLog.d(TAG, "-- 文件列表 : " + Arrays.toString(fileNames.toArray()));
            // Batches are appended to lists that the sync cleared before the first page, so the
            // lists accumulate all pages and subfolders.
            ScanMusic(fileNames);
            // 文件夹里面的内容读取到会回调这个方法，可能会回调多次，等1000ms，读取完毕之后，再更新信息
            postDelayedRunnable(1000);
        }

        /**
         * 文件浏览读取结束
         */
        @Override
        public void onFileReadStop(boolean isAllReadStop) {
            KLog.d(TAG, "-- 文件列表读取结束 --");
            KLog.d(TAG, "Music : " + Arrays.toString(mDeviceMusics.toArray()));
            isReading = false;
        }

        /**
         * 返回开始文件夹开始读取
         */
        @Override
        public void onFileReadStart() {
            KLog.d(TAG, "-- 开始文件列表读取 --");
        }

        /**
         * 文件夹读取失败
         */
        @Override
        public void onFileReadFailed(int error) {
            isReading = false;
            KLog.e(TAG, "-- 文件列表读取失败 Error : " + error);
        }

        /**
         * 设备卸载/读卡状态发生变化或已插入的设备
         */
        @Override
        public void onSdCardStatusChange(List<SDCardBean> onLineCards) {
            KLog.d(TAG, "-- 在线设备有变化 : " + Arrays.toString(onLineCards.toArray()));
            isReading = false;
        }

        /**
         * 歌曲点播回调
         */
        @Override
        public void OnFlayCallback(boolean status) {
            KLog.d(TAG, "-- 歌曲点播回调 : " + status);
        }
    };


    /**
     * 扫描音乐结果
     */
    public final MutableLiveData<DeviceMusicInfo> scanMusicInfoMLD = new MutableLiveData<>();

    public MutableLiveData<Boolean> getDeviceOnLineMLD() {
        return deviceOnLineMLD;
    }

    /**
     * Starts at false, so isSdCardExists reports no card until isOnLine posts true.
     */
    public final MutableLiveData<Boolean> deviceOnLineMLD = new MutableLiveData<>(false);
    public List<LocalMusicInfo> getDeviceMusics() { // 音乐名称列表
        return mDeviceMusics;
    }
    public List<FileStruct> getDeviceFileStructs() { // 音乐文件列表
        return mMusicFileStructs;
    }

    private List<LocalMusicInfo> mDeviceMusics = new ArrayList<>();
    private List<FileStruct> mMusicFileStructs = new ArrayList<>(); // 音乐文件列表

    /**
     * 开始扫描本地音乐
     */
    public  synchronized void syncBrowseFilesFromDevice() {
        KLog.d(TAG, "isReading - " + isReading);
        // Everything below runs only when the storage device is the active RCSP device.
        FileBrowseManager.getInstance().addFileObserver(fileObserver);
        isReading = true;
        if (BluetoothUtil.deviceEquals(D12Manager.getInstance().getD12Device().getStorehouseDevice(), RCSPController.getInstance().getUsingDevice())) {
            mSDCardBeans = FileBrowseManager.getInstance().getOnlineDev();
            // A null card list or no active device posts a failure event; an empty list returns
            // with no event.
            if (mSDCardBeans != null && RCSPController.getInstance().getUsingDevice() != null) {
                KLog.d(TAG, RCSPController.getInstance().getUsingDevice().getAddress() + ", " + RCSPController.getInstance().getUsingDevice().getName());
                KLog.d(TAG, mSDCardBeans.size());
                if (mSDCardBeans.size() < 1) {
                    isReading = false;
                    return;
                }
                mSdCardBean = null;
                // The card is matched by exact name, and the last match wins; with no match no
                // read is started.
                for (SDCardBean item : mSDCardBeans) {
                    if (item.getName().equals("SD Card 0")) {
                        mSdCardBean = item;
                    }
                }
                if (mSdCardBean != null) {
                    // The flag, cache and both lists are reset before loadMore, so the new scan
                    // starts at the first page with no entries left from the previous one.
                    FileBrowseManager.getInstance().setReading(false);
                    FileBrowseManager.getInstance().cleanCache();
                    mDeviceMusics.clear();
                    mMusicFileStructs.clear();
                    KLog.d(TAG, "加载更多");
                    FileBrowseManager.getInstance().loadMore(mSdCardBean);
                }
            } else {
                isReading = false;
                KLog.d(TAG, "没有在线设备 - mSDCardBeans");
                postFailedValue(AppApplication.getInstance().getString(R.string.d12_not_on_line_dev));
            }
        }
    }

    /**
     * 检查本地存储是否在线
     */
    public synchronized void isOnLine() {
        sdCardIsOnline = false;
        FileBrowseManager.getInstance().addFileObserver(fileObserver);
        BluetoothDevice device = RCSPController.getInstance().getUsingDevice();
        // Presence is true only when the storage device is connected, is active and lists "SD Card
        // 0"; every other path posts false.
        if (D12Manager.getInstance().getD12Device().isStorehouseConnected() && BluetoothUtil.deviceEquals(device, D12Manager.getInstance().getD12Device().getStorehouseDevice())) {
            List<SDCardBean> onlineDev = FileBrowseManager.getInstance().getOnlineDev();
            KLog.d(TAG, device);
            KLog.d(TAG, onlineDev == null ? 0 : onlineDev.size());
            if (onlineDev == null || onlineDev.size() < 1) {
                onlineDev = FileBrowseManager.getInstance().getOnlineDev();
                if (onlineDev == null || onlineDev.size() < 1) {
                    deviceOnLineMLD.postValue(sdCardIsOnline);
                    return;
                }
            }
            for (SDCardBean item : onlineDev) {
                if (item.getName().equals("SD Card 0")) {
                    sdCardIsOnline = true;
                }
            }
        }
        deviceOnLineMLD.postValue(sdCardIsOnline);
    }

    public synchronized boolean isSdCardExists() {
        // postValue applies its value on the main thread later, so a call right after isOnLine can
        // still see the previous result.
        return Boolean.TRUE.equals(deviceOnLineMLD.getValue());
    }

    /**
     * Music files go into both lists together, keeping index i on the same track; folders are
     * passed to appenBrowse, and their contents arrive as further onFileReceiver batches.
     */
    public void ScanMusic(List<FileStruct> fileStructs) {
        FileBrowseManager.getInstance().addFileObserver(fileObserver);
        for (FileStruct fileStruct : fileStructs) {
            if (fileStruct.isFile()) {
                String currentMusic = fileStruct.getName();
                if (FileUtil.isMusic(currentMusic)) {
                    LocalMusicInfo musicItem = new LocalMusicInfo(currentMusic);
                    mDeviceMusics.add(musicItem);
                    mMusicFileStructs.add(fileStruct);
                }
            } else {
                // 为文件夹就递归查找
                KLog.d(TAG, "-- ScanMusic 递归 --");
                if (mSdCardBean != null) {
                    FileBrowseManager.getInstance().setReading(false);
                    FileBrowseManager.getInstance().appenBrowse(fileStruct, mSdCardBean);
                }
            }
        }
        // A batch of 10 or more is treated as a full page and the next one is requested; a batch
        // of 7 requests nothing more.
        if (fileStructs.size() >= 10) {
            if (mSdCardBean != null) {
                FileBrowseManager.getInstance().loadMore(mSdCardBean);
            }
        }
    }

    public SDCardBean getSdCardBean() {
        return mSdCardBean;
    }

    public com.jieli.jl_filebrowse.bean.SDCardBean getRcspSdCardBean() {
        // The first non-null target card is cached and never refreshed; a null result is looked up
        // again on the next call.
        if (rcspSdCardBean == null) {
            rcspSdCardBean = DeviceChoseUtil.getTargetDev();
        }
        return rcspSdCardBean;
    }


    /**
     * 发送延迟
     */
    private void postDelayedRunnable(long timeOut) {
        // Restartable timer: batches 300 ms apart keep pushing the success event back until 1000
        // ms pass after the last one.
        HandlerHelper.removeCallbacks(scanMusicRunnable);
        HandlerHelper.postDelayed(scanMusicRunnable, timeOut);
    }

    /**
     * 发送失败信息
     * @param message 错误信息
     */
    private void postFailedValue(String message) {
        DeviceMusicInfo musicInfo = new DeviceMusicInfo();
        musicInfo.setEventCode(DeviceMusicInfo.EVENT_FAILED);
        musicInfo.setMessage(message);
        scanMusicInfoMLD.postValue(musicInfo);
    }

    private void postSuccessValue(String message) {
        DeviceMusicInfo musicInfo = new DeviceMusicInfo();
        musicInfo.setEventCode(DeviceMusicInfo.EVENT_SUCCESS);
        musicInfo.setMessage(message);
        scanMusicInfoMLD.postValue(musicInfo);
    }
}
