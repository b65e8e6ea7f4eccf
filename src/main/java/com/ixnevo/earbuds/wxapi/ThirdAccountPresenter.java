package com.ixnevo.earbuds.wxapi;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.UserInfo;

/**
 * Sign-in with a third-party account (Google) on the app's server.
 */
public class ThirdAccountPresenter {
    /** The server's login type for a Google account. */
    private static final String LOGIN_TYPE_GOOGLE = "4";
    private static volatile ThirdAccountPresenter instance;
    private final MyRepository repository = Injection.provideMyRepository();

    private ThirdAccountPresenter() {
    }

    public static ThirdAccountPresenter getInstance() {
        if (instance == null) {
            synchronized (ThirdAccountPresenter.class) {
                if (instance == null) instance = new ThirdAccountPresenter();
            }
        }
        return instance;
    }

    /** The signed-in user's profile. */
    public MutableLiveData<UserInfo> getUserInfoLiveData() {
        return repository.userInfoLiveData;
    }

    /**
     * Signs in with the Google account's e-mail, keeps the token, then saves the profile taken from
     * the account.
     */
    public void loginByGoogle(String email, UserInfo userInfo) {
        CacheUtil.setDeviceId(email);
        repository.loginByDeviceIdOther(email, LOGIN_TYPE_GOOGLE)
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String token) {
                        CacheUtil.setToken(token);
                        CacheUtil.setLoginID("logining");
                        repository.updateUserInfo(userInfo).subscribe(new MyDisposableObserver<UserInfo>() {
                        });
                    }
                });
    }
}
