/*
 * Enables the login button only while the trimmed account is a valid phone number or email and the
 * trimmed password is well formed. Once the host activity's agreement box is ticked, it sends both
 * to the view model. The view model's loginMsg states then show a waiting dialog and, on success,
 * switch to the earphone main screen. One text watcher serves both fields, and the eye icon flips
 * a flag that updateEditPwdState turns into the field's masking.
 */
package com.ixnevo.earbuds.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixnevo.earbuds.BR;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentLoginByPasswordBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.widget.CustomTextWatcher;
import com.ixnevo.earbuds.utils.FormatUtil;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Password login with a phone number or email. It must be hosted by LoginActivity, whose
 * agreement checkbox has to be ticked before logging in.
 */
public class LoginByPasswordFragment extends MyBaseFragment<FragmentLoginByPasswordBinding, LoginViewModel> {
    private WaitingDialog waitingDialog;
    /**
     * True means the password is masked; the eye icon flips it and updateEditPwdState applies it.
     */
    private boolean isHidPassword = true;

    /**
     * Ignores which field changed and rereads both, so it can also be called directly to set the
     * first state.
     */
    private final TextWatcher loginBtnStatusListener = new CustomTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            String account = binding.etLoginAccount.getText().toString().trim();
            String password = binding.etLoginPassword.getText().toString().trim();
            binding.btnLogin.setEnabled((FormatUtil.checkPhoneNumber(account) || FormatUtil.checkEmail(account))
                    && FormatUtil.checkPassword(password));
        }
    };

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_login_by_password;
    }

    @Override
    public int initVariableId() {
        return BR.loginViewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The cached account is filled in before the watchers are added, so this setText does not
        // run them; the direct call below makes up for it.
        binding.etLoginAccount.setText(viewModel.getCacheInputNumber());
        binding.etLoginAccount.addTextChangedListener(loginBtnStatusListener);
        binding.etLoginPassword.addTextChangedListener(loginBtnStatusListener);
        loginBtnStatusListener.afterTextChanged(binding.etLoginPassword.getText());
        updateEditPwdState();
        binding.ivLoginHidePassword.setOnClickListener(v -> {
            isHidPassword = !isHidPassword;
            updateEditPwdState();
        });
        binding.tvForgetPassword.setOnClickListener(v -> startContainerActivity(ForgetPasswordFragment.class.getCanonicalName()));
        binding.btnRegister.setOnClickListener(v -> startContainerActivity(RegisterFragment.class.getCanonicalName()));
        binding.btnLogin.setOnClickListener(v -> {
            // The cast throws if the fragment sits in any activity other than LoginActivity.
            if (!((LoginActivity) requireActivity()).isUserServiceChecked()) {
                ToastUtils.showShort(getString(R.string.check_user_privacy));
                return;
            }
            String account = binding.etLoginAccount.getText().toString().trim();
            String password = binding.etLoginPassword.getText().toString().trim();
            viewModel.loginByAccount(account, password);
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.loginMsgMutableLiveData.observe(getViewLifecycleOwner(), loginMsg -> {
            switch (loginMsg.getState()) {
                // The dialog is made once and reused for later attempts.
                case 1:
                    if (waitingDialog == null)
                        waitingDialog = new WaitingDialog();
                    waitingDialog.show(getChildFragmentManager(), WaitingDialog.class.getCanonicalName());
                    break;
                case 2:
                    // No break: after starting the main screen it falls into the dismiss branch
                    // below, so the waiting dialog is closed too.
                    startActivity(EarphoneMainActivity.class);
                    requireActivity().finish();
                // States other than 0 to 3 change nothing.
                case 0:
                case 3:
                    if (waitingDialog != null) {
                        waitingDialog.dismiss();
                    }
                    break;
            }
        });
    }

    private void updateEditPwdState() {
        if (isHidPassword) {
            binding.ivLoginHidePassword.setImageResource(R.drawable.ic_password_eye_close);
            binding.etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            binding.ivLoginHidePassword.setImageResource(R.drawable.ic_password_eye_open);
            binding.etLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        Editable editable = binding.etLoginPassword.getText();
        if (editable != null) {
            // Puts the cursor after the last character once the masking changes.
            Selection.setSelection(editable, editable.length());
        }
    }
}
