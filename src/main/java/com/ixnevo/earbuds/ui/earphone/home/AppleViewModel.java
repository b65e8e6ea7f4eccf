/*
 * Backs the earbud settings screen by wrapping the RCSPController singleton. It reads device info,
 * voice-mode lists and device settings, and it writes settings, voice-mode selections and the
 * device name. Device calls are asynchronous, so their results are not returned but posted into
 * the public LiveData fields that the UI observes. A DeviceRepository is obtained in the
 * constructor, its broadcast receivers stay registered until onCleared, and its DeviceCommManager
 * carries the sendRequest calls. A connection listener is added to the controller at construction
 * and removed again in onCleared.
 */
package com.ixnevo.earbuds.ui.earphone.home;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.app_widget.DeviceBatteryInfo;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.AllDeviceConfigBean;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.cmd.SimpleRequestCallback2;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.DeviceCommManager;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.ABDevice;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.DeviceRepository;
import com.ixnevo.earbuds.utils.UnFlowLiveData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.utils.CHexConver;
import com.jieli.component.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.RxUtils;

/**
 * <p>耳机设置viewModel类
 */
public class AppleViewModel extends MyBaseViewModel {

    private final RCSPController mRCSPController = RCSPController.getInstance();
    private final List<VoiceMode> list = new ArrayList<>();
    /**
     * Last known selected voice modes. It is null until a device read or a successful write stores
     * them, and getSelectVoiceModes treats null as the signal to fetch.
     */
    private byte[] selectedVoiceModes;
    /**
     * Receives the selected voice modes after each fetch or successful write; a null selection is
     * posted as an empty array.
     */
    public MutableLiveData<byte[]> MLDVoiceMode = new MutableLiveData<>();
    /**
     * Carries the list position of a setting the device accepted, so the UI can tell which row
     * succeeded.
     */
    public MutableLiveData<ConfigureSuccessBean> MLDConfigureSuccess = new MutableLiveData<>();
    /**
     * Carries errors from modifyHeadsetFunctions, including device result codes other than 0 that
     * were turned into a BaseError.
     */
    public MutableLiveData<BaseError> MLDConfigureFailed = new MutableLiveData<>();
    public MutableLiveData<ADVInfoResponse> deviceADVInfoMLD = new MutableLiveData<>();
    public MutableLiveData<Boolean> deviceRebootMLD = new MutableLiveData<>();
    public MutableLiveData<DeviceBatteryInfo> connectEarbudsBatteryInfo = new MutableLiveData<>();
    /**
     * Shares the repository's live data instead of owning a copy. Field initializers run after the
     * super constructor, so the inherited model is already set here.
     */
    public UnFlowLiveData<AllDeviceConfigBean> connectedDeviceConfigMLD = model.connectedDeviceConfigMLD;
    public final DeviceRepository deviceRepository;

    public AppleViewModel(Application application, MyRepository model) {
        super(application, model);
        // The controller is a process-wide singleton, so this listener would outlive the view
        // model unless onCleared removes it.
        mRCSPController.addBTRcspEventCallback(btEventCallback);
        deviceRepository = Injection.provideDeviceRepository();
        deviceRepository.registerBroadcastReceivers();
    }

    @Override
    protected void onCleared() {
        // Paired with the registration in the constructor; the receivers registered there are
        // released a few lines below.
        mRCSPController.removeBTRcspEventCallback(btEventCallback);
        super.onCleared();
        deviceRepository.unregisterBroadcastReceivers();
    }

    public final DeviceRepository getDeviceRepository() {
        return deviceRepository;
    }
    public AllDeviceConfigBean getConnectedDeviceConfig() {
        return model.connectedDeviceConfigMLD.getValue();
    }

    public BluetoothDevice getConnectedDevice() {
        return mRCSPController.getUsingDevice();
    }

    public DeviceInfo getDeviceInfo() {
        return mRCSPController.getDeviceInfo();
    }

    public boolean isSupportAnc() {
        DeviceInfo deviceInfo = mRCSPController.getDeviceInfo();
        return deviceInfo != null && deviceInfo.isSupportAnc();
    }


    /**
     * Returns null when there is no device info, or when the device info has no mode list yet. In
     * the second case a full voice-mode query is sent with no callback, so a later call may find
     * the list filled.
     */
    public List<VoiceMode> getNoiseModeMsg() {
        if (getDeviceInfo() == null) {
            return null;
        }
        List<VoiceMode> modeList = null;
        if (getDeviceInfo() != null) {
            modeList = getDeviceInfo().getVoiceModeList();
        }
        if (modeList == null) {
            mRCSPController.getAllVoiceModes(getConnectedDevice(), null);
        }
        return modeList;
    }
    /**
     * Returns the cached selection at once. When nothing is cached, it queries the device with
     * 1024 as the argument and returns an empty array; the real modes arrive later through
     * MLDVoiceMode. Each call made while the cache is still null sends another query.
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
            modes = new byte[0];
        }
        return modes;
    }

    /**
     * Stores the value as given, possibly null, so the next getSelectVoiceModes queries again.
     * Observers get an empty array instead of null.
     */
    private void updateSelectedVoiceModes(byte[] modes) {
        this.selectedVoiceModes = modes;
        MLDVoiceMode.postValue(modes == null ? new byte[0] : modes);
    }

    /**
     * Fewer than two modes is ignored without contacting the device. Each mode id sets one bit:
     * ids 0 and 2 give (1<<0)|(1<<2) = 1|4 = 5, which CHexConver.intToBigBytes turns into bytes
     * written as setting type 10. Java takes shift distances modulo 32, so id 33 would set the
     * same bit as id 1.
     */
    public void setSelectVoiceModeList(final byte[] modes) {
        if (modes == null || modes.length < 2) {
            return;
        }
        int mode = 0;
        for (byte voiceModePid : modes) {
            mode |= 1 << voiceModePid;
        }
        mRCSPController.modifyDeviceSettingsInfo(getConnectedDevice(), 10, CHexConver.intToBigBytes(mode), new OnRcspActionCallback<Integer>() {
            @Override
            public void onSuccess(BluetoothDevice device, Integer message) {
                // Only result code 0 updates the cache and observers; any other code, or an error,
                // leaves the previous selection in place.
                if (message != null && message == 0) {
                    updateSelectedVoiceModes(modes);
                }
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {

            }
        });
    }

    /**
     * Writes raw setting bytes for the given type, and null data returns without a request.
     * position is not sent to the device; it is only echoed back in ConfigureSuccessBean so the
     * caller can match the reply.
     */
    public void modifyHeadsetFunctions(final int position, int type, byte[] data) {
        if (data == null) {
            return;
        }
        mRCSPController.modifyDeviceSettingsInfo(getConnectedDevice(), type, data, new OnRcspActionCallback<Integer>() {
            @Override
            public void onSuccess(BluetoothDevice device, Integer message) {
                if (message != null && message == 0) {
                    MLDConfigureSuccess.postValue(new ConfigureSuccessBean(position, message));
                } else {
                    // A null result becomes -1, which, like any code other than 1, 2 or 3, keeps
                    // the generic settings_failed text. For example, code 2 yields a BaseError
                    // with code 2, the name-length message and op code 192.
                    int result = message == null ? -1 : message;
                    String msg = getApplication().getString(R.string.settings_failed);
                    switch (result) {
                        case 1:
                            msg = getApplication().getString(R.string.settings_failed_by_game_mode);
                            break;
                        case 2:
                            msg = getApplication().
                                    getString(R.string.settings_failed_dev_name_len_over_limit);
                            break;
                        case 3:
                            msg = getApplication().getString(R.string.settings_failed_led_settings);
                            break;
                    }
                    BaseError error = new BaseError(result, msg);
                    error.setOpCode(192);
                    // Routes through this callback's own onError, so device-reported failures and
                    // transport errors both end up in MLDConfigureFailed.
                    onError(device, error);
                }
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                MLDConfigureFailed.postValue(error);
            }
        });
    }

    /**
     * Passes -1 as the query argument and posts the whole ADVInfoResponse. Errors post nothing, so
     * observers keep the last value.
     */
    public void updateDeviceADVInfo() {
        mRCSPController.getDeviceSettingsInfo(getConnectedDevice(), -1, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice device, ADVInfoResponse message) {
                deviceADVInfoMLD.postValue(message);
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {

            }
        });
    }

    public LiveData<ABDevice> getActiveDevice() {
        return deviceRepository.getActiveDevice();
    }


    /**
     * Empty or null names are dropped before any request. On result 0 it either calls rebootDevice
     * or re-reads the settings so the new name shows. Failures are only shown as a short toast,
     * with code 2 getting the length-limit text, and are not posted to any LiveData.
     */
    public void changeDeviceName(String name, boolean isImmediately) {
        if (TextUtils.isEmpty(name)) return;
        mRCSPController.configDeviceName(getConnectedDevice(), name, new OnRcspActionCallback<Integer>() {
            @Override
            public void onSuccess(BluetoothDevice device, Integer message) {
                if (message != null && message == 0) {
                    if (isImmediately) {
                        rebootDevice();
                    } else {
                        updateDeviceADVInfo();
                    }
                } else {
                    int result = message == null ? -1 : message;
                    String msg = getApplication().getString(R.string.device_name_failure);
                    if (result == 2) {
                        msg = getApplication().getString(R.string.settings_failed_dev_name_len_over_limit);
                    }
                    BaseError error = new BaseError(result, msg);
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

    public void rebootDevice() {
    }

    public void disconnectDevice(BluetoothDevice device) {
        mRCSPController.disconnectDevice(device);
    }

    public void getDeviceSettingFile(int pid, int vid) {
        model.getDeviceSettingFile(pid, vid).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNullData() {

                    }
                });

    }

    /**
     * A non-static inner class, so each instance holds a reference to its AppleViewModel. As built
     * in modifyHeadsetFunctions, its result is always 0.
     */
    class ConfigureSuccessBean {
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

    /**
     * Returns the repository's battery live data, not the connectEarbudsBatteryInfo field declared
     * above.
     */
    public MutableLiveData<DeviceBatteryInfo> getConnectEarbudsBatteryInfo() {
        return model.connectEarbudsBatteryInfo;
    }

    /**
     * Adapts the general callback to SimpleRequestCallback2. A Boolean response is passed on, any
     * other response (including null) ends without calling the callback, and timeouts are
     * forwarded.
     */
    public void sendRequest(Request request, SimpleRequestCallback2 callback) {
        sendRequest(request, new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(Request request, Object response) {
                if ((response instanceof Boolean)) {
                    callback.onComplete((Boolean) response);

                }
            }

            @Override
            public void onTimeout(Request request) {
                callback.onTimeout();
            }
        });
    }

    /**
     * Each call fetches the comm manager from the repository again instead of caching it.
     */
    public void sendRequest(Request request, DeviceCommManager.RequestCallback callback) {
        final DeviceCommManager commManager = deviceRepository.getDeviceCommManager();
        commManager.sendRequest(request, callback);
    }

    /**
     * 连接监听
     */
    private final BTRcspEventCallback btEventCallback = new BTRcspEventCallback() {

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // Only status 0 is reported, as true on deviceRebootMLD; other statuses are ignored.
            if (status == 0) {
                deviceRebootMLD.postValue(true);
            }
        }

        @Override
        public void onBondStatus(BluetoothDevice device, int status) {

        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {

        }
    };
}
