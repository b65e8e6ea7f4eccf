package com.ixnevo.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system settings a user needs for the app to keep running in the background.
 */
public class AutoStartUtil {

    /**
     * The phone maker as the system names it, e.g. "Xiaomi", "HUAWEI", "OnePlus".
     */
    public static String getMobileType() {
        return Build.MANUFACTURER;
    }

    public static void jumpSystemActivity(Activity activity, String action) {
        if (activity == null) return;
        try {
            activity.startActivity(new Intent(action));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The app's settings page, where start-up and background rights are granted.
     */
    public static void jumpStartInterface(Context context) {
        if (context == null) return;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
