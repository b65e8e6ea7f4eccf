// Stand-in for the earbuds SDK's protocol-layer logger (com.jieli.jl_rcsp): android.util.Log,
// switched on or off.
package com.jieli.jl_rcsp.util;

import android.content.Context;
import android.util.Log;

public class JL_Log {
    private static boolean isLog = true;

    public static void configureLog(Context context, boolean log, boolean saveFile) {
        isLog = log;
    }

    public static void d(String tag, String msg) {
        if (isLog) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (isLog) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (isLog) Log.w(tag, String.valueOf(msg));
    }
}
