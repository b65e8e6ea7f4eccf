/*
 * Settings screen for the charging-case ("storehouse") side of a paired D12 device, opened while
 * commands are routed to that case. On setup it reads the connected device config and bind-colour
 * info to choose which rows to show, wires click handlers, then switches the command target to the
 * storehouse device and asks for fresh ADV info. LiveData observers refresh the mic value and case
 * name, finish the activity when ADV info becomes null, and return to EarphoneMainActivity when a
 * D12 device other than the headset EDR disconnects. Renaming and factory reset both show a shared
 * waiting dialog that is closed by a reply, a failure, or an 8-second timeout. onDestroy
 * unregisters the command callback and switches back to the headset.
 */
package com.ixnevo.earbuds.ui.earphone.setting;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.cmd.CustomCmdHelper;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.databinding.FragmentJlearbudsCompartSettingBinding;
import com.ixnevo.earbuds.network.bean.BindColorBean;
import com.ixnevo.earbuds.network.bean.DeviceConfigBean;
import com.ixnevo.earbuds.network.bean.DeviceConfigBeanNew;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.EditNicknameDialog;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.bean.SettingsItem;
import com.ixnevo.earbuds.ui.earphone.d12.screen.ScreenProtectionFragment;
import com.ixnevo.earbuds.ui.earphone.tool.ProductUtil;
import com.ixnevo.earbuds.ui.earphone.upgrade.UpgradeFragment;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.ixnevo.earbuds.ui.main.device.d12.CommonBean;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.customcmd.CustomCmdParsesCallback;
import com.ixnevo.earbuds.utils.customcmd.CustomCmdParsesHelper;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.component.utils.ToastUtil;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 仓设备设置页
 */
public class CompartmentSettingFragment extends MyBaseFragment<FragmentJlearbudsCompartSettingBinding, DeviceSettingViewModel> {
    /**
     * Bundle key under which the OTA row passes the marker value "OTA" to UpgradeFragment.
     */
    public static final String OTA = "Compartment";

    /**
     * Created lazily by showWaitingDialog and set back to null by dismissWaitingDialog, so each
     * new wait gets a new dialog instance.
     */
    private WaitingDialog mWaitingDialog;

    /**
     * Reused for every mic-row click; its name, type and value are overwritten each time before it
     * is parcelled into the details page.
     */
    private SettingsItem settingsItem = new SettingsItem();

    @Override
    public void initData() {
        super.initData();

        // Applies ADV info that is already cached, so the mic row is filled before the delayed
        // refresh arrives; a null cached value is skipped here rather than finishing the page.
        if (viewModel.otherDeviceADVInfoMLD.getValue() != null) {
            updateDeviceSettings(viewModel.otherDeviceADVInfoMLD.getValue());
        }

        binding.layoutTopbar.tvTopbarTitle.setText(getString(R.string.tab_settings));
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());
        if (CacheUtil.getCurrentLanguage().equals("en")) {
            binding.tvStorehouseName.setText(getString(R.string.warehouse_name));
        }

        initConfigView();

        setListener();

        // Commands go to the storehouse device while this page is open. onDestroy switches back to
        // the headset EDR device, but only when both are connected. Its settings are read once the
        // 50 ms switch has run.
        viewModel.switchToStorehouseDevice(50L);
        HandlerHelper.postDelayed(viewModel::updateDeviceADVInfo, 50L);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_jlearbuds_compart_setting;
    }

    @Override
    public int initVariableId() {
        // Binding variable id returned to the base fragment, which binds the view model to the
        // layout with it.
        return 12;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Both observers use the view lifecycle, so they stop when the view is destroyed even if
        // the fragment instance survives.
        viewModel.otherDeviceADVInfoMLD.observe(getViewLifecycleOwner(), this::updateDeviceSettings);
        viewModel.storehouseDeviceMLD.observe(getViewLifecycleOwner(), this::updateStorehouseSettings);
        // Sticky observation delivers the last connection event at once, so a disconnect that
        // happened just before the page opened still triggers the return to the main activity.
        LiveDataBus.get("BTRcspEventCallback", DeviceConnectionData.class)
                .observeSticky(this, new Observer<DeviceConnectionData>() {
                    @Override
                    public void onChanged(DeviceConnectionData data) {
                        // Acts only on a D12 device that is not the headset EDR device. In this
                        // flow that is the case side, which makes this page useless once it drops.
                        if (data.getStatus() == BluetoothProfile.STATE_DISCONNECTED
                                && D12Manager.getInstance().isD12Device(data.getDevice())
                                && !BluetoothUtil.deviceEquals(D12Manager.getInstance().getD12Device().getHeadsetEdrDevice(), data.getDevice())) {
                            startActivity(EarphoneMainActivity.class);
                        }
                    }
                });

        //设备名称修改结果
        viewModel.changeNameMLD.observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                //修改设备名称成功
                HandlerHelper.removeCallbacks(delayResetOutRunnable);
                // Reconnection is scheduled 500 ms after the finish runnable below, so the page
                // closes first and the reconnect to the other device follows.
                HandlerHelper.postDelayed(() -> D12Manager.getInstance().connectAnotherDevice(), 2500);
                HandlerHelper.postDelayed(() -> {
                    // The fragment may have been removed during the 2-second wait, and
                    // requireActivity would throw if it has no host.
                    if (isDetached() || !isAdded()) return;
                    dismissWaitingDialog();
                    requireActivity().finish();
                }, 2000);
            } else {
                dismissWaitingDialog();
                ToastUtil.showToastShort(getString(R.string.reboot_failed));
            }
        });
    }

    /**
     * A row is shown only when the matching config flag equals 1 and the common storehouse reports
     * isOta(). The -1 defaults keep both rows hidden when no config is connected, when the
     * new-format bean is null, or when its sub-objects are null.
     */
    private void initConfigView() {
        int storehouseOtaShow = -1;
        int recoveryCharging = -1;
        if (viewModel.getConnectedDeviceConfig() != null) {
            if (viewModel.getConnectedDeviceConfig().isNewConfigBean()) {
                final DeviceConfigBeanNew deviceConfigBeanNew = viewModel.getConnectedDeviceConfig().getDeviceConfigBeanNew();
                if (deviceConfigBeanNew != null && deviceConfigBeanNew.getBinOta() != null) {
                    storehouseOtaShow = deviceConfigBeanNew.getBinOta().getShow();
                }
                if (deviceConfigBeanNew != null && deviceConfigBeanNew.getRecoveryCharging() != null) {
                    recoveryCharging = deviceConfigBeanNew.getRecoveryCharging().getShow();
                }
            } else {
                // Legacy config stores the flags as plain ints, so no sub-object null checks are
                // made on this branch.
                final DeviceConfigBean deviceConfigBean = viewModel.getConnectedDeviceConfig().getDeviceConfigBean();
                storehouseOtaShow = deviceConfigBean.getBinOta();
                recoveryCharging = deviceConfigBean.getRecoveryCharging();
            }
        }
        binding.clOta.setVisibility(storehouseOtaShow == 1 && CustomCmdParsesHelper.getCommonStorehouse().isOta() ? View.VISIBLE : View.GONE);
        binding.clFactoryReset.setVisibility(recoveryCharging == 1 && CustomCmdParsesHelper.getCommonStorehouse().isOta() ? View.VISIBLE : View.GONE);
    }

    /**
     * A null ADV response means device info is gone, so the whole activity is finished. A mic
     * channel of 0 or below leaves the previous mic text unchanged.
     */
    private void updateDeviceSettings(ADVInfoResponse advInfoResponse) {
        if (advInfoResponse != null) {
            //更新mic设置项
            if (advInfoResponse.getMicChannel() > 0)
                binding.tvMicValue.setText(ProductUtil.getMicChannelName(getContext(), advInfoResponse.getVid(), advInfoResponse.getUid(), advInfoResponse.getPid(), advInfoResponse.getMicChannel()));
        } else {
            if (isDetached() || !isAdded()) return;
            requireActivity().finish();
        }
    }

    /**
     * Name choice: a saved database entry wins, and if its name is null "?" is shown. With no
     * entry, the Bluetooth name is used if non-empty, otherwise a single space. A null device
     * changes nothing.
     */
    private void updateStorehouseSettings(BluetoothDevice device) {
        if (device != null) {
            CommonDevice commonDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(device.getAddress());
            String devName = "";
            if (commonDevice == null) {
                if (device.getName() != null && !device.getName().isEmpty())
                    devName = device.getName();
                else devName = " ";
            } else {
                devName = commonDevice.getName() == null ? "?" : commonDevice.getName();
            }
            binding.tvStorehouseNameValue.setText(devName);
        }
    }

    private void setListener() {
        //麦克风
        binding.clMic.setOnClickListener(v -> {
            // Without ADV info there is no current mic channel to pass to the details page, so the
            // click does nothing.
            if (viewModel.otherDeviceADVInfoMLD.getValue() == null) return;
            settingsItem.setName(getString(R.string.text_mic));
            // Type 4 is the value the details fragment receives for this mic entry; the result
            // comes back through onActivityResult with request code 6537.
            settingsItem.setType(4);
            settingsItem.setValueId(viewModel.otherDeviceADVInfoMLD.getValue().getMicChannel());
            toDetailBySettingsItem();
        });

        //OTA
        Bundle bundle = new Bundle();
        bundle.putString(OTA, "OTA");
        binding.clOta.setOnClickListener(v -> ContentActivity.startContentActivity(requireContext(),
                UpgradeFragment.class.getCanonicalName(), bundle));

        //其他设备，设备名称
        binding.clStorehouseName.setOnClickListener(v -> {
            // Starts the dialog from the currently displayed name, which may be the single space
            // or "?" placeholder chosen in updateStorehouseSettings.
            String devName = "";
            if (binding.tvStorehouseNameValue.getText() != null) {
                devName = binding.tvStorehouseNameValue.getText().toString();
            }
            EditNicknameDialog editNicknameDialog = new EditNicknameDialog(devName, getString(R.string.edit_device_name), 0);
            editNicknameDialog.setIsMax();
            editNicknameDialog.show(getChildFragmentManager(), "EditNicknameDialog");
            editNicknameDialog.setOnConfirmListener(editNickname -> {
                if (TextUtils.isEmpty(editNickname)) {
                    ToastUtil.showToastShort(getString(R.string.tip_empty_device_name));
                } else if (editNickname.getBytes(StandardCharsets.UTF_8).length > 18){
                    ToastUtil.showToastShort(getString(R.string.tip_empty_device_name_max));
                } else {
                    // The edit dialog is closed only on valid input; for empty or too-long names
                    // it stays open with a toast so the user can correct the text.
                    editNicknameDialog.dismiss();
                    showStorehouseRebootDialog(editNickname);
                }
            });
        });

        //屏保设置
        binding.clScreenProtection.setOnClickListener(v -> viewModel.intentScreensaver(requireContext(), ScreenProtectionFragment.class.getCanonicalName()));

        //编辑配色
        BindColorBean bindColorBean = viewModel.bindColorInfoMLD.getValue();
        binding.clModifyColor.setVisibility(bindColorBean != null && bindColorBean.isManyColorsSetting() ? View.VISIBLE : View.GONE);
        binding.clModifyColor.setOnClickListener(v -> ContentActivity.startContentActivity(requireActivity(),
                ModifyColorFragment.class.getCanonicalName()));

        //出厂设置
        binding.clFactoryReset.setOnClickListener(v -> {
            TitleContentTwoButtonDialog titleContentTwoButtonDialog = new TitleContentTwoButtonDialog();
            titleContentTwoButtonDialog
                    .setTitleText(getString(R.string.device_reset))
                    .setContentText(getString(R.string.function_factory_reset_comfirm))
                    .setLeftText(getString(R.string.cancel))
                    .setRightText(getString(R.string.confirm))
                    .setOnLeftButtonClickListener(() -> {
                    })
                    .setOnRightButtonClickListener(() -> {
                        showWaitingDialog();
                        // Registered just before the reset command is sent so the reply is not
                        // missed. It is keyed by this class and removed in onDestroy.
                        CustomCmdParsesHelper.getInstance().registerCustomCmdParsesCallback(getClass(), customCmdParsesCallback);
                        D12Manager.getInstance().sendDataToStorehouse(CustomCmdHelper.assembleStorehouseReset());
                        HandlerHelper.removeCallbacks(delayResetOutRunnable);
                        // Any earlier timeout is cancelled first, so repeated confirms keep a
                        // single 8-second deadline; a reply handled in onCommon cancels it.
                        HandlerHelper.postDelayed(delayResetOutRunnable, 8000);
                    });
            titleContentTwoButtonDialog.setCancelable(false);
            titleContentTwoButtonDialog.show(getChildFragmentManager(), TitleContentTwoButtonDialog.class.getCanonicalName());
        });
    }

    //去详细设置项
    private void toDetailBySettingsItem() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("settings_item", settingsItem);
        ContentActivity.startContentActivityForResult(this, DevSettingsDetailsFragment.class.getCanonicalName(), bundle, 6537);
    }

    //弹出重启提示框
    private void showRebootDialog(String devName) {
        String nameChangeTips = getString(R.string.device_name_change_tips);
        String restartPrompt = getString(R.string.modify_dev_name_tips);
        // Black span covers the name-change text and grey span covers the restart prompt. For
        // example, lengths 10 and 20 give spans [0,10) and [10,30). Only the plain string reaches
        // the dialog, so the colours are not passed on.
        SpannableString spannableString = new SpannableString(nameChangeTips + restartPrompt);
        int srcLength = nameChangeTips.length();
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_242424)),
                0, srcLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_999999)),
                srcLength, srcLength + restartPrompt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TitleContentTwoButtonDialog titleContentTwoButtonDialog = new TitleContentTwoButtonDialog();
        titleContentTwoButtonDialog.setTitleText(getString(R.string.tips))
                .setContentText(spannableString.toString())
                .setLeftText(getString(R.string.not_immediately_effective))
                .setRightText(getString(R.string.immediately_effective))
                .setOnLeftButtonClickListener(() -> viewModel.startChangeDeviceName(devName, false))
                .setOnRightButtonClickListener(() -> viewModel.startChangeDeviceName(devName, true));
        titleContentTwoButtonDialog.setCancelable(false);
        titleContentTwoButtonDialog.show(getChildFragmentManager(), TitleContentTwoButtonDialog.class.getCanonicalName());
    }

    //弹出重启提示框
    private void showStorehouseRebootDialog(String devName) {
        String nameChangeTips = getString(R.string.device_name_change_tips);
        String restartPrompt = getString(R.string.modify_dev_name_tips);
        SpannableString spannableString = new SpannableString(nameChangeTips + restartPrompt);
        int srcLength = nameChangeTips.length();
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_242424)),
                0, srcLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_999999)),
                srcLength, srcLength + restartPrompt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TitleContentTwoButtonDialog titleContentTwoButtonDialog = new TitleContentTwoButtonDialog();
        titleContentTwoButtonDialog.setTitleText(getString(R.string.tips))
                .setContentText(spannableString.toString())
                .setLeftText(getString(R.string.cancel))
                .setRightText(getString(R.string.immediately_effective))
                .setOnLeftButtonClickListener(() -> {
                })
                .setOnRightButtonClickListener(() -> {
                    showWaitingDialog();
                    // Encodes the name to UTF-8 bytes and decodes them with the platform default
                    // charset before sending.
                    String str = new String(devName.getBytes(StandardCharsets.UTF_8));
                    viewModel.changeStorehouseDeviceName(str);
                });
        titleContentTwoButtonDialog.setCancelable(false);
        titleContentTwoButtonDialog.show(getChildFragmentManager(), TitleContentTwoButtonDialog.class.getCanonicalName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the settings details page re-reads ADV info, so the mic row shows the
        // value just changed.
        if (requestCode == 6537 || requestCode == 6538) {
            if (viewModel != null) {
                viewModel.updateDeviceADVInfo();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Timeout for the factory reset: when no reply cancels it within 8 seconds, the waiting dialog
     * closes and a "communication exception, reset failed" toast appears. It returns early if the
     * fragment is no longer valid.
     */
    private final Runnable delayResetOutRunnable = () -> {
        if (!isFragmentValid()) return;
        dismissWaitingDialog();
        ToastUtils.showLong(String.format(Locale.getDefault(), "%s,%s%s",
                getString(R.string.communication_exception),
                getString(R.string.device_reset),
                getString(R.string.failed)));
    };

    private void showWaitingDialog() {
        // Dialog transactions need an attached fragment; calls made after detach are ignored.
        if (isDetached() || !isAdded()) return;
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(false);
        }
        // Guards against showing the same instance twice when a rename and a reset overlap.
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
        }
    }

    private void dismissWaitingDialog() {
        if (isDetached() || !isAdded()) return;
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            mWaitingDialog = null;
        }
    }

    /**
     * Only command type 22 is handled; it ends the wait started by the factory-reset confirm.
     * Other types fall through to the default implementation only.
     */
    private final CustomCmdParsesCallback customCmdParsesCallback = new CustomCmdParsesCallback.CustomCmdParsesCallbackImpl() {
        @Override
        public void onCommon(CommonBean data) {
            super.onCommon(data);
            switch (data.getCmdType()) {
                //恢复出厂设置回复
                case 22: {
                    HandlerHelper.removeCallbacks(delayResetOutRunnable);
                    dismissWaitingDialog();
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters by class key, matching the registration in the factory-reset handler; this
        // runs even if no reset was ever sent.
        CustomCmdParsesHelper.getInstance().unregisterCustomCmdParsesCallback(getClass());
        // The command target is moved back to the headset only when all devices are connected;
        // otherwise it is left where it is.
        if (D12Manager.getInstance().allConnected()) {
            viewModel.switchToHeadsetEdrDevice(50L);
        }
    }
}
