// Stand-in for MVVMHabit's ToastUtils (me.goldze.mvvmhabit.utils): shows android.widget.Toast, from
// any thread.
package me.goldze.mvvmhabit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(Utils.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showShort(String format, Object... args) {
        show(String.format(format, args), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(String format, Object... args) {
        show(String.format(format, args), Toast.LENGTH_LONG);
    }

    /**
     * Each call shows a new Toast here, while MVVMHabit's ToastUtils first cancels the toast still
     * showing.
     */
    private static void show(final CharSequence text, final int duration) {
        Runnable toast = () -> Toast.makeText(Utils.getContext().getApplicationContext(), text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
