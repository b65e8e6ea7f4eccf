package com.ixnevo.baselibrary.listener;

/**
 * Told when a task has finished or failed.
 */
public interface SyncTaskFinishListener {
    void onFinish();

    void onError(int code, String msg);
}
