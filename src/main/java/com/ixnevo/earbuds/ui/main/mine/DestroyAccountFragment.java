/*
 * Runs the account-cancellation screen on top of the shared SMS-code flow. Confirm is enabled only
 * while the account field holds a valid phone number or email and the code field holds a valid SMS
 * code. If the view model has no common devices, pressing confirm cancels the account at once.
 * Otherwise it asks the view model to clear them and waits for one remove-device event per known
 * device before cancelling. The view model's destroy-state LiveData shows and hides a waiting
 * dialog, and success also logs the user out.
 */
package com.ixnevo.earbuds.ui.main.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentDestroyAccountBinding;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.login.LoginViewModel;
import com.ixnevo.earbuds.ui.login.SmsCodeFragment;
import com.ixnevo.earbuds.ui.widget.CustomTextWatcher;
import com.ixnevo.earbuds.utils.FormatUtil;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.StatusBarUtil;
import com.ixnevo.earbuds.utils.synctask.RemoveDeviceTask;
import com.jieli.component.utils.ToastUtil;

import me.goldze.mvvmhabit.utils.KLog;

public class DestroyAccountFragment  extends SmsCodeFragment<FragmentDestroyAccountBinding, LoginViewModel> {

    /**
     * Created on the first start state and reused for later shows.
     */
    private WaitingDialog waitingDialog;
    /**
     * Devices still awaiting removal, taken from the latest history list and counted down once per
     * remove event.
     */
    private int deviceSum;
    /**
     * True only from a confirm press with devices present until the countdown reaches zero, so
     * remove events outside that window are ignored.
     */
    private boolean removingDevices;

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.darkMode(requireActivity());
        binding.viewTopbar.tvTopbarTitle.setText(getString(R.string.cancel_account));
        binding.viewTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());
        viewModel.codeType = "DESTORY";
        binding.layoutSmsCode.etPhoneNumber.addTextChangedListener(buttonStateListener);
        binding.layoutSmsCode.etVerificationCode.addTextChangedListener(buttonStateListener);
        binding.btnConfirm.setOnClickListener(v -> {
            // A null or empty device list means there is nothing to remove, so the cancellation
            // request is sent directly.
            if (viewModel.getCommonDevices() == null || viewModel.getCommonDevices().size() == 0) {
                destroyAccount();
            } else {
                // 清除设备
                removingDevices = true;
                viewModel.logoutAndClear();
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.destroyOpStateLiveData.observe(getViewLifecycleOwner(), op -> {
            switch (op) {
                case 0: // 开始
                    if (waitingDialog == null) {
                        waitingDialog = new WaitingDialog();
                    }
                    waitingDialog.show(getChildFragmentManager(), waitingDialog.getClass().getCanonicalName());
                    break ;
                // No break here: after the toast and logout, success falls through to the failure
                // case so the waiting dialog is dismissed too.
                case 1: // 成功
                    ToastUtil.showToastShort(getString(R.string.cancel_account_success));
                    viewModel.logout();
                case 2: // 失败
                    if (waitingDialog != null) waitingDialog.dismiss();
                    break ;
            }
        });

        viewModel.mHistoryRecordListMLD.observe(getViewLifecycleOwner(), devices -> {
            // A null list leaves deviceSum unchanged but is still stored, so a later confirm
            // treats it as having no devices.
            if (devices != null ) {
                deviceSum = devices.size();
            }
            viewModel.setCommonDevices(devices);
        });

        // Each event counts one device down. With 2 devices, the second event brings deviceSum to
        // 0, which dismisses the dialog and sends the cancellation request.
        LiveDataBus.get("lv_remove_device", RemoveDeviceTask.RemoveDeviceEvent.class).observeSticky(getViewLifecycleOwner(), event -> {
            if (!removingDevices) return;
            deviceSum--;
            KLog.d("注销账号", deviceSum +"-"+ event.toString());
            if (deviceSum <= 0) {
                removingDevices = false;
                if (waitingDialog != null) waitingDialog.dismiss();
                destroyAccount();
            }
        });
    }

    /**
     * 注销账户
     */
    private void destroyAccount() {
        // The fields are read at call time, so the request uses what is shown when the last device
        // removal finishes, not when confirm was pressed.
        String account = binding.layoutSmsCode.etPhoneNumber.getText().toString().trim();
        String code = binding.layoutSmsCode.etVerificationCode.getText().toString().trim();
        viewModel.destroyAccount(account, code);
    }


    private final TextWatcher buttonStateListener = new CustomTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            boolean validated = (FormatUtil.checkPhoneNumber(binding.layoutSmsCode.etPhoneNumber.getText().toString().trim()) || FormatUtil.checkEmail(binding.layoutSmsCode.etPhoneNumber.getText().toString().trim())) && FormatUtil.checkSmsCode(binding.layoutSmsCode.etVerificationCode.getText().toString().trim());
            binding.btnConfirm.setEnabled(validated);
        }
    };


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_destroy_account;
    }

    @Override
    public int initVariableId() {
        return 27;
    }
}
