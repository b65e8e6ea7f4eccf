/*
 * Handles the email verification-code step of a sign-in or sign-up flow whose page state lives in
 * a shared `BoultLoginMsg` held in `viewModel.loginPageSwitchMdl`. `refreshUI` reads that object
 * to get the email and the mode, and it relabels the page when the mode changes. The action button
 * stores the typed code in the shared object and then registers or logs in. Observers move the
 * flow by posting an updated `BoultLoginMsg` with a new page index: -1 after a code login, 0 in
 * sign-up mode for a missing account, and 4 after registration. A countdown observer drives the
 * resend button and the waiting dialog.
 */
package com.ixnevo.earbuds.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentSendCodeBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.utils.Utils;
import com.ixnevo.earbuds.ui.login.bean.BoultLoginMsg;
import com.ixnevo.earbuds.ui.login.bean.SmsCounter;
import com.ixnevo.earbuds.ui.widget.CustomTextWatcher;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class SendCodeFragment extends MyBaseFragment<FragmentSendCodeBinding, LoginFromBoultModel> {

    private BoultLoginMsg msg;
    /**
     * Remembers the mode last applied to the labels. It starts false, so if the first `refreshUI`
     * finds login mode it returns before setting the labels, and the layout's own text stays.
     */
    private boolean isSign;
    private String currentEmail;
    private WaitingDialog waitingDialog;


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_send_code;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    /**
     * The code-login observer is added here and removed in `onPause`, so it acts only while the
     * page is resumed. `refreshUI` also runs on each resume to pick up a mode or email set while
     * the page was away.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel.loginByCodeMdl.observe(getViewLifecycleOwner(),observer);
        refreshUI();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.loginByCodeMdl.removeObserver(observer);
    }


    /**
     * `currentEmail` is refreshed on every call, before the early return. The titles change, and
     * resend is disabled, only when the sign-up flag differs from the one last applied.
     */
    private void refreshUI() {
        msg = viewModel.loginPageSwitchMdl.getValue();
        currentEmail = msg.getEmail();

        if (msg.isSign()==isSign){
            return;
        }

        if (msg.isSign()) {
            binding.tvTitle.setText(R.string.register);
            binding.tvClick.setText(R.string.register);
        } else {
            binding.tvTitle.setText(R.string.login);
            binding.tvClick.setText(R.string.login);
        }
        isSign=msg.isSign();
        binding.tvCopeResent.setEnabled(false);
        KLog.d("登录验证","注册事件-"+msg.isSign());
    }

    @Override
    public void initData() {
        super.initData();
        refreshUI();
        binding.tieValue.addTextChangedListener(registerStateListener);
        binding.tvCopeResent.setOnClickListener(view -> {
            viewModel.sendCodeInByEmail(currentEmail,isSign);
        });
        binding.tvClick.setOnClickListener(view -> {
            // Stops when `checkEmail` returns null or empty for the current email.
            if (TextUtils.isEmpty(viewModel.checkEmail(requireContext(), currentEmail))) return;
            Editable text = binding.tieValue.getText();
            if (text!=null){
                String s = binding.tieValue.getText().toString();
                BoultLoginMsg value = viewModel.loginPageSwitchMdl.getValue();
                // The typed code is written back to the shared object before the empty check, so
                // even an empty code is stored.
                value.setEmailCode(s);
                viewModel.loginPageSwitchMdl.setValue(value);
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showShort(R.string.input_verification_code);
                } else if (msg.isSign()) {
                    // Sign-up goes through `registerBoult` with a fixed password argument and
                    // country "CN", using the email and the typed code.
                    viewModel.registerBoult(currentEmail, "111111", s, "CN");
                } else {
                    viewModel.loginByEmail(currentEmail, s);
                }
            }else {
                ToastUtils.showShort(R.string.input_verification_code);
            }
        });

        // Any IME action closes the keyboard and is consumed; it does not submit the code.
        binding.tieValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Utils.closeInputMethod(getActivity(), binding.tieValue);
                return true;
            }
        });
        // When the result has state 3 and its message contains the Chinese phrase for "does not
        // exist", the flow returns to page 0 in sign-up mode. `postValue` delivers the change to
        // the other observers of the page state.
        viewModel.loginMsgMutableLiveData.observe(getViewLifecycleOwner(),msg->{
            if (msg.getState()==3&&msg.getMsg().contains("不存在")){
                this.msg.setPageIndex(0);
                this.msg.setSign(true);
                viewModel.loginPageSwitchMdl.postValue(this.msg);
            }
        });

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Observed with the fragment itself as owner, not the view lifecycle owner. Op 0
        // re-enables resend and hides the countdown. Op 1 is a countdown tick: it re-runs
        // `refreshUI`, disables resend and shows the rounded seconds, so 59.6 shows as "60s". Op 2
        // shows the waiting dialog, and ops 3 and 4 dismiss it.
        viewModel.smsCounterMutableLiveData.observe(this, new Observer<SmsCounter>() {
            @Override
            public void onChanged(SmsCounter smsCounter) {
                switch (smsCounter.getOp()){
                    case 0:
                        binding.tvCopeResent.setTextColor(requireActivity().getColor(R.color.color_4cc9df));
                        binding.tvCopeResent.setEnabled(true);
                        binding.tvCopeCountDown.setVisibility(View.GONE);
                        break;
                    case 1:
                        refreshUI();
                        binding.tvCopeCountDown.setVisibility(View.VISIBLE);
                        binding.tvCopeResent.setTextColor(requireActivity().getColor(R.color.color_df4c4c));
                        binding.tvCopeResent.setEnabled(false);
                        String timeFormat = Math.round(smsCounter.getTime()) + "s";
                        KLog.d("sms","-onCountDown- timeFormat = "+timeFormat);
                        binding.tvCopeCountDown.setText(timeFormat);
                        break;
                    case 2:
                        if (waitingDialog == null) {
                            waitingDialog = new WaitingDialog();
                        }
                        waitingDialog.show(getChildFragmentManager(), waitingDialog.getClass().getCanonicalName());
                        break;
                    case 3:
                    case 4:
                        if (waitingDialog != null) {
                            waitingDialog.dismiss();
                        }
                        break;
                }

            }
        });
        // Only the success value 1 is handled; it moves the flow to page 4. The log line reads the
        // SMS counter's current value, so that value must already be set when registration
        // succeeds.
        viewModel.registerOpStateLiveData.observe(getViewLifecycleOwner(), integer -> {
            switch (integer) {
                case 1:
                    KLog.d("登录验证","注册重置-"+ viewModel.smsCounterMutableLiveData.getValue().getOp());
                    BoultLoginMsg boultLoginMsg = viewModel.loginPageSwitchMdl.getValue();
                    boultLoginMsg.setPageIndex(4);
                    viewModel.loginPageSwitchMdl.postValue(boultLoginMsg);
                    break;
            }
        });
    }

    private final TextWatcher registerStateListener = new CustomTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
        }
    };

    /**
     * A true status means the code login succeeded: the page index becomes -1 and sign-up mode is
     * cleared. A false status changes nothing.
     */
    private final Observer<Boolean> observer = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean codeStatus) {
            if (codeStatus){
                msg.setPageIndex(-1);
                msg.setSign(false);
                viewModel.loginPageSwitchMdl.postValue(msg);
            }
        }
    };
}
