/*
 * Shows one wallpaper passed in through the fragment arguments and lets the user download it,
 * apply it, delete it or open a preview dialog. The button label, its enabled state and the delete
 * button's visibility all come from the bean's status in updateWatchInfoUI. The ViewModel's
 * operation LiveData drives either the inline progress bar or a blocking waiting dialog, and a
 * successful operation triggers a list refresh. The existing-wallpaper list observer then copies
 * the fresh status back into the bean and redraws. Back navigation is refused while the last
 * operation's state is 1 or 2, and the screen closes when the connection status is anything but 1.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.baselibrary.utils.common.CommonUtils;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentWallpaperDetailOldBinding;
import com.ixnevo.earbuds.network.bean.PopupWindowBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.ConnectedEarbudsDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.bean.WallpaperOpData;
import com.ixnevo.earbuds.utils.HealthUtil;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.component.utils.ToastUtil;

import java.util.Locale;

import me.goldze.mvvmhabit.utils.StringUtils;

/**
 *壁纸详情页
 */
public class OldWallpaperDetailFragment extends MyBaseFragment<FragmentWallpaperDetailOldBinding, OldPopupWindowViewModel> {
    /**
     * The bean being shown; its status is changed in place by the list observer, so every redraw
     * reads the latest value from here.
     */
    private PopupWindowBean popupWindowInfo;
    public static final String EXTRA_WALLPAPER_INFO = "wallpaper_info";
    private WaitingDialog mWaitingDialog;
    private boolean updateSuccess = false;
    /**
     * Download target directory, with a trailing slash so the ViewModel can append the local file
     * name directly.
     */
    private String fileDir;
    private ConnectedEarbudsDialog connectedEarbudsDialog;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_wallpaper_detail_old;
    }

    @Override
    public int initVariableId() {
        return 39;
    }

    @Override
    public void initData() {
        super.initData();
        // A missing bean closes the host activity and skips the rest of setup, so every later
        // method guards against null.
        popupWindowInfo = getArguments().getParcelable(EXTRA_WALLPAPER_INFO);
        if (popupWindowInfo == null) {
            requireActivity().finish();
            return;
        }
        // Only values starting with '#' are parsed; a malformed one such as "#12" makes
        // Color.parseColor throw, which is swallowed.
        if (!StringUtils.isEmpty(popupWindowInfo.getTitleColor()) && popupWindowInfo.getTitleColor().startsWith("#")) {
            try {
                binding.tvTitle.setTextColor(Color.parseColor(popupWindowInfo.getTitleColor()));
            } catch (IllegalArgumentException ignored) {
                // An unsupported color form leaves the layout color in place.
            }
        }
        binding.layoutTopbar.tvTopbarTitle.setText(R.string.wallpaper_detail);
        setListener();
        fileDir = HealthUtil.createFilePath(requireContext(), "wallpaper") + "/";
        // Requests the current wallpaper list, whose answer arrives in existWallpaperListMLD,
        // while the next call draws the screen at once from the status passed in.
        viewModel.getUserPopupWindowInfo();
        updateWatchInfoUI();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Any connection status other than 1 ends the screen.
        viewModel.mConnectionDataMLD.observe(getViewLifecycleOwner(), connectionData -> requireActivity().runOnUiThread(() -> {
            if (connectionData.getStatus() != 1) {
                requireActivity().finish();
            }
        }));
        viewModel.mWallpaperOpDataMLD.observe(getViewLifecycleOwner(), data -> requireActivity().runOnUiThread(() -> {
            // Op 1 reports through the progress bar on the main button; ops 2 and 3 only show and
            // hide the waiting dialog.
            if (data.getOp() == 1) {
                switch (data.getState()) {
                    case 1: {
                        // Disabling the button stops a second click from starting another
                        // operation; updateWatchInfoUI re-enables it afterwards.
                        binding.btnWallpaperDetailState.setEnabled(false);
                        showProgress(true);
                        String tips = getString(R.string.text_download);
                        updateProgress(String.format(Locale.getDefault(), "%s %d%%", tips, 0), 0);
                        break;
                    }
                    case 2: {
                        // The float is rounded, so 37.4 shows 37%, while 99.6 shows "100%" in the
                        // text and updateProgress still caps the bar at 99.
                        int progress = Math.round(data.getProgress());
                        String tips = getString(R.string.text_download);
                        updateProgress(String.format(Locale.getDefault(), "%s %d%%", tips, progress), progress);
                        break;
                    }
                    case 3: {
                        showProgress(false);
                        // On success the list is fetched again, and its observer updates the
                        // status and redraws; on failure the toast is shown and updateWatchInfoUI
                        // restores the button text, background and enabled state.
                        if (data.getResult() == 1) {
                            viewModel.getUserPopupWindowInfo();
                        } else {
                            ToastUtil.showToastLong(data.getMessage());
                            updateWatchInfoUI();
                        }
                        break;
                    }
                }
            } else if (data.getOp() == 3) {
                switch (data.getState()) {
                    case 1: {
                        showWaitingDialog();
                        break;
                    }
                    case 2: {
                        break;
                    }
                    case 3: {
                        dismissWaitingDialog();
                        // Success refreshes the list so the new status reaches the button; failure
                        // only shows a toast.
                        if (data.getResult() == 1) {
                            viewModel.getUserPopupWindowInfo();
                        } else {
                            ToastUtil.showToastShort(data.getMessage());
                        }
                        break;
                    }
                }
            } else if (data.getOp() == 2) {
                switch (data.getState()) {
                    case 1: {
                        showWaitingDialog();
                        break;
                    }
                    case 2: {
                        break;
                    }
                    case 3: {
                        dismissWaitingDialog();
                        // Unlike op 3, a successful op 2 closes the whole screen rather than
                        // refreshing it.
                        if (data.getResult() == 1) {
                            requireActivity().finish();
                        } else {
                            ToastUtil.showToastShort(data.getMessage());
                        }
                        break;
                    }
                }
            }
        }));
        viewModel.existWallpaperListMLD.observe(getViewLifecycleOwner(), popupWindowBeans -> {
            // An empty or null list leaves the current status untouched.
            if (popupWindowBeans == null || popupWindowBeans.isEmpty() || popupWindowInfo == null) return;
            if (popupWindowInfo.getSource() == PopupWindowBean.SOURCE_CUSTOM) {
                // For custom-source wallpapers the list is not searched: the status is USING when
                // the id equals the globally recorded wallpaper id, otherwise DOWNLOADED, and the
                // screen is always redrawn.
                popupWindowInfo.setStatus(ProductPicHelper.getInstance().usingWallpaperId == popupWindowInfo.getId() ? PopupWindowBean.WALLPAPER_STATUS_USING : PopupWindowBean.WALLPAPER_STATUS_DOWNLOADED);
                updateWatchInfoUI();
            } else {
                boolean isChange = false;
                for (PopupWindowBean bean : popupWindowBeans) {
                    // An entry matches on equal id, or on equal non-null name together with equal
                    // non-null file URL; only the first match is used.
                    if (bean.getId() == popupWindowInfo.getId() || (bean.getName() != null && bean.getName().equals(popupWindowInfo.getName()) && bean.getFileUrl() != null && bean.getFileUrl().equals(popupWindowInfo.getFileUrl()))) {
                        if (bean.getStatus() != popupWindowInfo.getStatus()) {
                            popupWindowInfo.setStatus(bean.getStatus());
                            isChange = true;
                        }
                        break;
                    }
                }
                // The screen is redrawn only when the matched status differs, so repeated
                // identical lists cause no work.
                if (isChange) {
                    updateWatchInfoUI();
                }
            }
        });
    }

    private void setListener() {
        ((ContentActivity) requireActivity()).setOnBackPressIntercept(this::isSkipBack);
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> {
            if (!isSkipBack()) requireActivity().finish();
        });
        binding.btnWallpaperDetailState.setOnClickListener(v -> {
            if (popupWindowInfo == null) return;
            // Only the NONE_DOWNLOAD and DOWNLOADED statuses start an action; for USING the button
            // is already disabled by updateWatchInfoUI.
            switch (popupWindowInfo.getStatus()) {
                case PopupWindowBean.WALLPAPER_STATUS_NONE_DOWNLOAD: {
                    viewModel.downloadWallpaper(popupWindowInfo.getId(), popupWindowInfo.getName(), popupWindowInfo.getFileUrl(), fileDir, popupWindowInfo.getLocalFileName());
                    break;
                }
                case PopupWindowBean.WALLPAPER_STATUS_DOWNLOADED: {
                    viewModel.usePopupWindowInformServer(popupWindowInfo.getId(), true);
                    break;
                }
            }
        });
        binding.btnDeleteWallpaper.setOnClickListener(view -> {
            viewModel.deletePopupWindowInformServer(popupWindowInfo.getId());
        });
        binding.tvPreview.setOnClickListener(v -> {
            previewWallpaper();
        });
    }

    /**
     * 预览壁纸
     */
    private void previewWallpaper() {
        showConnectedDialog();
    }

    /**
     * Rebuilds the image, button and delete visibility from the bean's status; it also resets the
     * enabled flag and background that showProgress and the op-1 start step change.
     */
    private void updateWatchInfoUI() {
        if (popupWindowInfo == null) return;
        // DiskCacheStrategy.DATA keeps the downloaded source data on disk, and the default image
        // stands in while loading and on error.
        Glide.with(requireContext())
                .load(popupWindowInfo.getFileUrl())
                .placeholder(R.mipmap.ic_wallpaper_default)
                .error(R.mipmap.ic_wallpaper_default)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(binding.ivWallpaperImg);
        binding.btnWallpaperDetailState.setEnabled(true);
        binding.btnWallpaperDetailState.setBackgroundResource(R.drawable.shape_btn_base);
        // Delete is offered only for a downloaded wallpaper from the system source.
        binding.btnDeleteWallpaper.setVisibility(popupWindowInfo.getStatus() == PopupWindowBean.WALLPAPER_STATUS_DOWNLOADED && popupWindowInfo.getSource() == PopupWindowBean.SOURCE_SYSTEM ? View.VISIBLE : View.GONE);
        String btnText = null;
        switch (popupWindowInfo.getStatus()) {
            case PopupWindowBean.WALLPAPER_STATUS_NONE_DOWNLOAD: {
                btnText = getString(R.string.text_download);
                break;
            }
            case PopupWindowBean.WALLPAPER_STATUS_DOWNLOADED: {
                btnText = getString(R.string.text_use);
                break;
            }
            case PopupWindowBean.WALLPAPER_STATUS_USING: {
                btnText = getString(R.string.text_using);
                binding.btnWallpaperDetailState.setEnabled(false);
                break;
            }
        }
        // A status outside the three handled cases leaves btnText null, so the button keeps its
        // previous text.
        if (!TextUtils.isEmpty(btnText)) {
            binding.btnWallpaperDetailState.setText(btnText);
        }
    }

    private void showProgress(boolean isShow) {
        // The button background turns transparent while the progress bar is shown so the bar
        // behind it stays visible.
        binding.btnWallpaperDetailState.setBackgroundResource(isShow ? R.color.text_transparent : R.drawable.shape_btn_base);
        binding.pbDialDetail.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void updateProgress(String tips, int progress) {
        // The bar stops at 99 even at 100% progress; the state-3 step hides it.
        int per = progress >= 100 ? 99 : progress;
        binding.btnWallpaperDetailState.setText(tips);
        binding.pbDialDetail.setProgress(per);
    }

    public void showConnectedDialog() {
        // An already visible dialog is not stacked again, and nothing is shown while the app is in
        // the background.
        if (connectedEarbudsDialog != null && connectedEarbudsDialog.isShow()) {
            return;
        }
        if (!CommonUtils.isAppOnForeground(getActivity())) {
            return;
        }
        // The induction text is empty unless a device is in use and the ViewModel holds picture
        // info with a value.
        String induction = RCSPController.getInstance().getUsingDevice() != null && viewModel.getConnectedDevicePicInfo() !=null && viewModel.getConnectedDevicePicInfo().getValue() != null ? viewModel.getConnectedDevicePicInfo().getValue().getInduction() : "";
        connectedEarbudsDialog = new ConnectedEarbudsDialog(induction,true,popupWindowInfo, true);
        if (!connectedEarbudsDialog.isShow())
            connectedEarbudsDialog.show(getChildFragmentManager(), "ConnectedEarbudsDialog");
    }

    public void dismissConnectedDialog() {
        // Skipped once the fragment is no longer attached, since the child fragment manager is no
        // longer usable then.
        if (isDetached() || !isAdded()) {
            return;
        }
        if (connectedEarbudsDialog != null) {
            if (connectedEarbudsDialog != null && connectedEarbudsDialog.isShow()) {
                connectedEarbudsDialog.dismiss();
            }
            connectedEarbudsDialog = null;
        }
    }

    private void showWaitingDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        // Created on first use and made non-cancelable, so the user cannot dismiss it while an
        // operation runs.
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog();
            mWaitingDialog.setCancelable(false);
        }
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
        }
    }

    private void dismissWaitingDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow())
                mWaitingDialog.dismiss();
            // Dropping the reference means the next showWaitingDialog builds a fresh dialog.
            mWaitingDialog = null;
        }
    }

    private boolean isSkipBack() {
        // Reads the last posted operation whatever its op, so a download, apply or delete in state
        // 1 or 2 all block leaving.
        WallpaperOpData data = viewModel.mWallpaperOpDataMLD.getValue();
        if (data != null && (data.getState() == 1 || data.getState() == 2)) {
            ToastUtil.showToastLong(getString(R.string.handle_wallpaper_tips));
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Dialogs are dismissed before the view is torn down so none outlive the screen.
        dismissConnectedDialog();
        dismissWaitingDialog();
        super.onDestroyView();
    }
}
