/*
 * Lets the user choose a color for the connected device and binds it through a BindColorTask on
 * the shared SyncTaskManager. On start it reads the cached color for the device address, shows a
 * waiting dialog and asks the view model to load the color options. The deviceColorMLD observer
 * closes that dialog and refreshes the list. Focusing a row records it as the pending choice, and
 * confirming enqueues the bind. The syncBindColorMDL observer closes the screen only after a
 * successful bind that this screen started. Back navigation is blocked by enableIntercept while
 * the device has no color and none has been chosen.
 */
package com.ixnevo.earbuds.ui.earphone.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentModifyColorBinding;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.adapter.ModifyColorAdapter;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.recyclerview.SpaceItemDecoration;
import com.ixnevo.earbuds.utils.synctask.BindColorTask;
import com.ixnevo.earbuds.utils.synctask.SyncTaskManager;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class ModifyColorFragment extends MyBaseFragment<FragmentModifyColorBinding, DeviceSettingViewModel> {

    private WaitingDialog mWaitingDialog;
    /**
     * The focused choice; it starts equal to the cached color and is what the confirm button
     * binds.
     */
    private String currentColor;
    /**
     * The color cached for the device when the screen opened; it is never changed afterwards.
     */
    private String color;
    private ModifyColorAdapter mAdapter;
    /**
     * Set on confirm, so a bind result that was not triggered from this screen shows no toast-free
     * exit and does not finish the activity.
     */
    private boolean isChange;//是否开始绑定了

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.deviceColorMLD.observe(getViewLifecycleOwner(), event -> {
            dismissWaitingDialog();
            if (event.isSuccess()) {
                // The adapter is refreshed only after a successful load; on failure the list stays
                // as built and only a toast is shown.
                mAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShort(event.getMsg());
            }
        });
        SyncTaskManager.getInstance().syncBindColorMDL.observe(getViewLifecycleOwner(), event -> {
            dismissWaitingDialog();
            if (!event.isBind()) {
                ToastUtils.showShort(event.getMsg());
            } else if (isChange) {
                requireActivity().finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        ((ContentActivity) requireActivity()).setOnBackPressIntercept(this::enableIntercept);
        // Without a connected device there is no address to read the color from and nothing to
        // bind, so the screen closes.
        if (viewModel.getConnectedDevice() == null) {
            requireActivity().finish();
            return;
        }
        color = CacheUtil.getDeviceColor(viewModel.getConnectedDevice().getAddress());
        currentColor = color;
        binding.layoutTopbar.tvTopbarTitle.setText(R.string.modify_device_color);
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(view -> {
            if (enableIntercept()) {
                ToastUtils.showShort(R.string.modify_device_color_hint);
            } else {
                requireActivity().finish();
            }
        });
        binding.rlDeviceColors.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rlDeviceColors.addItemDecoration(new SpaceItemDecoration(requireContext(), 15));
        mAdapter = new ModifyColorAdapter(binding.rlDeviceColors, viewModel.getDeviceColorsBeans(requireContext()));
        mAdapter.setCurrentColor(color);
        mAdapter.setFocusChangeListener((v, hasFocus, position) -> {
            if (hasFocus) {
                binding.tvConfirm.setSelected(true);
                // Reads the color from a fresh call to getDeviceColorsBeans at the same position
                // as the focused row.
                currentColor = viewModel.getDeviceColorsBeans(requireContext()).get(position).getColor();
            }
        });
        binding.rlDeviceColors.setAdapter(mAdapter);
        if (!TextUtils.isEmpty(color)) {
            binding.tvConfirm.setSelected(true);
        } else {
            binding.tvConfirm.setSelected(false);
        }
        binding.tvConfirm.setOnClickListener(v -> {
            // With no color cached and no row focused, confirming does nothing.
            if (TextUtils.isEmpty(currentColor)) {
                return;
            }
            showWaitingDialog();
            isChange = true;
            SyncTaskManager.getInstance().addTask(
                    new BindColorTask(viewModel.getConnectedDevice(),
                            requireContext(),
                            currentColor,
                            SyncTaskManager.getInstance(),
                            D12Manager.getInstance().isD12Device(viewModel.getConnectedDevice()))
            );
        });
        // This dialog stays up until the deviceColorMLD observer receives the load result.
        showWaitingDialog();
        viewModel.loadDeviceColors(requireContext());
    }

    /**
     * True only when there is no cached color, no choice has been made and at least one color
     * option exists. For example, with color and currentColor both empty and five options, it
     * returns true and back is blocked with a hint.
     */
    private boolean enableIntercept() {
        return TextUtils.isEmpty(color) && TextUtils.isEmpty(currentColor) && viewModel.getDeviceColorsBeans(requireContext()).size() > 0;
    }

    /**
     * 展示加载dialog
     */
    private void showWaitingDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(false);
        }
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
        }
    }

    /**
     * 关闭提示加载dialog
     */
    private void dismissWaitingDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            // Dropping the reference means the next showWaitingDialog creates a new dialog instead
            // of re-showing a dismissed one.
            mWaitingDialog = null;
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_modify_color;
    }

    @Override
    public int initVariableId() {
        return 12;
    }
}
