/*
 * Runs as its own thread and asks the manager for each file's message strictly one at a time,
 * blocking on a fresh CountDownLatch until that request's callback answers or the timeout passes.
 * Successes become WatchInfo entries and failures only move lastError. After the loop, a single
 * result is posted through HandlerHelper, and the listener's finish rides in the same posted task.
 * onStart, by contrast, is called on this worker thread.
 */
package com.ixnevo.earbuds.utils.synctask;

import com.ixnevo.earbuds.ui.earphone.bean.WatchInfo;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_rcsp.interfaces.listener.ThreadStateListener;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.util.JL_Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Reads each dial's uuid from the case, one after the other on its own thread, and hands the dials
 * (file, name, uuid) to the callback on the main thread. A dial whose uuid can't be read is left
 * out; when none can be read the last error is reported.
 */
public class GetWatchMsgTask extends Thread {
    private static final String TAG = "GetWatchMsgTask";
    /**
     * Limit for each single request. A dial that never answers counts as failed after five
     * seconds, and the loop moves on to the next file.
     */
    private static final long MESSAGE_TIMEOUT_MS = 5000;
    private final D12Manager manager;
    private final List<FatFile> files;
    private final OnWatchOpCallback<ArrayList<WatchInfo>> callback;
    private final ThreadStateListener listener;

    public GetWatchMsgTask(D12Manager manager, ArrayList<FatFile> files,
                           OnWatchOpCallback<ArrayList<WatchInfo>> callback, ThreadStateListener listener) {
        super(TAG);
        this.manager = manager;
        // Shallow copy of the caller's list, so adding to or removing from it after construction
        // does not change what the loop walks. A null list throws here.
        this.files = new ArrayList<>(files);
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Called on the worker thread before the first request. The matching onFinish comes later
        // from the posted task, with the same id.
        if (listener != null) listener.onStart(getId());
        ArrayList<WatchInfo> infos = new ArrayList<>();
        BaseError lastError = null;
        for (FatFile file : files) {
            // One-element arrays let the anonymous callback hand its answer back. countDown before
            // await returns makes the callback's writes visible to this thread, even if the
            // callback ran elsewhere.
            final String[] uuid = new String[1];
            final BaseError[] error = new BaseError[1];
            CountDownLatch latch = new CountDownLatch(1);
            manager.getWatchMessage(file.getPath(), new OnWatchOpCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    uuid[0] = result;
                    latch.countDown();
                }

                @Override
                public void onFailed(BaseError baseError) {
                    error[0] = baseError;
                    latch.countDown();
                }
            });
            try {
                // await returns false on timeout, and a synthetic error with code -1 naming the
                // path is recorded. A callback that fires later writes only into this iteration's
                // arrays, which are no longer read.
                if (!latch.await(MESSAGE_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                    error[0] = new BaseError(-1, "getWatchMessage timed out: " + file.getPath());
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag and leaves the loop. Dials read so far are still
                // delivered below.
                Thread.currentThread().interrupt();
                break;
            }
            if (error[0] != null) {
                // Only the most recent failure survives; earlier ones reach the log and nothing
                // else.
                lastError = error[0];
                JL_Log.w(TAG, "getWatchMessage failed : " + file.getPath() + ", " + error[0]);
                continue;
            }
            infos.add(new WatchInfo(file, file.getName(), uuid[0]));
        }
        // Any success wins: with 3 files where 2 fail, onSuccess gets 1 entry. If all 3 fail,
        // onFailed gets the third file's error. An empty file list, or an interrupt before any
        // failure, leaves lastError null, so onSuccess gets an empty list.
        final BaseError failure = infos.isEmpty() ? lastError : null;
        HandlerHelper.post(() -> {
            if (callback != null) {
                if (failure != null) {
                    callback.onFailed(failure);
                } else {
                    callback.onSuccess(infos);
                }
            }
            // Sits inside the posted task, so the listener hears of the end only after the
            // callback has run.
            if (listener != null) listener.onFinish(getId());
        });
    }
}
