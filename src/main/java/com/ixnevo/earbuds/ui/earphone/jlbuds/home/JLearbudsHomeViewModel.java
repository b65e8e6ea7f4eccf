/*
 * Backs the earbuds home screen: it exposes LiveData owned by the repository and relays queries
 * and commands to the device through the RCSPController singleton. Voice (noise) mode getters read
 * the cached DeviceInfo first; when the cache is empty they fire a request with a null callback,
 * and the answer comes back later through btEventCallback into currentVoiceModeMLD or
 * voiceModeListMLD. The constructor registers that callback, so release() must be called when the
 * screen is done with this view model. Network lookups for bound color, device type and the
 * settings file go through model and post their results into LiveData.
 */
package com.ixnevo.earbuds.ui.earphone.jlbuds.home;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.app_widget.DeviceBatteryInfo;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.AllDeviceConfigBean;
import com.ixnevo.earbuds.network.bean.BindColorBean;
import com.ixnevo.earbuds.network.bean.DeviceColorBean;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.utils.UnFlowLiveData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.utils.BluetoothUtil;

import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

public class JLearbudsHomeViewModel extends MyBaseViewModel {
    /**
     * Every device query and command in this class goes through this one controller instance,
     * including the target device returned by getConnectedDevice().
     */
    private final RCSPController mRCSPController = RCSPController.getInstance();
    /**
     * 广播数据
     */
    public MutableLiveData<ADVInfoResponse> deviceADVInfoMLD = model.deviceADVInfoMLD;

    /**
     * 设备配置信息
     */
    public UnFlowLiveData<AllDeviceConfigBean> connectedDeviceConfigMLD = model.connectedDeviceConfigMLD;
    /**
     * Fields assigned from model are the repository's own LiveData objects, not copies, so a value
     * posted here is seen by every other observer of the repository, and the reverse.
     */
    MutableLiveData<Integer> connectEarbudsChip = model.connectEarbudsChip;
    public MutableLiveData<BindColorBean> bindColorInfoMLD = model.bindColorInfoMLD;
    public MutableLiveData<Integer> ancModeMLD = new MutableLiveData<>(0);
    /**
     * Written both by the onCurrentVoiceMode event and by setCurrentVoiceMode when the requested
     * mode is already active.
     */
    public MutableLiveData<VoiceMode> currentVoiceModeMLD = new MutableLiveData<>();
    public MutableLiveData<List<VoiceMode>> voiceModeListMLD = new MutableLiveData<>();
    MutableLiveData<Boolean> mRemoveResultMLD = model.removeResultMLD;
    MutableLiveData<List<String>> munBundleDeviceMLD = model.unBundleDeviceMLD;
    public JLearbudsHomeViewModel(@NonNull Application application, MyRepository repository) {
        super(application, repository);
        // Registration in the constructor keeps this view model referenced by the controller until
        // release() removes the callback; until then, device events keep posting into the LiveData
        // below.
        mRCSPController.addBTRcspEventCallback(btEventCallback);
    }

    public void release(){
        mRCSPController.removeBTRcspEventCallback(btEventCallback);
    }

    public MutableLiveData<String> getDeviceCenterTitleMLD() {
        return model.deviceCenterTitleMLD;
    }

    public MutableLiveData<DeviceBatteryInfo> getConnectEarbudsBatteryInfo() {
        return model.connectEarbudsBatteryInfo;
    }

    public MutableLiveData<DevicePicBean> getConnectedDevicePicInfo() {
        return model.connectedDevicePicMLD;
    }

    /**
     * 设置麦克风通道
     */
    public void setMicChannel() {
        // Sends the one-byte payload {1} to the using device; both callback methods are empty, so
        // no result reaches the caller or any LiveData.
        mRCSPController.modifyDeviceSettingsInfo(getConnectedDevice(), 4,new byte[]{1},
                new OnRcspActionCallback<Integer>() {
                    @Override
                    public void onSuccess(BluetoothDevice device, Integer message) {

                    }

                    @Override
                    public void onError(BluetoothDevice device, BaseError error) {

                    }
                });
    }

    /**
     * 获取设备配置文件
     */
    public void getDeviceSettingFile(int pid,int vid) {
        // Binding to the lifecycle disposes the subscription when the lifecycle provider ends; the
        // returned string is not stored by this class.
        model.getDeviceSettingFile(pid,vid)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNullData() {

                    }
                });
    }

    public void updateDeviceADVInfo() {
        mRCSPController.getDeviceSettingsInfo(getConnectedDevice(), -1, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice device, ADVInfoResponse message) {
                // postValue works from any thread, so it does not matter which thread the
                // controller calls back on.
                deviceADVInfoMLD.postValue(message);
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                if (mRCSPController.isConnecting()) return;
            }
        });
    }

    public boolean isConnectedDevice(BluetoothDevice curDevice) {
        if (curDevice == null) return false;
        // A direct match is tried first; if it fails, the address the Bluetooth manager maps this
        // device to is checked as well, so either address counts as connected. A null device
        // returns false without any lookup.
        boolean isConnected = mRCSPController.isDeviceConnected(curDevice);
        if (!isConnected) {
            String destMacAddr = mRCSPController.getBluetoothManager().getMappedDeviceAddress(curDevice.getAddress());
            BluetoothDevice device = BluetoothUtil.getRemoteDevice(destMacAddr);
            isConnected = mRCSPController.isDeviceConnected(device);
        }
        return isConnected;
    }

    public boolean isConnectingDevice(String mac) {
        // The address format is checked first, and the && chain stops before equals() if no device
        // is connecting, so a malformed or null mac returns false.
        return BluetoothAdapter.checkBluetoothAddress(mac) &&
                mRCSPController.getBtOperation().getConnectingDevice() != null &&
                mac.equals(mRCSPController.getBtOperation().getConnectingDevice().getAddress());
    }


    public BluetoothDevice getConnectedDevice(){
        return mRCSPController.getUsingDevice();
    }

    public HistoryBluetoothDevice getHistoryBtRecordByAddress(String address) {
        return DeviceAddrManager.getInstance().findHistoryBluetoothDevice(address);
    }

    /**
     * 获取设备信息
     *
     * @param device 需要获取的设备
     * @return 设备信息
     */
    @Nullable
    public DeviceInfo getDeviceInfo(@Nullable BluetoothDevice device) {
        return mRCSPController.getDeviceInfo(device);
    }

    /**
     * 获取设备信息
     *
     * @return 设备信息
     */
    @Nullable
    public DeviceInfo getDeviceInfo() {
        return mRCSPController.getDeviceInfo();
    }
    public boolean isSupportAnc() {
        DeviceInfo deviceInfo = mRCSPController.getDeviceInfo();
        // False both when no device info is cached and when the device reports no ANC support.
        return deviceInfo != null && deviceInfo.isSupportAnc();
    }

    @Nullable
    public List<VoiceMode> getNoiseModeMsg() {
        // Returns the cached list as is. If device info exists but has no list yet, it asks the
        // device for all modes and returns null this time; the list arrives later via
        // onVoiceModeList into voiceModeListMLD. With no device info at all, nothing is requested.
        List<VoiceMode> voiceModeList = null;
        DeviceInfo deviceInfo = mRCSPController.getDeviceInfo();
        if (deviceInfo != null) {
            voiceModeList = deviceInfo.getVoiceModeList();
            if (voiceModeList == null) {
                mRCSPController.getAllVoiceModes(getConnectedDevice(), null);
            }
        }
        return voiceModeList;
    }
    public VoiceMode getCurrentVoiceMode() {
        VoiceMode voiceMode = getCurrVoiceModeByCache();
        // The request is sent only when a device is connected; otherwise the method just returns
        // null from the empty cache.
        if (voiceMode == null && mRCSPController.isDeviceConnected()) {
            mRCSPController.getCurrentVoiceMode(getConnectedDevice(), null);
        }
        return voiceMode;
    }

    private VoiceMode getCurrVoiceModeByCache() {
        DeviceInfo deviceInfo = mRCSPController.getDeviceInfo();
        return deviceInfo != null ? deviceInfo.getCurrentVoiceMode() : null;
    }

    public void setCurrentVoiceMode(int mode) {
        VoiceMode currentVoiceMode = getCurrVoiceModeByCache();
        // If the requested mode is already current, the cached mode is reposted so observers
        // refresh, and no command is sent. Example: current mode 1, mode = 1 → post only; mode = 2
        // found in the cached list → command sent.
        if (currentVoiceMode != null && currentVoiceMode.getMode() == mode) {
            currentVoiceModeMLD.postValue(currentVoiceMode);
            return;
        }
        VoiceMode voiceMode = getCacheVoiceModeByMode(mode);
        // A mode missing from the cached list is dropped silently. A successful switch is
        // confirmed only through the onCurrentVoiceMode event, because the callback here is null.
        if (voiceMode == null) return;
        mRCSPController.setCurrentVoiceMode(getConnectedDevice(), voiceMode, null);
    }

    public void getBindColor(String mac,int pid,int vid) {
        model.getBindColor(new DeviceColorBean(mac,pid,vid))
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<BindColorBean>() {
                    @Override
                    public void onNext(BindColorBean response) {
                        super.onNext(response);
                        // The response is stamped with the requesting mac so observers can tell
                        // which device the color belongs to.
                        response.setMac(mac);
                        bindColorInfoMLD.postValue(response);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A null is posted on failure so observers can clear any color shown for
                        // an earlier device.
                        bindColorInfoMLD.postValue(null);
                    }
                });
    }


    /**
     * Linear search of the cached list; the first entry whose mode matches wins. Null comes back
     * when there is no device info, no list, or no match.
     */
    private VoiceMode getCacheVoiceModeByMode(int mode) {
        DeviceInfo deviceInfo = mRCSPController.getDeviceInfo();
        if (deviceInfo == null) return null;
        List<VoiceMode> voiceModeList = deviceInfo.getVoiceModeList();
        VoiceMode target = null;
        if (voiceModeList != null) {
            for (VoiceMode item : voiceModeList) {
                if (item.getMode() == mode) {
                    target = item;
                    break;
                }
            }
        }
        return target;
    }


    private final BTRcspEventCallback btEventCallback = new BTRcspEventCallback() {

        @Override
        public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode) {
            KLog.e("zzxx====================回调当前anc模式：" + voiceMode.toString());
            currentVoiceModeMLD.postValue(voiceMode);
        }

        @Override
        public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> voiceModes) {
            voiceModeListMLD.postValue(voiceModes);
        }
    };

    /**
     * This field shares its name with the method below; Java keeps field and method names in
     * separate namespaces.
     */
    public MutableLiveData<Integer> getDevicesType =new MutableLiveData<>();
    /**
     * 获取设备类型
     */
    public void getDevicesType(int pid, int vid) {
        model.getDevicesType(pid,vid).subscribe(new MyDisposableObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                super.onNext(integer);
                // The type is stored in CacheUtil under the pid/vid pair before it is posted to
                // observers.
                CacheUtil.putDevicesType(pid,vid,integer);
                getDevicesType.postValue(integer);
            }
        });
    }
}
