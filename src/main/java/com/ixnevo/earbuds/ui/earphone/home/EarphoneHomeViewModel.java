/*
 * Supports the earphone home screen. It fetches banners, the map switch, advertising data and the
 * device setting file through the repository, records device bindings, and wraps the
 * RCSPController singleton for device info and disconnection. Connection events from the
 * controller are republished twice: into mConnectionDataMLD through HandlerHelper, and onto the
 * LiveDataBus channel "BTRcspEventCallback". The listener is added in the constructor and removed
 * only by release, so the owning screen has to call release or the singleton keeps it.
 */
package com.ixnevo.earbuds.ui.earphone.home;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.Advertising;
import com.ixnevo.earbuds.network.bean.BannerBean;
import com.ixnevo.earbuds.network.bean.BindColorBean;
import com.ixnevo.earbuds.network.bean.MapSwitchBean;
import com.ixnevo.earbuds.network.request.BannerRequest;
import com.ixnevo.earbuds.network.request.BindDeviceRequest;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.ui.earphone.bean.BindBean;
import com.ixnevo.earbuds.ui.main.device.add.DeviceConnectViewModel;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.ixnevo.earbuds.utils.DeviceUtil;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.MultiLanguageUtils;
import com.ixnevo.earbuds.utils.UnFlowLiveData;
import com.google.gson.Gson;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;

import java.util.ArrayList;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

public class EarphoneHomeViewModel extends MyBaseViewModel {

    /**
     * The repository's own instance, so values posted there by other code also show here.
     */
    UnFlowLiveData<ArrayList<BannerBean>> bannerMLD = model.bannerMLD;//轮播广告
    MutableLiveData<Integer> connectEarbudsChip = model.connectEarbudsChip;
    private RCSPController mRCSPController = RCSPController.getInstance();
    public MutableLiveData<DeviceConnectionData> mConnectionDataMLD = new MutableLiveData<>();


    public MutableLiveData<String> getDeviceCenterTitleMLD() {
        return model.deviceCenterTitleMLD;
    }

    public BluetoothDevice getConnectedDevice() {
        return mRCSPController.getUsingDevice();
    }

    public EarphoneHomeViewModel(Application application, MyRepository model) {
        super(application, model);
        // mRCSPController already holds the singleton from its initializer, so this branch only
        // runs if getInstance returned null.
        if (mRCSPController == null) {
            mRCSPController = RCSPController.getInstance();
        }
        mRCSPController.addBTRcspEventCallback(btEventCallback);
    }

    /**
     * Must be called by the owner; unlike AppleViewModel, nothing here removes the listener
     * automatically.
     */
    public void release() {
        if (mRCSPController != null) {
            mRCSPController.removeBTRcspEventCallback(btEventCallback);
        }

    }

    public MutableLiveData<BindColorBean> getBindColorInfoMLD() {
        return model.bindColorInfoMLD;
    }

    /**
     * The country is "CN" when the cached language is "zh" or empty, and "US" otherwise; for
     * example, "en" gives "US". A pid or vid of -1 leaves that field unset on the request.
     */
    public void getBanner(int pid, int vid) {
        BannerRequest bannerRequest = new BannerRequest();
        bannerRequest.setDeviceTypeId(1);
        String currentLanguage = CacheUtil.getCurrentLanguage();
        if (currentLanguage.equals("zh") || TextUtils.isEmpty(currentLanguage)) {
            bannerRequest.setCountry("CN");
        } else bannerRequest.setCountry("US");
        MultiLanguageUtils.getSystemLanguage();

        if (pid != -1) bannerRequest.setPid(pid);
        if (vid != -1) bannerRequest.setVid(vid);
        // Only failures are handled here: a null is posted so observers can clear the banner.
        model.getBanner(bannerRequest).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<ArrayList<BannerBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        bannerMLD.postValue(null);
                    }
                });
    }

    /**
     * Posts the switch result into the repository's mapSwitchMld, or null on failure, so observers
     * see the failure as null.
     */
    public void getMapSwitch() {
        model.getMapSwitch().compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<MapSwitchBean>() {
                    @Override
                    public void onNext(MapSwitchBean mapSwitchBean) {
                        super.onNext(mapSwitchBean);
                        model.mapSwitchMld.postValue(mapSwitchBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        model.mapSwitchMld.postValue(null);
                    }
                });
    }


    /**
     * Only RxUtils.schedulersTransformer is applied, unlike the other calls here, so the
     * subscription is not tied to the lifecycle provider. Errors and empty data are ignored.
     */
    public void getDeviceSettingFile(int pid, int vid) {
        model.getDeviceSettingFile(pid, vid).compose(RxUtils.schedulersTransformer())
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
     * The string buffer's text becomes the cache key, and the value is the returned activation
     * time with "ok" appended, so an activation time T is stored as "Tok". Failures are only
     * logged and leave the cache unchanged.
     */
    public void bindDevice(int pid, int vid, String mac, String firewareVersion,
                           StringBuffer stringBuffer) {
        model.saveUserBindDevice(new BindDeviceRequest(model.getUid(), model.getUserName(), pid,
                vid, mac, firewareVersion, DeviceUtil.getMachineType()))
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .subscribe(new MyDisposableObserver<BindBean>() {
                    @Override
                    public void onNext(BindBean s) {
                        super.onNext(s);
                        CacheUtil.setBindDevice(stringBuffer.toString(), s.getActivateTime() + "ok");
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e("TAG", "onError: " + e.toString());
                    }
                });

    }


    /**
     * 获取设备信息
     */
    public DeviceInfo getDeviceInfo(BluetoothDevice device) {
        return mRCSPController.getDeviceInfo(device);
    }

    /**
     * 获取设备信息
     */
    public DeviceInfo getDeviceInfo() {
        return mRCSPController.getDeviceInfo();
    }

    public BluetoothDevice getJLConnectedDevice() {
        return mRCSPController.getUsingDevice();
    }


    /*****
     * 连接监听
     * **/
    private final BTRcspEventCallback btEventCallback = new BTRcspEventCallback() {

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // HandlerHelper runs a runnable that sets mConnectionDataMLD. The same data object is
            // also posted on the bus, so listeners there get every status, not only successful
            // connections.
            DeviceConnectionData deviceConnectionData = new DeviceConnectionData(device, status);
            KLog.i("mConnectionDataMLD-seStorehouseStatus", "setStatus 状态 -> " + status + ", device Name: " + device.getName() + ", Address: " + device.getAddress());
            HandlerHelper.post(DeviceConnectViewModel.SetValueRunnable.createRunnable(mConnectionDataMLD, deviceConnectionData));
            LiveDataBus.get("BTRcspEventCallback").post(deviceConnectionData);
        }

        @Override
        public void onBondStatus(BluetoothDevice device, int status) {
            Log.e("onBondStatus", "onBondStatus：" + status);
        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {

        }

        @Override
        public void onTwsStatusChange(BluetoothDevice device, boolean isTwsConnected) {
            Log.e("onTwsStatusChange", "onTwsStatusChange：" + isTwsConnected);

        }

    };

    /**
     * Null devices are ignored. The RCSP link is dropped first, then the Bluetooth profiles for
     * the same device.
     */
    public void disconnectDevice(BluetoothDevice device) {
        if (device == null) return;
        RCSPController.getInstance().disconnectDevice(device);
        RCSPController.getInstance().getBtOperation().disconnectByProfiles(device);

    }

    /**
     * Neither lifecycle binding nor a scheduler is applied here. The first result is stored as
     * JSON when the cache is empty. Later results replace the cache only when their id differs
     * from the cached one, so a response with the same id but changed fields leaves the old copy.
     */
    public void requestAdvertising() {
        model.getAdvertising().subscribe(new MyDisposableObserver<Advertising>() {
            @Override
            public void onNext(Advertising advertising) {
                advertising.getAdImageUrl();
                Gson gson = new Gson();
                String toJson = gson.toJson(advertising);
                if (CacheUtil.getAdvertising().isEmpty()) {
                    CacheUtil.setAdvertising(toJson);

                } else {
                    Advertising advertisingCache = gson.
                            fromJson(CacheUtil.getAdvertising(), new Advertising().getClass());

                    if (advertisingCache.getId() != advertising.getId()) {
                        CacheUtil.setAdvertising(gson.toJson(advertising));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
