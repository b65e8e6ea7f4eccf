// Stand-in for the earbuds SDK component library's toast helper (com.jieli.component): Android
// toasts, shown on the main thread.
package com.jieli.component.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jieli.bluetooth.utils.CommonUtil;

public class ToastUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void showToastShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    /** duration in milliseconds; over two seconds shows a long toast. */
    public static void showToast(String text, int duration) {
        show(text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    private static void show(String text, int length) {
        Context context = CommonUtil.getMainContext();
        if (context == null || text == null) return;
        handler.post(() -> {
            if (toast != null) toast.cancel();
            toast = Toast.makeText(context, text, length);
            toast.show();
        });
    }
}
