/*
 * Keeps one app-wide ring flag behind a lazily made singleton, and tells registered listeners when
 * stopAlarmRing clears it. Listeners sit in a copy-on-write list, so a stop can walk them while
 * other threads register or unregister.
 */
package com.ixnevo.earbuds.ui.earphone.tool;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's alarm ring for finding the earbuds: whether it rings, stopping it, and who hears of
 * its changes.
 */
public class RingHandler {
    /**
     * Volatile, so the double-checked lock in getInstance never hands out a half-built object.
     */
    private static volatile RingHandler instance;
    private final List<OnRingStatusListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean playing;

    private RingHandler() {
    }

    public static RingHandler getInstance() {
        if (instance == null) {
            synchronized (RingHandler.class) {
                if (instance == null) instance = new RingHandler();
            }
        }
        return instance;
    }

    public boolean isPlayAlarmRing() {
        return playing;
    }

    public void stopAlarmRing() {
        // Returns early so listeners hear only of a real change; a second stop notifies no one.
        if (!playing) return;
        playing = false;
        for (OnRingStatusListener listener : listeners) {
            listener.onRingStatusChange(false);
        }
    }

    public void registerOnRingStatusListener(OnRingStatusListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called at most once per
        // change.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterOnRingStatusListener(OnRingStatusListener listener) {
        listeners.remove(listener);
    }

    public interface OnRingStatusListener {
        void onRingStatusChange(boolean isPlay);
    }
}
