/*
 * Collects a name and phone number for the account, and sends them through profileUserinfo
 * together with the email held in the shared page message of LoginFromBoultModel. A waiting dialog
 * that cannot be cancelled stays up while the request runs. Any change of booleanMutableLiveData
 * closes the dialog and posts the page message back with page index -1 and sign false. The page
 * shown next is left to whatever observes loginPageSwitchMdl.
 */
package com.ixnevo.earbuds.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentProfileUserBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.utils.Utils;
import com.ixnevo.earbuds.ui.login.bean.BoultLoginMsg;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * @Description: 填写用户信息页面
 */
public class ProfileUserFragment extends MyBaseFragment<FragmentProfileUserBinding, LoginFromBoultModel> {

    /**
     * Created on first use and reused for every later request; it is set once to be
     * non-cancellable.
     */
    private WaitingDialog waitingDialog;

    @Override
    public void initData() {
        super.initData();

        // Read once when initData runs; the click handler keeps this same object, so its email is
        // the one held at that moment.
        BoultLoginMsg loginMsg = viewModel.loginPageSwitchMdl.getValue();
        //点击完成
        binding.tvClick.setOnClickListener(v -> {
            // Emptiness is checked before trimming, so a name or phone of only spaces passes these
            // checks and is sent as an empty string.
            if (binding.tieName.getText() == null || TextUtils.isEmpty(binding.tieName.getText().toString())){
                ToastUtils.showShort("Name cannot be empty");
                return;
            }
            if (binding.tiePhone.getText() == null || TextUtils.isEmpty(binding.tiePhone.getText().toString())){
                ToastUtils.showShort(getString(R.string.phone_tips_empty));
                return;
            }
            String name = binding.tieName.getText().toString().trim();
            String phone = binding.tiePhone.getText().toString().trim();
            // The dialog is shown before the request so the button cannot be pressed again while
            // it is open.
            showLoading();
            viewModel.profileUserinfo(loginMsg.getEmail(),name,phone);
        });
        binding.tieName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action on this field closes the keyboard, and returning true consumes
                // the action.
                Utils.closeInputMethod(getActivity(), binding.tieName);
                return true;
            }
        });
        binding.tiePhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Utils.closeInputMethod(getActivity(), binding.tiePhone);
                return true;
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // The Boolean value is ignored, so true and false both end the wait in the same way.
        viewModel.booleanMutableLiveData.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Unlike initData, this reads the page message current at the moment of the change
                // before editing and reposting it.
                BoultLoginMsg loginMsg = viewModel.loginPageSwitchMdl.getValue();
                dismissLoading();
                loginMsg.setPageIndex(-1);
                loginMsg.setSign(false);
                viewModel.loginPageSwitchMdl.postValue(loginMsg);
            }
        });
    }

    private void showLoading() {
        // Showing a dialog through the child fragment manager needs an attached fragment, so the
        // call is skipped otherwise.
        if (isDetached() || !isAdded()) {
            return;
        }
        if (waitingDialog == null) {
            waitingDialog = new WaitingDialog();
            waitingDialog.setCancelable(false);
        }
        // The canonical class name is used as the fragment tag.
        waitingDialog.show(getChildFragmentManager(), waitingDialog.getClass().getCanonicalName());
    }

    private void dismissLoading() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_profile_user;
    }

    @Override
    public int initVariableId() {
        return 0;
    }
}
