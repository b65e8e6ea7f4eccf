// Stand-in for the earbuds SDK component library's system helpers (com.jieli.component).
package com.jieli.component.utils;

import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * checkNotNull throws on null, isCanDrawOverlays gives false for a null context, and
 * setImmersiveStateBar ignores a null window, otherwise laying content under a transparent status
 * bar.
 */
public class SystemUtil {
    public static void checkNotNull(Object obj) {
        if (obj == null) throw new NullPointerException("object is null");
    }

    public static boolean isCanDrawOverlays(Context context) {
        return context != null && Settings.canDrawOverlays(context);
    }

    /** Draws the layout under a transparent status bar, with dark icons when asked. */
    public static void setImmersiveStateBar(Window window, boolean isLightStatusBar) {
        if (window == null) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (isLightStatusBar) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
