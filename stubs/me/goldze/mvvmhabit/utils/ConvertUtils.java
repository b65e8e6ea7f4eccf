// Stand-in for MVVMHabit's ConvertUtils (me.goldze.mvvmhabit.utils): dp/sp/px conversions on the
// display metrics.
package me.goldze.mvvmhabit.utils;

import android.content.res.Resources;

/**
 * Reads the system display metrics through Resources.getSystem(), where the library reads the app
 * context's resources.
 */
public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
