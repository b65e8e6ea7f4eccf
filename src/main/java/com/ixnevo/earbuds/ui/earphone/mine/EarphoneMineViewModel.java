/*
 * Backs the earphone "mine" screen by exposing the repository's user-info and reset-popup LiveData
 * objects directly, so values posted through the repository reach whoever observes these fields.
 * User info comes from the server when a network is available and from the cache otherwise. A
 * version check first records whether the user started it, then hands the work to
 * CheckAppVersionHelper. The device currently in use is read from the RCSP controller singleton.
 */
package com.ixnevo.earbuds.ui.earphone.mine;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.UserInfo;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.utils.CheckAppVersionHelper;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.utils.RxUtils;

public class EarphoneMineViewModel extends MyBaseViewModel {
    // 用户信息
    public MutableLiveData<UserInfo> userInfoMLD = model.userInfoLiveData;

    private final RCSPController mRCSPController = RCSPController.getInstance();

    public MutableLiveData<Boolean> getResetPopMLD() {
        return model.resetPopMLD;
    }

    /**
     * Read by the fragment when a version result arrives: true means the user asked, so "no
     * update" gets a toast and any update gets a dialog.
     */
    public Boolean isActiveCheckAppVersion = false;

    public EarphoneMineViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    /**
     * 获取用户基本信息
     */
    public void getUserInfo() {
        boolean isNetEnable = NetworkUtil.isNetworkAvailable(AppApplication.getInstance());
        // Online, the request is bound to the lifecycle provider so it stops with the screen, and
        // the result goes only to cacheUserInfoToSp. Offline, the cached value is posted, and a
        // null cache leaves the LiveData unchanged.
        if (isNetEnable) {
            model.getUserInfo()
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .subscribe(new MyDisposableObserver<UserInfo>() {
                        @Override
                        public void onNext(UserInfo userInfo) {
                            model.cacheUserInfoToSp(userInfo);
                        }

                        // Errors are swallowed, so a failed request leaves whatever user info is
                        // already shown.
                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        } else {
            UserInfo userInfo = model.getCacheUserInfoToSpFromSp();
            if (userInfo != null) {
                model.userInfoLiveData.postValue(userInfo);
            }
        }
    }

    public void checkAppVersion(Boolean isActiveCheckAppVersion, Activity activity) {
        // The flag must be stored before the helper runs, because the fragment's observer reads it
        // when the result is posted.
        this.isActiveCheckAppVersion = isActiveCheckAppVersion;
        CheckAppVersionHelper.getInstance().checkAppVersionAutoExecute(activity);
    }

    /**
     * 获取已连接的设备
     */
    public BluetoothDevice getConnectedDevice() {
        return mRCSPController.getUsingDevice();
    }
}
