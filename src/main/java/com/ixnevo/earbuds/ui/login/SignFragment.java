/*
 * Handles the sign-up email step. The next button checks the typed email through the view model
 * and, when it passes, asks for a code to be sent. The login link and an SMS-counter observer both
 * rewrite the shared page-switch message to move the login flow to another page. initData wires
 * the clicks, and initViewObservable registers the observer.
 */
package com.ixnevo.earbuds.ui.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentSignBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.utils.Utils;
import com.ixnevo.earbuds.ui.login.bean.BoultLoginMsg;
import com.ixnevo.earbuds.ui.login.bean.SmsCounter;

public class SignFragment extends MyBaseFragment<FragmentSignBinding, LoginFromBoultModel> {
    private String currentEmail;

    // 初始化数据
    @Override
    public void initData() {
        super.initData();

        // "去登录"点击效果更改
        binding.tvIntoLogin.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        // 下一步 按钮点击
        binding.tvClick.setOnClickListener(v -> {
            // checkEmail yields the email to use, or an empty or null value when the input is
            // rejected. TextUtils.isEmpty treats both as rejection, so no code request is made for
            // them.
            String email = viewModel.checkEmail(requireContext(), binding.tieUserEmail.getText());
            if (!TextUtils.isEmpty(email)) {
                currentEmail = email;
                viewModel.sendCodeInByEmail(email,true);
            }
        });

        // "去登录"页面设置
        binding.tvIntoLogin.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Reuses the current page-switch message instead of building a new one, setting page 1
        // with the sign flag false. postValue hands it to observers later on the main thread.
        binding.tvIntoLogin.setOnClickListener(v -> {
            BoultLoginMsg loginMsg = viewModel.loginPageSwitchMdl.getValue();
            loginMsg.setPageIndex(1);
            loginMsg.setSign(false);
            viewModel.loginPageSwitchMdl.postValue(loginMsg);
        });

        // Any editor action, such as Done on the soft keyboard, only hides the keyboard. Returning
        // true consumes it, so no default action follows.
        binding.tieUserEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Utils.closeInputMethod(getActivity(), binding.tieUserEmail);
                return true;
            }
        });
    }

    // 初始化观察者
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 根据短信验证码获取状态获取新的页面
        viewModel.smsCounterMutableLiveData.observe(getViewLifecycleOwner(), new Observer<SmsCounter>() {
            @Override
            public void onChanged(SmsCounter smsCounter) {
                // Only op 3 moves the flow on; every other counter state is ignored here.
                if (smsCounter.getOp() == 3) {
                    // The counter data can fire while this fragment is detached, not yet added or
                    // hidden behind another page. These checks keep such a fragment from switching
                    // pages, so only the shown one reacts.
                    if (SignFragment.this.isDetached() || !SignFragment.this.isAdded()) {
                        return;
                    }
                    if (SignFragment.this.isHidden()) {
                        return;
                    }
                    // Moves to page 3 with the sign flag true, the opposite of what the login link
                    // sets.
                    BoultLoginMsg loginMsg = viewModel.loginPageSwitchMdl.getValue();
                    loginMsg.setPageIndex(3);
                    loginMsg.setSign(true);
                    viewModel.loginPageSwitchMdl.postValue(loginMsg);
                }
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_sign;
    }

    @Override
    public int initVariableId() {
        return 0;
    }
}
