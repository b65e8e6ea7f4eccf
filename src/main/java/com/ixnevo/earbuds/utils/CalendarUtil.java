/*
 * Small calendar and time-text helpers: the Gregorian leap-year rule, month lengths, locale
 * formatting and seconds shown as clock text.
 */
package com.ixnevo.earbuds.utils;

import java.util.Locale;

public class CalendarUtil {

    public static boolean isLeapYear(int year) {
        // Divisible by 4 but not by 100, or divisible by 400: 2024 and 2000 are leap years, 1900
        // is not.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * Days in a month numbered 1 to 12.
     */
    public static int getDaysOfMonth(boolean isLeapYear, int month) {
        // Any month other than 2, 4, 6, 9 or 11 gives 31, including out-of-range values such as 0
        // or 13.
        switch (month) {
            case 2:
                return isLeapYear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    public static String formatString(String format, Object... args) {
        // Uses the device's default locale, so digits and separators follow local conventions.
        return String.format(Locale.getDefault(), format, args);
    }

    /** Seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05". */
    public static String formatSeconds(int seconds) {
        if (seconds < 0) seconds = 0;
        // Negative input counts as 0. Hours are not capped at 24: 90000 gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Seconds as "mm:ss", e.g. 45 gives "00:45". */
    public static String formatMinutesSeconds(int seconds) {
        if (seconds < 0) seconds = 0;
        // Minutes are not capped at 59: 3725 gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
