// Stand-in for the earbuds SDK's device event callback (com.jieli.bluetooth): connection and the
// state the device reports, each a no-op until overridden. Connection status: 0 disconnected,
// 1 connected, 2 failed, 3 connecting.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;
import com.jieli.bluetooth.bean.device.music.MusicStatusInfo;
import com.jieli.bluetooth.bean.device.status.DevStorageInfo;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.bean.parameter.SearchDevParam;

import java.util.List;

public abstract class BTRcspEventCallback {
    public void onConnection(BluetoothDevice device, int status) {
    }

    public void onBondStatus(BluetoothDevice device, int status) {
    }

    public void onSwitchConnectedDevice(BluetoothDevice device) {
    }

    public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {
    }

    public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg broadcastMsg) {
    }

    public void onTwsStatusChange(BluetoothDevice device, boolean isTwsConnected) {
    }

    public void onDeviceModeChange(BluetoothDevice device, int mode) {
    }

    public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> voiceModes) {
    }

    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode) {
    }

    public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
    }

    public void onHighAndBassChange(BluetoothDevice device, int high, int bass) {
    }

    public void onVolumeChange(BluetoothDevice device, VolumeInfo volumeInfo) {
    }

    public void onMusicStatusChange(BluetoothDevice device, MusicStatusInfo statusInfo) {
    }

    public void onID3MusicInfo(BluetoothDevice device, ID3MusicInfo id3MusicInfo) {
    }

    public void onPhoneCallStatusChange(BluetoothDevice device, int status) {
    }

    public void onDevStorageInfoChange(BluetoothDevice device, DevStorageInfo storageInfo) {
    }

    public void onSearchDevice(BluetoothDevice device, SearchDevParam searchDevParam) {
    }

    public void onDeviceResponse(BluetoothDevice device, CommandBase command) {
    }
}
