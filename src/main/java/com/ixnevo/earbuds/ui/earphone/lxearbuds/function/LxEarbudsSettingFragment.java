/*
 * Settings screen for the connected earbuds, covering device name, game mode, LED light, in-ear
 * detection, factory reset and clearing pairing records. The view model's LiveData drives the
 * displayed values, and the observers set the switches through setCheckedNoEvent. User changes
 * reach the device through the change listeners and sendRequestAndWaitSuccess, which wraps every
 * request with a timeout toast. The two destructive actions go through a confirmation dialog
 * first, and a connection status of 0 closes the activity.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.function;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentLxearbudsSettingBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.EditNicknameDialog;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.cmd.SimpleRequestCallback2;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request.BluetoothNameRequest;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request.ClearPairRecordRequest;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request.FactoryResetRequest;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request.InEarDetectRequest;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request.LedSwitchRequest;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request.WorkModeRequest;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.utils.Utils;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel;
import com.jieli.component.utils.ToastUtil;

public class LxEarbudsSettingFragment extends MyBaseFragment<FragmentLxearbudsSettingBinding, LxBaseViewModel> {

    @Override
    public void initData() {
        super.initData();
        binding.layoutTopbar.tvTopbarTitle.setText(getString(R.string.tab_earbuds_setting));
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(view -> requireActivity().finish());
        setListener();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.getDeviceConnectionState().observe(this, data -> {
            // status 0: device disconnected
            if (data.getStatus() == 0) {
                requireActivity().finish();
            }
        });
        viewModel.getDeviceName().observe(getViewLifecycleOwner(), s -> binding.tvModifyNameValue.setText(s));
        // Only 0 and 1 are mapped: null or 0 clears the game-mode switch, 1 sets it, and any other
        // value leaves the switch as it was.
        viewModel.getDeviceWorkMode().observe(getViewLifecycleOwner(), b -> {
            if (b == null) {
                binding.sbGameMode.setCheckedNoEvent(false);
            } else if (b.byteValue() == 0) {
                binding.sbGameMode.setCheckedNoEvent(false);
            } else if (b.byteValue() == 1) {
                binding.sbGameMode.setCheckedNoEvent(true);
            }
        });
        // A null LED state leaves the switch unchanged rather than clearing it.
        viewModel.getDeviceLedSwitch().observe(getViewLifecycleOwner(), b -> {
            if (b != null) {
                binding.sbLightSetting.setCheckedNoEvent(b);
            }
        });
        // The in-ear detection row and its spacer appear only once a non-null value is reported;
        // null hides both and leaves the switch untouched.
        viewModel.getDeviceInEarStatus().observe(getViewLifecycleOwner(), b -> {
            binding.spaceViewInEarDetect.setVisibility(b == null ? View.GONE : View.VISIBLE);
            binding.clInEarDetect.setVisibility(b != null ? View.VISIBLE : View.GONE);
            if (b != null) {
                binding.sbInEarDetect.setCheckedNoEvent(b);
            }
        });
    }

    private void setListener() {
        binding.clModifyName.setOnClickListener(view -> {
            // The dialog starts from the name currently shown in the label.
            EditNicknameDialog editNicknameDialog = new EditNicknameDialog(
                    binding.tvModifyNameValue.getText().toString(),
                    getString(R.string.edit_device_name),
                    10);
            editNicknameDialog.show(getChildFragmentManager(), "EditNicknameDialog");
            // An empty name shows a toast and keeps the dialog open. Only a non-empty name
            // dismisses the dialog and sends the rename.
            editNicknameDialog.setOnConfirmListener(name -> {
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToastShort(getString(R.string.tip_empty_device_name));
                    return;
                }
                editNicknameDialog.dismiss();
                ModifyDeviceName(name);
            });
        });
        // Game mode is sent as work mode 1 when on and 0 when off, the same two values the
        // work-mode observer maps back onto the switch.
        binding.sbGameMode.setOnCheckedChangeListener((buttonView, isChecked) -> sendRequestAndWaitSuccess(new WorkModeRequest(isChecked ? (byte) 1 : (byte) 0), null));
        binding.sbLightSetting.setOnCheckedChangeListener((buttonView, isChecked) -> sendRequestAndWaitSuccess(new LedSwitchRequest(isChecked), null));
        binding.sbInEarDetect.setOnCheckedChangeListener((buttonView, isChecked) -> sendRequestAndWaitSuccess(new InEarDetectRequest(isChecked), null));
        binding.clFactoryReset.setOnClickListener(view -> {
            TitleContentTwoButtonDialog dialog = new TitleContentTwoButtonDialog()
                    .setTitleText(getString(R.string.device_reset))
                    .setContentText(getString(R.string.function_factory_reset_comfirm))
                    .setLeftText(getString(R.string.cancel))
                    .setRightText(getString(R.string.confirm))
                    .setOnLeftButtonClickListener(() -> {
                    })
                    .setOnRightButtonClickListener(() -> sendRequestAndWaitSuccess(new FactoryResetRequest(), null));
            // With cancelable off, back presses and outside taps cannot dismiss the dialog, so the
            // user must pick a button. Cancel does nothing, and confirm sends the factory reset
            // and drops its result.
            dialog.setCancelable(false);
            dialog.show(getChildFragmentManager(), TitleContentTwoButtonDialog.class.getCanonicalName());
        });
        binding.clClearPair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TitleContentTwoButtonDialog dialog = new TitleContentTwoButtonDialog()
                        .setTitleText(getString(R.string.function_clear_pair_record))
                        .setContentText(getString(R.string.function_clear_pair_record_confirm))
                        .setLeftText(getString(R.string.cancel))
                        .setRightText(getString(R.string.confirm))
                        .setOnLeftButtonClickListener(() -> {
                        })
                        .setOnRightButtonClickListener(() -> {
                            ClearPairRecordRequest request = new ClearPairRecordRequest();
                            sendRequestAndWaitSuccess(request, null);
                        });
                // Same confirmation pattern as factory reset, but confirm sends a
                // ClearPairRecordRequest.
                dialog.setCancelable(false);
                dialog.show(getChildFragmentManager(), TitleContentTwoButtonDialog.class.getCanonicalName());
            }
        });
    }

    /**
     * A successful rename opens a prompt that offers to jump to the system Bluetooth settings. A
     * failed result shows nothing, and a timeout gets only the toast from
     * sendRequestAndWaitSuccess, because onTimeout here is empty.
     */
    private void ModifyDeviceName(String deviceName) {
        sendRequestAndWaitSuccess(new BluetoothNameRequest(deviceName), new SimpleRequestCallback2() {
            @Override
            public void onComplete(boolean result) {
                if (result) {
                    new AlertDialog.Builder(requireContext())
                            .setMessage(R.string.function_rename_complete_tip)
                            .setPositiveButton(R.string.ok, (di, i) -> {
                                Intent bluetoothSettingsIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                                startActivity(bluetoothSettingsIntent);
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .setCancelable(false)
                            .show();
                }
            }

            @Override
            public void onTimeout() {
            }
        });
    }

    /**
     * A timeout shows a toast while the screen is attached, then forwards. cb may be null, and then results are
     * simply dropped.
     */
    private void sendRequestAndWaitSuccess(Request request, SimpleRequestCallback2 cb) {
        viewModel.sendRequest(request, new SimpleRequestCallback2() {
            @Override
            public void onComplete(boolean result) {
                if (cb != null) cb.onComplete(result);
            }

            @Override
            public void onTimeout() {
                // getContext() is checked because the reply can arrive after the fragment has
                // detached.
                if (getContext() != null) Utils.showToast(getContext(), R.string.request_timeout);
                if (cb != null) cb.onTimeout();
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_lxearbuds_setting;
    }

    @Override
    public int initVariableId() {
        return 28;
    }
}
