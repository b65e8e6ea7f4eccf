/*
 * Gives the user info screen the user's profile and account operations, on top of the SMS-code
 * view model. userInfoMLD is the repository's own userInfoLiveData, so a change written here
 * reaches every observer of that LiveData. Each network call posts a phase into httpStateLiveData
 * (requesting or updating, then finish or error) so the screen can show progress. Each Rx chain is
 * bound to the lifecycle provider. A successful account change ends in logout, which finishes all
 * activities, clears the stored session and opens the login screen.
 */
package com.ixnevo.earbuds.ui.main.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.UserInfo;
import com.ixnevo.earbuds.ui.login.LoginActivity;
import com.ixnevo.earbuds.ui.login.SmsCodeViewModel;

import java.io.File;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.RxUtils;

public class UserInfoViewModel extends SmsCodeViewModel {
    public MutableLiveData<UserInfo> userInfoMLD;

    public MutableLiveData<UserInfo> getUserInfoMLD() {
        return userInfoMLD;
    }

    /**
     * Phase codes posted to httpStateLiveData: 0 to 2 for writes (avatar or profile update), 3 to
     * 5 for reading the profile; reads and writes share one LiveData.
     */
    static final int HTTP_STATE_UPDATING = 0;
    static final int HTTP_STATE_UPDATED_FINISH = 1;
    static final int HTTP_STATE_UPDATED_ERROR = 2;
    static final int HTTP_STATE_REQUESTING = 3;
    static final int HTTP_STATE_REQUEST_FINISH = 4;
    static final int HTTP_STATE_REQUEST_ERROR = 5;

    /**
     * Starts at -1, which is outside every phase code, so observers can tell that no request has
     * run yet.
     */
    MutableLiveData<Integer> httpStateLiveData = new MutableLiveData<>(-1);

    public UserInfoViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
        userInfoMLD = model.userInfoLiveData;
    }

    public void getUserInfo() {
        // postValue works from any thread and delivers on the main thread; two quick posts can
        // merge, so observers may see only the last one.
        httpStateLiveData.postValue(HTTP_STATE_REQUESTING);
        // The chain is tied to the lifecycle provider, so the subscription ends along with the
        // bound view's lifecycle.
        model.getUserInfo().compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        super.onNext(userInfo);
                        httpStateLiveData.postValue(HTTP_STATE_REQUEST_FINISH);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        httpStateLiveData.postValue(HTTP_STATE_REQUEST_ERROR);
                    }
                });
    }

    /**
     * 上传头像
     *
     * @param file 要上传的图片文件
     */
    public void uploadAvatar(File file) {
        httpStateLiveData.postValue(HTTP_STATE_UPDATING);
        model.uploadAvatar(file).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String avatarUrl) {
                        // The finish phase is posted first. The returned URL is then written into
                        // the current profile, cached through the repository and reposted, so
                        // observers redraw the avatar.
                        httpStateLiveData.postValue(HTTP_STATE_UPDATED_FINISH);
                        UserInfo userInfo = userInfoMLD.getValue();
                        userInfo.setAvatarUrl(avatarUrl);
                        model.cacheUserInfoToSp(userInfo);
                        userInfoMLD.postValue(userInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        httpStateLiveData.postValue(HTTP_STATE_UPDATED_ERROR);
                    }
                });
    }

    public void updateUserInfo(UserInfo userInfo) {
        httpStateLiveData.postValue(HTTP_STATE_UPDATING);
        model.updateUserInfo(userInfo).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo newUserInfo) {
                        // Only the phase is posted; the returned newUserInfo is not stored in
                        // userInfoMLD here.
                        httpStateLiveData.postValue(HTTP_STATE_UPDATED_FINISH);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        httpStateLiveData.postValue(HTTP_STATE_UPDATED_ERROR);
                    }
                });
    }

    public void updateAccountNumber(String account, String code) {
        model.modifyAccount(account, code).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // Only a true result triggers logout; a false result or an error leaves
                        // the session as it is.
                        if (aBoolean) {
                            logout();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // no_op
                    }
                });
    }

    public void logout() {
        // Activities are finished first; then the token is overwritten with an empty string and
        // the cached profile is removed before the login screen starts.
        AppManager.getAppManager().finishAllActivity();
        CacheUtil.setToken("");
        CacheUtil.clearCacheUserInfoToSpFromSp();
        startActivity(LoginActivity.class);
    }

    public String getUid() {
        return model.getUid();
    }
}
