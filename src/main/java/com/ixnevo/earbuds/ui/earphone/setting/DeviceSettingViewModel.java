/*
 * Reads and writes settings on the connected earbuds through the RCSPController singleton and
 * publishes each outcome on a MutableLiveData field for the settings UI to observe. A Bluetooth
 * event callback is registered in the constructor and removed in onCleared. Connection events on
 * it become reboot or name-change signals. Selected voice modes are cached in a field and
 * refetched from the device when missing. Device colors are cached per product key and loaded from
 * the repository only when the cached list is empty. A name change stores the new name in the
 * local database and sends a command, then reboots or refreshes the device info depending on a
 * flag.
 */
package com.ixnevo.earbuds.ui.earphone.setting;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.cmd.CustomCmdHelper;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.AllDeviceConfigBean;
import com.ixnevo.earbuds.network.bean.DeviceColorsBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.d12.home.D12HomeViewModel;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.customcmd.ManualReported;
import com.ixnevo.earbuds.utils.synctask.BindColorTask;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.component.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

/**
 * Extends D12HomeViewModel and uses its inherited model field for the connected device config, the
 * shared ADV info LiveData and the colors request.
 */
public class DeviceSettingViewModel extends D12HomeViewModel {
    private final RCSPController mRCSPController = RCSPController.getInstance();
    private final List<VoiceMode> list = new ArrayList<>();
    /**
     * Receives the selected voice modes posted by updateSelectedVoiceModes; a null selection is
     * posted as an empty array, so observers never get null from that path.
     */
    public MutableLiveData<byte[]> MLDVoiceMode = new MutableLiveData<>();
    /**
     * Carries the list position the caller passed in, so the view can tell which settings row the
     * result belongs to.
     */
    public MutableLiveData<ConfigureSuccessBean> MLDConfigureSuccess = new MutableLiveData<>();
    public MutableLiveData<BaseError> MLDConfigureFailed = new MutableLiveData<>();
    public MutableLiveData<ADVInfoResponse> otherDeviceADVInfoMLD = new MutableLiveData<>();
    /**
     * Holds the same LiveData instance as the repository, so values posted here reach every
     * observer of model.deviceADVInfoMLD, not just this screen.
     */
    public MutableLiveData<ADVInfoResponse> deviceADVInfoMLD = model.deviceADVInfoMLD;
    public MutableLiveData<BluetoothDevice> storehouseDeviceMLD = new MutableLiveData<>();
    /**
     * Receives true from btEventCallback after certain reconnections, and false when a storehouse
     * rename fails.
     */
    public final MutableLiveData<Boolean> changeNameMLD = new MutableLiveData<>();
    /**
     * Receives true when a reboot succeeds or when certain devices reconnect, and false when the
     * reboot request fails.
     */
    public MutableLiveData<Boolean> deviceRebootMLD = new MutableLiveData<>();
    public MutableLiveData<BindColorTask.DeviceColorsEvent> deviceColorMLD = new MutableLiveData<>();
    /**
     * Only onConnection does anything; bond and switch events are ignored.
     */
    private final BTRcspEventCallback btEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // Only status 0 is acted on. For a D12 device, a reconnect of the headset EDR device
            // posts a reboot signal and any other D12 device posts a name-change signal. An HNSSE
            // device posts name change, and every other device posts reboot.
            if (status == 0) {
                if (D12Manager.getInstance().isD12Device(device)) {
                    if (BluetoothUtil.deviceEquals(D12Manager.getInstance().getD12Device().getHeadsetEdrDevice(), device)) {
                        deviceRebootMLD.postValue(true);
                    } else {
                        changeNameMLD.postValue(true);
                    }
                } else if (D12Manager.getInstance().isHNSSEDevice(device)) {
                    changeNameMLD.postValue(true);
                } else {
                    deviceRebootMLD.postValue(true);
                }
            }
        }

        @Override
        public void onBondStatus(BluetoothDevice device, int status) {

        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {

        }
    };
    /**
     * Null means the selection has not been read from the device yet; getSelectVoiceModes uses
     * that to decide whether to ask the device.
     */
    private byte[] selectedVoiceModes;
    /**
     * Maps the "pid_vid" key from getColorsCacheKey to a color list. loadDeviceColors fills these
     * lists in place, so a list handed out earlier sees the loaded colors.
     */
    private HashMap<String, ArrayList<DeviceColorsBean>> deviceColorsMaps;

    public DeviceSettingViewModel(Application application, MyRepository repository) {
        super(application, repository);
        // Registration here must stay paired with the removal in onCleared; otherwise the
        // controller keeps calling into this ViewModel after it is cleared.
        mRCSPController.addBTRcspEventCallback(btEventCallback);
        deviceColorsMaps = new HashMap<>(2);
    }

    @Override
    protected void onCleared() {
        mRCSPController.removeBTRcspEventCallback(btEventCallback);
        super.onCleared();
    }

    public AllDeviceConfigBean getConnectedDeviceConfig() {
        return model.connectedDeviceConfigMLD.getValue();
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return mRCSPController.getUsingDevice();
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return mRCSPController.getDeviceInfo();
    }

    public boolean isSupportAnc() {
        DeviceInfo deviceInfo = mRCSPController.getDeviceInfo();
        return deviceInfo != null && deviceInfo.isSupportAnc();
    }


    /**
     * Returns null when there is no device info, or when the device info has no voice mode list
     * yet. In the second case it asks the device for all modes with a null callback, so the answer
     * can only be picked up by a later call.
     */
    public List<VoiceMode> getNoiseModeMsg() {
        List<VoiceMode> voiceModeList = null;
        DeviceInfo deviceInfo = getDeviceInfo();
        if (deviceInfo != null) {
            voiceModeList = getDeviceInfo().getVoiceModeList();
            if (voiceModeList == null) {
                mRCSPController.getAllVoiceModes(getConnectedDevice(), null);
            }
        }
        return voiceModeList;
    }

    /**
     * Never blocks. A cached selection is returned at once. On a cache miss it returns an empty
     * array and asks the device with mask 1024, and the real answer arrives later on MLDVoiceMode.
     */
    public byte[] getSelectVoiceModes() {
        byte[] modes = selectedVoiceModes;
        if (modes == null) {
            mRCSPController.getDeviceSettingsInfo(getConnectedDevice(), 1024, new OnRcspActionCallback<ADVInfoResponse>() {
                @Override
                public void onSuccess(BluetoothDevice device, ADVInfoResponse message) {
                    updateSelectedVoiceModes(message.getModes());
                }

                @Override
                public void onError(BluetoothDevice device, BaseError error) {

                }
            });
            // The empty placeholder spares callers a null check; observers of MLDVoiceMode get the
            // real value once the request succeeds.
            modes = new byte[0];
        }
        return modes;
    }

    /**
     * The raw value, possibly null, is cached so that a null answer makes the next
     * getSelectVoiceModes call ask the device again.
     */
    private void updateSelectedVoiceModes(byte[] selectedVoiceModes) {
        this.selectedVoiceModes = selectedVoiceModes;
        byte[] modes = (selectedVoiceModes == null) ? new byte[0] : selectedVoiceModes;
        MLDVoiceMode.postValue(modes);
    }

    public void setSelectVoiceModeList(final byte[] selectedVoiceModes) {
        // Fewer than two selected modes are dropped without sending anything, so a selection of
        // one mode cannot be written.
        if (selectedVoiceModes == null || selectedVoiceModes.length < 2) {
            return;
        }
        // bitmask with one bit set per selected mode
        int bmModes = 0;
        // Example: modes {0, 2} give 1 | 4 = 5. A duplicate mode sets the same bit twice and
        // changes nothing. Java uses only the low five bits of the shift distance, so mode 33 sets
        // bit 1.
        for (byte selectedVoiceMode : selectedVoiceModes) {
            bmModes |= (1 << selectedVoiceMode);
        }
        // Writes the mask as setting type 10 on the connected device; the mask is converted with
        // CHexConver.intToBigBytes.
        mRCSPController.modifyDeviceSettingsInfo(getConnectedDevice(), 10, CHexConver.intToBigBytes(bmModes), new OnRcspActionCallback<Integer>() {
            @Override
            public void onSuccess(BluetoothDevice device, Integer message) {
                // The cache and MLDVoiceMode change only when the device answers 0. Any other
                // status, or an error, keeps the previous selection and posts nothing.
                if (message != null && message == 0) {
                    updateSelectedVoiceModes(selectedVoiceModes);
                }
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {

            }
        });
    }

    /**
     * Only type 5 with value 4 builds a command. Every other combination returns before anything
     * is sent, and neither LiveData is posted.
     */
    public void modifyHeadsetForCmd(int position, int type, int value) {
        CustomCmd customerCmd = null;
        if (type == 5 && value == 4) {
            customerCmd = (CustomCmd) CommandBuilder.buildCustomCmd(CustomCmdHelper.assembleWorkModeCmd(true, 0xF0, 4));
        }
        if (customerCmd == null) {
            return;
        }
        BluetoothDevice device = RCSPController.getInstance().getUsingDevice();
        // When the using device is a D12 device and a headset EDR device is known, the command
        // goes to the headset instead of the using device.
        if (D12Manager.getInstance().isD12Device((device)) && D12Manager.getInstance().getD12Device().getHeadsetEdrDevice() != null) {
            device = D12Manager.getInstance().getD12Device().getHeadsetEdrDevice();
        }
        if (null != device) {
            RCSPController.getInstance().sendRcspCommand(device, customerCmd, new RcspCommandCallback() {
                @Override
                public void onCommandResponse(BluetoothDevice bluetoothDevice, CommandBase commandBase) {
                    // The response status is copied into the result field without being checked
                    // here, and the manual report is made on every response.
                    MLDConfigureSuccess.postValue(new ConfigureSuccessBean(position, commandBase.getStatus()));
                    ManualReported.getInstance().reported(type, value);
                }

                @Override
                public void onErrCode(BluetoothDevice bluetoothDevice, BaseError baseError) {
                    MLDConfigureFailed.postValue(baseError);
                }
            });
        }
    }

    /**
     * Sends value as setting type under the given type on the connected device. A null value
     * returns without sending. On success value[0] is what gets reported.
     */
    public void modifyHeadsetFunctions(int position, int type, byte[] value) {
        if (value == null) {
            return;
        }
        mRCSPController.modifyDeviceSettingsInfo(getConnectedDevice(), type, value, new OnRcspActionCallback<Integer>() {
            @Override
            public void onSuccess(BluetoothDevice device, Integer message) {
                if (message != null && message == 0) {
                    MLDConfigureSuccess.postValue(new ConfigureSuccessBean(position, message));
                    ManualReported.getInstance().reported(type, value[0]);
                } else {
                    // A null status becomes -1 and keeps the generic failure text. Example: status
                    // 2 picks the name-length-over-limit text, and status 1 picks the game-mode
                    // text.
                    int status = message == null ? -1 : message;
                    String msg = getApplication().getString(R.string.settings_failed);
                    switch (status) {
                        case 1:
                            msg = getApplication().getString(R.string.settings_failed_by_game_mode);
                            break;
                        case 2:
                            msg = getApplication().getString(R.string.settings_failed_dev_name_len_over_limit);
                            break;
                        case 3:
                            msg = getApplication().getString(R.string.settings_failed_led_settings);
                            break;
                    }
                    BaseError error = new BaseError(status, msg);
                    error.setOpCode(192);
                    // Going through this callback's own onError means status failures and
                    // transport errors both reach MLDConfigureFailed the same way.
                    onError(device, error);
                }
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                MLDConfigureFailed.postValue(error);
            }
        });
    }

    @Override
    public void updateDeviceADVInfo() {
        BluetoothDevice device = RCSPController.getInstance().getUsingDevice();
        // For D12 or HNSSE devices the known storehouse device is posted first, so the UI can show
        // it before the settings request returns.
        if (D12Manager.getInstance().isD12Device(device) || D12Manager.getInstance().isHNSSEDevice(device)) {
            BluetoothDevice bluetoothDevice = D12Manager.getInstance().getD12Device().getStorehouseDevice();
            if (bluetoothDevice != null) {
                storehouseDeviceMLD.postValue(bluetoothDevice);
            }
        }
        // Mask -1 requests the full settings. The answer goes to otherDeviceADVInfoMLD only when
        // the answering device is a D12 device equal to the storehouse device; all other answers
        // go to the shared deviceADVInfoMLD.
        mRCSPController.getDeviceSettingsInfo(getConnectedDevice(), -1, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice device, ADVInfoResponse message) {
                if (D12Manager.getInstance().isD12Device(device) && BluetoothUtil.deviceEquals(device, D12Manager.getInstance().getD12Device().getStorehouseDevice())) {
                    otherDeviceADVInfoMLD.postValue(message);
                } else {
                    deviceADVInfoMLD.postValue(message);
                }
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {

            }
        });
    }

    /**
     * An empty name is ignored. A non-D12 device is stored under the using device's address. A D12
     * device is stored under its headset EDR address when one is known. Both paths expect a stored CommonDevice for
     * that address.
     */
    public void startChangeDeviceName(final String name, boolean isImmediately) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // For a non-D12 device the name command is sent before the database record is updated. The
        // database write happens at once, without waiting for the device's answer.
        if (!D12Manager.getInstance().isD12Device(RCSPController.getInstance().getUsingDevice())) {
            changeDeviceName(name, isImmediately);
            BluetoothDevice device = RCSPController.getInstance().getUsingDevice();
            CommonDevice tempDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(device.getAddress());
            tempDevice.setName(name);
            DbHelper.getInstance().getCommonDeviceDao().insertDevice(tempDevice);
        } else {
            // For a D12 device the database record under the headset EDR address is updated first.
            // If no headset is known, only the command is sent. In both branches changeDeviceName
            // targets getConnectedDevice.
            BluetoothDevice device = D12Manager.getInstance().getD12Device().getHeadsetEdrDevice();
            RCSPController.getInstance().getUsingDevice();
            if (device != null) {
                CommonDevice tempDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(device.getAddress());
                tempDevice.setName(name);
                DbHelper.getInstance().getCommonDeviceDao().insertDevice(tempDevice);
            }
            changeDeviceName(name, isImmediately);
        }
    }

    /**
     * Each outcome posts to deviceRebootMLD: true on success and false on error.
     */
    public void rebootDevice() {
        mRCSPController.rebootDevice(getConnectedDevice(), new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice device, Boolean message) {
                deviceRebootMLD.postValue(true);
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                deviceRebootMLD.postValue(false);
            }
        });
    }

    public void intentScreensaver(Context context, String fragmentName) {
        BluetoothDevice device = mRCSPController.getUsingDevice();
        // Both flags need the storehouse device to be known and connected; they differ only in
        // whether the using device is D12 or HNSSE. When both are false, no screen is opened.
        boolean isCallMaster = D12Manager.getInstance().isD12Device(device)
                && D12Manager.getInstance().getD12Device().getStorehouseDevice() != null && D12Manager.getInstance().getD12Device().isStorehouseConnected();
        boolean isCallStorehouseMaster = D12Manager.getInstance().isHNSSEDevice(device)
                && D12Manager.getInstance().getD12Device().getStorehouseDevice() != null && D12Manager.getInstance().getD12Device().isStorehouseConnected();
        if (isCallMaster) {
            if (!com.jieli.bluetooth.utils.BluetoothUtil.deviceEquals(device, D12Manager.getInstance().getD12Device().getStorehouseDevice())) {
                // Runs 50 ms later. The runnable switches the connection to the storehouse device
                // and starts the screen right after the switch call, in the same runnable.
                HandlerHelper.postDelayed(() -> {
                    D12Manager.getInstance().switchConnectedDevice(D12Manager.getInstance().getD12Device().getStorehouseDevice());
                    ContentActivity.startContentActivity(context, fragmentName);
                }, 50L);
            } else {
                ContentActivity.startContentActivity(context, fragmentName);
            }
        } else if (isCallStorehouseMaster) {
            ContentActivity.startContentActivity(context, fragmentName);
        }
    }

    /**
     * On status 0, isReboot chooses between rebootDevice, which ends on deviceRebootMLD, and
     * updateDeviceADVInfo. Failures only show a toast and post no LiveData.
     */
    private void changeDeviceName(String name, final boolean isReboot) {
        mRCSPController.configDeviceName(getConnectedDevice(), name, new OnRcspActionCallback<Integer>() {
            @Override
            public void onSuccess(BluetoothDevice device, Integer message) {
                if (message != null && message == 0) {
                    if (isReboot) {
                        rebootDevice();
                    } else {
                        updateDeviceADVInfo();
                    }
                } else {
                    // A null status becomes -1 and shows the generic name failure. Status 2 shows
                    // the name-length-over-limit text instead. Only the message is used, so the
                    // opcode set below does not change what the user sees.
                    int status = message == null ? -1 : message;
                    String msg = getApplication().getString(R.string.device_name_failure);
                    if (status == 2) {
                        msg = getApplication().getString(R.string.settings_failed_dev_name_len_over_limit);
                    }
                    BaseError error = new BaseError(status, msg);
                    error.setOpCode(192);
                    ToastUtil.showToastShort(error.getMessage());
                }
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                ToastUtil.showToastShort(error.getMessage());
            }
        });
    }

    /**
     * The database record is renamed before the command is sent, so the local name changes even
     * when the device rejects it.
     */
    public void changeStorehouseDeviceName(final String name) {
        CustomCmd customerCmd = (CustomCmd) CommandBuilder.buildCustomCmd(CustomCmdHelper.assembleDeviceName(name));
        BluetoothDevice device = D12Manager.getInstance().getD12Device().getStorehouseDevice();
        CommonDevice tempDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(device.getAddress());
        tempDevice.setName(name);
        DbHelper.getInstance().getCommonDeviceDao().insertDevice(tempDevice);
        RCSPController.getInstance().sendRcspCommand(device, customerCmd, new RcspCommandCallback() {
            @Override
            public void onCommandResponse(BluetoothDevice bluetoothDevice, CommandBase cmd) {
                // A nonzero status posts false and shows a toast; status 2 picks the name-length
                // text. Status 0 disconnects the storehouse device if it is still connected.
                // Success itself posts nothing; a true value comes only from btEventCallback on a
                // later connection event.
                if (cmd.getStatus() != 0) {
                    changeNameMLD.postValue(false);
                    String msg = getApplication().getString(R.string.device_name_failure);
                    if (cmd.getStatus() == 2) {
                        msg = getApplication().getString(R.string.settings_failed_dev_name_len_over_limit);
                    }
                    // Built with the jl_rcsp BaseError class rather than the imported one; only
                    // its message is used, for the toast.
                    com.jieli.jl_rcsp.model.base.BaseError error = new com.jieli.jl_rcsp.model.base.BaseError(cmd.getStatus(), msg);
                    error.setOpCode(192);
                    ToastUtil.showToastShort(error.getMessage());
                } else {
                    if (RCSPController.getInstance().isDeviceConnected(bluetoothDevice)) {
                        RCSPController.getInstance().disconnectDevice(bluetoothDevice);
                    }
                }
            }

            @Override
            public void onErrCode(BluetoothDevice bluetoothDevice, BaseError baseError) {
                changeNameMLD.postValue(false);
                ToastUtil.showToastShort(baseError.getMessage());
            }
        });
    }

    /**
     * Takes pid and uid from the cached ADV info. Without ADV info it falls back to the D12 pid
     * and vid when the connected device is the storehouse device, and to -1 otherwise. Only when
     * both values are negative is an error posted and "" returned. Example: pid 12, uid 5 gives
     * "12_5".
     */
    public String getColorsCacheKey(Context context) {
        ADVInfoResponse advInfoResponse = RCSPController.getInstance().getADVInfo(getConnectedDevice());
        int tempPid, tempVid;
        if (advInfoResponse == null) {
            if (D12Manager.getInstance().getD12Device().isStorehouseDevice(getConnectedDevice())) {
                tempPid = D12Manager.getInstance().getD12Device().getPid();
                tempVid = D12Manager.getInstance().getD12Device().getVid();
            } else {
                tempPid = -1;
                tempVid = -1;
            }
        } else {
            tempPid = advInfoResponse.getPid();
            tempVid = advInfoResponse.getUid();
        }
        if (tempPid < 0 && tempVid < 0) {
            postErrorValue(context);
            return "";
        }
        return tempPid + "_" + tempVid;
    }

    public ArrayList<DeviceColorsBean> getDeviceColorsBeans(Context context) {
        String key = getColorsCacheKey(context);
        // An empty list is created on the first lookup, so the result is never null.
        // loadDeviceColors later fills that same instance.
        if (!deviceColorsMaps.containsKey(key)) {
            deviceColorsMaps.put(key, new ArrayList<>());
        }
        return deviceColorsMaps.get(key);
    }

    public void loadDeviceColors(Context context) {
        ArrayList<DeviceColorsBean> deviceColorsBeans = getDeviceColorsBeans(context);
        // A non-empty cached list posts success at once, with no network request.
        if (deviceColorsBeans.size() == 0) {
            // Repeats the pid/vid derivation from getColorsCacheKey to get the two numbers the
            // request needs.
            ADVInfoResponse advInfoResponse = RCSPController.getInstance().getADVInfo(getConnectedDevice());
            int tempPid, tempVid;
            if (advInfoResponse == null) {
                if (D12Manager.getInstance().getD12Device().isStorehouseDevice(getConnectedDevice())) {
                    tempPid = D12Manager.getInstance().getD12Device().getPid();
                    tempVid = D12Manager.getInstance().getD12Device().getVid();
                } else {
                    tempPid = -1;
                    tempVid = -1;
                }
            } else {
                tempPid = advInfoResponse.getPid();
                tempVid = advInfoResponse.getUid();
            }
            if (tempPid < 0 && tempVid < 0) {
                postErrorValue(context);
                return;
            }
            KLog.d("产品颜色", "pid_vid: " + tempPid + "_" + tempVid);
            // Bound to the lifecycle provider, so the subscription ends with that lifecycle.
            model.getColors(tempPid, tempVid)
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .subscribe(new MyDisposableObserver<ArrayList<DeviceColorsBean>>() {
                        @Override
                        public void onNext(ArrayList<DeviceColorsBean> arrayList) {
                            super.onNext(arrayList);
                            // Clearing and refilling the cached list, rather than replacing it,
                            // keeps the map entry and any list already handed out up to date.
                            deviceColorsBeans.clear();
                            deviceColorsBeans.addAll(arrayList);
                            postSuccessValue();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            KLog.e("产品颜色", e.getMessage());
                            String msg = e.getMessage();
                            if (!TextUtils.isEmpty(msg)) {
                                // Maps the error to a message. A message containing "code:600010"
                                // uses the not-configured-colors text. A message containing "{" is
                                // cut to start at the first brace; for example "HTTP 400 {x}"
                                // becomes "{x}". Anything else, or an empty message, uses the
                                // network error text.
                                if (msg.contains("code:600010")) {
                                    postFailedValue(context.getString(R.string.not_config_colors));
                                } else {
                                    if (msg.contains("{")) {
                                        msg = msg.substring(msg.indexOf("{"));
                                        postFailedValue(msg);
                                    } else {
                                        postFailedValue(context.getString(R.string.network_error));
                                    }
                                }
                            } else {
                                postFailedValue(context.getString(R.string.network_error));
                            }
                        }
                    });
        } else {
            postSuccessValue();
        }
    }

    /**
     * Used when no usable pid or vid exists; it posts a failed event with the device ID error
     * text.
     */
    private void postErrorValue(Context context) {
        BindColorTask.DeviceColorsEvent deviceColorsEvent = new BindColorTask.DeviceColorsEvent();
        deviceColorsEvent.setSuccess(false);
        deviceColorsEvent.setMsg(context.getString(R.string.device_id_error));
        deviceColorMLD.postValue(deviceColorsEvent);
    }

    /**
     * Posts a failed event carrying the given message unchanged.
     */
    private void postFailedValue(String msg) {
        BindColorTask.DeviceColorsEvent deviceColorsEvent = new BindColorTask.DeviceColorsEvent();
        deviceColorsEvent.setSuccess(false);
        deviceColorsEvent.setMsg(msg);
        deviceColorMLD.postValue(deviceColorsEvent);
    }

    /**
     * A success event always carries an empty message.
     */
    private void postSuccessValue() {
        BindColorTask.DeviceColorsEvent deviceColorsEvent = new BindColorTask.DeviceColorsEvent();
        deviceColorsEvent.setSuccess(true);
        deviceColorsEvent.setMsg("");
        deviceColorMLD.postValue(deviceColorsEvent);
    }

    /**
     * Pairs the caller's list position with the status from the device; modifyHeadsetFunctions
     * always stores 0 here, while modifyHeadsetForCmd stores the raw response status.
     */
    static class ConfigureSuccessBean {
        private int position;
        private int result;

        public ConfigureSuccessBean(int position, int result) {
            this.position = position;
            this.result = result;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
