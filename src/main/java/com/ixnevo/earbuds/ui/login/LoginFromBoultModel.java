/*
 * View model shared by the Boult login activity and its pages, built on LoginViewModel, which
 * supplies sendSmsCode, loginBySmsCode, loginByDeviceId and codeType. It holds the repository's
 * user info and page-switch holders, so every screen using this model reads and edits the same
 * UserInfo and BoultLoginMsg. Callers first validate input with checkEmail, which reports errors
 * by toast and returns an empty string. They then request a code with sendCodeInByEmail and log in
 * with loginByEmail or the Google path. Profile details are saved with profileUserinfo, whose
 * success is signalled on booleanMutableLiveData.
 */
package com.ixnevo.earbuds.ui.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.UserInfo;
import com.ixnevo.earbuds.ui.login.bean.BoultLoginMsg;
import com.ixnevo.earbuds.utils.FormatUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class LoginFromBoultModel extends LoginViewModel {
    public static final String KEY_LOGIN = "key_login_boult";
    public static final String KEY_SIGN = "key_sign_boult";
    /**
     * Taken from the repository, not created here; LoginFromBoultActivity observes it to swap
     * pages.
     */
    public SingleLiveEvent<BoultLoginMsg> loginPageSwitchMdl;
    public final MutableLiveData<UserInfo> userInfoLiveData;
    /**
     * Set to true after profileUserinfo's update succeeds; nothing is posted on failure.
     */
    public final MutableLiveData<Boolean> booleanMutableLiveData = new MutableLiveData<>();


    public LoginFromBoultModel(Application application, MyRepository model) {
        super(application, model);
        userInfoLiveData = model.userInfoLiveData;
        loginPageSwitchMdl = model.loginPageSwitchMdl;
        // Seeds a message when the shared holder is empty, so callers can edit getValue() without
        // a null check.
        if (loginPageSwitchMdl.getValue() == null) {
            loginPageSwitchMdl.setValue(new BoultLoginMsg());
        }
    }

    public void sendCodeInByEmail(String email, boolean sign) {
        // Both shared holders get the address before the request so later pages can read it; the
        // setValue calls mean this must run on the main thread.
        UserInfo userInfo = userInfoLiveData.getValue();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        BoultLoginMsg boult = loginPageSwitchMdl.getValue();
        if (boult == null) {
            boult = new BoultLoginMsg();
        }
        boult.setEmail(email);
        boult.setSign(sign);
        userInfo.setEmail(email);
        userInfoLiveData.setValue(userInfo);
        loginPageSwitchMdl.setValue(boult);
        // codeType is an inherited field set just before sendSmsCode: sign true selects REG,
        // otherwise LOGIN.
        if (sign) {
            codeType = "REG";
        } else {
            codeType = "LOGIN";
        }
        sendSmsCode(email);
    }

    public void profileUserinfo(String email, String displayName, String phone) {
        // Starts from the repository's current user info, or a new one, so other stored fields are
        // kept.
        UserInfo userInfo = model.userInfoLiveData.getValue();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        userInfo.setEmail(email);
        // Null and empty name or phone are both sent as empty strings, while the email is sent as
        // given.
        userInfo.setDisplayName(TextUtils.isEmpty(displayName) ? "" : displayName);
        userInfo.setPhone(TextUtils.isEmpty(phone) ? "" : phone);
        // Bound to the lifecycle provider so the subscription ends with it; errors are left to
        // MyDisposableObserver's own handling.
        model.updateUserInfo(userInfo)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        booleanMutableLiveData.postValue(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void loginByEmail(String email, String code) {
        loginBySmsCode(email, code);
    }

    public void startLoginByGoogle(Activity activity, int requsetID) {
        // Configure sign-in to request the user's ID, email address, and basic profile. ID and
        // basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        // The result comes back to the activity's onActivityResult under requsetID, so callers
        // must pass the code that method checks, RC_SIGN_IN.
        activity.startActivityForResult(mGoogleSignInClient.getSignInIntent(), requsetID);
    }

    public void loginByGoogle(UserInfo userInfo) {
        // The account email is passed as the login id along with the fixed type "4", and is then
        // cached as the device id.
        loginByDeviceId(userInfo.getEmail(), "4");
        CacheUtil.setDeviceId(userInfo.getEmail());
    }

    public String checkEmail(Context context, Editable editable) {
        // A null Editable is reported as a missing address; otherwise its text goes through the
        // String check below.
        if (editable != null) {
            return checkEmail(context, editable.toString());
        } else {
            ToastUtils.showShort(context.getString(R.string.hint_input_email));
            return "";
        }
    }

    public String checkEmail(Context context, String email) {
        if (!TextUtils.isEmpty(email) && (FormatUtil.checkPhoneNumber(email.trim()) || FormatUtil.checkEmail(email.trim()))) {
            return email.trim();
        } else {
            ToastUtils.showShort(context.getText(R.string.phone_tips_format_err));
            return "";
        }
    }

    /**
     * Plain holder for an email, name, phone and Google id, with only getters and setters.
     */
    public static class HoldingData {
        private String userEmail;
        private String name;
        private String phone;
        private String googleId;

        public String getUserEmail() {
            return userEmail;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getGoogleId() {
            return googleId;
        }

        public void setGoogleId(String googleId) {
            this.googleId = googleId;
        }
    }
}
