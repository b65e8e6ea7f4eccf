/*
 * Email entry page of the login flow: Google sign-in is handed to the view model, a typed address
 * or phone number is validated and sent a login code, and the sign-up link switches pages. Page
 * changes go through the shared loginPageSwitchMdl message that the host activity observes. The
 * address used for the code request is kept so it can be passed to the code page once the view
 * model reports op 3.
 */
package com.ixnevo.earbuds.ui.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentLoginBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.utils.Utils;
import com.ixnevo.earbuds.ui.login.bean.BoultLoginMsg;

/**
 * 登录界面
 */
public class LoginFragment extends MyBaseFragment<FragmentLoginBinding, LoginFromBoultModel> {

    /**
     * Last address that passed checkEmail and was sent a login code; it is copied into the page
     * message when switching to the code page.
     */
    private String currentEmail;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_login;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        binding.tvGoogle.setOnClickListener(
                view -> viewModel.startLoginByGoogle(requireActivity(), LoginFromBoultActivity.RC_SIGN_IN)
        );

        binding.tvClick.setOnClickListener(view -> {
            String email = viewModel.checkEmail(requireContext(), binding.tieUserEmail.getText());
            // checkEmail returns an empty string on rejected input after showing its own toast, so
            // nothing is sent then.
            if (!TextUtils.isEmpty(email)) {
                currentEmail = email;
                viewModel.sendCodeInByEmail(email, false);
            }
        });

        binding.tieUserEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //收起键盘
                Utils.closeInputMethod(getActivity(), binding.tieUserEmail);
                // Returning true consumes every editor action, so only the keyboard is closed and
                // the default action does not run.
                return true;
            }
        });

        binding.tvIntoSign.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvIntoSign.setOnClickListener(view -> {
            BoultLoginMsg value = viewModel.loginPageSwitchMdl.getValue();
            // Edits the shared message object in place rather than building a new one, so the
            // email and other fields already in it are kept.
            value.setPageIndex(0);
            value.setSign(false);
            viewModel.loginPageSwitchMdl.postValue(value);
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.smsCounterMutableLiveData.observe(getViewLifecycleOwner(), smsCounter -> {
            if (smsCounter.getOp() == 3) {
                // The counter event can arrive while this page is hidden or detached; only the
                // visible, attached login page moves to page 3, so the code page gets this page's
                // address.
                if (!this.isDetached() && isAdded() && !isHidden()) {
                    BoultLoginMsg value = viewModel.loginPageSwitchMdl.getValue();
                    value.setPageIndex(3);
                    value.setSign(false);
                    value.setEmail(currentEmail);
                    viewModel.loginPageSwitchMdl.postValue(value);
                }
            }
        });
    }
}
