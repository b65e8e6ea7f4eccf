// Stand-in for MVVMHabit's KLog (me.goldze.mvvmhabit.utils): logs through android.util.Log.
package me.goldze.mvvmhabit.utils;

import android.util.Log;

/**
 * Logs every call, with no on/off switch like the library's KLog.init.
 */
public final class KLog {
    private static final String TAG = "KLog";

    private KLog() {
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
