/*
 * Finds the code field and the send button by id in whatever layout the subclass binds; if either
 * is missing, the button is never wired and the observer does nothing. A tap checks the trimmed
 * entry and asks the view model for a code only if it is a phone number or email. smsCounter
 * updates then switch the button between ready, counting and sending.
 */
package com.ixnevo.earbuds.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.utils.FormatUtil;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Base of the screens that include layout_get_sms_code: its send button asks for a verification
 * code for the phone number or email typed above it, then counts down until a new one may be sent.
 */
public abstract class SmsCodeFragment<V extends ViewDataBinding, VM extends SmsCodeViewModel> extends MyBaseFragment<V, VM> {
    private TextView mTvSendSms;

    @Override
    public void initData() {
        super.initData();
        View root = binding.getRoot();
        EditText etPhoneNumber = root.findViewById(R.id.et_phone_number);
        mTvSendSms = root.findViewById(R.id.tv_send_sms);
        if (etPhoneNumber == null || mTvSendSms == null) return;
        mTvSendSms.setText(R.string.send_sms_code);
        mTvSendSms.setOnClickListener(v -> {
            String number = etPhoneNumber.getText().toString().trim();
            if (TextUtils.isEmpty(number)) {
                ToastUtils.showShort(getString(R.string.phone_tips_empty));
            } else if (!FormatUtil.checkPhoneNumber(number) && !FormatUtil.checkEmail(number)) {
                ToastUtils.showShort(getString(R.string.phone_tips_format_err));
            } else {
                viewModel.sendSmsCode(number);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.smsCounterMutableLiveData.observe(getViewLifecycleOwner(), smsCounter -> {
            if (mTvSendSms == null || smsCounter == null) return;
            switch (smsCounter.getOp()) {
                case 0:
                    mTvSendSms.setEnabled(true);
                    mTvSendSms.setText(R.string.send_sms_code);
                    break;
                case 1:
                    mTvSendSms.setEnabled(false);
                    // With time 42, the seconds are passed into the resend text as "42s".
                    mTvSendSms.setText(getString(R.string.resend_sms_code, smsCounter.getTime() + "s"));
                    break;
                // Sending only disables the button and keeps its text; ops 3 and 4 are not handled
                // here, so the button stays as the last handled op left it.
                case 2:
                    mTvSendSms.setEnabled(false);
                    break;
            }
        });
    }
}
