/*
 * Turns the cached login token into a yes/no answer on tokenStateLiveData. No token means false,
 * and a token with no network means true without a server call. With network, a lifecycle-bound
 * user-info request posts true when a user arrives and false when it fails. The base observer's
 * onNext and onError run before each post.
 */
package com.ixnevo.earbuds.ui.video;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.UserInfo;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;

import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

public class VideoViewModel extends MyBaseViewModel {
    public VideoViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    /**
     * Never given an initial value, so an observer sees nothing until refreshToken reaches one of
     * its three outcomes.
     */
    MutableLiveData<Boolean> tokenStateLiveData = new MutableLiveData<>();

    public void refreshToken() {
        if (TextUtils.isEmpty(CacheUtil.getToken())) {
            KLog.e("splash", "no token");
            tokenStateLiveData.postValue(false);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(getApplication())) {
            tokenStateLiveData.postValue(true);
            return;
        }
        model.getUserInfo().compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        super.onNext(userInfo);
                        tokenStateLiveData.postValue(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tokenStateLiveData.postValue(false);
                    }
                });
    }
}
