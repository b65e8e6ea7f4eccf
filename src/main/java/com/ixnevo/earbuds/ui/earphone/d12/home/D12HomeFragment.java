/*
 * Runs the home screen for a device made of two separately connected parts, a storehouse and a
 * headset, and shows which parts are linked, their battery data, the noise-control mode and a
 * product picture fetched from a server. initData wires the sub-layout bindings first, then
 * initDeviceInfo starts data syncs, the picture fetch and the bind-colour lookup, and finally the
 * click listeners are attached. initViewObservable subscribes to view-model, bus and helper
 * LiveData, and most of those callbacks end in updateUiData and updateImageView, which read the
 * URL fields that getProductPic fills. Storehouse actions return early unless the storehouse is
 * connected, and headset actions return early unless the headset is connected and first switch the
 * active device to the headset EDR device. Opening music management is a message handshake through
 * EventHandler, and onDestroyView and onDestroy tear down the handler, the dialogs and the shared
 * singletons.
 */
package com.ixnevo.earbuds.ui.earphone.d12.home;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.baselibrary.utils.AutoStartUtil;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.RcspEventHandleTask;
import com.ixnevo.baselibrary.utils.common.CommonUtils;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app_widget.DeviceBatteryInfo;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.databinding.FragmentD12HomeBinding;
import com.ixnevo.earbuds.databinding.LayoutAncModelBinding;
import com.ixnevo.earbuds.databinding.LayoutD12AllConnectedBinding;
import com.ixnevo.earbuds.databinding.LayoutD12EarbudsConnectedBinding;
import com.ixnevo.earbuds.databinding.LayoutD12StorehouseConnectedBinding;
import com.ixnevo.earbuds.databinding.LayoutHomeBottomOneBinding;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.OneClickDialog;
import com.ixnevo.earbuds.ui.dialog.SwitchDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.bean.HistoryDevice;
import com.ixnevo.earbuds.ui.earphone.d12.localmusic.MusicManagementFragment;
import com.ixnevo.earbuds.ui.earphone.d12.localmusic.MusicPresenter;
import com.ixnevo.earbuds.ui.earphone.eq.EqFragment;
import com.ixnevo.earbuds.ui.earphone.history.EarphoneHistoryRecordFragment;
import com.ixnevo.earbuds.ui.earphone.home.EarphoneHomeFragment;
import com.ixnevo.earbuds.ui.earphone.setting.CompartmentSettingFragment;
import com.ixnevo.earbuds.ui.earphone.setting.KeySettingFragment;
import com.ixnevo.earbuds.ui.earphone.setting.ModifyColorFragment;
import com.ixnevo.earbuds.ui.earphone.setting.OtherSettingFragment;
import com.ixnevo.earbuds.ui.earphone.tool.BTRcspHelper;
import com.ixnevo.earbuds.ui.main.device.d12.D12Device;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.MyAnimationUtils;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.bluetooth.MultiDeviceManager;
import com.ixnevo.earbuds.utils.bluetooth.TimingRollbackManager;
import com.ixnevo.earbuds.utils.customcmd.CustomCmdParsesHelper;
import com.ixnevo.earbuds.utils.synctask.SyncTaskManager;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.utils.BluetoothUtil;

import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Device state is read from two places: viewModel.getD12Device() and
 * D12Manager.getInstance().getD12Device(). Code changed here should use whichever source the
 * surrounding method already uses.
 */
public class D12HomeFragment extends MyBaseFragment<FragmentD12HomeBinding, D12HomeViewModel> {

    /**
     * The five sub-layout bindings are assigned in initView. updateUiData, updateImageView and the
     * click listeners dereference them, so initView has to run before any of those.
     */
    private LayoutD12AllConnectedBinding allConnectedBinding;
    private LayoutD12StorehouseConnectedBinding storehouseConnectedBinding;
    private LayoutD12EarbudsConnectedBinding earbudsConnectedBinding;
    private LayoutAncModelBinding ancModelBinding;
    private LayoutHomeBottomOneBinding homeBottomOneBinding;

    /**
     * Holds the bean from the last successful picture fetch. The failure path sets it to null but
     * leaves the URL fields below unchanged.
     */
    private DevicePicBean devicePicBean;
    /**
     * Each URL field starts as "" and stays "" when the bean has no value. updateImageView treats
     * "" as missing.
     */
    private String searchImgUrl = "";
    private String mainImgUrl = "";
    private String earNotConnectedImgUrl = "";
    /**
     * Both this field and infoImgUrl are copied from getInfo() of the bean.
     */
    private String searchMainImgUrl = "";
    private String infoImgUrl = "";

    /**
     * Built lazily in showSwitchDialog. Its onDismiss callback and dismissSwitchDialog set it back
     * to null, so the next show builds a new dialog with the device passed at that time.
     */
    private SwitchDialog mSwitchDialog;
    /**
     * Shared by both showWaitingDialog overloads. dismissWaitingDialog nulls it, so every show
     * after a dismiss creates a fresh dialog.
     */
    private WaitingDialog mWaitingDialog;
    /**
     * Created on first use in tryStartIntentMusic. onDestroyView clears its queue and nulls it,
     * which is why startIntentMusic checks for null.
     */
    public EventHandler mEventHandler;

    /**
     * Last non-null settings response passed to updateDeviceSettings.
     */
    public ADVInfoResponse advInfoResponseHead;
    /**
     * Built once in initView. The same instance drives both ivConnectAnim and
     * ivD12StorehouseConnect.
     */
    private Animation rotateAnimation;
    /**
     * Set in initDeviceInfo from getParentFragment(). It is null when the fragment is not nested
     * in another fragment.
     */
    EarphoneHomeFragment earphoneHomeFragment;

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void onResume() {
        // The delay argument varies by caller: 50 ms here, 100 ms in initDeviceInfo, and 0 before
        // opening the EQ, key and other-setting pages.
        super.onResume();
        // 确保耳机是连接到正确的设备
        viewModel.switchToHeadsetEdrDevice(50L);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The Boolean value is ignored. backToNoneDeviceFragment decides on its own, from the
        // connected-device list, whether to leave the page.
        viewModel.mRemoveResultMLD.observe(getViewLifecycleOwner(), aBoolean -> backToNoneDeviceFragment());
        // Both bus channels, removal and unbind, lead to the same connected-list check. The
        // payloads are not read.
        LiveDataBus.get("mRemoveResultMLD", Boolean.class).observeSticky(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                backToNoneDeviceFragment();
            }
        });

        LiveDataBus.get("mUnBundleDeviceMLD", List.class).observeSticky(getViewLifecycleOwner(), new Observer<List>() {
            @Override
            public void onChanged(@Nullable List aBoolean) {
                backToNoneDeviceFragment();
            }
        });
        // The device from the event is used only when status equals 10. The callback is marshalled
        // onto the UI thread because it touches the dialog.
        viewModel.mBoundDataMLD.observe(getViewLifecycleOwner(), data -> {
            requireActivity().runOnUiThread(() -> {
                if (data.getStatus() == 10) {
                    showSwitchDialog(data.getDevice());
                }
            });
        });
        // The SD-card state is stored in the view model before re-rendering, so the bindings read
        // the new value.
        MusicPresenter.getInstance().getDeviceOnLineMLD().observe(getViewLifecycleOwner(), isOnline -> {
            viewModel.setSdCardIsOnline(isOnline);
            updateUiData();
        });

        // A new device snapshot refreshes the bindings and the picture, then starts the view
        // model's delayed sync.
        viewModel.d12DeviceMLD.observe(getViewLifecycleOwner(), device -> {
            updateUiData();
            updateImageView(getContext(), viewModel.getD12Device());
            viewModel.sycPostDelayed();
        });

        // After a switch of the active device, startIntentMusic finishes a pending music request,
        // but only when the new device is the storehouse.
        viewModel.switchConnectedDeviceMLD.observe(getViewLifecycleOwner(), device -> {
            updateUiData();
            startIntentMusic(device);
        });

        viewModel.dataNotificationMLD.observe(getViewLifecycleOwner(), this::updateDeviceSettings);
        // Every status first stops the connect spinner and the waiting dialog and re-renders. The
        // switch below adds the per-status work, and status values not listed get only this common
        // part.
        viewModel.deviceDisconnectMLD.observe(getViewLifecycleOwner(), status -> {
            binding.ivConnectAnim.setVisibility(View.GONE);
            binding.ivConnectAnim.clearAnimation();
            dismissWaitingDialog();
            updateUiData();
            updateImageView(getContext(), viewModel.getD12Device());
            // Status 0 leaves the page, 1 is storehouse lost, 2 is headset lost, 6 restarts the
            // spinner and 5 refreshes the switch dialog.
            switch (status) {
                case 0: // 关闭页面
                    KLog.d("连接设备","关闭页面");
                    // 退回空页面
                    viewModel.disConnectAnotherDevice();
                    // Posting -1 to connectEarbudsChip is the same signal backToNoneDeviceFragment
                    // uses to return to the empty page.
                    viewModel.connectEarbudsChip.postValue(-1);
                    break;
                case 1: // 仓断开
                    KLog.d("连接设备","仓断开");
                    controlConnectAnim(false);
                    // Re-applies the last cached settings. If nothing is cached the value is null,
                    // and updateDeviceSettings then only re-renders.
                    updateDeviceSettings(viewModel.dataNotificationMLD.getValue());
                    break;

                case 2: // 耳机断开
                    KLog.d("连接设备","耳机断开");
                    updateDeviceSettings(viewModel.dataNotificationMLD.getValue());
                    // The headset device is used only if the dialog has to be built. An existing
                    // mSwitchDialog keeps the device it was built with.
                    showSwitchDialog(viewModel.getD12Device().getHeadsetEdrDevice());
                    break;
                case 6: // 仅仓显示时播放连接动画
                    // The spinner is started only while the storehouse-only image area is visible.
                    // Otherwise the spinner stays hidden from the common reset above.
                    if (rotateAnimation != null && binding.rlOnlyStorehouse.getVisibility() != View.GONE) {
                        binding.ivConnectAnim.setVisibility(View.VISIBLE);
                        binding.ivConnectAnim.startAnimation(rotateAnimation);
                    }
                    break;
                case 5:
                    refreshSwitchDialog();
                    break;
                default:
                    break;
            }
        });

        // There are three outcomes. Multi-colour with no bound colour opens the colour page and
        // fetches nothing. Multi-colour with a colour caches it by MAC and fetches the picture.
        // Anything else, including a null response, fetches the picture only when pid and vid are
        // both positive; for example, pid 0 means no fetch.
        viewModel.bindColorInfoMLD.observe(getViewLifecycleOwner(), deviceInfoResponse -> {
            if (deviceInfoResponse != null && deviceInfoResponse.isManyColorsSetting()) {
                KLog.d("产品颜色", "获取指定设备配置的颜色-" + deviceInfoResponse.toString());
                if (TextUtils.isEmpty(deviceInfoResponse.getDeviceBindColor())) {
                    // 后台配置了多颜色，未配置耳机绑定颜色，跳转颜色配置页面
                    ContentActivity.startContentActivity(requireActivity(), ModifyColorFragment.class.getCanonicalName());
                } else {
                    CacheUtil.setDeviceColor(deviceInfoResponse.getMac(), deviceInfoResponse.getDeviceBindColor());
                    getProductPic(viewModel.getD12Device().getPid(), viewModel.getD12Device().getVid());
                }
            } else if (viewModel.getD12Device().getPid() > 0 && viewModel.getD12Device().getVid() > 0) {
                getProductPic(viewModel.getD12Device().getPid(), viewModel.getD12Device().getVid());
            }
        });

        // A bind event triggers a fresh picture fetch. The null check guards against no device
        // snapshot existing yet.
        SyncTaskManager.getInstance().syncBindColorMDL.observe(getViewLifecycleOwner(), event -> {
            if (event.isBind() && viewModel.getD12Device() != null) {
                getProductPic(viewModel.getD12Device().getPid(), viewModel.getD12Device().getVid());
            }
        });

        // Writes the reported mode straight into the noise-control layout. initView seeds it with
        // 0 before the first report arrives.
        RcspEventHandleTask.commAncModeMLD.observe(getViewLifecycleOwner(), integer -> {
            ancModelBinding.setAncModel(integer);
        });

        // The EQ and key buttons are shown or hidden per device config, then the rest of the page
        // is refreshed.
        viewModel.connectedDeviceConfigMLD.observe(getViewLifecycleOwner(), deviceConfig -> {
            homeBottomOneBinding.btnEq.setVisibility(viewModel.isShowEQ(deviceConfig) ? View.VISIBLE : View.GONE);
            homeBottomOneBinding.btnButton.setVisibility(viewModel.isShowKeyCustom(deviceConfig) ? View.VISIBLE : View.GONE);
            updateUiData();
        });
    }

    @Override
    public void onDestroyView() {
        // removeCallbacksAndMessages(null) drops every queued message. Without it, a pending
        // INTENT_TO_MUSIC_EXECUTE or DELAY could fire after the view is gone and touch dialogs or
        // requireActivity().
        if (mEventHandler != null) {
            mEventHandler.removeCallbacksAndMessages(null);
            mEventHandler = null;
        }
        // Runs before super so that isAdded() still holds, because dismissWaitingDialog does
        // nothing once the fragment is no longer added.
        dismissWaitingDialog();
        // Clears the shared D12Manager data together with this view. Anything reading it
        // afterwards sees the reset state.
        D12Manager.getInstance().resetData();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view model and clears the storehouse and earbuds data held by the singleton
        // parser and rollback manager.
        viewModel.release();
        CustomCmdParsesHelper.getInstance().clearCommEarbuds();
        CustomCmdParsesHelper.getInstance().clearCommonStorehouse();
        TimingRollbackManager.getInstance().release();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initData() {
        super.initData();
        // The order matters. initView fills the sub-bindings that initDeviceInfo's callbacks and
        // setListenerBottom dereference.
        initView();
        initDeviceInfo();
        setListenerBottom();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_d12_home;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    private void initView() {
        allConnectedBinding = binding.layoutD12AllConnected;
        allConnectedBinding.setD12HomeViewModel(viewModel);
        storehouseConnectedBinding = binding.layoutD12StorehouseConnected;
        storehouseConnectedBinding.setD12HomeViewModel(viewModel);
        earbudsConnectedBinding = binding.layoutD12EarbudsConnected;
        earbudsConnectedBinding.setD12HomeViewModel(viewModel);
        ancModelBinding = binding.layoutAncModel;
        // Seeds the mode with 0 until commAncModeMLD reports a real value.
        ancModelBinding.setAncModel(0);
        homeBottomOneBinding = binding.layoutHomeBottomOne;

        // Created before the first render so long-press and connect taps can start it.
        rotateAnimation = MyAnimationUtils.bulidRotateAnimation(getContext());
        updateUiData();//更新一下整个里面数据
    }

    private void setListenerBottom() {
        // The earbuds image, the storehouse-only image and the device name all lead to the history
        // page.
        binding.ivD12Earbuds.setOnClickListener(v -> {
            intentHistoryRecord();
        });
        binding.ivOnlyStorehouse.setOnClickListener(v -> {
            intentHistoryRecord();
        });
        // Returning true consumes the long press, so the plain click handler above does not also
        // open history.
        binding.ivOnlyStorehouse.setOnLongClickListener(v -> {
            if (rotateAnimation != null) {
                binding.ivConnectAnim.setVisibility(View.VISIBLE);
                binding.ivConnectAnim.startAnimation(rotateAnimation);
            }
            viewModel.connectAnotherDevice();
            return true;
        });
        // Unlike the long press, this path goes through controlConnectAnim, which also arms the 10
        // s timeout that restores the button.
        binding.tvD12StorehouseConnect.setOnClickListener(v -> {
            controlConnectAnim(true);
            viewModel.connectAnotherDevice();
        });
        binding.ivMusicManagement.setOnClickListener(v -> {
            tryStartIntentMusic();
        });
        binding.btnIvMusic.setOnClickListener(v -> {
            tryStartIntentMusic();
        });
        // All three compartment buttons open the same page and do nothing while the storehouse is
        // disconnected.
        binding.btnIvCompart.setOnClickListener(v -> {
            if (!D12Manager.getInstance().getD12Device().isStorehouseConnected()) {
                return;
            }
            ContentActivity.startContentActivity(requireActivity(), CompartmentSettingFragment.class.getCanonicalName());
        });
        binding.btnBox.setOnClickListener(v -> {
            if (!D12Manager.getInstance().getD12Device().isStorehouseConnected()) {
                return;
            }
            ContentActivity.startContentActivity(requireActivity(), CompartmentSettingFragment.class.getCanonicalName());
        });
        binding.btnBoxCommer.setOnClickListener(v -> {
            if (!D12Manager.getInstance().getD12Device().isStorehouseConnected()) {
                return;
            }
            ContentActivity.startContentActivity(requireActivity(), CompartmentSettingFragment.class.getCanonicalName());
        });
        // The active device is switched to the headset EDR device with no delay before the EQ page
        // opens.
        homeBottomOneBinding.btnEq.setOnClickListener(v -> {
            if (!D12Manager.getInstance().getD12Device().isHeadsetConnected()) {
                return;
            }
            viewModel.switchToHeadsetEdrDevice(0L);
            ContentActivity.startContentActivity(requireActivity(), EqFragment.class.getCanonicalName());
        });
        homeBottomOneBinding.btnButton.setOnClickListener(v -> {
            tryStartIntentKeySetting();
        });
        homeBottomOneBinding.btnSet.setOnClickListener(v -> {
            tryStartIntentOtherSetting();
        });
        // The mode values sent to the view model are 1 for on, 0 for off and 2 for transparency.
        ancModelBinding.ivAncOn.setOnClickListener(v -> {
            viewModel.setCurrentVoiceMode(1);
        });
        ancModelBinding.ivAncOff.setOnClickListener(v -> {
            viewModel.setCurrentVoiceMode(0);
        });
        ancModelBinding.ivAncTrans.setOnClickListener(v -> {
            viewModel.setCurrentVoiceMode(2);
        });
        binding.tvDeviceName.setOnClickListener(v -> {
            intentHistoryRecord();
        });
    }
    // 判断连接状态退出页面
    private void backToNoneDeviceFragment() {
        // 判断已连接设备为空的话，就返回主界面
        if (RCSPController.getInstance().getConnectedDeviceList().size() == 0) {
            // A non-empty connected list leaves the page unchanged.
            KLog.d("连接设备","解绑/删除 带屏仓设备 退回到$NoneDeviceFragment");
            viewModel.connectEarbudsChip.postValue(-1);
        }
    }
    // 跳转耳机历史记录页
    private void intentHistoryRecord() {
        // Three guards return silently: no active device, an empty connect address, or no stored
        // record for that address.
        if (viewModel.getUsingDevice() == null) {
            return;
        }
        String address = D12Manager.getInstance().getD12Device().getConnectAddress();
        if (StringUtils.isEmpty(address)) {
            return;
        }
        CommonDevice commonDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(address);
        if (commonDevice == null) {
            return;
        }
        // The record is wrapped and passed under the key "key_earphone_history_record", which the
        // history page reads.
        HistoryDevice earphone =new HistoryDevice(commonDevice);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_earphone_history_record", earphone);
        ContentActivity.startContentActivity(requireActivity(), EarphoneHistoryRecordFragment.class.getCanonicalName(), bundle);
    }
    // 初始化的时候获取image ID 之类的数据
    private void initDeviceInfo() {
        // Captured for the banner and bind calls at the end of this method.
        earphoneHomeFragment = (EarphoneHomeFragment) getParentFragment();
        // pid and vid come from D12Manager before the view-model snapshot is null-checked, so the
        // two sources are read independently.
        int pid = D12Manager.getInstance().getD12Device().getPid();
        int vid = D12Manager.getInstance().getD12Device().getVid();
        if (viewModel.getD12Device() == null) {
            return;
        }
        // The storehouse MAC is taken first and replaced by the headset EDR MAC when the headset
        // is connected. With both parts connected the headset address wins, with only the
        // storehouse its MAC is used, and with neither the address stays "" and the parent bind is
        // skipped.
        String address = "";
        if (viewModel.getD12Device().isStorehouseConnected()) {//获取仓的地址并同步仓数据
            address = viewModel.getD12Device().getStorehouseMacAddress();
            viewModel.syncStorehouse();
        }
        viewModel.getDeviceSettingFile();
        // 耳机已连接时优先使用耳机地址
        if (viewModel.getD12Device().isHeadsetConnected()) {
            address = viewModel.getD12Device().getHeadsetEdrMacAddress();
            // When both parts are up, the method switches to the headset after 100 ms. With the
            // headset alone it only schedules an earbuds sync after 100 ms.
            if (viewModel.getD12Device().isStorehouseConnected()) {
                viewModel.switchToHeadsetEdrDevice(100L);
            } else {
                viewModel.postDelayedToSyncEarbuds(100L);
            }
        }
        KLog.d("产品颜色", "当前连接-" + pid + "_" + vid + "_" + address + "_" + CacheUtil.getDeviceColor(address));
        getProductPic(viewModel.getD12Device().getPid(), viewModel.getD12Device().getVid());
        viewModel.getBindColor(address, pid, vid);
        customTitle(pid, vid);
        // verName is "storehouse" when the active device is the storehouse. Otherwise it is the
        // version name with a "V_" or "v_" prefix removed, so "V_1.2.3" gives "1.2.3", and it is a
        // single space when no device info exists.
        BluetoothDevice curDevice = RCSPController.getInstance().getUsingDevice();
        String verName = D12Manager.getInstance().getD12Device().isStorehouseDevice(curDevice)
                ? "storehouse"
                : (viewModel.getDeviceInfo(curDevice) != null ? viewModel.getDeviceInfo(curDevice).getVersionName().replace("V_", "").replace("v_", "") : " ");
        // The banner request and device binding in the parent both need a non-empty address.
        if (earphoneHomeFragment != null && !TextUtils.isEmpty(address)) {
            earphoneHomeFragment.requestBanner(pid, vid);
            earphoneHomeFragment.bindDevice(pid, vid, address, verName);
        }
    }

    // 获取后台的模型图
    private void getProductPic(int pid, int vid) {
        // No active device means no request. The request is keyed by that device's address plus
        // pid and vid.
        if (viewModel.getUsingDevice() == null) {
            return;
        }
        // This local copy shadows the field and is captured at call time for both callbacks.
        EarphoneHomeFragment earphoneHomeFragment = (EarphoneHomeFragment) getParentFragment();
        ProductPicHelper.getInstance().getProductPic(viewModel.getUsingDevice().getAddress(), pid, vid, new ProductPicHelper.HttpCallback<DevicePicBean>() {
            @Override
            public void onSuccess(DevicePicBean infoDataBean) {

                if (earphoneHomeFragment !=null){
                    // The pid 8 / vid 53 pair selects a different parent dialog. On success the
                    // check uses the view model's current ids, while on failure it uses the pid
                    // and vid passed in.
                    if (viewModel.getD12Device().getPid() == 8 && viewModel.getD12Device().getVid() == 53) {
                        earphoneHomeFragment.showConnectedKuwoDialog();
                    } else {
                        BluetoothDevice curDevice = RCSPController.getInstance().getUsingDevice();
                        if (curDevice != null) {
                            // Missing induction text or EDR address is passed as "", along with
                            // the device status and the last cached settings.
                            earphoneHomeFragment.showConnectedDialog(
                                    StringUtils.isEmpty(infoDataBean.getInduction()) ? "" : infoDataBean.getInduction(),
                                    viewModel.getDeviceInfo(curDevice) != null && !TextUtils.isEmpty(viewModel.getDeviceInfo(curDevice).getEdrAddr()) ? viewModel.getDeviceInfo(curDevice).getEdrAddr() : "",
                                    viewModel.getDeviceStatus(),
                                    viewModel.dataNotificationMLD.getValue());
                        }
                    }
                }
                // The bean is published before the URL fields are copied from it. Large, main and
                // ear-not-connected each feed one field, and info feeds two.
                viewModel.getConnectedDevicePicInfo().postValue(infoDataBean);
                devicePicBean = infoDataBean;
                searchImgUrl = StringUtils.isEmpty(devicePicBean.getLarge()) ? "" : devicePicBean.getLarge();
                mainImgUrl = StringUtils.isEmpty(devicePicBean.getMain()) ? "" : devicePicBean.getMain();
                earNotConnectedImgUrl = StringUtils.isEmpty(devicePicBean.getEarNotConnected()) ? "" : devicePicBean.getEarNotConnected();
                searchMainImgUrl = StringUtils.isEmpty(devicePicBean.getInfo()) ? "" : devicePicBean.getInfo();
                infoImgUrl = !StringUtils.isEmpty(devicePicBean.getInfo()) ? devicePicBean.getInfo() : "";
                updateUiData();
                updateImageView(getContext(), viewModel.getD12Device());
                // The two search URLs are cached synchronously. The device image is cached on a
                // separate new thread so that the call does not run on the main thread.
                CacheUtil.setSearchMainImgUrl(searchMainImgUrl);
                CacheUtil.setSearchImgUrl(searchImgUrl);
                // 缓存搜索页面使用的设备图片
                new Thread(() -> {
                    CacheUtil.setDeviceImg(searchImgUrl);
                }).start();
            }

            @Override
            public void onFailed(int code, String message) {
                // On failure the parent dialog is shown only when an EDR address is known, except
                // for the special pid/vid pair.
                if (earphoneHomeFragment !=null){
                    if (pid == 8 && vid == 53) {
                        earphoneHomeFragment.showConnectedKuwoDialog();
                    } else {
                        BluetoothDevice curDevice = RCSPController.getInstance().getUsingDevice();
                        if (curDevice != null && viewModel.getDeviceInfo(curDevice) != null
                                && !TextUtils.isEmpty(viewModel.getDeviceInfo(curDevice).getEdrAddr())) {
                            earphoneHomeFragment.showConnectedDialog(
                                    "",
                                    viewModel.getDeviceInfo(curDevice).getEdrAddr(),
                                    viewModel.getDeviceStatus(),
                                    viewModel.dataNotificationMLD.getValue());
                        }
                    }
                }
                // Only the bean is cleared. The URL fields keep their previous values, so
                // updateImageView keeps showing the last loaded image.
                devicePicBean = null;
                updateImageView(getContext(), viewModel.getD12Device());
            }
        });
    }

    /**
     * The handshake goes like this. START, carrying false, is queued, which shows a non-cancelable
     * waiting dialog and marks a pending request. The active device is then switched to the
     * storehouse, and if it is still not the storehouse right after the switch call, DELAY fires
     * after 5 s and cancels the request.
     */
    private void tryStartIntentMusic() {
        if (!D12Manager.getInstance().getD12Device().isStorehouseConnected()) {
            return;
        }
        // The handler is created lazily on the thread running the click listener, which is the
        // main thread.
        if (mEventHandler == null) {
            mEventHandler = new EventHandler();
        }
        EventHandler eventHandler = mEventHandler;
        // sendMessage only queues START, so it is handled after this method returns, that is,
        // after switchUsingDevice has run.
        eventHandler.sendMessage(eventHandler.obtainMessage(EventHandler.INTENT_TO_MUSIC_START, false));
        MultiDeviceManager.getInstance().switchUsingDevice(D12Manager.getInstance().getD12Device().getStorehouseDevice(), 0);
        // If the switch took effect at once, no timeout is posted, and START's own call to
        // startIntentMusic schedules EXECUTE.
        if (!BluetoothUtil.deviceEquals(RCSPController.getInstance().getUsingDevice(), D12Manager.getInstance().getD12Device().getStorehouseDevice())) {
            eventHandler.sendMessageDelayed(eventHandler.obtainMessage(EventHandler.INTENT_TO_MUSIC_DELAY), 5 * 1000);
        }
    }

    /**
     * Opens key settings only for a connected headset. If no settings are cached it first fetches
     * them from the headset EDR device, and a failed fetch shows a toast with the code and message
     * instead.
     */
    private void tryStartIntentKeySetting() {
        if (!D12Manager.getInstance().getD12Device().isHeadsetConnected()) {
            return;
        }
        viewModel.switchToHeadsetEdrDevice(0L);
        // A null cached value means the settings have not been received yet, so they are fetched
        // before the page opens.
        if (viewModel.dataNotificationMLD.getValue() == null) {
            BTRcspHelper.getDeviceSettingsInfo(D12Manager.getInstance().getD12Device().getHeadsetEdrDevice(), new BTRcspHelper.BTRcspCallback<ADVInfoResponse>() {
                @Override
                public void onSuccess(ADVInfoResponse response) {
                    viewModel.intentKeySetting(requireActivity(),KeySettingFragment.class.getCanonicalName());
                }
                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.showShort(code + " " + msg);
                }
            });
        } else {
            viewModel.intentKeySetting(requireActivity(),KeySettingFragment.class.getCanonicalName());
        }
    }

    /**
     * Same fetch-then-open flow as key settings, but the page is started for result with request
     * code 6537, which onActivityResult watches for.
     */
    private void tryStartIntentOtherSetting() {
        if (!D12Manager.getInstance().getD12Device().isHeadsetConnected()) {
            return;
        }
        viewModel.switchToHeadsetEdrDevice(0L);
        if (viewModel.dataNotificationMLD.getValue() == null) {
            BTRcspHelper.getDeviceSettingsInfo(D12Manager.getInstance().getD12Device().getHeadsetEdrDevice(), new BTRcspHelper.BTRcspCallback<ADVInfoResponse>() {
                @Override
                public void onSuccess(ADVInfoResponse response) {
                    ContentActivity.startContentActivityForResult(
                            D12HomeFragment.this,
                            OtherSettingFragment.class.getCanonicalName(), 6537
                    );
                }
                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.showShort(code + " " + msg);
                }
            });
        } else {
            ContentActivity.startContentActivityForResult(
                    this,
                    OtherSettingFragment.class.getCanonicalName(), 6537
            );
        }
    }

    private void startIntentMusic(BluetoothDevice device) {
        // Acts only when the given device is the storehouse and a music request is pending. Any
        // other switch is ignored.
        if (BluetoothUtil.deviceEquals(device, D12Manager.getInstance().getD12Device().getStorehouseDevice())) {
            if (mEventHandler != null && mEventHandler.isIntentToMusic()) {
                // With no SD card known, isOnLine() asks again. EXECUTE runs 1000 ms later and
                // then checks isSdCardExists().
                if (!MusicPresenter.getInstance().isSdCardExists()) {
                    MusicPresenter.getInstance().isOnLine();
                }
                mEventHandler.sendMessageDelayed(mEventHandler.obtainMessage(EventHandler.INTENT_TO_MUSIC_EXECUTE), 1000);
            }
        }
    }

    /**
     * Re-sets the view model and device on every binding so the layouts pick up new state, then
     * recomputes the visibility of each section.
     */
    private void updateUiData() {
        binding.setD12HomeViewModel(viewModel);//全局状态数据
        binding.setMD12Device(viewModel.getD12Device());
        allConnectedBinding.setD12HomeViewModel(viewModel);
        storehouseConnectedBinding.setD12HomeViewModel(viewModel);
        earbudsConnectedBinding.setD12HomeViewModel(viewModel);
        // 耳机已连接且支持降噪时显示降噪模式
        ancModelBinding.getRoot().setVisibility(viewModel.getD12Device().isHeadsetConnected() && viewModel.isShowAnc() ? View.VISIBLE : View.GONE);
        // Each battery layout also needs isShowElectric(). When it is false, all three battery
        // layouts are hidden whatever the connection state.
        allConnectedBinding.getRoot().setVisibility(viewModel.getD12Device().allConnected() && viewModel.isShowElectric() ? View.VISIBLE : View.GONE);
        storehouseConnectedBinding.getRoot().setVisibility(viewModel.getD12Device().onlyStorehouse() && viewModel.isShowElectric() ? View.VISIBLE : View.GONE);
        earbudsConnectedBinding.getRoot().setVisibility(viewModel.getD12Device().onlyHeadset() && viewModel.isShowElectric() ? View.VISIBLE : View.GONE);
    }

    /**
     * A null response only re-renders. A non-null one updates the parent's dialog battery, stores
     * the response, builds widget battery info and runs the pairing check.
     */
    private void updateDeviceSettings(ADVInfoResponse response) {
        updateUiData();
        if (response != null) {
            // Runs before advInfoResponseHead is replaced, so the parent always gets the newest
            // response.
            updateConnectDialogBattery(response);
            advInfoResponseHead = response;
            DeviceBatteryInfo bluetoothInfo = new DeviceBatteryInfo();
            // Left and right levels come from the response, while the box level comes from the
            // view model.
            bluetoothInfo.setType(3);
            bluetoothInfo.setLeftBattery(response.getLeftDeviceQuantity());
            bluetoothInfo.setRightBattery(response.getRightDeviceQuantity());
            bluetoothInfo.setBoxBattery(viewModel.getStorehouseBattery());
            BluetoothDevice edrDevice = D12Manager.getInstance().getD12Device().getHeadsetEdrDevice();
            // The pairing check gets both earbud levels and the headset EDR device. Confirming its
            // dialog disconnects.
            BTRcspHelper.earPairing(D12HomeFragment.this, response.getLeftDeviceQuantity(),
                    response.getRightDeviceQuantity(), edrDevice, new OneClickDialog.OnClickListenerImpl() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            BTRcspHelper.disconnte();
                        }
                    });
            // The type was set to 3 above, so the battery info is posted and the app widget is
            // refreshed.
            if (bluetoothInfo.getType() > 0) {
                viewModel.getConnectEarbudsBatteryInfo().postValue(bluetoothInfo);
                CommonUtils.updateBatteryAppWidgetStatus(getActivity());
            }
        }
    }

    /**
     * Forwards battery data to the parent dialog. It does nothing when the fragment is not nested
     * or info is null.
     */
    private void updateConnectDialogBattery(ADVInfoResponse info) {
        EarphoneHomeFragment earphoneHomeFragment = (EarphoneHomeFragment) getParentFragment();
        if (earphoneHomeFragment == null || info == null) {
            return;
        }
        earphoneHomeFragment.updateConnectDialogBattery(viewModel.getDeviceStatus(), info);
    }

    /**
     * Skips the update when the fragment is detached or not added, or when there is no device.
     */
    private void updateImageView(Context context, D12Device earbuds) {
        if (!isDetached() && isAdded()) {
            if (earbuds == null) {
                return;
            }
            // In the storehouse-only state the image goes into ivOnlyStorehouse and the bottom
            // button bar is hidden. Otherwise ivD12Earbuds is used and the bar is shown.
            ImageView ivImage = binding.ivD12Earbuds; // 主页面
            if (earbuds.onlyStorehouse()) {
                ivImage = binding.ivOnlyStorehouse;
                homeBottomOneBinding.getRoot().setVisibility(View.GONE);
            } else {
                homeBottomOneBinding.getRoot().setVisibility(View.VISIBLE);
            }
            // With no URLs at all, setImageResource(0) clears the image.
            if (StringUtils.isEmpty(mainImgUrl) && StringUtils.isEmpty(earNotConnectedImgUrl)) {
                ivImage.setImageResource(0);
                return;
            }
            // The URL choice reads viewModel.getD12Device(), not the earbuds parameter. In the
            // storehouse-only state earNotConnectedImgUrl is preferred and mainImgUrl is the
            // fallback; for example, storehouse-only with only main set loads main into
            // ivOnlyStorehouse.
            String imgUrl = null;
            if (viewModel.getD12Device().onlyStorehouse() && !StringUtils.isEmpty(earNotConnectedImgUrl)) {
                imgUrl = earNotConnectedImgUrl;
            } else if (!StringUtils.isEmpty(mainImgUrl)) {
                imgUrl = mainImgUrl;
            }
            if (imgUrl == null) {
                return;
            }
            // A ".gif" suffix loads as an animated GIF and everything else loads as a bitmap. Both
            // keep the source data in the disk cache and clear the image on error.
            if (imgUrl.endsWith(".gif")) {
                Glide.with(ivImage.getContext()).asGif()
                        .load(imgUrl)
                        .centerInside()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(0)
                        //高优先级
                        .priority(Priority.IMMEDIATE)
                        .into(ivImage);
            } else {
                Glide.with(ivImage.getContext()).asBitmap()
                        .load(imgUrl)
                        .centerInside()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .error(0)
                        //高优先级
                        .priority(Priority.IMMEDIATE)
                        .into(ivImage);
            }
        }
    }

    /**
     * Only pid 10 with vid 56 or 57 changes the logo and title. Every other pair leaves them as
     * they are, and there is no effect when the host activity is null.
     */
    private void customTitle(int pid, int vid) {
        EarphoneMainActivity mainActivity = (EarphoneMainActivity) getActivity();
        if (mainActivity == null) {
            return;
        }
        if (pid == 10) {// MEES pid = 0x0a
            if (vid == 56 || vid == 57) {// vid = 0x38 / 0x39
                mainActivity.setHomeLogo(R.mipmap.ic_mees_logo);
                viewModel.getDeviceCenterTitleMLD().postValue("MEES");//设置标题
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 6537 is the code tryStartIntentOtherSetting starts with. Either code makes the view
        // model reload the device settings whatever the result code.
        if (requestCode == 6537 || requestCode == 6538) {
            if (viewModel != null) {
                viewModel.updateDeviceADVInfo();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Showing swaps the connect text for the spinner and arms a 10 s timeout. Hiding cancels the
     * timeout and restores the text.
     */
    private void controlConnectAnim(boolean show) {
        if (show) {
            binding.tvD12StorehouseConnect.setVisibility(View.GONE);
            binding.ivD12StorehouseConnect.setVisibility(View.VISIBLE);
            if (rotateAnimation != null) {
                binding.ivD12StorehouseConnect.startAnimation(rotateAnimation);
            }
            // The removal comes first so that repeated taps restart one timeout instead of
            // stacking several.
            HandlerHelper.removeCallbacks(connectTimeOutRunnable);
            HandlerHelper.postDelayed(connectTimeOutRunnable, 10 * 1000);
        } else {
            HandlerHelper.removeCallbacks(connectTimeOutRunnable);
            binding.tvD12StorehouseConnect.setVisibility(View.VISIBLE);
            binding.ivD12StorehouseConnect.setVisibility(View.GONE);
            binding.ivD12StorehouseConnect.clearAnimation();
        }
    }

    /**
     * Runs after 10 s and may fire after the fragment has left, so it checks isAdded() before
     * touching views.
     */
    private final Runnable connectTimeOutRunnable = () -> {
        if (!isDetached() && isAdded()) {
            controlConnectAnim(false);
        }
    };

    /**
     * This overload makes the dialog cancelable. Both overloads show it only when it is not
     * already showing, under the tag "WaitingDialog".
     */
    private void showWaitingDialog() {
        if (!isDetached() && isAdded()) {
            if (mWaitingDialog == null) {
                mWaitingDialog = new WaitingDialog();
            }
            mWaitingDialog.setCancelable(true);
            if (!mWaitingDialog.isShow()) {
                mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
            }
        }
    }

    private void showWaitingDialog(boolean cancelable) {
        if (!isDetached() && isAdded()) {
            if (mWaitingDialog == null) {
                mWaitingDialog = new WaitingDialog();
            }
            mWaitingDialog.setCancelable(cancelable);
            if (!mWaitingDialog.isShow()) {
                mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
            }
        }
    }

    /**
     * Does nothing, and keeps the field, while the fragment is not added. Otherwise it dismisses
     * if showing and nulls the field.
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

    /**
     * The dialog is built once with the device and type 3. onEnableStatus enables it only while
     * the headset is connected, and onDismiss nulls the field.
     */
    private void showSwitchDialog(BluetoothDevice device) {
        if (mSwitchDialog == null) {
            mSwitchDialog = new SwitchDialog.Builder().setConnectDevice(device).setEarbudsType(3).setListener(new SwitchDialog.SwitchDialogListener() {
                @Override
                public void onEnableStatus(boolean enable) {
                    if (viewModel.isHeadsetConnected()) {
                        mSwitchDialog.setEnable(true);
                    } else {
                        mSwitchDialog.setEnable(false);
                    }
                }

                @Override
                public void onEnableClick() {
                    // 连接另一设备并打开系统蓝牙设置页
                    viewModel.connectAnotherDevice();
                    AutoStartUtil.jumpSystemActivity(getActivity(), "android.settings.BLUETOOTH_SETTINGS");
                }

                @Override
                public void onDismiss() {
                    mSwitchDialog = null;
                }
            }).builder();
        }
        // Each call starts the dialog disabled. refreshSwitchDialog later enables it when the
        // headset connects.
        mSwitchDialog.setEnable(false);
        // The dialog is shown unless it is already showing, the fragment is hidden, or the
        // fragment is both detached and not added.
        if (!mSwitchDialog.isShow() && !(isDetached() && !isAdded()) && !isHidden()) {
            mSwitchDialog.show(getChildFragmentManager(), "OneClickDialog");
        }
    }

    private void dismissSwitchDialog() {
        if (!isDetached() && isAdded()) {
            if (mSwitchDialog != null) {
                if (mSwitchDialog.isShow()) {
                    mSwitchDialog.dismiss();
                }
                mSwitchDialog = null;
            }
        }
    }

    /**
     * Kept as a field because each evaluation of a method reference creates a new object, and
     * removeCallbacks only removes the instance that was posted.
     */
    private final Runnable autoDismissSwitchDialog = this::dismissSwitchDialog;

    /**
     * Does nothing when no dialog exists. When the headset is connected it schedules
     * auto-dismissal after 2000 ms, replacing any earlier pending dismissal.
     */
    private void refreshSwitchDialog() {
        if (mSwitchDialog != null) {
            mSwitchDialog.refreshEnable(viewModel.isHeadsetConnected());
            if (viewModel.isHeadsetConnected()) {
                HandlerHelper.removeCallbacks(autoDismissSwitchDialog);
                HandlerHelper.postDelayed(autoDismissSwitchDialog, 2000);
            }
        }
    }

    /**
     * Inner, non-static handler bound to the looper of the creating thread. It reaches the
     * fragment's dialogs and activity directly, which is why onDestroyView clears its queue.
     */
    private class EventHandler extends Handler {
        public static final int INTENT_TO_MUSIC_START = 700;
        public static final int INTENT_TO_MUSIC_EXECUTE = 701;
        public static final int INTENT_TO_MUSIC_DELAY = 704;
        public static final int SWITCH_TO_STOREHOUSE = 501;
        public static final int SWITCH_TO_HEADSET = 601;
        public static final int LOADING_DIALOG_DISMISS = 110;
        public static final int LOADING_DIALOG_SHOW = 111;
        /**
         * Set by START and cleared by DELAY or EXECUTE. startIntentMusic reads it to decide
         * whether to schedule EXECUTE.
         */
        private boolean isIntentToMusic = false;

        public boolean isIntentToMusic() {
            return isIntentToMusic;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A null obj makes the dialog cancelable; tryStartIntentMusic passes false. The
                // immediate startIntentMusic call covers the case where the storehouse is already
                // active.
                case INTENT_TO_MUSIC_START:
                    isIntentToMusic = true;
                    boolean cancelable = true;
                    if (msg.obj != null) {
                        cancelable = (boolean) msg.obj;
                    }
                    showWaitingDialog(cancelable);
                    startIntentMusic(RCSPController.getInstance().getUsingDevice());
                    break;
                // The 5 s timeout clears the pending flag, so a late EXECUTE finds it false and
                // does nothing.
                case INTENT_TO_MUSIC_DELAY:
                    isIntentToMusic = false;
                    dismissWaitingDialog();
                    break;
                // Clears the flag before navigating, so a later DELAY only dismisses the dialog.
                // Without an SD card a toast is shown instead of the page.
                case INTENT_TO_MUSIC_EXECUTE:
                    if (isIntentToMusic) {
                        isIntentToMusic = false;
                        dismissWaitingDialog();
                        if (MusicPresenter.getInstance().isSdCardExists()) {
                            ContentActivity.startContentActivity(requireActivity(), MusicManagementFragment.class.getCanonicalName());
                        } else {
                            ToastUtils.showShort(R.string.no_sd_card_detected);
                        }
                    }
                    break;
                // Uses the same obj rule as START, where null means cancelable.
                case LOADING_DIALOG_SHOW:
                    boolean cancelable1 = true;
                    if (msg.obj != null) {
                        cancelable1 = (boolean) msg.obj;
                    }
                    showWaitingDialog(cancelable1);
                    break;
                case LOADING_DIALOG_DISMISS:
                    dismissWaitingDialog();
                    break;
            }
        }
    }
}
