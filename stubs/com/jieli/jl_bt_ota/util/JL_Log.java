// Stand-in for the earbuds SDK's firmware-update logger (com.jieli.jl_bt_ota): android.util.Log,
// switched on or off.
package com.jieli.jl_bt_ota.util;

import android.util.Log;

public class JL_Log {
    private static volatile boolean isLog = true;

    public static void setLog(boolean log) {
        isLog = log;
    }

    public static void i(String tag, String msg) {
        if (isLog) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isLog) Log.e(tag, String.valueOf(msg));
    }
}
