/*
 * Gathers overlay-permission requests in a static list. The first caller that finds the permission
 * missing starts this activity, later callers only join the list, and onActivityResult hands the
 * outcome to each of them and empties the list. request and the copy-and-clear step both lock on
 * the class.
 */
package com.ixnevo.earbuds.ui.earphone.record.utils.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.AppManager;

/**
 * A see-through screen that asks the user for the permission to draw over other apps and reports
 * the answer to everyone who asked meanwhile.
 */
public class FloatActivity extends Activity {

    private static final int REQUEST_OVERLAY = 1;
    private static final List<PermissionListener> mListeners = new ArrayList<>();

    public static synchronized void request(Context context, PermissionListener listener) {
        // When the permission is already held, the listener succeeds at once and is never stored.
        if (Settings.canDrawOverlays(context)) {
            listener.onSuccess();
            return;
        }
        mListeners.add(listener);
        // Only the first waiting listener opens the screen, so parallel requests share one
        // settings page.
        if (mListeners.size() == 1) {
            Intent intent = new Intent(context, FloatActivity.class);
            // Needed because context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the system overlay settings page for this app's package.
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName())), REQUEST_OVERLAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OVERLAY) {
            // Gone before the listeners run, so none of them takes this screen for the current one.
            finish();
            AppManager.getAppManager().removeActivity(this);
            // The answer comes from Settings.canDrawOverlays, not from resultCode.
            boolean granted = Settings.canDrawOverlays(this);
            List<PermissionListener> listeners;
            synchronized (FloatActivity.class) {
                // The listeners run outside the lock, so one that calls request again starts a
                // fresh round.
                listeners = new ArrayList<>(mListeners);
                mListeners.clear();
            }
            for (PermissionListener listener : listeners) {
                if (granted) {
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }
        }
    }
}
