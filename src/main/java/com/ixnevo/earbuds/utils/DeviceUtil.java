package com.ixnevo.earbuds.utils;

import android.os.Build;

public class DeviceUtil {

    /** The phone's model, e.g. "Pixel 7". */
    public static String getMachineType() {
        return Build.MODEL;
    }

    /** The phone's brand, e.g. "google" or "Xiaomi". */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
