package com.ixnevo.baselibrary.synctask;

import com.ixnevo.baselibrary.listener.SyncTaskFinishListener;

import java.util.UUID;

/**
 * A task run in turn by a queue: start() does its work and then tells finishListener, which
 * starts the next one. A subclass must keep the public (SyncTaskFinishListener) constructor, as
 * the queue's users build tasks through it by reflection.
 */
public abstract class HotSyncTask {
    protected SyncTaskFinishListener finishListener;
    protected long delayMs;
    protected final UUID uuid = UUID.randomUUID();

    public HotSyncTask(SyncTaskFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setFinishListener(SyncTaskFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setDelay(long ms) {
        this.delayMs = ms;
    }

    public UUID getUuid() {
        return uuid;
    }

    public abstract void start();
}
