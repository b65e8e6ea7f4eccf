/*
 * Requires two back presses within one second to quit. The first press shows a toast and records
 * its time; a second press within 1000 ms finishes every activity AppManager tracks and ends the
 * process.
 */
package com.ixnevo.earbuds.ui.base;

import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 双击退出应用
 */
public abstract class DoubleClickBackExitActivity<V extends ViewDataBinding, VM extends MyBaseViewModel>
        extends MyBaseActivity<V, VM> {
    private long mLastClickTime = 0;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - mLastClickTime) > 1000) {
            ToastUtils.showShort(R.string.double_tap_to_exit);
            mLastClickTime = currentTime;
        } else {
            AppManager.getAppManager().finishAllActivity();
            System.exit(1);
        }
    }
}
