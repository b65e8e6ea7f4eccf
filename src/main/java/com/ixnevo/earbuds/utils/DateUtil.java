/*
 * Turns millisecond timestamps into date text and parses the default pattern back. Each call
 * builds a new SimpleDateFormat in the default locale and time zone, so no formatter instance is
 * shared between threads.
 */
package com.ixnevo.earbuds.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String longToYMDHMS(long time) {
        return format(time, DEFAULT_PATTERN);
    }

    public static String longToYMDHM(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String longToMD(long time) {
        return format(time, "MM-dd");
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; null for an empty or unparsable text.
     */
    public static Date defaultFormatDate(String date) {
        if (TextUtils.isEmpty(date)) return null;
        try {
            // parse(String) starts at the beginning and may leave trailing text unread. The
            // formatter is lenient by default, so out-of-range fields roll over instead of
            // failing.
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** One hour from now. */
    public static long getNextHourTime() {
        // Adds 3,600,000 ms; the L suffix keeps the arithmetic in long.
        return System.currentTimeMillis() + 60 * 60 * 1000L;
    }

    /** One day from now. */
    public static long getNextDayTime() {
        // Adds 86,400,000 ms, a fixed length, so across a daylight-saving change the result is not
        // the same clock time on the next day.
        return System.currentTimeMillis() + 24 * 60 * 60 * 1000L;
    }

    private static String format(long time, String pattern) {
        // The value is read as milliseconds since the epoch and shown in the default time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
