/*
 * Shared ViewModel for the no-device screen: it keeps the stored earbud history, reports each
 * record's connection state and drives reconnecting those devices. Stored devices arrive as
 * database-backed LiveData and become HistoryDevice entries whose state (0, 1 or 2) comes from
 * RCSPController's connected and connecting checks. A single reconnect attempt is tracked in
 * reconnectRecord: setReconnectHistory queues a timeout on the main-thread handler, and whichever
 * comes first, the connection event from the registered callback or the timeout, posts one success
 * or failure status and clears the record. reConnectDevice rebuilds the list of history addresses
 * minus unbound ones and posts true to callbackScanMDL; matchingHistoryDevice then compares scan
 * results with that list, posts false and connects after a short delay. loadResource separately
 * preloads product pictures for a scanned device.
 */
package com.ixnevo.earbuds.ui.earphone.home;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.utils.bluetooth.BluetoothHelper;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.ui.earphone.bean.EarphoneHistoryConnectStatus;
import com.ixnevo.earbuds.ui.earphone.bean.HistoryDevice;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.ABDevice;
import com.ixnevo.earbuds.ui.earphone.tool.BTRcspHelper;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.ixnevo.earbuds.ui.main.device.bean.ScanDevice;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.ixnevo.earbuds.utils.asynctask.ResourceAsyncTaskManager;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.jieli.bluetooth.bean.DeviceStatus;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.constant.BluetoothConstant;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.util.BluetoothUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 描述：无设备页面的共享ViewModel类
 */
public class NoneDeviceViewModel extends MyBaseViewModel {
    /**
     * Static, so every instance and any caller of the getter share one LiveData; nothing in this
     * class writes a value to it.
     */
    public static final MutableLiveData<Boolean> mHistoryboole = new MutableLiveData<>();


    public static MutableLiveData<Boolean> getmHistoryboole() {
        return mHistoryboole;
    }
    /**
     * RCSP控制类
     */
    private final RCSPController mRCSPController;
    /**
     * 历史记录列表——LiveData
     */
    public final LiveData<List<CommonDevice>> mHistoryRecordListMLD;
    /**
     * 获取历史记录状态——LiveData
     */
    public final MutableLiveData<EarphoneHistoryConnectStatus> mHistoryConnectStatusMLD = new MutableLiveData<>();
    /**
     * 是否扫描回连设备——LiveData
     */
    public final MutableLiveData<Boolean> callbackScanMDL = new MutableLiveData<>();
    /**
     * 设备连接数据状态——LiveData
     */
    public final MutableLiveData<DeviceConnectionData> mConnectionDataMLD;
    /**
     * LX设备连接信息——LiveData
     */
    public final MutableLiveData<ABDevice> lxConnectDevice;
    /**
     * 取消绑定设备 - 蓝牙地址——LiveData
     */
    public final MutableLiveData<List<String>> mUnBundleDeviceMLD;


    /**
     * 资源预加载的设备
     */
    private ScanDevice connectScanDevice;
    /**
     * 是否正在加载资源
     */
    private boolean isLoadResource;

    /**
     * Message code for the reconnect timeout; setReconnectHistory removes any queued copy before
     * sending, so at most one is pending.
     */
    private final int MSG_RECONNECT_HISTORY_TIMEOUT = 0x7f2;
    private final Handler mUIHandler;

    /**
     * 保存存储的设备列表Mac地址
     * 作用: 1.判读回连的设备是否是历史设备; 2.记录所有的历史设备信息
     */
    private List<String> commonDevicesMac;
    /**
     * Record of the attempt now in progress; null means no attempt is pending, which turns both
     * report methods into no-ops.
     */
    private HistoryDevice reconnectRecord;
    /**
     * Created with an initial capacity of 2 and only handed out by its getter; this class never
     * adds to it.
     */
    private final HashMap<String, HistoryDevice> reconnectRecordMap;

    public NoneDeviceViewModel(Application application, MyRepository model) {
        super(application, model);
        // Built on the main looper, so the timeout check below runs on the UI thread.
        mUIHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (MSG_RECONNECT_HISTORY_TIMEOUT == msg.what) {
                    // At timeout the real connection state is checked instead of assuming failure,
                    // so a device that connected without a matching event still reports success.
                    BluetoothDevice device = BluetoothUtil.getRemoteDevice(reconnectRecord.getDevice().getAddress());
                    if (isConnectedDevice(device)) {
                        callbackReconnectHistorySuccess();
                    } else {
                        callbackReconnectHistoryFailure();
                    }
                    reconnectRecord = null;
                }
                return true;
            }
        });

        mRCSPController = RCSPController.getInstance();
        // Registered for the whole life of the ViewModel; onCleared removes it so connection
        // events stop reaching this instance once it is cleared.
        mRCSPController.addBTRcspEventCallback(btEventCallback);

        reconnectRecordMap = new HashMap<>(2);

        // LiveData backed by the DAO; observers receive the stored device list and its later
        // changes.
        mHistoryRecordListMLD = DbHelper.getInstance().getCommonDeviceDao().getCommonDevices();

        mConnectionDataMLD = new MutableLiveData<>();
        // Both fields are the repository's own LiveData objects, so values set through the
        // repository reach observers of this ViewModel.
        lxConnectDevice = model.lxConnectDevice;
        mUnBundleDeviceMLD = model.unBundleDeviceMLD;

        D12Manager.getInstance().getHeadphonesWithScreenDevices();
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        mRCSPController.removeBTRcspEventCallback(btEventCallback);
    }

    /**
     * 获取历史记录列表 通过本地的数据库存储
     *
     * @param historyRecordList 本地的数据库存储的历史记录列表
     * @return 历史记录列表
     */
    public List<HistoryDevice> convertDeviceHistoryRecordByLocal(List<CommonDevice> historyRecordList) {
        // Null or empty input yields a new empty list rather than null.
        if (historyRecordList == null || historyRecordList.isEmpty())
            return new ArrayList<>();
        List<HistoryDevice> list = new ArrayList<>();
        HistoryDevice device;
        for (CommonDevice jlCommonDevice : historyRecordList) {
            device = new HistoryDevice(jlCommonDevice);
            // Only device types 2 and 5 get a live state; every other type is shown as 0
            // (disconnected). A type-5 device that is connected gets 2.
            if (!(jlCommonDevice.getDevType() == 2 || jlCommonDevice.getDevType() == 5)) {
                device.setState(0);
            } else {
                device.setState(getHistoryDeviceState(jlCommonDevice.getAddress()));
            }
            list.add(device);
        }
        return list;
    }

    /**
     * 获取广播信息
     *
     * @param mac mac
     * @return {@link ADVInfoResponse}
     */
    public ADVInfoResponse getAdvInfo(String mac) {
        // Null when the status manager has no entry for this address, or when its entry holds no
        // advertising info.
        DeviceStatus status = DeviceStatusManager.getInstance().getDeviceStatus(mac);
        return status == null ? null : status.getADVInfo();
    }

    /**
     * 是否是已连接上的设备(包含BLE 连接)
     *
     * @param device 设备
     * @return state
     */
    public boolean isConnectedDevice(BluetoothDevice device) {
        if (device == null) return false;
        boolean isConnected = mRCSPController.isDeviceConnected(device);
        // If the device is not connected under its own address, it is checked again under the
        // address the Bluetooth manager maps it to, so a device known by its other address still
        // counts as connected.
        if (!isConnected) {
            BluetoothDevice btDevice = com.jieli.bluetooth.utils.BluetoothUtil.getRemoteDevice(mRCSPController.getBluetoothManager().getMappedDeviceAddress(device.getAddress()));
            isConnected = mRCSPController.isDeviceConnected(btDevice);
        }
        return isConnected;
    }

    /**
     * 是否是已连接上的设备(包含BLE 连接)
     *
     * @return 结果
     */
    public boolean isConnectingDevice() {
        // Despite its name, this overload reports whether any device is connected, not whether one
        // is connecting.
        return mRCSPController.isDeviceConnected();
    }

    /**
     * 是否是正在连接的设备
     *
     * @param address 设备的蓝牙地址
     * @return 结果
     */
    public boolean isConnectingDevice(String address) {
        // False for a malformed address or when nothing is connecting; otherwise it is an exact
        // string match, so letter case must agree.
        if (!BluetoothAdapter.checkBluetoothAddress(address)
                || mRCSPController.getBtOperation().getConnectingDevice() == null) {
            return false;
        }
        return address.equals(mRCSPController.getBtOperation().getConnectingDevice().getAddress());
    }

    /**
     * 获取历史设备的连接状态
     *
     * @param address 设备的蓝牙地址
     * @return 状态
     */
    public int getHistoryDeviceState(String address) {
        // Connected is checked before connecting, so a device that passes both checks reports 2.
        int connectState = 0; // 断开
        BluetoothDevice device = com.jieli.bluetooth.utils.BluetoothUtil.getRemoteDevice(address);
        if (device == null) return connectState;
        if (isConnectedDevice(device)) {
            connectState = 2; // 已经连接
        } else if (isConnectingDevice(device.getAddress())) {
            connectState = 1; // 正在连接中
        }
        return connectState;
    }

    // --------------------------------  重连处理  -----------------------------------  Start

    /**
     * 设置需要回连的设备
     *
     * @param record 历史记录
     */
    public void setReconnectHistory(HistoryDevice record) {
        reconnectRecord = record;
        // The outcome is reported by the connection event, or by the timeout when none comes;
        // a new record replaces any timeout still queued for an earlier one.
        mUIHandler.removeMessages(MSG_RECONNECT_HISTORY_TIMEOUT);
        mUIHandler.sendEmptyMessageDelayed(MSG_RECONNECT_HISTORY_TIMEOUT, BluetoothConstant.CONNECT_BLE_OR_SPP_TIMEOUT);
    }

    /**
     * 获取回连的历史记录
     *
     * @return 历史记录
     */
    public HistoryDevice getReconnectRecord() {
        return reconnectRecord;
    }

    /**
     * 重连历史记录设备
     *
     * @param device 历史记录设备
     */
    public void reconnectHistory(HistoryDevice device) {
        if (device == null) return;
        // Three connect calls go to the same device: the controller's connectDevice, then the SPP
        // connect and the profile-based connect, whose return values are only logged, in that
        // order.
        mRCSPController.connectDevice(BluetoothUtil.getRemoteDevice(device.getDevice().getAddress()));
        KLog.d("reconnectHistory", "ret:" + RCSPController.getInstance().getBtOperation().connectSPPDevice(BluetoothUtil.getRemoteDevice(device.getDevice().getAddress()))
                + ",start:" + RCSPController.getInstance().getBtOperation().startConnectByBreProfiles(BluetoothUtil.getRemoteDevice(device.getDevice().getAddress())));
    }

    /**
     * 通过蓝牙地址重连历史设备
     *
     * @param address 设备的蓝牙地址
     */
    public void reconnectHistory(String address) {
        if (address == null) return;
        BluetoothDevice device = BluetoothUtil.getRemoteDevice(address);
        // The D12 headset entry is initialised with this address and device before any connect
        // call is made.
        D12Manager.getInstance().getD12Device().initHeadset("00:00:00:00:00:00", null, address, device);
        mRCSPController.connectDevice(device);
        RCSPController.getInstance().getBtOperation().connectSPPDevice(device);
        RCSPController.getInstance().getBtOperation().startConnectByBreProfiles(BluetoothUtil.getRemoteDevice(address));
    }

    /**
     * 获取重连历史记录列表
     *
     * @return 历史记录列表
     */
    public HashMap<String, HistoryDevice> getReconnectRecordMap() {
        return reconnectRecordMap;
    }

    /**
     * 重连历史设备
     *
     * @param isForeground 是否执行重连
     * @param historyRecordList 历史记录列表
     * @param unBundleDevice 解绑设备的蓝牙地址列表
     */
    public void reConnectDevice(boolean isForeground, List<CommonDevice> historyRecordList, List<String> unBundleDevice) {
        // With no history, any unbound addresses given are cached in BluetoothHelper's unbound
        // set; in every case this branch returns without starting a reconnect.
        if (historyRecordList == null) {
            if (unBundleDevice != null && unBundleDevice.size() > 0) {
                for (int i = 0; i < unBundleDevice.size(); i++) {
                    String unBundle = unBundleDevice.get(i);
                    KLog.w("回连设备", "解绑设备-结束重连事件-" + unBundle);
                    BluetoothHelper.getInstance().cacheUnBundleDeviceSet(unBundle);
                }
                return;
            }
            KLog.w("回连设备", "没有历史设备-结束重连事件");
            return;
        }

        // Cancels a scan start queued by an earlier call so two calls in a row do not both post
        // true.
        HandlerHelper.removeCallbacks(delayedReconnectRunnable);

        // 初始化历史设备记录
        if (commonDevicesMac == null) {
            commonDevicesMac = new ArrayList<>();
        }
        // Rebuilt on each call; List.remove drops only the first occurrence of each unbound
        // address.
        commonDevicesMac.clear();
        for (CommonDevice device : historyRecordList) {
            commonDevicesMac.add(device.getAddress());
        }
        if (BluetoothHelper.getInstance().getUnBundleDeviceMac() != null) {
            for (String unBundle : BluetoothHelper.getInstance().getUnBundleDeviceMac()) {
                commonDevicesMac.remove(unBundle);
            }
        }
        KLog.d("回连设备", "移除Runnable" + commonDevicesMac.size());
        // When not in the foreground only the address list is refreshed, and matchingHistoryDevice
        // still uses it for scan results.
        if (isForeground) {
            if (RCSPController.getInstance().isDeviceConnected()) {
                KLog.w("回连设备", "已连接上设备-结束重连事件");
                callbackScanMDL.postValue(false);
            } else if (RCSPController.getInstance().isConnecting()) {
                KLog.d("回连设备", "正在连接设备-延时再执行重连");
                // Retries every 3000 ms while a connection is in progress; passing null for
                // unbound devices is harmless because the history list is non-null here.
                HandlerHelper.postDelayed(() -> reConnectDevice(true, historyRecordList, null), 3000);
            } else {
                KLog.d("回连设备", "未连接设备-开始重连事件");
                // Posted through the named runnable rather than a lambda so that the
                // removeCallbacks call above can cancel it.
                HandlerHelper.postDelayed(delayedReconnectRunnable, 50);
            }
        }
    }
    private final Runnable delayedReconnectRunnable = () -> callbackScanMDL.postValue(true);

    /**
     * 通知回连历史设备失败
     */
    private void callbackReconnectHistoryFailure() {
        // Generic failure with code 10, used both for a failed connection event and for the
        // timeout.
        callbackReconnectHistoryFailure(10, "connect device failed.");
    }

    /**
     * 通知回连历史设备失败
     *
     * @param code 错误码
     * @param message 错误信息
     */
    private void callbackReconnectHistoryFailure(int code, String message) {
        // Clearing the record afterwards means each attempt yields one status; later reports find
        // null and return. Status 0 marks failure.
        if (reconnectRecord == null) return;
        EarphoneHistoryConnectStatus status = new EarphoneHistoryConnectStatus();
        status.setConnectStatus(0);
        status.setRecord(reconnectRecord);
        status.setCode(code);
        status.setMessage(message);
        mHistoryConnectStatusMLD.postValue(status);
        reconnectRecord = null;
    }

    /**
     * 通知回连历史设备成功
     */
    private void callbackReconnectHistorySuccess() {
        if (reconnectRecord == null) return;
        EarphoneHistoryConnectStatus status = new EarphoneHistoryConnectStatus();
        // Status 1 marks success; no code or message is set.
        status.setConnectStatus(1);
        status.setRecord(reconnectRecord);
        mHistoryConnectStatusMLD.postValue(status);
        reconnectRecord = null;
    }

    /**
     * 是否正在连接中
     *
     * @return {@code true} yes, {@code false} no
     */
    public boolean isConnecting() {
        return RCSPController.getInstance().isConnecting();
    }

    /**
     * 回连设备
     *
     * @param context 上下文
     * @param device 蓝牙设备
     * @param bleMessage ble扫描信息
     */
    public void matchingHistoryDevice(Context context, BluetoothDevice device, BleScanMessage bleMessage) {
        KLog.i("回连设备", "正在连接设备-扫描到的设备 - pid-vid : " + bleMessage.getPid() + "-" +
                bleMessage.getUid() + ", name-" + device.getName() + ", ble-" + device.getAddress() + ", edr-" + bleMessage.getEdrAddr());
        // The list is null until reConnectDevice has run with a history list, so scan results
        // before that are ignored.
        if (commonDevicesMac == null) return;
        String address;
        // Device type 5 is matched by the scanned device's own BLE address; every other type by
        // the EDR address carried in the scan message.
        if (bleMessage.getDeviceType() == 5) {
            KLog.w("回连设备", "正在连接设备-带屏仓-仓设备");
            address = device.getAddress();
        } else {
            address = bleMessage.getEdrAddr();
        }
        if (commonDevicesMac.contains(address)) {
            KLog.w("回连设备", "正在连接设备-执行重连的设备 - pid-vid : " + bleMessage.getPid() + "-" +
                    bleMessage.getUid() + ", name-" + device.getName() + ", ble-" + device.getAddress() + ", edr-" + bleMessage.getEdrAddr());

            // Scanning is stopped before the delayed connect so the same device is not matched
            // again while connecting.
            callbackScanMDL.postValue(false); // 停止扫描设备

            // 延迟执行连接操作
            HandlerHelper.postDelayed(() -> {
                KLog.w("回连设备", "正在连接设备-执行重连");
                // Sets one of two D12Manager flags from the message's PID and UID before
                // connecting, choosing by BTRcspHelper.isHNSSE; the connect itself runs 300 ms
                // after the match.
                boolean isHNSSE = BTRcspHelper.isHNSSE(bleMessage);
                if (isHNSSE) {
                    D12Manager.getInstance().isHNSSEDevice(true, bleMessage.getPid(), bleMessage.getUid());
                } else {
                    D12Manager.getInstance().isHeadphonesWithScreenDevice(true, bleMessage.getPid(), bleMessage.getUid());
                }
                BTRcspHelper.connectDeviceByMessage(mRCSPController, context, device, bleMessage);
            }, 300);
        }
    }

    /**
     * 回调事件
     */
    private final BTRcspEventCallback btEventCallback = new BTRcspEventCallback() {
        @Override
        public void onSwitchConnectedDevice(BluetoothDevice bluetoothDevice) {
            // 无处理
        }

        @Override
        public void onBondStatus(BluetoothDevice device, int status) {
            // 无处理
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // 处理重连记录设备发起的连接回调
            if (mUIHandler.hasMessages(MSG_RECONNECT_HISTORY_TIMEOUT) && reconnectRecord != null) {
                if (BluetoothUtil.deviceEquals(BluetoothUtil.getRemoteDevice(reconnectRecord.getDevice().getAddress()), device)) {
                    if (status == 1) {
                        callbackReconnectHistorySuccess();
                        mUIHandler.removeMessages(MSG_RECONNECT_HISTORY_TIMEOUT);
                    } else if (status == 0) {
                        callbackReconnectHistoryFailure();
                        mUIHandler.removeMessages(MSG_RECONNECT_HISTORY_TIMEOUT);
                    }
                }
            }
            // Uses setValue, which LiveData allows only on the main thread, so this callback is
            // expected to arrive there; every event is published, whether or not it matched a
            // reconnect record.
            mConnectionDataMLD.setValue(new DeviceConnectionData(device, status));
        }
    };
    /**
     * 设备资源预加载
     *
     * @param context 上下文
     * @param scanDevice 扫描到的设备
     * @param listener 监听器
     */
    public void loadResource(Context context, ScanDevice scanDevice, ResourceAsyncTaskManager.ResourceAsyncTaskListener listener) {
        // Stored before the manufacturer check, so getConnectScanDevice returns this device
        // whatever the outcome.
        connectScanDevice = scanDevice;
        // Only manufacturer 1 preloads resources. Manufacturer 2 clears the loading flag and
        // finishes at once. Any other value keeps the device but leaves the flag unchanged.
        if (scanDevice.getManufacturers() == 1) {
            String mac = scanDevice.getDevice().getAddress();
            int PID = scanDevice.getBleScanMessage().getPid();
            int VID = scanDevice.getBleScanMessage().getUid();
            // With a network the loading flag is set, then the product picture is fetched; on
            // success the result, PID, VID and address go to ResourceAsyncTaskManager, which
            // reports to the listener, and on failure the flag is cleared and the listener is told
            // the load failed.
            if (NetworkUtil.isNetworkAvailable(context)) {
                setLoadResource(true);
                KLog.d("资源加载", "执行资源预加载的设备 mac[" + mac + "], PID-VID[" + PID + "-" + VID + "].");
                ProductPicHelper.getInstance().getProductPic(mac, PID, VID, new ProductPicHelper.HttpCallback<DevicePicBean>() {
                    @Override
                    public void onSuccess(DevicePicBean result) {
                        ResourceAsyncTaskManager.getInstance().startLoadResource(result, listener, PID, VID, mac);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        KLog.e("资源加载", "获取图片异常 code: " + code + ", message: " + message);
                        setLoadResource(false);
                        listener.onFailed();
                    }
                });
            } else {
                // With no network a toast is shown and the listener is told the load failed.
                ToastUtils.showShort(context.getString(R.string.first_connection_network_error));
                listener.onFailed();
            }
        } else if (scanDevice.getManufacturers() == 2) {
            setLoadResource(false);
            listener.onFinish();
        }
    }

    public ScanDevice getConnectScanDevice() {
        return connectScanDevice;
    }

    /**
     * Set by loadResource and by outside callers; read back through isLoadResource.
     */
    public void setLoadResource(boolean loadResource) {
        isLoadResource = loadResource;
    }

    public boolean isLoadResource() {
        return isLoadResource;
    }
    // --------------------------------  重连处理  -----------------------------------  End
}
