/*
 * Shows the earbuds settings screen and carries out its actions: rename, work mode, microphone,
 * lighting, firmware upgrade, colour and factory reset. Device data comes from cached advertising
 * info and from the view model's LiveData, and the stored config decides which rows are shown.
 * Detail screens are opened for a result, and any result makes the view model fetch the
 * advertising info again. A registered custom-command callback shares workModeList with
 * updateDeviceSettings and clears the reset timeout. That callback is registered in setListener
 * and unregistered in onDestroy.
 */
package com.ixnevo.earbuds.ui.earphone.setting;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevo.baselibrary.utils.RcspEventHandleTask;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.cmd.CustomCmdHelper;
import com.ixnevo.earbuds.databinding.FragmentJlearbudsOtherSettingBinding;
import com.ixnevo.earbuds.network.bean.AllDeviceConfigBean;
import com.ixnevo.earbuds.network.bean.BindColorBean;
import com.ixnevo.earbuds.network.bean.DeviceConfigBean;
import com.ixnevo.earbuds.network.bean.DeviceConfigBeanNew;
import com.ixnevo.earbuds.network.bean.ValueBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.EditNicknameDialog;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.bean.SettingsItem;
import com.ixnevo.earbuds.ui.earphone.d12.home.D12HomeFragment;
import com.ixnevo.earbuds.ui.earphone.tool.BTRcspHelper;
import com.ixnevo.earbuds.ui.earphone.tool.MyProductUtil;
import com.ixnevo.earbuds.ui.earphone.tool.ProductUtil;
import com.ixnevo.earbuds.ui.earphone.upgrade.UpgradeFragment;
import com.ixnevo.earbuds.ui.main.device.d12.CommonBean;
import com.ixnevo.earbuds.ui.main.device.d12.WorkModeBean;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.customcmd.CustomCmdParsesCallback;
import com.ixnevo.earbuds.utils.customcmd.CustomCmdParsesHelper;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.component.utils.ToastUtil;

import java.util.List;
import java.util.Locale;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class OtherSettingFragment extends MyBaseFragment<FragmentJlearbudsOtherSettingBinding, DeviceSettingViewModel> {

    /**
     * Reused for both the work-mode and mic rows. Each click overwrites its name, type and value
     * id before it is parcelled into the detail screen's arguments.
     */
    private SettingsItem settingsItem = new SettingsItem();
    private WaitingDialog mWaitingDialog;
    /**
     * Allowed work modes from the connected device's config. updateDeviceSettings refills it, and
     * the onWorkMode callback reads it to turn a mode number into a label.
     */
    private List<ValueBean> workModeList;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_jlearbuds_other_setting;
    }

    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public void initData() {
        super.initData();

        // The cast needs the parent to be a D12HomeFragment or absent; any other parent type
        // throws ClassCastException.
        D12HomeFragment homeFragment = (D12HomeFragment) getParentFragment();
        if (homeFragment != null && homeFragment.advInfoResponseHead != null) {
            updateDeviceSettings(homeFragment.advInfoResponseHead);
        }
        // Applied after the parent's cached header, so when both exist the helper's response
        // decides the displayed values.
        ADVInfoResponse advInfoResponse = BTRcspHelper.getADVInfoResponse();
        if (advInfoResponse != null) {
            updateDeviceSettings(advInfoResponse);
        }
        binding.layoutTopbar.tvTopbarTitle.setText(getString(R.string.tab_earbuds_setting));
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> {
            requireActivity().finish();
        });
        initConfigView();
        setListener();
        // The refreshed info arrives through deviceADVInfoMLD, whose observer calls
        // updateDeviceSettings again.
        viewModel.updateDeviceADVInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the callback that setListener registered under this class, so command parsing
        // stops touching this fragment's views.
        CustomCmdParsesHelper.getInstance().unregisterCustomCmdParsesCallback(this.getClass());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.deviceADVInfoMLD.observe(getViewLifecycleOwner(), advInfo -> {
            updateDeviceSettings(advInfo);
        });
        viewModel.deviceRebootMLD.observe(getViewLifecycleOwner(), result -> {
            // A successful reboot closes the screen; otherwise a short toast appears and the
            // screen stays open.
            if (result) requireActivity().finish();
            else ToastUtil.showToastShort(getString(R.string.reboot_failed));
        });
        viewModel.changeNameMLD.observe(getViewLifecycleOwner(), result -> {
            if (result) {
                // The two delays differ: the screen closes after 2000 ms, and the reconnect runs
                // about 500 ms later at 2500 ms. The reconnect does not check fragment validity,
                // so it runs even after the activity has finished.
                HandlerHelper.postDelayed(() -> {
                    D12Manager.getInstance().connectAnotherDevice();
                }, 2500);
                HandlerHelper.postDelayed(() -> {
                    // The finish is skipped if the fragment is gone by the time the delay elapses.
                    if (!isFragmentValid()) return;
                    dismissWaitingDialog();
                    requireActivity().finish();
                }, 2_000);
            } else {
                dismissWaitingDialog();
                ToastUtil.showToastShort(getString(R.string.reboot_failed));
            }
        });
    }

    private void initConfigView() {
        // Every flag starts at -1, and a row is shown only when its flag ends up exactly 1. Any
        // other value, including 0, hides the row.
        int showModifyName = -1;
        int showWorkMode = -1;
        // 灯光设置配置
        int showLightSetting = -1;
        int showOtaSetting = -1;
        int showModifyColor = -1;
        AllDeviceConfigBean deviceConfig = viewModel.getConnectedDeviceConfig();
        if (deviceConfig != null) {
            // New-style configs hold a show value per feature object. A missing object leaves that
            // flag at -1.
            if (viewModel.getConnectedDeviceConfig().isNewConfigBean()) {
                DeviceConfigBeanNew newDeviceConfigBean = viewModel.getConnectedDeviceConfig().getDeviceConfigBeanNew();
                showWorkMode = (newDeviceConfigBean != null && newDeviceConfigBean.getWork_mode() != null) ? newDeviceConfigBean.getWork_mode().getShow() : -1;
                showLightSetting = (newDeviceConfigBean != null && newDeviceConfigBean.getLight() != null) ? newDeviceConfigBean.getLight().getShow() : -1;
                showOtaSetting = (newDeviceConfigBean != null && newDeviceConfigBean.getOta() != null) ? newDeviceConfigBean.getOta().getShow() : -1;
                showModifyName = (newDeviceConfigBean != null && newDeviceConfigBean.getIsEditName() != null) ? newDeviceConfigBean.getIsEditName().getShow() : -1;
                showModifyColor = (newDeviceConfigBean != null && newDeviceConfigBean.getRecoveryEarbuds() != null) ? newDeviceConfigBean.getRecoveryEarbuds().getShow() : -1;
            } else {
                DeviceConfigBean deviceConfigBean = viewModel.getConnectedDeviceConfig().getDeviceConfigBean();
                // Old-style configs decide by content. A non-empty work_mode list gives 1, and a
                // non-empty work_mode_new value list then sets 1 even if the first check gave -1.
                showWorkMode = deviceConfigBean.getWork_mode() != null && deviceConfigBean.getWork_mode().size() > 0 ? 1 : -1;
                showWorkMode = deviceConfigBean.getWork_mode_new() != null && deviceConfigBean.getWork_mode_new().getValue().size() > 0 ? 1 : showWorkMode;
                showLightSetting = deviceConfigBean.getLight() != null && deviceConfigBean.getLight().getEffect().size() > 0 ? 1 : -1;
                // Old configs store the OTA, edit-name and recovery flags as plain ints, copied
                // unchanged.
                showOtaSetting = deviceConfigBean.getOta();
                showModifyName = deviceConfigBean.getIsEditName();
                showModifyColor = deviceConfigBean.getRecoveryEarbuds();
            }
        }
        binding.clWorkMode.setVisibility(showWorkMode == 1 ? View.VISIBLE : View.GONE);
        binding.clLightSetting.setVisibility(showLightSetting == 1 ? View.VISIBLE : View.GONE);
        // The upgrade row also needs isOta() from the common earbuds state, so a config value of 1
        // alone does not show it.
        binding.clOta.setVisibility(showOtaSetting == 1 && CustomCmdParsesHelper.getInstance().getCommonEarbuds().isOta() ? View.VISIBLE : View.GONE);
        binding.clModifyName.setVisibility(showModifyName == 1 ? View.VISIBLE : View.GONE);
        // The recovery flag drives the factory-reset row. For a D12 using device, a flag of 1 is
        // kept only when isOta() is true; for example, flag 1 with isOta() false becomes -1 and
        // the row hides. For other devices the flag passes through unchanged.
        showModifyColor = showModifyColor == 1 && D12Manager.getInstance().isD12Device(RCSPController.getInstance().getUsingDevice()) ?
                (CustomCmdParsesHelper.getInstance().getCommonEarbuds().isOta() ? 1 : -1) : showModifyColor;
        binding.clFactoryReset.setVisibility(showModifyColor == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Null info means there is nothing to show, so the activity is finished instead.
     */
    private void updateDeviceSettings(ADVInfoResponse advInfo) {
        if (advInfo != null) {
            BluetoothDevice connectedDevice = RCSPController.getInstance().getUsingDevice();
            // Name lookup order: first the database name of the D12 headset's EDR device (only
            // when the using device is a D12), then the database name of the using device, then
            // the advertised name, then an empty string.
            String deviceName = connectedDevice != null && D12Manager.getInstance().isD12Device(connectedDevice) ? BTRcspHelper.getDeviceNameByDb(D12Manager.getInstance().getD12Device().getHeadsetEdrDevice()) : null;
            deviceName = deviceName == null ? BTRcspHelper.getUsingDeviceNameByDb() : deviceName;
            deviceName = deviceName == null ? advInfo.getDeviceName() : deviceName;
            binding.tvModifyNameValue.setText(deviceName != null ? deviceName : "");
            // Cleared first so a list from a previous device config cannot outlive a config
            // change.
            workModeList = null;
            if (viewModel.getConnectedDeviceConfig() != null && viewModel.getConnectedDeviceConfig().isNewConfigBean()) {
                DeviceConfigBeanNew newDeviceConfigBean = viewModel.getConnectedDeviceConfig().getDeviceConfigBeanNew();
                if (newDeviceConfigBean != null && newDeviceConfigBean.getWork_mode() != null
                        && newDeviceConfigBean.getWork_mode().getValue() != null) {
                    workModeList = newDeviceConfigBean.getWork_mode().getValue();
                }
            } else {
                // With no config at all the method returns here, leaving the work-mode and mic
                // text unchanged.
                if (viewModel.getConnectedDeviceConfig() == null) return;
                DeviceConfigBean deviceConfigBean = viewModel.getConnectedDeviceConfig().getDeviceConfigBean();
                if (deviceConfigBean.getWork_mode() != null) workModeList = deviceConfigBean.getWork_mode();
                // When both lists exist, work_mode_new wins because it is assigned last.
                if (deviceConfigBean.getWork_mode_new() != null) workModeList = deviceConfigBean.getWork_mode_new().getValue();
            }
            // The live mode reported by a connected D12 headset takes priority when it is above 0
            // and the list is non-empty. If no list entry has that value, the loop finds nothing
            // and the text keeps its previous value.
            if (D12Manager.getInstance().getD12Device().isHeadsetConnected() && D12Manager.getInstance().getD12Device().getWorkModeBean().getMode() > 0 && workModeList != null && workModeList.size() > 0) {
                for (ValueBean bean : workModeList) {
                    if (bean.getValue() == D12Manager.getInstance().getD12Device().getWorkModeBean().getMode()) {
                        binding.tvWorkModeValue.setText(MyProductUtil.getValue(bean));
                        break;
                    }
                }
            } else if (advInfo.getWorkModel() > 0) {
                // Fallback: the advertised work model, when above 0, is turned into a label from
                // the product ids and the current list.
                binding.tvWorkModeValue.setText(MyProductUtil.getWorkModeName(getContext(), advInfo.getVid(), advInfo.getUid(), advInfo.getPid(), advInfo.getWorkModel(), workModeList));
            }
            // A mic channel of 0 or below leaves the mic text unchanged.
            if (advInfo.getMicChannel() > 0)
                binding.tvMicValue.setText(ProductUtil.getMicChannelName(getContext(), advInfo.getVid(), advInfo.getUid(), advInfo.getPid(), advInfo.getMicChannel()));
        } else {
            requireActivity().finish();
        }
    }

    private void setListener() {
        binding.clModifyName.setOnClickListener(v->{
            // Prefills the dialog with the name currently displayed.
            EditNicknameDialog dialog = new EditNicknameDialog(binding.tvModifyNameValue.getText().toString(), getString(R.string.edit_device_name), 15);
            dialog.show(getChildFragmentManager(), "EditNicknameDialog");
            dialog.setOnConfirmListener(value -> {
                // An empty entry keeps the dialog open with a toast. Only a non-empty name closes
                // it and moves on to the apply-now-or-later choice.
                if (TextUtils.isEmpty(value)) {
                    ToastUtil.showToastShort(getString(R.string.tip_empty_device_name));
                } else {
                    dialog.dismiss();
                    showRebootDialog(value);
                }
            });
        });
        binding.clWorkMode.setOnClickListener(v -> {
            // The work-mode, mic and lighting rows do nothing until the view model holds
            // advertising info.
            if (viewModel.deviceADVInfoMLD.getValue() == null) return;
            settingsItem.setName(getString(R.string.work_mode));
            settingsItem.setType(5);
            // The value id uses the same rule as the display: the D12 live mode when it is
            // available and above 0, otherwise the advertised work model.
            if (D12Manager.getInstance().isD12Device(RCSPController.getInstance().getUsingDevice()) &&
                    D12Manager.getInstance().getD12Device().isHeadsetConnected() && D12Manager.getInstance().getD12Device().getWorkModeBean().getMode() > 0) {
                settingsItem.setValueId(D12Manager.getInstance().getD12Device().getWorkModeBean().getMode());
            } else {
                settingsItem.setValueId(viewModel.deviceADVInfoMLD.getValue().getWorkModel());
            }
            toDetailBySettingsItem();
        });
        binding.clMic.setOnClickListener(v -> {
            if (viewModel.deviceADVInfoMLD.getValue() == null) return;
            settingsItem.setName(getString(R.string.text_mic));
            settingsItem.setType(4);
            settingsItem.setValueId(viewModel.deviceADVInfoMLD.getValue().getMicChannel());
            toDetailBySettingsItem();
        });
        binding.clLightSetting.setOnClickListener(v -> {
            if (viewModel.deviceADVInfoMLD.getValue() == null) return;
            Bundle bundle = new Bundle();
            bundle.putParcelable("adv_info", viewModel.deviceADVInfoMLD.getValue());
            // Request code 6538 marks the lighting screen, so onActivityResult refreshes the info
            // when it returns.
            ContentActivity.startContentActivityForResult(this, LedSettingsFragment.class.getCanonicalName(), bundle, 6538);
        });
        binding.clOta.setOnClickListener(v -> ContentActivity.startContentActivity(requireContext(), UpgradeFragment.class.getCanonicalName()));
        // Read once while listeners are set up, so the colour row's visibility does not follow
        // later changes to bindColorInfoMLD.
        BindColorBean bindColorEntity = viewModel.bindColorInfoMLD.getValue();
        // 差别化配置项-个性化修改颜色时展示
        binding.clModifyColor.setVisibility(bindColorEntity != null && bindColorEntity.isManyColorsSetting() ? View.VISIBLE : View.GONE);
        binding.clModifyColor.setOnClickListener(v -> ContentActivity.startContentActivity(requireActivity(), ModifyColorFragment.class.getCanonicalName()));
        CustomCmdParsesHelper.getInstance().registerCustomCmdParsesCallback(this.getClass(), customCmdParsesCallback);
        binding.clFactoryReset.setOnClickListener(v -> {
            // The waiting dialog covers both paths. toStartReset, or the error branch, dismisses
            // it.
            showWaitingDialog();
            // Broadcast values are used when the event task reports them valid, which avoids a
            // query to the device.
            if (RcspEventHandleTask.getInstance().isValidByBroadcast()) {
                toStartReset(RcspEventHandleTask.getInstance().getDevBroadcastMsg().getLeftDeviceQuantity(), RcspEventHandleTask.getInstance().getDevBroadcastMsg().getRightDeviceQuantity());
            } else {
                // Otherwise the current settings are queried from the device, and their left and
                // right values feed the same reset check.
                RCSPController.getInstance().getDeviceSettingsInfo(viewModel.getUsingDevice(), -1, new OnRcspActionCallback<ADVInfoResponse>() {
                    @Override
                    public void onSuccess(BluetoothDevice device, ADVInfoResponse message) {
                        if (!isFragmentValid()) return;
                        int leftVal = message.getLeftDeviceQuantity();
                        int rightVal = message.getRightDeviceQuantity();
                        toStartReset(leftVal, rightVal);
                    }

                    @Override
                    public void onError(BluetoothDevice device, BaseError error) {
                        if (!isFragmentValid()) return;
                        // Uses the error's own message when present, otherwise the
                        // communication-exception text marked with an asterisk, followed by the
                        // reset-failed wording.
                        ToastUtils.showLong(String.format(Locale.getDefault(), "%s,%s%s", TextUtils.isEmpty(error.getMessage()) ?
                                        "*" + getString(R.string.communication_exception) : error.getMessage(),
                                getString(R.string.device_reset), getString(R.string.failed)));
                        dismissWaitingDialog();
                    }
                });
            }
        });
    }

    /**
     * Kept in a field so the same instance can be removed, either when the reset reply arrives or
     * before it is posted again.
     */
    private final Runnable delayResetOutRunnable = () -> {
        if (!isFragmentValid()) return;
        dismissWaitingDialog();
        ToastUtils.showLong(String.format(Locale.getDefault(), "%s,%s%s", getString(R.string.communication_exception),
                getString(R.string.device_reset), getString(R.string.failed)));
    };

    private void toStartReset(int leftVal, int rightVal) {
        // The reset dialog is offered only when both sides report a value above 0. For example,
        // left 80 and right 0 gives 0, which leads to the monaural failure toast.
        int quantity = leftVal > 0 && rightVal > 0 ? 2 : 0;
        if (quantity == 2) {
            TitleContentTwoButtonDialog dialog = new TitleContentTwoButtonDialog()
                    .setTitleText(getString(R.string.device_reset))
                    .setContentText(getString(R.string.function_factory_reset_comfirm))
                    .setLeftText(getString(R.string.cancel))
                    .setRightText(getString(R.string.confirm))
                    .setOnLeftButtonClickListener(() -> {
                        dismissWaitingDialog();
                    }).setOnRightButtonClickListener(() -> {
                        // Shown again because the confirmation flow began with the waiting dialog
                        // already up.
                        showWaitingDialog();
                        D12Manager.getInstance().sendDataToCommonEarbuds(CustomCmdHelper.assembleEarbudsReset());
                        // Removing before posting keeps a single 3000 ms timeout pending, even if
                        // confirm is pressed more than once.
                        HandlerHelper.removeCallbacks(delayResetOutRunnable);
                        HandlerHelper.postDelayed(delayResetOutRunnable, 3_000);
                    });
            dialog.setCancelable(false);
            dialog.show(getChildFragmentManager(), TitleContentTwoButtonDialog.class.getCanonicalName());
        } else {
            dismissWaitingDialog();
            ToastUtils.showLong(String.format(Locale.getDefault(), "%s,%s%s", getString(R.string.it_is_currently_monaural),
                    getString(R.string.device_reset), getString(R.string.failed)));
        }
    }

    private void toDetailBySettingsItem() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("settings_item", settingsItem);
        // Request code 6537 marks the detail screen, and its return also triggers a refresh.
        ContentActivity.startContentActivityForResult(this, DevSettingsDetailsFragment.class.getCanonicalName(), bundle, 6537);
    }

    /**
     * The left and right buttons start the rename with the flag false and true respectively. The
     * outcome comes back through changeNameMLD.
     */
    private void showRebootDialog(String newDevName) {
        String leftText = getString(R.string.device_name_change_tips);
        String rightText = getString(R.string.modify_dev_name_tips);
        SpannableString spannableString = new SpannableString(leftText + rightText);
        int start = 0;
        // Spans are laid end to end: the tip text takes indices [0, leftLen) and the hint takes
        // [leftLen, leftLen + rightLen).
        int end = start + leftText.length();
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_242424)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = end;
        end = start + rightText.length();
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_999999)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TitleContentTwoButtonDialog dialog = new TitleContentTwoButtonDialog()
                .setTitleText(getString(R.string.tips))
                .setContentText(spannableString.toString())
                .setLeftText(getString(R.string.not_immediately_effective))
                .setRightText(getString(R.string.immediately_effective))
                .setOnLeftButtonClickListener(() -> {
                    viewModel.startChangeDeviceName(newDevName, false);
                }).setOnRightButtonClickListener(() -> {
                    viewModel.startChangeDeviceName(newDevName, true);
                });
        dialog.setCancelable(false);
        dialog.show(getChildFragmentManager(), TitleContentTwoButtonDialog.class.getCanonicalName());
    }

    /**
     * Same two-part text as showRebootDialog. Here cancel does nothing, and confirm shows the
     * waiting dialog and renames through the view model's storehouse path.
     */
    private void showStorehouseRebootDialog(String newDevName) {
        String leftText = getString(R.string.device_name_change_tips);
        String rightText = getString(R.string.modify_dev_name_tips);
        SpannableString spannableString = new SpannableString(leftText + rightText);
        int start = 0;
        int end = start + leftText.length();
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_242424)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = end;
        end = start + rightText.length();
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_999999)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TitleContentTwoButtonDialog dialog = new TitleContentTwoButtonDialog()
                .setTitleText(getString(R.string.tips))
                .setContentText(spannableString.toString())
                .setLeftText(getString(R.string.cancel))
                .setRightText(getString(R.string.immediately_effective))
                .setOnLeftButtonClickListener(() -> {
                })
                .setOnRightButtonClickListener(() -> {
                    showWaitingDialog();
                    viewModel.changeStorehouseDeviceName(newDevName);
                });
        dialog.setCancelable(false);
        dialog.show(getChildFragmentManager(), TitleContentTwoButtonDialog.class.getCanonicalName());
    }

    private final CustomCmdParsesCallback customCmdParsesCallback = new CustomCmdParsesCallback.CustomCmdParsesCallbackImpl() {
        @Override
        public void onCommon(CommonBean commonBean) {
            super.onCommon(commonBean);
            // A common reply with command type 0x16 cancels the pending reset timeout and closes
            // the waiting dialog, so the failure toast does not appear.
            if (commonBean.getCmdType() == 0x16) {
                HandlerHelper.removeCallbacks(delayResetOutRunnable);
                dismissWaitingDialog();
            }
        }

        @Override
        public void onWorkMode(WorkModeBean workModeBean) {
            super.onWorkMode(workModeBean);
            // Updates the label only when the headset is connected and the mode matches a list
            // entry; otherwise the text is left as it was.
            if (D12Manager.getInstance().getD12Device().isHeadsetConnected() && workModeList != null && workModeList.size() > 0) {
                for (ValueBean bean : workModeList) {
                    if (bean.getValue() == workModeBean.getMode()) {
                        binding.tvWorkModeValue.setText(MyProductUtil.getValue(bean));
                        break;
                    }
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Either request code refreshes the info whatever the result code is. The view model check
        // guards against a result arriving without one.
        if ((requestCode == 6537 || requestCode == 6538) && viewModel != null) {
            viewModel.updateDeviceADVInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showWaitingDialog() {
        // Showing a dialog through the child fragment manager needs the fragment to be attached.
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mWaitingDialog == null) {
            // Created lazily. The dismiss method nulls it, so each show after a dismiss builds a
            // new dialog.
            mWaitingDialog = new WaitingDialog(false);
        }
        // Avoids adding the same dialog twice when several steps call show in a row.
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
        }
    }

    private void dismissWaitingDialog() {
        // When the fragment is not attached, the method returns without dismissing, and the
        // reference is kept.
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            // Dropped after dismissal so the next show starts from a new instance.
            mWaitingDialog = null;
        }
    }
}
