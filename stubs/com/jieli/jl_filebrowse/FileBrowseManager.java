// Stand-in for the earbuds SDK's file manager (com.jieli.jl_filebrowse): deletes files from the card
// of the device the app is using (see com.jieli.jl_fatfs.SimulatedStorage); a file is found by its
// cluster and must still have the name given. Answers arrive on the main looper.
package com.jieli.jl_filebrowse;

import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.jl_fatfs.SimulatedStorage;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.interfaces.DeleteCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletion runs later on the main looper against the storage of the device in use. Each file gets
 * onSuccess or onError, then onFinish is called once. Without that storage or a matching card
 * handler, every file fails as not connected.
 */
public class FileBrowseManager {
    private static volatile FileBrowseManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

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

    public void deleteFile(SDCardBean card, List<FileStruct> files, DeleteCallback callback) {
        List<FileStruct> list = files == null ? new ArrayList<>() : new ArrayList<>(files);
        handler.post(() -> {
            SimulatedStorage storage = SimulatedStorage.ofConnected(RCSPController.getInstance().getUsingDevice());
            boolean online = storage != null && card != null && card.getDevHandler() == SimulatedStorage.SD_CARD_DEV_HANDLER;
            for (FileStruct fs : list) {
                if (!online) {
                    if (callback != null) callback.onError(FatUtil.ERR_DEVICE_NOT_CONNECTED, fs);
                    continue;
                }
                SimulatedStorage.Entry entry = storage.findSd(fs.getCluster());
                boolean found = entry != null && (fs.getName() == null || fs.getName().equals(entry.name));
                if (found && storage.deleteSd(entry)) {
                    if (callback != null) callback.onSuccess(fs);
                } else if (callback != null) {
                    callback.onError(FatUtil.FR_NO_FILE, fs);
                }
            }
            if (callback != null) callback.onFinish();
        });
    }
}
