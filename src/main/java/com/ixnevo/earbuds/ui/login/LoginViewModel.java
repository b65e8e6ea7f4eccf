/*
 * Runs the login, registration, password-reset and account-removal screens: each operation sends a
 * repository request bound to the lifecycle and reports progress through LiveData that the screens
 * observe. Every login path first posts a LoginMsg with state 1, caches the returned token, then
 * calls getUserInfo. getUserInfo posts state 2 or 4 and, a second later, calls the repository's
 * completeLogin; any failure along the way posts state 3. Register, forget-password and destroy
 * each move their own state LiveData from BUSY to FINISH or IDLE. The shared areaCode field is
 * recomputed by each caller just before it is sent.
 */
package com.ixnevo.earbuds.ui.login;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.UserInfo;
import com.ixnevo.earbuds.network.request.DestroyAccountRequest;
import com.ixnevo.earbuds.network.request.ForgetPwdRequest;
import com.ixnevo.earbuds.network.request.RegisterRequest;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.login.bean.LoginMsg;
import com.ixnevo.earbuds.utils.FormatUtil;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.synctask.RemoveDeviceTask;
import com.ixnevo.earbuds.utils.synctask.SyncTaskManager;

import java.util.List;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Every request goes through the model and lifecycle provider inherited from SmsCodeViewModel, so
 * a subscription ends with the bound lifecycle.
 */
public class LoginViewModel extends SmsCodeViewModel {
    /**
     * Values held by pwdVisibleMLD, which starts at the hidden value 2.
     */
    public static final int LOGIN_PWD_INVISIBLE = 2;
    public static final int LOGIN_PWD_VISIBLE = 1;

    /**
     * Values held by loginModeMLD, which starts in password mode.
     */
    public static final int LOGIN_PWD_MODE = 1;
    public static final int LOGIN_CODE_MODE = 2;

    //=====注册/忘记密码
    public static final int REGISTER_OP_STATE_UNKNOWN = -1;
    /**
     * UNKNOWN (-1) is only the initial value; BUSY is posted when a request starts, FINISH on
     * success and IDLE after a failure so the form can be submitted again.
     */
    public static final int REGISTER_OP_STATE_BUSY = 0;
    public static final int REGISTER_OP_STATE_FINISH = 1;
    public static final int REGISTER_OP_STATE_IDLE = 2;

    /**
     * Shared by register and registerBoult, so an observer cannot tell which of the two produced a
     * state.
     */
    public MutableLiveData<Integer> registerOpStateLiveData = new MutableLiveData<>(REGISTER_OP_STATE_UNKNOWN);

    /**
     * Same meanings as the register states, for forgetPassword.
     */
    public static final int FORGET_OP_STATE_UNKNOWN = -1;
    public static final int FORGET_OP_STATE_BUSY = 0;
    public static final int FORGET_OP_STATE_FINISH = 1;
    public static final int FORGET_OP_STATE_IDLE = 2;

    public MutableLiveData<Integer> forgetOpStateLiveData = new MutableLiveData<>(FORGET_OP_STATE_UNKNOWN);

    /**
     * Same meanings as the register states, for destroyAccount.
     */
    public static final int DESTROY_OP_STATE_UNKNOWN = -1;
    public static final int DESTROY_OP_STATE_BUSY = 0;
    public static final int DESTROY_OP_STATE_FINISH = 1;
    public static final int DESTROY_OP_STATE_IDLE = 2;

    public MutableLiveData<Integer> destroyOpStateLiveData = new MutableLiveData<>(DESTROY_OP_STATE_UNKNOWN);


    //MLD:MutableLiveData
    MutableLiveData<LoginMsg> loginMsgMutableLiveData = new MutableLiveData<>(new LoginMsg());
    //记录存在于设备的历史记录的LiveDta
    public LiveData<List<CommonDevice>> mHistoryRecordListMLD = DbHelper.getInstance().getCommonDeviceDao().getCommonDevices();
    /**
     * Set only through setCommonDevices; logoutAndClear reads it to choose between queuing device
     * removals and logging out at once.
     */
    private List<CommonDevice> commonDevices;

    /**
     * Has no initial value; only loginBySmsCode posts true to it, after the token has been cached.
     */
    public MutableLiveData<Boolean> loginByCodeMdl = new MutableLiveData<>();
    public MutableLiveData<Integer> loginModeMLD = new MutableLiveData<>(LOGIN_PWD_MODE);
    public MutableLiveData<Integer> pwdVisibleMLD = new MutableLiveData<>(LOGIN_PWD_INVISIBLE);


    public LoginViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }

    /**
     * Scratch value overwritten by loginBySmsCode, loginByAccount, forgetPassword and
     * destroyAccount right before their request, so no call relies on a value left by an earlier
     * one.
     */
    private String areaCode = "";

    /**
     * Logs in with an SMS code; on success it caches the token, loads the user info and also
     * signals loginByCodeMdl.
     */
    public void loginBySmsCode(String account, String code) {
        // State 1 is the in-progress state posted just below, so a login already under way makes
        // this call return without sending anything.
        if (isLogin()) {
            return;
        }

        // The account is cached before the request, so getCacheInputNumber can refill the field
        // even when this login fails.
        CacheUtil.setLoginMobile(account);

        LoginMsg loginMsg = new LoginMsg(1, "logining");
        loginMsgMutableLiveData.postValue(loginMsg);

        // An account accepted by FormatUtil.checkPhoneNumber is sent with "86"; any other account,
        // such as an email, is sent with an empty area code.
        areaCode = FormatUtil.checkPhoneNumber(account) ? "86" : "";
        model.loginByCode(account, code, areaCode)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The token is cached before getUserInfo starts, and the login ID is
                        // cleared, whereas both device-ID logins store "logining" instead.
                        CacheUtil.setToken(s);
                        getUserInfo();
                        CacheUtil.setLoginID("");
                        loginByCodeMdl.postValue(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shows the server's message when there is one, falling back to "logining
                        // error" for a null or empty message.
                        LoginMsg loginMsg = new LoginMsg(3, TextUtils.isEmpty(e.getMessage()) ? "logining error" : e.getMessage());
                        loginMsgMutableLiveData.postValue(loginMsg);
                    }
                });
    }

    /**
     * Same flow as loginBySmsCode, except that loginByCodeMdl is not posted and every failure
     * shows the fixed "logining error" text.
     */
    public void loginByAccount(String account, String password) {
        if (isLogin()) {
            return;
        }
        areaCode = FormatUtil.checkPhoneNumber(account) ? "86" : "";
        CacheUtil.setLoginMobile(account);

        LoginMsg loginMsg = new LoginMsg(1, "logining");
        loginMsgMutableLiveData.postValue(loginMsg);

        model.loginByPassword(account, password, areaCode)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        CacheUtil.setToken(s);
                        getUserInfo();
                        CacheUtil.setLoginID("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoginMsg loginMsg = new LoginMsg(3, "logining error");
                        loginMsgMutableLiveData.postValue(loginMsg);
                    }
                });
    }

    /**
     * Logs in by device ID with an extra login ID; it skips the area-code and cached-mobile steps
     * of the account logins.
     */
    public void loginByDeviceId(String deviceId, String loginId) {
        if (isLogin()) {
            return;
        }
        LoginMsg loginMsg = new LoginMsg(1, "logining");
        loginMsgMutableLiveData.postValue(loginMsg);
        model.loginByDeviceIdOther(deviceId, loginId)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        CacheUtil.setToken(s);
                        getUserInfo();
                        // Unlike the account logins, which clear the login ID, this path stores
                        // "logining" in it.
                        CacheUtil.setLoginID("logining");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoginMsg loginMsg = new LoginMsg(3, "logining error");
                        loginMsgMutableLiveData.postValue(loginMsg);
                    }
                });
    }

    /**
     * Logs in by device ID using the pid, vid and channel cached in CacheUtil.
     */
    public void loginByDeviceId(String deviceId) {
        // An empty cached pid or vid becomes 0, so a cache holding "" and "7" sends pid 0 and vid
        // 7; a non-empty value that is not a number makes Integer.parseInt throw before the login
        // guard is reached.
        int pid = CacheUtil.getPid().isEmpty() ? 0 : Integer.parseInt(CacheUtil.getPid());
        int vid = CacheUtil.getVid().isEmpty() ? 0 : Integer.parseInt(CacheUtil.getVid());
        // The channel is sent only when a pid is cached: with pid "" the channel is null even if
        // one is stored.
        String channel = CacheUtil.getPid().isEmpty() ? null : CacheUtil.getChannel();

        if (isLogin()) {
            return;
        }
        LoginMsg loginMsg = new LoginMsg(1, "logining");
        loginMsgMutableLiveData.postValue(loginMsg);
        model.loginByDeviceIdOther(deviceId, pid, vid, channel)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        CacheUtil.setToken(s);
                        getUserInfo();
                        CacheUtil.setLoginID("logining");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoginMsg loginMsg = new LoginMsg(3, "logining error");
                        loginMsgMutableLiveData.postValue(loginMsg);
                    }
                });
    }


    /**
     * Second step of every login: loads the profile, posts the finish state and then completes the
     * login in the repository.
     */
    public void getUserInfo() {
        model.getUserInfo()
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        super.onNext(userInfo);
                        LoginMsg loginMsg;
                        // A non-empty display name gives state 2; a null or empty one gives state
                        // 4, which the screen can treat as a profile still to be filled in.
                        if (userInfo.getDisplayName() != null && !userInfo.getDisplayName().isEmpty()) {
                            loginMsg = new LoginMsg(2, "logining finish");
                        } else {
                            loginMsg = new LoginMsg(4, "logining finish");
                        }
                        loginMsgMutableLiveData.postValue(loginMsg);
                        // completeLogin runs 1000 ms after the finish state is posted, through
                        // HandlerHelper rather than inline.
                        HandlerHelper.postDelayed(model::completeLogin, 1000L);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoginMsg loginMsg = new LoginMsg(3, "logining error");
                        loginMsgMutableLiveData.postValue(loginMsg);
                    }
                });
    }

    /**
     * BUSY is posted before the request is built, so the screen can lock the form at once.
     */
    public void register(String mobil, String password, String code, String country) {
        registerOpStateLiveData.postValue(REGISTER_OP_STATE_BUSY);
        registerActual(mobil, password, code, country);
    }

    private void registerActual(String mobile, String password, String code, String country) {
        RegisterRequest request = new RegisterRequest();
        request.setAccount(mobile);
        request.setPassword(password);
        request.setVerifyCode(code);
        request.setRegion(country);
        // The area code is always 86 here, whatever the account, unlike the login and reset paths
        // that derive it from the account.
        request.setAreaCode(86);
        request.setPid(CacheUtil.getPid());
        request.setVid(CacheUtil.getVid());
        request.setChannel(CacheUtil.getChannel());
        model.register(request)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        CacheUtil.setToken(s);
                        CacheUtil.setLoginID("");
                        // The main activity is started before FINISH is posted, so observers of
                        // FINISH run after the navigation has been requested.
                        startActivity(EarphoneMainActivity.class);
                        registerOpStateLiveData.postValue(REGISTER_OP_STATE_FINISH);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shows the server's message, or "Sign failed" when it is null or empty,
                        // before IDLE re-enables the form.
                        ToastUtils.showShort(TextUtils.isEmpty(e.getMessage()) ? "Sign failed" : e.getMessage());
                        registerOpStateLiveData.postValue(REGISTER_OP_STATE_IDLE);
                    }
                });
    }

    /**
     * Sends the same request as registerActual, but on success starts no activity and on failure
     * shows no toast; the outcome is seen only through registerOpStateLiveData.
     */
    public void registerBoult(String mobile, String password, String code, String country) {
        registerOpStateLiveData.postValue(REGISTER_OP_STATE_BUSY);
        RegisterRequest request = new RegisterRequest();
        request.setAccount(mobile);
        request.setPassword(password);
        request.setVerifyCode(code);
        request.setRegion(country);
        request.setAreaCode(86);
        request.setPid(CacheUtil.getPid());
        request.setVid(CacheUtil.getVid());
        request.setChannel(CacheUtil.getChannel());
        model.register(request)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        CacheUtil.setToken(s);
                        CacheUtil.setLoginID("");
                        registerOpStateLiveData.postValue(REGISTER_OP_STATE_FINISH);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        registerOpStateLiveData.postValue(REGISTER_OP_STATE_IDLE);
                    }
                });
    }

    /**
     * Resets the password with an SMS code; success only posts FINISH and stores no token.
     */
    public void forgetPassword(String account, String password, String code) {
        forgetOpStateLiveData.postValue(FORGET_OP_STATE_BUSY);
        areaCode = FormatUtil.checkPhoneNumber(account) ? "86" : "";
        ForgetPwdRequest request = new ForgetPwdRequest();
        request.setAccount(account);
        request.setVerifyCode(code);
        request.setNewPassword(password);
        request.setAreaCode(areaCode);
        model.forgetPassword(request)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        forgetOpStateLiveData.postValue(FORGET_OP_STATE_FINISH);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        forgetOpStateLiveData.postValue(FORGET_OP_STATE_IDLE);
                    }
                });
    }


    //注销
    public void destroyAccount(String account, String code) {
        // Success posts FINISH, on which the screen logs out; an error posts IDLE. Null data
        // also posts FINISH.
        destroyOpStateLiveData.postValue(DESTROY_OP_STATE_BUSY);
        areaCode = FormatUtil.checkPhoneNumber(account) ? "86" : "";
        DestroyAccountRequest request = new DestroyAccountRequest();
        request.setAccount(account);
        request.setVerifyCode(code);
        request.setAreaCode(areaCode);
        model.destroyAccount(request)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        destroyOpStateLiveData.postValue(DESTROY_OP_STATE_FINISH);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // IDLE goes first: super.onError calls onNullData, whose FINISH must win.
                        destroyOpStateLiveData.postValue(DESTROY_OP_STATE_IDLE);
                        super.onError(e);
                    }

                    @Override
                    public void onNullData() {
                        super.onNullData();
                        destroyOpStateLiveData.postValue(DESTROY_OP_STATE_FINISH);
                    }
                });
    }

    /**
     * Prefers the mobile cached by the last login attempt and falls back to the cached mobile when
     * that is null or empty; both may be empty.
     */
    public String getCacheInputNumber() {
        String lastNumber = CacheUtil.getLoginMobile();
        if (TextUtils.isEmpty(lastNumber)) {
            lastNumber = CacheUtil.getCacheMobile();
        }
        return lastNumber;
    }

    /**
     * The LiveData starts with a LoginMsg and this class posts only non-null messages, so getValue
     * returns an object here.
     */
    private boolean isLogin() {
        return loginMsgMutableLiveData.getValue().getState() == 1;
    }

    /**
     * 退出登录
     */
    public void logout() {
        // All activities are finished first and the login activity is started afterwards, so it is
        // not among those closed.
        AppManager.getAppManager().finishAllActivity();
        CacheUtil.setToken("");
        // The token and cached user info are cleared before the login activity is opened, so it
        // starts without a session.
        CacheUtil.clearCacheUserInfoToSpFromSp();
        startActivity(LoginFromBoultActivity.class);
    }

    /**
     * With a non-empty device list, one RemoveDeviceTask is queued per device and logout is not
     * called here; with a null or empty list logout runs immediately.
     */
    public void logoutAndClear() {
        if (commonDevices != null && commonDevices.size() > 0) {
            for (CommonDevice device : commonDevices) {
                SyncTaskManager.getInstance().addTask(new RemoveDeviceTask(device, SyncTaskManager.getInstance()));
            }
        } else {
            logout();
        }
    }

    public List<CommonDevice> getCommonDevices() {
        return commonDevices;
    }

    public void setCommonDevices(List<CommonDevice> commonDevices) {
        this.commonDevices = commonDevices;
    }
}
