/*
 * Passes Bluetooth events on to the app's listeners and wraps scanning and connecting. The first
 * getInstance call builds the one instance, whose constructor registers two callbacks with
 * RCSPController; those callbacks, plus the platform ScanCallback, loop over mListeners and pass
 * each event on unchanged. Scans run in one of two ways. One is the platform BluetoothLeScanner
 * (startScanDevice and stopScanDevice), whose results reach onRealTimeDiscovery. The other is the
 * SDK through BluetoothOp, whose results reach onBtDiscovery. connectDevice may swap the scanned
 * device for the classic address named in its advertisement before handing it to the SDK.
 */
package com.ixnevo.baselibrary.utils.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth_connect.util.BluetoothUtil;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's Bluetooth entry: passes the earbuds SDK's adapter, scan and connection events on to
 * every BluetoothEventListener, runs the app's own BLE scan (each result reported as it comes),
 * and keeps the addresses of devices the user unbound so they are not connected again.
 */
public class BluetoothHelper {
    /**
     * Volatile so that, under the double-checked lock in getInstance, another thread never sees a
     * reference to a half-built helper.
     */
    private static volatile BluetoothHelper instance;

    /**
     * Copy-on-write, so a listener that removes itself while an event is being dispatched does not
     * break the loop; the loop keeps going over the list as it was when it started.
     */
    private final List<BluetoothEventListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Keeps insertion order and ignores repeats; it lives only in memory and is empty again after
     * the process restarts.
     */
    private final Set<String> mUnBundleDeviceMac = new LinkedHashSet<>();
    private final BluetoothOp mBluetoothOp = new BluetoothOp();

    /**
     * A single instance matters because the constructor registers callbacks with the SDK; a second
     * instance would register them again and deliver every event twice.
     */
    public static BluetoothHelper getInstance() {
        if (instance == null) {
            synchronized (BluetoothHelper.class) {
                if (instance == null) {
                    instance = new BluetoothHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The callback fields are set before this body runs, because field initializers always run
     * first, so the objects registered here are never null.
     */
    private BluetoothHelper() {
        RCSPController controller = RCSPController.getInstance();
        controller.getBtOperation().registerBluetoothCallback(mBluetoothCallback);
        controller.addBTRcspEventCallback(mRcspEventCallback);
    }

    public void addBluetoothEventListener(BluetoothEventListener listener) {
        // Null is ignored, and the contains check keeps one listener from being added twice and
        // getting each event twice.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeBluetoothEventListener(BluetoothEventListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Starts the app's own BLE scan: a real-time scan reports with the lowest latency, the other
     * one saves power. Does nothing while Bluetooth is off.
     */
    public void startScanDevice(boolean isRealTime) {
        // Null when the device has no adapter or Bluetooth is off, so the scan silently does not
        // start.
        BluetoothLeScanner scanner = getLeScanner();
        if (scanner == null) return;
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(isRealTime ? ScanSettings.SCAN_MODE_LOW_LATENCY : ScanSettings.SCAN_MODE_LOW_POWER)
                .build();
        // Stopping first on the same callback lets a running scan restart in the new mode;
        // starting a callback that is already scanning would otherwise fail.
        scanner.stopScan(mScanCallback);
        // With no filters, every advertising device is reported through mScanCallback.
        scanner.startScan(null, settings, mScanCallback);
    }

    public void stopScanDevice() {
        BluetoothLeScanner scanner = getLeScanner();
        if (scanner == null) return;
        scanner.stopScan(mScanCallback);
    }

    public BluetoothOp getBluetoothOp() {
        return mBluetoothOp;
    }

    /**
     * Adding an address that is already present has no effect.
     */
    public void cacheUnBundleDeviceSet(String mac) {
        mUnBundleDeviceMac.add(mac);
    }

    /**
     * Returns the set itself, not a copy, so whatever a caller adds or removes changes what this
     * helper holds.
     */
    public Set<String> getUnBundleDeviceMac() {
        return mUnBundleDeviceMac;
    }

    /**
     * Connects a scanned device the way its advertisement asks: connect way 1 goes over the
     * classic address it names.
     */
    public void connectDevice(BluetoothDevice device, com.jieli.bluetooth_connect.bean.ble.BleScanMessage message) {
        // With a null message, the device is connected as it is and no connect way is saved.
        BluetoothDevice target = device;
        if (message != null) {
            if (message.getConnectWay() == 1) {
                // Connect way 1: the scanned BLE device is replaced by the remote device for the
                // classic (EDR) address from the advertisement; any other way keeps the scanned
                // device.
                target = BluetoothUtil.getRemoteDevice(message.getEdrAddr());
            }
            // The way is stored under the device that is actually connected, so for way 1 it is
            // recorded against the classic device, not the scanned one.
            DeviceAddrManager.getInstance().saveDeviceConnectWay(target, message.getConnectWay());
        }
        RCSPController.getInstance().connectDevice(target);
    }

    public void disconnectDevice(BluetoothDevice device) {
        RCSPController.getInstance().disconnectDevice(device);
    }

    /**
     * Static, because it reads only the default adapter and no instance state.
     */
    private static BluetoothLeScanner getLeScanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) return null;
        return adapter.getBluetoothLeScanner();
    }

    /**
     * The SDK's scanning, with the answer "started" as a boolean.
     */
    public static class BluetoothOp {
        /**
         * Fetched from the controller on every call instead of being kept in a field.
         */
        private IBluetoothOperation op() {
            return RCSPController.getInstance().getBtOperation();
        }

        public boolean startDeviceScan(long timeout) {
            // The SDK's result code is turned into a boolean: 0 becomes true, and any other code
            // becomes false with the code itself dropped.
            return op().startDeviceScan(timeout) == 0;
        }

        public void stopDeviceScan() {
            op().stopDeviceScan();
        }

        public boolean startBLEScan(long timeout) {
            return op().startBLEScan(timeout) == 0;
        }

        public void stopBLEScan() {
            op().stopBLEScan();
        }

        public boolean isScanning() {
            return op().isScanning();
        }

        public List<BluetoothDevice> getDiscoveredBluetoothDevices() {
            return op().getDiscoveredBluetoothDevices();
        }
    }

    /**
     * Only single results are passed on, with the platform's callbackType unchanged; batch results
     * and scan failures are not reported to listeners.
     */
    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            for (BluetoothEventListener listener : mListeners) {
                listener.onRealTimeDiscovery(callbackType, result);
            }
        }
    };

    private final BluetoothCallbackImpl mBluetoothCallback = new BluetoothCallbackImpl() {
        @Override
        public void onAdapterStatus(boolean isBtEnabled, boolean isBleEnabled) {
            for (BluetoothEventListener listener : mListeners) {
                listener.onAdapterStatus(isBtEnabled);
            }
        }

        @Override
        public void onDiscoveryStatus(boolean isBle, boolean isStart) {
            for (BluetoothEventListener listener : mListeners) {
                listener.onBtDiscoveryStatus(isBle, isStart);
            }
        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage message) {
            for (BluetoothEventListener listener : mListeners) {
                listener.onBtDiscovery(device, message);
            }
        }
    };

    private final BTRcspEventCallback mRcspEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // The SDK's connection status code reaches listeners untouched; this class does not
            // read it.
            for (BluetoothEventListener listener : mListeners) {
                listener.onConnection(device, status);
            }
        }

        @Override
        public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {
            for (BluetoothEventListener listener : mListeners) {
                listener.onShowDialog(device, bleScanMessage);
            }
        }
    };
}
