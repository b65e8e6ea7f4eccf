package com.ixnevo.earbuds.ui.earphone.lxearbuds.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class Utils {

    /**
     * The server's region for an app language: Chinese (or no language yet) is "CN", every other
     * language "US", as the banner request maps it.
     */
    public static String toCountry(String language) {
        return TextUtils.isEmpty(language) || "zh".equals(language) ? "CN" : "US";
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void closeInputMethod(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Enables or disables the group and everything inside it.
     */
    public static void enableControls(boolean enable, ViewGroup viewGroup) {
        viewGroup.setEnabled(enable);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                enableControls(enable, (ViewGroup) child);
            } else {
                child.setEnabled(enable);
            }
        }
    }
}
