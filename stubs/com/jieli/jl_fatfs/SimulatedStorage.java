// Part of the stand-in for the earbuds SDK (com.jieli.jl_fatfs): the storage of one simulated device
// (the charging case with a screen), kept in memory beside its SimulatedDevice state. It has two
// volumes: the FAT flash that holds the screen's files (dials such as "WATCH" and "WATCH1", and the
// custom background and preview pictures, each at "/" + its upper-case name) and "SD Card 0" for
// music (long names, folders). It also keeps the dial in use, the weather and clock the phone sent
// and the firmware log the device writes. Free space is the capacity minus the stored bytes.
//
// A dial's uuid is read from the dial file itself: when its first line is "UUID=<uuid>", that is
// the uuid; otherwise the file's name is. A run can put files on a case before the app looks:
//     SimulatedStorage.of(SimulatedDevice.get("12:34:56:78:9A:BC")).putSdFile("/Song.mp3", bytes);
package com.jieli.jl_fatfs;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.impl.rcsp.SimulatedDevice;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_fatfs.utils.FatUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SimulatedStorage {
    public static final long FLASH_CAPACITY = 4L * 1024 * 1024;
    public static final long SD_CARD_CAPACITY = 64L * 1024 * 1024;
    public static final String SD_CARD_NAME = "SD Card 0";
    public static final int SD_CARD_INDEX = 0;
    public static final int SD_CARD_DEV_HANDLER = 1;
    public static final int SCREEN_WIDTH = 320;
    public static final int SCREEN_HEIGHT = 240;
    /** The dials every case comes with; "WATCH1" is the one whose picture the user sets. */
    public static final String DIAL_DEFAULT = "WATCH";
    public static final String DIAL_CUSTOM = "WATCH1";
    private static final int BUILT_IN_DIAL_SIZE = 48 * 1024;
    private static final String UUID_PREFIX = "UUID=";

    /** A file or folder on one of the volumes; cluster is its number there, unique per device. */
    public static class Entry {
        public final String path;
        public final String name;
        public final String parent;
        public final boolean folder;
        public final int cluster;
        final byte[] data;

        Entry(String path, boolean folder, int cluster, byte[] data) {
            this.path = path;
            this.name = path.substring(path.lastIndexOf('/') + 1);
            int cut = path.lastIndexOf('/');
            this.parent = cut <= 0 ? "/" : path.substring(0, cut);
            this.folder = folder;
            this.cluster = cluster;
            this.data = data;
        }

        public long size() {
            return data == null ? 0 : data.length;
        }

        public byte[] getData() {
            return data == null ? new byte[0] : data.clone();
        }

        public FatFile toFatFile() {
            return new FatFile(name, path, size());
        }
    }

    private final Map<String, Entry> flash = new LinkedHashMap<>();
    private final Map<String, Entry> sdCard = new LinkedHashMap<>();
    private final List<String> customPictures = new ArrayList<>();
    private final StringBuilder firmwareLog = new StringBuilder();
    private int nextCluster = 2;
    private String currentDial;
    private Object weather;
    private long clockOffset;

    private SimulatedStorage(SimulatedDevice device) {
        log("boot " + device.getVersionName());
        for (String dial : new String[]{DIAL_DEFAULT, DIAL_CUSTOM}) {
            byte[] data = new byte[BUILT_IN_DIAL_SIZE];
            byte[] head = (UUID_PREFIX + dial + "\n").getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(head, 0, data, 0, head.length);
            putFlashFile(dial, data);
        }
        currentDial = "/" + DIAL_DEFAULT;
    }

    /** The storage of this simulated device, made on first use. */
    public static SimulatedStorage of(SimulatedDevice device) {
        synchronized (SimulatedStorage.class) {
            SimulatedStorage storage = device.getExtension(SimulatedStorage.class);
            if (storage == null) {
                storage = new SimulatedStorage(device);
                device.putExtension(SimulatedStorage.class, storage);
            }
            return storage;
        }
    }

    /** The storage of a connected device; null when it is not connected. */
    public static SimulatedStorage ofConnected(BluetoothDevice device) {
        SimulatedDevice sim = RCSPController.getInstance().getSimulatedDevice(device);
        return sim == null ? null : of(sim);
    }

    // ---------------------------------------------------------------- flash (screen files)

    public synchronized List<Entry> listFlash() {
        return new ArrayList<>(flash.values());
    }

    /** By a path or a name in any case, e.g. "/watch1" or "WATCH1". */
    public synchronized Entry findFlash(String pathOrName) {
        return pathOrName == null ? null : flash.get(FatUtil.getFatFilePath(pathOrName));
    }

    public synchronized long getFlashFree() {
        return FLASH_CAPACITY - used(flash);
    }

    /** Stores (or replaces) a file at "/" + its upper-case name; 0, or ERR_NO_SPACE. */
    public synchronized int putFlashFile(String name, byte[] data) {
        String path = FatUtil.getFatFilePath(name);
        Entry old = flash.get(path);
        if (data.length > getFlashFree() + (old == null ? 0 : old.size())) return FatUtil.ERR_NO_SPACE;
        flash.put(path, new Entry(path, false, nextCluster++, data.clone()));
        log("write " + path + " " + data.length);
        return FatUtil.FR_OK;
    }

    public synchronized boolean deleteFlashFile(String pathOrName) {
        Entry entry = flash.remove(FatUtil.getFatFilePath(pathOrName));
        if (entry == null) return false;
        customPictures.remove(entry.path);
        if (entry.path.equals(currentDial)) {
            currentDial = null;
            for (Entry e : flash.values()) {
                if (isDial(e)) {
                    currentDial = e.path;
                    break;
                }
            }
        }
        log("delete " + entry.path);
        return true;
    }

    public static boolean isDial(Entry entry) {
        return entry.name.toUpperCase(Locale.ROOT).startsWith(DIAL_DEFAULT);
    }

    /**
     * Puts a file on the screen: a dial becomes the dial in use; any other file becomes a picture
     * of the user's dial (WATCH1), which then is the dial in use. False when it is not stored.
     */
    public synchronized boolean enable(String pathOrName) {
        Entry entry = findFlash(pathOrName);
        if (entry == null) return false;
        if (isDial(entry)) {
            currentDial = entry.path;
        } else {
            if (!customPictures.contains(entry.path)) customPictures.add(entry.path);
            Entry custom = flash.get("/" + DIAL_CUSTOM);
            if (custom != null) currentDial = custom.path;
        }
        log("enable " + entry.path);
        return true;
    }

    public synchronized Entry getCurrentDial() {
        return currentDial == null ? null : flash.get(currentDial);
    }

    public synchronized List<String> getCustomPictures() {
        return new ArrayList<>(customPictures);
    }

    public static String readDialUuid(Entry entry) {
        byte[] data = entry.data == null ? new byte[0] : entry.data;
        int end = 0;
        while (end < data.length && end < 128 && data[end] != '\n') end++;
        String first = new String(data, 0, end, StandardCharsets.US_ASCII).trim();
        if (first.startsWith(UUID_PREFIX) && first.length() > UUID_PREFIX.length()) {
            return first.substring(UUID_PREFIX.length());
        }
        return entry.name;
    }

    // ---------------------------------------------------------------- SD card (music)

    /** The folder's entries in the order they were stored; "/" is the card's root. */
    public synchronized List<Entry> listSd(String folder) {
        List<Entry> list = new ArrayList<>();
        for (Entry e : sdCard.values()) {
            if (e.parent.equalsIgnoreCase(folder)) list.add(e);
        }
        return list;
    }

    public synchronized Entry findSd(int cluster) {
        for (Entry e : sdCard.values()) {
            if (e.cluster == cluster) return e;
        }
        return null;
    }

    public synchronized long getSdFree() {
        return SD_CARD_CAPACITY - used(sdCard);
    }

    /** Stores (or replaces) a file, e.g. "/Music/Song.mp3", making its folders; 0, or ERR_NO_SPACE. */
    public synchronized int putSdFile(String path, byte[] data) {
        if (!path.startsWith("/")) path = "/" + path;
        Entry old = find(sdCard, path);
        if (data.length > getSdFree() + (old == null ? 0 : old.size())) return FatUtil.ERR_NO_SPACE;
        if (old != null) sdCard.remove(old.path.toUpperCase(Locale.ROOT));
        String folder = path.substring(0, path.lastIndexOf('/'));
        StringBuilder made = new StringBuilder();
        for (String part : folder.split("/")) {
            if (part.isEmpty()) continue;
            made.append('/').append(part);
            if (find(sdCard, made.toString()) == null) {
                sdCard.put(made.toString().toUpperCase(Locale.ROOT), new Entry(made.toString(), true, nextCluster++, null));
            }
        }
        sdCard.put(path.toUpperCase(Locale.ROOT), new Entry(path, false, nextCluster++, data.clone()));
        log("write sd " + path + " " + data.length);
        return FatUtil.FR_OK;
    }

    /** Deletes a file or a folder with everything in it. */
    public synchronized boolean deleteSd(Entry entry) {
        if (sdCard.remove(entry.path.toUpperCase(Locale.ROOT)) == null) return false;
        if (entry.folder) {
            String prefix = entry.path.toUpperCase(Locale.ROOT) + "/";
            sdCard.keySet().removeIf(key -> key.startsWith(prefix));
        }
        log("delete sd " + entry.path);
        return true;
    }

    // ---------------------------------------------------------------- clock, weather, log

    /** Sets the device clock to the phone's time. */
    public synchronized void setClock(long phoneTimeMillis) {
        clockOffset = phoneTimeMillis - System.currentTimeMillis();
        log("rtc " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(getClock())));
    }

    public synchronized long getClock() {
        return System.currentTimeMillis() + clockOffset;
    }

    public synchronized void setWeather(Object weather) {
        this.weather = weather;
        log("weather " + weather);
    }

    public synchronized Object getWeather() {
        return weather;
    }

    public synchronized void log(String line) {
        firmwareLog.append(getClock()).append(' ').append(line).append('\n');
    }

    public synchronized int getLogSize() {
        return firmwareLog.length();
    }

    /** The firmware log written since it was last read; reading empties it. */
    public synchronized byte[] takeLog() {
        byte[] bytes = firmwareLog.toString().getBytes(StandardCharsets.UTF_8);
        firmwareLog.setLength(0);
        return bytes;
    }

    /** A phone file's bytes; null when it is missing or cannot be read. */
    public static byte[] readPhoneFile(String path) {
        if (path == null) return null;
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) return null;
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    private static Entry find(Map<String, Entry> volume, String path) {
        return volume.get(path.toUpperCase(Locale.ROOT));
    }

    private static long used(Map<String, Entry> volume) {
        long sum = 0;
        for (Entry e : volume.values()) {
            sum += e.size();
        }
        return sum;
    }
}
