// Part of the stand-in for the earbuds SDK (com.jieli.bluetooth): the connection layer. Scanning
// reports the simulated devices (the adapter's bonded devices) that are in range, and a BLE scan the
// LX earbuds (SimulatedEarbuds) with their raw advertisement; BLE and SPP links
// and the classic audio profiles are kept here, and every event reaches the registered
// BluetoothCallbackImpl on the main looper.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.link.SimulatedEarbuds;
import com.jieli.bluetooth.constant.BluetoothConstant;
import com.jieli.bluetooth.interfaces.bluetooth.BluetoothCallbackImpl;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothOperation;
import com.jieli.bluetooth.utils.CommonUtil;
import com.jieli.bluetooth_connect.bean.BluetoothOption;
import com.jieli.bluetooth_connect.util.BluetoothUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothOperation implements IBluetoothOperation {
    /** How long a link takes to come up, and how often scans and waiting links look again. */
    static final long CONNECT_DELAY = 300;
    static final long TICK = 500;
    static final long DEFAULT_SCAN_TIME = 30 * 1000;
    public static final UUID SERVICE_UUID = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");

    private final RCSPController controller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BluetoothCallbackImpl> callbacks = new CopyOnWriteArrayList<>();
    private final BluetoothOption option = BluetoothOption.createDefaultOption();
    private final Map<String, Link> links = new LinkedHashMap<>();
    private final Map<String, Link> connecting = new LinkedHashMap<>();
    private final Set<String> profiles = new HashSet<>();
    private final List<BluetoothDevice> discovered = new ArrayList<>();
    private final Scan bleScan = new Scan(true);
    private final Scan classicScan = new Scan(false);
    private boolean receiverRegistered;

    static class Link {
        final BluetoothDevice device;
        final int way;
        final long startTime = System.currentTimeMillis();
        SimulatedDevice sim;

        Link(BluetoothDevice device, int way) {
            this.device = device;
            this.way = way;
        }
    }

    private class Scan {
        final boolean ble;
        boolean active;
        final Set<String> reported = new HashSet<>();
        final Runnable tick = this::tick;
        final Runnable end = this::stop;

        Scan(boolean ble) {
            this.ble = ble;
        }

        /**
         * Unlike the SDK, which scans with the phone's Bluetooth radio, this stub does not scan
         * the radio. It posts tick every TICK ms and reports each available SimulatedDevice once
         * per scan, plus the SimulatedEarbuds on a BLE scan. It stops when end fires at the
         * timeout, or after DEFAULT_SCAN_TIME when the timeout is 0 or less.
         */
        int start(long timeout) {
            if (!BluetoothUtil.isBluetoothEnable()) return 2;
            ensureAdapterReceiver();
            synchronized (BluetoothOperation.this) {
                handler.removeCallbacks(tick);
                handler.removeCallbacks(end);
                boolean wasActive = active;
                active = true;
                reported.clear();
                if (!bleScan.active || !classicScan.active) discovered.clear();
                if (!wasActive) handler.post(() -> {
                    for (BluetoothCallbackImpl cb : callbacks) cb.onDiscoveryStatus(ble, true);
                });
            }
            handler.post(tick);
            handler.postDelayed(end, timeout > 0 ? timeout : DEFAULT_SCAN_TIME);
            return 0;
        }

        void tick() {
            synchronized (BluetoothOperation.this) {
                if (!active) return;
            }
            for (SimulatedDevice sim : SimulatedDevice.all()) {
                BluetoothDevice device = ble ? sim.getBluetoothDevice() : getRemoteDevice(sim.getEdrAddress());
                if (device == null || !sim.isAvailable() || getLink(sim) != null) continue;
                synchronized (BluetoothOperation.this) {
                    if (!reported.add(device.getAddress())) continue;
                    if (!discovered.contains(device)) discovered.add(device);
                }
                com.jieli.bluetooth.bean.BleScanMessage message = sim.toScanMessage();
                for (BluetoothCallbackImpl cb : callbacks) cb.onDiscovery(device, message);
            }
            // A BLE scan also hears the LX earbuds; their advertisement is not the SDK's own.
            for (SimulatedEarbuds earbuds : SimulatedEarbuds.all()) {
                BluetoothDevice device = getRemoteDevice(earbuds.getAddress());
                synchronized (BluetoothOperation.this) {
                    if (!ble || !reported.add(device.getAddress())) continue;
                    if (!discovered.contains(device)) discovered.add(device);
                }
                com.jieli.bluetooth.bean.BleScanMessage message = new com.jieli.bluetooth.bean.BleScanMessage();
                message.setRawData(earbuds.getScanRecord());
                for (BluetoothCallbackImpl cb : callbacks) cb.onDiscovery(device, message);
            }
            handler.postDelayed(tick, TICK);
        }

        void stop() {
            synchronized (BluetoothOperation.this) {
                handler.removeCallbacks(tick);
                handler.removeCallbacks(end);
                if (!active) return;
                active = false;
            }
            handler.post(() -> {
                for (BluetoothCallbackImpl cb : callbacks) cb.onDiscoveryStatus(ble, false);
            });
        }
    }

    BluetoothOperation(RCSPController controller) {
        this.controller = controller;
        ensureAdapterReceiver();
    }

    private void ensureAdapterReceiver() {
        Context context = CommonUtil.getMainContext();
        synchronized (this) {
            if (receiverRegistered || context == null) return;
            receiverRegistered = true;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_OFF) {
                    bleScan.stop();
                    classicScan.stop();
                    for (BluetoothDevice device : getConnectedDeviceList()) {
                        disconnect(device, true);
                    }
                    synchronized (BluetoothOperation.this) {
                        profiles.clear();
                    }
                    for (BluetoothCallbackImpl cb : callbacks) cb.onAdapterStatus(false, false);
                } else if (state == BluetoothAdapter.STATE_ON) {
                    for (BluetoothCallbackImpl cb : callbacks) cb.onAdapterStatus(true, true);
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private static String key(BluetoothDevice device) {
        return device.getAddress().toUpperCase();
    }

    // ---------------------------------------------------------------- options, callbacks, devices

    @Override
    public BluetoothOption getBluetoothOption() {
        return option;
    }

    @Override
    public void registerBluetoothCallback(BluetoothCallbackImpl callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    @Override
    public void unregisterBluetoothCallback(BluetoothCallbackImpl callback) {
        callbacks.remove(callback);
    }

    @Override
    public BluetoothDevice getRemoteDevice(String address) {
        return BluetoothUtil.getRemoteDevice(address);
    }

    // ---------------------------------------------------------------- scanning

    @Override
    public synchronized boolean isScanning() {
        return bleScan.active || classicScan.active;
    }

    @Override
    public int startBLEScan(long timeout) {
        return bleScan.start(timeout);
    }

    @Override
    public int startDeviceScan(long timeout) {
        return classicScan.start(timeout);
    }

    @Override
    public void stopBLEScan() {
        bleScan.stop();
    }

    @Override
    public void stopDeviceScan() {
        classicScan.stop();
    }

    @Override
    public synchronized List<BluetoothDevice> getDiscoveredBluetoothDevices() {
        return new ArrayList<>(discovered);
    }

    // ---------------------------------------------------------------- links

    @Override
    public int connectBLEDevice(BluetoothDevice device) {
        return connect(device, SimulatedDevice.WAY_BLE);
    }

    @Override
    public int connectSPPDevice(BluetoothDevice device) {
        return connect(device, SimulatedDevice.WAY_SPP);
    }

    @Override
    public int connectBtDevice(BluetoothDevice device) {
        return connect(device, controller.connectWayOf(device));
    }

    /** Starts a link; the device answers once it is in range, or the link fails at the timeout. */
    int connect(BluetoothDevice device, int way) {
        if (device == null) return 1;
        if (!BluetoothUtil.isBluetoothEnable()) {
            controller.onLinkStatus(device, null, 2, true);
            return 2;
        }
        ensureAdapterReceiver();
        Link link = new Link(device, way);
        synchronized (this) {
            String key = key(device);
            if (links.containsKey(key) || connecting.containsKey(key)) return 0;
            connecting.put(key, link);
        }
        controller.onLinkStatus(device, null, 3, false);
        // Unlike the SDK, which opens a real BLE or SPP connection, this stub never dials the
        // device: tryConnect checks again every TICK ms. It succeeds once SimulatedDevice.get
        // finds the device available, or fails with status 2 after CONNECT_BLE_OR_SPP_TIMEOUT (30
        // s).
        handler.postDelayed(() -> tryConnect(link), CONNECT_DELAY);
        return 0;
    }

    private void tryConnect(Link link) {
        int status;
        synchronized (this) {
            String key = key(link.device);
            if (connecting.get(key) != link) return;
            SimulatedDevice sim = SimulatedDevice.get(link.device);
            if (sim != null && sim.isAvailable()) {
                connecting.remove(key);
                link.sim = sim;
                links.put(key, link);
                if (link.way == SimulatedDevice.WAY_SPP) profiles.add(key);
                status = 1;
            } else if (System.currentTimeMillis() - link.startTime >= BluetoothConstant.CONNECT_BLE_OR_SPP_TIMEOUT) {
                connecting.remove(key);
                status = 2;
            } else {
                status = -1;
            }
        }
        if (status < 0) {
            handler.postDelayed(() -> tryConnect(link), TICK);
        } else {
            controller.onLinkStatus(link.device, link.sim, status, false);
        }
    }

    /** Ends a link or a pending connection; byApp false means the device went away. */
    void disconnect(BluetoothDevice device, boolean byApp) {
        if (device == null) return;
        Link link;
        synchronized (this) {
            String key = key(device);
            link = connecting.remove(key);
            if (link == null) link = links.remove(key);
        }
        if (link != null) controller.onLinkStatus(link.device, link.sim, 0, byApp);
    }

    /** Drops every link, profile and scan without a word. */
    void forgetAll() {
        synchronized (this) {
            links.clear();
            connecting.clear();
            profiles.clear();
            discovered.clear();
            bleScan.active = false;
            classicScan.active = false;
        }
        handler.removeCallbacks(bleScan.tick);
        handler.removeCallbacks(bleScan.end);
        handler.removeCallbacks(classicScan.tick);
        handler.removeCallbacks(classicScan.end);
    }

    /** The device went out of range or powered off: its links and profiles drop. */
    void dropDevice(SimulatedDevice sim) {
        List<BluetoothDevice> dropped = new ArrayList<>();
        synchronized (this) {
            for (Link link : links.values()) {
                if (link.sim == sim) dropped.add(link.device);
            }
            profiles.remove(sim.getAddress());
            profiles.remove(sim.getEdrAddress());
        }
        for (BluetoothDevice device : dropped) {
            disconnect(device, false);
        }
    }

    @Override
    public void disconnectSPPDevice(BluetoothDevice device) {
        disconnect(device, true);
    }

    @Override
    public boolean startConnectByBreProfiles(BluetoothDevice device) {
        SimulatedDevice sim = SimulatedDevice.get(device);
        if (sim == null || !sim.isAvailable()) return false;
        synchronized (this) {
            profiles.add(key(device));
        }
        return true;
    }

    @Override
    public synchronized void disconnectByProfiles(BluetoothDevice device) {
        if (device != null) profiles.remove(key(device));
    }

    @Override
    public synchronized int isConnectedByProfile(BluetoothDevice device) {
        return device != null && profiles.contains(key(device)) ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED;
    }

    /** The devices whose classic audio profiles are up. */
    public synchronized List<BluetoothDevice> getProfileConnectedDevices() {
        List<BluetoothDevice> list = new ArrayList<>();
        for (String address : profiles) {
            BluetoothDevice device = getRemoteDevice(address);
            if (device != null) list.add(device);
        }
        return list;
    }

    @Override
    public synchronized boolean isConnecting() {
        return !connecting.isEmpty();
    }

    @Override
    public synchronized BluetoothDevice getConnectingDevice() {
        return connecting.isEmpty() ? null : connecting.values().iterator().next().device;
    }

    synchronized boolean isConnecting(BluetoothDevice device) {
        return device != null && connecting.containsKey(key(device));
    }

    @Override
    public synchronized boolean isConnectedDevice(BluetoothDevice device) {
        return device != null && links.containsKey(key(device));
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        BluetoothDevice using = controller.getUsingDevice();
        if (using != null) return using;
        List<BluetoothDevice> list = getConnectedDeviceList();
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public synchronized List<BluetoothDevice> getConnectedDeviceList() {
        List<BluetoothDevice> list = new ArrayList<>();
        for (Link link : links.values()) {
            list.add(link.device);
        }
        return list;
    }

    synchronized Link getLink(BluetoothDevice device) {
        return device == null ? null : links.get(key(device));
    }

    synchronized Link getLink(SimulatedDevice sim) {
        for (Link link : links.values()) {
            if (link.sim == sim) return link;
        }
        return null;
    }

    // ---------------------------------------------------------------- events (main looper only)

    void fireConnection(BluetoothDevice device, int status) {
        for (BluetoothCallbackImpl cb : callbacks) cb.onConnection(device, status);
    }

    void fireData(Link link, byte[] data) {
        for (BluetoothCallbackImpl cb : callbacks) {
            if (link.way == SimulatedDevice.WAY_BLE) {
                cb.onBleDataNotification(link.device, SERVICE_UUID, NOTIFY_UUID, data);
            } else {
                cb.onSppDataNotification(link.device, data);
            }
        }
    }

    void fireDeviceResponse(BluetoothDevice device, com.jieli.bluetooth.bean.base.CommandBase command) {
        for (BluetoothCallbackImpl cb : callbacks) cb.onDeviceResponse(device, command);
    }
}
