/*
 * Keeps at most one recording session. startRecord sends the start command and, only if it went
 * out, stores the device and type, sets isRecording and registers a Bluetooth data listener;
 * endRecord clears the flag, unregisters the listener and sends the stop command. Incoming data
 * runs from that listener through onDeviceVoice to cbRecordWorking, which drops it once
 * isRecording is false or when it comes from another device. mLock keeps a voice block and a stop
 * from interleaving, and an identity check on mRecordState keeps blocks posted for an earlier
 * session from reaching the callback. destroy also empties the handler's queue.
 */
package com.ixnevo.earbuds.ui.earphone.record;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.ixnevo.earbuds.ui.earphone.record.callback.OnRecordStateCallback;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordParam;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordState;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth_connect.util.BluetoothUtil;

import java.util.UUID;

/**
 * Records through the earbuds. startRecord asks the device to stream its microphones
 * ([AA, F0, 90, 01, voice type, sample rate, VAD way, 91, 55]); every voice block it then sends
 * over the link (data that is not an RCSP frame) goes on as a WORKING state; stopRecord ends the
 * stream ([AA, F0, 90, 00, reason, 91, 55]). States reach the callback on the main thread, START
 * with the record type and a new timestamp (which names the files), IDLE with the stop reason.
 */
public class RecordOpImpl implements IRecordOp {

    /**
     * Codes passed in the BaseError given to the caller's onError, with the message beside them.
     */
    private static final int ERR_DEVICE_NOT_CONNECTED = 1;
    private static final int ERR_RECORD_STATE = 2;

    private final RCSPController mController;
    private final OnRecordStateCallback mCallback;
    /**
     * Posts to the main thread, where every state callback runs.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Object mLock = new Object();
    /**
     * Replaced by a fresh object on each start and then mutated for each block, so its identity
     * marks the current session.
     */
    private RecordState mRecordState = new RecordState();
    private BluetoothDevice mDevice;
    private int mRecordType;
    /**
     * Volatile because it is read on Bluetooth callback threads and on the main thread.
     */
    private volatile boolean isRecording;

    public RecordOpImpl(RCSPController controller, OnRecordStateCallback callback) {
        mController = controller;
        mCallback = callback;
    }

    public int getCurrentRecordType() {
        return mRecordType;
    }

    public void setRecordType(int recordType) {
        mRecordType = recordType;
    }

    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public void startRecord(BluetoothDevice device, RecordParam param, OnRcspActionCallback<Boolean> callback, int recordType) {
        // A second start is rejected before anything is sent, and the running session is left
        // alone.
        if (isRecording) {
            onError(device, callback, ERR_RECORD_STATE, "a recording is in progress.");
            return;
        }
        // Each parameter is cast to one byte, so only its low 8 bits go out; a sample rate of 16
        // is sent as 0x10.
        byte[] cmd = {(byte) 0xAA, (byte) 0xF0, (byte) 0x90, 0x01, (byte) param.getVoiceType(),
                (byte) param.getSampleRate(), (byte) param.getVadWay(), (byte) 0x91, 0x55};
        // A null device or a failed send leaves every field unchanged, so isRecording stays false.
        if (device == null || !mController.sendDataToDevice(device, cmd)) {
            onError(device, callback, ERR_DEVICE_NOT_CONNECTED, "device is not connected.");
            return;
        }
        mDevice = device;
        mRecordType = recordType;
        isRecording = true;
        // Registered after mDevice and isRecording are set, so a block arriving at once already
        // passes the checks in cbRecordWorking.
        mController.getBtOperation().registerBluetoothCallback(mBluetoothCallback);
        mRecordState = new RecordState().setRecordParam(param).setType(recordType).setTimestamp(System.currentTimeMillis());
        // START reaches the state callback before the caller's onSuccess.
        notifyState(mRecordState.setState(RecordState.RECORD_STATE_START));
        if (callback != null) {
            callback.onSuccess(device, true);
        }
    }

    /**
     * One voice block from the recording device.
     */
    public void cbRecordWorking(BluetoothDevice device, byte[] data) {
        synchronized (mLock) {
            if (!isRecording || data == null || !BluetoothUtil.deviceEquals(device, mDevice)) {
                return;
            }
            RecordState state = mRecordState;
            state.setState(RecordState.RECORD_STATE_WORKING).setVoiceDataBlock(data);
            // On the main thread the state is delivered at once; notifyState hands on a copy.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifyState(state);
                return;
            }
            // The copy is taken now because the next block overwrites state before the post can
            // run.
            RecordState copy = new RecordState();
            copy.copyData(state);
            BluetoothDevice recordDevice = mDevice;
            mHandler.post(() -> {
                // Drops the block if the session has stopped, or if a new start has replaced
                // mRecordState.
                if (isRecording && state == mRecordState) {
                    mCallback.onStateChange(recordDevice, copy);
                }
            });
        }
    }

    @Override
    public void stopRecord(BluetoothDevice device, int reason, OnRcspActionCallback<Boolean> callback) {
        // Stopping while idle sends no stop command.
        if (!isRecording) {
            onError(device, callback, ERR_RECORD_STATE, "no recording is in progress.");
            return;
        }
        // Under mLock no block can be set into mRecordState between endRecord and the IDLE state.
        synchronized (mLock) {
            endRecord(reason);
            // IDLE reuses the session's state object with the block cleared, so it carries no
            // voice data.
            notifyState(mRecordState.setState(RecordState.RECORD_STATE_IDLE).setReason(reason).setVoiceDataBlock(null));
        }
        if (callback != null) {
            callback.onSuccess(device, true);
        }
    }

    /**
     * Ends a running recording without reporting it.
     */
    public void destroy() {
        if (isRecording) {
            endRecord(RecordState.REASON_STOP);
        }
        // Drops every pending post, both queued blocks and states.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void endRecord(int reason) {
        // Cleared first, so data arriving while the listener is being removed is already dropped.
        isRecording = false;
        mController.getBtOperation().unregisterBluetoothCallback(mBluetoothCallback);
        // Goes to the recording device, not the device passed to stopRecord; the result of the
        // send is not checked.
        mController.sendDataToDevice(mDevice, new byte[]{(byte) 0xAA, (byte) 0xF0, (byte) 0x90, 0x00, (byte) reason, (byte) 0x91, 0x55});
    }

    private void onError(BluetoothDevice device, OnRcspActionCallback<Boolean> callback, int code, String message) {
        if (callback != null) {
            callback.onError(device, new BaseError(code, message));
        }
    }

    /**
     * Hands on a copy, so a state posted from another thread is not changed by the next one.
     */
    private void notifyState(RecordState state) {
        RecordState copy = new RecordState();
        copy.copyData(state);
        // Captured now because mDevice can change before the post runs.
        BluetoothDevice device = mDevice;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mCallback.onStateChange(device, copy);
        } else {
            mHandler.post(() -> mCallback.onStateChange(device, copy));
        }
    }

    /**
     * Voice can arrive over either BLE or SPP, and both paths lead to the same filter.
     */
    private final BluetoothCallbackImpl mBluetoothCallback = new BluetoothCallbackImpl() {
        @Override
        public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, byte[] data) {
            onDeviceVoice(device, data);
        }

        @Override
        public void onSppDataNotification(BluetoothDevice device, byte[] data) {
            onDeviceVoice(device, data);
        }
    };

    private void onDeviceVoice(BluetoothDevice device, byte[] data) {
        // Null data and data shorter than three bytes count as voice here; cbRecordWorking then
        // drops the null.
        boolean rcspFrame = data != null && data.length >= 3 && (data[0] & 0xFF) == 0xFE
                && (data[1] & 0xFF) == 0x5A && (data[2] & 0xFF) == 0xA5;
        if (!rcspFrame) {
            cbRecordWorking(device, data);
        }
    }
}
