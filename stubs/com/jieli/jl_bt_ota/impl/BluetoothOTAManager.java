// Stand-in for the earbuds SDK's firmware-update manager (com.jieli.jl_bt_ota), which the app's
// OTAManager extends, naming the device to update (getConnectedDevice). startOTA reads the firmware
// file set in getBluetoothOption(), checks it (progress type 0), writes it to the connected
// simulated device (progress type 1) and ends with the device at the file's version (onStopOTA);
// every callback arrives on the main looper.
//
// A firmware file (.ufw/.buf) names its version in its first line, "FW_VERSION=<version name>",
// e.g. "FW_VERSION=V_1.0.1.0"; the rest of the file is the image. A file that is missing, empty or
// unreadable ends in onError(ERR_FILE_NOT_FOUND); one without that line in onError(ERR_FILE_FORMAT).
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.util.JL_Log;
import com.jieli.jl_fatfs.ProgressSteps;
import com.jieli.jl_fatfs.SimulatedStorage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Simulates a firmware update of the device named by getConnectedDevice. startOTA posts an error
 * for an update already running, an unconnected device or an empty file path; otherwise, on the
 * main looper, it reads the file and takes the version from its first line (readVersion looks at
 * no more than 64 bytes). It then runs two ProgressSteps passes of equal count, checking then
 * writing, and the check pass starts the write pass at its last step. Before each step,
 * stillRunning returns false after release and fails with ERR_DEVICE_NOT_CONNECTED once the device
 * is gone. The last write step sets the simulated device's version, clears its mandatory-upgrade
 * flag, logs the change and calls onStopOTA.
 */
public abstract class BluetoothOTAManager {
    private static final String TAG = "BluetoothOTAManager";
    public static final int ERR_PARAMETER = 4097;
    public static final int ERR_DEVICE_NOT_CONNECTED = 4114;
    public static final int ERR_OTA_IN_PROGRESS = 16392;
    public static final int ERR_FILE_NOT_FOUND = 20485;
    public static final int ERR_FILE_FORMAT = 20486;
    public static final String VERSION_HEAD = "FW_VERSION=";
    public static final int TYPE_CHECK_FILE = 0;
    public static final int TYPE_UPGRADE = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothOTAConfigure option = new BluetoothOTAConfigure();
    private final List<BtEventCallback> callbacks = new CopyOnWriteArrayList<>();
    private volatile boolean ota;
    private volatile boolean released;
    private BluetoothDevice eventDevice;

    private final BTRcspEventCallback rcspCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            if (status == 3) return;
            if (BluetoothUtil.deviceEquals(device, getConnectedDevice()) || BluetoothUtil.deviceEquals(device, eventDevice)) {
                if (status == 1) eventDevice = device;
                for (BtEventCallback cb : callbacks) cb.onConnection(device, status);
            }
        }
    };

    public BluetoothOTAManager(Context context) {
        option.setFirmwareFilePath(new File(context.getFilesDir(), "upgrade" + File.separator + "update.ufw").getPath());
        RCSPController.getInstance().addBTRcspEventCallback(rcspCallback);
    }

    /** The device to update. */
    public abstract BluetoothDevice getConnectedDevice();

    public BluetoothOTAConfigure getBluetoothOption() {
        return option;
    }

    /** Also hears at once that the device to update is connected, when it is. */
    public void registerBluetoothCallback(BtEventCallback callback) {
        if (callback == null || callbacks.contains(callback)) return;
        callbacks.add(callback);
        BluetoothDevice device = getConnectedDevice();
        if (device != null && RCSPController.getInstance().isDeviceConnected(device)) {
            eventDevice = device;
            handler.post(() -> {
                if (callbacks.contains(callback)) callback.onConnection(device, 1);
            });
        }
    }

    public void unregisterBluetoothCallback(BtEventCallback callback) {
        callbacks.remove(callback);
    }

    public boolean isOTA() {
        return ota;
    }

    /** Stops listening; an update still running is dropped without further callbacks. */
    public void release() {
        released = true;
        ota = false;
        callbacks.clear();
        RCSPController.getInstance().removeBTRcspEventCallback(rcspCallback);
    }

    public void startOTA(IUpgradeCallback callback) {
        if (ota) {
            post(callback, ERR_OTA_IN_PROGRESS, "a firmware update is running.");
            return;
        }
        BluetoothDevice device = getConnectedDevice();
        SimulatedDevice sim = RCSPController.getInstance().getSimulatedDevice(device);
        if (sim == null) {
            post(callback, ERR_DEVICE_NOT_CONNECTED, "device is not connected.");
            return;
        }
        String path = option.getFirmwareFilePath();
        if (path == null || path.isEmpty()) {
            post(callback, ERR_PARAMETER, "firmware file path is null.");
            return;
        }
        ota = true;
        released = false;
        handler.post(() -> {
            if (released) return;
            JL_Log.i(TAG, "startOTA: " + device.getAddress() + ", file " + path);
            callback.onStartOTA();
            byte[] data = SimulatedStorage.readPhoneFile(path);
            if (data == null || data.length == 0) {
                fail(callback, ERR_FILE_NOT_FOUND, "firmware file can not be read: " + path);
                return;
            }
            String version = readVersion(data);
            if (version == null) {
                fail(callback, ERR_FILE_FORMAT, "firmware file names no version: " + path);
                return;
            }
            int count = ProgressSteps.countFor(data.length);
            ProgressSteps.run(handler, count, (step, n) -> {
                if (!stillRunning(callback, device)) return false;
                callback.onProgress(TYPE_CHECK_FILE, step * 100f / n);
                if (step == n) write(callback, device, sim, version, count);
                return true;
            });
        });
    }

    private void write(IUpgradeCallback callback, BluetoothDevice device, SimulatedDevice sim, String version, int count) {
        ProgressSteps.run(handler, count, (step, n) -> {
            if (!stillRunning(callback, device)) return false;
            callback.onProgress(TYPE_UPGRADE, step * 100f / n);
            if (step < n) return true;
            String old = sim.getVersionName();
            sim.setVersion(version);
            sim.setMandatoryUpgrade(false);
            SimulatedStorage.of(sim).log("ota " + old + " -> " + version);
            JL_Log.i(TAG, "OTA done: " + device.getAddress() + " " + old + " -> " + version);
            ota = false;
            callback.onStopOTA();
            return false;
        });
    }

    private boolean stillRunning(IUpgradeCallback callback, BluetoothDevice device) {
        if (released) return false;
        if (!RCSPController.getInstance().isDeviceConnected(device)) {
            fail(callback, ERR_DEVICE_NOT_CONNECTED, "device disconnected during the update.");
            return false;
        }
        return true;
    }

    /** The version in the file's first line, "FW_VERSION=V_1.0.1.0"; null when there is none. */
    static String readVersion(byte[] data) {
        int end = 0;
        while (end < data.length && end < 64 && data[end] != '\n') end++;
        String first = new String(data, 0, end, StandardCharsets.US_ASCII).trim();
        if (!first.startsWith(VERSION_HEAD)) return null;
        String version = first.substring(VERSION_HEAD.length()).trim();
        return version.isEmpty() ? null : version;
    }

    private void fail(IUpgradeCallback callback, int code, String message) {
        ota = false;
        JL_Log.e(TAG, "OTA error " + code + ": " + message);
        callback.onError(new BaseError(code, message));
    }

    private void post(IUpgradeCallback callback, int code, String message) {
        handler.post(() -> callback.onError(new BaseError(code, message)));
    }
}
