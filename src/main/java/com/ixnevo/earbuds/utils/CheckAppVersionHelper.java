/*
 * Fetches the latest app version from the repository, caches it in a LiveData and, for automatic
 * checks, shows an upgrade dialog on a weakly held Activity. checkAppVersion only fills the cache.
 * checkAppVersionAutoExecute also passes the result to autoCheck, which either opens the dialog or
 * clears the autoChecking flag. The dialog's button goes through goToUpdate to an app store or a
 * browser URL. Each public method that can open the dialog or a store first stores its Activity in
 * mActivity, which the private methods then read.
 */
package com.ixnevo.earbuds.utils;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.utils.AppUtil;
import com.ixnevo.earbuds.BuildConfig;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.CheckAppVersionBean;
import com.ixnevo.earbuds.ui.dialog.AppUpgradeAlertDialog;

import java.lang.ref.WeakReference;

import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 检测版本辅助类
 */
public class CheckAppVersionHelper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static CheckAppVersionHelper instance = null;

    /**
     * Caches the last result. null means nothing is cached, so the next check goes to the network;
     * clearCache clears it to null to force a refetch.
     */
    public final MutableLiveData<CheckAppVersionBean> checkAppVersionMLD = new MutableLiveData<>();
    /**
     * Obtained once per helper; both check methods subscribe to the stream it returns.
     */
    private final MyRepository model = Injection.provideMyRepository();

    /**
     * Weak so a finished Activity can be collected while the singleton lives on; each use calls
     * get() and skips the work when it returns null.
     */
    private WeakReference<Activity> mActivity;

    /**
     * Kept between calls so that a request arriving while it is showing does nothing; the dismiss
     * listener and dismissAppUpgradeDialog set it back to null.
     */
    private AppUpgradeAlertDialog appUpgradeAlertDialog;

    /**
     * Blocks overlapping auto checks. It is reset on a failed request, when no newer version is
     * found, or when the dialog is dismissed.
     */
    private boolean autoChecking;

    /**
     * The first check without the lock is the fast path; the second, inside the lock, makes two
     * threads that race past the first check create only one instance.
     */
    public static CheckAppVersionHelper getInstance() {
        if (instance == null) {
            synchronized (CheckAppVersionHelper.class) {
                if (instance == null) {
                    instance = new CheckAppVersionHelper();
                }
            }
        }
        return instance;
    }

    public CheckAppVersionHelper() {
    }

    public MutableLiveData<CheckAppVersionBean> getCheckAppVersionMLD() {
        return checkAppVersionMLD;
    }

    /**
     * setValue may only run on the main thread, so other threads use postValue; a posted null
     * lands later, so a check started right afterwards may still see the old cached value.
     */
    public void clearCache() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            checkAppVersionMLD.setValue(null);
        } else {
            checkAppVersionMLD.postValue(null);
        }
    }

    /**
     * A cached bean is posted again so observers get it without a request; otherwise the network
     * result, or null on failure, is posted. Because postValue applies later, two quick calls can
     * both start a request.
     */
    public void checkAppVersion() {
        CheckAppVersionBean value = checkAppVersionMLD.getValue();
        if (value != null) {
            checkAppVersionMLD.postValue(value);
        } else {
            model.checkAppVersion(BuildConfig.VERSION_CODE)
                    .subscribe(new MyDisposableObserver<CheckAppVersionBean>() {
                        @Override
                        public void onNext(CheckAppVersionBean checkAppVersionBean) {
                            // Called before posting, so the bean is complete by the time observers
                            // or the dialog read it.
                            checkAppVersionBean.refreshMarketMap();
                            checkAppVersionMLD.postValue(checkAppVersionBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            checkAppVersionMLD.postValue(null);
                        }
                    });
        }
    }

    /**
     * The Activity is stored even when a check is already running, so the dialog that check opens
     * uses the newest Activity. Example: screen A starts a check, screen B calls while the request
     * is pending, and the dialog later opens on B.
     */
    public void checkAppVersionAutoExecute(Activity activity) {
        mActivity = new WeakReference<>(activity);
        if (autoChecking) {
            return;
        }
        autoChecking = true;
        CheckAppVersionBean value = checkAppVersionMLD.getValue();
        if (value != null) {
            // A cached bean skips the request and goes straight to the dialog decision.
            checkAppVersionMLD.postValue(value);
            autoCheck(value);
        } else {
            model.checkAppVersion(BuildConfig.VERSION_CODE)
                    .subscribe(new MyDisposableObserver<CheckAppVersionBean>() {
                        @Override
                        public void onNext(CheckAppVersionBean checkAppVersionBean) {
                            checkAppVersionBean.refreshMarketMap();
                            checkAppVersionMLD.postValue(checkAppVersionBean);
                            autoCheck(checkAppVersionBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Cleared here because no dialog will follow to clear it on dismiss.
                            autoChecking = false;
                            checkAppVersionMLD.postValue(null);
                        }
                    });
        }
    }

    /**
     * Example: with VERSION_CODE 10, a bean with version 11 and a name opens a dialog that can be
     * cancelled unless forced; version 10, or an empty name, only clears autoChecking.
     */
    private void autoCheck(CheckAppVersionBean checkAppVersionBean) {
        // The dialog is shown only when the version exceeds VERSION_CODE, the value sent with the request,
        // and a version name is present. A forced upgrade makes it non-cancelable.
        if (checkAppVersionBean != null && checkAppVersionBean.getVersion() > BuildConfig.VERSION_CODE && !StringUtils.isEmpty(checkAppVersionBean.getVersionName())) {
            showAppUpgradeDialog(checkAppVersionBean, !checkAppVersionBean.isForceUpgrade());
        } else {
            autoChecking = false;
        }
    }


    /**
     * For callers that already hold a bean; it runs the same version test, so an outdated or
     * nameless bean shows nothing and clears autoChecking.
     */
    public void showAppUpgradeDialog(Activity activity, CheckAppVersionBean checkAppVersionBean) {
        mActivity = new WeakReference<>(activity);
        autoCheck(checkAppVersionBean);
    }


    private void showAppUpgradeDialog(CheckAppVersionBean checkAppVersionBean, boolean isCancelable) {
        // A dialog already on screen wins: the new request returns without touching it.
        if (appUpgradeDialogShowing()||mActivity.get()==null) {
            return;
        }
        Activity activity = mActivity.get();
        if (activity == null) {
            return;
        }
        // An existing dialog that is not showing is reused as built, so its text, cancelability
        // and button target stay those of the bean it was made with until dismissal clears it.
        if (appUpgradeAlertDialog == null) {
            appUpgradeAlertDialog = new AppUpgradeAlertDialog(activity)
                    .isCancelable(isCancelable)
                    .setTitleText(activity.getString(R.string.have_new_version))
                    .setContentText(checkAppVersionBean.getContent())
                    .setLeftButtonVisible(View.GONE)
                    .setRightText(activity.getString(R.string.go_to_update))
                    .setOnRightButtonClickListener(()->goToUpdate(checkAppVersionBean))
                    .setOnDismissListener(()->{
                        autoChecking = false;
                        appUpgradeAlertDialog = null;
                    });
        }
        if (!appUpgradeAlertDialog.isShow()) {
            appUpgradeAlertDialog.show();
        }
    }

    /**
     * Dismisses the dialog only if it is showing, but always clears the state, so a built but
     * unshown dialog is dropped too.
     */
    private void dismissAppUpgradeDialog() {
        if (appUpgradeAlertDialog != null) {
            if (appUpgradeAlertDialog.isShow()) {
                appUpgradeAlertDialog.dismiss();
            }
            autoChecking = false;
            appUpgradeAlertDialog = null;
        }
    }

    private boolean appUpgradeDialogShowing() {
        return appUpgradeAlertDialog != null && appUpgradeAlertDialog.isShow();
    }

    /**
     * Market upgrades use the store for the "google" entry when it exists and is enabled, and fall
     * back to a fixed store package otherwise, including when the map is absent. Other upgrades
     * open the bean's URL in a browser, or show a toast when the URL is empty.
     */
    private void goToUpdate(CheckAppVersionBean checkAppVersionBean) {
        if (checkAppVersionBean.isMarketUpgrading()) {
            if (checkAppVersionBean.getMarketHashMap() != null) {
                CheckAppVersionBean.MarketSwitchListBean googleMarket = checkAppVersionBean.getMarketHashMap().get("google");
                if(googleMarket != null && googleMarket.isEnable()){
                    goToMarket(AppUtil.findMarketPackageByChannel("google"));
                }else{
                    goToMarket("com.tencent.android.qqdownloader");
                }
            } else {
                goToMarket("com.tencent.android.qqdownloader");
            }
        } else {
            if (mActivity.get() != null) {
                if (!TextUtils.isEmpty(checkAppVersionBean.getUrl())) {
                    AppUtil.launchToBrowser(mActivity.get(), checkAppVersionBean.getUrl());
                } else {
                    ToastUtils.showShort(mActivity.get().getString(R.string.download_link_exception));
                }
            }
        }
    }


    /**
     * Does nothing once the Activity is gone; the store package is passed together with fixed app
     * and page arguments.
     */
    private void goToMarket(String packageName) {
        if (mActivity.get() != null) {
            AppUtil.autoLaunchAppDetail(mActivity.get(), packageName, "com.HeylinkAudio.boult", "https://sj.qq.com/appdetail/com.HeylinkAudio.boult");
        }
    }

    /**
     * Resolves the store package for the given channel name before opening it.
     */
    public void goToMarket(Activity activity, String currentChannel) {
        mActivity = new WeakReference<>(activity);
        goToMarket(AppUtil.findMarketPackageByChannel(currentChannel));
    }

    /**
     * Stores the Activity, then opens the store detail page only if that Activity is still alive.
     */
    public void goToGooglePlay(Activity activity, String currentChannel) {
        mActivity = new WeakReference<>(activity);
        if (mActivity.get() != null) {
            AppUtil.autoLaunchGooglePlayDetail(mActivity.get(), "com.HeylinkAudio.boult");
        }
    }
}
