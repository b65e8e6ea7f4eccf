package com.ixnevo.earbuds.ui.custormview.waveview;

import java.util.Locale;

/**
 * Time formatting for the recording screens.
 */
public final class TimeKitKt {
    private TimeKitKt() {
    }

    /**
     * Milliseconds as HH:mm:ss, e.g. 3723000 gives "01:02:03".
     */
    public static String covertToTimets(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
