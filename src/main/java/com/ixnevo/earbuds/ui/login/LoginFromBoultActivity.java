/*
 * Hosts the Boult login pages in one container and swaps between them as the shared page message
 * changes. A second message stream drives a waiting dialog and the jump to the earphone home
 * screen. Fragments and this activity share LoginFromBoultModel, so a fragment requests a page by
 * editing the current BoultLoginMsg and posting it back. Google sign-in is started by a fragment
 * through the view model, but its result comes back here in onActivityResult, which fills a
 * UserInfo from the account and hands it to loginByGoogle.
 */
package com.ixnevo.earbuds.ui.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.ActivityLoginFromBoultBinding;
import com.ixnevo.earbuds.network.bean.UserInfo;
import com.ixnevo.earbuds.ui.base.DoubleClickBackExitActivity;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.login.bean.BoultLoginMsg;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 从Boult跳转登录界面
 */
public class LoginFromBoultActivity extends DoubleClickBackExitActivity<ActivityLoginFromBoultBinding, LoginFromBoultModel> {
    private static final String TAG = "LoginFromBoultActivity";
    /**
     * Request code for the Google sign-in intent; LoginFragment passes it to startLoginByGoogle,
     * and onActivityResult matches on it.
     */
    public static final int RC_SIGN_IN = 0x2;

    /**
     * Created on the first state 1 and reused for later ones; dismissed on states 0, 2, 3 and 4.
     */
    private WaitingDialog waitingDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_from_boult;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    protected void onResume() {
        super.onResume();
        KLog.w(TAG, "onResume");
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the flow with a fresh message, replacing whatever value the repository-held page
        // holder already carries.
        viewModel.loginPageSwitchMdl.postValue(new BoultLoginMsg());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d(TAG, "onCreate");
    }

    @Override
    protected void onPause() {
        super.onPause();
        KLog.w(TAG, "onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer is a field, so the same instance registered in initViewObservable is the
        // one removed here.
        viewModel.loginPageSwitchMdl.removeObserver(observer);
        KLog.e(TAG, "onDestroy");
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.loginPageSwitchMdl.observe(this, observer);
        viewModel.loginMsgMutableLiveData.observe(this, loginMsg -> {
            switch (loginMsg.getState()) {
                // State 1 shows the waiting dialog, creating it lazily and tagging it with the
                // dialog's class name.
                case 1:
                    if (waitingDialog == null) {
                        waitingDialog = new WaitingDialog();
                    }
                    waitingDialog.show(getSupportFragmentManager(), WaitingDialog.class.getCanonicalName());
                    break;
                case 2:
                    // No break: after opening the home screen this falls through to the dismiss
                    // below, and unlike page -1 it does not finish this activity.
                    toHomeActivity();
                case 0:
                case 3:
                    if (waitingDialog != null) {
                        waitingDialog.dismiss();
                    }
                    break;
                // State 4 closes the dialog and routes to the profile page by editing the current
                // message in place and posting it.
                case 4:
                    if (waitingDialog != null) {
                        waitingDialog.dismiss();
                    }
                    BoultLoginMsg value = viewModel.loginPageSwitchMdl.getValue();
                    value.setPageIndex(4);
                    viewModel.loginPageSwitchMdl.postValue(value);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Maps a page index to the fragment placed in launcher_container; index -1 opens the home
     * screen and closes this activity, and other indexes such as 2 are ignored.
     */
    Observer<BoultLoginMsg> observer = new Observer<BoultLoginMsg>() {
        @Override
        public void onChanged(BoultLoginMsg boultLoginMsg) {
            switch (boultLoginMsg.getPageIndex()) {
                case -1:
                    toHomeActivity();
                    finish();
                    break;
                case 0:
                    replaceFragment(R.id.launcher_container,
                            SignFragment.class.getCanonicalName());
                    break;
                case 1:
                    replaceFragment(R.id.launcher_container,
                            LoginFragment.class.getCanonicalName());
                    break;
                case 3:
                    replaceFragment(R.id.launcher_container,
                            SendCodeFragment.class.getCanonicalName());
                    break;
                case 4:
                    replaceFragment(R.id.launcher_container,
                            ProfileUserFragment.class.getCanonicalName());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google sign-in request is handled; other request codes just reach the
        // superclass.
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // Existing user info is reused, so fields not set from the Google account keep
                // their values.
                UserInfo userInfo = viewModel.userInfoLiveData.getValue();
                if (userInfo == null) {
                    userInfo = new UserInfo();
                }
                userInfo.setEmail(account.getEmail());
                userInfo.setDisplayName(account.getDisplayName());
                // A missing profile photo is stored as an empty string rather than null.
                userInfo.setAvatarUrl(account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString());
                viewModel.loginByGoogle(userInfo);
            } catch (ApiException e) {
                // A failed sign-in ends here; the status text is shown when present, otherwise a
                // generic error string.
                if (e.getStatus() != null) {
                    ToastUtils.showShort(e.getStatus().toString());
                } else {
                    ToastUtils.showShort(getString(R.string.google_login_error));
                }
            }
        }
    }

    /**
     * Opens EarphoneMainActivity without finishing this one; the page -1 path finishes separately.
     */
    private void toHomeActivity() {
        startActivity(EarphoneMainActivity.class);
    }
}
