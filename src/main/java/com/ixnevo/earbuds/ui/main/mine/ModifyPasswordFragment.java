/*
 * Wires each of the three password fields to its own eye toggle, plus one text watcher that
 * rereads all three fields on every change to decide whether confirm is enabled. Confirm sends the
 * trimmed old and new passwords to ModifyPwdViewModel. The screen turns that view model's Boolean
 * result into a toast and, on success, closes the activity.
 */
package com.ixnevo.earbuds.ui.main.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixnevo.earbuds.BR;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentModifyPasswordBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.widget.CustomTextWatcher;
import com.ixnevo.earbuds.utils.FormatUtil;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Old password, new password and the new one again; confirm is enabled once both passwords are
 * well formed and the repetition matches. A change that succeeds closes the screen.
 */
public class ModifyPasswordFragment extends MyBaseFragment<FragmentModifyPasswordBinding, ModifyPwdViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_modify_password;
    }

    @Override
    public int initVariableId() {
        return BR.modifyPwdViewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().onBackPressed());
        initPasswordToggle(binding.ivOldHidePassword, binding.etOldPassword);
        initPasswordToggle(binding.ivNewHidePassword, binding.etNewPassword);
        initPasswordToggle(binding.ivVerifyHidePassword, binding.etVerifyPassword);
        // The Editable argument is never used, which is why the watcher can be called with null
        // below to set the first state.
        CustomTextWatcher watcher = new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String oldPassword = binding.etOldPassword.getText().toString().trim();
                String newPassword = binding.etNewPassword.getText().toString().trim();
                String verifyPassword = binding.etVerifyPassword.getText().toString().trim();
                // Only the new password goes through checkPassword; the repetition just has to
                // equal it after trimming, so a trailing space typed in one field but not the
                // other still matches.
                binding.btnConfirm.setEnabled(FormatUtil.checkPassword(oldPassword)
                        && FormatUtil.checkPassword(newPassword) && newPassword.equals(verifyPassword));
            }
        };
        binding.etOldPassword.addTextChangedListener(watcher);
        binding.etNewPassword.addTextChangedListener(watcher);
        binding.etVerifyPassword.addTextChangedListener(watcher);
        watcher.afterTextChanged(null);
        // The repeated password is not sent; it only gates the button.
        binding.btnConfirm.setOnClickListener(v -> viewModel.modifyPassword(
                binding.etOldPassword.getText().toString().trim(),
                binding.etNewPassword.getText().toString().trim()));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.modifyResultMLD.observe(getViewLifecycleOwner(), succeed -> {
            if (succeed) {
                ToastUtils.showShort(getString(R.string.save_success));
                requireActivity().finish();
            } else {
                ToastUtils.showShort(getString(R.string.save_error));
            }
        });
    }

    /**
     * Starts each field masked. The toggle reads the field's current transformation method instead
     * of keeping a flag, so the three fields switch independently.
     */
    private void initPasswordToggle(ImageView toggle, EditText editText) {
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        toggle.setImageResource(R.drawable.ic_password_eye_close);
        toggle.setOnClickListener(v -> {
            boolean hidden = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
            editText.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            toggle.setImageResource(hidden ? R.drawable.ic_password_eye_open : R.drawable.ic_password_eye_close);
            // Keeps the cursor after the last character once the masking changes.
            editText.setSelection(editText.getText().length());
        });
    }
}
