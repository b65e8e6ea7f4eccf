// Stand-in for MVVMHabit's Utils (me.goldze.mvvmhabit.utils): holds the context the app reads its
// strings through.
package me.goldze.mvvmhabit.utils;

import android.content.Context;

public final class Utils {
    private static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    /**
     * Makes the given context (the main activity, with the chosen language) the one getContext
     * returns.
     */
    public static void setInit(Context context) {
        Utils.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
