/*
 * Keeps one shared D12Manager that tracks a storehouse device, connected over BLE, and a headset
 * device, connected over SPP, and connects, switches and disconnects them through RCSPController.
 * Connection events arrive in mBTRcspEventCallback, which routes D12 and HNSSE devices to
 * setStorehouseStatus; that method fills the shared D12Device record, cancels the connect timeout,
 * queues sync tasks and sets the watch target. Headset music, work mode, ANC, EQ and battery
 * events are mapped into D12Device beans and forwarded to the storehouse through
 * sendDataToStorehouse, which drops commands while the storehouse is not connected. Models are
 * recognised by pid and vid against two maps loaded lazily from CacheUtil, one of them refreshed
 * from the server. The WatchOpImpl file list is cached in screensaverList, which addFatFile uses
 * for its limit of 10.
 */
package com.ixnevo.earbuds.utils.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.listener.SyncTaskFinishListener;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.cmd.CustomCmdHelper;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.HeadphonesWithScreenBean;
import com.ixnevo.earbuds.presenter.DeviceLogcatPresenter;
import com.ixnevo.earbuds.presenter.UnBundlePresenter;
import com.ixnevo.earbuds.ui.earphone.bean.WatchInfo;
import com.ixnevo.earbuds.ui.earphone.d12.localmusic.MusicPresenter;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.utils.HexUtils;
import com.ixnevo.earbuds.ui.earphone.tool.BTRcspHelper;
import com.ixnevo.earbuds.ui.earphone.tool.UIHelper;
import com.ixnevo.earbuds.ui.earphone.tool.location.LocationHelper;
import com.ixnevo.earbuds.ui.main.device.d12.D12Device;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.HeadphonesWithScreenUtils;
import com.ixnevo.earbuds.utils.HealthUtil;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.WeatherUtils;
import com.ixnevo.earbuds.utils.asynctask.AsyncTaskManager;
import com.ixnevo.earbuds.utils.asynctask.BluetoothLogSyncTask;
import com.ixnevo.earbuds.utils.customcmd.CustomCmdParsesHelper;
import com.ixnevo.earbuds.utils.customcmd.ParsesHelper;
import com.ixnevo.earbuds.utils.synctask.GetEarbudsStatusTask;
import com.ixnevo.earbuds.utils.synctask.SyncTaskManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.music.MusicStatusInfo;
import com.jieli.bluetooth.bean.device.status.DevStorageInfo;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.jieli.component.utils.FileUtil;
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_rcsp.impl.RTCOpImpl;
import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.base.BasePacket;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * desc   : D12管理类
 */
public class D12Manager extends WatchOpImpl {

    private static final String TAG = D12Manager.class.getSimpleName();

    /**
     * 刷新时间
     */
    public static final long TIME_UPDATE_EAR_BATTERY = 3 * 60 * 1000;


    /**
     * Lazily created by getInstance; volatile so that the double-checked lock there publishes a
     * fully built object to other threads.
     */
    private static volatile D12Manager instance;

    /**
     * Storehouse battery quantity, read from its DeviceInfo when the watch system initialises;
     * resetChargingBattery sets it to 0 on each storehouse connect, and setChargingBattery is the
     * only other writer.
     */
    private int chargingBattery;


    /**
     * Registers the watch callback with WatchOpImpl and the RCSP event and raw Bluetooth callbacks
     * with RCSPController. release removes the same three, so the constructor and release must
     * stay paired.
     */
    public D12Manager(int func) {
        super(func);
        registerOnWatchCallback(mOnWatchCallback);
        RCSPController.getInstance().getBluetoothManager().removeEventListener(new BluetoothCallbackImpl() {
            @Override
            public void onSppDataNotification(BluetoothDevice device, byte[] data) {
                super.onSppDataNotification(device, data);
                KLog.d("bbjjhbhvy", HexUtils.bytesToHex(data));
            }

            @Override
            public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, byte[] data) {
                super.onBleDataNotification(device, serviceUuid, characteristicsUuid, data);
                KLog.d("bbjjhbhvy", HexUtils.bytesToHex(data));

            }

            @Override
            public void onDeviceData(BluetoothDevice device, byte[] data) {
                super.onDeviceData(device, data);
                KLog.d("bbjjhbhvy", HexUtils.bytesToHex(data));
            }

            @Override
            public void onDeviceResponse(BluetoothDevice device, CommandBase response) {
                super.onDeviceResponse(device, response);
                KLog.d("bbjjhbhvy", response.toString());
            }
        });
        // Connection, switch and headset state events reach this class through this callback.
        RCSPController.getInstance().addBTRcspEventCallback(mBTRcspEventCallback);
        // Raw SPP and BLE notifications reach mBluetoothCallbackImpl, which feeds the watch
        // protocol.
        RCSPController.getInstance().getBtOperation().registerBluetoothCallback(mBluetoothCallbackImpl);
    }

    /**
     * Both null checks matter: the outer one avoids locking once the manager exists, and the inner
     * one stops two threads that both saw null from building two managers that would each register
     * listeners.
     */
    public static D12Manager getInstance() {
        if (instance == null) {
            synchronized (D12Manager.class) {
                if (instance == null) {
                    instance = new D12Manager(1);
                }
            }
        }
        return instance;
    }

    @Override
    public void release() {
        // Clears the recognition maps, the server list and the device record, drops the handler,
        // then removes the listeners the constructor registered.
        hashMap.clear();
        HeadphonesWithScreenBeans.clear();
        mD12Device.clear();
        mHandler = null;
        unregisterOnWatchCallback(mOnWatchCallback);
        RCSPController.getInstance().removeBTRcspEventCallback(mBTRcspEventCallback);
        RCSPController.getInstance().getBtOperation().unregisterBluetoothCallback(mBluetoothCallbackImpl);
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        // The device RCSPController is currently using, which may be either the storehouse or the
        // headset; the notification callbacks compare it with mD12Device to decide whether data
        // belongs to the watch protocol.
        return RCSPController.getInstance().getUsingDevice();
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        // WatchOpImpl sends its protocol packets through this override, so watch traffic goes over
        // RCSPController's link to the given device.
        return RCSPController.getInstance().sendDataToDevice(device, data);
    }

    @Override
    public void receiveDataFromDevice(BluetoothDevice device, BasePacket packet) {
        super.receiveDataFromDevice(device, packet);

    }

    /**
     * Screen headphone models keyed by pid and vid; loaded from CacheUtil.getHideMac on the first
     * lookup and merged with the server list by getHeadphonesWithScreenDevices.
     */
    private LinkedHashMap<String, HeadphonesWithScreenBean> hashMap = new LinkedHashMap<>();
    /**
     * HNSSE models keyed the same way; loaded from CacheUtil.getHNSSE on the first lookup and
     * extended by addHNSSEDevice.
     */
    private LinkedHashMap<String, HeadphonesWithScreenBean> hnsseMap = new LinkedHashMap<>();

    /**
     * A null device counts as not recognised; otherwise its pid and vid are checked.
     */
    public boolean isHeadphonesWithScreenDevice(boolean isSaveDate, CommonDevice device) {
        if (null == device) return false;
        return isHeadphonesWithScreenDevice(isSaveDate, device.getPid(), device.getVid());
    }

    /**
     * Returns whether pid and vid match an entry of hashMap, as HeadphonesWithScreenUtils judges
     * it; pid and vid both 0 are rejected before any cache read. With isSaveDate true and a match,
     * the pair is stored on mD12Device and CustomCmdParsesHelper is initialised once with that
     * record. With false the call is only a lookup, which is how historyIsD12 uses it.
     */
    public boolean isHeadphonesWithScreenDevice(boolean isSaveDate, int pid, int vid) {
        if (pid == 0 && vid == 0) return false;
        // Only an empty map is refilled from the cached JSON. If the cached string is empty the
        // map stays empty and the lookup below returns false.
        if (hashMap == null || hashMap.size() == 0) {
            String hideMac = CacheUtil.getHideMac();
            if (!hideMac.isEmpty()) {
                hashMap = new Gson().fromJson(hideMac, new TypeToken<LinkedHashMap<String, HeadphonesWithScreenBean>>() {
                }.getType());
            }
        }
        boolean isExists = HeadphonesWithScreenUtils.isHeadphonesWithScreenDevice(pid, vid, hashMap);
        KLog.d(TAG, "isHeadphonesWithScreenDevice: " + pid + "-" + vid);
        KLog.d(TAG, "isHeadphonesWithScreenDevice: " + isExists);
        KLog.d(TAG, "isHeadphonesWithScreenDevice: " + HeadphonesWithScreenBeans.toString());
        // pid and vid are stored before the first parser init, so init receives a record that
        // already carries them; later calls only update the pair.
        if (isExists && isSaveDate) {
            mD12Device.setPid(pid);
            mD12Device.setVid(vid);
            if (!CustomCmdParsesHelper.getInstance().isInit()) {
                CustomCmdParsesHelper.getInstance().init(AppApplication.getInstance().getBaseContext(),mD12Device);
            }
        }
        return isExists;
    }

    /**
     * A null device counts as not HNSSE; otherwise its pid and vid are checked.
     */
    public boolean isHNSSEDevice(boolean isStoreDate, CommonDevice device) {
        if (null == device) return false;
        return isHNSSEDevice(isStoreDate, device.getPid(), device.getVid());
    }

    /**
     * Same flow as isHeadphonesWithScreenDevice, but against hnsseMap; with isStoreDate true and a
     * match, pid and vid go onto mD12Device and the parser is initialised once.
     */
    public boolean isHNSSEDevice(boolean isStoreDate, int pid, int vid) {
        if (pid == 0 && vid == 0) return false;
        // Lazy load as for hashMap, but from the HNSSE cache entry; an empty cached string leaves
        // the map empty.
        if (hnsseMap == null || hnsseMap.size() == 0) {
            String hnsse = CacheUtil.getHNSSE();
            if (!hnsse.isEmpty()) {
                hnsseMap = new Gson().fromJson(hnsse, new TypeToken<LinkedHashMap<String, HeadphonesWithScreenBean>>() {
                }.getType());
            }
        }
        boolean isExists = HeadphonesWithScreenUtils.isHeadphonesWithScreenDevice(pid, vid, hnsseMap);
        KLog.d(TAG, "isHeadphonesWithScreenDevice: " + pid + "-" + vid);
        KLog.d(TAG, "isHeadphonesWithScreenDevice: " + isExists);
        KLog.d(TAG, "isHeadphonesWithScreenDevice: " + HeadphonesWithScreenBeans.toString());
        if (isExists && isStoreDate) {
            mD12Device.setPid(pid);
            mD12Device.setVid(vid);
            if (!CustomCmdParsesHelper.getInstance().isInit()) {
                CustomCmdParsesHelper.getInstance().init(AppApplication.getInstance().getBaseContext(),mD12Device);
            }
        }
        return isExists;
    }

    /**
     * 获取带屏耳机设备pid和vid
     */
    private ArrayList<HeadphonesWithScreenBean> HeadphonesWithScreenBeans = new ArrayList<>();

    /**
     * Fetches the model list from the repository. On success the list replaces
     * HeadphonesWithScreenBeans, and each model is put into hashMap under its pid digits followed
     * by its vid digits, so pid 12 and vid 34 give "1234". The whole map, including entries the
     * server did not return, is then written back to the cache. On error it only logs, leaving the
     * map and the cache unchanged.
     */
    public void getHeadphonesWithScreenDevices() {
        Injection
                .provideMyRepository()
                .getHeadphonesWithScreenDevices()
                .subscribe(new MyDisposableObserver<ArrayList<HeadphonesWithScreenBean>>() {
                    @Override
                    public void onNext(ArrayList<HeadphonesWithScreenBean> httpResult) {
                        super.onNext(httpResult);
                        HeadphonesWithScreenBeans.clear();
                        HeadphonesWithScreenBeans.addAll(httpResult);
                        for (HeadphonesWithScreenBean device : HeadphonesWithScreenBeans) {
                            hashMap.put("" + device.getPid() + device.getVid(), device);
                        }
                        CacheUtil.putHideMac(new Gson().toJson(hashMap));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        KLog.e(TAG, "-- Description Failed to obtain the pid and vid of the screen device! --");
                        KLog.e(TAG, " error -> " + e.getMessage());
                    }
                });
    }

    /**
     * Recognition uses the type cached for the address: type 3 counts as D12 here. An empty or
     * null address is not D12.
     */
    public boolean isD12Device(String address) {
        if (TextUtils.isEmpty(address)) return false;
        int connectDeviceType = CacheUtil.getConnectDeviceType(address);
        return connectDeviceType == 3;
    }

    /**
     * Same type 3 check on the device's address; a null device is not D12.
     */
    public boolean isD12Device(BluetoothDevice device) {
        if (device == null) return false;
        int connectDeviceType = CacheUtil.getConnectDeviceType(device.getAddress());
        return connectDeviceType==3;
    }


    /**
     * Cached type 6 counts as HNSSE; a null device is not HNSSE.
     */
    public boolean isHNSSEDevice(BluetoothDevice device) {
        if (device == null) return false;
        int connectDeviceType = CacheUtil.getConnectDeviceType(device.getAddress());
        return connectDeviceType==6;
    }

    /**
     * D12数据
     */
    private D12Device mD12Device = new D12Device();

    /**
     * 重置数据
     */
    public void resetData() {
        mD12Device.resetDate();
    }


    /**
     * 断开D12设备 - 仅断开BLE或SPP
     */
    public void disconnectConnectedDevice() {
        // Every connected device with cached type 3 is disconnected. Others, including HNSSE
        // devices with type 6, stay connected.
        List<BluetoothDevice> deviceList = RCSPController.getInstance().getConnectedDeviceList();
        for (BluetoothDevice device : deviceList) {
            if (isD12Device(device)) {
                RCSPController.getInstance().disconnectDevice(device);
            }
        }
    }

    /**
     * 是否带表带的蓝牙耳机
     *
     * @return boolean
     */
    public boolean isWatch() {
        // True once a storehouse device is recorded in mD12Device, whether or not it is connected
        // right now.
        return mD12Device.getStorehouseDevice() != null;
    }

    /**
     * Last device passed to setTargetDevice after a successful connect or a switch; exposed to
     * WatchOpImpl through the getTargetDevice override.
     */
    private BluetoothDevice mTargetDevice;

    @Override
    public BluetoothDevice getTargetDevice() {
        return mTargetDevice;
    }

    /**
     * 是否正在连接
     */
    private boolean isConnecting;

    /**
     * 尝试连接另一个设备
     *
     * @return boolean
     */
    public synchronized boolean connectAnotherDevice() {
        // isConnecting blocks overlapping attempts. It is set here and cleared by connectTimeOut
        // three seconds after connectRemoteDevice, by disConnectAnotherDevice, or by a disconnect
        // while allowConnectAnother holds. When an attempt is pending or D12Device refuses, it
        // returns false and changes nothing.
        boolean isConnect = !isConnecting && mD12Device.d12IsPaired() && mD12Device.allowConnectAnother();
        KLog.e(TAG, "connectAnotherDevice: " + !isConnecting + "||" + mD12Device.d12IsPaired() + "||" + mD12Device.allowConnectAnother());
        if (isConnect) {
            isConnecting = true;
            // The attempt runs 200 ms later on the main looper; the return value only says that it
            // was scheduled, not that it connected.
            mHandler.postDelayed(() -> {
                KLog.w("行为控制", "-- 主动连接另一个设备 --");
                // The other address is taken off the unbundle list and given to
                // TimingRollbackManager for scanning. A fallback scan is scheduled 30 s out,
                // replacing any earlier one, and setStorehouseStatus removes the address from the
                // scan list once a connection succeeds.
                UnBundlePresenter.getInstance().removeUnBundleDevice(mD12Device.getAnotherAddress());
                TimingRollbackManager.getInstance().addScanMac(mD12Device.getAnotherAddress());
                HandlerHelper.removeCallbacks(startScanToReconnectRunnable);
                HandlerHelper.postDelayed(startScanToReconnectRunnable, 30 * 1000);
                connectRemoteDevice(mD12Device.getAnotherAddress());

            }, 200);
        }
        return isConnect;
    }

    /**
     * Cancels the fallback scan and clears isConnecting before disconnecting, so
     * connectAnotherDevice can be called again at once.
     */
    public void disConnectAnotherDevice() {
        isConnecting = false;
        HandlerHelper.removeCallbacks(startScanToReconnectRunnable);
        BluetoothDevice pairingDevice = RCSPController.getInstance().getBtOperation().getRemoteDevice(mD12Device.getAnotherAddress());
        RCSPController.getInstance().disconnectDevice(pairingDevice);
    }

    /**
     * 尝试连接另一个设备
     *
     * @return boolean
     */
    public synchronized boolean connectAnotherDevice(int another) {
        // Same guard as the no-argument form, but it checks allowConnect and connects to
        // getAnother(). The argument is not read, and no fallback scan is scheduled.
        boolean isConnect = !isConnecting && mD12Device.d12IsPaired() && mD12Device.allowConnect();
        KLog.e(TAG, "connectAnotherDevicetype: " + !isConnecting + "||" + mD12Device.d12IsPaired() + "||" + mD12Device.allowConnect());
        if (isConnect) {
            isConnecting = true;
            mHandler.postDelayed(() -> {
                UnBundlePresenter.getInstance().removeUnBundleDevice(mD12Device.getAnother());
                connectRemoteDevice(mD12Device.getAnother());
            }, 200);
        }
        return isConnect;
    }

    /**
     * 连接目标设备
     */
    public void connectRemoteDevice(String address) {
        // For the all-zero address, which this class records for a side that is not known yet, it
        // returns without connecting and without arming the timeout.
        if (address.equals("00:00:00:00:00:00")) {
            return;
        }
        BluetoothDevice device = RCSPController.getInstance().getBtOperation().getRemoteDevice(address);
        if (device != null) {
            // A device equal to the recorded storehouse is connected over BLE with low-power mode
            // on; any other device goes over SPP with it off. setStorehouseStatus turns low-power
            // mode off again once a storehouse connects.
            if (com.jieli.bluetooth_connect.util.BluetoothUtil.deviceEquals(device, mD12Device.getStorehouseDevice())) {
                KLog.d("行为控制", "开始连接仓 : " + address);
                RCSPController.getInstance().getBtOperation().getBluetoothOption().setEnterLowPowerMode(true);
                RCSPController.getInstance().getBtOperation().connectBLEDevice(device);
            } else {
                KLog.d("行为控制", "开始连接耳机 : " + address);
                RCSPController.getInstance().getBtOperation().getBluetoothOption().setEnterLowPowerMode(false);
                RCSPController.getInstance().getBtOperation().connectSPPDevice(device);
            }
        }

        // The timeout is re-armed even when getRemoteDevice gave null. After 3 s it only clears
        // isConnecting, and a successful connect cancels it in setStorehouseStatus.
        mHandler.removeCallbacks(connectTimeOut);
        mHandler.postDelayed(connectTimeOut, 3 * 1000);
        KLog.d("连接设备", "已进入低功耗模式 - " + RCSPController.getInstance().getBtOperation().getBluetoothOption().isEnterLowPowerMode());
    }

    /**
     * 连接目标设备
     */
    public void connectHESSEDevice(int workModel, String device_address) {
        // Only workModel 5 or 0 leads to a connection: the device is recorded as the storehouse,
        // with the headset side set to the all-zero address, and connected over BLE. Other modes
        // do nothing, and unlike connectRemoteDevice no timeout is armed.
        BluetoothDevice device = RCSPController.getInstance().getBtOperation().getRemoteDevice(device_address);
        if (device != null) {
            if (workModel == 5||workModel == 0) {
                mD12Device.initStorehouse(device_address, device, "00:00:00:00:00:00", null);
                RCSPController.getInstance().getBtOperation().getBluetoothOption().setEnterLowPowerMode(true);
                RCSPController.getInstance().getBtOperation().connectBLEDevice(device);
            }
        }
    }

    /**
     * 连接目标设备
     */
    public void connectRemoteDevice(int workModel, String device_address) {
        // The device is recorded in mD12Device before connecting, so the later onConnection event
        // can already classify it. workModel 5 or 0 makes it the storehouse over BLE; any other
        // value makes it the headset over SPP. A null remote device leaves everything untouched,
        // including the timeout.
        BluetoothDevice device = RCSPController.getInstance().getBtOperation().getRemoteDevice(device_address);
        if (device != null) {
            if (workModel == 5||workModel == 0) {
                mD12Device.initStorehouse(device_address, device, "00:00:00:00:00:00", null);
                RCSPController.getInstance().getBtOperation().getBluetoothOption().setEnterLowPowerMode(true);
                RCSPController.getInstance().getBtOperation().connectBLEDevice(device);
            } else {
                mD12Device.initHeadset("00:00:00:00:00:00", null, device_address, device);
                RCSPController.getInstance().getBtOperation().getBluetoothOption().setEnterLowPowerMode(false);
                RCSPController.getInstance().getBtOperation().connectSPPDevice(device);
            }
            mHandler.removeCallbacks(connectTimeOut);
            mHandler.postDelayed(connectTimeOut, 3 * 1000);
            KLog.d("连接设备", "已进入低功耗模式 - " + device.getAddress() + RCSPController.getInstance().getBtOperation().getBluetoothOption()
                    .isEnterLowPowerMode());
        }

    }

    /**
     * D12是否全部连接
     */
    public boolean allConnected() {
        if (mD12Device != null) {
            return mD12Device.allConnected();
        }
        return false;
    }

    /**
     * 获取可以切换的设备
     */
    public boolean switchConnectedDevice() {
        // Returns true only when both sides are connected and the side opposite the used device is
        // known. Using the storehouse needs a headset EDR device, and using either headset type
        // needs a storehouse. Any other type gives false. Nothing is switched here;
        // switchConnectedDevice(device, time) does that.
        boolean isCanSwitch = false;
        if (mD12Device.allConnected()) {
            int using = mD12Device.getD12DeviceType(RCSPController.getInstance().getUsingDevice());
            BluetoothDevice device = null;
            switch (using) {
                case D12Device.STOREHOUSE_DEVICE:
                    device = mD12Device.getHeadsetEdrDevice();
                    break;
                case D12Device.HEADSET_BLE_DEVICE:
                case D12Device.HEADSET_EDR_DEVICE:
                    device = mD12Device.getStorehouseDevice();
                    break;
            }

            if (device != null) {
                isCanSwitch = true;
            }
        }

        return isCanSwitch;
    }

    /**
     * 切换设备
     */
    public void switchConnectedDevice(BluetoothDevice device, long time) {
        // Skips null and the device already in use; otherwise MultiDeviceManager switches, with
        // time passed through unchanged.
        if (device != null && !com.jieli.bluetooth_connect.util.BluetoothUtil.deviceEquals(device, RCSPController.getInstance().getUsingDevice())) {
            MultiDeviceManager.getInstance().switchUsingDevice(device,time);
        }
    }

    /**
     * Returns the shared record itself, so changes made by callers are seen by every callback in
     * this class.
     */
    public D12Device getD12Device() {
        return mD12Device;
    }


    /**
     * 断开与目标设备的连接
     */
    public void disconnect(BluetoothDevice device) {
        if (device != null) {
            RCSPController.getInstance().disconnectDevice(device);
            KLog.w("行为控制", "APP - 主动断开与耳机的连接(仅仅断开BLE或者SPP) - " + device.getAddress());
        }
    }

    /**
     * 断开与目标设备的连接
     */
    public void disconnectEdr(BluetoothDevice device) {
        if (device != null) {
            // Goes through the Bluetooth manager's profile disconnect instead of
            // RCSPController.disconnectDevice, which disconnect above uses.
            RCSPController.getInstance().getBluetoothManager().disconnectByProfiles(device);
            KLog.w("行为控制", "APP - 主动断开与耳机的连接(断开经典蓝牙连接) - " + device.getAddress());
        }
    }

    /**
     * 发送普通耳机指令
     */
    public void sendDataToCommonEarbuds(byte[] params) {
        // Sends to whichever device RCSPController is using, not to the recorded headset, and does
        // nothing when none is in use. Both callbacks only log, so the caller never learns that a
        // send failed.
        if (RCSPController.getInstance().getUsingDevice() == null) return;

        final CustomCmd cmd = (CustomCmd) CommandBuilder.buildCustomCmd(params);
        KLog.d("行为控制", "--发送指令 [" + cmd.getParam() + "]");
        RCSPController.getInstance().sendRcspCommand(RCSPController.getInstance().getUsingDevice(), cmd,
                new RcspCommandCallback() {
                    @Override
                    public void onCommandResponse(BluetoothDevice device, CommandBase cmd) {
                        if (cmd != null && cmd.getParam() != null) {
                            KLog.d("行为控制", "--发送到普通耳机[" + device.getAddress() + "]成功- " + cmd.getParam());
                        } else {
                            KLog.e("行为控制", "--发送到普通耳机[" + device.getAddress() + "]成功- " + "commandBase error");
                        }
                    }

                    @Override
                    public void onErrCode(BluetoothDevice device, com.jieli.bluetooth.bean.base.BaseError error) {
                        KLog.e("行为控制", "--发送到普通耳机[" + device.getAddress() + "]失败：" + error.toString());
                    }
                });

        BluetoothDevice connDevice = RCSPController.getInstance().getUsingDevice();

        KLog.d("行为控制", "APP->普通耳机 Using[" + (connDevice == null ? "null" : connDevice.getAddress()) + "], \n- send data " +
                "to earbuds : " + cmd.getParam().toString());
    }

    /**
     * 发送指令到耳机
     */
    public void sendDataToEarbuds(byte[] params) {
        // Sends to the recorded headset EDR device whether or not it is the used device, and
        // returns silently when none is recorded.
        if (mD12Device.getHeadsetEdrDevice() == null)
            return;

        final CustomCmd cmd = (CustomCmd) CommandBuilder.buildCustomCmd(params);
        RCSPController.getInstance().sendRcspCommand(mD12Device.getHeadsetEdrDevice(), cmd,
                new RcspCommandCallback() {
                    @Override
                    public void onCommandResponse(BluetoothDevice device, CommandBase cmd) {
                        if (cmd != null && cmd.getParam() != null) {
                            KLog.d("行为控制", "--发送到耳机[" + device.getAddress() + "]成功- " + cmd.getParam());
                        } else {
                            KLog.e("行为控制", "--发送到耳机[" + device.getAddress() + "]成功- " + "commandBase error");
                        }
                    }

                    @Override
                    public void onErrCode(BluetoothDevice device, com.jieli.bluetooth.bean.base.BaseError error) {
                        KLog.e("行为控制", "--发送到耳机[" + device.getAddress() + "]失败：" + error.toString());
                    }
                });

        BluetoothDevice connDevice = RCSPController.getInstance().getUsingDevice();

        KLog.d("行为控制", "APP->耳机 Using[" + (connDevice == null ? "null" : connDevice.getAddress()) + "], \n- send data " +
                "to earbuds : " + cmd.getParam().toString());
    }

    /**
     * 发送数据到表
     *
     * @param params 数据包
     */
    public void sendDataToStorehouse(byte[] params) {
        // Both checks matter, because a storehouse record remains after it disconnects; in that
        // case the command is dropped silently. Every headset event relayed to the storehouse
        // passes through here, and nothing is queued for later.
        if (mD12Device.getStorehouseDevice() == null || !mD12Device.isStorehouseConnected()) {
            return;
        }

        final CustomCmd cmd = (CustomCmd) CommandBuilder.buildCustomCmd(params);

        BluetoothDevice device = mD12Device.getStorehouseDevice();
        KLog.d("行为控制", "APP->仓 " + " Storehouse[" + (device == null ? "null" : device.getAddress()) + "]");
        RCSPController.getInstance().sendRcspCommand(mD12Device.getStorehouseDevice(), cmd,
                new RcspCommandCallback() {
                    @Override
                    public void onCommandResponse(BluetoothDevice device, CommandBase cmd) {
                        if (cmd != null && cmd.getParam() != null) {
                            KLog.d("行为控制", "--发送到仓[" + device.getAddress() + "]成功- " + cmd.getParam());
                        } else {
                            KLog.e("行为控制", "--发送到仓[" + device.getAddress() + "]成功- " + "commandBase error");
                        }
                    }

                    @Override
                    public void onErrCode(BluetoothDevice device, com.jieli.bluetooth.bean.base.BaseError error) {
                        KLog.e("行为控制", "--发送到仓[" + device.getAddress() + "]失败：" + error.toString());
                    }
                });

        BluetoothDevice connDevice = RCSPController.getInstance().getUsingDevice();

        KLog.d("行为控制", "APP->仓 " + " Using[" + (connDevice == null ? "null" : connDevice.getAddress()) + "], \n- send data to " +
                "storehouse : " + cmd.getParam().toString());
    }


    // ----- ---- ---- ---- ---- ---- 此代码部分通信事件回调 ---- ---- ---- ---- ---- ---- //

    /**
     * Rcsp监听
     */
    private final OnWatchCallback mOnWatchCallback = new OnWatchCallback() {
        @Override
        public void onRcspInit(BluetoothDevice device, boolean initSuccess) {
            super.onRcspInit(device, initSuccess);
            if (!initSuccess) {
                String s = "";
                if (TextUtils.isEmpty(device.getName())) {
                    s = "null";
                } else {
                    s = device.getName();
                }
                KLog.e(TAG, "杰理健康初始化失败 deviceName: " + s + "" + device.getAddress());
            }

        }

        /**
         * 表系统初始化监听
         *
         * @param code 状态码 0 成功， 其他失败
         */
        @Override
        public void onWatchSystemInit(int code) {
            super.onWatchSystemInit(code);

            // Work happens only when the watch system reports 0 and the connected device equals
            // the recorded storehouse. A non-zero code, or no connected device, is logged as a
            // failure; a headset as connected device is skipped without a log.
            if (code == 0 && instance.getConnectedDevice()!=null){
                BluetoothDevice connectedDevice = instance.getConnectedDevice();
                if (BluetoothUtil.deviceEquals(connectedDevice, mD12Device.getStorehouseDevice())){
                // Reads the storehouse charge, replacing the 0 that resetChargingBattery set when
                // it connected.
                DeviceInfo deviceInfo = RCSPController.getInstance().getDeviceInfo(D12Manager.this.mD12Device.getStorehouseDevice());
                if (deviceInfo != null) {
                    chargingBattery = deviceInfo.getQuantity();
                }
                if (!MusicPresenter.getInstance().isSdCardExists()) {
                    MusicPresenter.getInstance().isOnLine();
                }
                //同步时间
                new RTCOpImpl(getInstance()).syncTime(connectedDevice, null);
               //发送天气
                WeatherUtils.startPostWeather(AppApplication.getInstance().getBaseContext(), connectedDevice, getInstance(), true);
                // A null callback selects the default, which fills devFatFileList and
                // screensaverList; addFatFile relies on that list for its limit check.
                getWatchListForDevice(null);
                if (instance.getDeviceInfo() != null) {
                    boolean isSupportReadErrorMSg = instance.getDeviceInfo().getExpandFunc().isSupportReadErrorMSg();
                    KLog.i(TAG, "是否支持异常日志(isSupportReadErrorMSg) - " + isSupportReadErrorMSg);
                }
                // Starts the firmware log task for the connected device with the pid and vid
                // stored on mD12Device; its listener only logs.
                DeviceLogcatPresenter.getInstance().start(getInstance(), connectedDevice.getAddress(), getD12Device().getPid(), getD12Device().getVid(), new SyncTaskFinishListener() {
                    @Override
                    public void onFinish() {
                        KLog.d(TAG, "------- 抓取固件日志并上传服务器成功");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        KLog.e(TAG, "------- 获取固件日志失败 - " + code + " - " + msg);
                    }
                });

            }} else
                KLog.e(TAG, "-- 表系统初始化失败 --");
        }

        @Override
        public void onRcspError(BluetoothDevice device, BaseError error) {
            super.onRcspError(device, error);
            KLog.e(TAG, " - baseError --> " + error.toString());
        }
    };


    /**
     * 蓝牙操作监听器
     */
    private final BluetoothCallbackImpl mBluetoothCallbackImpl = new BluetoothCallbackImpl() {
        @Override
        public void onDeviceData(BluetoothDevice device, byte[] data) {
            super.onDeviceData(device, data);
            KLog.i(TAG, " - device Name: " + device.getName() + ", onDeviceData : " + HexUtils.bytesToHex(data));

        }

        @Override
        public void onSppDataNotification(BluetoothDevice device, byte[] data) {
            super.onSppDataNotification(device, data);
            // Every SPP notification, from any device, goes to ParsesHelper first. Only data from
            // the currently connected device that is also the storehouse reaches the watch
            // protocol through notifyReceiveDeviceData.
            ParsesHelper.getInstance().bufferParses("SPP-耳机端-" + device.getName() + "-" + device.getAddress(), ParsesHelper.CmdSource
                    .JL, data);
            if (!com.jieli.bluetooth_connect.util.BluetoothUtil.deviceEquals(device, getConnectedDevice()) || !mD12Device.isStorehouseDevice(device)) {
                return;
            }
            KLog.i(TAG, " - device Name: " + device.getName() + ", 透传数据(SPP) : " + HexUtils.bytesToHex(data));
            notifyReceiveDeviceData(device, data);
        }

        @Override
        public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, byte[] data) {
            super.onBleDataNotification(device, serviceUuid, characteristicsUuid, data);
            // Same order and filter as for SPP: ParsesHelper gets all BLE data, and the watch
            // protocol gets storehouse data only.
            ParsesHelper.getInstance().bufferParses("BLE-仓端-" + device.getName() + "-" + device.getAddress(), ParsesHelper.CmdSource.JL, data);
            if (!com.jieli.bluetooth_connect.util.BluetoothUtil.deviceEquals(device, getConnectedDevice()) || !mD12Device.isStorehouseDevice(device)) {
                return;
            }
            KLog.i(TAG, " - device Name: " + device.getName() + ", 透传数据(BLE) : " + HexUtils.bytesToHex(data));
            notifyReceiveDeviceData(device, data);
        }
    };

    /**
     * Last ear quantities seen in broadcasts, used to detect changes. resetBattery sets both to 0,
     * so after a storehouse connect the first broadcast with a nonzero value counts as a change.
     */
    private float leftBattery, rightBattery;


    /**
     * Watch 监听器
     */
    private final BTRcspEventCallback mBTRcspEventCallback = new BTRcspEventCallback() {


        @Override
        public void onDeviceResponse(BluetoothDevice device, CommandBase command) {
            super.onDeviceResponse(device, command);

        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // Logs every event with its device, then passes recognised devices on.
            super.onConnection(device, status);
            if(device != null) {
                Log.i(TAG +"setStorehouseStatus", device.getAddress() + " status : " + status);
            }

            // Devices recognised by cached type go straight to setStorehouseStatus. Otherwise the
            // database record is checked by pid and vid, and a match also records the device on
            // mD12Device, so setStorehouseStatus can classify it. historyIsHNSSE runs only when
            // historyIsD12 fails.
            if (isD12Device(device) || isHNSSEDevice(device)) {
                setStorehouseStatus(device, status);

            } else if (historyIsD12(device)||historyIsHNSSE(device)){
                setStorehouseStatus(device, status);
            }
        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {
            super.onSwitchConnectedDevice(device);
            // Only type 3 devices are handled; HNSSE switches are ignored here. A switch to the
            // storehouse reports a connection to the watch protocol, and a switch to the headset
            // EDR device reloads its voice modes.
            if (device != null && isD12Device(device)) {
                KLog.d("切换设备", device.getName() + "-" + device.getAddress());
                setTargetDevice(device);
                if (mD12Device.isStorehouseDevice(device)) {
                    KLog.d(TAG, "D12-仓 透传设备状CONNECTION_OK -> 1, device Name: " + device.getName());
                    notifyBtDeviceConnection(device, 1);
                }
                if (com.jieli.bluetooth_connect.util.BluetoothUtil.deviceEquals(device,mD12Device.getHeadsetEdrDevice()))
                    BTRcspHelper.getAllVoiceModes(device, null);
            }
        }

        @Override
        public void onMusicStatusChange(BluetoothDevice device, MusicStatusInfo info) {
            // Playing maps to state 1 and anything else to 2. The bean is updated for any device,
            // but only events from the headset EDR device are forwarded to the storehouse.
            mD12Device.getMusicBean().setEventType((byte) -15);
            if (info.isPlay()) {
                mD12Device.getMusicBean().setMusicCurrState(1);
            } else {
                mD12Device.getMusicBean().setMusicCurrState(2);
            }
            if (com.jieli.bluetooth_connect.util.BluetoothUtil.deviceEquals(device, mD12Device.getHeadsetEdrDevice())) {
                KLog.d("行为控制", "APP->仓 - 音乐状态-" + mD12Device.getMusicBean().toString());
                sendDataToStorehouse(CustomCmdHelper.assembleMusicCmd(false, 8, mD12Device.getMusicBean().getMusicCurrState()));
            }
        }

        @Override
        public void onVolumeChange(BluetoothDevice device, VolumeInfo info) {
            super.onVolumeChange(device, info);
            // Only records the volume; unlike the other handlers it sends nothing to the
            // storehouse.
            mD12Device.getMusicBean().setEventType((byte) -15);
            mD12Device.getMusicBean().setMusicVolVal(info.getVolume());
            if (com.jieli.bluetooth_connect.util.BluetoothUtil.deviceEquals(device, mD12Device.getHeadsetEdrDevice())) {
                KLog.d("行为控制", "APP->仓 - 耳机音量-" + mD12Device.getMusicBean().toString());
            }
        }

        @Override
        public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg devBroadcastMsg) {
            super.onDeviceBroadcast(device, devBroadcastMsg);
            // Only broadcasts from the headset EDR device count. Each side's quantity is compared
            // with the last one seen; a change updates the bean and sets not, and updateEarBattery
            // then decides whether to send.
            if(!com.jieli.bluetooth_connect.util.BluetoothUtil.deviceEquals(device, mD12Device.getHeadsetEdrDevice())) return;
            boolean not = false;

            boolean isBattery = leftBattery != devBroadcastMsg.getLeftDeviceQuantity();
            if (isBattery) {
                leftBattery = devBroadcastMsg.getLeftDeviceQuantity();
                mD12Device.getEarBatteryBean().setLeftBattery(devBroadcastMsg.getLeftDeviceQuantity());
                not = true;
            }
            if (rightBattery != devBroadcastMsg.getRightDeviceQuantity()) {
                rightBattery = devBroadcastMsg.getRightDeviceQuantity();
                mD12Device.getEarBatteryBean().setRightBattery(devBroadcastMsg.getRightDeviceQuantity());
                not = true;
            }
            updateEarBattery(not, TIME_UPDATE_EAR_BATTERY, devBroadcastMsg);
        }

        @Override
        public void onDeviceModeChange(BluetoothDevice device, int mode) {
            super.onDeviceModeChange(device, mode);
            // Modes 1 and 2 are copied into the bean; any other mode keeps the previous value,
            // which is still forwarded when the event comes from the headset EDR device.
            mD12Device.getWorkModeBean().setEventType((byte) -15);
            switch (mode) {
                case 1:
                    mD12Device.getWorkModeBean().setMode(1);
                    break;
                case 2:
                    mD12Device.getWorkModeBean().setMode(2);
                    break;
            }

            if (com.jieli.bluetooth_connect.util.BluetoothUtil.deviceEquals(device, mD12Device.getHeadsetEdrDevice())) {
                KLog.d("行为控制", "APP->仓 - 工作模式-" + mD12Device.getWorkModeBean().toString());
                sendDataToStorehouse(CustomCmdHelper.assembleWorkModeCmd(false, 5, mD12Device.getWorkModeBean()
                        .getMode()));
            }
        }

        @Override
        public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode mode) {
            super.onCurrentVoiceMode(device, mode);
            // Voice mode 0 becomes 2, 1 stays 1 and 2 becomes 3. Other values keep the previous
            // bean mode, and forwarding follows the same headset EDR rule.
            mD12Device.getAncBean().setEventType((byte) -15);
            switch (mode.getMode()) {
                case 0:
                    mD12Device.getAncBean().setMode(2);
                    break;
                case 1:
                    mD12Device.getAncBean().setMode(1);
                    break;
                case 2:
                    mD12Device.getAncBean().setMode(3);
                    break;
            }

            if (com.jieli.bluetooth_connect.util.BluetoothUtil.deviceEquals(device, mD12Device.getHeadsetEdrDevice())) {
                KLog.d("行为控制", "APP->仓 - ANC模式-" + mD12Device.getAncBean().toString());
                sendDataToStorehouse(CustomCmdHelper.assembleAncCmd(false, 4, mD12Device.getAncBean().getMode()));
            }
        }

        @Override
        public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
            super.onEqChange(device, eqInfo);
            mD12Device.getEQBean().setEventType((byte) -15);

            // The bus gets the raw mode capped at 6, so mode 8 is posted as 6, before the bean
            // mapping below.
            LiveDataBus.get("eqchang").post((eqInfo.getMode() > 6 ? 6 : eqInfo.getMode()));
            KLog.d("行为控制", "APP->仓 - EQ音效模式(原始)-" + eqInfo.getMode());
            // Modes 0 to 5 become 2 to 7, and mode 6 becomes 9; so EQ mode 3 is sent to the
            // storehouse as 5. Other modes leave the bean unchanged, but the forward below still
            // runs.
            switch (eqInfo.getMode()) {
                case 0:
                    mD12Device.getEQBean().setMode(2);
                    break;
                case 1:
                    mD12Device.getEQBean().setMode(3);
                    break;
                case 2:
                    mD12Device.getEQBean().setMode(4);
                    break;
                case 3:
                    mD12Device.getEQBean().setMode(5);
                    break;
                case 4:
                    mD12Device.getEQBean().setMode(6);
                    break;
                case 5:
                    mD12Device.getEQBean().setMode(7);
                    break;
                case 6:
                    mD12Device.getEQBean().setMode(9);
                    break;
                default:
                    break;
            }

            if (com.jieli.bluetooth_connect.util.BluetoothUtil.deviceEquals(device, mD12Device.getHeadsetEdrDevice())) {
                KLog.d("行为控制", "APP->仓 - EQ音效模式-" + mD12Device.getEQBean().toString());
                sendDataToStorehouse(CustomCmdHelper.assembleEQCmd(false, 8, mD12Device.getEQBean().getMode()));
            }
        }

        @Override
        public void onPhoneCallStatusChange(BluetoothDevice device, int state) {
            super.onPhoneCallStatusChange(device, state);
            Log.e("MyWebSocketClient","onPhoneCallStatusChange"+state);
        }

        @Override
        public void onDevStorageInfoChange(BluetoothDevice device, DevStorageInfo devStorageInfo) {
            super.onDevStorageInfoChange(device, devStorageInfo);
            Log.e("MyWebSocketClient","onDevStorageInfoChange"+devStorageInfo.toString());
        }
    };


    /**
     * 超时处理
     */
    private final Runnable connectTimeOut = new Runnable() {
        // Clears only the pending flag so that a new connectAnotherDevice attempt can start; it
        // does not stop an attempt that is still under way.
        @Override
        public void run() {
            isConnecting = false;
        }
    };

    /**
     * Main-looper handler for the 200 ms connect delay and the connect timeout. removeCallbacks
     * works on connectTimeOut because the same Runnable instance is always posted.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * 屏保数量超出上限
     */
    public static final int ERR_OVER_LIMIT = 99;


    private BluetoothDevice mPairingDevice;

    // ----- ---- ---- ---- ---- Watch info 相关 ---- ---- ---- ---- ----

    private ArrayList<FatFile> devFatFileList;
    /**
     * jl文件列表
     */
    public final ArrayList<FatFile> screensaverList = new ArrayList<>(); // 缓存当前屏保文件
    /**
     * 定时扫描，用于重连另一个设备
     */
    private final Runnable startScanToReconnectRunnable = () -> {
        // connectAnotherDevice posts this 30 s after an attempt, and disConnectAnotherDevice
        // removes it. It starts TimingRollbackManager scanning for the addresses added with
        // addScanMac.
        KLog.w(TimingRollbackManager.class.getCanonicalName(), "---开启定时扫描，用于自动重连带屏仓设备 连接另一个设备");
        TimingRollbackManager.getInstance().startScan(AppApplication.getInstance());
    };
    /**
     * Time in ms of the last battery send to the storehouse; 0 lets the next changed broadcast
     * through at once.
     */
    private long refreshBatterTime;


    /**
     * 手表文件夹其他工具方法
     */
    public FatFile getFatFileByPath(String path) {
        // Upper-cases the path and compares it exactly with each file's path, returning the first
        // match; "/watch1" is looked up as "/WATCH1". A null path or an empty list gives null.
        if (path == null || devFatFileList == null || devFatFileList.isEmpty()) return null;
        FatFile mTmpFile = null;
        for (FatFile file : devFatFileList) {
            if (path.toUpperCase().equals(file.getPath())) {
                mTmpFile = file;
                break;
            }
        }
        return mTmpFile;
    }

    /**
     * Keeps files whose names start with "WATCH" or "watch"; a name such as "Watch1" is left out.
     * A null input gives a new empty list.
     */
    public ArrayList<FatFile> getWatchList(ArrayList<FatFile> fatFiles) {
        if (fatFiles == null)
            return new ArrayList<>();

        ArrayList<FatFile> list = new ArrayList<>();
        for (FatFile f : fatFiles) {
            if (f.getName().startsWith("WATCH") || f.getName().startsWith("watch")) {
                list.add(f);
            }
        }
        return list;
    }

    /**
     * 获取设备上文件列表
     */
    @SuppressWarnings("all")
    public void getWatchListForDevice(OnWatchOpCallback<ArrayList<FatFile>> callback) {
        // With a caller callback, neither devFatFileList nor screensaverList is updated here, and
        // the caller must do it, for example with setFatFileList. The default callback turns a
        // null result into an empty list, so the caches are emptied rather than left as they were.
        if (callback == null) {
            callback = new OnWatchOpCallback<ArrayList<FatFile>>() {
                @Override
                public void onSuccess(ArrayList<FatFile> result) {
                    if (result == null)
                        result = new ArrayList<>();

                    devFatFileList = result;

                    ArrayList<FatFile> watchList = getWatchList(result);
                    screensaverList.clear();
                    screensaverList.addAll(watchList);
                }

                @Override
                public void onFailed(BaseError error) {
                    KLog.e(TAG, error.toString());
                }
            };
        }
        listWatchList(callback);

    }


    /**
     * Looks the address up in the local database. For a record with an address it posts false to
     * the "stopScan" bus and checks pid and vid without storing them. A match records the device
     * as storehouse when devType is 5 and as headset otherwise, each with the other side set to
     * the all-zero address.
     */
    private boolean historyIsD12(BluetoothDevice device) {
        if (device==null) return false;
        CommonDevice dbDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(device.getAddress());
        boolean exists = false;
        if (dbDevice!=null&&!TextUtils.isEmpty(dbDevice.getAddress())){
            LiveDataBus.get("stopScan").post(false);
            exists = isHeadphonesWithScreenDevice(false, dbDevice.getPid(), dbDevice.getVid());

            Log.e("historyIsD12","pid+ivd:"+dbDevice.getPid()+"||"+dbDevice.getVid()+"||"+device.getAddress()+"||"+exists);

            if (exists){
                if (dbDevice.getDevType()== 5){
                    mD12Device.initStorehouse(device.getAddress(), device, "00:00:00:00:00:00", null);//表
                } else {
                    mD12Device.initHeadset("00:00:00:00:00:00", null, device.getAddress(), device);
                }
            }
        }
        return exists;
    }

    /**
     * Same database check against the HNSSE models, but only a devType 5 record is stored, as the
     * storehouse; other matches return true without touching mD12Device.
     */
    private boolean historyIsHNSSE(BluetoothDevice device) {
        if (device==null) return false;
        CommonDevice dbDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(device.getAddress());
        boolean exists = false;
        if (dbDevice!=null&&!TextUtils.isEmpty(dbDevice.getAddress())){
            LiveDataBus.get("stopScan").post(false);
            exists = isHNSSEDevice(false, dbDevice.getPid(), dbDevice.getVid());

            Log.e("historyIsHNSSE","pid+ivd:"+dbDevice.getPid()+"||"+dbDevice.getVid()+"||"+device.getAddress()+"||"+exists);

            if (exists){
                if (dbDevice.getDevType()== 5){
                    mD12Device.initStorehouse(device.getAddress(), device, "00:00:00:00:00:00", null);//表
                }
            }
        }
        return exists;
    }

    /**
     * 更新耳机电量事件
     *
     * @param isSend 是否需要发送
     */
    public void updateEarBattery(boolean isSend, long time, DevBroadcastMsg devBroadcastMsg) {
        // Sends only when a side changed, a message is present and more than time ms have passed
        // since the last send. With TIME_UPDATE_EAR_BATTERY of 180000 ms and a last send at
        // 1000000 ms, a change at 1120000 is dropped and one at 1180001 is sent.
        if (isSend && refreshBatterTime + time < System.currentTimeMillis() && devBroadcastMsg != null) {
            refreshBatterTime = System.currentTimeMillis();
            mD12Device.getEarBatteryBean().setEventType((byte) -15);
            KLog.d("APP->仓", "耳机电量-" + mD12Device.getEarBatteryBean().toString());

            // Left and right go as two commands, side 1 then side 2, with the quantities taken
            // from the broadcast rather than from the bean.
            sendDataToStorehouse(CustomCmdHelper.assembleEarBatteryCmd(1,
                    devBroadcastMsg.getLeftDeviceQuantity()));
            sendDataToStorehouse(CustomCmdHelper.assembleEarBatteryCmd(2,
                    devBroadcastMsg.getRightDeviceQuantity()));
        }
    }

    private void setTargetDevice(BluetoothDevice device) {
        // Replaces the target only when it differs or none is set. The log prints the new target
        // twice, once as the argument and once read back.
        if (!com.jieli.bluetooth_connect.util.BluetoothUtil.deviceEquals(device, mTargetDevice) || mTargetDevice == null) {
            mTargetDevice = device;
            BluetoothDevice tar = getTargetDevice();
            KLog.i(TAG, "-setTargetDevice- device = " + HealthUtil.printBtDeviceInfo(device) + ", connectedDevice = " + HealthUtil.printBtDeviceInfo(tar));
        }
    }

    /**
     * 设置仓状态
     *
     * @param device 仓设备
     * @param status 状态
     */
    private void setStorehouseStatus(BluetoothDevice device, int status) {
        // Status 1 is handled as connected, 3 as connecting, and 2 and 0 as failed or
        // disconnected; other values only reach the final log. A null device is rejected first,
        // because every branch reads its address.
        if (device == null) {
            Log.e("setStorehouseStatus","设备为空");
            return;
        }
        KLog.i(TAG + "-setStorehouseStatus", "setStatus 状态 -> " + status + ", device Name: " + device.getName() + ", Address: " + device.getAddress());
        switch (status) {
            case 1:
                // Once the MAC bean reports isFirst(), a connect from an address outside its list
                // is ignored unless it matches the recorded headset or storehouse address. A
                // recorded device that is absent counts as no match.
                if (getInstance().getD12Device().getMacAddressBean().isFirst()
                        && !getInstance().getD12Device().getMacAddressBean().isContains(device.getAddress())
                        && (getInstance().getD12Device().getHeadsetEdrDevice() == null || !getInstance().getD12Device().getHeadsetEdrDevice().getAddress().equals(device.getAddress()))
                        && (getInstance().getD12Device().getStorehouseDevice() == null || !getInstance().getD12Device().getStorehouseDevice().getAddress().equals(device.getAddress()))) {
                    KLog.e(TAG + "-setStorehouseStatus", "StateCode.CONNECTION_OK return: " + 1);
                    return;
                }
                // A new connection stops the queued sync tasks and cancels the connect timeout
                // before the device is classified.
                SyncTaskManager.getInstance().stopAllTask();
                mHandler.removeCallbacks(connectTimeOut);
                KLog.i(TAG + "-setStorehouseStatus", "D12 连接成功 -> " + status + ", device Name: " + device.getName());

                DeviceInfo info = RCSPController.getInstance().getDeviceInfo(device);
                // A device whose SDK type is a watch type is the storehouse. Anything else,
                // including a device with no DeviceInfo yet, takes the headset branch.
                if (info != null && UIHelper.isWatchType(info.getSdkType())) {
                    KLog.i(TAG + "-setStorehouseStatus", "-- D12-仓 连接成功 --");
                    KLog.i(TAG + "-deviceInfo", "PID - " + info.getPid());
                    KLog.i(TAG + "-deviceInfo", "VID - " + info.getVid());
                    // Low-power mode was turned on for the BLE connect and is turned off here. Ear
                    // and charge levels are reset, so the next ear broadcast is forwarded at once.
                    RCSPController.getInstance().getBtOperation().getBluetoothOption().setEnterLowPowerMode(false);
                    resetBattery();
                    resetChargingBattery();
                    if (isHNSSEDevice(device)){
                        mD12Device.setStorehouseConnected(true);
                        mD12Device.setStorehouseDevice(device);
                        KLog.i(TAG + "-setStorehouseStatus", "挂脖式带屏耳机 仓 -> " + device.getAddress() + ", 透传状态 - OK");
                        notifyBtDeviceConnection(device, 1);
                    }else{
                        mD12Device.setStorehouseConnected(true);
                        mD12Device.setStorehouseDevice(device);
                        // The connection is reported to the watch protocol unless this same device
                        // is the recorded headset EDR device.
                        if (mD12Device.getHeadsetEdrDevice() == null || (mD12Device.getHeadsetEdrDevice() != null && !com.jieli.bluetooth_connect.util.BluetoothUtil.deviceEquals(mD12Device.getHeadsetEdrDevice(), device))) {
                            KLog.i(TAG + "-setStorehouseStatus", "D12 仓 -> " + device.getAddress() + ", 透传状态 - OK");
                            notifyBtDeviceConnection(device, 1);
                        }
                        // With no headset connected, the storehouse gets the MAC address command
                        // with 240 and 2; with one connected, a GetEarbudsStatusTask is queued
                        // instead.
                        if (!mD12Device.isHeadsetConnected()) {
                            sendDataToStorehouse(CustomCmdHelper.assembleMacAddressCmd(240, 2));
                        } else {
                            SyncTaskManager.getInstance().addTask(new GetEarbudsStatusTask(getInstance().getD12Device(), SyncTaskManager.getInstance()));
                        }
                    }
                    MusicPresenter.getInstance().isOnLine();
                    // The storehouse addresses leave the rollback scan list, which ends reconnect
                    // scanning for them, and the face size parameters are recomputed from the
                    // stored pid and vid.
                    TimingRollbackManager.getInstance().removeScanMac(device.getAddress());
                    TimingRollbackManager.getInstance().removeScanMac(mD12Device.getStorehouseMacAddress());
                    TimingRollbackManager.getInstance().removeScanMac(mD12Device.getStorehouseEdrMacAddress());
                    mD12Device.getDeviceFaceSizeBean().resetParameter(mD12Device.getPid(),mD12Device.getVid());
                    KLog.d("连接设备", "已进入低功耗模式ConnectOk - " + RCSPController.getInstance().getBtOperation().getBluetoothOption().isEnterLowPowerMode());

                } else {
                    KLog.i(TAG + "-setStorehouseStatus", "-- D12-耳机 连接成功 --");
                    // Records the headset EDR device together with the remote device at its BLE
                    // address. With no storehouse connected the headset gets the MAC address
                    // command with 240 and 1, and otherwise the earbuds status command 177. A
                    // GetEarbudsStatusTask is queued, location starts, and the headset addresses
                    // leave the scan list.
                    mD12Device.setHeadsetConnected(true);
                    mD12Device.setHeadsetEdrDevice(device, RCSPController.getInstance().getBtOperation().getRemoteDevice(mD12Device.getHeadsetBleMacAddress()));
                    if (mD12Device.isHeadsetConnected()) {
                        if (!mD12Device.isStorehouseConnected()) {
                            sendDataToEarbuds(CustomCmdHelper.assembleMacAddressCmd(240, 1));
                        } else {
                            getInstance().sendDataToEarbuds(CustomCmdHelper.assembleEarbudsStatus(177));
                        }
                        SyncTaskManager.getInstance().addTask(new GetEarbudsStatusTask(getInstance().getD12Device(), SyncTaskManager.getInstance()));
                    }
                    LocationHelper.getInstance().startLocation(device);
                    TimingRollbackManager.getInstance().removeScanMac(device.getAddress());
                    TimingRollbackManager.getInstance().removeScanMac(mD12Device.getHeadsetBleMacAddress());
                    TimingRollbackManager.getInstance().removeScanMac(mD12Device.getHeadsetEdrMacAddress());
                }
                // Both branches end by making the device the watch target.
                setTargetDevice(device);
                break;

            case 3:
                // Each connecting event queues a Bluetooth log task with the stored pid and vid.
                // It then reports the connecting state unless the device is the headset EDR
                // device.
                AsyncTaskManager.getInstance().addTask(new BluetoothLogSyncTask(AsyncTaskManager.getInstance(), device, mD12Device.getPid(), mD12Device.getVid()));
                KLog.i(TAG + "-setStorehouseStatus", "D12 连接中 -> " + status + ", device Name: " + device.getName());
                if (mD12Device.getHeadsetEdrDevice() == null || (mD12Device.getHeadsetEdrDevice() != null && !com.jieli.bluetooth_connect.util.BluetoothUtil.deviceEquals(mD12Device.getHeadsetEdrDevice(), device))) {
                    KLog.w(TAG + "-setStorehouseStatus", "D12 仓 -> " + device.getAddress() + ", 透传状态 - CONNECTING");
                    notifyBtDeviceConnection(device, status);
                }

                break;

            case 2:
            case 0:
                // The failure is reported with its own status unless it came from the headset EDR
                // device.
                KLog.i(TAG + "-setStorehouseStatus", "D12 连接失败/连接断开 -> " + status + ", device Name: " + device.getName());
                if (mD12Device.getHeadsetEdrDevice() == null || (mD12Device.getHeadsetEdrDevice() != null && !com.jieli.bluetooth_connect.util.BluetoothUtil.deviceEquals
                        (mD12Device.getHeadsetEdrDevice(), device))) {
                    KLog.e(TAG + "-setStorehouseStatus", "D12 仓 -> " + device.getAddress() + ", 透传状态 - FAILED/DISCONNECT");
                    notifyBtDeviceConnection(device, status);
                }
                // For HNSSE the side is marked down, the screensaver cache is cleared and
                // low-power mode is turned off.
                if (isHNSSEDevice(device)) {
                    mD12Device.updateConnection(device, false);
                    screensaverList.clear();
                    RCSPController.getInstance().getBtOperation().getBluetoothOption().setEnterLowPowerMode(false);
                } else {
                    // isConnecting is cleared early when D12Device allows another connect, so a
                    // reconnect does not have to wait for the timeout. If the storehouse is down,
                    // the file cache is cleared; if only the headset dropped, the storehouse is
                    // told with earbuds status 5.
                    mD12Device.updateConnection(device, false);
                    if (mD12Device.allowConnectAnother()) {
                        isConnecting = false;
                    }
                    if (!mD12Device.isStorehouseConnected()) {
                        screensaverList.clear();
                        RCSPController.getInstance().getBtOperation().getBluetoothOption().setEnterLowPowerMode(false);
                    }
                    if (!mD12Device.isHeadsetConnected() && mD12Device.isStorehouseConnected()) {
                        getInstance().sendDataToStorehouse(CustomCmdHelper.assembleEarbudsStatus(5));
                    }
                }
        }
        KLog.d("连接设备", "已进入低功耗模式 - " + RCSPController.getInstance().getBtOperation().getBluetoothOption().isEnterLowPowerMode());
    }

    /**
     * 发送文件
     */
    public void addFatFile(final String filePath, boolean noNeedCheck, final OnFatFileProgressListener listener) {
        // At 10 or more cached screensavers the listener gets ERR_OVER_LIMIT, 99, through onStop,
        // and nothing is sent. The count comes from screensaverList, so it is only as current as
        // the last list refresh.
        if (screensaverList.size() >= 10) { // 当屏保数达到10个，无法添加
            if (listener != null) listener.onStop(ERR_OVER_LIMIT);
            return;
        }
        createWatchFile(filePath, noNeedCheck, new OnFatFileProgressListener() {
            @Override
            public void onStart(String path) {
                if (listener != null) listener.onStart(path);
            }

            @Override
            public void onProgress(float progress) {
                if (listener != null) listener.onProgress(progress);
            }

            @Override
            public void onStop(int code) {
                // For code 0 the local source file is deleted and a list refresh is started
                // through the default callback before the listener is told; other codes pass
                // through unchanged.
                if (code == 0) {
                    FileUtil.deleteFile(new File(filePath));//删除添加成功文件
                    updateWatchFileList(null);
                    if (listener != null) listener.onStop(code);
                } else {
                    if (listener != null) listener.onStop(code);
                }
            }
        });
    }

    /**
     * 设置表盘到手表设备上
     */
    public void enableWatchCustomBg(String path, final OnWatchOpCallback<FatFile> callback) {
        // Wraps enableCustomWatchBg so that the caller's callback may be null; results pass
        // through unchanged.
        enableCustomWatchBg(path, new OnWatchOpCallback<FatFile>() {
            @Override
            public void onSuccess(final FatFile fatFile) {
                if (callback != null) callback.onSuccess(fatFile);
            }

            @Override
            public void onFailed(BaseError error) {
                if (callback != null) callback.onFailed(error);
            }
        });
    }

    public void updateWatchFileList(OnWatchOpCallback<ArrayList<FatFile>> callback) {
        // screensaverList is cleared before the request, so with a caller callback it stays empty
        // unless that callback fills it again.
        screensaverList.clear();
        getWatchListForDevice(callback);
    }

    public void setFatFileList(ArrayList<FatFile> fatFileList) {
        // Replaces the list that getFatFileByPath searches; null makes every lookup return null.
        this.devFatFileList = fatFileList;
    }

    // ----- ---- ---- ---- ---- ---- 获取Watch数据相关 ---- ---- ---- ---- ---- ---- //


    /**
     * 手表数据列表
     */
    private final ArrayList<WatchInfo> watchInfoList = new ArrayList<>();


    private final MutableLiveData<WatchInfo> usingWatchMLD = new MutableLiveData<>();

    /**
     * Returns the live list, not a copy, so resetWatchInfoList and clearWatchInfoList change what
     * earlier callers hold.
     */
    public ArrayList<WatchInfo> getWatchInfoList() {
        return watchInfoList;
    }

    public void resetWatchInfoList(ArrayList<WatchInfo> infoList) {
        // A null list is ignored and the current entries stay; otherwise the contents are replaced
        // in order.
        if (infoList == null) return;
        watchInfoList.clear();
        watchInfoList.addAll(infoList);
    }

    public void clearWatchInfoList() {
        watchInfoList.clear();
    }

    public void addHNSSEDevice(int pid,int vid){
        // Adds the model under HeadphonesWithScreenUtils.createKey and saves the whole map, so
        // later isHNSSEDevice calls and later app starts recognise it.
        hnsseMap.put(HeadphonesWithScreenUtils.createKey(pid,vid),new HeadphonesWithScreenBean(pid,vid));
        CacheUtil.putHNSSE(new Gson().toJson(hnsseMap));
    }

    public int getChargingBattery() {
        return chargingBattery;
    }

    public void setChargingBattery(int chargingBattery) {
        this.chargingBattery = chargingBattery;
    }

    private void resetBattery(){
        // Zeros both ear levels and the last send time, so the first changed broadcast after a
        // storehouse connect is forwarded without waiting for the throttle.
        leftBattery   = 0f;
        rightBattery  = 0f;
        refreshBatterTime = 0;
    }

    private void resetChargingBattery(){
        chargingBattery = 0;
    }
}
