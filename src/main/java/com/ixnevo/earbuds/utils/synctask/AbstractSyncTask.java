/*
 * Holds the state that all sync tasks share: the finish listener, an optional start delay, a
 * random UUID for each instance and a pair of byte counters that limit retries. Subclasses call
 * addRepetitions at the start of every attempt, and allowAdd stays true only while the attempts
 * used are below the limit, which is 10 by default. For example, after ten starts numberOfConsumed
 * is 10 and allowAdd returns false. maximumNumberOfRepeats makes allowAdd false at once. Both
 * counters are bytes, so incrementing past 127 wraps them to negative values.
 */
package com.ixnevo.earbuds.utils.synctask;

import java.util.UUID;

public abstract class AbstractSyncTask implements SyncTask {
    protected SyncTaskFinishListener finishListener;
    protected long delayMs;
    protected byte numberOfRepetitions;   // 重复次数
    protected byte numberOfConsumed;  // 已消耗量
    final String tag = "数据同步任务";  // Log打印
    final String className = getClass().getCanonicalName(); // Log打印
    protected UUID uuid; // uuid

    public AbstractSyncTask(SyncTaskFinishListener finishListener) {
        this.finishListener = finishListener;
        this.uuid = UUID.randomUUID();
        numberOfRepetitions = 10;
    }

    @Override
    public void setFinishListener(SyncTaskFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void setDelay(long ms) {
        this.delayMs = ms;
    }

    protected void addRepetitions() {
        numberOfConsumed++;
    }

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

    public void maximumNumberOfRepeats() {
       this.numberOfConsumed = numberOfRepetitions;
    }
}
