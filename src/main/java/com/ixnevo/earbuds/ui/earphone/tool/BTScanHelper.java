/*
 * Throttles classic and BLE Bluetooth scans and keeps a cache of scanned devices keyed by MAC
 * address, passing the actual scanning to BluetoothHelper's BluetoothOp. Each start method scans
 * at once when its deadline has passed or nothing is scanning. Otherwise it reposts a delayed
 * start for the time left until that deadline. Stop requests are deferred by three seconds through
 * HandlerHelper, and the stop runnables reset the deadline and the shared isNewScan flag. When the
 * device list is read, it can be filtered by a device-name setting taken from CacheUtil.
 */
package com.ixnevo.earbuds.ui.earphone.tool;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.bluetooth.BluetoothEventListener;
import com.ixnevo.baselibrary.utils.bluetooth.BluetoothHelper;
import com.ixnevo.earbuds.ui.main.device.bean.ScanDevice;
import com.ixnevo.earbuds.utils.HandlerHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * 类描述:  蓝牙扫描
 */
public class BTScanHelper {

    private static volatile BTScanHelper instance;
    /**
     * 6500 ms is the minimum spacing between two immediate starts of the same scan kind; a start
     * inside this window after the previous one is postponed to the window's end.
     */
    public static final long SCAN_INTERVAL = 1000 * 6 + 500;

    /**
     * A device seen again replaces its earlier entry because the key is its address; HashMap
     * iteration order is not insertion order, and getCacheScanDevices inherits that order.
     */
    private HashMap<String, ScanDevice> cacheScanDevices;

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock. The throttle deadlines and the cache live on this instance,
     * so callers must share it for them to apply.
     */
    public static BTScanHelper getInstance() {
        if (instance == null) {
            synchronized (BTScanHelper.class) {
                if (instance == null) {
                    instance = new BTScanHelper();
                }
            }
        }
        return instance;
    }

    public BTScanHelper() {
        cacheScanDevices = new HashMap<>(10);
    }

    // 添加蓝牙事件监听
    public void addBluetoothEventListener(BluetoothEventListener listener) {
        BluetoothHelper.getInstance().addBluetoothEventListener(listener);
    }

    // 移除蓝牙事件监听
    public void removeBluetoothEventListener(BluetoothEventListener listener) {
        BluetoothHelper.getInstance().removeBluetoothEventListener(listener);
    }

    /**
     * 开始扫描
     */
    public void startScanDevice(boolean isRealTime) {
        BluetoothHelper.getInstance().startScanDevice(isRealTime);
        KLog.d(BTScanHelper.class.getCanonicalName(), "开始执行#startScanDevice，开始自行实现的扫描");
    }

    /**
     * 停止扫描
     */
    public void stopScanDevice() {
        BluetoothHelper.getInstance().stopScanDevice();
        KLog.d(BTScanHelper.class.getCanonicalName(), "开始执行#stopScanDevice，停止自行实现的扫描");
    }

    private long scanTime;
    private long scanBleTime;
    /**
     * Epoch-millisecond deadlines before which another immediate classic or BLE start is
     * postponed; the stop runnables set them to 0 so the next start runs at once.
     */
    private long scanTimestamp;
    private long scanBleTimestamp;
    /**
     * Posted by startDeviceScan when throttled; it reads scanTime only when it runs, so the
     * duration from the latest call wins, and it stops first so the scan restarts instead of
     * overlapping.
     */
    private final Runnable dayleStartDeviceScan = () -> {
        KLog.d(BTScanHelper.class.getCanonicalName(), "开始扫描#startDeviceScan");
        BluetoothHelper.getInstance().getBluetoothOp().stopDeviceScan();
        BluetoothHelper.getInstance().getBluetoothOp().startDeviceScan(scanTime);
    };
    private final Runnable dayleStartBLEScan = () -> {
        KLog.d(BTScanHelper.class.getCanonicalName(), "开始BLE扫描#startBLEScan");
        BluetoothHelper.getInstance().getBluetoothOp().stopBLEScan();
        BluetoothHelper.getInstance().getBluetoothOp().startBLEScan(scanBleTime);
    };

    /**
     * 开始扫描设备
     *
     * @param scanTime 扫描时长
     */
    public boolean startDeviceScan(long scanTime) {
        // Cancels a pending deferred stop so that a stop requested just before this start does not
        // cut the new scan short.
        HandlerHelper.removeCallbacks(dayleStopDeviceScan);
        isNewScan = true;
        this.scanTime = scanTime;
        long currTimestamp = System.currentTimeMillis();
        // Example: a start at t=10000 sets the deadline to 16500; a second call at t=12000 while
        // still scanning posts the delayed start for 4500 ms. If scanning has already ended, the
        // second call starts at once.
        if (currTimestamp - scanTimestamp > 0 || !isScanning()) {
            // 即时执行扫描
            scanTimestamp = currTimestamp + SCAN_INTERVAL;
            KLog.d(BTScanHelper.class.getCanonicalName(), "即时执行扫描#startDeviceScan");
            // 先停止
            BluetoothHelper.getInstance().getBluetoothOp().stopDeviceScan();
            return BluetoothHelper.getInstance().getBluetoothOp().startDeviceScan(scanTime);
        } else {
            // 延时执行扫描
            KLog.d(BTScanHelper.class.getCanonicalName(), "延时" + (scanTimestamp - currTimestamp) + "毫秒执行扫描#startDeviceScan");
            // Removing first keeps at most one pending delayed start; repeated throttled calls
            // just move it.
            HandlerHelper.removeCallbacks(dayleStartDeviceScan);
            HandlerHelper.postDelayed(dayleStartDeviceScan, scanTimestamp - currTimestamp);
            // Returns true before the delayed start has run, so the result does not report whether
            // that scan will start.
            return true;
        }
    }

    private boolean isNewScan;
    /**
     * Resetting scanTimestamp to 0 lets the next startDeviceScan run immediately.
     */
    private final Runnable dayleStopDeviceScan = () -> {
        isNewScan = false;
        scanTimestamp = 0;
        BluetoothHelper.getInstance().getBluetoothOp().stopDeviceScan();
        KLog.e(BTScanHelper.class.getCanonicalName(), "停止扫描#stopDeviceScan");

    };

    /**
     * 延时结束
     */
    public void stopDeviceScan() {
        // Only the stop runnables clear isNewScan, so once it is false this does nothing. The flag
        // is shared with BLE scanning.
        if (isNewScan) {
            HandlerHelper.removeCallbacks(dayleStopDeviceScan);
            HandlerHelper.postDelayed(dayleStopDeviceScan, 3000);
            KLog.e(BTScanHelper.class.getCanonicalName(), 3000 + "毫秒后停止扫描");
        }
    }

    /**
     * 开始扫描BLE设备
     *
     * @param scanBleTime 扫描时长
     */
    public boolean startBLEScan(long scanBleTime) {
        // Same throttling as startDeviceScan but with its own deadline and runnables; both methods
        // use the same isScanning check.
        HandlerHelper.removeCallbacks(dayleStopBLEScan);
        isNewScan = true;
        this.scanBleTime = scanBleTime;
        long currTimestamp = System.currentTimeMillis();
        if (currTimestamp - scanBleTimestamp > 0 || !isScanning()) {
            // 即时执行扫描
            scanBleTimestamp = currTimestamp + SCAN_INTERVAL;
            KLog.d(BTScanHelper.class.getCanonicalName(), "即时执行扫描BLE扫描");
            // 先停止
            BluetoothHelper.getInstance().getBluetoothOp().stopBLEScan();
            return BluetoothHelper.getInstance().getBluetoothOp().startBLEScan(scanBleTime);
        } else {
            // 延时执行扫描
            KLog.d(BTScanHelper.class.getCanonicalName(), "延时" + (scanBleTimestamp - currTimestamp) + "毫秒执行扫描BLE扫描");
            HandlerHelper.removeCallbacks(dayleStartBLEScan);
            HandlerHelper.postDelayed(dayleStartBLEScan, scanBleTimestamp - currTimestamp);
            return true;
        }
    }

    /**
     * Also clears the shared isNewScan, so after it runs, stopDeviceScan does nothing until
     * another start.
     */
    private final Runnable dayleStopBLEScan = () -> {
        isNewScan = false;
        scanBleTimestamp = 0;
        BluetoothHelper.getInstance().getBluetoothOp().stopBLEScan();
        KLog.e(BTScanHelper.class.getCanonicalName(), "停止BLE扫描#stopBLEScan");
    };

    /**
     * 延时结束BLE扫描
     */
    public void stopBLEScan() {
        // Three-second grace period; any start within it cancels this pending stop.
        if (isNewScan) {
            HandlerHelper.removeCallbacks(dayleStopBLEScan);
            HandlerHelper.postDelayed(dayleStopBLEScan, 3000);
            KLog.e(BTScanHelper.class.getCanonicalName(), 3000 + "毫秒后停止BLE扫描");
        }
    }

    /**
     * 是否扫描
     */
    public boolean isScanning() {
        return BluetoothHelper.getInstance().getBluetoothOp().isScanning();
    }

    /**
     * Builds a new list on each call, so changing it leaves the cache untouched; with filtering
     * enabled, only entries passing isDesignatedDevice are added.
     */
    public List<ScanDevice> getCacheScanDevices() {
        List<ScanDevice> scanDevices = new ArrayList<>();

        if (enableDesignatedDevice()) {
            for (Map.Entry<String, ScanDevice> entry : cacheScanDevices.entrySet()) {
                ScanDevice device = entry.getValue();
                if (isDesignatedDevice(device.getDevice())) {
                    scanDevices.add(device);
                }
            }
        } else {
            for (Map.Entry<String, ScanDevice> entry : cacheScanDevices.entrySet()) {
                scanDevices.add(entry.getValue());
            }
        }

        return scanDevices;
    }

    public boolean isExist(String mac) {
        return cacheScanDevices != null && cacheScanDevices.containsKey(mac);
    }

    public void clearCache() {
        if (cacheScanDevices != null) {
            cacheScanDevices.clear();
        }
    }

    public void addCache(ScanDevice scanDevice) {
        if (scanDevice == null) {
            return;
        }
        if (cacheScanDevices == null) {
            cacheScanDevices = new HashMap<>(10);
        }
        // scanDevice.getDevice() must not be null, or getAddress throws.
        cacheScanDevices.put(scanDevice.getDevice().getAddress(), scanDevice);
    }

    /**
     * 开启指定连接的蓝牙过滤
     *
     * @return true 开启指定连接的蓝牙过滤
     */
    public boolean enableDesignatedDevice() {
        return CacheUtil.getScanDeviceEnable();
    }

    /**
     * 指定设备连接
     *
     * @param device 连接设备
     * @return true 可连接
     */
    public boolean isDesignatedDevice(BluetoothDevice device) {
        // A null device passes the filter instead of being dropped.
        if (device == null) {
            return true;
        }

        // Devices with no name are rejected even when no filter name is configured.
        if (TextUtils.isEmpty(device.getName())) {
            return false;
        }

        String name = CacheUtil.getScanDeviceName();
        if (TextUtils.isEmpty(name)) {
            return true;
        }

        KLog.d("BTScanHelper", "扫描到设备 : " + device.getName());

        // Case-sensitive substring match: with the setting Buds, a device named MyBuds Pro passes
        // and mybuds does not.
        return device.getName().contains(name);
    }
}
