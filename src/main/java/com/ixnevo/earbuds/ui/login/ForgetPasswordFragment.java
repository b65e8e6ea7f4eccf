/*
 * Reset-password screen built on the SMS code fragment, where the user enters a phone number or
 * email, a verification code and a new password. The confirm button is enabled only while all
 * three pass the FormatUtil checks. The password field shows inline hints while typing and on
 * losing focus, and an eye icon toggles masking. Confirm passes the three values to
 * viewModel.forgetPassword, and forgetOpStateLiveData reports back to show or dismiss a waiting
 * dialog and to close the activity on success.
 */
package com.ixnevo.earbuds.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentForgetPasswordBinding;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.widget.CustomTextWatcher;
import com.ixnevo.earbuds.utils.FormatUtil;
import com.ixnevo.earbuds.utils.StatusBarUtil;
import com.jieli.component.utils.ToastUtil;

public class ForgetPasswordFragment extends SmsCodeFragment<FragmentForgetPasswordBinding, LoginViewModel> {

    private WaitingDialog waitingDialog;
    private boolean isHidPassword = true;

    /**
     * Attached to all three input fields, so an edit in any of them recomputes the button state
     * from the current trimmed text of every field, not only the one that changed.
     */
    private final TextWatcher buttonStateListener = new CustomTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            String userNo = binding.layoutSmsCode.etPhoneNumber.getText().toString().trim();
            String smsCode = binding.layoutSmsCode.etVerificationCode.getText().toString().trim();
            String password = binding.etForgetPassword.getText().toString().trim();

            boolean enable =
                    (FormatUtil.checkPhoneNumber(userNo) || FormatUtil.checkEmail(userNo)) &&
                            FormatUtil.checkSmsCode(smsCode) &&
                            FormatUtil.checkPassword(password);

            binding.btnConfirm.setEnabled(enable);
        }
    };

    /**
     * Hints on the raw, untrimmed text while typing. A valid password, or one shorter than 6
     * characters, clears the error; an invalid one of 6 to 12 characters shows the input tips; one
     * over 12 shows the format error. For example, a 3-character entry shows nothing yet, while an
     * invalid 15-character one shows the format error.
     */
    private final TextWatcher mPasswordTextWatcher = new CustomTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) return;
            String password = s.toString();
            boolean isPhoneNumber = FormatUtil.checkPassword(password);
            if (!isPhoneNumber && password.length() >= 6) {
                // More than 12 characters shows the format error, and 6 to 12 shows the input
                // tips.
                if (!isPhoneNumber && password.length() > 12) {
                    showEditError(binding.etForgetPassword, getString(R.string.password_tips_format_err));
                } else if (!isPhoneNumber && password.length() >= 6
                        && password.length() <= 12) {
                    showEditError(binding.etForgetPassword, getString(R.string.input_password_tips));
                }
            } else {
                showEditError(binding.etForgetPassword, null);
            }
        }
    };

    /**
     * Checks only when the field loses focus. Unlike the typing watcher, an invalid password
     * shorter than 6 characters also gets the format error here, because only the 6 to 12 range
     * shows the input tips.
     */
    private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) return;
            if (v == binding.etForgetPassword) {
                String password = binding.etForgetPassword.getText().toString().trim();
                if (!FormatUtil.checkPassword(password)) {
                    if (password.length() >= 6
                            && password.length() <= 12) {
                        showEditError(binding.etForgetPassword, getString(R.string.input_password_tips));
                    } else {
                        showEditError(binding.etForgetPassword, getString(R.string.password_tips_format_err));
                    }
                }
            }
        }
    };

    /**
     * One listener serves both the eye icon, which flips the masking flag, and the confirm button,
     * which submits the trimmed field values.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.ivForgetHidePassword) {
                isHidPassword = !isHidPassword;
                updateEditPwdState();
            } else if (v == binding.btnConfirm) {
                String phone = binding.layoutSmsCode.etPhoneNumber.getText().toString().trim();
                String password = binding.etForgetPassword.getText().toString().trim();
                String verificationCode = binding.layoutSmsCode.etVerificationCode.getText().toString().trim();
                // Validation happens only through the button's enabled state; no checks are
                // repeated before the call.
                viewModel.forgetPassword(phone, password, verificationCode);
            }
        }
    };

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_forget_password;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), binding.topView);
        StatusBarUtil.darkMode(requireActivity());
        binding.etForgetPassword.addTextChangedListener(mPasswordTextWatcher);
        binding.etForgetPassword.setOnFocusChangeListener(mOnFocusChangeListener);
        binding.ivForgetHidePassword.setOnClickListener(mOnClickListener);
        binding.btnConfirm.setOnClickListener(mOnClickListener);

        // Registered after the password hint watcher, so for password edits the hint updates first
        // and the button state is recomputed afterwards.
        binding.etForgetPassword.addTextChangedListener(buttonStateListener);
        binding.layoutSmsCode.etPhoneNumber.addTextChangedListener(buttonStateListener);
        binding.layoutSmsCode.etVerificationCode.addTextChangedListener(buttonStateListener);
        // Sets the view model's code type to "FORGOT"; the code-login page sets "LOGIN" on the
        // same field.
        viewModel.codeType = "FORGOT";
        // Applies the initial masked state, since isHidPassword starts true, before the eye icon
        // is ever touched.
        updateEditPwdState();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // State 0 shows the waiting dialog, creating it once and reusing it afterwards. State 1
        // toasts success and finishes the activity, then falls into case 2, which dismisses the
        // dialog; state 2 on its own only dismisses it.
        viewModel.forgetOpStateLiveData.observe(getViewLifecycleOwner(), integer -> {
            switch (integer) {
                case 0: {
                    if (waitingDialog == null) waitingDialog = new WaitingDialog();
                    waitingDialog.show(getChildFragmentManager(), waitingDialog.getClass().getCanonicalName());
                }
                break;
                case 1: {
                    ToastUtil.showToastShort(getString(R.string.reset_password_success));
                    requireActivity().finish();
                }
                case 2: {
                    if (waitingDialog != null) {
                        waitingDialog.dismiss();
                    }
                }
                break;
            }
        });
    }

    /**
     * Swaps the icon and the transformation method together so both always match the flag. It then
     * puts the cursor after the last character, whichever mode is applied.
     */
    private void updateEditPwdState() {
        if (isHidPassword) {
            binding.ivForgetHidePassword.setImageResource(R.drawable.ic_password_eye_close);
            binding.etForgetPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            binding.ivForgetHidePassword.setImageResource(R.drawable.ic_password_eye_open);
            binding.etForgetPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        Editable editable = binding.etForgetPassword.getText();
        if (editable != null) {
            Selection.setSelection(editable, editable.length());
        }
    }

    /**
     * Passing null clears any error shown on the field; a null field is ignored.
     */
    private void showEditError(EditText editText, String error) {
        if (editText == null) return;
        editText.setError(error);
    }
}
