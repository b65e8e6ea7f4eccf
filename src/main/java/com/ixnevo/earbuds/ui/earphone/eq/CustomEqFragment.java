/*
 * Lets the user edit a custom EQ curve on a horizontal list of seek bars and either send it to the
 * connected earbud or cache it locally when no device is connected. The editor starts from entry 0
 * of the cached preset list supplied by the view model. Real-time seek changes, the save button
 * and reset all go through saveCustomEqInfo, which keeps mEqInfo as the current curve. While a
 * device write is pending, a non-cancelable waiting dialog is shown, and the write callback
 * dismisses it.
 */
package com.ixnevo.earbuds.ui.earphone.eq;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.baselibrary.utils.EqCacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentCustomEqBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.adapter.EqSeekBarAdapter;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.component.utils.ToastUtil;

import java.util.ArrayList;

public class CustomEqFragment extends MyBaseFragment<FragmentCustomEqBinding, EqViewModel> {
    /**
     * Shared controller, used both to check the connection and to write EQ to the device in use.
     */
    private final RCSPController mRCSPController = RCSPController.getInstance();
    private EqSeekBarAdapter mEqSeekBarAdapter;
    /**
     * The curve the save button sends; seek changes and reset replace it.
     */
    private EqInfo mEqInfo;

    /**
     * Created on first show and set back to null after each dismiss, so each show after a dismiss
     * builds a new dialog.
     */
    private WaitingDialog mWaitingDialog;  //等待Dialog

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_custom_eq;
    }

    @Override
    public int initVariableId() {
        return 21;
    }

    @Override
    public void initData() {
        super.initData();
        binding.layoutTopbar.tvTopbarTitle.setText(getString(R.string.custom_eq));
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());
        initRv();
        // At least seven presets are required because the offline save path writes index 6 of this
        // same cached list; with fewer, the activity is closed.
        if (viewModel.getEqListData() == null || viewModel.getEqListData().size() < 7) {
            requireActivity().finish();
        } else {
            mEqInfo = viewModel.getEqListData().get(0);
        }
        mEqSeekBarAdapter.updateSeekBar(mEqInfo);
        //保存
        binding.tvSave.setOnClickListener(v -> saveCustomEqInfo(mEqInfo));
        //重置
        binding.llReset.setOnClickListener(v -> resetEqInfo());
    }

    private void initRv() {
        // Only changes flagged real-time are acted on: the curve is marked mode 6, adopted as the
        // current curve and sent or cached at once.
        mEqSeekBarAdapter = new EqSeekBarAdapter(new ArrayList<>(), (position, eqInfo, isRealTime) -> {
            if (isRealTime) {
                eqInfo.setMode(6);
                mEqInfo = eqInfo;
                saveCustomEqInfo(eqInfo);
            }
        });
        binding.rvVsbs.setAdapter(mEqSeekBarAdapter);
        binding.rvVsbs.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

      //保存eqinfo
    private void saveCustomEqInfo(EqInfo eqInfo) {
        // When connected, only the device is written and the local cache is untouched; when
        // disconnected, only the cache is written.
        if (mRCSPController.isDeviceConnected()) {
            showWaitingDialog();
            // On success the dialog is closed and the returned Boolean is not inspected.
            mRCSPController.configEqInfo(mRCSPController.getUsingDevice(), eqInfo, new OnRcspActionCallback<Boolean>() {
                @Override
                public void onSuccess(BluetoothDevice device, Boolean info) {
                    dismissWaitingDialog();
                }

                @Override
                public void onError(BluetoothDevice device, BaseError error) {
                    // getString needs an attached fragment, so the toast is skipped once the
                    // fragment is detached.
                    if (isAdded()) ToastUtil.showToastShort(getString(R.string.save_error));
                    dismissWaitingDialog();
                }
            });
        } else {
            if (eqInfo.getMode() == 6) {      //自定义模式
                EqPresetInfo presetInfo = EqCacheUtil.getPresetEqInfo();  //获取预设缓存的eq信息
                // Custom values also go into preset slot 6, the custom slot, so the EQ settings
                // page shows them next time.
                presetInfo.getEqInfos().get(6).setValue(eqInfo.getValue()); //设置EQInfo值
                EqCacheUtil.savePresetEqInfo(presetInfo); //缓存EQ设置页面
            }
            // The value is cached for every mode; only mode 6 also updates the preset slot.
            EqCacheUtil.saveEqValue(eqInfo);
        }
    }

    //重置
    private void resetEqInfo() {
        EqPresetInfo presetInfo = EqCacheUtil.getPresetEqInfo();
        // Preset 0 only supplies the band count; the copy is edited, not the cached entry.
        EqInfo customEq = presetInfo.getEqInfos().get(0).copy();
        customEq.setMode(6);
        // A new byte array is zero-filled, so with 10 bands the result is ten 0 values.
        byte[] defaultAdjust = new byte[customEq.getValue().length];
        customEq.setValue(defaultAdjust);
        mEqInfo = customEq;
        //更新seekbar数据
        mEqSeekBarAdapter.updateSeekBar(mEqInfo);
        //保存
        saveCustomEqInfo(mEqInfo);
    }

    private void showWaitingDialog() {
        // The child fragment manager is only usable while the fragment is added.
        if ((this.isDetached()) || (!this.isAdded())) return;
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog();
            mWaitingDialog.setCancelable(false);
        }
        // Keeps a second dialog from stacking when saves overlap, for example rapid seek changes.
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(this.getChildFragmentManager(), "WaitingDialog");
        }
    }

    private void dismissWaitingDialog() {
        if ((this.isDetached()) || (!this.isAdded())) return;
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            mWaitingDialog = null;
        }
    }

}
