/*
 * Drives the sign-up screen, where the user enters a phone number or email, an SMS code and a
 * password, picks a country and accepts the terms before registering. `initData` wires the views:
 * three text watchers keep the register button's enabled state in step with field validity, a
 * focus listener and a text watcher show password errors, and one click listener handles the eye
 * toggle, the register button and the country row. The register click passes the trimmed fields
 * and the picked country code to `viewModel.register`. `registerOpStateLiveData` then shows or
 * dismisses a waiting dialog and, on success, leaves for the home screen. `Country.load` in
 * `initData` is paired with `Country.destroy` in `onDestroy`.
 */
package com.ixnevo.earbuds.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentRegisterBinding;
import com.ixnevo.earbuds.ui.WebFragment;
import com.ixnevo.earbuds.ui.countrypicker.Country;
import com.ixnevo.earbuds.ui.countrypicker.CountryPickerFragment;
import com.ixnevo.earbuds.ui.countrypicker.Language;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.widget.CustomTextWatcher;
import com.ixnevo.earbuds.utils.FormatUtil;
import com.ixnevo.earbuds.utils.StatusBarUtil;
import com.jieli.component.utils.ToastUtil;

import java.io.IOException;
import java.util.Locale;

import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import org.json.JSONException;

public class RegisterFragment extends SmsCodeFragment<FragmentRegisterBinding, LoginViewModel>{

    /**
     * Starts true, so the password is masked on entry; the eye button flips it and
     * `updateEditPwdState` applies it.
     */
    private boolean isHidPassword = true;
    /**
     * Created lazily on the first busy state and reused for every later show and dismiss.
     */
    private WaitingDialog mWaitingDialog;
    /**
     * Stays null until the country picker returns a choice; while null, registration sends "CN".
     */
    private Country mCountry;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_register;
    }

    @Override
    public int initVariableId() {
        return 27;
    }

    /**
     * `super.initData()` runs first so the shared SMS-code setup from the parent class is in place
     * before this screen adds its own listeners.
     */
    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), binding.topView);
        StatusBarUtil.darkMode(requireActivity());

        initUserServiceView();
        try {
            Country.load(requireActivity(), getLanguage());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        binding.tvHelloWelcome.setText(getString(R.string.fomat_hello_welcome, getString(R.string.app_name)));

        binding.etRegisterPassword.addTextChangedListener(mPasswordTextWatcher);
        binding.etRegisterPassword.setOnFocusChangeListener(mOnFocusChangeListener);
        binding.ivRegisterHidePassword.setOnClickListener(mOnClickListener);
        binding.btnRegister.setOnClickListener(mOnClickListener);
        binding.clRegisterCountry.setOnClickListener(mOnClickListener);

        // The same watcher is attached to all three inputs, so editing any one of them re-checks
        // the whole form.
        binding.etRegisterPassword.addTextChangedListener(registerStateListener);
        binding.layoutSmsCode.etPhoneNumber.addTextChangedListener(registerStateListener);
        binding.layoutSmsCode.etVerificationCode.addTextChangedListener(registerStateListener);
        //云端验证码的逻辑类型设置为注册
        viewModel.codeType = "REG";
        // Applies the initial masked state and eye icon before the user interacts.
        updateEditPwdState();

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Values 0, 1 and 2 map to busy, success and finished. Case 1 has no break and falls into
        // case 2, so a successful registration also dismisses the waiting dialog. Other values are
        // ignored.
        viewModel.registerOpStateLiveData.observe(getViewLifecycleOwner(), integer -> {
            switch (integer) {
                case 0:
                    if (mWaitingDialog == null) {
                        mWaitingDialog = new WaitingDialog();
                    }
                    mWaitingDialog.show(getChildFragmentManager(), mWaitingDialog.getClass().getCanonicalName());
                    break;
                case 1:
                    ToastUtil.showToastShort(getString(R.string.register_succeed));
                    //注册成功后结束页面并进入主页，然后关闭等待框
                    requireActivity().finish();
                    toHomeActivity();
                case 2:
                    if (mWaitingDialog != null) {
                        mWaitingDialog.dismiss();
                    }
                    break;
            }
        });
    }

    public Boolean isUserServiceChecked() {
        return binding.checkbox.isChecked();
    }

    /**
     * Swaps the eye icon and the transformation method to match `isHidPassword`. It then puts the
     * cursor back at the end of the text, so toggling visibility does not leave the cursor
     * elsewhere in the field.
     */
    private void updateEditPwdState() {
        if (isHidPassword) {
            binding.ivRegisterHidePassword.setImageResource(R.drawable.ic_password_eye_close);
            binding.etRegisterPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            binding.ivRegisterHidePassword.setImageResource(R.drawable.ic_password_eye_open);
            binding.etRegisterPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        Spannable spannable = binding.etRegisterPassword.getText();
        if (spannable != null) {
            Selection.setSelection(spannable, spannable.length());
        }
    }

    /**
     * Enables the register button only when the account passes either the phone or the email
     * check, the SMS code passes its check and the password passes its check. All three values are
     * trimmed first. For example, a valid email with an empty code leaves the button disabled.
     */
    private final TextWatcher registerStateListener = new CustomTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            boolean isEnable = (FormatUtil.checkPhoneNumber(binding.layoutSmsCode.etPhoneNumber.getText().toString().trim())
                    || FormatUtil.checkEmail(binding.layoutSmsCode.etPhoneNumber.getText().toString().trim()))
                    && FormatUtil.checkSmsCode(binding.layoutSmsCode.etVerificationCode.getText().toString().trim())
                    && FormatUtil.checkPassword(binding.etRegisterPassword.getText().toString().trim());
            binding.btnRegister.setEnabled(isEnable);
        }
    };

    /**
     * Gives live feedback while the password is typed, using the untrimmed text. Under 6
     * characters no error is shown, so typing is not flagged too early. An invalid value over 12
     * characters shows the format error, and an invalid value of 6 to 12 characters shows the
     * input tips. For example, "abc" clears the error, and an invalid 8-character value shows the
     * tips. Empty text returns before any change.
     */
    private final TextWatcher mPasswordTextWatcher = new CustomTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (StringUtils.isEmpty(s)) {
                return;
            }
            String psd = s.toString();
            boolean isValid = FormatUtil.checkPassword(psd);
            if (isValid || psd.length() < 6) {
                showEditError(binding.etRegisterPassword, null);
            } else if (!isValid && psd.length() > 12) {
                showEditError(binding.etRegisterPassword, getString(R.string.password_tips_format_err));
            } else if (!isValid && (psd.length() >= 6 && psd.length() <= 12)) {
                showEditError(binding.etRegisterPassword, getString(R.string.input_password_tips));
            }
        }
    };

    /**
     * Runs only when the password field loses focus and uses the trimmed text. Unlike the live
     * watcher, it also reports values shorter than 6 characters, as a format error, so a short
     * password is flagged once the user leaves the field.
     */
    private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                return;
            }
            if (v == binding.etRegisterPassword) {
                String psd = binding.etRegisterPassword.getText().toString().trim();
                if (StringUtils.isEmpty(psd)) {
                    return;
                }
                if (!FormatUtil.checkPassword(psd)) {
                    if (psd.length() < 6 || psd.length() > 12) {
                        showEditError(binding.etRegisterPassword, getString(R.string.password_tips_format_err));
                    } else {
                        showEditError(binding.etRegisterPassword, getString(R.string.input_password_tips));
                    }
                }
            }
        }
    };

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == binding.ivRegisterHidePassword) {
                isHidPassword = !isHidPassword;
                updateEditPwdState();
            } else if (v == binding.btnRegister) {
                // The terms checkbox is checked only here, not by the button-enable watcher, so
                // the button can be enabled while the terms are still unchecked.
                if (!isUserServiceChecked()){
                    ToastUtils.showShort(getString(R.string.check_user_privacy));
                    return;
                }
                String account = binding.layoutSmsCode.etPhoneNumber.getText().toString().trim();
                String psd = binding.etRegisterPassword.getText().toString().trim();
                String smsCode = binding.layoutSmsCode.etVerificationCode.getText().toString().trim();
                viewModel.register(account, psd, smsCode, mCountry == null ? "CN" : mCountry.code);
            } else if (v == binding.clRegisterCountry) {
                // The picker callback stores the country and updates the label. The flag image
                // changes only when `flag` is non-zero, so a country without a flag resource keeps
                // the previous image.
                CountryPickerFragment.newInstance(country -> {
                    mCountry = country;
                    if (country.flag != 0) {
                        binding.ivCountryFlag.setImageResource(country.flag);
                    }
                    binding.tvRegisterCountry.setText(country.name);
                }).show(getChildFragmentManager(), "country");
            }
        }
    };

    /**
     * Passing null text clears any error shown on the field.
     */
    private void showEditError(EditText editText, String text) {
        if (editText == null) {
            return;
        }
        editText.setError(text);
    }

    private void toHomeActivity() {
        startActivity(EarphoneMainActivity.class);
    }

    /**
     * Chooses the data language for `Country.load` from the device locale. Chinese with country CN
     * gives simplified Chinese, any other Chinese locale gives traditional Chinese, and every
     * other language gives English.
     */
    private Language getLanguage() {
        Locale locale = getResources().getConfiguration().locale;
        if ("zh".equals(locale.getLanguage())) {
            if ("CN".equals(locale.getCountry())) {
                return Language.SIMPLIFIED_CHINESE;
            } else {
                return Language.TRADITIONAL_CHINESE;
            }
        }
        return Language.ENGLISH;
    }

    /**
     * Builds the terms sentence with two clickable ranges, one for the user-service name and one
     * for the privacy-policy name. The declaration string must contain both names: `indexOf`
     * returns -1 when a name is absent, and that start would be out of range for `setSpan`.
     */
    private void initUserServiceView(){
        String user_decalation = getString(R.string.user_declaration);
        String user_service_name = getString(R.string.user_service_name);
        String user_privacy_policy = getString(R.string.privacy_policy_name);

        int userServiceIndexStart = user_decalation.indexOf(user_service_name);
        int userServiceIndexEnd = userServiceIndexStart + user_service_name.length();
        int userPrivacyIndexStart = user_decalation.indexOf(user_privacy_policy);
        int userPrivacyIndexEnd = userPrivacyIndexStart + user_privacy_policy.length();
        SpannableString spannableString = new SpannableString(user_decalation);


        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String finalUrl;
                // The URL follows the cached app language, not the device locale. Only the exact
                // value "zh" selects the Chinese link; an empty or other value selects the English
                // one.
                String language = CacheUtil.getCurrentLanguage();
                String userAgreement_en = getString(R.string.user_agreement_url_en);
                if (!TextUtils.isEmpty(language) && language.equals("zh")){
                    finalUrl = getString(R.string.user_agreement_url);
                }else {
                    finalUrl = userAgreement_en;
                }

                WebFragment.start(getActivity(),getString(R.string.user_agreement),finalUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in the app's base color with no underline, so it is set apart by
                // color only.
                ds.setColor(getResources().getColor(R.color.app_base_color));
                ds.setUnderlineText(false);
            }
        }, userServiceIndexStart, userServiceIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String finalUrl;
                String language = CacheUtil.getCurrentLanguage();
                String policy_en = getString(R.string.app_privacy_policy_en);
                if (!TextUtils.isEmpty(language) && language.equals("zh")){
                    finalUrl = getString(R.string.app_privacy_policy);
                }else {
                    finalUrl = policy_en;
                }
                WebFragment.start(getActivity(),getString(R.string.privacy_policy),finalUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.app_base_color));
                ds.setUnderlineText(false);
            }
        }, userPrivacyIndexStart, userPrivacyIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // `append` adds the sentence after any text the view already has, not in place of it. The
        // link movement method is needed for taps on the spans to reach their `onClick`.
        binding.tvContent.append(spannableString);
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDestroy() {
        Country.destroy();
        super.onDestroy();

    }
}
