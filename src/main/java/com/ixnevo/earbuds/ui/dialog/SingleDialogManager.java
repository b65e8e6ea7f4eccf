/*
 * Keeps one process-wide SingleDialogManager that shows at most one single-button, non-cancelable
 * OneClickDialog at a time, guarded by the public show flag. The flag is set when a dialog is
 * shown and cleared by the default confirm listener, by dismissDialog, or when a fragment-based
 * show fails. The three resource-id overloads post their work through HandlerHelper, take the
 * current activity from AppManager and cast it; if the cast fails they show the tip as a long
 * toast. The fragment overload runs on the calling thread and shows through the fragment's
 * activity. A caller passing its own click listener must call dismissDialog afterwards, because
 * only the default listener resets show.
 */
package com.ixnevo.earbuds.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.base.MyBaseActivity;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.utils.Utils;

public class SingleDialogManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile SingleDialogManager instance;

    private OneClickDialog mOneClickDialog;
    /**
     * True while a dialog from this manager counts as on screen; every show request is ignored
     * while it is set.
     */
    public boolean show;

    /**
     * Default confirm handler, used when a caller passes no listener.
     */
    private OneClickDialog.OnClickListenerImpl mClickListener;

    /**
     * The unlocked check skips synchronization once the instance exists; the second check inside
     * the lock stops two threads that both saw null from each creating one.
     */
    public static SingleDialogManager getInstance() {
        if (instance == null) {
            synchronized (SingleDialogManager.class) {
                if (instance == null) {
                    instance = new SingleDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so an instance made directly has its own show flag and dialog,
     * separate from the shared one.
     */
    public SingleDialogManager() {
        init();
    }

    private void init() {

        mClickListener = new OneClickDialog.OnClickListenerImpl() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                // Clearing show before dismissing lets the next showDialog call go through.
                show = false;
                if (mOneClickDialog != null) {
                    mOneClickDialog.dismiss();
                }
            }
        };
    }

    /**
     * Always builds a new dialog and replaces mOneClickDialog, so callers skip it while one is on
     * screen. An empty title, tip or button text falls back to R.string.tips.
     */
    private void refreshData(Context context, String title, String tipsStr, String confirmBtnStr,
                             OneClickDialog.OnClickListenerImpl clickListener) {
        mOneClickDialog = new OneClickDialog.Builder()
                .isCancelable(false)
                .isTwoButton(false)
                .autoDismiss(true)
                .setTitle(TextUtils.isEmpty(title) ? context.getString(R.string.tips) : title)
                .setTips(TextUtils.isEmpty(tipsStr) ? context.getString(R.string.tips) : tipsStr)
                .setConfirmText(TextUtils.isEmpty(confirmBtnStr) ? context.getString(R.string.tips) : confirmBtnStr)
                .setItemClickListener(clickListener == null ? mClickListener : clickListener)
                .builder();
    }

    public void showDialog(@StringRes int tipsResId) {
        HandlerHelper.post(() -> {
            if (AppManager.getAppManager().isActivity()) {
                try {
                    // A current activity that is not a MyBaseActivity throws ClassCastException
                    // here and falls through to the toast.
                    MyBaseActivity activity = ((MyBaseActivity) AppManager.getAppManager().currentActivity());
                    // Checked inside the posted task, since show may have changed between the post
                    // and the run.
                    if (show) {
                        return;
                    }
                    refreshData(
                            activity,
                            "",
                            activity.getString(tipsResId),
                            Utils.getContext().getString(R.string.confirm),
                            null);
                    // Besides show, the new dialog's own isShow state is checked before the flag
                    // is set and the dialog shown.
                    if (mOneClickDialog != null && !mOneClickDialog.isShow() && !show) {
                        show = true;
                        mOneClickDialog.show(activity.getSupportFragmentManager(), "OneClickDialog");
                    }

                } catch (ClassCastException e) {
                    e.printStackTrace();
                    // Resource ids are positive, so 0 means no tip and skips the toast.
                    if (tipsResId > 0) {
                        ToastUtils.showLong(AppApplication.getInstance().getString(tipsResId));
                    }
                }
            }
        });
    }

    /**
     * Same flow as the first overload, but the activity only needs to be an RxAppCompatActivity
     * and a non-null clickListener replaces the default one.
     */
    public void showDialog(@StringRes int tipsResId, OneClickDialog.OnClickListenerImpl clickListener) {
        HandlerHelper.post(() -> {
            if (AppManager.getAppManager().isActivity()) {
                try {
                    RxAppCompatActivity activity = ((RxAppCompatActivity) AppManager.getAppManager().currentActivity());
                    if (show) {
                        return;
                    }
                    refreshData(
                            activity,
                            "",
                            activity.getString(tipsResId),
                            Utils.getContext().getString(R.string.confirm),
                            clickListener);
                    if (mOneClickDialog != null && !mOneClickDialog.isShow() && !show) {
                        show = true;
                        mOneClickDialog.show(activity.getSupportFragmentManager(), "OneClickDialog");
                    }

                } catch (ClassCastException e) {
                    e.printStackTrace();
                    if (tipsResId > 0) {
                        ToastUtils.showLong(AppApplication.getInstance().getString(tipsResId));
                    }
                }
            }
        });
    }

    /**
     * Like the previous overload, with the confirm button text also taken from a resource.
     */
    public void showDialog(@StringRes int tipsResId, @StringRes int confirmBtnResId, OneClickDialog.OnClickListenerImpl clickListener) {
        HandlerHelper.post(() -> {
            if (AppManager.getAppManager().isActivity()) {
                try {
                    RxAppCompatActivity activity = ((RxAppCompatActivity) AppManager.getAppManager().currentActivity());
                    if (show) {
                        return;
                    }
                    refreshData(
                            activity,
                            "",
                            activity.getString(tipsResId),
                            Utils.getContext().getString(confirmBtnResId),
                            clickListener);
                    if (mOneClickDialog != null && !mOneClickDialog.isShow() && !show) {
                        show = true;
                        mOneClickDialog.show(activity.getSupportFragmentManager(), "OneClickDialog");
                    }

                } catch (ClassCastException e) {
                    e.printStackTrace();
                    if (tipsResId > 0) {
                        ToastUtils.showLong(AppApplication.getInstance().getString(tipsResId));
                    }
                }
            }
        });
    }

    public void showDialog(Fragment fragment, String tips, OneClickDialog.OnClickListenerImpl clickListener) {
        // Without a fragment the tip falls back to a long toast.
        if (fragment == null || fragment.getChildFragmentManager() == null) {
            ToastUtils.showLong(tips);
            return;
        }
        if (AppManager.getAppManager().isActivity()) {
            try {
                // Unlike the posted overloads, show is set before the dialog is built, so the
                // catch below must reset it when showing fails.
                if (!show) {
                    show = true;
                    refreshData(
                            fragment.requireActivity(),
                            "",
                            tips,
                            Utils.getContext().getString(R.string.confirm),
                            clickListener);
                    if (mOneClickDialog != null && !mOneClickDialog.isShow()) {
                        // Shown through the hosting activity's fragment manager, not the
                        // fragment's child manager; requireActivity throws IllegalStateException
                        // if the fragment is not attached, which the catch handles.
                        mOneClickDialog.show(fragment.requireActivity().getSupportFragmentManager(), "OneClickDialog");
                    }
                }

            } catch (ClassCastException | IllegalStateException e) {
                e.printStackTrace();
                show = false;
                if (!TextUtils.isEmpty(tips)) {
                    ToastUtils.showLong(tips);
                }
            }
        }
    }

    /**
     * Clears show even when no dialog exists, so the next request can go through.
     */
    public void dismissDialog() {
        show = false;
        if (mOneClickDialog != null) {
            try {
                // Any exception from dismiss is swallowed, so the reference is still dropped
                // afterwards.
                mOneClickDialog.dismiss();
            } catch (Exception ignore) {

            }
            mOneClickDialog = null;
        }
    }
}
