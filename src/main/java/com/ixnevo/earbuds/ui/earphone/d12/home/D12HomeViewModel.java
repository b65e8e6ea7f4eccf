/*
 * Drives the home screen of a headset made of a charging case (the "storehouse") and a pair of
 * earbuds, each tracked as its own Bluetooth device inside a shared D12Device. The constructor
 * registers an RCSP event callback and a watch callback, and release() removes them; connection,
 * switch and broadcast events update the battery fields, refresh the device name and schedule sync
 * runs. syncStorehouse and syncEarbuds query the device, queue tasks on the sync task manager and
 * save a CommonDevice row keyed by address, and syncStorehouse chains into syncEarbuds after 100
 * ms. Results reach the UI through LiveData fields, most of them shared with the repository, and
 * dataNotificationMLD carries one ADVInfoResponse that merges earbud and case battery levels.
 */
package com.ixnevo.earbuds.ui.earphone.d12.home;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.RcspEventHandleTask;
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
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.dialog.ConnectedEarbudsDialog;
import com.ixnevo.earbuds.ui.earphone.bean.HistoryDevice;
import com.ixnevo.earbuds.ui.earphone.d12.localmusic.MusicPresenter;
import com.ixnevo.earbuds.ui.earphone.tool.BTRcspHelper;
import com.ixnevo.earbuds.ui.main.device.BluetoothViewModel;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.ixnevo.earbuds.ui.main.device.d12.D12Device;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.UnFlowLiveData;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.bluetooth.MultiDeviceManager;
import com.ixnevo.earbuds.utils.bluetooth.TimingRollbackManager;
import com.ixnevo.earbuds.utils.synctask.ADVInfoResponseTask;
import com.ixnevo.earbuds.utils.synctask.DevSysInfoTask;
import com.ixnevo.earbuds.utils.synctask.GetCallbackBooleanTask;
import com.ixnevo.earbuds.utils.synctask.GetEarbudsStatusTask;
import com.ixnevo.earbuds.utils.synctask.ModifyDeviceSettingTask;
import com.ixnevo.earbuds.utils.synctask.SendDataToDeviceTask;
import com.ixnevo.earbuds.utils.synctask.SyncTaskManager;
import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.model.device.BatteryInfo;

import java.util.List;
import java.util.Locale;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.StringUtils;

/**
 * D12 首页 ViewModel。
 * 负责管理 D12 设备连接、电量、设备切换和设置相关状态。
 */
public class D12HomeViewModel extends BluetoothViewModel {

    private static final String TAG = D12HomeViewModel.class.getSimpleName();

    /**
     * Status codes posted to deviceDisconnectMLD by onConnection and syncEarbuds. The two
     * disconnect codes mean one half dropped while the other is still connected or not targeted,
     * and they are posted together with a rollback scan for the dropped half.
     */
    public static final int D12_STOREHOUSE_DISCONNECT = 0x01;
    public static final int D12_EARBUDS_DISCONNECT = 0x02;
    public static final int CONNECT_FAIL = 0x03;
    public static final int CONNECT_TIME_OUT = 0x04;
    public static final int CONNECT_OK = 0x05;
    public static final int CONNECT_CONNECTING = 0x06;
    /**
     * 所有设备都连接不上，关闭D12页面
     */
    public static final int CLOSE_THE_D12_PAGE = 0;
    /**
     * RCSP 控制器
     */
    private final RCSPController mRCSPController = RCSPController.getInstance();
    /**
     * D12管理器
     */
    private final D12Manager mD12Manager = D12Manager.getInstance();
    /**
     * 当前连接的设备
     */
    private volatile D12Device mD12Device;
    /**
     * 耳机电量
     */
    private volatile int earbudsBatteryLeft, earbudsBatteryRight;
    /**
     * 充电仓的电量
     */
    private volatile int storehouseBattery;
    /**
     * 耳机在数据库中对应的对象
     */
    private volatile CommonDevice earbudsDevice;
    /**
     * 充电仓在数据库中对应的对象
     */
    private volatile CommonDevice storehouseDevice;
    /**
     * 使用中的设备名称
     */
    private volatile String usingDeviceName;
    /**
     * 耳机SD卡是否在线
     */
    private volatile boolean sdCardIsOnline;
    /**
     * 是否展示本地音乐[0:不显示 1:显示]
     */
    int isShouw = 0;

    /**
     * Java runs field initializers before this body, so mOnWatchCallback, mBTRcspEventCallback and
     * the LiveData fields declared further down already exist here. That is why the callback null
     * check passes and d12DeviceMLD can be posted. The RCSP callback and the sync observers are
     * attached only when a device is already in use. Otherwise this instance receives no RCSP
     * events at all. Each instance should be paired with a release() call.
     */
    public D12HomeViewModel(Application application, MyRepository repository) {
        super(application, repository);
        //处理获取名字可能存在的异常
        try {
            // If getName throws, usingDeviceName stays null and getUsingDeviceName returns its
            // fixed fallback name instead.
            getName();
        } catch (Exception e) {
        }
        if (mD12Manager == null) return;
        // Cached reference that many methods dereference directly. onConnection replaces it from
        // the manager on every event, and getD12Device reloads it when it is null.
        mD12Device = mD12Manager.getD12Device();
        /**D12协议回调*/
        if (mOnWatchCallback != null)
            mD12Manager.registerOnWatchCallback(mOnWatchCallback);
        /**耳机协议回调*/
        if (mRCSPController == null) return;
        if (mRCSPController.getUsingDevice() != null) {
            mRCSPController.addBTRcspEventCallback(mBTRcspEventCallback);
            d12DeviceMLD.postValue(mD12Device);
            // The observers are attached with observeForever, so they are not tied to any
            // lifecycle owner.
            initSyncDataObservable();
            // isShouw is read once, from the config snapshot held at construction time. It is
            // taken only from the new-format config's local-music show flag and stays 0 when the
            // config is absent, is in the old format, or lacks that entry. sdCardIsOnline and the
            // onlyStorehouse* checks depend on it.
            AllDeviceConfigBean aloneConfigBean = repository.connectedDeviceConfigMLD.getValue();
            if (null != aloneConfigBean) {
                if (aloneConfigBean.isNewConfigBean()) {
                    if (null != aloneConfigBean.getDeviceConfigBeanNew() && null != aloneConfigBean.getDeviceConfigBeanNew().getLocalMusic()) {
                        isShouw = aloneConfigBean.getDeviceConfigBeanNew().getLocalMusic().getShow();
                    }
                }
            }
        }
    }

    /**
     * 快速切换设备
     */
    public final MutableLiveData<BluetoothDevice> switchConnectedDeviceMLD = new MutableLiveData<>();
    /**
     * D12回调 使用的设备对象
     */
    public final MutableLiveData<D12Device> d12DeviceMLD = new MutableLiveData<>();
    /**
     * 设备绑定状态
     */
    public final MutableLiveData<DeviceConnectionData> mBoundDataMLD = new MutableLiveData<>();
    /**
     * 快速切换设备
     */
    public final MutableLiveData<Integer> switchDevice = new MutableLiveData<>();

    public MutableLiveData<Integer> getSwitchDevice() {
        return switchDevice;
    }
    /**
     * 设备连接状态变化
     */
    public final MutableLiveData<Integer> deviceDisconnectMLD = new MutableLiveData<>();

    /**
     * 获取使用中的设备名称
     */
    public void getName() {
        // The return value is discarded; the device used for the name is chosen below from the
        // D12Device state.
        mRCSPController.getUsingDevice();
        BluetoothDevice device;
        //双设备连接的时候使用耳机的蓝牙地址
        if (D12Manager.getInstance().allConnected()) {
            device = D12Manager.getInstance().getD12Device().getHeadsetEdrDevice();
        } else if (D12Manager.getInstance().getD12Device().isStorehouseConnected()) {
            device = D12Manager.getInstance().getD12Device().getStorehouseDevice();
        } else {
            device = D12Manager.getInstance().getD12Device().getHeadsetEdrDevice();
        }
        //避免空指针
        if (device == null) return;
        // The name comes first from the saved database row, with "?" when that row's name is null.
        // Next comes the Bluetooth name when non-empty, otherwise a single space. The space is not
        // empty, so getUsingDeviceName returns it rather than its default.
        CommonDevice commonDevice = DbHelper.getInstance()
                .getCommonDeviceDao()
                .getDeviceByAddress(device.getAddress());
        if (commonDevice != null) {
            usingDeviceName = commonDevice.getName() == null ? "?" : commonDevice.getName();
        } else if (device.getName() != null && !device.getName().isEmpty()) {
            usingDeviceName = device.getName();
        } else {
            usingDeviceName = " ";
        }
    }

    /**
     * Undoes the constructor's registrations, cancels any pending periodic ADV refresh and
     * releases the music presenter singleton. It also clears the cached database rows so the next
     * sync reads them again from the database.
     */
    public void release() {
        storehouseDevice = null;
        earbudsDevice = null;
        mRCSPController.removeBTRcspEventCallback(mBTRcspEventCallback);
        mD12Manager.unregisterOnWatchCallback(mOnWatchCallback);
        HandlerHelper.removeCallbacks(timingUpdateDeviceADVInfoRunnable);
        MusicPresenter.getInstance().release();
    }

    public String getUsingDeviceName() {
        // Both null and empty names fall back to the fixed default string.
        return null == usingDeviceName || usingDeviceName.isEmpty() ? "Acme Sound" : usingDeviceName;
    }

    /**
     * UI->连接其他设备
     */
    public void connectAnotherDevice() {
        KLog.d(TAG, "-- Start connect another device --");
        // The manager's connect request is issued before the command to the case; both run without
        // waiting for a result.
        mD12Manager.connectAnotherDevice();
        //向充电仓发送MAC地址指令
        D12Manager.getInstance().sendDataToStorehouse(CustomCmdHelper.assembleMacAddressCmd(240, 2));
    }

    /**
     * UI->断开连接其他设备
     */
    public void disConnectAnotherDevice() {
        mD12Manager.disConnectAnotherDevice();
    }

    /**
     * 初始化设备同步数据获取事件监听
     */
    private void initSyncDataObservable() {
        //设置麦克风频道（自动切换）
        SyncTaskManager.getInstance().syncModifyDeviceMDL.observeForever(event -> {
            // These handlers only log. No field or LiveData changes in response to either event.
            if (event.isSuccess()) {
                KLog.d(TAG, "设置麦克风频道为自动切换 执行成功");
            } else {
                KLog.e(TAG, "设置麦克风频道为自动切换 执行失败");
            }
        });
        //发送自定义指令
        SyncTaskManager.getInstance().sendDataToDeviceMDL.observeForever(event -> {
            if (event.isSuccess()) {
                KLog.d(TAG, "发送自定义指令 执行成功");
            } else {
                KLog.e(TAG, "发送自定义指令 执行失败");
            }
        });
    }

    /**
     * UI->获取耳机线上配置文件
     */
    public void getDeviceSettingFile() {
        // Requires mD12Device to be non-null. It logs the pid and vid and then hands them to the
        // private overload.
        KLog.d("线上配置" , "获取耳机配置-"+mD12Device.getPid()+"-"+mD12Device.getVid());
        getDeviceSettingFile(mD12Device.getPid(), mD12Device.getVid());
    }

    /**
     * 同步耳机数据
     */
    public void syncEarbuds() {
        // Both guards must pass: the earbud EDR device must exist and the headset must report as
        // connected; otherwise nothing is queried or queued.
        if (mD12Device.getHeadsetEdrDevice() == null) {
            return;
        }
        if (!mD12Device.isHeadsetConnected()) {
            return;
        }
        // This query is asynchronous. On success it refreshes the name, posts the device and
        // CONNECT_OK, stores the battery and name data, and then sends the earbud OTA status
        // query. On error it disconnects that device and, 500 ms later, asks the manager to
        // reconnect with argument 1. The tasks queued below do not wait for either outcome.
        mRCSPController.getDeviceSettingsInfo(mD12Device.getHeadsetEdrDevice(), -1, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, ADVInfoResponse message) {
                getName();
                d12DeviceMLD.postValue(mD12Device);
                deviceDisconnectMLD.postValue(CONNECT_OK);
                syncEarbudsADVInfoResponse(bluetoothDevice, message);
                D12Manager.getInstance().sendDataToEarbuds(CustomCmdHelper.assembleEarbudsIsOta());
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError error) {
                d12DeviceMLD.postValue(mD12Device);
                KLog.d("行为控制","获取配置失败-重新连接");
                RCSPController.getInstance().disconnectDevice(bluetoothDevice);
                HandlerHelper.postDelayed(() -> {
                    D12Manager.getInstance().connectAnotherDevice(1);
                }, 500L);
            }
        });
        //同步耳机广播信息
        SyncTaskManager.getInstance().addTask(new ADVInfoResponseTask(mD12Device.getHeadsetEdrDevice(), SyncTaskManager.getInstance()));
        //设置麦克风频道（自动切换）
        SyncTaskManager.getInstance().addTask(new ModifyDeviceSettingTask(mD12Device.getHeadsetEdrDevice(), 4, new byte[]{1}, SyncTaskManager.getInstance()));
        //获取设备系统信息
        SyncTaskManager.getInstance().addTask(new DevSysInfoTask(mD12Device.getHeadsetEdrDevice(), -1, 68, SyncTaskManager.getInstance()));
        //获取开关状态
        SyncTaskManager.getInstance().addTask(new GetCallbackBooleanTask(mD12Device.getHeadsetEdrDevice(), 1010, SyncTaskManager.getInstance()));
        //获取开关状态
        SyncTaskManager.getInstance().addTask(new GetCallbackBooleanTask(mD12Device.getHeadsetEdrDevice(), 1011, SyncTaskManager.getInstance()));
        //获取开关状态
        SyncTaskManager.getInstance().addTask(new GetCallbackBooleanTask(mD12Device.getHeadsetEdrDevice(), 1020, SyncTaskManager.getInstance()));
        //获取耳机状态
        SyncTaskManager.getInstance().addTask(new GetEarbudsStatusTask(D12Manager.getInstance().getD12Device(), SyncTaskManager.getInstance()));
        //查询耳机MAC地址
        SyncTaskManager.getInstance().addTask(new SendDataToDeviceTask(mD12Device.getHeadsetEdrDevice(), CustomCmdHelper.assembleMacAddressCmd(240, 1), SyncTaskManager.getInstance()));
        //查询工作模式
        SyncTaskManager.getInstance().addTask(new SendDataToDeviceTask(mD12Device.getHeadsetEdrDevice(), CustomCmdHelper.assembleWorkModeCmd(true, 241, 5), SyncTaskManager.getInstance()));
        //查询当前音效
        SyncTaskManager.getInstance().addTask(new SendDataToDeviceTask(mD12Device.getHeadsetEdrDevice(), CustomCmdHelper.assembleMusicCmd(true, 241, 8), SyncTaskManager.getInstance()));
        //获取当前ANC模式
        SyncTaskManager.getInstance().addTask(new SendDataToDeviceTask(mD12Device.getHeadsetEdrDevice(), CustomCmdHelper.assembleAncCmd(true, 241, 4), SyncTaskManager.getInstance()));
        //同步EQ模式
        SyncTaskManager.getInstance().addTask(new SendDataToDeviceTask(mD12Device.getHeadsetEdrDevice(), CustomCmdHelper.assembleEQCmd(true, 241, 8), SyncTaskManager.getInstance()));
    }

    /**
     * 设备数据更新
     *
     * @param device 耳机
     */
    private void syncEarbudsADVInfoResponse(BluetoothDevice device, ADVInfoResponse message) {
        // The vid is taken from getUid. Both values are used only when a new database row is
        // created below.
        int pid = message.getPid();
        int vid = message.getUid();
        mD12Device.getEarBatteryBean().setLeftBattery(message.getLeftDeviceQuantity());
        mD12Device.getEarBatteryBean().setRightBattery(message.getRightDeviceQuantity());
        mD12Device.getWorkModeBean().setMode(message.getWorkModel());
        earbudsBatteryLeft = message.getLeftDeviceQuantity();
        earbudsBatteryRight = message.getRightDeviceQuantity();
        //同步耳机时，附带充电仓的电量
        message.setChargingBinQuantity(storehouseBattery);
        KLog.d(TAG, "耳机-左耳电量[" + earbudsBatteryLeft + "], " +
                ("耳机-右耳电量[" + earbudsBatteryRight + "], ") +
                ("充电仓电量[" + storehouseBattery + "]"));
        // postValue is used because this runs inside an RCSP callback; observers receive the
        // earbud levels with the latest case level already merged in.
        dataNotificationMLD.postValue(message);
        // The address is cached as the last used device only when it is non-empty.
        if (!device.getAddress().isEmpty()) {
            CacheUtil.setDeviceAddress(device.getAddress());
        }
        //数据存库
        if (earbudsDevice == null) {
            earbudsDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(device.getAddress());
        }
        // A missing row is inserted with type 2 (the case uses 5 in syncStorehouse) and "未知" when
        // the name is null. The new row is not stored in earbudsDevice, so the next sync reads it
        // back from the database.
        if (earbudsDevice == null) {
            CommonDevice newDevice = new CommonDevice(device.getAddress(),
                    2,
                    message.getDeviceName() == null ? "未知" : message.getDeviceName(),
                    pid, vid);
            DbHelper.getInstance().getCommonDeviceDao().insertDevice(newDevice);
        } else {
            if (message.getDeviceName() != null) {
                earbudsDevice.setName(message.getDeviceName());
            }
            // An existing row is written back with the reported name. A null reported name keeps
            // the stored one.
            DbHelper.getInstance().getCommonDeviceDao().insertDevice(earbudsDevice);
        }
    }

    /**
     * 同步充电仓的数据
     */
    public void syncStorehouse() {
        // Both guards apply. The case device must exist and be connected, or the whole sync,
        // including the chained earbud sync, is skipped.
        if (null == mD12Device.getStorehouseDevice() || !mD12Device.isStorehouseConnected()) {
            return;
        }
        // Clearing the merged response makes requestDevicePower build a fresh ADVInfoResponse, so
        // no earbud values from an earlier device survive. setValue is used, so this method must
        // run on the main thread.
        dataNotificationMLD.setValue(null);
        //发送充电仓OTA状态指令
        D12Manager.getInstance().sendDataToStorehouse(CustomCmdHelper.assembleStorehouseIsOta());
        //获取设备的电量
        requestDevicePower();
        //已经连接的直接查找是否已经在数据库存在
        DeviceInfo deviceInfo = RCSPController.getInstance().getDeviceInfo(mD12Device.getStorehouseDevice());
        // When the case has no RCSP DeviceInfo yet, the database step below is skipped, but the
        // earbud sync at the end is still scheduled.
        if (!mD12Device.getStorehouseDevice().getAddress().isEmpty()) {
            CacheUtil.setDeviceAddress(mD12Device.getStorehouseDevice().getAddress());
        }
        //同步充电仓的数据
        if (deviceInfo != null) {
            if (storehouseDevice == null) {
                storehouseDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(mD12Device.getStorehouseDevice().getAddress());
            }
            // New case rows use type 5, the case's Bluetooth name or "未知", and the pid and vid of
            // the D12Device.
            if (storehouseDevice == null) {
                CommonDevice newDevice = new CommonDevice(mD12Device.getStorehouseDevice().getAddress(),
                        5,
                        mD12Device.getStorehouseDevice().getName() == null ? "未知" : mD12Device.getStorehouseDevice().getName(),
                        mD12Device.getPid(), mD12Device.getVid());
                DbHelper.getInstance().getCommonDeviceDao().insertDevice(newDevice);
            } else {
                // The row is copied into a final local so the async callback updates that exact
                // object even if release() or a disconnect clears storehouseDevice first.
                final CommonDevice commonDevice = storehouseDevice;
                mRCSPController.getDeviceSettingsInfo(mD12Device.getStorehouseDevice(), -1, new OnRcspActionCallback<ADVInfoResponse>() {
                    @Override
                    public void onSuccess(BluetoothDevice bluetoothDevice, ADVInfoResponse message) {
                        if (null != message) {
                            if (message.getDeviceName() != null) {
                                commonDevice.setName(message.getDeviceName());
                            }
                        }
                        // The row is saved even when the message is null. Errors are ignored, so a
                        // failed query leaves the stored name unchanged.
                        DbHelper.getInstance().getCommonDeviceDao().insertDevice(commonDevice);
                    }

                    @Override
                    public void onError(BluetoothDevice bluetoothDevice, BaseError error) {
                    }
                });
            }
        }
        // Every case sync ends by scheduling an earbud sync 100 ms later, even when the DeviceInfo
        // was missing.
        postDelayedToSyncEarbuds(100L);
    }

    /**
     * 设置当前降噪模式
     *
     * @param ancModelId 模式
     */
    public void setCurrentVoiceMode(int ancModelId) {
        // Returns when the earbud EDR device is missing or disconnected.
        if (this.getD12Device().getHeadsetEdrDevice() == null ||
                !this.getD12Device().isHeadsetEdrConnected()) {
            return;
        }
        //切换到耳机设备
        if (!BluetoothUtil.deviceEquals(RCSPController.getInstance().getUsingDevice(), this.getD12Device().getHeadsetEdrDevice())) {
            // The switch is scheduled 50 ms later, but the mode below is sent at once, addressed
            // to the earbud device directly.
            MultiDeviceManager.getInstance().switchUsingDevice(this.getD12Device().getHeadsetEdrDevice(), 50L);
        }

        // Looks up the cached VoiceMode for this id. The null callback means the outcome is not
        // reported, and the id is broadcast on the shared ANC LiveData regardless of the result.
        VoiceMode mode = BTRcspHelper.getCacheVoiceModeByMode(mD12Device.getHeadsetEdrDevice(), ancModelId);
        BTRcspHelper.setCurrentVoiceMode(mD12Device.getHeadsetEdrDevice(), mode, null);
        //刷新页面应用监听
        RcspEventHandleTask.commAncModeMLD.postValue(ancModelId);
    }

    /**
     * 切换到耳机设备
     */
    public void switchToHeadsetEdrDevice(long delay) {
        // Switches only when the earbuds are connected and not already the in-use device, so
        // repeated calls don't queue redundant switches.
        if (mD12Device.getHeadsetEdrDevice() == null || !mD12Device.isHeadsetEdrConnected()) {
            return;
        }
        if (!BluetoothUtil.deviceEquals(mRCSPController.getUsingDevice(), mD12Device.getHeadsetEdrDevice())) {
            MultiDeviceManager.getInstance().switchUsingDevice(mD12Device.getHeadsetEdrDevice(), delay);
        }
    }

    /**
     * 切换到充电仓设备
     */
    public void switchToStorehouseDevice(long delay) {
        // Same rule as switchToHeadsetEdrDevice, applied to the case.
        if (mD12Device.getStorehouseDevice() == null || !mD12Device.isStorehouseConnected()) {
            return;
        }
        if (!BluetoothUtil.deviceEquals(mRCSPController.getUsingDevice(), mD12Device.getStorehouseDevice())) {
            MultiDeviceManager.getInstance().switchUsingDevice(mD12Device.getStorehouseDevice(), delay);
        }
    }

    /**
     * Opens a settings page for the device in use, passing a HistoryDevice built from its database
     * row. When a switch is needed, the page opens 80 ms later (switch delay 50 ms), using
     * whatever device is in use at that moment. A null device, an empty address or a missing row
     * means no page is opened.
     */
    public void intentKeySetting(Context context, String fragmentName) {
        //不相等进行切换，相等则不需要快速切换
        if (!BluetoothUtil.deviceEquals(mRCSPController.getUsingDevice(), mD12Device.getHeadsetEdrDevice())) {
            switchToHeadsetEdrDevice(50L);
            HandlerHelper.postDelayed(() -> {
                if (mRCSPController.getUsingDevice() == null) {
                    return;
                }
                String deviceAddress = mRCSPController.getUsingDevice().getAddress();
                if (StringUtils.isEmpty(deviceAddress)) {
                    return;
                }
                CommonDevice commonDevices = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(deviceAddress);
                if (commonDevices == null) return;
                HistoryDevice historyDevice = new HistoryDevice(commonDevices);
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_earphone_history_record", historyDevice);
                ContentActivity.startContentActivity(context, fragmentName, bundle);
            }, 80L);
        } else {
            String deviceAddress = mRCSPController.getUsingDevice().getAddress();
            if (StringUtils.isEmpty(deviceAddress)) {
                return;
            }
            CommonDevice commonDevices = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(deviceAddress);
            if (commonDevices == null) return;
            HistoryDevice historyDevice = new HistoryDevice(commonDevices);
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_earphone_history_record", historyDevice);
            ContentActivity.startContentActivity(context, fragmentName, bundle);
        }
    }

    /**
     * Same switch-then-open flow as intentKeySetting, but the bundle carries the in-use address
     * and the two image URLs instead of a database record. No database lookup is needed here.
     */
    public void intentFindDevice(Context context, String fragmentName, String searchMainImgUrl, String searchImgUrl) {
        //不相等进行切换，相等则不需要快速切换
        if (!BluetoothUtil.deviceEquals(mRCSPController.getUsingDevice(), mD12Device.getHeadsetEdrDevice())) {
            switchToHeadsetEdrDevice(50L);
            HandlerHelper.postDelayed(() -> {
                if (mRCSPController.getUsingDevice() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("key_search_device_addr", mRCSPController.getUsingDevice().getAddress());
                bundle.putString("key_main_device_url", searchMainImgUrl);
                bundle.putString("key_search_device_url", searchImgUrl);
                ContentActivity.startContentActivity(context, fragmentName, bundle);
            }, 80L);
        } else {
            if (mRCSPController.getUsingDevice() == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("key_search_device_addr", mRCSPController.getUsingDevice().getAddress());
            bundle.putString("key_main_device_url", searchMainImgUrl);
            bundle.putString("key_search_device_url", searchImgUrl);
            ContentActivity.startContentActivity(context, fragmentName, bundle);
        }
    }

    /**
     * Kept as one instance so removeCallbacks can cancel exactly the runnable that postDelayed
     * scheduled.
     */
    private final Runnable timingUpdateDeviceADVInfoRunnable = this::updateDeviceADVInfo;

    /**
     * 更新设备广播信息
     */
    public void updateDeviceADVInfo() {
        // Each successful refresh updates the earbud levels, merges in the case level, posts the
        // result and reschedules itself. The delay is 180000 ms when both earbuds report above 0,
        // otherwise 30000 ms. For example, left 80 and right 0 gives a 30 s retry. An error stops
        // the loop until sycPostDelayed or another direct call restarts it.
        if (null == mD12Device.getHeadsetEdrDevice()) {
            return;
        }
        mRCSPController.getDeviceSettingsInfo(mD12Device.getHeadsetEdrDevice(), -1, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, ADVInfoResponse message) {
                mD12Device.getEarBatteryBean().setLeftBattery(message.getLeftDeviceQuantity());
                mD12Device.getEarBatteryBean().setRightBattery(message.getRightDeviceQuantity());
                earbudsBatteryLeft = message.getLeftDeviceQuantity();
                earbudsBatteryRight = message.getRightDeviceQuantity();
                //同步耳机时，附带充电仓的电量
                message.setChargingBinQuantity(storehouseBattery);
                KLog.d(TAG, "耳机-左耳电量[" + earbudsBatteryLeft + "], " +
                        ("耳机-右耳电量[" + earbudsBatteryRight + "], ") +
                        ("充电仓电量[" + storehouseBattery + "]"));
                dataNotificationMLD.postValue(message);
                //同步成功后定时再次同步
                HandlerHelper.removeCallbacks(timingUpdateDeviceADVInfoRunnable);
                HandlerHelper.postDelayed(timingUpdateDeviceADVInfoRunnable, earbudsBatteryLeft > 0 && earbudsBatteryRight > 0 ? 180000L : 30000L);
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError error) {
                KLog.e(TAG, error.toString());
            }
        });
    }

    /**
     * Time in milliseconds of the most recent earbud broadcast, written by onDeviceBroadcast.
     */
    private long refreshBatterTime;

    /**
     * 获取充电仓电量
     */
    public void requestDevicePower() {
        // Without RCSP DeviceInfo for the case, it returns and leaves the values as they are.
        // Otherwise the case level goes to the field, to the manager and into the merged response,
        // which is created if empty. It uses setValue, so it runs on the main thread.
        if (RCSPController.getInstance().getDeviceInfo(mD12Device.getStorehouseDevice()) == null) return;
        storehouseBattery = RCSPController.getInstance().getDeviceInfo(mD12Device.getStorehouseDevice()).getQuantity();
        D12Manager.getInstance().setChargingBattery(storehouseBattery);
        KLog.d(TAG, "仓-当前电量 -> " + storehouseBattery);
        ADVInfoResponse data = dataNotificationMLD.getValue();
        data = null == data ? new ADVInfoResponse() : data;
        data.setChargingBinQuantity(storehouseBattery);
        dataNotificationMLD.setValue(data);
    }

    /**
     * 获取设备绑定的颜色
     */
    public void getBindColor(final String mac, int pid, int vid) {
        // The request is bound to the ViewModel lifecycle. On success the bean is stamped with the
        // requested mac before posting. On error, null is posted so observers can tell the lookup
        // failed.
        model.getBindColor(new DeviceColorBean(mac, pid, vid))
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

    public DeviceInfo getDeviceInfo(BluetoothDevice device) {
        return mRCSPController.getDeviceInfo(device);
    }

    public DeviceInfo getDeviceInfo() {
        return mRCSPController.getDeviceInfo();
    }

    /**
     * 连接设备芯片类型
     */
    MutableLiveData<Integer> connectEarbudsChip = model.connectEarbudsChip;

    /**
     * These fields refer to the repository's own LiveData objects, so their values are shared with
     * everything else that holds that repository.
     */
    MutableLiveData<Boolean> mRemoveResultMLD = model.removeResultMLD;

    MutableLiveData<List<String>> munBundleDeviceMLD = model.unBundleDeviceMLD;

    /**
     * 获取设备行为控制开关
     */
    public UnFlowLiveData<AllDeviceConfigBean> connectedDeviceConfigMLD = model.connectedDeviceConfigMLD;

    /**
     * 获取设备颜色的
     */
    public MutableLiveData<BindColorBean> bindColorInfoMLD = model.bindColorInfoMLD;

    public MutableLiveData<DevicePicBean> getConnectedDevicePicInfo() {
        return model.connectedDevicePicMLD;
    }

    /**
     * 中间标题栏信息
     */
    public MutableLiveData<String> getDeviceCenterTitleMLD() {
        return model.deviceCenterTitleMLD;
    }

    /**
     * 连接设备的电量详细信息
     */
    public MutableLiveData<DeviceBatteryInfo> getConnectEarbudsBatteryInfo() {
        return model.connectEarbudsBatteryInfo;
    }

    /**
     * The same ADVInfoResponse object is mutated in place by several handlers and then re-posted.
     * An observer that keeps a reference will see later changes.
     */
    public final MutableLiveData<ADVInfoResponse> dataNotificationMLD = model.deviceADVInfoMLD;

    /**
     * 延迟同步充电仓
     */
    public void postDelayedToSyncStorehouse(long time) {
        // Each call schedules another run; earlier pending runs are not cancelled.
        HandlerHelper.postDelayed(this::syncStorehouse, time);
    }

    /**
     * 延迟同步耳机
     */
    public void postDelayedToSyncEarbuds(long time) {
        // As with the case sync, repeated calls can leave several earbud syncs pending at once.
        HandlerHelper.postDelayed(this::syncEarbuds, time);
    }

    /**
     * 获取线上配置文件
     */
    private void getDeviceSettingFile(int pid, int vid) {
        // The null-data and error callbacks are overridden with empty bodies, so a failed fetch
        // produces no signal from this method.
        model.getDeviceSettingFile(pid, vid)
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNullData() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * 麦克风频道设置
     */
    private void setMicChannel(BluetoothDevice device) {
        // Writes the same setting id 4 with value {1} as the ModifyDeviceSettingTask queued in
        // syncEarbuds, and only logs the outcome.
        mRCSPController.modifyDeviceSettingsInfo(device, 4, new byte[]{1}, new OnRcspActionCallback<Integer>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Integer message) {
                KLog.d(TAG, "已设置麦克风频道为自动切换");
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError error) {
                KLog.e(TAG, error.toString());
            }
        });
    }

    /**
     * 延迟刷新设备广播信息
     */
    public void sycPostDelayed() {
        // Cancelling first ensures at most one pending refresh of this runnable; the next one runs
        // 500 ms from now.
        HandlerHelper.removeCallbacks(timingUpdateDeviceADVInfoRunnable);
        HandlerHelper.postDelayed(timingUpdateDeviceADVInfoRunnable, 500L);
    }

    public int getEarbudsBatteryRight() {
        return earbudsBatteryRight;
    }

    /**
     * 右耳含%
     */
    public String getEarbudsBatteryRightString() {
        // For example, 85 formats as "85%"; %% emits a literal percent sign.
        return String.format(Locale.CHINA, "%d%%", earbudsBatteryRight);
    }

    public int getEarbudsBatteryLeft() {
        return earbudsBatteryLeft;
    }

    /**
     * 左耳含%
     */
    public String getEarbudsBatteryLeftString() {
        return String.format(Locale.CHINA, "%d%%", earbudsBatteryLeft);
    }

    public int getStorehouseBattery() {
        return storehouseBattery;
    }

    /**
     * 充电仓含%
     */
    public String getStorehouseBatteryString() {
        return String.format(Locale.CHINA, "%d%%", storehouseBattery);
    }

    public boolean sdCardIsOnline() {
        // Returns true when only the earbuds are connected. Otherwise it requires isShouw == 1 and
        // the case not being the only connected part. For example, both connected with isShouw 0
        // gives false.
        if (null != mD12Device && mD12Device.onlyHeadset()) return true;
        else {
            return isShouw == 1 && null != mD12Device && !mD12Device.onlyStorehouse();
        }
    }

    /**
     * Together with onlyStorehouseVerticalScreenStting this splits the case-only state: isShouw 1
     * selects that method, any other value selects this one.
     */
    public boolean onlyStorehouseStting() {
        return isShouw != 1 && null != mD12Device && mD12Device.onlyStorehouse();
    }

    /**
     * True only when both the case and the earbuds are connected.
     */
    public boolean onlyStorehouseAndErStting() {
        return null != mD12Device && mD12Device.allConnected();
    }

    public boolean isHeadsetConnected() {
        return mD12Device.isHeadsetConnected();
    }

    public boolean onlyStorehouseVerticalScreenStting() {
        return isShouw == 1 && null != mD12Device && mD12Device.onlyStorehouse();
    }

    /**
     * With no config at all, the ANC entry shows. With a config, only a show value of 1 shows it,
     * so a config lacking the entry yields -1 and hides it. Old-format configs store the flag as a
     * plain int.
     */
    public boolean isShowAnc() {
        AllDeviceConfigBean configBean = connectedDeviceConfigMLD.getValue();
        //没有配置时默认显示
        if (null == configBean) {
            return true;
        }
        int show = -1;
        if (configBean.isNewConfigBean()) {
            if (null != configBean.getDeviceConfigBeanNew() && null != configBean.getDeviceConfigBeanNew().getAnc()) {
                show = configBean.getDeviceConfigBeanNew().getAnc().getShow();
            }
        } else {
            if (null != configBean.getDeviceConfigBean()) {
                show = configBean.getDeviceConfigBean().getAnc();
            }
        }
        return show == 1;
    }

    /**
     * Same rule as isShowAnc for the battery entry: no config shows it, otherwise only a value of
     * 1 does.
     */
    public boolean isShowElectric() {
        AllDeviceConfigBean configBean = connectedDeviceConfigMLD.getValue();
        //没有配置时默认显示
        if (null == configBean) {
            return true;
        }
        int show = -1;
        if (configBean.isNewConfigBean()) {
            if (null != configBean.getDeviceConfigBeanNew() && null != configBean.getDeviceConfigBeanNew().getElectric()) {
                show = configBean.getDeviceConfigBeanNew().getElectric().getShow();
            }
        } else {
            if (null != configBean.getDeviceConfigBean()) {
                show = configBean.getDeviceConfigBean().getElectric();
            }
        }
        return show == 1;
    }

    /**
     * Same rule as isShowAnc, but the config is passed in rather than read from
     * connectedDeviceConfigMLD.
     */
    public boolean isShowLocation(AllDeviceConfigBean configBean) {
        //没有配置时默认显示
        if (null == configBean) {
            return true;
        }
        int show = -1;
        if (configBean.isNewConfigBean()) {
            if (null != configBean.getDeviceConfigBeanNew() && null != configBean.getDeviceConfigBeanNew().getLocation()) {
                show = configBean.getDeviceConfigBeanNew().getLocation().getShow();
            }
        } else {
            if (null != configBean.getDeviceConfigBean()) {
                show = configBean.getDeviceConfigBean().getLocation();
            }
        }
        return show == 1;
    }

    /**
     * Unlike the ANC and battery flags, the old format here holds a nested object whose getShow
     * supplies the value.
     */
    public boolean isShowKeyCustom(AllDeviceConfigBean configBean) {
        //没有配置时默认显示
        if (null == configBean) {
            return true;
        }
        int show = -1;
        if (configBean.isNewConfigBean()) {
            if (null != configBean.getDeviceConfigBeanNew() && null != configBean.getDeviceConfigBeanNew().getKeyCustom()) {
                show = configBean.getDeviceConfigBeanNew().getKeyCustom().getShow();
            }
        } else {
            if (null != configBean.getDeviceConfigBean() && null != configBean.getDeviceConfigBean().getKeyCustom()) {
                show = configBean.getDeviceConfigBean().getKeyCustom().getShow();
            }
        }
        return show == 1;
    }

    /**
     * Same nested old-format read as isShowKeyCustom, applied to the EQ entry.
     */
    public boolean isShowEQ(AllDeviceConfigBean configBean) {
        //没有配置时默认显示
        if (null == configBean) {
            return true;
        }
        int show = -1;
        if (configBean.isNewConfigBean()) {
            if (null != configBean.getDeviceConfigBeanNew() && null != configBean.getDeviceConfigBeanNew().getEq()) {
                show = configBean.getDeviceConfigBeanNew().getEq().getShow();
            }
        } else {
            if (null != configBean.getDeviceConfigBean() && null != configBean.getDeviceConfigBean().getEq()) {
                show = configBean.getDeviceConfigBean().getEq().getShow();
            }
        }
        return show == 1;
    }

    public void setSdCardIsOnline(boolean online) {
        sdCardIsOnline = online;
    }

    /**
     * Case-only and earbuds-only are tested first; any other state maps to the combined status.
     */
    public ConnectedEarbudsDialog.DeviceStatus getDeviceStatus() {
        D12Device d12Device = getD12Device();
        if (d12Device.onlyStorehouse()) {
            return ConnectedEarbudsDialog.DeviceStatus.STATUS_ONLY_CHARGING;
        } else if (d12Device.onlyHeadset()) {
            return ConnectedEarbudsDialog.DeviceStatus.STATUS_ONLY_EARBUDS;
        } else {
            return ConnectedEarbudsDialog.DeviceStatus.STATUS_CHARGING_EARBUDS;
        }
    }

    /**
     * 获取对象使用，mD12Device为空时重新从管理器获取，避免空指针
     */
    public D12Device getD12Device() {
        // Reloads from the manager when the cached reference is null, so callers of this method
        // avoid the null that direct field use would hit.
        if (null == mD12Device) {
            mD12Device = mD12Manager.getD12Device();
        }
        return mD12Device;
    }

    public BluetoothDevice getUsingDevice(){
        return mRCSPController.getUsingDevice();
    }

    /**
     * D12协议回调
     */
    private final OnWatchCallback mOnWatchCallback = new OnWatchCallback() {
        // Real-time case battery from the watch protocol. It is merged into the shared response
        // the same way as in requestDevicePower, but with postValue, so it works from any thread.
        @Override
        public void onDevicePower(BluetoothDevice device, BatteryInfo powerInfo) {
            super.onDevicePower(device, powerInfo);
            storehouseBattery = powerInfo.getBattery();
            D12Manager.getInstance().setChargingBattery(storehouseBattery);
            KLog.d(TAG, "仓-实时电量 -> " + storehouseBattery);
            ADVInfoResponse data = dataNotificationMLD.getValue();
            data = null == data ? new ADVInfoResponse() : data;
            data.setChargingBinQuantity(storehouseBattery);
            dataNotificationMLD.postValue(data);
        }
    };

    /**
     * 耳机协议回调
     */
    private final BTRcspEventCallback mBTRcspEventCallback = new BTRcspEventCallback() {

        // Uses setValue, so this event must be delivered on the main thread.
        @Override
        public void onBondStatus(BluetoothDevice device, int status) {
            mBoundDataMLD.setValue(new DeviceConnectionData(device, status));
        }

        // After the name refresh and post, only the half that became the in-use device is synced,
        // 100 ms later. Any other device gets no sync.
        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {
            super.onSwitchConnectedDevice(device);
            getName();
            switchConnectedDeviceMLD.postValue(device);
            if (BluetoothUtil.deviceEquals(device, mD12Device.getStorehouseDevice())) {
                postDelayedToSyncStorehouse(100L);
            } else if (BluetoothUtil.deviceEquals(device, mD12Device.getHeadsetEdrDevice())) {
                postDelayedToSyncEarbuds(100L);
            }
        }

        // mD12Device is refreshed from the manager first, so findDeviceType and the connection
        // checks below use current state.
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            super.onConnection(device, status);
            mD12Device = mD12Manager.getD12Device();
            switch (status) {
                //断开或连接失败
                case 0:
                case 2:
                    // The device type decides the branch. Per the inner comments, 0 is the case
                    // and 1 or 2 are the earbuds; anything else posts CONNECT_FAIL.
                    int deviceType = mD12Device.findDeviceType(device);
                    getName();
                    KLog.e("连接设备", "断开连接-" + deviceType);
                    // Without the device or the manager's target, it cannot decide between closing
                    // the page and reconnecting, so it reports a plain failure.
                    if (device == null || mD12Manager.getTargetDevice() == null) {
                        deviceDisconnectMLD.postValue(CONNECT_FAIL);
                        break;
                    }
                    switch (deviceType) {
                        //充电仓
                        case 0:
                            storehouseDevice = null;
                            // The page closes only when the dropped case is the target and the
                            // earbuds are not connected. Otherwise the case address is scanned
                            // for. For example, if the case drops while the earbuds stay
                            // connected, it posts D12_STOREHOUSE_DISCONNECT and starts a scan for
                            // the case address.
                            if (device.getAddress().equals(mD12Manager.getTargetDevice().getAddress()) && !mD12Device.isHeadsetConnected()) {
                                deviceDisconnectMLD.postValue(CLOSE_THE_D12_PAGE);
                                //D12机制下，如果没有充电仓也没有耳机，就不再回连
                                TimingRollbackManager.getInstance().release();
                            } else {
                                deviceDisconnectMLD.postValue(D12_STOREHOUSE_DISCONNECT);
                                TimingRollbackManager.getInstance().addScanMac(device.getAddress());
                                TimingRollbackManager.getInstance().startScan(getApplication());
                            }
                            break;
                        //耳机
                        case 1:
                        case 2:
                            earbudsDevice = null;
                            if (device.getAddress().equals(mD12Manager.getTargetDevice().getAddress()) && !mD12Device.isStorehouseConnected()) {
                                deviceDisconnectMLD.postValue(CLOSE_THE_D12_PAGE);
                                //D12机制下，如果没有充电仓也没有耳机，就不再回连
                                TimingRollbackManager.getInstance().release();
                            } else {
                                deviceDisconnectMLD.postValue(D12_EARBUDS_DISCONNECT);
                                // The refuse flag is one-shot. A set flag skips the scan for this
                                // drop and clears itself, so the next earbud drop scans again for
                                // the dropped, EDR and BLE addresses.
                                if (TimingRollbackManager.getInstance().isRefuseToConnectEarbuds()) {
                                    TimingRollbackManager.getInstance().refuseToConnectEarbuds(false);
                                } else {
                                    TimingRollbackManager.getInstance().addScanMac(device.getAddress());
                                    if (null != mD12Device.getHeadsetEdrDevice()) {
                                        TimingRollbackManager.getInstance().addScanMac(mD12Device.getHeadsetEdrDevice().getAddress());
                                    }
                                    if (null != mD12Device.getHeadsetBleDevice()) {
                                        TimingRollbackManager.getInstance().addScanMac(mD12Device.getHeadsetBleDevice().getAddress());
                                    }
                                    TimingRollbackManager.getInstance().startScan(getApplication());
                                }
                            }
                            break;
                        default:
                            deviceDisconnectMLD.postValue(CONNECT_FAIL);
                            break;
                    }
                    break;
                //连接成功或连接中
                case 1:
                case 3:
                    // A connected case gets the name, device and CONNECT_OK posted, then a case
                    // sync that chains into the earbud sync. A connected earbud EDR device only
                    // triggers a switch to it, and no sync is posted here.
                    if (status == 1) {
                        if (BluetoothUtil.deviceEquals(device, mD12Device.getStorehouseDevice())) {
                            getName();
                            d12DeviceMLD.postValue(mD12Device);
                            deviceDisconnectMLD.postValue(CONNECT_OK);
                            postDelayedToSyncStorehouse(100L);
                        } else if (BluetoothUtil.deviceEquals(device, mD12Device.getHeadsetEdrDevice())) {
                            switchToHeadsetEdrDevice(50L);
                        }
                    } else if (status == 3) {
                        // Status 3 only reports that a connection is in progress.
                        deviceDisconnectMLD.postValue(CONNECT_CONNECTING);
                    }
                    break;
            }
        }

        // Updates both earbud levels and the broadcast timestamp, then merges them with the case
        // level and the device name into the shared response. It does not reschedule the periodic
        // ADV refresh.
        @Override
        public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg devBroadcastMsg) {
            super.onDeviceBroadcast(device, devBroadcastMsg);
            refreshBatterTime = System.currentTimeMillis();
            earbudsBatteryLeft = devBroadcastMsg.getLeftDeviceQuantity();
            earbudsBatteryRight = devBroadcastMsg.getRightDeviceQuantity();
            mD12Device.getEarBatteryBean().setLeftBattery(earbudsBatteryLeft);
            mD12Device.getEarBatteryBean().setRightBattery(earbudsBatteryRight);
            KLog.d(TAG, "耳机-左耳电量[" + earbudsBatteryLeft + "], " +
                    ("耳机-右耳电量[" + earbudsBatteryRight + "], ") +
                    ("充电仓电量[" + storehouseBattery + "]"));
            ADVInfoResponse data = dataNotificationMLD.getValue();
            data = null == data ? new ADVInfoResponse() : data;
            data.setLeftDeviceQuantity(earbudsBatteryLeft);
            data.setRightDeviceQuantity(earbudsBatteryRight);
            data.setChargingBinQuantity(storehouseBattery);
            if (null != device) {
                data.setDeviceName(device.getName());
            }
            dataNotificationMLD.postValue(data);
        }

        // Only forwards to the superclass; no state changes here.
        @Override
        public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {
            super.onShowDialog(device, bleScanMessage);
        }
    };
}
