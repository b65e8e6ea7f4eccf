/*
 * Backs the earphone history screen: reconnecting a saved device record, removing records through
 * the RCSP controller, and a short on-screen countdown. reconnectHistory picks a connect path from
 * the record's pid/vid and device type. Progress goes out as status objects on
 * mHistoryConnectStatusMLD: 3 for an attempt, 1 for connected, 2 for failed. The constructor and
 * btEventCallback share reconnectStatus, and the callback only updates it for events whose device
 * matches that record's address. The constructor registers receivers and a callback that only
 * release() removes.
 */
package com.ixnevo.earbuds.ui.earphone.history;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.presenter.UnBundlePresenter;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.ui.earphone.bean.EarphoneHistoryConnectStatus;
import com.ixnevo.earbuds.ui.earphone.bean.HistoryDevice;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.models.ABEarbuds;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.DeviceRepository;
import com.ixnevo.earbuds.ui.earphone.tool.BTRcspHelper;
import com.ixnevo.earbuds.ui.login.SingleLiveEvent;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.ixnevo.earbuds.ui.main.device.d12.D12Device;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.UnFlowLiveData;
import com.ixnevo.earbuds.utils.asynctask.AsyncTaskManager;
import com.ixnevo.earbuds.utils.asynctask.BluetoothLogSyncTask;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.IActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth_connect.util.BluetoothUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.goldze.mvvmhabit.utils.KLog;

public class EarphoneHistoryRecordViewModel extends MyBaseViewModel {
    public final DeviceRepository deviceRepository;
    private final RCSPController mRCSPController;
    private final D12Manager mD12Manager;
    /**
     * Read once in the constructor, so allConnected and the other delegating queries use this
     * snapshot rather than asking mD12Manager again on each call.
     */
    private volatile D12Device mD12Device;

    HistoryDevice historyDeviceDev;
    /**
     * One object is reused across attempts and changed in place. Each post therefore hands
     * observers the same instance with its latest fields. Only the Bluetooth-off branch replaces
     * it.
     */
    private EarphoneHistoryConnectStatus reconnectStatus;
    public final MutableLiveData<EarphoneHistoryConnectStatus> mHistoryConnectStatusMLD = new MutableLiveData<>();
    /**
     * The repository's own event object, so results posted here reach anyone observing the
     * repository field as well.
     */
    public final SingleLiveEvent<Boolean> mRemoveResultMLD;
    public final MutableLiveData<BluetoothDevice> mRemoveDisconnetMLD = new MutableLiveData<>();
    public final MutableLiveData<Integer> mCountDownMLD = new MutableLiveData<>();

    private volatile Timer mTimer;
    /**
     * Set on the caller's thread before scheduling, then decremented only inside the TimerTask on
     * the Timer's thread.
     */
    private int countDown;
    /**
     * Makes startCountDown ignore calls while a countdown is active. It is cleared only when the
     * task reaches zero.
     */
    private volatile boolean isTimerRunning;

    // 取消配对后的未连接记录
    public final SingleLiveEvent<List<String>> mUnBundleDeviceMLD;

    /**
     * Registration here must be undone by release(). Without it, the broadcast receivers and
     * btEventCallback stay registered after the screen is gone.
     */
    public EarphoneHistoryRecordViewModel(Application application, MyRepository model) {
        super(application, model);
        mRCSPController = RCSPController.getInstance();
        mD12Manager = D12Manager.getInstance();
        deviceRepository = Injection.provideDeviceRepository();
        mRemoveResultMLD = model.removeResultMLD;
        mUnBundleDeviceMLD = model.unBundleDeviceMLD;

        deviceRepository.registerBroadcastReceivers();
        mRCSPController.addBTRcspEventCallback(btEventCallback);

        mD12Device = mD12Manager.getD12Device();

        reconnectStatus = new EarphoneHistoryConnectStatus();
    }

    public boolean allConnected() {
        return mD12Device.allConnected();
    }

    public boolean isStorehouseConnected() {
        return mD12Device.isStorehouseConnected();
    }

    public boolean isHeadsetConnected() {
        return mD12Device.isHeadsetConnected();
    }

    /**
     * Shown when the headset is connected, or when the selected record has device type 2. For
     * example, a disconnected headset with a type-5 record gives false, and no record gives false
     * unless connected.
     */
    public boolean isHeadsetShow(){
        if(!isHeadsetConnected() && (historyDeviceDev ==null || historyDeviceDev.getDevice().getDevType() != 2)){
            return false;
        }
        return true;
    }

    /**
     * Shown when the storehouse is connected, or when the record's device type is 5 or 0. A type-2
     * record with nothing connected gives false.
     */
    public boolean isStorehouseShow(){
        if(!isStorehouseConnected() && (historyDeviceDev ==null || (historyDeviceDev.getDevice().getDevType() != 5 && historyDeviceDev.getDevice().getDevType() != 0))){
            return false;
        }
        return true;
    }

    public BluetoothDevice getStorehouseDevice() {
        return mD12Device.getStorehouseDevice();
    }

    public BluetoothDevice getHeadsetEdrDevice() {
        return mD12Device.getHeadsetEdrDevice();
    }

    public String getAnotherAddress() {
        return mD12Device.getAnotherAddress();
    }

    public void setHistory(HistoryDevice deviceRecord){
        historyDeviceDev = deviceRecord;
    }

    /**
     * Defaults to true when no record or no device is set. Only a record whose device D12Manager
     * rejects yields false.
     */
    public boolean isHeadphonesWithScreen(){
        if(historyDeviceDev == null || historyDeviceDev.getDevice() == null || D12Manager.getInstance().isHeadphonesWithScreenDevice(false,historyDeviceDev.getDevice())){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Trace: countDown starts at 6. The first run at delay 0 posts 5, then 4, 3, 2, 1 and 0 one
     * second apart. The run at about six seconds sees 0, cancels both task and timer, and clears
     * the flag.
     */
    public void startCountDown() {
        if (isTimerRunning) return;
        if (mTimer == null) {
            mTimer = new Timer();
        }
        countDown = 6;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (countDown == 0) {
                    cancel();
                    mTimer.cancel();
                    // 已取消的Timer不能再次调度，下次倒计时重新创建
                    mTimer = null;
                    isTimerRunning = false;
                } else {
                    mCountDownMLD.postValue(--countDown);
                }
            }
        };
        mTimer.schedule(timerTask, 0, 1000);
        isTimerRunning = true;
    }

    /**
     * Posts status 3 with the record before checking the adapter, so observers see the attempt
     * even if it fails at once. With Bluetooth off a new status object is delivered as 2 after it, and
     * no connection, log-sync or unbundle step runs.
     */
    public void reconnectHistory(HistoryDevice record) {
        // A null record returns without posting any status.
        if (null == record) return;

        // Mutates the shared object, so any status still pending delivery will also read 3.
        reconnectStatus.setConnectStatus(3);
        reconnectStatus.setRecord(record);
        mHistoryConnectStatusMLD.postValue(reconnectStatus);
        if (BluetoothUtil.isBluetoothEnable()) {
            record.setState(HistoryDevice.STATE_CONNECTING);

            KLog.e("reconnectHistory", record.getDevice().getPid() + "||" + record.getDevice().getVid());
            // Published on the bus as "pid-vid", for example pid 12 and vid 34 gives "12-34".
            LiveDataBus.get("connectDeviceByMessage").post(record.getDevice().getPid() + "-" + record.getDevice().getVid());

            // 重新配对连接 或 点击历史记录连接-移出未连接列表
            UnBundlePresenter.getInstance().removeUnBundleDevice(record.getDevice().getAddress());

            // Log sync is queued before the connect path is chosen, so it runs for every branch
            // while Bluetooth is on.
            AsyncTaskManager.getInstance().addTask(new BluetoothLogSyncTask(AsyncTaskManager.getInstance(), BluetoothUtil.getRemoteDevice(record.getDevice().getAddress()), record.getDevice().getPid(), record.getDevice().getVid()));

            // Routing order: screen headphones, then the HNSSE family, then device type 2 through
            // the Jieli helper. Anything else is bonded as an ABEarbuds.
            if (D12Manager.getInstance().isHeadphonesWithScreenDevice(true, record.getDevice().getPid(), record.getDevice().getVid())) {
                D12Manager.getInstance().connectRemoteDevice(record.getDevice().getDevType(), record.getDevice().getAddress());

                // After 3 seconds a second connect goes out with type 1 to the address CacheUtil
                // maps from the record. That mapped address is also taken off the unbundled list.
                HandlerHelper.postDelayed(() -> {
                    if (record == null || record.getDevice() == null) return;
                    String mac = CacheUtil.getDbMac(record.getDevice().getAddress());
                    UnBundlePresenter.getInstance().removeUnBundleDevice(mac);  // 若连接耳机就删除未连接配对的记录
                    D12Manager.getInstance().connectRemoteDevice(1, mac);
                }, 3000);
            } else if (D12Manager.getInstance().isHNSSEDevice(true, record.getDevice().getPid(), record.getDevice().getVid())) {
                D12Manager.getInstance().connectHESSEDevice(record.getDevice().getDevType(), record.getDevice().getAddress());
            } else {
                if (record.getDevice().getDevType() == 2) {

                    BTRcspHelper.reconnectJLHistory(record);
                } else {
                    // 其他耳机通过绑定进行连接
                    ABEarbuds abearbuds = new ABEarbuds(record.getDevice().getAddress(),
                            record.getDevice().getPid(),record.getDevice().getVid());
                    getDeviceRepository().bondDevice(abearbuds);
                }
            }
        } else {
            // A fresh object is used so the status-3 value still pending from postValue is not
            // turned into 2 before it is dispatched. Later callback updates then apply to this
            // failed object.
            final EarphoneHistoryConnectStatus failedStatus = new EarphoneHistoryConnectStatus();
            failedStatus.setConnectStatus(2);
            failedStatus.setRecord(record);
            reconnectStatus = failedStatus;
            new Handler(Looper.getMainLooper()).post(() -> mHistoryConnectStatusMLD.setValue(failedStatus));
        }
    }

    /**
     * Takes a bare address. It sets it as the headset on the D12 device and asks RCSP to connect.
     * The Log.d argument itself calls connectSPPDevice and startConnectByBreProfiles, so removing
     * that log line also removes those two calls.
     */
    public void reconnectHistory(String record) {
        if (null == record) return;

        BluetoothDevice mBluetoothDevice = BluetoothUtil.getRemoteDevice(record);
        D12Manager.getInstance().getD12Device().initHeadset("00:00:00:00:00:00",null,record,mBluetoothDevice);

        mRCSPController.connectDevice(mBluetoothDevice);
        Log.d("reconnectHistory","ret:" + RCSPController.getInstance().getBtOperation().connectSPPDevice(BluetoothUtil.getRemoteDevice(record))+",start:"+RCSPController.getInstance().getBtOperation().startConnectByBreProfiles(BluetoothUtil.getRemoteDevice(record)));
    }

    // *********************** 连接控制管理 ***********************

    /**
     * 获取重连的蓝牙设备
     */
    private BluetoothDevice getReconnectDevice() {
        BluetoothDevice device;
        // Yields null unless the current record has a device with a non-empty address. Events are
        // then compared against null.
        if (reconnectStatus != null && reconnectStatus.getRecord() != null && reconnectStatus.getRecord().getDevice() != null && !TextUtils.isEmpty(reconnectStatus.getRecord().getDevice().getAddress())) {
            device = RCSPController.getInstance().getBtOperation().getRemoteDevice(reconnectStatus.getRecord().getDevice().getAddress());
        } else {
            device = null;
        }
        return device;
    }

    /**
     * 判断设备是否是当前重连设备
     */
    private boolean isReconnectDevice(BluetoothDevice device) {
        // Filters connection events so only the device of the current reconnect attempt changes
        // reconnectStatus.
        return BluetoothUtil.deviceEquals(device, getReconnectDevice());
    }

    /**
     * 删除历史设备记录
     */
    public void removeHistoryBtDevice(HistoryBluetoothDevice btDevice) {
        if (btDevice != null) {
            KLog.d("连接设备", "删除设备- " + btDevice.getAddress());
        }
        // The outcome reaches observers as true or false on mRemoveResultMLD.
        mRCSPController.removeHistoryBtDevice(btDevice, new IActionCallback<HistoryBluetoothDevice>() {
            @Override
            public void onSuccess(HistoryBluetoothDevice message) {
                mRemoveResultMLD.postValue(true);
            }

            @Override
            public void onError(BaseError error) {
                mRemoveResultMLD.postValue(false);
            }
        });
    }

    public void removeHistoryBtDeviceBT(HistoryBluetoothDevice btDevice) {
        if (btDevice != null) {
            KLog.e("连接设备", "断开设备 - " + btDevice.getAddress());
        }
        // Same removal as removeHistoryBtDevice, but both outcomes are dropped, so no observer
        // learns the result.
        mRCSPController.removeHistoryBtDevice(btDevice, new IActionCallback<HistoryBluetoothDevice>() {
            @Override
            public void onSuccess(HistoryBluetoothDevice message) {
            }

            @Override
            public void onError(BaseError error) {
            }
        });
    }

    /**
     * 断开设备
     */
    public void disconnectDevice(BluetoothDevice device) {
        // The null check covers only the log; the device is passed to the controller either way.
        if (device != null) {
            KLog.e("连接设备", "断开设备 - " + device.getAddress());
        }
        mRCSPController.disconnectDevice(device);
    }

    // 蓝牙状态监听回调
    private final BTRcspEventCallback btEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {

            // Connection code 1 becomes status 1 and code 0 becomes status 2. Code 3 is received
            // but changes nothing.
            if (status == 1) {
                if (isReconnectDevice(device)) {
                    reconnectStatus.setConnectStatus(1);
                    mHistoryConnectStatusMLD.postValue(reconnectStatus);
                }
            } else if (status == 3) {

            } else if (status == 0) {
                // Every disconnect is posted, even for devices other than the one being
                // reconnected.
                mRemoveDisconnetMLD.postValue(device);
                if (isReconnectDevice(device)) {
                    reconnectStatus.setConnectStatus(2);
                    mHistoryConnectStatusMLD.postValue(reconnectStatus);
                }
            }
        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {

        }

        @Override
        public void onBondStatus(BluetoothDevice device, int state) {

        }
    };

    /**
     * Undoes the two registrations made in the constructor. It does not stop a running countdown
     * timer.
     */
    public void release() {
        deviceRepository.unregisterBroadcastReceivers();
        mRCSPController.removeBTRcspEventCallback(btEventCallback);
    }

    public final DeviceRepository getDeviceRepository() {
        return this.deviceRepository;
    }

    public UnFlowLiveData<DeviceConnectionData> getDeviceConnectionState() {
        return deviceRepository.getDeviceConnectionState();
    }

    /**
     * Checks the device first, then the address the RCSP Bluetooth manager maps it to. So a device
     * whose mapped partner is connected also counts as connected.
     */
    public boolean isConnectedDevice(BluetoothDevice device) {
        if (device == null)
            return false;
        boolean connected = mRCSPController.isDeviceConnected(device);
        if (!connected) {   //不是已链接的设备，判断是否是已关联设备
            String address = mRCSPController.getBluetoothManager().getMappedDeviceAddress(device.getAddress());
            BluetoothDevice remoteDevice = com.jieli.bluetooth.utils.BluetoothUtil.getRemoteDevice(address);
            connected = mRCSPController.isDeviceConnected(remoteDevice);
        }
        return connected;
    }

    public DeviceInfo getDeviceInfo(BluetoothDevice device) {
        return mRCSPController.getDeviceInfo(device);
    }
}
