/*
 * Builds ACTION_SEND intents: plain text for links and videos, and an image URI stored in
 * MediaStore for pictures. It sends each one to a fixed activity of WX_PACKAGE picked by scene.
 * Each public share call ends in exactly one postResult. It posts false when initWx has not given
 * a context, the image can't be stored, no activity resolves, or startActivity throws, and true
 * once the activity is started.
 */
package com.ixnevo.earbuds.wxapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ixnevo.earbuds.app.Injection;

/**
 * Shares to WeChat by handing the content to the WeChat app's own share screens (to a chat, or
 * scene 1 to Moments). Whether the hand-over worked is posted to the repository's mSharingMLD.
 */
public class WxLoginUtil {
    private static final String WX_PACKAGE = "com.tencent.mm";
    private static final String WX_SHARE_TO_CHAT = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String WX_SHARE_TO_MOMENTS = "com.tencent.mm.ui.tools.ShareToTimeLineUI";
    /**
     * Only 1 selects the Moments screen; any other scene, e.g. 0 or 2, goes to the chat screen.
     */
    private static final int SCENE_MOMENTS = 1;
    private static Context appContext;

    public static void initWx(Context context) {
        // Stores the application context rather than the caller's. A null context is ignored and
        // leaves an earlier one in place.
        if (context != null) appContext = context.getApplicationContext();
    }

    public static boolean isIsInit() {
        return appContext != null;
    }

    /**
     * Shares a popup window by its id as "windowsId:&lt;id&gt;", the text the app opens when it
     * finds it on the clipboard.
     */
    public static void toShareWebUrL(Bitmap thumb, int scene, String title, String windowsId) {
        // Only text is shared, with title as subject: windowsId "42" becomes "windowsId:42".
        shareText(scene, title, "windowsId:" + windowsId);
    }

    public static void toShareVideo(Bitmap thumb, int scene, String title, String url) {
        // Title "Clip" with url "u" gives "Clip u". An empty or null title leaves the url alone.
        shareText(scene, title, TextUtils.isEmpty(title) ? url : title + " " + url);
    }

    public static void toShareImg(Bitmap bitmap, int scene) {
        if (appContext == null || bitmap == null) {
            postResult(false);
            return;
        }
        String uri = null;
        try {
            // Writes a copy of the bitmap into the media store under the title "share". A null
            // result and an exception both end as a false result below.
            uri = MediaStore.Images.Media.insertImage(appContext.getContentResolver(), bitmap, "share", null);
        } catch (Exception ignored) {
        }
        if (uri == null) {
            postResult(false);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        // Lets the receiving app read the content URI it is handed.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        send(intent, scene);
    }

    private static void shareText(int scene, String title, String text) {
        if (appContext == null) {
            postResult(false);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(title)) intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        send(intent, scene);
    }

    private static void send(Intent intent, int scene) {
        // An explicit component skips the system chooser and targets one screen of WX_PACKAGE.
        intent.setComponent(new ComponentName(WX_PACKAGE, scene == SCENE_MOMENTS ? WX_SHARE_TO_MOMENTS : WX_SHARE_TO_CHAT));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean started = false;
        // resolveActivity is null when that app or activity is not installed. startActivity is
        // then never tried, and the result stays false.
        if (intent.resolveActivity(appContext.getPackageManager()) != null) {
            try {
                appContext.startActivity(intent);
                started = true;
            } catch (Exception ignored) {
            }
        }
        // True means only that the screen was started, not that the user finished sharing.
        postResult(started);
    }

    private static void postResult(boolean started) {
        // postValue may be called from any thread; observers receive the value later on the main
        // thread.
        Injection.provideMyRepository().mSharingMLD.postValue(started);
    }
}
