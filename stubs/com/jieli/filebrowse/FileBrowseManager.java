// Stand-in for the earbuds SDK's file browser (com.jieli.filebrowse): browses the card of the device
// the app is using (the simulated case's "SD Card 0", see com.jieli.jl_fatfs.SimulatedStorage) a
// page of PAGE_SIZE entries at a time. loadMore reads the next page of the folder being browsed
// (the card's root after cleanCache), appenBrowse enters a folder and reads its first page. Reads
// run in the order asked; observers hear them on the main looper.
package com.jieli.filebrowse;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.filebrowse.bean.FileStruct;
import com.jieli.filebrowse.bean.SDCardBean;
import com.jieli.filebrowse.interfaces.FileObserver;
import com.jieli.jl_fatfs.SimulatedStorage;
import com.jieli.jl_fatfs.utils.FatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FileBrowseManager {
    public static final int PAGE_SIZE = 10;
    /** The card is not online (the device is not connected or has no such card). */
    public static final int ERR_OFFLINE = FatUtil.ERR_DEVICE_NOT_CONNECTED;

    private static volatile FileBrowseManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<FileObserver> observers = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> readOffsets = new HashMap<>();
    private String folder = "/";
    private volatile boolean reading;

    private FileBrowseManager() {
        RCSPController.getInstance().addBTRcspEventCallback(new BTRcspEventCallback() {
            @Override
            public void onConnection(BluetoothDevice device, int status) {
                if (status == 0 || status == 1) notifyCards();
            }

            @Override
            public void onSwitchConnectedDevice(BluetoothDevice device) {
                notifyCards();
            }
        });
    }

    public static FileBrowseManager getInstance() {
        if (instance == null) {
            synchronized (FileBrowseManager.class) {
                if (instance == null) {
                    instance = new FileBrowseManager();
                }
            }
        }
        return instance;
    }

    public void addFileObserver(FileObserver observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    public void removeFileObserver(FileObserver observer) {
        observers.remove(observer);
    }

    /** The cards of the device in use. */
    public List<SDCardBean> getOnlineDev() {
        List<SDCardBean> list = new ArrayList<>();
        if (SimulatedStorage.ofConnected(RCSPController.getInstance().getUsingDevice()) != null) {
            list.add(new SDCardBean(SimulatedStorage.SD_CARD_NAME, SimulatedStorage.SD_CARD_INDEX,
                    SimulatedStorage.SD_CARD_DEV_HANDLER));
        }
        return list;
    }

    public boolean isReading() {
        return reading;
    }

    public void setReading(boolean reading) {
        this.reading = reading;
    }

    /** Forgets what was read: browsing starts again at the card's root. */
    public synchronized void cleanCache() {
        readOffsets.clear();
        folder = "/";
    }

    public synchronized void loadMore(SDCardBean card) {
        read(card, folder);
    }

    public synchronized void appenBrowse(FileStruct folderStruct, SDCardBean card) {
        if (folderStruct == null || folderStruct.isFile()) return;
        folder = folderStruct.getPath();
        readOffsets.remove(folder.toUpperCase());
        read(card, folder);
    }

    private void read(SDCardBean card, String path) {
        reading = true;
        handler.post(() -> {
            SimulatedStorage storage = SimulatedStorage.ofConnected(RCSPController.getInstance().getUsingDevice());
            if (storage == null || card == null || card.getDevHandler() != SimulatedStorage.SD_CARD_DEV_HANDLER) {
                reading = false;
                for (FileObserver o : observers) o.onFileReadFailed(ERR_OFFLINE);
                return;
            }
            for (FileObserver o : observers) o.onFileReadStart();
            List<SimulatedStorage.Entry> entries = storage.listSd(path);
            List<FileStruct> page = new ArrayList<>();
            boolean end;
            synchronized (this) {
                String key = path.toUpperCase();
                int offset = readOffsets.containsKey(key) ? readOffsets.get(key) : 0;
                for (int i = offset; i < entries.size() && page.size() < PAGE_SIZE; i++) {
                    SimulatedStorage.Entry e = entries.get(i);
                    page.add(new FileStruct(e.name, e.path, !e.folder, e.cluster, card.getIndex(), i + 1));
                }
                readOffsets.put(key, offset + page.size());
                end = offset + page.size() >= entries.size();
            }
            for (FileObserver o : observers) o.onFileReceiver(page);
            reading = false;
            for (FileObserver o : observers) o.onFileReadStop(end);
        });
    }

    private void notifyCards() {
        List<SDCardBean> cards = getOnlineDev();
        for (FileObserver o : observers) o.onSdCardStatusChange(cards);
    }
}
