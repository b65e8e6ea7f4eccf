/*
 * Base state for the pool's tasks: a random UUID that names each task in finish callbacks, a
 * listener to report to, a delay value and a pair of byte counters that cap how often a task may
 * be consumed. Subclasses implement start and report through finishListener.onFinish with
 * getUuidStr.
 */
package com.ixnevo.earbuds.utils.asynctask;

import java.util.UUID;

public abstract class AbstractSyncTask implements AsyncTask {
    final String tag = "异步任务";
    final String className = getClass().getCanonicalName();
    protected UUID uuid;
    protected byte numberOfRepetitions;//需要重复的次数
    protected byte numberOfConsumed;//已经消费的次数
    protected long delayMs;
    protected AsyncTaskFinishListener finishListener;

    public AbstractSyncTask(AsyncTaskFinishListener finishListener) {
        this.finishListener = finishListener;
        uuid = UUID.randomUUID();
        numberOfRepetitions = 3;
    }

    @Override
    public void setFinishListener(AsyncTaskFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setDelay(long delayMs) {
        this.delayMs = delayMs;
    }

    protected void addRepetitions() {
        ++numberOfConsumed;
    }

    /**
     * True while the consumed count is below the limit; with the default limit of 3, three
     * addRepetitions calls make it return false.
     */
    protected boolean allowAdd() {
        return numberOfConsumed < numberOfRepetitions;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getUuidStr() {
        return uuid.toString();
    }


    public byte getNumberOfRepetitions() {
        return numberOfRepetitions;
    }

    public byte getNumberOfConsumed() {
        return numberOfConsumed;
    }

    public void setNumberOfRepetitions(byte numberOfRepetitions) {
        this.numberOfRepetitions = numberOfRepetitions;
    }

    /**
     * Sets the consumed count equal to the limit, so allowAdd returns false from then on.
     */
    public void maximumNumberOfRepeats() {
        this.numberOfConsumed = this.numberOfRepetitions;
    }
}
