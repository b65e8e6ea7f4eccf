package com.ixnevo.baselibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.widget.TextView;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.utils.common.CommonUtils;

import java.util.List;

/**
 * App-wide helpers: the app context, screen and text sizes, installed apps and the app stores.
 */
public class AppUtil {
    private static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";

    public static Context getContext() {
        return AppApplication.getInstance();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The height the text view's whole text takes, padding included; more than the view's height
     * means the text scrolls.
     */
    public static int getTextViewHeight(TextView textView) {
        Layout layout = textView.getLayout();
        if (layout == null) {
            return 0;
        }
        return layout.getLineTop(textView.getLineCount()) + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
    }

    public static boolean isListNull(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isAppInstalled(String packageName) {
        return CommonUtils.isInstalledApp(getContext(), packageName);
    }

    /**
     * The package of the app store a release channel is sold through; the Tencent store for any
     * channel but Google's, as the version check falls back to it.
     */
    public static String findMarketPackageByChannel(String channel) {
        return "google".equals(channel) ? GOOGLE_PLAY_PACKAGE : "com.tencent.android.qqdownloader";
    }

    public static void launchToBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the app's page in the given store; without that store, opens webUrl in a browser.
     */
    public static void autoLaunchAppDetail(Context context, String marketPackage, String appPackage, String webUrl) {
        if (isAppInstalled(marketPackage)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
            intent.setPackage(marketPackage);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        launchToBrowser(context, webUrl);
    }

    public static void autoLaunchGooglePlayDetail(Context context, String appPackage) {
        autoLaunchAppDetail(context, GOOGLE_PLAY_PACKAGE, appPackage, "https://play.google.com/store/apps/details?id=" + appPackage);
    }
}
