/*
 * Drives the on-device music screen for the D12 storage device: it keeps the storage device as the
 * active RCSP connection, asks the shared MusicPresenter to rescan, and deletes single tracks. The
 * constructor copies the presenter's track and file lists into its own parallel lists and
 * registers a device-switch callback. startBrowseFiles either schedules a rescan or first switches
 * the active device, after which the callback schedules the rescan. Delete progress reaches the UI
 * through deleteMusicMLD.
 */
package com.ixnevo.earbuds.ui.earphone.d12.localmusic;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.ui.earphone.adapter.MusicAdapter;
import com.ixnevo.earbuds.ui.main.device.d12.LocalMusicInfo;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.bluetooth.MultiDeviceManager;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.filebrowse.FileBrowseManager;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.interfaces.DeleteCallback;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * @Description 本地音乐管理
 */
public class MusicManagementViewModel extends MyBaseViewModel {

    private static final String TAG = "MusicManagementViewModel";

    /**
     * Values posted to deleteMusicMLD: a delete that reaches the browse library posts
     * DELETE_START, then DELETE_SUCCESS or DELETE_FAILED from its callback.
     */
    public static final int DELETE_START = 0;
    public static final int DELETE_SUCCESS = 1;
    public static final int DELETE_FAILED = 2;

    /**
     * If the newly active device is the storage device, a rescan is scheduled; any other device is
     * answered with a switch back to the storage device for as long as this callback is
     * registered.
     */
    private final BTRcspEventCallback mBTRcspEventCallback = new BTRcspEventCallback() {
        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {
            super.onSwitchConnectedDevice(device);
            KLog.d(TAG, "Using - " + device.getName() + "-" + device.getAddress());
            if (BluetoothUtil.deviceEquals(D12Manager.getInstance().getD12Device().getStorehouseDevice(), device)) {
                // Removing before posting debounces, so switch events and startBrowseFiles calls
                // within 500 ms lead to one rescan.
                HandlerHelper.removeCallbacks(runnable);
                HandlerHelper.postDelayed(runnable, 500);
            } else {
                MultiDeviceManager.getInstance().switchUsingDevice(D12Manager.getInstance().getD12Device().getStorehouseDevice(), 0);
            }
        }
    };


    /**
     * Only starts the presenter's scan; the result arrives later through getScanMusicInfoMLD.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mMusicPresenter.syncBrowseFilesFromDevice();
        }
    };

    private final MusicAdapter.MusicEventCallback mMusicEventCallback = new MusicAdapter.MusicEventCallbackImpl() {

        @Override
        public void onSingeDelete(int position) {
            super.onSingeDelete(position);
            KLog.d(TAG, "Using Device - " + RCSPController.getInstance().getUsingDevice().getName() + "-" + RCSPController.getInstance().getUsingDevice().getAddress());
            // While the browse library is reading, the delete is dropped with a log line only and
            // nothing is posted to deleteMusicMLD.
            if (!FileBrowseManager.getInstance().isReading()) {
                KLog.d(TAG, "-- 开始删除 : " + (mDeviceMusics.get(position) != null ? mDeviceMusics.get(position).getSong() : "???"));
                deleteMusicMLD.postValue(DELETE_START);
                // The delete API takes the jl_filebrowse FileStruct type, so the browsed entry at
                // the same position is copied into one field by field (cluster, file number,
                // device index, name).
                List<FileStruct> fileStructs = new ArrayList<FileStruct>();
                FileStruct fileStruct = new FileStruct();
                fileStruct.setCluster(mMusicFileStructs.get(position).getCluster());
                fileStruct.setFileNum(mMusicFileStructs.get(position).getFileNum());
                fileStruct.setDevIndex(mMusicFileStructs.get(position).getDevIndex());
                fileStruct.setName(mMusicFileStructs.get(position).getName());
                fileStructs.add(fileStruct);
                SDCardBean sdCardBean = MusicPresenter.getInstance().getRcspSdCardBean();
                // With no target card, DELETE_FAILED is posted after DELETE_START.
                if (sdCardBean != null) {
                    KLog.d(TAG, "SdCardBean - " + sdCardBean.toString());
                    com.jieli.jl_filebrowse.FileBrowseManager.getInstance().deleteFile(
                            sdCardBean,
                            fileStructs,
                            new DeleteCallback() {
                                @Override
                                public void onSuccess(com.jieli.jl_filebrowse.bean.FileStruct structMember) {
                                    KLog.d(TAG, "-- 删除成功 FileName : " + structMember.getName());
                                    // The local lists are separate copies made by initData, so the
                                    // same index is removed from both local lists and both
                                    // presenter lists to keep names and file entries aligned.
                                    mMusicFileStructs.remove(position);
                                    mDeviceMusics.remove(position);
                                    mMusicPresenter.getDeviceFileStructs().remove(position);
                                    mMusicPresenter.getDeviceMusics().remove(position);
                                    deleteMusicMLD.postValue(DELETE_SUCCESS);
                                }

                                @Override
                                public void onError(int i, com.jieli.jl_filebrowse.bean.FileStruct structMember) {
                                    KLog.e(TAG, "-- 删除失败 Error : " + i + ", FileName : " + structMember.getName());
                                    deleteMusicMLD.postValue(DELETE_FAILED);
                                }

                                @Override
                                public void onFinish() {
                                    KLog.d(TAG, "-- 删除结束 --");
                                }
                            });
                } else {
                    deleteMusicMLD.postValue(DELETE_FAILED);
                }
            } else {
                KLog.e(TAG, "-- 无法删除 --");
            }
        }
    };

    private final MusicPresenter mMusicPresenter;

    /**
     * initData takes a snapshot of the presenter's last scan; later scans change only the
     * presenter's lists until initData is called again.
     */
    public MusicManagementViewModel(Application application, MyRepository model) {
        super(application, model);
        mMusicPresenter = MusicPresenter.getInstance();
        initData();
        RCSPController.getInstance().addBTRcspEventCallback(mBTRcspEventCallback);
    }

    /**
     * Same unregistration as onCleared; after either, device switches no longer trigger rescans or
     * switch-backs.
     */
    public void release() {
        RCSPController.getInstance().removeBTRcspEventCallback(mBTRcspEventCallback);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        RCSPController.getInstance().removeBTRcspEventCallback(mBTRcspEventCallback);
    }

    /**
     * When the storage device is not active, a switch to it is requested and the rescan follows
     * from onSwitchConnectedDevice; a null storage device leads to nothing.
     */
    public void startBrowseFiles() {
        BluetoothDevice storeHouseDevice = D12Manager.getInstance().getD12Device().getStorehouseDevice();
        if (BluetoothUtil.deviceEquals(storeHouseDevice, RCSPController.getInstance().getUsingDevice())) {
            HandlerHelper.removeCallbacks(runnable);
            HandlerHelper.postDelayed(runnable, 500);
        } else {
            if (storeHouseDevice != null) {
                MultiDeviceManager.getInstance().switchUsingDevice(storeHouseDevice, 50);
            }
        }
    }

    private final MutableLiveData<Integer> deleteMusicMLD = new MutableLiveData<>();

    public MusicAdapter.MusicEventCallback getMusicEventCallback() {
        return mMusicEventCallback;
    }

    public MutableLiveData<Integer> getDeleteMusicMLD() {
        return deleteMusicMLD;
    }

    public MutableLiveData<MusicPresenter.DeviceMusicInfo> getScanMusicInfoMLD() {
        return mMusicPresenter.scanMusicInfoMLD;
    }

    /**
     * Replaces both local lists with the presenter's current contents, so index i of mDeviceMusics
     * and mMusicFileStructs refers to the same track.
     */
    public void initData() {
        mMusicFileStructs.clear();
        mMusicFileStructs.addAll(mMusicPresenter.getDeviceFileStructs());
        mDeviceMusics.clear();
        mDeviceMusics.addAll(mMusicPresenter.getDeviceMusics());
    }

    public List<LocalMusicInfo> getDeviceMusics() {
        return mDeviceMusics;
    }

    private List<LocalMusicInfo> mDeviceMusics = new ArrayList<>();
    private List<com.jieli.filebrowse.bean.FileStruct> mMusicFileStructs = new ArrayList<>(); // 音乐文件列表

    /**
     * While this ViewModel's callback is registered, this switch to the headset EDR device is
     * answered by a switch back to the storage device.
     */
    public void switchDevice() {
        BluetoothDevice devEdr = D12Manager.getInstance().getD12Device().getHeadsetEdrDevice();
        MultiDeviceManager.getInstance().switchUsingDevice(devEdr, 0);
    }
}
