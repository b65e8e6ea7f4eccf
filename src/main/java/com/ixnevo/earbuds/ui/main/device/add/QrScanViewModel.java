/*
 * View model for the scan screen that passes a device-type lookup by pid and vid to the
 * repository.
 */
package com.ixnevo.earbuds.ui.main.device.add;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;

/**
 * Info：扫码界面的ViewModel
 */
public class QrScanViewModel extends MyBaseViewModel {
    public QrScanViewModel(@NonNull Application application, MyRepository repository) {
        super(application, repository);
    }

    /**
     * Subscribes the caller's observer to the repository call; caching of the returned type is
     * done by the fragment, not here.
     */
    public void getDevicesType(int pid, int vid, MyDisposableObserver<Integer> disposableObserver) {
        model.getDevicesType(pid, vid).subscribe(disposableObserver);
    }
}
