// Stand-in for the earbuds SDK's common helpers (com.jieli.bluetooth).
package com.jieli.bluetooth.utils;

import android.content.Context;

public class CommonUtil {
    private static Context mainContext;

    public static <T> T checkNotNull(T obj) {
        if (obj == null) throw new NullPointerException("object is null");
        return obj;
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * The application context, taken from the running process: the SDK is used before anything
     * hands it a context.
     */
    public static Context getMainContext() {
        if (mainContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    mainContext = ((Context) app).getApplicationContext();
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
            }
        }
        return mainContext;
    }
}
