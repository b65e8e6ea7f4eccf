// Stand-in for the earbuds SDK's controller (com.jieli.bluetooth): connects the app to simulated
// earbuds and charging cases and answers its commands from each device's state (SimulatedDevice);
// every callback arrives on the main looper, as from the SDK.
//
// How a run adds a device for the stand-in to find: the devices are the ones Android's
// BluetoothAdapter knows (its bonded devices). Under Robolectric a run switches the adapter on and
// bonds a device, and may then shape its simulated state:
//
//     BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
//     shadowOf(adapter).setEnabled(true);
//     BluetoothDevice buds = adapter.getRemoteDevice("12:34:56:78:9A:BC");
//     shadowOf(buds).setName("My Earbuds");
//     shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(buds)));
//     shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
//     SimulatedDevice.get("12:34:56:78:9A:BC").setIds(vid, uid, pid).setBattery(80, 75, 60);
//
// Scans then report it with its advertisement, connectDevice links it, setDeviceType(
// SimulatedDevice.TYPE_CASE) makes it a charging case with a screen, and setAvailable(false) or
// reboot(ms) make it go away (and come back, when the SDK reconnects it).
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;
import com.jieli.bluetooth.bean.device.music.MusicStatusInfo;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.parameter.SearchDevParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.IActionCallback;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnTwsEventListener;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.tool.DeviceReConnectManager;
import com.jieli.bluetooth.utils.BluetoothUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RCSPController {
    public static final int ERR_DEVICE_NOT_CONNECTED = 4114;
    public static final int ERR_PARAMETER = 4097;
    /** How long a rebooting device stays away, and how long the SDK tries to get it back. */
    static final long REBOOT_MILLIS = 2000;
    static final long RECONNECT_TIMEOUT = 30 * 1000;
    /** Frame around the custom bytes the device sends: 8 header bytes, the data, 1 check byte. */
    private static final int FRAME_HEAD = 8;

    private static volatile RCSPController instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothOperation btOperation;
    private final RcspBluetoothManager bluetoothManager;
    private final List<BTRcspEventCallback> eventCallbacks = new CopyOnWriteArrayList<>();
    private final List<OnTwsEventListener> twsListeners = new CopyOnWriteArrayList<>();
    private volatile BluetoothDevice usingDevice;
    private int frameSn;

    private RCSPController() {
        btOperation = new BluetoothOperation(this);
        bluetoothManager = new RcspBluetoothManager(btOperation);
    }

    public static RCSPController getInstance() {
        if (instance == null) {
            synchronized (RCSPController.class) {
                if (instance == null) {
                    instance = new RCSPController();
                }
            }
        }
        return instance;
    }

    public BluetoothOperation getBtOperation() {
        return btOperation;
    }

    public RcspBluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    public DeviceAddrManager getAddrManager() {
        return DeviceAddrManager.getInstance();
    }

    /** The simulated device behind a connected device, for the other stand-in parts; null when not connected. */
    public SimulatedDevice getSimulatedDevice(BluetoothDevice device) {
        return connected(device);
    }

    void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    // ---------------------------------------------------------------- listeners

    public void addBTRcspEventCallback(BTRcspEventCallback callback) {
        if (callback != null && !eventCallbacks.contains(callback)) eventCallbacks.add(callback);
    }

    public void removeBTRcspEventCallback(BTRcspEventCallback callback) {
        eventCallbacks.remove(callback);
    }

    public void addOnTwsEventListener(OnTwsEventListener listener) {
        if (listener != null && !twsListeners.contains(listener)) twsListeners.add(listener);
    }

    public void removeOnTwsEventListener(OnTwsEventListener listener) {
        twsListeners.remove(listener);
    }

    private interface Event {
        void fire(BTRcspEventCallback callback);
    }

    private void fire(Event event) {
        handler.post(() -> {
            for (BTRcspEventCallback cb : eventCallbacks) event.fire(cb);
        });
    }

    // ---------------------------------------------------------------- connection

    public void connectDevice(BluetoothDevice device) {
        btOperation.connect(device, connectWayOf(device));
    }

    /** The saved connect way of the address, else its history record's, else the device's own. */
    int connectWayOf(BluetoothDevice device) {
        if (device == null) return SimulatedDevice.WAY_SPP;
        int way = DeviceAddrManager.getInstance().getDeviceConnectWay(device.getAddress());
        if (way >= 0) return way;
        HistoryBluetoothDevice history = DeviceAddrManager.getInstance().findHistoryBluetoothDevice(device);
        if (history != null) return history.getType();
        SimulatedDevice sim = SimulatedDevice.get(device);
        return sim == null ? SimulatedDevice.WAY_SPP : sim.getConnectWay();
    }

    public void disconnectDevice(BluetoothDevice device) {
        btOperation.disconnect(device, true);
    }

    public boolean isConnecting() {
        return btOperation.isConnecting();
    }

    public boolean checkDeviceIsConnecting(BluetoothDevice device) {
        return btOperation.isConnecting(device);
    }

    public boolean isDeviceConnected() {
        return !btOperation.getConnectedDeviceList().isEmpty();
    }

    public boolean isDeviceConnected(BluetoothDevice device) {
        return btOperation.isConnectedDevice(device);
    }

    public List<BluetoothDevice> getConnectedDeviceList() {
        return btOperation.getConnectedDeviceList();
    }

    public BluetoothDevice getUsingDevice() {
        return usingDevice;
    }

    public boolean isUsingDevice(BluetoothDevice device) {
        return BluetoothUtil.deviceEquals(device, usingDevice);
    }

    public void switchUsingDevice(BluetoothDevice device) {
        if (!isDeviceConnected(device) || isUsingDevice(device)) return;
        usingDevice = device;
        fire(cb -> cb.onSwitchConnectedDevice(device));
    }

    /**
     * A link changed (status 0 disconnected, 1 connected, 2 failed, 3 connecting). The state is
     * settled here; the connection layer's callbacks, then the device events, follow on the main
     * looper. A device that went away by itself is reconnected by DeviceReConnectManager.
     */
    void onLinkStatus(BluetoothDevice device, SimulatedDevice sim, int status, boolean byApp) {
        boolean switched = false;
        HistoryBluetoothDevice reconnect = null;
        BluetoothDevice using;
        synchronized (this) {
            if (status == 1) {
                if (usingDevice == null || !isDeviceConnected(usingDevice)) {
                    usingDevice = device;
                    switched = true;
                }
                BluetoothOperation.Link link = btOperation.getLink(device);
                DeviceAddrManager.getInstance().addHistory(device, sim, link != null ? link.way : connectWayOf(device));
            } else if (status == 0 || status == 2) {
                if (BluetoothUtil.deviceEquals(device, usingDevice)) {
                    List<BluetoothDevice> left = btOperation.getConnectedDeviceList();
                    usingDevice = left.isEmpty() ? null : left.get(0);
                    switched = usingDevice != null;
                }
                if (status == 0 && !byApp && sim != null) {
                    reconnect = DeviceAddrManager.getInstance().findHistoryBluetoothDevice(device);
                }
            }
            using = usingDevice;
        }
        final boolean isSwitched = switched;
        final HistoryBluetoothDevice history = reconnect;
        handler.post(() -> {
            btOperation.fireConnection(device, status);
            for (BTRcspEventCallback cb : eventCallbacks) cb.onConnection(device, status);
            if (isSwitched && using != null) {
                for (BTRcspEventCallback cb : eventCallbacks) cb.onSwitchConnectedDevice(using);
            }
            if (status == 1 && sim != null) {
                boolean tws = sim.isTws();
                for (BTRcspEventCallback cb : eventCallbacks) cb.onTwsStatusChange(device, tws);
                for (OnTwsEventListener l : twsListeners) l.onTwsStatusChange(device, tws);
                broadcastBattery(device, sim);
            }
            if (history != null) {
                DeviceReConnectManager.getInstance(btOperation).reconnectHistoryRecord(history, RECONNECT_TIMEOUT, null);
            }
        });
    }

    private void broadcastBattery(BluetoothDevice device, SimulatedDevice sim) {
        DevBroadcastMsg msg = new DevBroadcastMsg(sim.getLeftBattery(), sim.getRightBattery(), sim.getCaseBattery());
        for (BTRcspEventCallback cb : eventCallbacks) cb.onDeviceBroadcast(device, msg);
        for (OnTwsEventListener l : twsListeners) l.onDeviceBroadcast(device, msg);
    }

    void onBatteryChanged(SimulatedDevice sim) {
        BluetoothOperation.Link link = btOperation.getLink(sim);
        if (link != null) handler.post(() -> broadcastBattery(link.device, sim));
    }

    synchronized void forgetLinks() {
        btOperation.forgetAll();
        usingDevice = null;
    }

    void onDeviceGone(SimulatedDevice sim) {
        btOperation.dropDevice(sim);
    }

    // ---------------------------------------------------------------- device information

    public DeviceInfo getDeviceInfo() {
        return getDeviceInfo(usingDevice);
    }

    public DeviceInfo getDeviceInfo(BluetoothDevice device) {
        SimulatedDevice sim = connected(device);
        return sim == null ? null : sim.toDeviceInfo();
    }

    public ADVInfoResponse getADVInfo(BluetoothDevice device) {
        SimulatedDevice sim = connected(device);
        return sim == null ? null : sim.toAdvInfo();
    }

    private SimulatedDevice connected(BluetoothDevice device) {
        BluetoothOperation.Link link = btOperation.getLink(device);
        return link == null ? null : link.sim;
    }

    /** The connected device's state, or null after posting the not-connected error. */
    private SimulatedDevice target(BluetoothDevice device, OnRcspActionCallback<?> callback) {
        SimulatedDevice sim = connected(device);
        if (sim == null) error(callback, device, ERR_DEVICE_NOT_CONNECTED, "device is not connected.");
        return sim;
    }

    private <T> void success(OnRcspActionCallback<T> callback, BluetoothDevice device, T result) {
        if (callback != null) handler.post(() -> callback.onSuccess(device, result));
    }

    private void error(OnRcspActionCallback<?> callback, BluetoothDevice device, int code, String message) {
        if (callback != null) handler.post(() -> callback.onError(device, new BaseError(code, message)));
    }

    // ---------------------------------------------------------------- settings

    public void getDeviceSettingsInfo(BluetoothDevice device, int mask, OnRcspActionCallback<ADVInfoResponse> callback) {
        // The mask does not pick what comes back here: the whole simulated state is answered and
        // reported to the TWS listeners under the caller's mask. The SDK asks the device over its
        // link for just the attributes the mask names.
        SimulatedDevice sim = target(device, callback);
        if (sim == null) return;
        ADVInfoResponse info = sim.toAdvInfo();
        success(callback, device, info);
        handler.post(() -> {
            for (OnTwsEventListener l : twsListeners) l.onDeviceSettingsInfo(device, mask, info);
        });
    }

    /** Sets one attribute (2 key, 3 LED, 4 mic channel, 5 work mode, 10 noise modes); result 0 = done. */
    public void modifyDeviceSettingsInfo(BluetoothDevice device, int key, byte[] data, OnRcspActionCallback<Integer> callback) {
        SimulatedDevice sim = target(device, callback);
        if (sim == null) return;
        int result = sim.modifySetting(key, data);
        success(callback, device, result);
        if (result != 0) return;
        ADVInfoResponse info = sim.toAdvInfo();
        handler.post(() -> {
            for (OnTwsEventListener l : twsListeners) l.onDeviceSettingsInfo(device, 1 << key, info);
        });
        if (key == 5) {
            int mode = info.getWorkModel();
            fire(cb -> cb.onDeviceModeChange(device, mode));
        }
    }

    /** Result 0 = renamed, 2 = the name is too long. */
    public void configDeviceName(BluetoothDevice device, String name, OnRcspActionCallback<Integer> callback) {
        SimulatedDevice sim = target(device, callback);
        if (sim == null) return;
        success(callback, device, sim.rename(name));
    }

    public void rebootDevice(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        SimulatedDevice sim = target(device, callback);
        if (sim == null) return;
        success(callback, device, true);
        handler.postDelayed(() -> sim.reboot(REBOOT_MILLIS), 100);
    }

    public void controlAdvBroadcast(BluetoothDevice device, boolean enable, OnRcspActionCallback<Boolean> callback) {
        SimulatedDevice sim = target(device, callback);
        if (sim == null) return;
        synchronized (sim) {
            sim.advBroadcast = enable;
        }
        success(callback, device, true);
    }

    public void getDevSysInfo(BluetoothDevice device, int function, int mask, OnRcspActionCallback<Boolean> callback) {
        SimulatedDevice sim = target(device, callback);
        if (sim == null) return;
        // Function and mask are ignored in this stub: it always reports volume, EQ, high and bass,
        // and play state from the simulated device. The SDK requests from the device only the
        // attributes that the function and mask select.
        success(callback, device, true);
        fireVolume(device, sim);
        fireEq(device, sim);
        fireHighAndBass(device, sim);
        boolean playing;
        synchronized (sim) {
            playing = sim.playing;
        }
        fire(cb -> cb.onMusicStatusChange(device, new MusicStatusInfo(playing)));
    }

    // ---------------------------------------------------------------- volume, noise control, EQ

    public void adjustVolume(BluetoothDevice device, int volume, OnRcspActionCallback<Boolean> callback) {
        SimulatedDevice sim = target(device, callback);
        if (sim == null) return;
        synchronized (sim) {
            sim.volume = Math.max(0, Math.min(sim.maxVolume, volume));
        }
        success(callback, device, true);
        fireVolume(device, sim);
    }

    private void fireVolume(BluetoothDevice device, SimulatedDevice sim) {
        VolumeInfo info;
        synchronized (sim) {
            info = new VolumeInfo(sim.volume, sim.maxVolume);
        }
        fire(cb -> cb.onVolumeChange(device, info));
    }

    public void getAllVoiceModes(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        SimulatedDevice sim = target(device, callback);
        if (sim == null) return;
        List<VoiceMode> list = sim.getVoiceModeList();
        success(callback, device, true);
        fire(cb -> cb.onVoiceModeList(device, list));
    }

    public void getCurrentVoiceMode(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        SimulatedDevice sim = target(device, callback);
        if (sim == null) return;
        success(callback, device, true);
        fireVoiceMode(device, sim);
    }

    public void setCurrentVoiceMode(BluetoothDevice device, VoiceMode mode, OnRcspActionCallback<Boolean> callback) {
        SimulatedDevice sim = target(device, callback);
        if (sim == null) return;
        if (mode == null || !sim.supportsVoiceMode(mode.getMode())) {
            error(callback, device, ERR_PARAMETER, "voice mode not supported.");
            return;
        }
        synchronized (sim) {
            sim.voiceMode = mode.getMode();
        }
        success(callback, device, true);
        fireVoiceMode(device, sim);
    }

    private void fireVoiceMode(BluetoothDevice device, SimulatedDevice sim) {
        VoiceMode mode;
        synchronized (sim) {
            mode = new VoiceMode(sim.voiceMode);
        }
        fire(cb -> cb.onCurrentVoiceMode(device, mode));
    }

    public void getEqInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        SimulatedDevice sim = target(device, callback);
        if (sim == null) return;
        fireEq(device, sim);
        success(callback, device, true);
    }

    public void configEqInfo(BluetoothDevice device, EqInfo eqInfo, OnRcspActionCallback<Boolean> callback) {
        SimulatedDevice sim = target(device, callback);
        if (sim == null) return;
        if (eqInfo == null) {
            error(callback, device, ERR_PARAMETER, "eq info is null.");
            return;
        }
        synchronized (sim) {
            byte[] value = eqInfo.getValue() != null && eqInfo.getValue().length > 0 ? eqInfo.getValue().clone() : sim.eq.getValue();
            sim.eq = new EqInfo(eqInfo.getMode(), value);
        }
        fireEq(device, sim);
        success(callback, device, true);
    }

    private void fireEq(BluetoothDevice device, SimulatedDevice sim) {
        EqInfo eq;
        synchronized (sim) {
            eq = sim.eq.copy();
        }
        fire(cb -> cb.onEqChange(device, eq));
    }

    public void getHighAndBassValue(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        SimulatedDevice sim = target(device, callback);
        if (sim == null) return;
        success(callback, device, true);
        fireHighAndBass(device, sim);
    }

    public void setHighAndBassValue(BluetoothDevice device, int high, int bass, OnRcspActionCallback<Boolean> callback) {
        SimulatedDevice sim = target(device, callback);
        if (sim == null) return;
        synchronized (sim) {
            sim.high = high;
            sim.bass = bass;
        }
        success(callback, device, true);
        fireHighAndBass(device, sim);
    }

    private void fireHighAndBass(BluetoothDevice device, SimulatedDevice sim) {
        int high;
        int bass;
        synchronized (sim) {
            high = sim.high;
            bass = sim.bass;
        }
        fire(cb -> cb.onHighAndBassChange(device, high, bass));
    }

    // ---------------------------------------------------------------- music

    public void getID3MusicInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        SimulatedDevice sim = target(device, callback);
        if (sim == null) return;
        success(callback, device, true);
        fireMusic(device, sim, false);
    }

    public void iD3MusicPlayOrPause(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        SimulatedDevice sim = target(device, callback);
        if (sim == null) return;
        synchronized (sim) {
            sim.playing = !sim.playing;
        }
        success(callback, device, true);
        fireMusic(device, sim, true);
    }

    public void iD3MusicPlayNext(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        SimulatedDevice sim = target(device, callback);
        if (sim == null) return;
        synchronized (sim) {
            sim.track++;
            sim.playing = true;
        }
        success(callback, device, true);
        fireMusic(device, sim, true);
    }

    public void iD3MusicPlayPrev(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        SimulatedDevice sim = target(device, callback);
        if (sim == null) return;
        synchronized (sim) {
            sim.track = Math.max(1, sim.track - 1);
            sim.playing = true;
        }
        success(callback, device, true);
        fireMusic(device, sim, true);
    }

    private void fireMusic(BluetoothDevice device, SimulatedDevice sim, boolean withStatus) {
        ID3MusicInfo info;
        boolean playing;
        synchronized (sim) {
            playing = sim.playing;
            info = new ID3MusicInfo("Track " + sim.track, playing);
        }
        if (withStatus) fire(cb -> cb.onMusicStatusChange(device, new MusicStatusInfo(playing)));
        fire(cb -> cb.onID3MusicInfo(device, info));
    }

    // ---------------------------------------------------------------- find my earbuds

    /** op 1 rings (way 0 both, 1 left, 2 right) for timeout seconds, 0 stops. */
    public void searchDev(BluetoothDevice device, int op, int timeout, int way, int player, OnRcspActionCallback<Boolean> callback) {
        SimulatedDevice sim = target(device, callback);
        if (sim == null) return;
        synchronized (sim) {
            sim.ringingWay = op == 1 ? way : -1;
        }
        success(callback, device, true);
        SearchDevParam param = new SearchDevParam(op, timeout, way, player);
        fire(cb -> cb.onSearchDevice(device, param));
        if (op == 1 && timeout > 0) {
            handler.postDelayed(() -> {
                synchronized (sim) {
                    if (sim.ringingWay != way) return;
                    sim.ringingWay = -1;
                }
                SearchDevParam stop = new SearchDevParam(0, 0, way, player);
                for (BTRcspEventCallback cb : eventCallbacks) cb.onSearchDevice(device, stop);
            }, timeout * 1000L);
        }
    }

    public void stopSearchDevice(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        searchDev(device, 0, 0, 0, 0, callback);
    }

    // ---------------------------------------------------------------- custom commands, raw data

    /**
     * The device answers the app's custom bytes: the command's status, then its reports as data
     * notifications over its link, where the app's own parsers read them.
     */
    public void sendRcspCommand(BluetoothDevice device, CustomCmd cmd, RcspCommandCallback callback) {
        SimulatedDevice sim = connected(device);
        if (sim == null || cmd == null) {
            if (callback != null) {
                handler.post(() -> callback.onErrCode(device, new BaseError(ERR_DEVICE_NOT_CONNECTED, "device is not connected.")));
            }
            return;
        }
        byte[] data = cmd.getParam() == null ? null : cmd.getParam().getData();
        int status = 0;
        List<byte[]> reports;
        boolean reboot;
        synchronized (sim) {
            if (data != null && data.length > 3 && (data[1] & 0xFF) == 0xF0 && (data[2] & 0xFF) == 0xA0) {
                status = sim.rename(new String(data, 3, data.length - 3));
            }
            reports = status == 0 ? sim.answerCustom(data) : java.util.Collections.emptyList();
            reboot = sim.pendingReboot;
            sim.pendingReboot = false;
        }
        cmd.setStatus(status);
        handler.post(() -> {
            if (callback != null) callback.onCommandResponse(device, cmd);
            btOperation.fireDeviceResponse(device, cmd);
        });
        // The device sends its reports after the answer, over the air: they reach the app once
        // what the main looper holds now (the events of the moment) has run.
        handler.post(() -> {
            for (byte[] report : reports) {
                deliverDeviceData(sim, frame(report));
            }
        });
        if (reboot) handler.postDelayed(() -> sim.reboot(REBOOT_MILLIS), 200);
    }

    /** Hands the app's raw bytes to the device; false when it is not connected. */
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        SimulatedDevice sim = connected(device);
        if (sim == null) return false;
        SimulatedDevice.RawDataHandler rawDataHandler = sim.getRawDataHandler();
        if (rawDataHandler != null) handler.post(() -> rawDataHandler.onData(sim, data));
        return true;
    }

    void deliverDeviceData(SimulatedDevice sim, byte[] data) {
        BluetoothOperation.Link link = btOperation.getLink(sim);
        if (link != null) handler.post(() -> btOperation.fireData(link, data));
    }

    private byte[] frame(byte[] data) {
        byte[] f = new byte[FRAME_HEAD + data.length + 1];
        f[0] = (byte) 0xFE;
        f[1] = (byte) 0x5A;
        f[2] = (byte) 0xA5;
        f[3] = 0x01;
        f[4] = (byte) CustomCmd.OP_CODE;
        f[5] = (byte) (data.length >> 8);
        f[6] = (byte) data.length;
        synchronized (this) {
            f[7] = (byte) frameSn++;
        }
        System.arraycopy(data, 0, f, FRAME_HEAD, data.length);
        int sum = 0;
        for (int i = 0; i < f.length - 1; i++) {
            sum += f[i] & 0xFF;
        }
        f[f.length - 1] = (byte) sum;
        return f;
    }

    // ---------------------------------------------------------------- history

    public void removeHistoryBtDevice(HistoryBluetoothDevice history, IActionCallback<HistoryBluetoothDevice> callback) {
        boolean removed = history != null && DeviceAddrManager.getInstance().removeHistory(history);
        if (removed) {
            BluetoothDevice device = BluetoothUtil.getRemoteDevice(history.getAddress());
            if (isDeviceConnected(device)) disconnectDevice(device);
        }
        if (callback == null) return;
        handler.post(() -> {
            if (removed) {
                callback.onSuccess(history);
            } else {
                callback.onError(new BaseError(ERR_PARAMETER, "history record not found."));
            }
        });
    }
}
