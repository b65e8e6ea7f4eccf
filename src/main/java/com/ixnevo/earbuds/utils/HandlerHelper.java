/*
 * Queues Runnables on the main looper from any thread, now or after a delay, and can take them
 * back; every call shares the one static Handler, so removeCallbacks reaches only work queued
 * through this class.
 */
package com.ixnevo.earbuds.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread through one shared Handler.
 */
public class HandlerHelper {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        if (runnable == null) return;
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) return;
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        if (runnable == null) return;
        mainHandler.removeCallbacks(runnable);
    }

    public static boolean isUiThread() {
        // A thread with no Looper gets null here, so it counts as not the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
