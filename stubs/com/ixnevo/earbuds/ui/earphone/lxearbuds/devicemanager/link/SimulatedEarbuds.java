// Stand-in for a pair of LX earbuds at the other end of the Bluetooth link (EarbudsLink). It keeps
// the state real earbuds keep (name, battery, noise control, work mode, EQ, keys, in-ear detection,
// lights, find tone, paired phones, firmware) and answers each request frame from it; a change is
// also pushed to the phone as a notify frame. A run or test adds earbuds with add(address); their
// BLE advertisement (getScanRecord) is what a scan reports for them.
package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.link;

import android.os.Handler;
import android.os.Looper;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.DeviceManagerApi;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request.DeviceInfoRequest;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.DeviceBeacon;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.RemoteEqSetting;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers the phone in process instead of over a radio: bytes from EarbudsLink.write collect in
 * onData until whole frames are there, handle applies each request frame to this object's fields,
 * and send returns the response, plus a notify frame for any change, through the link's deliver.
 * Battery levels, firmware version and the link between the buds are fixed values, so unlike real
 * earbuds those items never change.
 */
public class SimulatedEarbuds {
    // Frame: [type][command][payload length, 2 bytes little endian][payload]
    private static final int REFUSED = 1;

    public static final int DEFAULT_PID = 0x0101;
    public static final int DEFAULT_VID = 0x0642;
    public static final int FIRMWARE_VERSION = 0x01000203;
    public static final int MAX_NAME_BYTES = 32;
    public static final int BANDS = 10;
    public static final int MAX_GAIN = 12;
    public static final int ANC_GAIN_NUM = 5;
    public static final int TRANSPARENCY_GAIN_NUM = 3;
    public static final int KEY_FUNCTIONS = 10;
    public static final int CUSTOM_SLOTS = 2;
    /** Restart time after a factory reset, after which the link is gone. */
    static final long RESTART_DELAY = 500;

    private static final byte[][] PRESETS = {
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {3, 1, 0, -2, -4, -4, -2, 0, 1, 2},
            {-2, 0, 2, 4, -2, -2, 0, 0, 4, 4},
            {0, 0, 0, 4, 4, 4, 0, 2, 3, 4},
            {0, 8, 8, 4, 0, 0, 0, 0, 2, 2},
            {-2, 0, 0, 2, 2, 0, 0, 0, 4, 4}
    };

    private static final Map<String, SimulatedEarbuds> registry = new LinkedHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String address;
    private EarbudsLink link;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    private boolean remoteEqSupported;
    /**
     * Battery stays at 90 and 85 percent for the object's whole life, and INFO_POWER and
     * getScanRecord always report these levels, unlike real earbuds, whose levels fall as they
     * play.
     */
    private final int leftBattery = 90;
    private final int rightBattery = 85;
    private final boolean twsConnected = true;
    private final boolean leftIsMainSide = true;
    private String name;
    private int ancMode;
    private int ancGain;
    private int transparencyGain;
    private int workMode;
    private boolean inEarDetect;
    private boolean led;
    private boolean ringing;
    private final Map<Integer, Integer> keys = new LinkedHashMap<>();
    private int eqMode;
    private byte[] eqGains;
    private final byte[][] customGains = new byte[CUSTOM_SLOTS][];
    private final Set<String> pairRecords = new HashSet<>();

    private SimulatedEarbuds(String address) {
        this.address = address;
        resetSettings();
    }

    /** Earbuds at this address ("AA:BB:CC:DD:EE:FF"), made on the first call. */
    public static synchronized SimulatedEarbuds add(String address) {
        String key = address.toUpperCase();
        SimulatedEarbuds earbuds = registry.get(key);
        if (earbuds == null) {
            earbuds = new SimulatedEarbuds(key);
            registry.put(key, earbuds);
        }
        return earbuds;
    }

    public static synchronized SimulatedEarbuds find(String address) {
        return address == null ? null : registry.get(address.toUpperCase());
    }

    public static synchronized List<SimulatedEarbuds> all() {
        return new ArrayList<>(registry.values());
    }

    /** Forgets all earbuds (a run that starts over). */
    public static synchronized void clear() {
        for (SimulatedEarbuds earbuds : registry.values()) {
            if (earbuds.link != null) earbuds.link.drop();
        }
        registry.clear();
    }

    public String getAddress() {
        return address;
    }

    /** Earbuds that keep their own EQ list (the app then shows its remote EQ page). */
    public synchronized SimulatedEarbuds setRemoteEqSupported(boolean remoteEqSupported) {
        this.remoteEqSupported = remoteEqSupported;
        return this;
    }

    /**
     * The BLE advertisement: a flags structure and the manufacturer-specific beacon under company
     * 1602 (type 1 earbuds, feature version 1, vid, pid, classic address, battery).
     */
    public synchronized byte[] getScanRecord() {
        byte[] beacon = new byte[14];
        beacon[0] = 1;
        beacon[1] = 1;
        beacon[2] = (byte) DEFAULT_VID;
        beacon[3] = (byte) (DEFAULT_VID >> 8);
        beacon[4] = (byte) DEFAULT_PID;
        beacon[5] = (byte) (DEFAULT_PID >> 8);
        String[] parts = address.split(":");
        for (int i = 0; i < 6; i++) {
            beacon[6 + i] = (byte) Integer.parseInt(parts[i], 16);
        }
        beacon[12] = (byte) leftBattery;
        beacon[13] = (byte) rightBattery;
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        record.write(beacon.length + 3);
        record.write(0xFF);
        record.write(DeviceBeacon.MANUFACTURER_ID & 0xFF);
        record.write(DeviceBeacon.MANUFACTURER_ID >> 8);
        record.write(beacon, 0, beacon.length);
        return record.toByteArray();
    }

    private void resetSettings() {
        name = "LX Earbuds " + address.substring(12).replace(":", "");
        ancMode = 0;
        ancGain = 3;
        transparencyGain = 1;
        workMode = 0;
        inEarDetect = true;
        led = true;
        ringing = false;
        keys.clear();
        int[] defaults = {7, 7, 4, 3, 2, 2, 9, 9};
        for (int key = 1; key <= 8; key++) {
            keys.put(key, defaults[key - 1]);
        }
        eqMode = 0;
        eqGains = PRESETS[0].clone();
        for (int i = 0; i < CUSTOM_SLOTS; i++) {
            customGains[i] = new byte[BANDS];
        }
    }

    synchronized void attach(EarbudsLink newLink) {
        if (link != null) link.drop();
        link = newLink;
        received.reset();
        // Every attach adds the same single record, so a cleared set stays empty only until the
        // next link opens, unlike real earbuds, which keep a record for each phone that pairs.
        pairRecords.add("phone");
    }

    synchronized void detach(EarbudsLink oldLink) {
        if (link == oldLink) {
            link = null;
            ringing = false;
        }
    }

    synchronized void onData(EarbudsLink from, byte[] data) {
        if (from != link || !from.isOpen()) return;
        received.write(data, 0, data.length);
        byte[] buffer = received.toByteArray();
        int start = 0;
        while (buffer.length - start >= 4) {
            int length = (buffer[start + 2] & 0xFF) | ((buffer[start + 3] & 0xFF) << 8);
            if (buffer.length - start < 4 + length) break;
            if (buffer[start] == DeviceManagerApi.FRAME_REQUEST) {
                handle(buffer[start + 1] & 0xFF, Arrays.copyOfRange(buffer, start + 4, start + 4 + length));
            }
            start += 4 + length;
        }
        received.reset();
        received.write(buffer, start, buffer.length - start);
    }

    private void handle(int command, byte[] payload) {
        if (command == Request.CMD_DEVICE_INFO) {
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            for (byte info : payload) {
                writeInfo(answer, info & 0xFF);
            }
            send(DeviceManagerApi.FRAME_RESPONSE, command, answer.toByteArray());
            return;
        }
        int[] changed = apply(command, payload);
        send(DeviceManagerApi.FRAME_RESPONSE, command, new byte[]{(byte) (changed == null ? REFUSED : Request.RESULT_OK)});
        if (changed != null && changed.length > 0) {
            ByteArrayOutputStream notify = new ByteArrayOutputStream();
            for (int info : changed) {
                writeInfo(notify, info);
            }
            send(DeviceManagerApi.FRAME_NOTIFY, Request.CMD_DEVICE_INFO, notify.toByteArray());
        }
        if (command == Request.CMD_FACTORY_RESET && changed != null) {
            // The restart is shown only by dropping the current link after RESTART_DELAY; the
            // settings were already reset in apply, and the buds stay in the registry, so a new
            // link can open during or right after the delay, unlike real earbuds, which can't be
            // reached while they restart.
            EarbudsLink current = link;
            handler.postDelayed(current::drop, RESTART_DELAY);
        }
    }

    /** Applies a setting; returns the info items it changed, or null when refused. */
    private int[] apply(int command, byte[] p) {
        int value = p.length > 0 ? p[0] : -1;
        switch (command) {
            case Request.CMD_ANC_MODE:
                if (p.length != 1 || value < 0 || value > 2) return null;
                ancMode = value;
                return new int[]{DeviceInfoRequest.INFO_ANC_MODE};
            case Request.CMD_ANC_GAIN:
                if (p.length != 1 || value < 0 || value > ANC_GAIN_NUM) return null;
                ancGain = value;
                return new int[]{DeviceInfoRequest.INFO_ANC_GAIN};
            case Request.CMD_TRANSPARENCY_GAIN:
                if (p.length != 1 || value < 0 || value > TRANSPARENCY_GAIN_NUM) return null;
                transparencyGain = value;
                return new int[]{DeviceInfoRequest.INFO_TRANSPARENCY_GAIN};
            case Request.CMD_WORK_MODE:
                if (p.length != 1 || value < 0 || value > 1) return null;
                workMode = value;
                return new int[]{DeviceInfoRequest.INFO_WORK_MODE};
            case Request.CMD_IN_EAR_DETECT:
                if (p.length != 1) return null;
                inEarDetect = value != 0;
                return new int[]{DeviceInfoRequest.INFO_IN_EAR_STATUS};
            case Request.CMD_LED_SWITCH:
                if (p.length != 1) return null;
                led = value != 0;
                return new int[]{DeviceInfoRequest.INFO_LED_SWITCH};
            case Request.CMD_FIND_DEVICE:
                if (p.length != 1) return null;
                // Finding only sets a flag, which detach clears; no tone is played, unlike real
                // earbuds, which sound one while finding is on.
                ringing = value != 0;
                return new int[0];
            case Request.CMD_KEY:
                if (p.length != 2 || !keys.containsKey(p[0] & 0xFF) || p[1] < 0 || p[1] >= KEY_FUNCTIONS) return null;
                keys.put(p[0] & 0xFF, (int) p[1]);
                return new int[]{DeviceInfoRequest.INFO_KEY_SETTINGS};
            case Request.CMD_EQ:
                return applyEq(p);
            case Request.CMD_BLUETOOTH_NAME:
                if (p.length == 0 || p.length > MAX_NAME_BYTES) return null;
                name = new String(p, StandardCharsets.UTF_8);
                return new int[]{DeviceInfoRequest.INFO_NAME};
            case Request.CMD_CLEAR_PAIR_RECORD:
                pairRecords.clear();
                return new int[0];
            case Request.CMD_FACTORY_RESET:
                resetSettings();
                pairRecords.clear();
                return new int[0];
            default:
                return null;
        }
    }

    private int[] applyEq(byte[] p) {
        if (p.length != BANDS + 1) return null;
        for (int i = 1; i < p.length; i++) {
            if (p[i] < -MAX_GAIN || p[i] > MAX_GAIN) return null;
        }
        int mode = p[0] & 0xFF;
        byte[] gains = Arrays.copyOfRange(p, 1, p.length);
        if (mode >= RemoteEqSetting.CUSTOM_MODE_BASE) {
            if (mode >= RemoteEqSetting.CUSTOM_MODE_BASE + CUSTOM_SLOTS) return null;
            customGains[mode - RemoteEqSetting.CUSTOM_MODE_BASE] = gains.clone();
        } else if (remoteEqSupported && mode >= PRESETS.length) {
            return null;
        }
        eqMode = mode;
        eqGains = gains;
        return new int[]{DeviceInfoRequest.INFO_EQ_SETTING};
    }

    private void writeInfo(ByteArrayOutputStream out, int info) {
        byte[] value;
        switch (info) {
            case DeviceInfoRequest.INFO_POWER:
                value = new byte[]{(byte) leftBattery, (byte) (twsConnected ? rightBattery : 0xFF)};
                break;
            case DeviceInfoRequest.INFO_FIRMWARE_VERSION:
                value = new byte[]{(byte) (FIRMWARE_VERSION >> 24), (byte) (FIRMWARE_VERSION >> 16), (byte) (FIRMWARE_VERSION >> 8), (byte) FIRMWARE_VERSION};
                break;
            case DeviceInfoRequest.INFO_NAME:
                value = name.getBytes(StandardCharsets.UTF_8);
                break;
            case DeviceInfoRequest.INFO_EQ_SETTING:
                value = new byte[BANDS + 1];
                value[0] = (byte) eqMode;
                System.arraycopy(eqGains, 0, value, 1, BANDS);
                break;
            case DeviceInfoRequest.INFO_KEY_SETTINGS:
                value = new byte[keys.size() * 2];
                int k = 0;
                for (Map.Entry<Integer, Integer> entry : keys.entrySet()) {
                    value[k++] = (byte) (int) entry.getKey();
                    value[k++] = (byte) (int) entry.getValue();
                }
                break;
            case DeviceInfoRequest.INFO_ANC_MODE:
                value = new byte[]{(byte) ancMode};
                break;
            case DeviceInfoRequest.INFO_TWS_CONNECTED:
                value = new byte[]{(byte) (twsConnected ? 1 : 0)};
                break;
            case DeviceInfoRequest.INFO_LEFT_IS_MAIN_SIDE:
                value = new byte[]{(byte) (leftIsMainSide ? 1 : 0)};
                break;
            case DeviceInfoRequest.INFO_IN_EAR_STATUS:
                value = new byte[]{(byte) (inEarDetect ? 1 : 0)};
                break;
            case DeviceInfoRequest.INFO_WORK_MODE:
                value = new byte[]{(byte) workMode};
                break;
            case DeviceInfoRequest.INFO_LED_SWITCH:
                value = new byte[]{(byte) (led ? 1 : 0)};
                break;
            case DeviceInfoRequest.INFO_ANC_GAIN:
                value = new byte[]{(byte) ancGain};
                break;
            case DeviceInfoRequest.INFO_TRANSPARENCY_GAIN:
                value = new byte[]{(byte) transparencyGain};
                break;
            case DeviceInfoRequest.INFO_ANC_GAIN_NUM:
                value = new byte[]{(byte) ANC_GAIN_NUM};
                break;
            case DeviceInfoRequest.INFO_TRANSPARENCY_GAIN_NUM:
                value = new byte[]{(byte) TRANSPARENCY_GAIN_NUM};
                break;
            case DeviceInfoRequest.INFO_REMOTE_EQ_SETTINGS:
                if (!remoteEqSupported) return;
                ByteArrayOutputStream list = new ByteArrayOutputStream();
                list.write(BANDS);
                for (int i = 0; i < PRESETS.length; i++) {
                    list.write(i);
                    list.write(PRESETS[i], 0, BANDS);
                }
                for (int i = 0; i < CUSTOM_SLOTS; i++) {
                    list.write(RemoteEqSetting.CUSTOM_MODE_BASE + i);
                    list.write(customGains[i], 0, BANDS);
                }
                value = list.toByteArray();
                break;
            default:
                return;
        }
        out.write(info);
        out.write(value.length);
        out.write(value, 0, value.length);
    }

    private void send(int type, int command, byte[] payload) {
        byte[] frame = new byte[4 + payload.length];
        frame[0] = (byte) type;
        frame[1] = (byte) command;
        frame[2] = (byte) payload.length;
        frame[3] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, frame, 4, payload.length);
        link.deliver(frame);
    }
}
