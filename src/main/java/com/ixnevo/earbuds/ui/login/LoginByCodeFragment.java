/*
 * SMS-code login page shown inside LoginActivity. It prefills the account from the view model's
 * cached input. The login button is enabled only while the account is a phone number or email and
 * the code passes its check. Login goes through viewModel.loginBySmsCode once the host's agreement
 * box is ticked. Login progress drives a waiting dialog and the move to the home screen, and a
 * register button opens the registration page.
 */
package com.ixnevo.earbuds.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentLoginByCodeBinding;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.widget.CustomTextWatcher;
import com.ixnevo.earbuds.utils.FormatUtil;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class LoginByCodeFragment extends SmsCodeFragment<FragmentLoginByCodeBinding, LoginViewModel> {
    private WaitingDialog waitingDialog;
    /**
     * Runs on edits to either field and caches the trimmed account on every change, including
     * partial or invalid input, so the cache holds whatever was typed last.
     */
    private TextWatcher loginBtnStatusListener = new CustomTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            String account = binding.layoutSmsCode.etPhoneNumber.getText().toString().trim();
            String code = binding.layoutSmsCode.etVerificationCode.getText().toString().trim();
            boolean isVisible = (FormatUtil.checkPhoneNumber(account) ||
                    FormatUtil.checkEmail(account)) &&
                    FormatUtil.checkSmsCode(code);
            CacheUtil.setCacheMobile(binding.layoutSmsCode.etPhoneNumber.getText().toString().trim());
            binding.btnLogin.setEnabled(isVisible);
        }
    };

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_login_by_code;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public void initData() {
        super.initData();
        // The cached number is set before the watcher is attached, so prefilling neither caches it
        // again nor updates the login button, which keeps its layout state until the first edit.
        binding.layoutSmsCode.etPhoneNumber.setText(viewModel.getCacheInputNumber());
        binding.layoutSmsCode.etPhoneNumber.addTextChangedListener(loginBtnStatusListener);
        binding.layoutSmsCode.etVerificationCode.addTextChangedListener(loginBtnStatusListener);
        binding.btnLogin.setOnClickListener(view -> {
            // The cast requires the host to be LoginActivity; if the agreement box is not ticked,
            // login stops at a toast.
            if (!((LoginActivity) requireActivity()).isUserServiceChecked()) {
                ToastUtils.showShort(getString(R.string.check_user_privacy));
                return;
            }
            String account = binding.layoutSmsCode.etPhoneNumber.getText().toString().trim();
            String sms = binding.layoutSmsCode.etVerificationCode.getText().toString().trim();
            //调用验证码登录接口
            viewModel.loginBySmsCode(account, sms);
        });
        binding.btnRegister.setOnClickListener(view -> toRegisterFragment());
        // Sets the view model's code type to "LOGIN" for this page.
        viewModel.codeType = "LOGIN";
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.loginMsgMutableLiveData.observe(getViewLifecycleOwner(), loginMsg -> {
            // Same state handling as LoginActivity: 1 shows the reused waiting dialog, 2 goes home
            // and falls through to dismiss it, and 0 and 3 only dismiss it.
            switch (loginMsg.getState()) {
                case 1:
                    if (waitingDialog == null)
                        waitingDialog = new WaitingDialog();
                    waitingDialog.show(getChildFragmentManager(),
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

    private void toHomeActivity() {
        startActivity(EarphoneMainActivity.class);
        // Finishes the host activity so that going back from the home screen skips login.
        getActivity().finish();
    }

    private void toRegisterFragment() {
        // Opens RegisterFragment in a container activity, located by its canonical class name.
        startContainerActivity(RegisterFragment.class.getCanonicalName());
    }
}
