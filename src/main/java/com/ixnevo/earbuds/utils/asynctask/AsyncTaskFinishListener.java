/*
 * Completion callback keyed by the task's UUID string, plus a shutdown notice.
 */
package com.ixnevo.earbuds.utils.asynctask;

public interface AsyncTaskFinishListener {

    void onFinish(String uuid, String url, boolean isSuccess);

    void onShutdownNow();
}
