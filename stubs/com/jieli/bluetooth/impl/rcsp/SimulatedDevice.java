// Part of the stand-in for the earbuds SDK (com.jieli.bluetooth): the simulated device behind one
// Bluetooth address. It keeps the state a pair of earbuds (or their charging case) would keep and
// answers each command from it; a command that sets a value changes it. Devices come from the
// addresses Android's BluetoothAdapter knows (its bonded devices); see RCSPController.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth_connect.util.ParseDataUtil;
import com.jieli.jl_rcsp.tool.datahandles.ParseHelper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SimulatedDevice {
    public static final int DEFAULT_VID = 1;
    public static final int DEFAULT_UID = 1;
    public static final int DEFAULT_PID = 1;
    /** Scan-message device types: earbuds, and a charging case with a screen. */
    public static final int TYPE_EARBUDS = 2;
    public static final int TYPE_CASE = 5;
    public static final int WAY_BLE = 0;
    public static final int WAY_SPP = 1;
    public static final int SDK_TYPE_EARBUDS = 0;
    public static final int SDK_TYPE_CASE = 9;
    public static final String DEFAULT_VERSION = "V_1.0.0.0";
    /** Longest device name in UTF-8 bytes; a longer one is refused with code 2. */
    public static final int MAX_NAME_BYTES = 32;

    private static final Map<String, SimulatedDevice> registry = new LinkedHashMap<>();

    private final BluetoothDevice device;
    private final String address;
    private String name;
    private int vid = DEFAULT_VID;
    private int uid = DEFAULT_UID;
    private int pid = DEFAULT_PID;
    private int deviceType = TYPE_EARBUDS;
    private int connectWay = WAY_SPP;
    private int sdkType = SDK_TYPE_EARBUDS;
    private int productKind;
    private String edrAddress;
    private SimulatedDevice partner;
    private volatile boolean available = true;

    private int leftBattery = 80;
    private int rightBattery = 75;
    private int caseBattery = 60;
    int voiceMode = VoiceMode.VOICE_MODE_CLOSE;
    private final int[] voiceModes = {VoiceMode.VOICE_MODE_CLOSE, VoiceMode.VOICE_MODE_DENOISE, VoiceMode.VOICE_MODE_TRANSPARENT};
    private byte[] selectedVoiceModes = {0, 1, 2};
    int workMode = 1;
    private int micChannel = 1;
    EqInfo eq = new EqInfo(0, new byte[10]);
    int high;
    int bass;
    int volume = 8;
    final int maxVolume = 16;
    private final List<ADVInfoResponse.KeySettings> keySettings = new ArrayList<>();
    private final List<ADVInfoResponse.LedSettings> ledSettings = new ArrayList<>();
    private final Map<Integer, byte[]> otherSettings = new HashMap<>();
    private boolean inEarDetection = true;
    private String versionName = DEFAULT_VERSION;
    private boolean mandatoryUpgrade;
    private boolean otaAvailable;
    boolean playing;
    int track = 1;
    boolean advBroadcast = true;
    /** Which earbud rings for find-my-earbuds: 0 both, 1 left, 2 right; -1 silent. */
    int ringingWay = -1;
    boolean pendingReboot;

    private final Map<Class<?>, Object> extensions = new HashMap<>();
    private RawDataHandler rawDataHandler;

    private SimulatedDevice(BluetoothDevice device) {
        this.device = device;
        this.address = device.getAddress().toUpperCase();
        this.edrAddress = address;
        String btName = null;
        try {
            btName = device.getName();
        } catch (SecurityException ignored) {
        }
        this.name = btName == null || btName.isEmpty() ? "Earbuds " + address.substring(12) : btName;
        resetSettings();
    }

    /**
     * The simulated device at this address (or whose classic address it is); one is made for each
     * address the BluetoothAdapter has bonded. Null for an address the adapter does not know.
     */
    public static synchronized SimulatedDevice get(String address) {
        if (address == null) return null;
        String key = address.toUpperCase();
        SimulatedDevice sim = registry.get(key);
        if (sim != null) return sim;
        for (SimulatedDevice s : registry.values()) {
            if (key.equals(s.edrAddress)) return s;
        }
        for (BluetoothDevice bonded : bondedDevices()) {
            if (key.equalsIgnoreCase(bonded.getAddress())) {
                sim = new SimulatedDevice(bonded);
                registry.put(key, sim);
                return sim;
            }
        }
        return null;
    }

    public static SimulatedDevice get(BluetoothDevice device) {
        return device == null ? null : get(device.getAddress());
    }

    /** Every device the adapter knows, each with its simulated state. */
    public static synchronized List<SimulatedDevice> all() {
        for (BluetoothDevice bonded : bondedDevices()) {
            get(bonded.getAddress());
        }
        return new ArrayList<>(registry.values());
    }

    /** Forgets every simulated device and its links, silently (a run that starts over). */
    public static void clear() {
        synchronized (SimulatedDevice.class) {
            registry.clear();
        }
        RCSPController.getInstance().forgetLinks();
    }

    private static Set<BluetoothDevice> bondedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> set = null;
        try {
            if (adapter != null) set = adapter.getBondedDevices();
        } catch (SecurityException ignored) {
        }
        return set == null ? java.util.Collections.<BluetoothDevice>emptySet() : set;
    }

    private void resetSettings() {
        voiceMode = VoiceMode.VOICE_MODE_CLOSE;
        selectedVoiceModes = new byte[]{0, 1, 2};
        workMode = 1;
        micChannel = 1;
        eq = new EqInfo(0, new byte[10]);
        high = 0;
        bass = 0;
        volume = 8;
        keySettings.clear();
        keySettings.add(new ADVInfoResponse.KeySettings(1, 1, 1));
        keySettings.add(new ADVInfoResponse.KeySettings(2, 1, 1));
        keySettings.add(new ADVInfoResponse.KeySettings(1, 2, 2));
        keySettings.add(new ADVInfoResponse.KeySettings(2, 2, 3));
        ledSettings.clear();
        ledSettings.add(new ADVInfoResponse.LedSettings(1, 1));
        ledSettings.add(new ADVInfoResponse.LedSettings(2, 1));
        ledSettings.add(new ADVInfoResponse.LedSettings(3, 1));
        otherSettings.clear();
        inEarDetection = true;
    }

    // ---------------------------------------------------------------- configuration (runs, part 2)

    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    public String getAddress() {
        return address;
    }

    public String getEdrAddress() {
        return edrAddress;
    }

    /** A classic address other than the BLE one (a charging case has both). */
    public SimulatedDevice setEdrAddress(String edrAddress) {
        this.edrAddress = edrAddress.toUpperCase();
        return this;
    }

    public synchronized String getName() {
        return name;
    }

    public synchronized SimulatedDevice setName(String name) {
        this.name = name;
        return this;
    }

    public int getUid() {
        return uid;
    }

    public int getPid() {
        return pid;
    }

    public SimulatedDevice setIds(int vid, int uid, int pid) {
        this.vid = vid;
        this.uid = uid;
        this.pid = pid;
        return this;
    }

    /** TYPE_CASE also makes the device reached over BLE and report the case SDK type. */
    public SimulatedDevice setDeviceType(int deviceType) {
        this.deviceType = deviceType;
        this.connectWay = deviceType == TYPE_CASE ? WAY_BLE : WAY_SPP;
        this.sdkType = deviceType == TYPE_CASE ? SDK_TYPE_CASE : SDK_TYPE_EARBUDS;
        return this;
    }

    public int getConnectWay() {
        return connectWay;
    }

    /** 6 marks a neckband with a screen in the advertisement. */
    public SimulatedDevice setProductKind(int productKind) {
        this.productKind = productKind;
        return this;
    }

    /** The other half of a case-and-earbuds pair; each reports both in its address answers. */
    public SimulatedDevice setPartner(SimulatedDevice partner) {
        this.partner = partner;
        if (partner != null && partner.partner != this) partner.partner = this;
        return this;
    }

    public SimulatedDevice getPartner() {
        return partner;
    }

    public synchronized int getLeftBattery() {
        return leftBattery;
    }

    public synchronized int getRightBattery() {
        return rightBattery;
    }

    public synchronized int getCaseBattery() {
        return caseBattery;
    }

    /** Battery in percent, 0 for a part that is absent; a connected device broadcasts the change. */
    public SimulatedDevice setBattery(int left, int right, int chargingCase) {
        synchronized (this) {
            leftBattery = left;
            rightBattery = right;
            caseBattery = chargingCase;
        }
        RCSPController.getInstance().onBatteryChanged(this);
        return this;
    }

    public synchronized boolean isTws() {
        return leftBattery > 0 && rightBattery > 0;
    }

    public boolean isAvailable() {
        return available;
    }

    /** Powered and in range; a connected device that goes away drops its link, and the SDK reconnects. */
    public SimulatedDevice setAvailable(boolean available) {
        this.available = available;
        if (!available) RCSPController.getInstance().onDeviceGone(this);
        return this;
    }

    /** Drops its link, is away for offMillis, then can be found and reconnected again. */
    public void reboot(long offMillis) {
        setAvailable(false);
        RCSPController.getInstance().postDelayed(() -> available = true, offMillis);
    }

    public synchronized String getVersionName() {
        return versionName;
    }

    /** The firmware version, e.g. "V_1.0.1.0" (after a firmware update). */
    public synchronized SimulatedDevice setVersion(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public synchronized SimulatedDevice setMandatoryUpgrade(boolean mandatoryUpgrade) {
        this.mandatoryUpgrade = mandatoryUpgrade;
        return this;
    }

    /** What the device answers when asked whether it can take a firmware update. */
    public synchronized SimulatedDevice setOtaAvailable(boolean otaAvailable) {
        this.otaAvailable = otaAvailable;
        return this;
    }

    /** State kept by other parts of the stand-in (storage, screen), one object per class. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getExtension(Class<T> type) {
        return (T) extensions.get(type);
    }

    public synchronized <T> void putExtension(Class<T> type, T value) {
        extensions.put(type, value);
    }

    /** Receives the raw bytes the app sends with RCSPController.sendDataToDevice. */
    public interface RawDataHandler {
        void onData(SimulatedDevice device, byte[] data);
    }

    public synchronized void setRawDataHandler(RawDataHandler rawDataHandler) {
        this.rawDataHandler = rawDataHandler;
    }

    synchronized RawDataHandler getRawDataHandler() {
        return rawDataHandler;
    }

    /** Sends raw bytes to the app over the device's link (BLE or SPP notification). */
    public void sendToApp(byte[] data) {
        RCSPController.getInstance().deliverDeviceData(this, data);
    }

    // ---------------------------------------------------------------- answers

    synchronized ADVInfoResponse toAdvInfo() {
        ADVInfoResponse adv = new ADVInfoResponse();
        adv.setDeviceName(name);
        adv.setIds(vid, uid, pid);
        adv.setLeftDeviceQuantity(leftBattery);
        adv.setRightDeviceQuantity(rightBattery);
        adv.setChargingBinQuantity(caseBattery);
        adv.setKeySettingsList(new ArrayList<>(keySettings));
        adv.setLedSettingsList(new ArrayList<>(ledSettings));
        adv.setMicChannel(micChannel);
        adv.setWorkModel(workMode);
        adv.setModes(selectedVoiceModes.clone());
        return adv;
    }

    synchronized DeviceInfo toDeviceInfo() {
        DeviceInfo info = new DeviceInfo();
        info.setEdrAddr(edrAddress);
        info.setIds(vid, uid, pid);
        info.setSdkType(sdkType);
        info.setVersion(versionName, ParseHelper.convertVersionByString(versionName));
        info.setMandatoryUpgrade(mandatoryUpgrade);
        info.setQuantity(deviceType == TYPE_CASE ? caseBattery : leftBattery);
        info.setVolume(volume, maxVolume);
        info.setSupportVolumeSync(true);
        info.setSupportAnc(true);
        info.setCurrentVoiceMode(new VoiceMode(voiceMode));
        info.setVoiceModeList(getVoiceModeList());
        return info;
    }

    synchronized List<VoiceMode> getVoiceModeList() {
        List<VoiceMode> list = new ArrayList<>();
        for (int mode : voiceModes) {
            list.add(new VoiceMode(mode));
        }
        return list;
    }

    synchronized boolean supportsVoiceMode(int mode) {
        for (int m : voiceModes) {
            if (m == mode) return true;
        }
        return false;
    }

    /** The advertisement, laid out as ParseDataUtil reads it. */
    synchronized byte[] getScanRecord() {
        byte[] r = new byte[ParseDataUtil.RECORD_LENGTH];
        r[0] = (byte) (ParseDataUtil.RECORD_LENGTH - 1);
        r[1] = (byte) ParseDataUtil.AD_TYPE_MANUFACTURER;
        putU16(r, 2, ParseDataUtil.COMPANY_ID);
        putU16(r, ParseDataUtil.OFFSET_UID, uid);
        putU16(r, ParseDataUtil.OFFSET_PID, pid);
        putU16(r, ParseDataUtil.OFFSET_VID, vid);
        r[ParseDataUtil.OFFSET_DEVICE_TYPE] = (byte) deviceType;
        r[ParseDataUtil.OFFSET_CONNECT_WAY] = (byte) connectWay;
        r[ParseDataUtil.OFFSET_LEFT_BATTERY] = (byte) leftBattery;
        r[ParseDataUtil.OFFSET_RIGHT_BATTERY] = (byte) rightBattery;
        r[ParseDataUtil.OFFSET_CASE_BATTERY] = (byte) caseBattery;
        r[ParseDataUtil.OFFSET_POPUP_FLAG] = 1;
        r[ParseDataUtil.OFFSET_PRODUCT_KIND] = (byte) productKind;
        System.arraycopy(macBytes(edrAddress), 0, r, ParseDataUtil.OFFSET_EDR_ADDRESS, 6);
        return r;
    }

    BleScanMessage toScanMessage() {
        return ParseDataUtil.fill(new BleScanMessage(), getScanRecord(), 0);
    }

    /** Applies one settings attribute; returns 0 when done, another code when refused. */
    synchronized int modifySetting(int key, byte[] data) {
        if (data == null || data.length == 0) return 1;
        switch (key) {
            case 2:
                if (data.length < 3) return 1;
                int keyNum = data[0] & 0xFF;
                int action = data[1] & 0xFF;
                for (int i = 0; i < keySettings.size(); i++) {
                    ADVInfoResponse.KeySettings k = keySettings.get(i);
                    if (k.getKeyNum() == keyNum && k.getAction() == action) {
                        keySettings.set(i, new ADVInfoResponse.KeySettings(keyNum, action, data[2] & 0xFF));
                        return 0;
                    }
                }
                keySettings.add(new ADVInfoResponse.KeySettings(keyNum, action, data[2] & 0xFF));
                return 0;
            case 3:
                if (data.length < 2) return 3;
                int scene = data[0] & 0xFF;
                for (int i = 0; i < ledSettings.size(); i++) {
                    if (ledSettings.get(i).getScene() == scene) {
                        ledSettings.set(i, new ADVInfoResponse.LedSettings(scene, data[1] & 0xFF));
                        return 0;
                    }
                }
                ledSettings.add(new ADVInfoResponse.LedSettings(scene, data[1] & 0xFF));
                return 0;
            case 4:
                micChannel = data[0] & 0xFF;
                return 0;
            case 5:
                workMode = data[0] & 0xFF;
                return 0;
            case 10:
                int mask = 0;
                for (byte b : data) {
                    mask = (mask << 8) | (b & 0xFF);
                }
                List<Byte> modes = new ArrayList<>();
                for (int mode : voiceModes) {
                    if ((mask & (1 << mode)) != 0) modes.add((byte) mode);
                }
                if (modes.size() < 2) return 1;
                selectedVoiceModes = new byte[modes.size()];
                for (int i = 0; i < modes.size(); i++) {
                    selectedVoiceModes[i] = modes.get(i);
                }
                return 0;
            default:
                otherSettings.put(key, data.clone());
                return 0;
        }
    }

    /** Renames the device; 2 when the name is too long. */
    synchronized int rename(String newName) {
        if (newName == null || newName.isEmpty()) return 1;
        if (newName.getBytes(StandardCharsets.UTF_8).length > MAX_NAME_BYTES) return 2;
        name = newName;
        return 0;
    }

    /**
     * Answers one of the app's custom commands, [AA, event, group, value, value/end, 55] (a new
     * name, [AA, F0, A0, name...], is taken by the controller): a
     * command to the device ends with the group's end byte, a report for a case's screen carries
     * 0xF1 and a value. Returns the device's reports, each of the same form with event 0xF1.
     */
    synchronized List<byte[]> answerCustom(byte[] p) {
        List<byte[]> out = new ArrayList<>();
        if (p == null || p.length < 3 || (p[0] & 0xFF) != 0xAA) return out;
        int ev = p[1] & 0xFF;
        int group = p[2] & 0xFF;
        int b3 = p.length > 3 ? p[3] & 0xFF : 0;
        int b4 = p.length > 4 ? p[4] & 0xFF : 0;
        boolean command = b4 == group + 1;
        switch (group) {
            case 0x70:
                // The query names the kind whose addresses it wants (1 the case, 2 the earbuds).
                if (ev == 0xF0) {
                    if (kindOf(this) == b3) addMacReports(out, this);
                    if (partner != null && kindOf(partner) == b3) addMacReports(out, partner);
                }
                break;
            case 0xB0:
                if (b3 == 0x06 && b4 == 0xB1) out.add(report(0xB0, 0x06, isTws() ? 1 : 0));
                break;
            case 0x20:
                if (!command) break;
                if (ev == 0xF0) {
                    if (b3 == 1) voiceMode = VoiceMode.VOICE_MODE_DENOISE;
                    else if (b3 == 2) voiceMode = VoiceMode.VOICE_MODE_CLOSE;
                    else if (b3 == 3) voiceMode = VoiceMode.VOICE_MODE_TRANSPARENT;
                }
                // The state is reported as [AA, F1, 20, 04, 1 noise cancelling / 2 off / 3 transparency, 55].
                out.add(report(0x20, 0x04, voiceMode == VoiceMode.VOICE_MODE_DENOISE ? 1 : voiceMode == VoiceMode.VOICE_MODE_TRANSPARENT ? 3 : 2));
                break;
            case 0x30:
                if (!command) break;
                if (ev == 0xF0) {
                    if (b3 >= 2 && b3 <= 7) eq.setMode(b3 - 2);
                    else if (b3 == 9) eq.setMode(6);
                }
                out.add(report(0x30, eq.getMode() == 6 ? 9 : eq.getMode() + 2, 0x31));
                break;
            case 0x40:
                if (!command) break;
                if (ev == 0xF0 && b3 != 5) workMode = b3;
                out.add(report(0x40, workMode, 0x41));
                break;
            case 0x10:
                if (!command) break;
                if (ev == 0xF0) {
                    if (b3 == 1) playing = true;
                    else if (b3 == 2) playing = false;
                    else if (b3 == 3) track = Math.max(1, track - 1);
                    else if (b3 == 4) track++;
                    else if (b3 == 7) volume = Math.min(maxVolume, volume + 1);
                    else if (b3 == 9) volume = Math.max(0, volume - 1);
                }
                out.add(report(0x10, playing ? 1 : 2, 0x11));
                break;
            case 0x50:
                if (!command) break;
                if (ev == 1) inEarDetection = true;
                else if (ev == 2) inEarDetection = false;
                out.add(report(0x50, inEarDetection ? 1 : 2, 0x51));
                break;
            case 0x60:
                if (!command) break;
                if (ev >= 1 && ev <= 3) ringingWay = ev == 3 ? 0 : ev;
                else if (ev == 4) ringingWay = -1;
                out.add(report(0x60, ringingWay < 0 ? 4 : ringingWay == 0 ? 3 : ringingWay, 0x61));
                break;
            case 0x80:
                if (b3 == 0x01) {
                    if (partner != null) {
                        partner.partner = null;
                        partner = null;
                    }
                    out.add(report(0x80, 0x01, 0x81));
                }
                break;
            case 0xC2:
                out.add(report(0xC2, otaAvailable ? 1 : 0, 0xC3));
                break;
            case 0x14:
                out.add(report(0x14, otaAvailable ? 2 : 1, 0x15));
                break;
            case 0x16:
                if (b3 == 0x03 || b3 == 0x01) {
                    out.add(report(0x16, b3 + 1, 0x17));
                    resetSettings();
                    pendingReboot = true;
                }
                break;
            default:
                break;
        }
        return out;
    }

    private static byte[] report(int group, int value, int last) {
        return new byte[]{(byte) 0xAA, (byte) 0xF1, (byte) group, (byte) value, (byte) last, 0x55};
    }

    private static int kindOf(SimulatedDevice d) {
        return d.deviceType == TYPE_CASE ? 1 : 2;
    }

    /** [AA, F1, 70, 1 case / 2 earbuds, 1 BLE / 2 classic, 0, six address bytes, 71, 55]. */
    private static void addMacReports(List<byte[]> out, SimulatedDevice d) {
        out.add(macReport(kindOf(d), 2, d.edrAddress));
        out.add(macReport(kindOf(d), 1, d.address));
    }

    private static byte[] macReport(int kind, int addressType, String mac) {
        byte[] r = new byte[14];
        r[0] = (byte) 0xAA;
        r[1] = (byte) 0xF1;
        r[2] = 0x70;
        r[3] = (byte) kind;
        r[4] = (byte) addressType;
        System.arraycopy(macBytes(mac), 0, r, 6, 6);
        r[12] = 0x71;
        r[13] = 0x55;
        return r;
    }

    private static byte[] macBytes(String mac) {
        byte[] b = new byte[6];
        String[] parts = mac.split(":");
        for (int i = 0; i < 6 && i < parts.length; i++) {
            b[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return b;
    }

    private static void putU16(byte[] r, int offset, int value) {
        r[offset] = (byte) (value >> 8);
        r[offset + 1] = (byte) value;
    }

    @Override
    public String toString() {
        return "SimulatedDevice{" + name + ", " + address + ", type=" + deviceType + "}";
    }
}
