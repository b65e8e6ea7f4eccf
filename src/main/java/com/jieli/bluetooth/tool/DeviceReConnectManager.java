/*
 * Automatically reconnects to remembered Bluetooth devices, driven by connection, discovery and
 * adapter events from an IBluetoothOperation. While a run is active, a Timer fires ReConnectTask
 * every 18 seconds; each tick picks a target and either connects it directly or starts a scan
 * whose results arrive in onDiscovery. A delayed main-looper Handler message enforces the overall
 * timeout, and its presence is also what isDeviceReconnecting reports. Records passed to
 * reconnectHistoryRecord wait in pendingDevices, with per-address listeners, until a connection
 * result, a timeout or a failed attempt removes them. A matching discovery pauses the timer and
 * saves the remaining time, so resuming restarts with only that time left.
 */
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.interfaces.OnReconnectHistoryRecordListener;
import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth.utils.JL_Log;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 设备重连管理器
 */
@Deprecated
public class DeviceReConnectManager {
    private static final String LOG_TAG = DeviceReConnectManager.class.getSimpleName();

    private static volatile DeviceReConnectManager instance = null;

    /**
     * Current reconnect target, written from the timer thread, the main thread and callback
     * threads; reads go through getReconnectDevice, which hands out cloneObject() results rather
     * than the stored instance.
     */
    private final AtomicReference<HistoryBluetoothDevice> reconnectDevice = new AtomicReference<>();

    /**
     * Records requested through reconnectHistoryRecord. Copy-on-write lets the loops in
     * handleDeviceConnected and containsPendingDevice run while other threads remove entries.
     */
    private final List<HistoryBluetoothDevice> pendingDevices = new CopyOnWriteArrayList<>();

    /**
     * Keyed by record address. The notify methods remove a listener before calling it, so each one
     * fires at most once.
     */
    private final Map<String, OnReconnectHistoryRecordListener> listeners = new ConcurrentHashMap<>();

    private final IBluetoothOperation bluetoothOperation;
    private final DeviceAddrManager deviceAddrManager;

    /**
     * The Timer and task are both null whenever no periodic attempts are running;
     * resumeReconnectTask relies on this to tell a paused run from a live one.
     */
    private Timer timer;
    private ReConnectTask task;
    /**
     * With the default 36 s timeout, ticks land at 0 s and 18 s, and a third at 36 s races the
     * timeout message.
     */
    private static final int TIMER_PERIOD = 18 * 1000;

    /**
     * Total timeout of the current run, in milliseconds.
     */
    private long reconnectTimeout = 0;
    /**
     * Time the run started or was last paused; 0 when idle, which makes pauseReconnectTask skip
     * its computation.
     */
    private long startTime = 0;
    /**
     * Time remaining, saved by a pause and consumed by the next resume.
     */
    private long leftTimeout = 0;

    private static final long DEFAULT_RECONNECT_TIMEOUT = 36 * 1000;
    /**
     * Shorter than the 18 s timer period, so a scan started by one tick ends before the next tick
     * starts another.
     */
    private static final long SCAN_TIMEOUT = 16 * 1000;

    private static final int MSG_RECONNECT_TIMEOUT = 0x5321;
    /**
     * Timeout handling runs on the main thread. A message that carries a device fails that
     * device's listener and drops it from pending; either kind of message then ends the whole run.
     * Returning false leaves the message to the Handler's normal dispatch as well.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == MSG_RECONNECT_TIMEOUT) {
            JL_Log.w(LOG_TAG, "receive MSG_RECONNECT_HISTORY_DEVICE_TIMEOUT");
            Object obj = message.obj;
            if (obj instanceof HistoryBluetoothDevice) {
                HistoryBluetoothDevice device = (HistoryBluetoothDevice) obj;
                notifyReconnectFailed(device, new BaseError(4132, "reconnect device timeout."));
                pendingDevices.remove(device);
            }
            stopReconnectTask();
        }
        return false;
    });

    /**
     * The callback is registered here. Instance field initializers run before the constructor
     * body, so bluetoothCallback is already set even though it is declared at the end of the
     * class.
     */
    private DeviceReConnectManager(IBluetoothOperation bluetoothOperation) {
        this.bluetoothOperation = CommonUtil.checkNotNull(bluetoothOperation);
        this.bluetoothOperation.registerBluetoothCallback(bluetoothCallback);
        this.deviceAddrManager = DeviceAddrManager.getInstance();
    }

    /**
     * Double-checked locking on the volatile field. The argument is used only when an instance is
     * first built; later calls ignore it until release() clears the instance.
     */
    public static DeviceReConnectManager getInstance(IBluetoothOperation bluetoothOperation) {
        if (null == instance) {
            synchronized (DeviceReConnectManager.class) {
                if (null == instance) {
                    instance = new DeviceReConnectManager(bluetoothOperation);
                }
            }
        }
        return instance;
    }

    /**
     * Both the BLE and the classic scan are stopped, since a tick may have started either kind.
     */
    private void stopScan() {
        if (bluetoothOperation.isScanning()) {
            JL_Log.w(LOG_TAG, "-stopScan- >>>>>>>>>>>>>>>>>> ");
            bluetoothOperation.stopBLEScan();
            bluetoothOperation.stopDeviceScan();
        }
    }

    /**
     * Stopping the timer also stops any scan in flight, so pausing or ending a run cancels the
     * scan that a tick started.
     */
    private synchronized void stopTimer() {
        JL_Log.i(LOG_TAG, "-stopTimer- >>>>>>>>>>>>>");
        stopScan();
        if (null != task) {
            task.cancel();
            task = null;
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 判断蓝牙设备是否是正在重连的<br/>
     * Judge if bluetooth device is reconnecting device
     * @param bluetoothDevice 蓝牙设备  {@link BluetoothDevice}
     * @return true: yes,  false: not
     */
    public boolean checkIsReconnectDevice(BluetoothDevice bluetoothDevice) {
        // Returns true when the device maps to a history record and is either the current target,
        // a pending record, or simply not yet connected through bluetoothOperation. For example, a
        // known headset that is disconnected counts even when no run targets it.
        HistoryBluetoothDevice history = deviceAddrManager.findHistoryBluetoothDevice(bluetoothDevice);
        JL_Log.w(LOG_TAG, String.format(Locale.getDefault(), "-checkIsReconnectDevice- device : %s \n, history : %s",
                BluetoothUtil.printBtDeviceInfo(bluetoothDevice), history));
        if (null == history) return false;

        boolean isReconnectDevice;
        HistoryBluetoothDevice reconnectDevice = getReconnectDevice();
        if (null != reconnectDevice) {
            isReconnectDevice = deviceAddrManager.isMatchDevice(history.getAddress(), reconnectDevice.getAddress());
        } else {
            isReconnectDevice = false;
        }
        if (!isReconnectDevice) {
            isReconnectDevice = containsPendingDevice(bluetoothDevice);
        }
        if (!isReconnectDevice) {
            BluetoothDevice device = BluetoothUtil.getRemoteDevice(history.getAddress());
            return null != device && !bluetoothOperation.isConnectedDevice(device);
        }
        return isReconnectDevice;
    }

    /**
     * Garbage collection of the manager also unregisters the callback and clears its state.
     */
    @Override
    public void finalize() throws Throwable {
        JL_Log.w(LOG_TAG, "-finalize- ");
        release();
        super.finalize();
    }

    /**
     * True from startReconnectTask until the timeout fires, the run is stopped, or release is
     * called. A reconnectHistoryRecord call with timeout 0 never makes it true.
     */
    public boolean isDeviceReconnecting() {
        return handler.hasMessages(MSG_RECONNECT_TIMEOUT);
    }

    /**
     * 重连设备，有回调监听连接情况<br/>
     * Reconnect device and have callback to listen connect status
     * @param historyRecord 历史记录   {@link HistoryBluetoothDevice}
     * @param timeout 连接超时时间，单位毫秒，为0表示不启动超时功能
     * @param listener 回调
     */
    public void reconnectHistoryRecord(HistoryBluetoothDevice historyRecord, long timeout, OnReconnectHistoryRecordListener listener) {
        // The listener is stored even if addPendingDevice then skips the record because it is
        // already connected or its address cannot be resolved.
        if (null != historyRecord && (listener != null)) {
            listeners.put(historyRecord.getAddress(), listener);
        }
        addPendingDevice(historyRecord);
        // With a timeout of 0 or less, the record is made pending and the current target, but no
        // timer or timeout message starts; it is acted on only by a run that is already going or
        // by later connection events.
        if (timeout > 0) startReconnectTask(historyRecord, timeout);
    }

    /**
     * 释放资源<br/>
     * Release resources
     */
    public void release() {
        // Unregistering first stops new callbacks from restarting work while the state below is
        // torn down.
        bluetoothOperation.unregisterBluetoothCallback(bluetoothCallback);
        stopReconnectTask();
        pendingDevices.clear();
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
        // Clearing the singleton makes the next getInstance build a fresh manager that registers
        // its callback again.
        instance = null;
    }

    /**
     * 启动默认时长的重连任务<br/>
     * Start the default duration of reconnection task
     */
    public void startReconnectTask() {
        // No device goes into the timeout message, so when this run times out no listener is
        // failed.
        startReconnectTask(null, DEFAULT_RECONNECT_TIMEOUT);
    }

    /**
     * 停止重连任务<br/>
     * Stop the reconnection task
     */
    public void stopReconnectTask() {
        // The current target is dropped from pending without notifying its listener. The timer,
        // the timeout message and all three time fields are reset, so isDeviceReconnecting turns
        // false.
        JL_Log.i(LOG_TAG, "-stopReconnectTask- >>>>>>>>>>");
        stopTimer();
        HistoryBluetoothDevice reconnectDevice = getReconnectDevice();
        if (null != reconnectDevice) {
            pendingDevices.remove(reconnectDevice);
        }
        setReconnectDevice(null);
        handler.removeMessages(MSG_RECONNECT_TIMEOUT);
        reconnectTimeout = 0;
        leftTimeout = 0;
        startTime = 0;
    }

    public static String getTag() {
        return LOG_TAG;
    }

    /**
     * Null passes through unchanged; otherwise callers get a clone, so changing the result does
     * not alter the stored target.
     */
    private HistoryBluetoothDevice getReconnectDevice() {
        HistoryBluetoothDevice device = reconnectDevice.get();
        return null == device ? device : device.cloneObject();
    }

    /**
     * Compared by reference. If another thread changes the value between get and compareAndSet,
     * the set fails; the result is only logged and not retried.
     */
    private void setReconnectDevice(HistoryBluetoothDevice reconnectDevice) {
        HistoryBluetoothDevice oldReconnectDevice = this.reconnectDevice.get();
        if (oldReconnectDevice != reconnectDevice) {
            boolean result = this.reconnectDevice.compareAndSet(oldReconnectDevice, reconnectDevice);
            JL_Log.i(LOG_TAG, "setReconnectDevice :: ret =  " + result);
        }
    }

    /**
     * Example: a 36000 ms run started at t=10000 and paused at t=25000 leaves leftTimeout at
     * 21000, and startTime moves to 25000. The timeout message stays queued, so
     * isDeviceReconnecting remains true while paused.
     */
    private void pauseReconnectTask() {
        stopTimer();
        if (startTime > 0) {
            long currentTime = CommonUtil.getCurrentTime();
            long passTime = currentTime - startTime;
            leftTimeout = reconnectTimeout - passTime;
            startTime = currentTime;
        }
        JL_Log.i(LOG_TAG, "-pauseReconnectTask- >>>>>>>>>>>>> leftTimeoutTime : " + leftTimeout);
    }

    /**
     * Any leftTimeout of 0 or less ends the task once its timer has stopped. A task whose timer
     * is still running was never paused and keeps running.
     */
    private void resumeReconnectTask() {
        JL_Log.i(LOG_TAG, "-resumeReconnectTask- >>>>>>>>>>>>> leftTimeoutTime : " + leftTimeout);
        if (leftTimeout > 0) {
            // The resumed task's timeout message keeps the device when the paused one carried it.
            HistoryBluetoothDevice device = reconnectDevice.get();
            // startReconnectTask resets leftTimeout to 0, so a second resume without a new pause
            // takes the else branch.
            startReconnectTask(null != device && handler.hasMessages(MSG_RECONNECT_TIMEOUT, device) ? device : null, leftTimeout);
        } else if (null == timer) {
            stopReconnectTask();
        }
    }

    /**
     * 开启定时器<br/>
     * Start timer
     */
    private synchronized void startTimer() {
        // Calling stopTimer first keeps at most one Timer alive, and it also stops any running
        // scan. The lock is reentrant, so the nested synchronized call does not block. A delay of
        // 0 runs the first tick right away on the Timer's own thread.
        stopTimer();
        JL_Log.i(LOG_TAG, "-startTimer- >>>>>>>>>>>>>");
        if (null == timer) {
            timer = new Timer();
            task = new ReConnectTask();
            timer.schedule(task, 0, TIMER_PERIOD);
        }
    }

    /**
     * 启动重连任务<br/>
     * Start reconnection task
     * @param timeout 超时时间，单位毫秒
     */
    public void startReconnectTask(HistoryBluetoothDevice historyBluetoothDevice, long timeout) {
        // Restarts the timer and replaces any queued timeout message, so an earlier deadline is
        // discarded. The device goes into the message only when it is given, so only then does a
        // timeout fail that device's listener.
        JL_Log.i(LOG_TAG, "-startReconnectTask- start reconnect task.");
        reconnectTimeout = timeout;
        startTime = CommonUtil.getCurrentTime();
        leftTimeout = 0;
        startTimer();
        handler.removeMessages(MSG_RECONNECT_TIMEOUT);
        if (null == historyBluetoothDevice) {
            handler.sendEmptyMessageDelayed(MSG_RECONNECT_TIMEOUT, reconnectTimeout);
        } else {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_RECONNECT_TIMEOUT, historyBluetoothDevice), reconnectTimeout);
        }
    }

    /**
     * In single-device mode with a device already connected, nothing is started. Otherwise a newly
     * chosen target gets a fresh default-length run whose timeout carries no device.
     */
    private void reconnectNextDevice() {
        if (!bluetoothOperation.getBluetoothOption().isUseMultiDevice()) {
            if (null != bluetoothOperation.getConnectedDevice()) {
                setReconnectDevice(null);
                return;
            }
        }
        selectReconnectDevice();
        if (null != getReconnectDevice()) {
            startReconnectTask();
        }
    }

    /**
     * Posted to the main thread, so the listener runs after the caller returns. The pending entry
     * is removed only when a listener was registered for that address.
     */
    private void notifyReconnectSuccess(HistoryBluetoothDevice reconnectDevice) {
        if (null != reconnectDevice) {
            handler.post(() -> {
                OnReconnectHistoryRecordListener listener = listeners.remove(reconnectDevice.getAddress());
                if (null != listener) {
                    listener.onSuccess(reconnectDevice);
                    pendingDevices.remove(reconnectDevice);
                }
            });
        }
    }

    /**
     * Same main-thread posting and one-shot removal as the success path, carrying the given error.
     */
    private void notifyReconnectFailed(HistoryBluetoothDevice reconnectDevice, BaseError baseError) {
        if (null != reconnectDevice) {
            handler.post(() -> {
                OnReconnectHistoryRecordListener listener = listeners.remove(reconnectDevice.getAddress());
                if (null != listener) {
                    listener.onFailed(reconnectDevice, baseError);
                    pendingDevices.remove(reconnectDevice);
                }
            });
        }
    }

    /**
     * If multi-device is off and a device is already connected, clears the reconnect device;
     * otherwise selects a reconnect device when none is set.
     */
    private void selectReconnectDevice() {
        if (null != getReconnectDevice()) return;
        if (!bluetoothOperation.getBluetoothOption().isUseMultiDevice()) {
            if (null != bluetoothOperation.getConnectedDevice()) {
                setReconnectDevice(null);
                return;
            }
        }
        // First choice: a device the system reports as connected that has a history record but is
        // not connected through bluetoothOperation. The first such device wins.
        List<BluetoothDevice> systemConnectedBtDeviceList = BluetoothUtil.getSystemConnectedBtDeviceList();
        if (null != systemConnectedBtDeviceList) {
            for (BluetoothDevice device : systemConnectedBtDeviceList) {
                HistoryBluetoothDevice historyBluetoothDevice = deviceAddrManager.findHistoryBluetoothDevice(device);
                if (null == historyBluetoothDevice) continue;
                BluetoothDevice remoteDevice = BluetoothUtil.getRemoteDevice(historyBluetoothDevice.getAddress());
                if (null != remoteDevice && !bluetoothOperation.isConnectedDevice(remoteDevice)) {
                    setReconnectDevice(historyBluetoothDevice);
                    break;
                }
            }
        }
        // Fallback: the first history record not connected through bluetoothOperation, chosen only
        // when bluetoothOperation has no connected devices at all. In multi-device mode with one
        // device connected, this therefore picks nothing.
        if (null == getReconnectDevice()) {
            List<HistoryBluetoothDevice> historyList = deviceAddrManager.getHistoryBtDeviceList();
            if (null != historyList) {
                for (HistoryBluetoothDevice history : historyList) {
                    if (null == history) continue;
                    BluetoothDevice remoteDevice = BluetoothUtil.getRemoteDevice(history.getAddress());
                    if (null != remoteDevice && !bluetoothOperation.isConnectedDevice(remoteDevice)) {
                        if(null != bluetoothOperation.getConnectedDeviceList()) {
                            if (bluetoothOperation.getConnectedDeviceList().size() == 0) {
                                setReconnectDevice(history);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Settles the first pending record whose address matches: success if bluetoothOperation now
     * reports the device connected, failure with 4133 otherwise. It returns whether the record was
     * removed here; the posted notification removes it again later, which then has no effect.
     * Example: with record A pending, an event for connected A posts onSuccess and returns true,
     * so onConnection does not move on to another device.
     */
    private boolean handleDeviceConnected(BluetoothDevice device) {
        HistoryBluetoothDevice reconnectDevice = null;
        if (null == device) return false;
        for (HistoryBluetoothDevice history : pendingDevices) {
            if (deviceAddrManager.isMatchDevice(history.getAddress(), device.getAddress())) {
                reconnectDevice = history;
                break;
            }
        }
        if (null != reconnectDevice) {
            if (bluetoothOperation.isConnectedDevice(device)) {
                notifyReconnectSuccess(reconnectDevice);
            } else {
                notifyReconnectFailed(reconnectDevice, new BaseError(4133, "connect device failed."));
            }
            return pendingDevices.remove(reconnectDevice);
        }
        return false;
    }

    /**
     * Matches by isMatchDevice on addresses, not by object equality, so a device that matches a
     * history address still counts.
     */
    private boolean containsPendingDevice(BluetoothDevice device) {
        if (null == device) return false;
        for (HistoryBluetoothDevice history : pendingDevices) {
            if (deviceAddrManager.isMatchDevice(history.getAddress(), device.getAddress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only a resolvable device that is not already connected is queued, and it replaces the
     * current target. No duplicate check is made, so adding the same record twice stores it twice.
     */
    private void addPendingDevice(HistoryBluetoothDevice historyBluetoothDevice) {
        if(historyBluetoothDevice != null) {
            BluetoothDevice device = BluetoothUtil.getRemoteDevice(historyBluetoothDevice.getAddress());
            if(device != null) {
                if(!bluetoothOperation.isConnectedDevice(device)) {
                    setReconnectDevice(historyBluetoothDevice);
                    pendingDevices.add(historyBluetoothDevice);
                }
            }
        }
    }

    /**
     * Runs on the Timer thread, not the main thread, sharing the manager's fields with the
     * callbacks and the Handler.
     */
    public class ReConnectTask extends TimerTask {

        private ReConnectTask() {
        }

        @Override
        public void run() {
            // Without a target the whole run ends here, including cancelling this task's own
            // timer.
            selectReconnectDevice();
            HistoryBluetoothDevice reconnectDevice = getReconnectDevice();
            if (null == reconnectDevice) {
                JL_Log.w(LOG_TAG, "-ReConnectTask-  There are no reconnect device. stop reconnect task. ");
                stopReconnectTask();
                return;
            }
            // The tick is skipped while a connection is in progress; the timer keeps going, and
            // the next tick checks again.
            if (bluetoothOperation.isConnecting()) {
                JL_Log.w(LOG_TAG, "-ReConnectTask- device is connecting. skip reconnect task.");
                return;
            }
            JL_Log.d(LOG_TAG, "-ReConnectTask- reconnectDevice : " + reconnectDevice);

            // Stays true when the chosen action started (the call returned 0); false marks a
            // failed attempt.
            boolean next = true;
            // type 1: SPP device
            if (reconnectDevice.getType() == 1) {
                // If classic Bluetooth is already up, SPP is connected directly; otherwise a 16 s
                // classic scan runs, and onDiscovery connects any match it finds.
                BluetoothDevice device = BluetoothUtil.getRemoteDevice(reconnectDevice.getAddress());
                if (null != device) {
                    int isEdrConnected = bluetoothOperation.isConnectedByProfile(device);
                    JL_Log.w(LOG_TAG, "-ReConnectTask- " + "spp >> isEdrConnected : " + isEdrConnected + ", edrDevice : " + BluetoothUtil.printBtDeviceInfo(device));
                    if (isEdrConnected == BluetoothProfile.STATE_CONNECTED) {
                        JL_Log.i(LOG_TAG, "-ReConnectTask- spp >> br/edr is connected. start connect spp.");
                        next = bluetoothOperation.connectSPPDevice(device) == 0;
                    } else {
                        JL_Log.i(LOG_TAG, "-ReConnectTask- spp >> br/edr is not connected. start scan edr.");
                        next = bluetoothOperation.startDeviceScan(SCAN_TIMEOUT) == 0;
                    }
                } else {
                    next = false;
                }
            } else {
                // If the system already holds a BLE link to the device, the app connects over it
                // directly; otherwise the classic address mapped to this record decides whether to
                // connect BLE now or scan for it first.
                BluetoothDevice bleDevice = BluetoothUtil.getRemoteDevice(reconnectDevice.getAddress());
                boolean isBleConnected = BluetoothUtil.isBleConnected(CommonUtil.getMainContext(), bleDevice);
                JL_Log.w(LOG_TAG, "-ReConnectTask- " + "ble >> isBleConnected : " + isBleConnected + ", bleDevice : " + BluetoothUtil.printBtDeviceInfo(bleDevice));
                if (isBleConnected) {
                    JL_Log.i(LOG_TAG, "-ReConnectTask- ble >> system reconnect ble. start connect ble.");
                    next = bluetoothOperation.connectBLEDevice(bleDevice) == 0;
                } else {
                    String edrAddr = deviceAddrManager.getDeviceAddr(reconnectDevice.getAddress());

                    BluetoothDevice edrDevice = BluetoothUtil.getRemoteDevice(edrAddr);
                    if (null != edrAddr) {
                        int isEdrConnected = bluetoothOperation.isConnectedByProfile(edrDevice);
                        JL_Log.w(LOG_TAG, "-ReConnectTask- " + "ble >> isEdrConnected : " + isEdrConnected + ", edrDevice : " + BluetoothUtil.printBtDeviceInfo(edrDevice));
                        if (isEdrConnected == BluetoothProfile.STATE_CONNECTED) {
                            JL_Log.i(LOG_TAG, "-ReConnectTask- ble >> br/edr is connected. start connect ble.");
                            next = bluetoothOperation.connectBLEDevice(bleDevice) == 0;
                        } else {
                            JL_Log.i(LOG_TAG, "-ReConnectTask- ble >> br/edr is not connected. start scan ble.");
                            next = bluetoothOperation.startBLEScan(SCAN_TIMEOUT) == 0;
                        }
                    } else {
                        JL_Log.i(LOG_TAG, "-ReConnectTask- ble >> br/edr is null. start scan ble. 2222");
                        next = bluetoothOperation.startBLEScan(SCAN_TIMEOUT) == 0;
                    }
                }
            }

            // Clearing the current device lets selectReconnectDevice choose again. If it chooses
            // the same device, the task keeps running and the next tick retries it.
            if (!next) {
                setReconnectDevice(null);
                selectReconnectDevice();
                HistoryBluetoothDevice nextDevice = getReconnectDevice();
                if (null != nextDevice && deviceAddrManager.isMatchDevice(nextDevice.getAddress(), reconnectDevice.getAddress())) {
                    return;
                }
                // Any other outcome drops the failed device entirely: it leaves pending without a
                // listener call, the run stops, and another device is tried with a fresh default
                // timeout.
                setReconnectDevice(null);
                pendingDevices.remove(reconnectDevice);
                stopReconnectTask();
                reconnectNextDevice();
            }
        }
    }

    /**
     * Its field initializer runs before the constructor body, which registers it.
     */
    private final BluetoothCallbackImpl bluetoothCallback = new BluetoothCallbackImpl() {
        @Override
        public void onAdapterStatus(boolean isBtEnabled, boolean isBleEnabled) {
            // Only the classic adapter state is checked; a disabled adapter ends the run.
            if (!isBtEnabled) {
                stopReconnectTask();
            }
        }

        @Override
        public void onDiscoveryStatus(boolean isBleScanning, boolean isScanning) {
            //no-op
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            JL_Log.w(getTag(), "-onConnection- device : " + BluetoothUtil.printBtDeviceInfo(device) + ", status : " + status);
            // Statuses 0 and 2 resume a paused run when the device is a reconnect candidate and
            // either a run is active or the device is pending. Statuses 1 and 4 settle any pending
            // record and end the run.
            switch (status) {
                case 2:
                case 0:
                    boolean isReConnect = checkIsReconnectDevice(device);
                    boolean isReconnecting = isDeviceReconnecting() || containsPendingDevice(device);
                    JL_Log.i(getTag(), "-onConnection-  isDeviceReconnecting : " + isReconnecting + ", isReConnectDevice : " + isReConnect);
                    if (isReConnect && isReconnecting) {
                        resumeReconnectTask();
                    }
                    break;
                case 1:
                case 4:
                    // handleDeviceConnected settles the listener before stopReconnectTask clears
                    // the target. When no pending record was settled, for example during a default
                    // run with no listeners, another device is tried.
                    boolean connected = handleDeviceConnected(device);
                    stopReconnectTask();
                    if (!connected) { //当没有连接成功的设备时，尝试连接下一个设备
                        reconnectNextDevice();
                    }
                    break;
            }
        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage message) {
            // A match found by a scan pauses the run, which also stops the scan, and then connects
            // straight away. If the connect call fails to start, the run resumes with the saved
            // time. The result of a started connect arrives later through onConnection.
            if (null == device) return;
            boolean isReconnecting = isDeviceReconnecting() || containsPendingDevice(device);
            boolean isReConnectDevice = checkIsReconnectDevice(device);
            JL_Log.d(getTag(), String.format(Locale.getDefault(), "-onDiscovery-  isDeviceReconnecting : %s, isReConnectDevice : %s, device : %s",
                    isReconnecting, isReConnectDevice, BluetoothUtil.printBtDeviceInfo(device)));
            if (isReconnecting && isReConnectDevice) {
                pauseReconnectTask();
                JL_Log.w(getTag(), "-onDiscovery- connectBtDevice >>>>>>>>>>>>>>> ");
                if (bluetoothOperation.connectBtDevice(device) != 0) {
                    resumeReconnectTask();
                }
            }
        }
    };
}
