/*
 * Tracks the storehouse device held by a D12Device (its connection, display name and battery) and
 * publishes these through LiveData for the UI. The constructor registers a watch callback on
 * D12Manager and, only if RCSPController already has a using device, an RCSP event callback for
 * bond, connection, switch and broadcast events. A status-1 connection of the storehouse device
 * schedules syncStorehouse after 100 ms, which queries OTA state, reads the battery and writes or
 * updates the device's record in the local database. Battery readings from device info, watch
 * power events and broadcasts all merge into the ADVInfoResponse held by dataNotificationMLD. Call
 * release() to unregister both callbacks.
 */
package com.ixnevo.earbuds.ui.earphone.hnsse;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.app_widget.DeviceBatteryInfo;
import com.ixnevo.earbuds.cmd.CustomCmdHelper;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.AllDeviceConfigBean;
import com.ixnevo.earbuds.network.bean.BindColorBean;
import com.ixnevo.earbuds.network.bean.DeviceColorBean;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.ui.earphone.d12.localmusic.MusicPresenter;
import com.ixnevo.earbuds.ui.main.device.BluetoothViewModel;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.ixnevo.earbuds.ui.main.device.d12.D12Device;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.UnFlowLiveData;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.bluetooth.TimingRollbackManager;
import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.model.device.BatteryInfo;

import java.util.Locale;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

public class HNSSEHomeViewModel extends BluetoothViewModel {
    private static final String TAG = "挂脖式带屏耳机";
    private D12Device hesseDevice;
    private final RCSPController mRCSPController = RCSPController.getInstance();
    private final D12Manager mD12Manager = D12Manager.getInstance();
    /**
     * Points at the repository's own LiveData rather than a new one, so values posted here reach
     * every observer of model's field, and the reverse.
     */
    MutableLiveData<Integer> connectEarbudsChip =  model.connectEarbudsChip;
    public MutableLiveData<DeviceBatteryInfo> connectEarbudsBatteryInfo = new MutableLiveData<>();

    public MutableLiveData<Boolean> mRemoveResultMLD =  model.removeResultMLD;
    //设备与绑定状态
    public final MutableLiveData<DeviceConnectionData> mBoundDataMLD = new MutableLiveData<>();
    public final MutableLiveData<D12Device> hesseDeviceMLD = new MutableLiveData<>();
    /**
     * One ADVInfoResponse is reused: each battery writer reads the current value, sets the
     * quantity and writes it back, so other fields such as the device name survive until
     * syncStorehouse resets it to null.
     */
    public final MutableLiveData<ADVInfoResponse> dataNotificationMLD = new MutableLiveData<>();
    //连接状态改变通知(1->未连接, 5->已连接仓, 6)
    public final MutableLiveData<Integer> deviceDisconnectMLD = new MutableLiveData<>();

    public UnFlowLiveData<AllDeviceConfigBean> connectedDeviceConfigMLD =  model.connectedDeviceConfigMLD;
    public MutableLiveData<BindColorBean> bindColorInfoMLD =  model.bindColorInfoMLD;
    private volatile boolean sdCardIsOnline;

    /**
     * Database record for the storehouse device, loaded lazily in syncStorehouse and cleared in
     * release so the next sync reloads it.
     */
    private CommonDevice hesseCommonDevice;
    //用于显示的设备名
    private volatile String usingDeviceName;
    //当前仓电量
    private volatile int storehouseBattery;
    //上次刷新仓电量的时间
    private long refreshBatterTime;

    public HNSSEHomeViewModel(Application application, MyRepository model) {
        super(application, model);
        // Any exception from the initial name lookup is swallowed so construction continues.
        try {
            getName();
        } catch (Exception ignored) {
        }
        // Without a manager, hesseDevice stays null and neither callback is registered.
        if (null == mD12Manager) return;
        hesseDevice = mD12Manager.getD12Device();
        if (null != mOnWatchCallback) {
            mD12Manager.registerOnWatchCallback(mOnWatchCallback);
        }
        // The RCSP callback is added only when a device is in use at construction time; otherwise
        // this ViewModel never sees connection or broadcast events.
        if (null != mRCSPController && null != mRCSPController.getUsingDevice()) {
            mRCSPController.addBTRcspEventCallback(mBTRcspEventCallback);
            hesseDeviceMLD.postValue(hesseDevice);
        }
    }

    /**
     * 同步仓信息
     */
    public void syncStorehouse() {
        // Requires hesseDevice to be non-null; nothing happens unless a storehouse device exists
        // and is connected.
        if (null != hesseDevice.getStorehouseDevice() && hesseDevice.isStorehouseConnected()) {
            // Clearing the value makes requestDevicePower build a fresh ADVInfoResponse, dropping
            // the previous device name. setValue is used here and in requestDevicePower, so this
            // method must run on the main thread.
            dataNotificationMLD.setValue(null);
            if (!MusicPresenter.getInstance().isSdCardExists()) {
                //没有SD卡时查询在线状态
                MusicPresenter.getInstance().isOnLine();
            }
            D12Manager.getInstance().sendDataToStorehouse(CustomCmdHelper.assembleStorehouseIsOta());
            requestDevicePower();
            DeviceInfo deviceInfo = RCSPController.getInstance().getDeviceInfo(hesseDevice.getStorehouseDevice());
            // The address is cached before the device-info check, so it is stored even when the
            // method returns early below.
            if (!hesseDevice.getStorehouseDevice().getAddress().isEmpty()) {
                CacheUtil.setDeviceAddress(hesseDevice.getStorehouseDevice().getAddress());
            }
            // Without RCSP device info, no database record is created or updated.
            if (null == deviceInfo) return;
            if (null == hesseCommonDevice) {
                hesseCommonDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(hesseDevice.getStorehouseDevice().getAddress());
            }
            // First sync for this address: a new record is inserted, with a fallback name when the
            // Bluetooth name is null.
            if (null == hesseCommonDevice) {
                CommonDevice device = new CommonDevice(hesseDevice.getStorehouseDevice().getAddress()
                        , 5
                        , null == hesseDevice.getStorehouseDevice().getName() ? "未知" : hesseDevice.getStorehouseDevice().getName()
                        , hesseDevice.getPid()
                        , hesseDevice.getVid()
                );
                DbHelper.getInstance().getCommonDeviceDao().insertDevice(device);
            } else {
                // Existing record: device settings are requested and, on success, the name from
                // the response replaces the stored one before the record is inserted again; on
                // error the record is left as it was.
                final CommonDevice commonDevice = hesseCommonDevice;
                mRCSPController.getDeviceSettingsInfo(hesseDevice.getStorehouseDevice(), -1, new OnRcspActionCallback<ADVInfoResponse>() {
                    @Override
                    public void onSuccess(BluetoothDevice device, ADVInfoResponse message) {
                        if (null != message && null != message.getDeviceName()){
                            //更新设备名称到本地数据库
                            commonDevice.setName(message.getDeviceName());
                        }
                        DbHelper.getInstance().getCommonDeviceDao().insertDevice(commonDevice);
                    }

                    @Override
                    public void onError(BluetoothDevice device, BaseError error) {

                    }
                });
            }
        }
    }

    /**
     * Name resolution order: the database name ("?" if that name is null), otherwise the Bluetooth
     * name (" " if null or empty). getUsingDeviceName substitutes its default label only for null
     * or empty, so " " and "?" are shown as they are.
     */
    public void getName(){
        BluetoothDevice device = mRCSPController.getUsingDevice();
        if (null == device){
            return;
        }
        CommonDevice dbCommonDevice =  DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(device.getAddress());
        if (null == dbCommonDevice){
            String name = " ";
            if (null != device.getName() && !device.getName().isEmpty()){
                name = device.getName();
            }
            usingDeviceName = name;
        }else{
            usingDeviceName = null == dbCommonDevice.getName()? "?" : dbCommonDevice.getName();
        }
    }

    /**
     * The request is tied to the ViewModel's lifecycle. On success the MAC is stamped onto the
     * bean so observers know which device it belongs to; on error null is posted so they can
     * detect the failure.
     */
    public void getBindColor(final String mac, int pid, int vid) {
        DeviceColorBean deviceColorBean = new DeviceColorBean(mac, pid, vid);
        model.getBindColor(deviceColorBean)
                              .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                              .subscribe(new MyDisposableObserver<BindColorBean>() {
                                  @Override
                                  public void onNext(BindColorBean bean) {
                                      super.onNext(bean);
                                      bean.setMac(mac);
                                      bindColorInfoMLD.postValue(bean);
                                  }

                                  @Override
                                  public void onError(Throwable e) {
                                      super.onError(e);
                                      bindColorInfoMLD.postValue(null);
                                  }
                              });
    }

    public String getStorehouseBatteryString() {
        // For example, 80 becomes "80%".
        return String.format(Locale.CHINA, "%d%%", storehouseBattery);
    }

    public String getUsingDeviceName() {
        return null == usingDeviceName || usingDeviceName.isEmpty() ? "Heylink Audio" : usingDeviceName;
    }

    public D12Device getHesseDevice() {
        return hesseDevice;
    }

    /**
     * Old and new config formats keep the flag in different places, and only a value of 1 shows
     * it. A null bean shows it (true), but a bean whose config or electric entry is missing yields
     * -1 and hides it. Example: a new-format bean with electric.show = 0 returns false.
     */
    public boolean isShowElectric(AllDeviceConfigBean allDeviceConfigBean) {
        if (null != allDeviceConfigBean) {
            int electric;
            if (allDeviceConfigBean.isNewConfigBean()) {
                electric = null == allDeviceConfigBean.getDeviceConfigBeanNew() || null == allDeviceConfigBean.getDeviceConfigBeanNew().getElectric() ? -1 : allDeviceConfigBean.getDeviceConfigBeanNew().getElectric().getShow();
            } else {
                electric = null == allDeviceConfigBean.getDeviceConfigBean() ? -1 : allDeviceConfigBean.getDeviceConfigBean().getElectric();
            }
            return electric == 1;
        }
        return true;
    }

    /**
     * Only the new config format can enable local music; an old-format bean, a missing entry or a
     * null bean all return false.
     */
    public boolean isShowMusic(AllDeviceConfigBean allDeviceConfigBean) {
        if (null != allDeviceConfigBean) {
            int localMusic = allDeviceConfigBean.isNewConfigBean() && null != allDeviceConfigBean.getDeviceConfigBeanNew() && null != allDeviceConfigBean.getDeviceConfigBeanNew().getLocalMusic() ? allDeviceConfigBean.getDeviceConfigBeanNew().getLocalMusic().getShow() : -1;
            return localMusic == 1;
        } else {
            return false;
        }
    }

    public int getStorehouseBattery() {
        return storehouseBattery;
    }

    public MutableLiveData<DeviceBatteryInfo> getConnectEarbudsBatteryInfo() {
        return model.connectEarbudsBatteryInfo;
    }

    public MutableLiveData<DevicePicBean> getConnectedDevicePicInfo() {
        return model.connectedDevicePicMLD;
    }

    public DeviceInfo getDeviceInfo(BluetoothDevice bluetoothDevice) {
        return mRCSPController.getDeviceInfo(bluetoothDevice);
    }

    public BluetoothDevice getUsingDevice() {
        return mRCSPController.getUsingDevice();
    }

    /**
     * Takes the quantity from RCSP device info, hands it to D12Manager, and merges it into
     * dataNotificationMLD. If no device info exists, the stored battery keeps its old value.
     */
    public void requestDevicePower() {
        if (null != RCSPController.getInstance().getDeviceInfo(hesseDevice.getStorehouseDevice())) {
            storehouseBattery = RCSPController.getInstance().getDeviceInfo(hesseDevice.getStorehouseDevice()).getQuantity();
            D12Manager.getInstance().setChargingBattery(storehouseBattery);
            KLog.d(TAG, "仓-当前电量 -> " + storehouseBattery);
            ADVInfoResponse data = dataNotificationMLD.getValue();
            if (null == data) data = new ADVInfoResponse();
            data.setChargingBinQuantity(storehouseBattery);
            dataNotificationMLD.setValue(data);
        }
    }


    /**
     * Real-time power events may arrive off the main thread, so the merged value is published with
     * postValue.
     */
    private final OnWatchCallback mOnWatchCallback = new OnWatchCallback() {
        @Override
        public void onDevicePower(BluetoothDevice device, BatteryInfo batteryInfo) {
            super.onDevicePower(device, batteryInfo);
            storehouseBattery = batteryInfo.getBattery();
            D12Manager.getInstance().setChargingBattery(storehouseBattery);
            KLog.d(TAG, "仓-实时电量 -> " + storehouseBattery);

            ADVInfoResponse data = dataNotificationMLD.getValue();
            if (null == data) data = new ADVInfoResponse();
            data.setChargingBinQuantity(storehouseBattery);
            dataNotificationMLD.postValue(data);
        }
    };


    private final BTRcspEventCallback mBTRcspEventCallback = new BTRcspEventCallback() {
        @Override
        public void onBondStatus(BluetoothDevice device, int status) {
            // Uses setValue, so this relies on the callback arriving on the main thread.
            mBoundDataMLD.setValue(new DeviceConnectionData(device, status));
        }


        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {
            super.onSwitchConnectedDevice(device);
            getName();
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            super.onConnection(device, status);
            // The manager's D12Device is re-read on every connection event, so later calls work on
            // the current object.
            hesseDevice = mD12Manager.getD12Device();
            switch (status) {
                // Status 1 is acted on only when it concerns the storehouse device: the name is
                // refreshed, 5 is posted, and a sync runs 100 ms later.
                case 1:
                    if (BluetoothUtil.deviceEquals(device, hesseDevice.getStorehouseDevice())) {
                        getName();
                        hesseDeviceMLD.postValue(hesseDevice);
                        deviceDisconnectMLD.postValue(5);
                        postDelayedToSyncStorehouse(100);
                    }
                    break;
                // Statuses 0 and 2 post 1 and start a scan for the disconnected device's address
                // through TimingRollbackManager.
                case 0:
                case 2:
                    deviceDisconnectMLD.postValue(1);
                    TimingRollbackManager.getInstance().addScanMac(device.getAddress());
                    TimingRollbackManager.getInstance().startScan(getApplication());
                    break;
                case 3:
                    deviceDisconnectMLD.postValue(6);
                    break;
            }
        }

        @Override
        public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg devBroadcastMsg) {
            super.onDeviceBroadcast(device, devBroadcastMsg);
            int storehouseElectric = devBroadcastMsg.getChargingBinQuantity();
            // A value is accepted when more than 10 s have passed since the last accepted one, or
            // at once when it is 0 or below. Example: accepted at t=0; 70 at 4 s is ignored; 0 at
            // 4 s is accepted and restarts the timer; 70 at 12 s is ignored (4 + 10 = 14); 70 at
            // 15 s is accepted.
            if ((refreshBatterTime + 10000) < System.currentTimeMillis() || storehouseElectric <= 0) {
                refreshBatterTime = System.currentTimeMillis();
                storehouseBattery = storehouseElectric;
                D12Manager.getInstance().setChargingBattery(storehouseBattery);
                KLog.d(TAG, "耳机-充电仓电量[" + storehouseBattery + "]");

                ADVInfoResponse data = dataNotificationMLD.getValue();
                if (null == data) data = new ADVInfoResponse();
                data.setChargingBinQuantity(storehouseBattery);
                // The device name is taken from the device sending the broadcast and overwrites
                // any earlier name in the shared response.
                if (null != device) {
                    data.setDeviceName(device.getName());
                }
                dataNotificationMLD.postValue(data);
            }
        }

        @Override
        public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {
            super.onShowDialog(device, bleScanMessage);
        }
    };

    public void setSdCardIsOnline(boolean sdCardIsOnline) {
        this.sdCardIsOnline = sdCardIsOnline;
    }

    /**
     * hesseDevice is read when syncStorehouse runs, not when it is scheduled.
     */
    public void postDelayedToSyncStorehouse(long delayTime) {
        HandlerHelper.postDelayed(this::syncStorehouse, delayTime);
    }

    /**
     * Unregisters both callbacks, releases MusicPresenter and drops the cached database record.
     */
    public void release() {
        hesseCommonDevice = null;
        mRCSPController.removeBTRcspEventCallback(mBTRcspEventCallback);
        mD12Manager.unregisterOnWatchCallback(mOnWatchCallback);
        MusicPresenter.getInstance().release();
    }
}
