/*
 * Connects the play-settings screen to the Bluetooth controller singleton: it registers an event
 * callback when created and removes it in onCleared. Connection, music, volume and high/bass
 * events, along with the result of the settings request, are posted into LiveData fields that the
 * fragment observes. Volume events are filtered through sendVolTime, which the fragment writes
 * before each device volume command. The command methods pass the controller's current device and
 * mostly give null callbacks, so their results are not handled here.
 */
package com.ixnevo.earbuds.ui.earphone.play;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

public class PlaySettingViewModel extends MyBaseViewModel {


    /**
     * Epoch milliseconds of the last volume command sent to the device; it is written by the
     * fragment and read in onVolumeChange.
     */
    public long sendVolTime;

    /**
     * Sentinel value that the fragment both ignores as input and shows on the bass and treble
     * dials when EQ is banned.
     */
    public final int MSG_NO_SUPPORT_HIGH_AND_BASS = -13;

    private final RCSPController mRCSPController = RCSPController.getInstance();

    public MutableLiveData<Integer> MLDConnectStatus = new MutableLiveData<>();

    public MutableLiveData<ADVInfoResponse> deviceADVInfoMLD = new MutableLiveData<>();

    public MutableLiveData<ID3MusicInfo> MLDID3MusicInfo = new MutableLiveData<>();

    public MutableLiveData<VolumeInfo> MLDVolumeInfo = new MutableLiveData<>();

    public MutableLiveData<Boolean> MLDHighAndBassStatus = new MutableLiveData<>();

    public MutableLiveData<Integer> MLDBass = new MutableLiveData<>();

    public MutableLiveData<Integer> MLDHigh = new MutableLiveData<>();

    public PlaySettingViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
        // Field initializers run before the constructor body, so btEventCallback already exists
        // here even though it is declared below.
        mRCSPController.addBTRcspEventCallback(btEventCallback);
    }

    @Override
    protected void onCleared() {
        // Unregisters so the singleton controller no longer holds this view model after it is
        // cleared.
        mRCSPController.removeBTRcspEventCallback(btEventCallback);
        super.onCleared();
    }

//    监听设备的连接、音乐、音量及高低音事件
    private final BTRcspEventCallback btEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // postValue lets events arrive on any thread; observers receive them on the main
            // thread, and rapid posts may collapse to the last value.
            MLDConnectStatus.postValue(status);
        }

        @Override
        public void onID3MusicInfo(BluetoothDevice device, ID3MusicInfo id3MusicInfo) {
            MLDID3MusicInfo.postValue(id3MusicInfo);
        }

        @Override
        public void onVolumeChange(BluetoothDevice device, VolumeInfo volume) {
            // An event counts only if more than 500 ms have passed since the last send: sending at
            // 1000 drops an event at 1300 but passes one at 1600. It must also come while
            // connected and without volume sync.
            if (System.currentTimeMillis() - sendVolTime > 500) {
                if (mRCSPController.isDeviceConnected()) {
                    if (!mRCSPController.getDeviceInfo().isSupportVolumeSync()) {
                        MLDVolumeInfo.postValue(volume);
                    }
                }
            }
        }

        @Override
        public void onHighAndBassChange(BluetoothDevice device, int high, int bass) {
            MLDBass.postValue(bass);
            MLDHigh.postValue(high);
        }

    };

//    获取设备信息，并设置数据
    public void updateDeviceADVInfo() {
        // The -1 argument is passed through unchanged. Success posts the response, and failure
        // posts null, which the fragment treats as a reason to close.
        mRCSPController.getDeviceSettingsInfo(mRCSPController.getUsingDevice(), -1, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice device, ADVInfoResponse message) {
                deviceADVInfoMLD.postValue(message);
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                deviceADVInfoMLD.postValue(null);
            }
        });
    }

    //    获取设备音乐状态信息
    public void getDeviceMusicStatusInfo() {
        // The reply is not handled here; the play button updates only through onID3MusicInfo
        // events.
        mRCSPController.getID3MusicInfo(mRCSPController.getUsingDevice(), null);
    }

    //    播放或者暂停
    public void playOrPause() {
        mRCSPController.iD3MusicPlayOrPause(mRCSPController.getUsingDevice(), null);
    }

    //    播放前一首
    public void iD3MusicPlayPrev() {
        mRCSPController.iD3MusicPlayPrev(mRCSPController.getUsingDevice(), null);
    }

    //    播放下一首
    public void iD3MusicPlayNext() {
        mRCSPController.iD3MusicPlayNext(mRCSPController.getUsingDevice(), null);
    }

    /**
     * Get high and bass value.
     */
    public void getHighAndBassValue() {
        // The Boolean result is never read; success raises the status flag only when the device
        // supports volume sync.
        mRCSPController.getHighAndBassValue(mRCSPController.getUsingDevice(), new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice device, Boolean message) {
                if (mRCSPController.isDeviceConnected(device)) {
                    if (mRCSPController.getDeviceInfo(device).isSupportVolumeSync()) {
                        MLDHighAndBassStatus.postValue(true);
                    }
                }
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
            }
        });
    }

    /**
     * Set high and bass value.
     *
     * @param high 高音值
     * @param bass 低音值
     */
    public void setHighAndBassValue(int high, int bass) {
        // The null callback means a failed write is neither reported nor reverted on the dials.
        mRCSPController.setHighAndBassValue(mRCSPController.getUsingDevice(), high, bass, null);
    }

}
