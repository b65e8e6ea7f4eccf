/*
 * Drives the firmware-upgrade screen by turning upgrade states from UpgradeViewModel into button
 * text and a set of dialogs. initData reads the "Compartment" argument, picks either storehouse
 * mode or a settings fetch, wires the top bar, upgrade button and back-press intercept, then shows
 * the current version and loads the device picture. initViewObservable posts each state from
 * mOtaStateMLD to updateOtaState on the main thread, and maps precondition error codes to a
 * warning dialog. Each dialog is held in one field; its show method creates or reuses the instance
 * and its dismiss method clears it, so the next show builds a fresh one.
 */
package com.ixnevo.earbuds.ui.earphone.upgrade;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentUpgradeBinding;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.OneClickDialog;
import com.ixnevo.earbuds.ui.dialog.ResultDialog;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.dialog.UpgradeProgressDialog;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.component.utils.ToastUtil;

//固件升级页
public class UpgradeFragment extends MyBaseFragment<FragmentUpgradeBinding, UpgradeViewModel> {
    //升级界面来源
    String deviceType;
    //升级文件地址
    private String otaFilePath;
    //升级描述弹窗
    private TitleContentTwoButtonDialog mUpgradeDescDialog;
    //强制升级退出提示弹窗
    private TitleContentTwoButtonDialog mWarningTipsDialog;
    //升级进度弹窗
    private UpgradeProgressDialog mUpgradeProgressDialog;
    //结果弹窗
    private ResultDialog mResultDialog;

    /**
     * Set only when the host activity is a ContentActivity; when it stays null, no back-press
     * intercept is installed and a missing device cannot close the screen.
     */
    private ContentActivity mActivity;

    /**
     * Reused across precondition failures: later calls only replace its tips text.
     */
    private OneClickDialog mCannotDialog;//不允许升级弹窗

    /**
     * Bound to the main looper, so state updates are queued to the next main-thread turn instead
     * of being applied inside the observer callback.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_upgrade;
    }

    @Override
    public int initVariableId() {
        //数据绑定变量 id
        return 51;
    }

    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            // The empty-string default keeps a missing argument from ever matching "OTA" below.
            deviceType = getArguments().getString("Compartment", "");
        }
        // The "OTA" source puts the view model in storehouse mode and switches to that device; any
        // other source, including an empty one, only fetches the device settings.
        if (deviceType != null && deviceType.equals("OTA")) {
            viewModel.setStorehouse(true);
            viewModel.switchToStorehouseDevice(50L);
        } else {
            viewModel.getDeviceSettingsInfo();
        }
        // The activity is cached once, and only if its type matches, because the cast would fail
        // for other hosts.
        if (mActivity == null) {
            if (requireActivity() instanceof ContentActivity) {
                mActivity = (ContentActivity) requireActivity();
            }
        }
        binding.clUpgradeTopbar.tvTopbarTitle.setText(getString(R.string.dev_ota));
        binding.clUpgradeTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());

        // State 1 means an update message is already held, so a tap reopens the description with
        // its version and text; in any other state the tap runs the pre-upgrade checks again.
        binding.tvUpgradeBtn.setOnClickListener(v -> {
            if (viewModel.mOtaState.getState() != 1) {
                //尚未就绪时，执行升级前的检查
                viewModel.otaPrepare();
            } else {
                showUpgradeDescDialog(getString(R.string.new_ota_version, viewModel.mOtaState.getMessage().getVersion()), viewModel.mOtaState.getMessage().getDescription());
            }
        });
        if (null != mActivity) {
            // Returning true consumes the back press, keeping the user on the screen behind the
            // exit warning while a mandatory or in-progress upgrade is active; returning false
            // lets the normal back handling run.
            mActivity.setOnBackPressIntercept(() -> {
                DeviceInfo deviceInfo = viewModel.getDeviceInfo();
                if (deviceInfo != null && (deviceInfo.isMandatoryUpgrade() || viewModel.isDevOta())) {
                    showExitMandatoryUpgradeDialog();
                    return true;
                }
                return false;
            });
        }
        DeviceInfo deviceInfo = viewModel.getDeviceInfo();

        // With no device info there is nothing to show, so the screen backs out before touching
        // the version label or requesting a picture. The intercept above returns false here, so
        // this back press is not blocked.
        if (deviceInfo == null) {
            if (mActivity != null)
                mActivity.onBackPressed();
            return;
        }
        binding.tvCurrentVersion.setText(deviceInfo.getVersionName());
        //获取设备图片
        ProductPicHelper.getInstance().getProductPic(viewModel.getDeviceInfo().getEdrAddr(), deviceInfo.getPid(), deviceInfo.getUid(), new ProductPicHelper.HttpCallback<DevicePicBean>() {
            @Override
            public void onSuccess(DevicePicBean result) {
                // The picture request is asynchronous and may finish after the view is gone, so
                // the binding is touched only while the fragment and its view still exist.
                if (!isFragmentValid() || getView() == null) return;
                updateImageView(getContext(), binding.ivImg, result.getInfo());
            }

            @Override
            public void onFailed(int code, String message) {
                if (!isFragmentValid() || getView() == null) return;
                // A null URL makes updateImageView fall back to the built-in earbuds image.
                updateImageView(getContext(), binding.ivImg, null);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each state is posted through mHandler rather than applied directly, so updateOtaState
        // always runs as a separate main-thread task.
        viewModel.mOtaStateMLD.observe(getViewLifecycleOwner(), otaState -> mHandler.post(() -> updateOtaState(otaState)));
        viewModel.mOtaInitMLD.observe(getViewLifecycleOwner(), ret -> {
        });
        viewModel.mOtaPreconditionMLD.observe(getViewLifecycleOwner(), errorCode -> {
            // Codes 1 and 3 show the earbuds and charging-case low-battery texts and 2 shows the
            // case warning text; any other code passes an empty message, which
            // showCannotUpgradeDialog replaces with the cancel text.
            switch (errorCode) {
                case 1:
                    //耳机电量不足
                    showCannotUpgradeDialog(requireActivity().getString(R.string.earbuds_ota_electric_warning));
                    break;
                case 2:
                    showCannotUpgradeDialog(requireActivity().getString(R.string.storehouse_ota_sing_warning));
                    break;
                case 3:
                    //充电仓电量不足
                    showCannotUpgradeDialog(requireActivity().getString(R.string.storehouse_ota_electric_warning));
                    break;
                default:
                    showCannotUpgradeDialog("");
                    break;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts 1 to the view model's switch-device data when the screen is destroyed, then closes
        // any dialogs that are still open.
        viewModel.getSwitchDevice().postValue(1);
        dismissResultDialog();
        dismissUpgradeDescDialog();
        dismissUpgradeProgressDialog();
    }

    /**
     * 刷新图像
     */
    private void updateImageView(Context context, ImageView imageView, String url) {
        // A null URL shows the bundled image at once. Otherwise the suffix picks the decoder:
        // ".../pic.gif" loads as an animated GIF and ".../pic.png" as a bitmap. Both cache the
        // source data on disk and fall back to the bundled image on error.
        if (url == null) {
            imageView.setImageResource(R.mipmap.ic_earbuds_big);
            return;
        }
        //动图Gif加载
        if (url.endsWith(".gif")) {
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.mipmap.ic_earbuds_big)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.mipmap.ic_earbuds_big)
                    .into(imageView);
        }
    }

    private void updateOtaState(OtaState otaState) {
        // Dropped when there is no state or the fragment is no longer valid, because every branch
        // below touches the binding, resources or the activity.
        if (null == otaState || !isFragmentValid()) return;
        switch (otaState.getState()) {
            case 0:
                // A stop result of 1 on state 0 is reported with the "latest version" toast before
                // the button returns to "check update".
                if (otaState.getStopResult() == 1) {
                    ToastUtil.showToastShort(getString(R.string.latest_version));
                }
                binding.tvUpgradeBtn.setEnabled(true);
                binding.tvUpgradeBtn.setText(R.string.check_update);
                binding.tvUpgradeBtn.setTextColor(getResources().getColorStateList(R.color.text_white_2_purple_selector));
                binding.tvUpgradeBtn.setBackgroundResource(R.drawable.bg_purple_2_gray_selector);
                break;
            // State 1 re-enables the button as "upgrade" and opens the description dialog at once
            // with the new version and its text.
            case 1:
                binding.tvUpgradeBtn.setEnabled(true);
                binding.tvUpgradeBtn.setText(R.string.upgrade);
                binding.tvUpgradeBtn.setTextColor(getResources().getColorStateList(R.color.text_white_2_purple_selector));
                binding.tvUpgradeBtn.setBackgroundResource(R.drawable.bg_purple_2_gray_selector);
                showUpgradeDescDialog(getString(R.string.new_ota_version, otaState.getMessage().getVersion()),
                        otaState.getMessage().getDescription());
                break;
            // For state 5 the text starts as failed with the fail icon. Stop result 1 switches to
            // success, 2 uses the error's own message if there is one, and 3 uses the cancel text.
            // For example, stop result 2 with an error whose sub code is 7 gives
            // showResultDialog(2, fail icon, that message, 7); any other stop result passes 0.
            case 5:
                binding.tvUpgradeBtn.setText(R.string.ota_state_finish);
                binding.tvUpgradeBtn.setTextColor(getResources().getColor(R.color.text_secondary_disable_color));
                dismissUpgradeProgressDialog();
                String result = getString(R.string.ota_result_failed);
                int imgId = R.drawable.ic_fail_yellow;
                switch (otaState.getStopResult()) {
                    case 1:
                        result = getString(R.string.ota_result_success);
                        imgId = R.drawable.ic_success_green;
                        break;
                    case 2:
                        if (otaState.getError() != null && otaState.getError().getMessage() != null) {
                            result = otaState.getError().getMessage();
                        }
                        break;
                    case 3:
                        result = getString(R.string.ota_result_cancel);
                        break;
                }
                // Undoes the keep-screen-on flag that state 3 set when file checking began.
                if (requireActivity().getWindow() != null)
                    requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                showResultDialog(otaState.getStopResult(), imgId, result, (otaState.getStopResult() == 2 && otaState.getError() != null) ?
                        otaState.getError().getSubCode() : 0);
                break;
            case 4:
                binding.tvUpgradeBtn.setText(R.string.ota_state_updating);
                binding.tvUpgradeBtn.setTextColor(getResources().getColor(R.color.text_secondary_disable_color));
                // An OTA type of 1 keeps the "checking file" text, and otherwise "updating" is
                // shown; progress is rounded, so 42.6 is shown as 43.
                showUpgradeProgressDialog(otaState.getOtaType() == 1 ? getString(R.string.ota_state_check_file) : getString(R.string.ota_state_updating), Math.round(otaState.getOtaProgress()));
                break;
            case 3:
                // Keeps the screen awake from file checking until state 5 clears the flag.
                if (requireActivity().getWindow() != null)
                    requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                binding.tvUpgradeBtn.setText(R.string.ota_state_check_file);
                binding.tvUpgradeBtn.setTextColor(getResources().getColor(R.color.text_secondary_disable_color));
                showUpgradeProgressDialog(getString(R.string.ota_state_check_file), 0);
                break;
            case 2:
                // The description dialog is closed so that it does not sit over the progress
                // dialog, and the button is disabled so that a tap cannot start a second
                // preparation.
                dismissUpgradeDescDialog();
                showUpgradeProgressDialog(getString(R.string.ota_state_ready), 99);
                binding.tvUpgradeBtn.setEnabled(false);
                binding.tvUpgradeBtn.setText(R.string.ota_state_ready);
                binding.tvUpgradeBtn.setTextColor(getResources().getColor(R.color.text_secondary_disable_color));
                binding.tvUpgradeBtn.setBackgroundColor(getResources().getColor(R.color.text_transparent));
                break;
            case 6:
                // Same locked button as state 2, but the dialog shows the reported progress
                // instead of a fixed value.
                showUpgradeProgressDialog(getString(R.string.ota_state_ready), Math.round(otaState.getOtaProgress()));
                binding.tvUpgradeBtn.setEnabled(false);
                binding.tvUpgradeBtn.setText(R.string.ota_state_ready);
                binding.tvUpgradeBtn.setTextColor(getResources().getColor(R.color.text_secondary_disable_color));
                binding.tvUpgradeBtn.setBackgroundColor(getResources().getColor(R.color.text_transparent));
                break;
        }
    }

    /**
     * 显示升级描述Dialog
     */
    private void showUpgradeDescDialog(String title, String content) {
        // The dialog is built once with its listeners; later calls only change the title and
        // content. It cannot be cancelled, so the user has to pick one of the two buttons.
        if (!isFragmentValid()) return;
        if (mUpgradeDescDialog == null) {
            mUpgradeDescDialog = new TitleContentTwoButtonDialog()
                    .setTitleText(title)
                    .setContentText(content)
                    .setLeftText(getString(R.string.cancel))
                    .setRightText(getString(R.string.upgrade))
                    .setOnLeftButtonClickListener(() -> {
                    })
                    .setOnRightButtonClickListener(() -> {
                        // Choosing upgrade locks the button in the "ready" look before otaPrepare
                        // runs, so a second tap cannot start another preparation.
                        binding.tvUpgradeBtn.setEnabled(false);
                        binding.tvUpgradeBtn.setText(R.string.ota_state_ready);
                        binding.tvUpgradeBtn.setTextColor(getResources().getColor(R.color.text_secondary_disable_color));
                        binding.tvUpgradeBtn.setBackgroundColor(getResources().getColor(R.color.text_transparent));
                        //点击升级时
                        viewModel.otaPrepare();
                        //弹出准备升级的弹窗
                        showUpgradeProgressDialog(getString(R.string.ota_state_ready), 0);
                    });
            mUpgradeDescDialog.setCancelable(false);
        } else {
            // The setters return the dialog, so reassigning keeps the same instance.
            mUpgradeDescDialog = mUpgradeDescDialog.setTitleText(title)
                    .setContentText(content);
        }
        if (!mUpgradeDescDialog.isShow()) {
            mUpgradeDescDialog.show(getChildFragmentManager(), "TitleContentTwoButtonDialog");
        }
    }

    private void dismissUpgradeDescDialog() {
        if (!isFragmentValid()) return;
        if (mUpgradeDescDialog != null) {
            if (mUpgradeDescDialog.isShow()) {
                mUpgradeDescDialog.dismiss();
            }
            // Clearing the field makes the next showUpgradeDescDialog build a new dialog.
            mUpgradeDescDialog = null;
        }
    }

    /**
     * 强制升级时，显示退出弹窗
     */
    private void showExitMandatoryUpgradeDialog() {
        if (!isFragmentValid()) return;
        // A new dialog is built on each call. The left button disconnects the connected device and
        // finishes the activity; the right button only closes the dialog so the upgrade goes on.
        mWarningTipsDialog = new TitleContentTwoButtonDialog()
                .setTitleText(getString(R.string.upgrade_warning_tips))
                .setContentText(getString(R.string.firmware_mandatory_upgrade))
                .setLeftText(getString(R.string.exit_and_disconnect))
                .setRightText(getString(R.string.continue_upgrade))
                .setOnLeftButtonClickListener(() -> {
                    dismissExitMandatoryUpgradeDialog();
                    viewModel.disconnectDevice(viewModel.getConnectedDevice());
                    mWarningTipsDialog = null;
                    requireActivity().finish();
                })
                .setOnRightButtonClickListener(this::dismissExitMandatoryUpgradeDialog);
        mWarningTipsDialog.show(getChildFragmentManager(), TitleContentTwoButtonDialog.class.getCanonicalName());

    }

    /**
     * 关闭强制升级退出弹窗
     */
    private void dismissExitMandatoryUpgradeDialog() {
        if (!isFragmentValid()) return;
        if (mWarningTipsDialog != null) {
            if (mWarningTipsDialog.isShow()) {
                mWarningTipsDialog.dismiss();
            }
            mWarningTipsDialog = null;
        }
    }

    /**
     * 升级过程弹窗
     */
    private void showUpgradeProgressDialog(String text, int progress) {
        if (!isFragmentValid()) return;
        // Created once and then updated through its own builder, so repeated state updates change
        // the text and progress without opening a new dialog.
        if (mUpgradeProgressDialog == null) {
            mUpgradeProgressDialog = new UpgradeProgressDialog.Builder()
                    .setWidth(1.0f)
                    .setProgressText(text) //升级步骤文本
                    .setProgress(progress) // 进度
                    .setTips(getString(R.string.upgrade_warning))
                    .create();
        }

        mUpgradeProgressDialog.updateView(mUpgradeProgressDialog.getBuilder().setProgressText(text).setProgress(progress));
        //显示进度时关闭强制升级退出弹窗
        dismissExitMandatoryUpgradeDialog();
        //显示升级过程弹窗
        if (!mUpgradeProgressDialog.isShow()) {
            mUpgradeProgressDialog.show(getChildFragmentManager(), "UpgradeProgressDialog");
        }
    }


    private void dismissUpgradeProgressDialog() {
        if (!isFragmentValid()) return;
        if (mUpgradeProgressDialog != null) {
            if (mUpgradeProgressDialog.isShow()) {
                mUpgradeProgressDialog.dismiss();
            }
            mUpgradeProgressDialog = null;
        }
    }

    /**
     * 显示固件升级结果
     */
    private void showResultDialog(int result, int imgId, String text, final int errorCode) {
        if (!isFragmentValid()) return;
        // The listener, text, icon and errorCode are fixed when the dialog is first built; later
        // calls while the field is non-null only show the existing dialog.
        if (mResultDialog == null) {
            mResultDialog = new ResultDialog.Builder()
                    .setCancel(false)
                    .setResultCode(result)
                    .setImgId(imgId)
                    .setResult(text)
                    .setBtnText(getString(R.string.confirm))
                    .create();
            mResultDialog.setOnResultListener(clickResult -> {
                dismissResultDialog();
                // The device is disconnected only when the click result is not 1, the error code
                // is positive and the view model says this code needs a disconnect. The activity
                // finishes in every case.
                if (clickResult != 1 && errorCode > 0 && viewModel.checkNeedDisconnect(errorCode)) {
                    viewModel.disconnectDevice(viewModel.getConnectedDevice());
                }
                requireActivity().finish();
            });
        }
        if (!mResultDialog.isShow()) {
            mResultDialog.show(getChildFragmentManager(), "ResultDialog");
        }
    }

    private void dismissResultDialog() {
        if (!isFragmentValid()) return;
        if (mResultDialog != null) {
            if (mResultDialog.isShow()) {
                mResultDialog.dismiss();
            }
            mResultDialog = null;
        }
    }

    /**
     * 显示固件无法升级提示
     */
    private void showCannotUpgradeDialog(String msg) {
        if (!isFragmentValid()) return;
        // An empty or null message falls back to the cancel text, which is also the title.
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.ota_result_cancel);
        }
        if (mCannotDialog == null) {
            mCannotDialog = new OneClickDialog.Builder()
                    .isCancelable(true)
                    .setTitle(getString(R.string.ota_result_cancel))
                    .setTips(msg)
                    .isHiddenButton(true)
                    .builder();
        } else {
            mCannotDialog.setTips(msg);
        }
        if (!mCannotDialog.isShow()) {
            mCannotDialog.show(getChildFragmentManager(), "OneClickDialog");
        }
    }

    private void dismissCannotUpgradeDialog() {
        // The field is kept, so the next showCannotUpgradeDialog reuses this instance and only
        // updates its tips.
        if (mCannotDialog == null) return;
        mCannotDialog.dismiss();
    }

}
