/*
 * Exposes the earbud state kept by a DeviceRepository to the LX screens as LiveData and passes
 * requests to that repository's DeviceCommManager. The constructor fetches the repository from
 * Injection and registers its broadcast receivers, and onCleared unregisters them, so the
 * receivers live exactly as long as this view model. Each getter returns the repository's own
 * LiveData, so observers see every update the repository posts. All sendRequest variants end in
 * the one taking a RequestCallback; setKeySetting builds a KeyRequest and goes through the Boolean
 * adapter.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.cmd.SimpleRequestCallback2;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.DeviceCommManager;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request.KeyRequest;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.ABDevice;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.DevicePower;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.RemoteEqSetting;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.ixnevo.earbuds.utils.UnFlowLiveData;

import java.util.List;
import java.util.Map;

/**
 * View model of the LX earbuds screens: the shared DeviceRepository's state and the requests to
 * the earbuds.
 */
public class LxBaseViewModel extends MyBaseViewModel {

    /**
     * The repository's own LiveData instances, shared with the scan screens and the home page.
     */
    public final MutableLiveData<ABDevice> lxConnectDevice = model.lxConnectDevice;
    /**
     * Like lxConnectDevice, this is the model's own instance, read when field initializers run,
     * right after super(application, model) has returned.
     */
    public final MutableLiveData<Integer> connectEarbudsChip = model.connectEarbudsChip;
    /**
     * Set once in the constructor; the same repository serves every getter and request below.
     */
    private final DeviceRepository deviceRepository;

    public LxBaseViewModel(Application application, MyRepository model) {
        super(application, model);
        deviceRepository = Injection.provideDeviceRepository();
        // Paired with the unregister in onCleared; a second view model registers again on the
        // repository it gets.
        deviceRepository.registerBroadcastReceivers();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Called after super.onCleared, so the repository keeps receiving broadcasts until the
        // base class has cleaned up.
        deviceRepository.unregisterBroadcastReceivers();
    }

    public final DeviceRepository getDeviceRepository() {
        return deviceRepository;
    }

    public LiveData<ABDevice> getActiveDevice() {
        return deviceRepository.getActiveDevice();
    }

    public UnFlowLiveData<DeviceConnectionData> getDeviceConnectionState() {
        return deviceRepository.getDeviceConnectionState();
    }

    public LiveData<String> getDeviceName() {
        return deviceRepository.getDeviceName();
    }

    public LiveData<Integer> getDeviceFirmwareVersion() {
        return deviceRepository.getDeviceFirmwareVersion();
    }

    public LiveData<Map<Integer, Integer>> getDeviceKeySettings() {
        return deviceRepository.getDeviceKeySettings();
    }

    public LiveData<Boolean> getDeviceTwsConnected() {
        return deviceRepository.getDeviceTwsConnected();
    }

    public LiveData<Boolean> getDeviceLeftIsMainSide() {
        return deviceRepository.getDeviceLeftIsMainSide();
    }

    public LiveData<Byte> getDeviceWorkMode() {
        return deviceRepository.getDeviceWorkMode();
    }

    public LiveData<Boolean> getDeviceLedSwitch() {
        return deviceRepository.getDeviceLedSwitch();
    }

    public LiveData<Boolean> getDeviceInEarStatus() {
        return deviceRepository.getDeviceInEarStatus();
    }

    public LiveData<Byte> getDeviceAncMode() {
        return deviceRepository.getDeviceAncMode();
    }

    public LiveData<RemoteEqSetting> getDeviceEqSetting() {
        return deviceRepository.getDeviceEqSetting();
    }

    public LiveData<List<RemoteEqSetting>> getDeviceRemoteEqSettings() {
        return deviceRepository.getDeviceRemoteEqSettings();
    }

    public LiveData<DevicePower> getDevicePower() {
        return deviceRepository.getDevicePower();
    }

    public LiveData<Integer> getDeviceAncGain() {
        return deviceRepository.getDeviceAncGain();
    }

    public LiveData<Integer> getDeviceAncGainNum() {
        return deviceRepository.getDeviceAncGainNum();
    }

    public LiveData<Integer> getDeviceTransparencyGain() {
        return deviceRepository.getDeviceTransparencyGain();
    }

    public LiveData<Integer> getDeviceTransparencyGainNum() {
        return deviceRepository.getDeviceTransparencyGainNum();
    }

    /**
     * The answer only updates the repository's state.
     */
    public void sendRequest(Request request) {
        // The cast picks the RequestCallback overload; a bare null matches both two-argument
        // overloads and would not compile.
        sendRequest(request, (DeviceCommManager.RequestCallback) null);
    }

    /**
     * Only Boolean answers reach callback; timeouts always do.
     */
    public void sendRequest(Request request, SimpleRequestCallback2 callback) {
        // Adapts the Boolean-only callback to the full interface, with request discarded in both
        // directions.
        sendRequest(request, new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(Request request, Object response) {
                // Any other response type, including null, is dropped, so callback hears nothing
                // for that request unless it times out.
                if (response instanceof Boolean) {
                    callback.onComplete((Boolean) response);
                }
            }

            @Override
            public void onTimeout(Request request) {
                callback.onTimeout();
            }
        });
    }

    public void sendRequest(Request request, DeviceCommManager.RequestCallback callback) {
        // The comm manager is fetched on each call rather than cached.
        deviceRepository.getDeviceCommManager().sendRequest(request, callback);
    }

    public void setKeySetting(byte keyType, byte function, SimpleRequestCallback2 callback) {
        // The answer reaches callback only if the device replies with a Boolean.
        sendRequest(new KeyRequest(keyType, function), callback);
    }
}
