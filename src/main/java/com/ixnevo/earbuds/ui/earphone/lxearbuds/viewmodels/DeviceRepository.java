/*
 * Listens to DeviceManagerApi for connection changes and frames, and turns them into LiveData that
 * the screens observe. On connect it posts the device and sends one DeviceInfoRequest with no
 * callback. onFrame then parses each device-info response or push into id and value pairs, and
 * updateInfo posts each pair to its own LiveData. On disconnect every value and the device are
 * cleared, and each state change also posts a DeviceConnectionData. All writes use postValue, so
 * they can come from any thread; observers get them later on the main thread and see only the last
 * value of a quick run.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.DeviceCommManager;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.DeviceManagerApi;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request.DeviceInfoRequest;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.ABDevice;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.DevicePower;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.RemoteEqSetting;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.ixnevo.earbuds.ui.main.device.bean.ScanDevice;
import com.ixnevo.earbuds.utils.UnFlowLiveData;

import java.util.List;
import java.util.Map;

/**
 * The connected LX earbuds and their state, shared by every screen. The state comes from the
 * earbuds' answers to device info requests and from what they push when it changes; it is cleared
 * when they disconnect.
 */
public class DeviceRepository implements DeviceManagerApi.Callback {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile DeviceRepository instance;

    private final DeviceManagerApi deviceManagerApi;
    private final DeviceCommManager deviceCommManager;

    /**
     * Null while nothing is connected; set on connect and posted again after each name update.
     */
    private final MutableLiveData<ABDevice> activeDevice = new MutableLiveData<>();
    private final UnFlowLiveData<DeviceConnectionData> deviceConnectionState = new UnFlowLiveData<>();
    private final MutableLiveData<String> deviceName = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceFirmwareVersion = new MutableLiveData<>();
    private final MutableLiveData<Map<Integer, Integer>> deviceKeySettings = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceTwsConnected = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceLeftIsMainSide = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceWorkMode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceLedSwitch = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deviceInEarStatus = new MutableLiveData<>();
    private final MutableLiveData<Byte> deviceAncMode = new MutableLiveData<>();
    private final MutableLiveData<RemoteEqSetting> deviceEqSetting = new MutableLiveData<>();
    private final MutableLiveData<List<RemoteEqSetting>> deviceRemoteEqSettings = new MutableLiveData<>();
    private final MutableLiveData<DevicePower> devicePower = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceAncGain = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceAncGainNum = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceTransparencyGain = new MutableLiveData<>();
    private final MutableLiveData<Integer> deviceTransparencyGainNum = new MutableLiveData<>();

    /**
     * Registered while at least one view model holds the repository.
     */
    private int receiverUsers;
    /**
     * Acts as soon as the adapter starts turning off, not only once it is off. Every other adapter
     * state is ignored.
     */
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF) {
                disconnect();
            }
        }
    };

    private DeviceRepository(DeviceManagerApi deviceManagerApi, DeviceCommManager deviceCommManager) {
        this.deviceManagerApi = deviceManagerApi;
        this.deviceCommManager = deviceCommManager;
        deviceManagerApi.addCallback(this);
    }

    /**
     * The arguments count only on the first call. Later calls return the existing instance even
     * when they pass other managers.
     */
    public static DeviceRepository getInstance(DeviceManagerApi deviceManagerApi, DeviceCommManager deviceCommManager) {
        if (instance == null) {
            synchronized (DeviceRepository.class) {
                if (instance == null) {
                    instance = new DeviceRepository(deviceManagerApi, deviceCommManager);
                }
            }
        }
        return instance;
    }

    public DeviceCommManager getDeviceCommManager() {
        return deviceCommManager;
    }

    /**
     * Only starts the connection; the outcome arrives later through onConnectionStateChanged.
     */
    public void bondDevice(ABDevice device) {
        deviceManagerApi.connect(device);
    }

    public void disconnect() {
        deviceManagerApi.disconnect();
    }

    public void registerBroadcastReceivers() {
        // Counts users so that only the first register and the last unregister touch the receiver.
        // For example, if two view models register and one unregisters, the receiver stays until
        // the second unregisters too.
        if (receiverUsers++ == 0) {
            deviceManagerApi.getContext().registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    public void unregisterBroadcastReceivers() {
        // The receiverUsers > 0 check makes an extra unregister a no-op, so the count never goes
        // negative and an unregistered receiver is never removed twice.
        if (receiverUsers > 0 && --receiverUsers == 0) {
            deviceManagerApi.getContext().unregisterReceiver(bluetoothReceiver);
        }
    }

    /**
     * Once connected the whole state is asked for; the noise control gains are asked for by the
     * home screen when their mode is on.
     */
    @Override
    public void onConnectionStateChanged(ABDevice device, int state) {
        if (state == DeviceManagerApi.STATE_CONNECTED) {
            // Posted before any info arrives, so until the answer comes the device keeps the name
            // it already had.
            activeDevice.postValue(device);
            // One request asks for twelve items; the noise control gains are not among them. There
            // is no callback, because the answer is read from the response frame in onFrame, just
            // like later pushes.
            deviceCommManager.sendRequest(new DeviceInfoRequest(DeviceInfoRequest.INFO_NAME)
                    .requireInfo(DeviceInfoRequest.INFO_POWER)
                    .requireInfo(DeviceInfoRequest.INFO_FIRMWARE_VERSION)
                    .requireInfo(DeviceInfoRequest.INFO_EQ_SETTING)
                    .requireInfo(DeviceInfoRequest.INFO_REMOTE_EQ_SETTINGS)
                    .requireInfo(DeviceInfoRequest.INFO_KEY_SETTINGS)
                    .requireInfo(DeviceInfoRequest.INFO_ANC_MODE)
                    .requireInfo(DeviceInfoRequest.INFO_TWS_CONNECTED)
                    .requireInfo(DeviceInfoRequest.INFO_LEFT_IS_MAIN_SIDE)
                    .requireInfo(DeviceInfoRequest.INFO_IN_EAR_STATUS)
                    .requireInfo(DeviceInfoRequest.INFO_WORK_MODE)
                    .requireInfo(DeviceInfoRequest.INFO_LED_SWITCH), null);
        } else if (state == DeviceManagerApi.STATE_DISCONNECTED) {
            // Every value goes back to null, so the next earbuds to connect never show this pair's
            // old state.
            clearDeviceState();
            activeDevice.postValue(null);
        }
        // Posted for every state, not only connected and disconnected. The address is upper-cased
        // because getRemoteDevice accepts only upper-case addresses.
        deviceConnectionState.postValue(new DeviceConnectionData(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getAddress().toUpperCase()), state));
    }

    @Override
    public void onFrame(int type, byte command, byte[] payload) {
        // A direct answer and an unasked push use the same payload layout, so both update state
        // the same way. Frames for any other command are ignored.
        if (command == Request.CMD_DEVICE_INFO
                && (type == DeviceManagerApi.FRAME_RESPONSE || type == DeviceManagerApi.FRAME_NOTIFY)) {
            // One frame can carry several items, and each is applied in turn. Ids with no case in
            // updateInfo are dropped.
            for (Map.Entry<Byte, Object> info : DeviceInfoRequest.parseInfos(payload).entrySet()) {
                updateInfo(info.getKey(), info.getValue());
            }
        }
    }

    /**
     * Each value's type is set by its id, as parseInfos builds it. The List and Map casts are
     * unchecked at runtime; the others throw ClassCastException if a value does not match.
     */
    @SuppressWarnings("unchecked")
    private void updateInfo(byte id, Object value) {
        switch (id) {
            case DeviceInfoRequest.INFO_POWER:
                devicePower.postValue((DevicePower) value);
                break;
            case DeviceInfoRequest.INFO_FIRMWARE_VERSION:
                deviceFirmwareVersion.postValue((Integer) value);
                break;
            case DeviceInfoRequest.INFO_NAME:
                deviceName.postValue((String) value);
                // The home screen shows the device's own name, so the device is posted again; the
                // earbuds are kept (or renamed) in the history of connected devices.
                ABDevice device = activeDevice.getValue();
                if (device != null) {
                    // The same ABDevice object is renamed and posted again, so observers are
                    // notified even though the reference does not change.
                    device.setName((String) value);
                    activeDevice.postValue(device);
                    // Saves the pair to the history of connected devices with its address, the
                    // name just read, and its pid and vid.
                    DbHelper.getInstance().getCommonDeviceDao().insertDevice(new CommonDevice(device.getAddress(),
                            ScanDevice.TYPE_LANXUN_EARBUDS, (String) value, device.getCustomPid(), device.getCustomVid()));
                }
                break;
            case DeviceInfoRequest.INFO_EQ_SETTING:
                deviceEqSetting.postValue((RemoteEqSetting) value);
                break;
            case DeviceInfoRequest.INFO_REMOTE_EQ_SETTINGS:
                deviceRemoteEqSettings.postValue((List<RemoteEqSetting>) value);
                break;
            case DeviceInfoRequest.INFO_KEY_SETTINGS:
                deviceKeySettings.postValue((Map<Integer, Integer>) value);
                break;
            case DeviceInfoRequest.INFO_ANC_MODE:
                deviceAncMode.postValue((Byte) value);
                break;
            case DeviceInfoRequest.INFO_TWS_CONNECTED:
                deviceTwsConnected.postValue((Boolean) value);
                break;
            case DeviceInfoRequest.INFO_LEFT_IS_MAIN_SIDE:
                deviceLeftIsMainSide.postValue((Boolean) value);
                break;
            case DeviceInfoRequest.INFO_IN_EAR_STATUS:
                deviceInEarStatus.postValue((Boolean) value);
                break;
            case DeviceInfoRequest.INFO_WORK_MODE:
                deviceWorkMode.postValue((Byte) value);
                break;
            case DeviceInfoRequest.INFO_LED_SWITCH:
                deviceLedSwitch.postValue((Boolean) value);
                break;
            // The gain items arrive only when something asks for them or the earbuds push them;
            // the connect request does not include them.
            case DeviceInfoRequest.INFO_ANC_GAIN:
                deviceAncGain.postValue((Integer) value);
                break;
            case DeviceInfoRequest.INFO_ANC_GAIN_NUM:
                deviceAncGainNum.postValue((Integer) value);
                break;
            case DeviceInfoRequest.INFO_TRANSPARENCY_GAIN:
                deviceTransparencyGain.postValue((Integer) value);
                break;
            case DeviceInfoRequest.INFO_TRANSPARENCY_GAIN_NUM:
                deviceTransparencyGainNum.postValue((Integer) value);
                break;
        }
    }

    /**
     * Gains go first, so their observers never meet a cleared mode with a gain still set.
     */
    private void clearDeviceState() {
        deviceAncGain.postValue(null);
        deviceAncGainNum.postValue(null);
        deviceTransparencyGain.postValue(null);
        deviceTransparencyGainNum.postValue(null);
        deviceAncMode.postValue(null);
        deviceName.postValue(null);
        deviceFirmwareVersion.postValue(null);
        deviceKeySettings.postValue(null);
        deviceTwsConnected.postValue(null);
        deviceLeftIsMainSide.postValue(null);
        deviceWorkMode.postValue(null);
        deviceLedSwitch.postValue(null);
        deviceInEarStatus.postValue(null);
        deviceEqSetting.postValue(null);
        deviceRemoteEqSettings.postValue(null);
        devicePower.postValue(null);
    }

    /**
     * Getters return read-only LiveData, so only this class can change the state.
     */
    public LiveData<ABDevice> getActiveDevice() {
        return activeDevice;
    }

    public UnFlowLiveData<DeviceConnectionData> getDeviceConnectionState() {
        return deviceConnectionState;
    }

    public LiveData<String> getDeviceName() {
        return deviceName;
    }

    public LiveData<Integer> getDeviceFirmwareVersion() {
        return deviceFirmwareVersion;
    }

    public LiveData<Map<Integer, Integer>> getDeviceKeySettings() {
        return deviceKeySettings;
    }

    public LiveData<Boolean> getDeviceTwsConnected() {
        return deviceTwsConnected;
    }

    public LiveData<Boolean> getDeviceLeftIsMainSide() {
        return deviceLeftIsMainSide;
    }

    public LiveData<Byte> getDeviceWorkMode() {
        return deviceWorkMode;
    }

    public LiveData<Boolean> getDeviceLedSwitch() {
        return deviceLedSwitch;
    }

    public LiveData<Boolean> getDeviceInEarStatus() {
        return deviceInEarStatus;
    }

    public LiveData<Byte> getDeviceAncMode() {
        return deviceAncMode;
    }

    public LiveData<RemoteEqSetting> getDeviceEqSetting() {
        return deviceEqSetting;
    }

    public LiveData<List<RemoteEqSetting>> getDeviceRemoteEqSettings() {
        return deviceRemoteEqSettings;
    }

    public LiveData<DevicePower> getDevicePower() {
        return devicePower;
    }

    /**
     * Null until a request or push for the gain arrives, and null again after a disconnect.
     */
    public LiveData<Integer> getDeviceAncGain() {
        return deviceAncGain;
    }

    public LiveData<Integer> getDeviceAncGainNum() {
        return deviceAncGainNum;
    }

    public LiveData<Integer> getDeviceTransparencyGain() {
        return deviceTransparencyGain;
    }

    public LiveData<Integer> getDeviceTransparencyGainNum() {
        return deviceTransparencyGainNum;
    }
}
