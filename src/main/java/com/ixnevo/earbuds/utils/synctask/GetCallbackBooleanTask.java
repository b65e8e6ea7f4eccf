/*
 * Runs one of three RCSP queries on a device, all with a Boolean callback: the available ANC
 * modes, the current ANC mode or ID3 music info. The type passed to the constructor picks the
 * query in start. Every callback goes through postSuccessMsg or postFailedMsg, which call the
 * finish listener and then post a CallbackBooleanEvent tagged with the same type on the shared
 * LiveData. When no finish listener is set, results are logged but never published.
 */
package com.ixnevo.earbuds.utils.synctask;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * 獲取設備回調為bool類型的數據
 */
public class GetCallbackBooleanTask extends AbstractSyncTask {
    /**
     * These codes are the only values start acts on, and they are echoed back in each event as its
     * type.
     */
    public final static int GET_ALL_VOICE_MODES = 1010;    // 獲取可用ANC列表
    public final static int GET_CURRENT_VOICE_MODE = 1011; // 獲取當前ANC模式
    public final static int GET_ID3_MUSIC_INFO = 1020; // 获取 ID3 音乐信息
    private final MutableLiveData<CallbackBooleanEvent> syncMDL = SyncTaskManager.getInstance().callbackCallMDL;
    private final BluetoothDevice device;
    private final int  type; // 待同步數據
    private CallbackBooleanEvent event;

    public GetCallbackBooleanTask(BluetoothDevice device, int type, SyncTaskFinishListener finishListener) {
        super(finishListener);
        this.device = device;
        this.type = type;
    }

    @Override
    public void start() {
        addRepetitions();
        // A type outside the three constants sends no request, so neither the listener nor the
        // LiveData ever hears back, yet one repetition has already been used.
        switch (type) {
            case GET_ALL_VOICE_MODES:
                getAllVoiceModes(device);
                break;
            case GET_CURRENT_VOICE_MODE:
                getCurrentVoiceMode(device);
                break;
            case GET_ID3_MUSIC_INFO:
                getID3MusicInfo(device);
                break;
        }
    }

    // 獲取可用ANC列表
    private void getAllVoiceModes(BluetoothDevice device) {
        RCSPController.getInstance().getAllVoiceModes(device, new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice target, Boolean result) {
                KLog.d(tag, className + "---获取ANC模式列表成功 ");
                // The constant is passed explicitly rather than the field, though both hold the
                // same value for a task that reached this callback.
                postSuccessMsg(target,result,null, GET_ALL_VOICE_MODES);
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                KLog.e(tag, className + "---获取ANC模式列表失败：" + error.toString());
                postFailedMsg(device,null,error, GET_ALL_VOICE_MODES);
            }
        });
    }

    // 獲取當前ANC模式
    private void getCurrentVoiceMode(BluetoothDevice device) {
        RCSPController.getInstance().getCurrentVoiceMode(device, new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice target, Boolean result) {
                KLog.d(tag, className + "---获取当前ANC模式成功 ");
                postSuccessMsg(target,result,null, GET_CURRENT_VOICE_MODE);
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                KLog.e(tag, className + "---获取当前ANC模式失败：" + error.toString());
                postFailedMsg(device,null,error, GET_CURRENT_VOICE_MODE);
            }
        });
    }

    // 获取 ID3 音乐信息
    private void getID3MusicInfo(BluetoothDevice device) {
        RCSPController.getInstance().getID3MusicInfo(device, new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice target, Boolean result) {
                KLog.d(tag, className + "---获取ID3所有信息成功 ");
                postSuccessMsg(target,result,null, GET_ID3_MUSIC_INFO);
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                KLog.e(tag, className + "---获取ID3所有信息失败：" + error.toString());
                postFailedMsg(device,null,error, GET_ID3_MUSIC_INFO);
            }
        });
    }

    // 發送成功數據
    private void postSuccessMsg(BluetoothDevice device, Boolean result, BaseError error,int type) {
        if (finishListener != null) {
            event = new CallbackBooleanEvent(true, device,result, null, type);
            finishListener.onFinish(true, device);
            syncMDL.postValue(event);
        }
    }

    // 發送失敗數據
    private void postFailedMsg(BluetoothDevice device, Boolean result, BaseError error,int type) {
        if (finishListener != null) {
            event = new CallbackBooleanEvent(false, device,null, error, type);
            finishListener.onFinish(false, device);
            syncMDL.postValue(event);
        }
    }

    /**
     * Immutable outcome for observers of the shared LiveData; type says which query produced it,
     * since all three queries publish on the same LiveData.
     */
    public static class CallbackBooleanEvent {
        private final boolean isSuccess;
        private final BluetoothDevice device;
        private final Boolean result;
        private final BaseError error;
        private final int  type;

        public CallbackBooleanEvent(boolean isSuccess, BluetoothDevice device, Boolean result, BaseError error, int type) {
            this.isSuccess = isSuccess;
            this.device = device;
            this.result = result;
            this.error = error;
            this.type = type;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public BluetoothDevice getDevice() {
            return device;
        }

        public Boolean getaBoolean() {
            return result;
        }

        public BaseError getError() {
            return error;
        }

        public int getType() {
            return type;
        }
    }
}
