/*
 * Login screen that hosts either the password or the SMS-code login fragment in one container. Two
 * tabs switch between the fragments and also post the chosen mode to the view model. On start it
 * checks the app version and builds the agreement notice with clickable links, and it exposes the
 * agreement checkbox to the fragments. Login progress from loginMsgMutableLiveData drives a
 * waiting dialog and the move to the home screen. A Google sign-in result is turned into a
 * UserInfo and passed to ThirdAccountPresenter.
 */
package com.ixnevo.earbuds.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.ActivityLoginBinding;
import com.ixnevo.earbuds.network.bean.UserInfo;
import com.ixnevo.earbuds.ui.WebFragment;
import com.ixnevo.earbuds.ui.base.DoubleClickBackExitActivity;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.utils.CheckAppVersionHelper;
import com.ixnevo.earbuds.utils.StatusBarUtil;
import com.ixnevo.earbuds.wxapi.ThirdAccountPresenter;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.Locale;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 登录
 */
public class LoginActivity extends DoubleClickBackExitActivity<ActivityLoginBinding, LoginViewModel> {
    private WaitingDialog waitingDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageView(this, null);
        StatusBarUtil.darkMode(this);
        initUserServiceView();
        CheckAppVersionHelper.getInstance().checkAppVersionAutoExecute(this);
        
        binding.tvHelloWelcome.setText(getString(R.string.fomat_hello_welcome,
                getString(R.string.app_name)));
        // The password fragment is shown by default; unlike the tab handlers, this does not post a
        // login mode to the view model.
        replaceFragment(R.id.launcher_container, LoginByPasswordFragment.class.getCanonicalName());
        binding.tvLoginByPassword.setOnClickListener(view -> {
            // postValue delivers the mode later on the main thread, so observers can see it after
            // the fragment replacement has been requested.
            viewModel.loginModeMLD.postValue(LoginViewModel.LOGIN_PWD_MODE);
            replaceFragment(R.id.launcher_container, LoginByPasswordFragment.class.getCanonicalName());
        });
        binding.tvLoginByCode.setOnClickListener(view -> {
            viewModel.loginModeMLD.postValue(LoginViewModel.LOGIN_CODE_MODE);
            replaceFragment(R.id.launcher_container, LoginByCodeFragment.class.getCanonicalName());
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.loginMsgMutableLiveData.observe(this, loginMsg -> {
            KLog.d("\u7528\u6237\u767b\u5f55", "current loginMsg.getState() " + loginMsg.getState());
            // State 1 shows the waiting dialog, created once and reused. State 2 opens the home
            // screen and falls through to the dismissal shared with states 0 and 3, so the dialog
            // is closed in the same callback.
            switch (loginMsg.getState()) {
                case 1:
                    if (waitingDialog == null)
                        waitingDialog = new WaitingDialog();
                    waitingDialog.show(getSupportFragmentManager(),
                            WaitingDialog.class.getCanonicalName());
                    break;
                case 2:
                    toHomeActivity();
                case 0:
                case 3:
                    if (waitingDialog != null) {
                        waitingDialog.dismiss();
                    }
                    break;
            }
        });
    }

    /**
     * Both link names are found in the declaration text with indexOf, so each must appear in it
     * exactly as written; a missing name gives -1 and an invalid span range. Only the first
     * occurrence of each name becomes a link.
     */
    private void initUserServiceView() {
        String userDeclaration = getString(R.string.user_declaration);
        String userServiceTag = getString(R.string.user_service_name);
        int startIndex = userDeclaration.indexOf(userServiceTag);
        int endIndex = startIndex + userServiceTag.length();
        SpannableString spannableString = new SpannableString(userDeclaration);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Defaults to the English agreement URL and switches to the Chinese one only when
                // the cached language equals Locale.CHINESE's language code, so a null or empty
                // cached language keeps English.
                String currentLanguage = CacheUtil.getCurrentLanguage();
                String url = getString(R.string.user_agreement_url_en);
                if (!TextUtils.isEmpty(currentLanguage) &&
                        currentLanguage.equals(Locale.CHINESE.getLanguage())) {
                    url = getString(R.string.user_agreement_url);
                }
                WebFragment.start(LoginActivity.this,
                        getString(R.string.user_agreement), url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link styling with the app base colour and no underline.
                ds.setColor(getResources().getColor(R.color.app_base_color));
                ds.setUnderlineText(false);
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String privacyPolicy = getString(R.string.privacy_policy_name);
        startIndex = userDeclaration.indexOf(privacyPolicy);
        endIndex = startIndex + privacyPolicy.length();
        // Uses the same language rule as the agreement link, here choosing between the privacy
        // policy URLs.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String currentLanguage = CacheUtil.getCurrentLanguage();
                String url = getString(R.string.app_privacy_policy_en);
                if (!TextUtils.isEmpty(currentLanguage) &&
                        currentLanguage.equals(Locale.CHINESE.getLanguage())) {
                    url = getString(R.string.app_privacy_policy);
                }
                WebFragment.start(LoginActivity.this,
                        getString(R.string.privacy_policy), url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.app_base_color));
                ds.setUnderlineText(false);
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // append keeps any text already in the view ahead of the notice, and LinkMovementMethod is
        // what lets the clickable spans receive taps.
        binding.tvContent.append(spannableString);
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Read by the code-login fragment before it submits, so login requires the agreement box to be
     * ticked.
     */
    public Boolean isUserServiceChecked() {
        return binding.checkbox.isChecked();
    }

    /**
     * Finishing removes the login screen, so going back from the home screen does not return here.
     */
    private void toHomeActivity() {
        startActivity(EarphoneMainActivity.class);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Google登录
        if (requestCode == 2) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed, and the catch below turns
                // that into a toast.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // Reuses the UserInfo already held by ThirdAccountPresenter when there is one, so
                // fields not set below keep their values; otherwise it starts from an empty one.
                UserInfo userInfo = ThirdAccountPresenter.getInstance().getUserInfoLiveData().getValue();
                if (userInfo == null) {
                    userInfo = new UserInfo();
                }
                // Without an email nothing is sent, since the email is the first argument
                // loginByGoogle receives.
                if (TextUtils.isEmpty(account.getEmail())) {
                    ToastUtils.showShort(getString(R.string.google_login_error));
                    return;
                }
                userInfo.setEmail(account.getEmail());
                userInfo.setDisplayName(account.getDisplayName());
                // A missing photo becomes an empty string rather than null.
                userInfo.setAvatarUrl(account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString());
                userInfo.setGender(userInfo.getEscapeSex(""));
                ThirdAccountPresenter.getInstance().loginByGoogle(account.getEmail(), userInfo);
            } catch (ApiException e) {
                // Shows the API status text when present, otherwise the generic Google login
                // error.
                if (e.getStatus() != null) {
                    ToastUtils.showShort(e.getStatus().toString());
                } else {
                    ToastUtils.showShort(getString(R.string.google_login_error));
                }
            }
        }
    }
}
