/*
 * Scans for Bluetooth LE devices again and again, so that earbuds whose addresses were added with
 * addScanMac can be connected again. startScan checks its guards, then starts a timer that fires
 * at once and then every 15 s. Each tick registers the event listener, starts a scan and schedules
 * stopScan for 10 s later. While a scan runs, the listener matches each advertisement's BLE
 * address or parsed EDR address against the list and asks D12Manager to connect. release stops
 * everything, empties the list and blocks startScan for the next 10 s.
 */
package com.ixnevo.earbuds.utils.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.text.TextUtils;

import com.ixnevo.baselibrary.utils.bluetooth.BluetoothEventListener;
import com.ixnevo.baselibrary.utils.bluetooth.BluetoothHelper;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.RxTimer;
import com.jieli.bluetooth_connect.bean.BluetoothOption;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.util.ConnectUtil;
import com.jieli.bluetooth_connect.util.ParseDataUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * 定时回连处理类
 * 使用前提：需要设置回连设备的Mac地址
 */
public class TimingRollbackManager {
    private static volatile TimingRollbackManager instance = null;


    private boolean isRefuse;//是否拒绝连接设备

    private boolean isScanning;

    private WeakReference<Context> contextReference;


    //需要重连的设备
    private static volatile List<String> scanMac;

    /**
     * Set by release. For example, a release at time t makes startScan refuse at t+4 s and accept
     * at t+11 s. It starts at 0, so nothing is blocked before the first release.
     */
    private long releaseTime;//清除Mac地址时间

    private final long TIME_SCAN_DURATION = 10 * 1000;//扫描持续的时间
    private final long TIME_SCAN_INTERVAL = 5 * 1000;//重复扫描间隔
    private final RxTimer rxTimer;


    public static TimingRollbackManager getInstance() {
        if (instance == null) {
            synchronized (TimingRollbackManager.class) {
                if (instance == null) {
                    instance = new TimingRollbackManager();
                }
            }
        }
        return instance;
    }

    /**
     * scanMac is static, so every construction replaces the list that all instances share, not
     * only the one made by getInstance.
     */
    public TimingRollbackManager() {
        scanMac = new ArrayList<>(2);
        //初始化自动重连的定时器
        rxTimer = new RxTimer();
    }


    public void refuseToConnectEarbuds(boolean refuse) {
        isRefuse = refuse;
    }

    public boolean isRefuseToConnectEarbuds() {
        return isRefuse;
    }

    /**
     *需要重连设备列表添加设备
     * @param mac mac
     */
    public void addScanMac(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        if ("00:00:00:00:00:00".equals(mac)) {
            return;
        }
        // Duplicates are ignored, so each address appears at most once.
        if (!scanMac.contains(mac)) {
            scanMac.add(mac);
        }
    }

    /**
     * 移除蓝牙Mac地址
     *
     * @param mac 蓝牙地址
     */
    public void removeScanMac(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        // Removing an address that is not in the list leaves it unchanged.
        scanMac.remove(mac);
    }

    /**
     * 开启定时扫描蓝牙
     */
    public void startScan(Context context) {
        // The context is held weakly. If it has been collected, the guards below fail and no scan
        // starts.
        contextReference = new WeakReference<>(context);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The scan starts only if no scan is running, at least one address is listed, 10 s have
        // passed since release, the adapter is on, and both connect and scan permissions are
        // granted. If any check fails, control goes to the else branch and its message.
        if (!isScanning&& scanMac.size() > 0&&releaseTime+TIME_SCAN_DURATION<System.currentTimeMillis()&&contextReference.get() != null &&
                bluetoothAdapter != null && bluetoothAdapter.isEnabled() &&
                ConnectUtil.isHasConnectPermission(contextReference.get())&&ConnectUtil.isHasScanPermission(contextReference.get())){
            //取消之前的定时任务
            rxTimer.cancel();
            // Cancelling first keeps only one interval alive. The period is 10 s of scanning plus
            // 5 s of pause, and the first tick comes with no delay.
            rxTimer.interval(0, TIME_SCAN_DURATION + TIME_SCAN_INTERVAL, aLong -> {
                KLog.d(TimingRollbackManager.class.getCanonicalName(), "---开启定时扫描，用于自动重连带屏仓设备 ");
                KLog.w(TimingRollbackManager.class.getCanonicalName(), "---开启定时扫描-" + (scanMac.size() > 0 ? Arrays.toString(scanMac.toArray()) : "没有添加重连设备"));

                // The listener is added again on each tick. Each stopScan, due 10 s into the 15 s
                // period, removes it first.
                BluetoothHelper.getInstance().addBluetoothEventListener(mEventCallback);
                BluetoothHelper.getInstance().startScanDevice(false);
                isScanning = true;

                // Removing the pending stop before posting it again keeps a single stop 10 s after
                // the latest tick.
                HandlerHelper.removeCallbacks(removeScanRunnable);
                HandlerHelper.postDelayed(removeScanRunnable, TIME_SCAN_DURATION);

            });
        }else {
            KLog.d(TimingRollbackManager.class.getCanonicalName(), "---没有需要重连的带屏仓设备");
        }

    }

    /**
     * 停止扫描
     */
    private final Runnable removeScanRunnable = this::stopScan;


    public void stopScan() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Only the connect permission is checked here. If any check fails, the scan keeps running
        // and isScanning stays true.
        if (isScanning && contextReference != null && contextReference.get() != null && bluetoothAdapter != null
                && bluetoothAdapter.isEnabled() && ConnectUtil.isHasConnectPermission(contextReference.get())) {
            KLog.d(TimingRollbackManager.class.getCanonicalName(), "---关闭定时扫描 ");
            BluetoothHelper.getInstance().removeBluetoothEventListener(mEventCallback);
            BluetoothHelper.getInstance().stopScanDevice();
            isScanning = false;
        }
    }


    /**
     * 蓝牙事件回调
     */
    private final BluetoothEventListener mEventCallback = new BluetoothEventListener() {

        @Override
        public void onRealTimeDiscovery(int callbackType, ScanResult result) {
            super.onRealTimeDiscovery(callbackType, result);
            BluetoothDevice device = result.getDevice();
            ScanRecord scanRecord = result.getScanRecord();
            // Results with no device or empty advertising data are dropped before parsing.
            if (device == null || scanRecord == null || scanRecord.getBytes() == null || scanRecord.getBytes().length <= 0) {
                return;
            }
            // The parse returns null for advertising data that is not recognised, and the match
            // below then fails.
            BleScanMessage bleScanMessage = ParseDataUtil.isFilterBleDevice(BluetoothOption.createDefaultOption()
                    .setBleScanStrategy(3), scanRecord.getBytes());
            KLog.d(TimingRollbackManager.class.getCanonicalName(), "------------扫描到带屏仓设备 ble[" + device.getAddress() + "]edr[" + (bleScanMessage == null ? "没有解析到" : bleScanMessage.getEdrAddr()) + "]");

            // A device matches by either its BLE address or the EDR address taken from its
            // advertisement.
            if (bleScanMessage != null && scanMac.size() > 0 &&
                    (scanMac.contains(device.getAddress()) || scanMac.contains(bleScanMessage.getEdrAddr())
                    )) {
                KLog.w("连接设备", "回连设备列表 - " + scanMac.hashCode() + Arrays.toString(scanMac.toArray()));
                KLog.w(TimingRollbackManager.class.getCanonicalName(), "------------已扫描到匹配设备，开始连接 ble[" + device.getAddress() + "]edr[" + bleScanMessage.getEdrAddr() + "]");

                // This call is made for every matching advertisement received while the scan runs.
                D12Manager.getInstance().connectAnotherDevice();

            }
        }
    };


    public void release() {
        // Recording the time here makes startScan wait 10 s before scanning again.
        releaseTime = System.currentTimeMillis();
        if (isScanning) {
            stopScan();
            // stopScan() leaves the flag set when its adapter or permission checks fail, so the
            // listener is removed, the scan stopped and the flag cleared here anyway.
            if (isScanning) {
                BluetoothHelper.getInstance().removeBluetoothEventListener(mEventCallback);
                BluetoothHelper.getInstance().stopScanDevice();
            }
            isScanning = false;
        }
        scanMac.clear();
        // Cancelling the timer stops new ticks. A stop still posted will find isScanning false and
        // do nothing.
        rxTimer.cancel();
        if (contextReference != null) {
            // Clearing the reference makes the context check in stopScan fail until startScan sets
            // a new one.
            contextReference.clear();
        }
    }
}
