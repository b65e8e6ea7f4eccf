/*
 * Static helpers with no shared state: whether popups may show, based on cached settings; widget
 * refresh broadcasts; a foreground check; the clipboard; and finding, opening or installing app
 * packages. Each call stands alone and needs only a Context.
 */
package com.ixnevo.baselibrary.utils.common;

import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ixnevo.baselibrary.utils.CacheUtil;

import java.io.File;
import java.util.List;

/**
 * Helpers shared by the screens and services: app state, popups, widgets, other apps.
 */
public class CommonUtils {

    /**
     * Popups show while the switch is on and no reopen time is set or that time has come.
     */
    public static boolean isCanShowPopup() {
        // Both conditions must hold. For example, with the switch on and a stored time one hour
        // ahead, this returns false until that hour has passed.
        return CacheUtil.isPopSwitch() && System.currentTimeMillis() >= CacheUtil.getPopSwitchTime();
    }

    /**
     * Asks every home-screen widget of this app to redraw with the current device state.
     */
    public static void updateBatteryAppWidgetStatus(Context context) {
        if (context == null) return;
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) return;
        // Installed providers include those of every app, so the loop skips any provider outside
        // this package.
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            if (!context.getPackageName().equals(info.provider.getPackageName())) continue;
            int[] ids = manager.getAppWidgetIds(info.provider);
            // Providers with no widget placed on a home screen are skipped, so they get no
            // broadcast.
            if (ids == null || ids.length == 0) continue;
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // The explicit component makes only this provider receive the update, and the ids tell
            // it which widgets to redraw.
            intent.setComponent(info.provider);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        }
    }

    public static boolean isAppOnForeground(Context context) {
        if (context == null) return false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A null process list is treated as not in the foreground.
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly like the package counts, so another process of this
            // app with a suffixed name never makes this true.
            if (context.getPackageName().equals(process.processName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBackground(Context context) {
        // A null context gives true here, because the foreground check returns false for it.
        return !isAppOnForeground(context);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            // The clip is labelled "text" and replaces whatever the clipboard held before.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static boolean isInstalledApp(Context context, String packageName) {
        try {
            // Flags of 0 ask for basic package info only; an unknown package throws, which becomes
            // false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openAppFromPackageName(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Packages without a launch activity return null, and then nothing is opened.
        if (intent == null) return;
        // Needed because the context may not be an Activity, and starting an activity from outside
        // one requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Hands the downloaded package to the system installer, through the app's FileProvider.
     */
    public static void installAPK(Context context, String apkPath) {
        // The authority must match the provider this app declares under "<package>.fileprovider";
        // a file outside its shared paths throws here, before the try block.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, which it could not read
        // otherwise.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
