/*
 * Shows the songs stored on the D12 device and reacts to scan, delete and connection events from
 * the view model. Each onResume shows a waiting dialog and starts a browse of the device's files,
 * and a scan-result or delete event closes it. A connection event for a D12 device other than its
 * headset EDR device opens EarphoneMainActivity. On destroy, the view model is released and the
 * device is switched.
 */
package com.ixnevo.earbuds.ui.earphone.d12.localmusic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentMusicManagementBinding;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.adapter.MusicAdapter;
import com.ixnevo.earbuds.ui.earphone.adapter.MyItemTouchCallback;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.component.utils.ToastUtil;

/**
 * <p>Description : 音乐管理.</p>
 */

public class MusicManagementFragment extends MyBaseFragment<FragmentMusicManagementBinding, MusicManagementViewModel> {

    private MusicAdapter mAdapter;
    private MyItemTouchCallback itemTouchCallback;
    private WaitingDialog mWaitingDialog;


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Code -1 means the scan failed and shows its message; code 1 reloads the view model's
        // data into the list. Other codes are ignored, and the waiting dialog stays open for them.
        viewModel.getScanMusicInfoMLD().observe(getViewLifecycleOwner(), musicInfoDataEvent -> {
            if (!isDetached() && isAdded()) {
                if (musicInfoDataEvent.getEventCode() == -1) {
                    dismissWaitingDialog();
                    ToastUtil.showToastLong(musicInfoDataEvent.getMessage());
                } else if (musicInfoDataEvent.getEventCode() == 1) {
                    viewModel.initData();
                    mAdapter.notifyDataSetChanged();
                    binding.setMusicManagement(viewModel);
                    dismissWaitingDialog();
                }
            }
        });

        // 0 marks a delete in progress and shows the waiting dialog; 1 and 2 both refresh the list
        // and close the dialog.
        viewModel.getDeleteMusicMLD().observe(getViewLifecycleOwner(), integer -> {
            if (!isDetached() && isAdded()) {
                switch (integer) {
                    case 0:
                        showWaitingDialog();
                        break;
                    case 1:
                    case 2:
                        mAdapter.notifyDataSetChanged();
                        dismissWaitingDialog();
                        binding.setMusicManagement(viewModel);
                        break;
                }
            }
        });
        // Sticky, so the last connection event posted before this fragment started is delivered as
        // well. A status of 0 for a D12 device that is not its headset EDR device opens the
        // earphone main screen.
        LiveDataBus.get("BTRcspEventCallback", DeviceConnectionData.class).observeSticky(this, new Observer<DeviceConnectionData>() {
            @Override
            public void onChanged(DeviceConnectionData deviceConnectionData) {
                if (deviceConnectionData.getStatus() == 0
                        && D12Manager.getInstance().isD12Device(deviceConnectionData.getDevice())
                        && !BluetoothUtil.deviceEquals(D12Manager.getInstance().getD12Device().getHeadsetEdrDevice(),
                        deviceConnectionData.getDevice())
                ) {
                    startActivity(EarphoneMainActivity.class);
                }
            }
        });
    }

    /**
     * The adapter is bound to the view model's device music list, so notifyDataSetChanged in the
     * observers shows changes made to that list.
     */
    @Override
    public void initData() {
        super.initData();
        initView();
        binding.setMusicManagement(viewModel);
        mAdapter = new MusicAdapter(binding.sdBleDeviceMusic, viewModel.getDeviceMusics(), true);
        mAdapter.setMusicEventCallback(viewModel.getMusicEventCallback());
        binding.sdBleDeviceMusic.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        binding.sdBleDeviceMusic.setAdapter(mAdapter);
    }

    /**
     * Releases the view model first and then switches the device.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.release();
        viewModel.switchDevice();
    }

    @Override
    public void onResume() {
        super.onResume();
        showWaitingDialog();
        viewModel.startBrowseFiles();
    }

    private void initView() {
        binding.layoutTopbar.tvTopbarTitle.setText(getString(R.string.d12_music_management));
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());
        binding.tvLocalMusic.setOnClickListener(v -> ContentActivity.startContentActivity(requireContext(), LocalMusicFragment.class.getCanonicalName()));
    }

    /**
     * A single dialog is reused, and it is shown only when it is not already showing, so repeated
     * calls add no second dialog.
     */
    private void showWaitingDialog() {
        if (!isDetached() && isAdded()) {
            if (mWaitingDialog == null) {
                mWaitingDialog = new WaitingDialog(true);
            }
            if (!mWaitingDialog.isShow()) {
                mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
            }
        }
    }

    /**
     * The reference is dropped after dismissing, so the next show creates a new dialog.
     */
    private void dismissWaitingDialog() {
        if (!isDetached() && isAdded()) {
            if (mWaitingDialog != null) {
                if (mWaitingDialog.isShow()) {
                    mWaitingDialog.dismiss();
                }
                mWaitingDialog = null;
            }
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_music_management;
    }

    @Override
    public int initVariableId() {
        return 35;
    }
}
