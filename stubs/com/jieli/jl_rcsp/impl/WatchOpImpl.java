// Stand-in for the earbuds SDK's watch operations (com.jieli.jl_rcsp), which the app extends: the
// charging case's screen and its files, answered from the connected simulated device's storage
// (com.jieli.jl_fatfs.SimulatedStorage). The app tells it when the case connects
// (notifyBtDeviceConnection); the case's file system is then ready and its battery is reported.
// Operations work on getConnectedDevice() once its file system is ready; every result arrives on
// the main looper. A file sent with createWatchFile is stored at "/" + its upper-case name (see
// FatUtil.getFatFilePath); getWatchMessage gives a dial's uuid (see SimulatedStorage).
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.jl_fatfs.ProgressSteps;
import com.jieli.jl_fatfs.SimulatedStorage;
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.base.BasePacket;
import com.jieli.jl_rcsp.model.command.watch.PushInfoDataToDeviceCmd;
import com.jieli.jl_rcsp.model.device.BatteryInfo;
import com.jieli.jl_rcsp.model.device.DeviceInfo;
import com.jieli.jl_rcsp.model.response.ExternalFlashMsgResponse;
import com.jieli.jl_rcsp.util.JL_Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class WatchOpImpl {
    private static final String TAG = "WatchOpImpl";
    /** The case's file system is not set up (the app has not reported the case connected). */
    public static final int ERR_SYSTEM_NOT_READY = 3;

    public final StatusManager mStatusManager = new StatusManager();
    private final int func;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final List<OnWatchCallback> watchCallbacks = new CopyOnWriteArrayList<>();
    private final Set<String> readyDevices = new HashSet<>();

    private final BTRcspEventCallback rcspCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            if (status == 0 || status == 2) setReady(device, false);
        }

        @Override
        public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg msg) {
            if (isReady(device)) {
                BatteryInfo info = new BatteryInfo(msg.getChargingBinQuantity());
                for (OnWatchCallback cb : watchCallbacks) cb.onDevicePower(device, info);
            }
        }
    };

    public WatchOpImpl(int func) {
        this.func = func;
        RCSPController.getInstance().addBTRcspEventCallback(rcspCallback);
    }

    /** The device the operations work on. */
    public abstract BluetoothDevice getConnectedDevice();

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public BluetoothDevice getTargetDevice() {
        return getConnectedDevice();
    }

    public void receiveDataFromDevice(BluetoothDevice device, BasePacket packet) {
        JL_Log.d(TAG, "receiveDataFromDevice: opCode=" + (packet == null ? -1 : packet.getOpCode()));
    }

    /** Raw bytes from the case; the simulated case answers the operations directly, so none are parsed. */
    public void notifyReceiveDeviceData(BluetoothDevice device, byte[] data) {
        JL_Log.d(TAG, "notifyReceiveDeviceData: " + (data == null ? 0 : data.length) + " bytes");
    }

    public void release() {
        RCSPController.getInstance().removeBTRcspEventCallback(rcspCallback);
        watchCallbacks.clear();
        synchronized (readyDevices) {
            readyDevices.clear();
        }
    }

    public void registerOnWatchCallback(OnWatchCallback callback) {
        if (callback != null && !watchCallbacks.contains(callback)) watchCallbacks.add(callback);
    }

    public void unregisterOnWatchCallback(OnWatchCallback callback) {
        watchCallbacks.remove(callback);
    }

    /**
     * The app reports the case's link (0 disconnected, 1 connected, 2 failed, 3 connecting). On 1
     * the protocol and the file system are set up and the case's battery is reported.
     */
    public void notifyBtDeviceConnection(BluetoothDevice device, int status) {
        if (device == null) return;
        if (status != 1) {
            if (status == 0 || status == 2) setReady(device, false);
            return;
        }
        uiHandler.post(() -> {
            SimulatedDevice sim = RCSPController.getInstance().getSimulatedDevice(device);
            if (sim == null) {
                for (OnWatchCallback cb : watchCallbacks) cb.onRcspInit(device, false);
                BaseError error = error(FatUtil.ERR_DEVICE_NOT_CONNECTED, "device is not connected.");
                for (OnWatchCallback cb : watchCallbacks) cb.onRcspError(device, error);
                return;
            }
            SimulatedStorage.of(sim);
            setReady(device, true);
            for (OnWatchCallback cb : watchCallbacks) cb.onRcspInit(device, true);
            for (OnWatchCallback cb : watchCallbacks) cb.onWatchSystemInit(0);
            BatteryInfo info = new BatteryInfo(sim.getCaseBattery());
            for (OnWatchCallback cb : watchCallbacks) cb.onDevicePower(device, info);
        });
    }

    public boolean isWatchSystemOk() {
        BluetoothDevice device = getConnectedDevice();
        return isReady(device) && RCSPController.getInstance().isDeviceConnected(device);
    }

    /** Makes the given device the one in use, as a switch from the case's side does. */
    public void switchConnectedDevice(BluetoothDevice device) {
        RCSPController.getInstance().switchUsingDevice(device);
    }

    public DeviceInfo getDeviceInfo() {
        return getDeviceInfo(getConnectedDevice());
    }

    public DeviceInfo getDeviceInfo(BluetoothDevice device) {
        com.jieli.bluetooth.bean.device.DeviceInfo info = RCSPController.getInstance().getDeviceInfo(device);
        if (info == null) return null;
        DeviceInfo result = new DeviceInfo(info.getSdkType(), info.getPhoneStatus(), new DeviceInfo.ExpandFunction(true));
        result.setVid(info.getVid());
        return result;
    }

    /** The storage of getConnectedDevice() when its file system is ready, else null. */
    public SimulatedStorage getReadyStorage() {
        return isWatchSystemOk() ? SimulatedStorage.ofConnected(getConnectedDevice()) : null;
    }

    /** Why getReadyStorage() is null: not connected, or not set up. */
    public BaseError getNotReadyError() {
        if (!RCSPController.getInstance().isDeviceConnected(getConnectedDevice())) {
            return error(FatUtil.ERR_DEVICE_NOT_CONNECTED, "device is not connected.");
        }
        return error(ERR_SYSTEM_NOT_READY, "watch system is not ready.");
    }

    // ---------------------------------------------------------------- screen files

    /** Every file on the case's flash. */
    public void listWatchList(OnWatchOpCallback<ArrayList<FatFile>> callback) {
        answer(callback, storage -> {
            ArrayList<FatFile> list = new ArrayList<>();
            for (SimulatedStorage.Entry e : storage.listFlash()) {
                list.add(e.toFatFile());
            }
            return list;
        });
    }

    /** The dial in use; null when the case has none. */
    public void getCurrentWatchInfo(OnWatchOpCallback<FatFile> callback) {
        answer(callback, storage -> {
            SimulatedStorage.Entry dial = storage.getCurrentDial();
            return dial == null ? null : dial.toFatFile();
        });
    }

    /** Free bytes on the case's flash. */
    public void getWatchSysLeftSize(OnWatchOpCallback<Long> callback) {
        answer(callback, SimulatedStorage::getFlashFree);
    }

    /** The uuid of the dial at this path (or with this name). */
    public void getWatchMessage(String path, OnWatchOpCallback<String> callback) {
        answer(callback, storage -> {
            SimulatedStorage.Entry entry = storage.findFlash(path);
            if (entry == null) throw new OpException(FatUtil.FR_NO_FILE);
            return SimulatedStorage.readDialUuid(entry);
        });
    }

    /** Shows a stored file on the screen: a dial becomes the dial in use, a picture the user dial's. */
    public void enableCustomWatchBg(String fatFilePath, OnWatchOpCallback<FatFile> callback) {
        answer(callback, storage -> {
            if (!storage.enable(fatFilePath)) throw new OpException(FatUtil.FR_NO_FILE);
            return storage.findFlash(fatFilePath).toFatFile();
        });
    }

    public void syncWeatherInfo(PushInfoDataToDeviceCmd.Weather weather, OnWatchOpCallback<Boolean> callback) {
        answer(callback, storage -> {
            if (weather == null) throw new OpException(FatUtil.ERR_PARAMETER);
            storage.setWeather(weather);
            return true;
        });
    }

    /**
     * Sends a phone file to the case's flash with progress. Unless noNeedCheck, only a dial (a name
     * starting with "WATCH") is taken. Results: 0, FR_NO_FILE (unreadable), FR_INVALID_NAME,
     * ERR_NO_SPACE, ERR_DEVICE_NOT_CONNECTED.
     */
    public void createWatchFile(String filePath, boolean noNeedCheck, OnFatFileProgressListener listener) {
        uiHandler.post(() -> {
            SimulatedStorage storage = getReadyStorage();
            if (storage == null) {
                stop(listener, getNotReadyError().getSubCode());
                return;
            }
            byte[] data = SimulatedStorage.readPhoneFile(filePath);
            if (data == null) {
                stop(listener, FatUtil.FR_NO_FILE);
                return;
            }
            String name = new File(filePath).getName();
            if (!noNeedCheck && !name.toUpperCase(Locale.ROOT).startsWith(SimulatedStorage.DIAL_DEFAULT)) {
                stop(listener, FatUtil.FR_INVALID_NAME);
                return;
            }
            SimulatedStorage.Entry old = storage.findFlash(name);
            if (data.length > storage.getFlashFree() + (old == null ? 0 : old.size())) {
                stop(listener, FatUtil.ERR_NO_SPACE);
                return;
            }
            BluetoothDevice device = getConnectedDevice();
            if (listener != null) listener.onStart(filePath);
            ProgressSteps.run(uiHandler, ProgressSteps.countFor(data.length), (step, count) -> {
                if (!RCSPController.getInstance().isDeviceConnected(device)) {
                    stop(listener, FatUtil.ERR_DEVICE_NOT_CONNECTED);
                    return false;
                }
                if (step < count) {
                    if (listener != null) listener.onProgress(step * 100f / count);
                    return true;
                }
                int result = storage.putFlashFile(name, data);
                if (result == FatUtil.FR_OK && listener != null) listener.onProgress(100f);
                stop(listener, result);
                return false;
            });
        });
    }

    /** Deletes a file from the case's flash; the path may be the phone file's, only its name counts. */
    public void deleteWatchFile(String path, OnFatFileProgressListener listener) {
        uiHandler.post(() -> {
            SimulatedStorage storage = getReadyStorage();
            if (storage == null) {
                stop(listener, getNotReadyError().getSubCode());
                return;
            }
            if (listener != null) listener.onStart(path);
            boolean deleted = path != null && storage.deleteFlashFile(path);
            if (deleted && listener != null) listener.onProgress(100f);
            stop(listener, deleted ? FatUtil.FR_OK : FatUtil.FR_NO_FILE);
        });
    }

    // ---------------------------------------------------------------- helpers

    private interface Op<T> {
        T run(SimulatedStorage storage) throws OpException;
    }

    private static class OpException extends Exception {
        final int code;

        OpException(int code) {
            super(FatUtil.getFatFsErrorCodeMsg(code));
            this.code = code;
        }
    }

    private <T> void answer(OnWatchOpCallback<T> callback, Op<T> op) {
        uiHandler.post(() -> {
            SimulatedStorage storage = getReadyStorage();
            if (storage == null) {
                if (callback != null) callback.onFailed(getNotReadyError());
                return;
            }
            T result;
            try {
                result = op.run(storage);
            } catch (OpException e) {
                if (callback != null) callback.onFailed(error(e.code, e.getMessage()));
                return;
            }
            if (callback != null) callback.onSuccess(result);
        });
    }

    private static void stop(OnFatFileProgressListener listener, int result) {
        if (listener != null) listener.onStop(result);
    }

    static BaseError error(int code, String message) {
        return new BaseError(code, code, message);
    }

    private boolean isReady(BluetoothDevice device) {
        if (device == null) return false;
        synchronized (readyDevices) {
            return readyDevices.contains(device.getAddress().toUpperCase(Locale.ROOT));
        }
    }

    private void setReady(BluetoothDevice device, boolean ready) {
        synchronized (readyDevices) {
            String key = device.getAddress().toUpperCase(Locale.ROOT);
            if (ready) readyDevices.add(key);
            else readyDevices.remove(key);
        }
    }

    /** Status the case reports about its external flash: its screen's size. */
    public static class StatusManager {
        public ExternalFlashMsgResponse getExtFlashMsg(BluetoothDevice device) {
            if (SimulatedStorage.ofConnected(device) == null) return null;
            return new ExternalFlashMsgResponse(SimulatedStorage.SCREEN_WIDTH, SimulatedStorage.SCREEN_HEIGHT);
        }
    }
}
