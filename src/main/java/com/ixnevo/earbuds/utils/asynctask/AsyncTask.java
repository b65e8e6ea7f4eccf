/*
 * Contract for a pooled task: start work, set a listener, set a delay.
 */
package com.ixnevo.earbuds.utils.asynctask;

public interface AsyncTask {

    void start();

    void setFinishListener(AsyncTaskFinishListener finishListener);

    void setDelay(long delayMs);

}
