// Stand-in for the earbuds SDK's address book (com.jieli.bluetooth): the history of connected
// devices (kept in SharedPreferences), each device's two addresses and the way it is reached.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.constant.DeviceFlag;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;
import com.jieli.bluetooth.utils.CommonUtil;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceAddrManager {
    private static final String PREFS = "jl_history_bt_device";
    private static final String KEY_HISTORY = "history";
    private static final int MAX_HISTORY = 10;

    private static volatile DeviceAddrManager instance;

    private final List<HistoryBluetoothDevice> history = new ArrayList<>();
    private final Map<String, Integer> connectWays = new HashMap<>();

    public static DeviceAddrManager getInstance() {
        if (instance == null) {
            synchronized (DeviceAddrManager.class) {
                if (instance == null) {
                    instance = new DeviceAddrManager();
                }
            }
        }
        return instance;
    }

    private DeviceAddrManager() {
        SharedPreferences prefs = prefs();
        if (prefs == null) return;
        try {
            JSONArray array = new JSONArray(prefs.getString(KEY_HISTORY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                history.add(HistoryBluetoothDevice.fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException ignored) {
        }
    }

    private static SharedPreferences prefs() {
        Context context = CommonUtil.getMainContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void save() {
        SharedPreferences prefs = prefs();
        if (prefs == null) return;
        JSONArray array = new JSONArray();
        try {
            for (HistoryBluetoothDevice d : history) {
                array.put(d.toJson());
            }
        } catch (JSONException ignored) {
        }
        prefs.edit().putString(KEY_HISTORY, array.toString()).apply();
    }

    public synchronized List<HistoryBluetoothDevice> getHistoryBtDeviceList() {
        return new ArrayList<>(history);
    }

    public HistoryBluetoothDevice findHistoryBluetoothDevice(BluetoothDevice device) {
        return device == null ? null : findHistoryBluetoothDevice(device.getAddress());
    }

    /** The record of this address, found by either of the device's addresses. */
    public synchronized HistoryBluetoothDevice findHistoryBluetoothDevice(String address) {
        if (address == null) return null;
        for (HistoryBluetoothDevice d : history) {
            if (address.equalsIgnoreCase(d.getAddress()) || address.equalsIgnoreCase(d.getMappedAddress())) return d;
        }
        return null;
    }

    /** Whether two addresses belong to one device. */
    public boolean isMatchDevice(String address, String other) {
        if (address == null || other == null) return false;
        if (address.equalsIgnoreCase(other)) return true;
        HistoryBluetoothDevice d = findHistoryBluetoothDevice(address);
        return d != null && (other.equalsIgnoreCase(d.getAddress()) || other.equalsIgnoreCase(d.getMappedAddress()));
    }

    /** The classic address kept for a record's address, or null. */
    public String getDeviceAddr(String address) {
        HistoryBluetoothDevice d = findHistoryBluetoothDevice(address);
        if (d == null) return null;
        return address.equalsIgnoreCase(d.getAddress()) ? d.getMappedAddress() : d.getAddress();
    }

    public synchronized void saveDeviceConnectWay(BluetoothDevice device, int way) {
        if (device != null) connectWays.put(device.getAddress().toUpperCase(), way);
    }

    /** The way saved for this address, or -1. */
    public synchronized int getDeviceConnectWay(String address) {
        Integer way = address == null ? null : connectWays.get(address.toUpperCase());
        return way == null ? -1 : way;
    }

    /** Keeps a device's last position; returns whether it moved. */
    public synchronized boolean updateHistoryBtDeviceInfo(BluetoothDevice device, int flag, double latitude, double longitude, long time) {
        HistoryBluetoothDevice d = findHistoryBluetoothDevice(device);
        if (d == null) return false;
        boolean changed = d.updateLocation(flag == DeviceFlag.DEVICE_FLAG_MAIN, latitude, longitude, time);
        if (changed) save();
        return changed;
    }

    /** Records a device that has just connected; the newest comes first. */
    public synchronized HistoryBluetoothDevice addHistory(BluetoothDevice device, SimulatedDevice sim, int way) {
        HistoryBluetoothDevice d = findHistoryBluetoothDevice(device);
        if (d == null) {
            d = new HistoryBluetoothDevice();
            d.setAddress(device.getAddress());
        } else {
            history.remove(d);
        }
        d.setType(way);
        d.setAdvVersion(2);
        if (sim != null) {
            d.setName(sim.getName());
            String other = device.getAddress().equalsIgnoreCase(sim.getAddress()) ? sim.getEdrAddress() : sim.getAddress();
            d.setMappedAddress(other.equalsIgnoreCase(device.getAddress()) ? null : other);
        }
        history.add(0, d);
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        save();
        return d;
    }

    public synchronized boolean removeHistory(HistoryBluetoothDevice device) {
        HistoryBluetoothDevice d = findHistoryBluetoothDevice(device.getAddress());
        if (d == null) return false;
        history.remove(d);
        connectWays.remove(d.getAddress().toUpperCase());
        save();
        return true;
    }
}
