package com.ixnevo.earbuds.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixnevo.earbuds.R;

/**
 * Base of the app's dialogs: screen size for the window sizing the dialogs do themselves, and a
 * show/dismiss pair that tracks whether the dialog is showing, so one instance is added only once.
 */
public class BaseDialogFragment extends DialogFragment {
    private boolean isShow;

    public boolean isShow() {
        return isShow;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (isShow) return;
        isShow = true;
        tag += hashCode();
        Fragment fragment = manager.findFragmentByTag(tag);
        FragmentTransaction transaction = manager.beginTransaction();
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            transaction.add(this, tag);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        isShow = false;
        // A dialog never shown has no fragment manager and nothing to remove.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        isShow = false;
        super.onDismiss(dialog);
    }

    /**
     * Untitled window on a white background, the given share of the screen width, at gravity.
     */
    protected void initWindow(float widthScale, int gravity) {
        if (getDialog() == null) return;
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window == null) return;
        // The decor is made now, so its theme's wrap-content size comes before the width set here.
        window.getDecorView();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = Math.round(getScreenWidth() * widthScale);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        params.windowAnimations = R.style.BottomToTopAnim;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    private DisplayMetrics getDisplayMetrics() {
        return requireContext().getResources().getDisplayMetrics();
    }
}
