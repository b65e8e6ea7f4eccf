/*
 * Shows the home screen for a connected device made of earbuds plus a charging case (called
 * storehouse here), kept current by LiveData from its view model and from app-wide buses. On
 * setup, initDeviceInfo reads pid, vid and the case address, requests the product picture and
 * bound color, and registers the device with the parent EarphoneHomeFragment. Observers then call
 * updateUiData to rebind the views whenever device, SD-card, disconnect or advertisement data
 * changes. getProductPic fetches image URLs through ProductPicHelper, keeps them in fields and
 * CacheUtil, and drives both the earbud image and the parent's connect dialog. Teardown releases
 * the view model and clears shared singleton state.
 */
package com.ixnevo.earbuds.ui.earphone.hnsse;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.common.CommonUtils;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app_widget.DeviceBatteryInfo;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.databinding.FragmentHesseHomeBinding;
import com.ixnevo.earbuds.databinding.LayoutHesseStorehouseConnectedBinding;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.ConnectedEarbudsDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.bean.HistoryDevice;
import com.ixnevo.earbuds.ui.earphone.d12.localmusic.MusicManagementFragment;
import com.ixnevo.earbuds.ui.earphone.d12.localmusic.MusicPresenter;
import com.ixnevo.earbuds.ui.earphone.history.EarphoneHistoryRecordFragment;
import com.ixnevo.earbuds.ui.earphone.home.EarphoneHomeFragment;
import com.ixnevo.earbuds.ui.earphone.setting.CompartmentSettingFragment;
import com.ixnevo.earbuds.ui.earphone.setting.ModifyColorFragment;
import com.ixnevo.earbuds.ui.main.device.d12.D12Device;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.bluetooth.TimingRollbackManager;
import com.ixnevo.earbuds.utils.customcmd.CustomCmdParsesHelper;
import com.ixnevo.earbuds.utils.synctask.SyncTaskManager;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class HNSSEHomeFragment extends MyBaseFragment<FragmentHesseHomeBinding, HNSSEHomeViewModel> {
    /**
     * Assigned in initUI and dereferenced in updateUiData, so initUI must run before any observer
     * triggers a UI update.
     */
    private LayoutHesseStorehouseConnectedBinding storehouseConnectedBinding;
    /**
     * Holds the last successful picture response and is reset to null when a fetch fails.
     */
    private DevicePicBean devicePicBean;//缓存搜索图片+主图
    private String searchImgUrl = "";//连接提示弹窗图片
    private String mainImgUrl = "";//耳机图片
    private String earNotConnectedImgUrl = "";//耳机图片 只连接盒子的时候
    private String searchMainImgUrl = "";//蓝牙连接成功后/弹窗中图片
    private String infoImgUrl = "";//设备信息图片
    /**
     * Parent fragment cast once in initDeviceInfo; getProductPic and updateConnectDialogBattery
     * look the parent up again on their own.
     */
    EarphoneHomeFragment earphoneHomeFragment;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_hesse_home;
    }

    @Override
    public int initVariableId() {
        return 23;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mRemoveResultMLD.observe(getViewLifecycleOwner(),
                aBoolean -> backToNoneDeviceFragment());
        // The removal and unbind bus events both lead to backToNoneDeviceFragment, which checks
        // the connected-device list itself, so a repeated delivery only re-runs that check.
        LiveDataBus.get("mRemoveResultMLD", Boolean.class)
                .observeSticky(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                backToNoneDeviceFragment();
            }
        });
        LiveDataBus.get("mUnBundleDeviceMLD", List.class)
                .observeSticky(getViewLifecycleOwner(), new Observer<List>() {
                    @Override
                    public void onChanged(List aBoolean) {
                        backToNoneDeviceFragment();
                    }
                });
        // The SD-card flag is stored in the view model before the rebind so that updateUiData
        // works from the new state.
        MusicPresenter.getInstance().getDeviceOnLineMLD().observe(getViewLifecycleOwner(),
                aoolean -> {
                    viewModel.setSdCardIsOnline(aoolean);
                    updateUiData();
                });
        viewModel.hesseDeviceMLD.observe(getViewLifecycleOwner(), device -> updateUiData());

        // Carries ADVInfoResponse advertisement data, despite the parameter name; it feeds battery
        // values and the connect dialog.
        viewModel.dataNotificationMLD.observe(getViewLifecycleOwner(), integer ->
                updateDeviceSettings(integer));
        viewModel.deviceDisconnectMLD.observe(getViewLifecycleOwner(), disConnect -> updateUiData());
        // When the device supports several colors and none is bound yet, the user is sent to pick
        // one; otherwise the bound color is cached per MAC and the picture is fetched again so it
        // can match that color.
        viewModel.bindColorInfoMLD.observe(getViewLifecycleOwner(), bindColorBean -> {
            if (bindColorBean != null && bindColorBean.isManyColorsSetting()) {
                KLog.d("产品颜色", "获取指定设备配置的颜色-" + bindColorBean.toString());
                if (TextUtils.isEmpty(bindColorBean.getDeviceBindColor())) {
                    ContentActivity.startContentActivity(requireActivity(), ModifyColorFragment.class.getCanonicalName());
                } else {
                    CacheUtil.setDeviceColor(bindColorBean.getMac(), bindColorBean.getDeviceBindColor());
                    getProductPic(viewModel.getHesseDevice().getPid(), viewModel.getHesseDevice().getVid());
                }
            } else {
                // Without a multi-color setting the picture is fetched only when both pid and vid
                // are positive.
                if (viewModel.getHesseDevice().getPid() > 0 && viewModel.getHesseDevice().getVid() > 0) {
                    getProductPic(viewModel.getHesseDevice().getPid(), viewModel.getHesseDevice().getVid());
                }
            }
        });
        // A finished color bind from the sync task refreshes the product picture; a non-bind
        // result is ignored.
        SyncTaskManager.getInstance().syncBindColorMDL.observe(getViewLifecycleOwner(), integerBasicsCmdBindColorAppointResultBeanTaskEvent -> {
            if ((integerBasicsCmdBindColorAppointResultBeanTaskEvent.isBind())) {
                if (viewModel.getHesseDevice() != null) {
                    getProductPic(viewModel.getHesseDevice().getPid(), viewModel.getHesseDevice().getVid());
                }
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        // initData runs initUI, which in turn runs initDeviceInfo, so the views are wired before
        // any device data is requested.
        initUI();
    }

    private void initUI() {
        storehouseConnectedBinding = binding.layoutHesseStorehouseConnected;

        // Device name and image both open the history record, while the compartment icon and the
        // box button both open compartment settings; updateUiData shows only one of the music row
        // or the box button.
        binding.tvDeviceName.setOnClickListener(v -> intentHistoryRecord());
        binding.ivEarbuds.setOnClickListener(v -> intentHistoryRecord());
        binding.btnIvMusic.setOnClickListener(v -> intentMusicManagement());
        binding.btnIvCompart.setOnClickListener(v -> intentCompartmentSetting());
        binding.btnBoxCommer.setOnClickListener(v -> intentCompartmentSetting());

        initDeviceInfo();
    }

    private void initDeviceInfo() {
        // The parent is fetched before the null check so the field is set even when there is no
        // device.
        earphoneHomeFragment = (EarphoneHomeFragment) getParentFragment();
        if (viewModel.getHesseDevice() == null) return;
        int pid = viewModel.getHesseDevice().getPid();
        int vid = viewModel.getHesseDevice().getVid();
        // The address stays empty unless the case is connected; with an empty address the color
        // lookup gets "" and the parent is not told about the device.
        String bleAddr = "";
        if (viewModel.getHesseDevice().isStorehouseConnected()) {
            bleAddr = viewModel.getHesseDevice().getStorehouseMacAddress();
            viewModel.syncStorehouse();
        }
        KLog.d("产品颜色", "当前连接-" + pid + "_" + vid + "_" + bleAddr + "_" + CacheUtil.getDeviceColor(bleAddr));
        getProductPic(viewModel.getHesseDevice().getPid(), viewModel.getHesseDevice().getVid());
        viewModel.getBindColor(bleAddr, pid, vid);

        // The version string becomes "storehouse" for the case itself, otherwise the firmware
        // version with its prefix stripped (for example "V_1.2.3" becomes "1.2.3"), and stays a
        // single space when no device info exists.
        BluetoothDevice device = RCSPController.getInstance().getUsingDevice();
        String result = " ";
        if (viewModel.getHesseDevice().isStorehouseDevice(device)) {
            result = "storehouse";
        } else {
            if (viewModel.getDeviceInfo(device) != null) {
                result = viewModel.getDeviceInfo(device).getVersionName()
                        .replace("V_", "")
                        .replace("v_", "");
            }
        }
        if (earphoneHomeFragment != null && !TextUtils.isEmpty(bleAddr)) {
            earphoneHomeFragment.requestBanner(pid, vid);
            earphoneHomeFragment.bindDevice(pid, vid, bleAddr, result);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The parser helper and rollback manager are singletons, so their earbud and case data is
        // cleared here to keep it from carrying over to the next device screen.
        viewModel.release();
        CustomCmdParsesHelper.getInstance().clearCommEarbuds();
        CustomCmdParsesHelper.getInstance().clearCommonStorehouse();
        TimingRollbackManager.getInstance().release();
    }

    @Override
    public void onDestroyView() {
        // The waiting dialog is dismissed while the fragment is still attached, because
        // dismissWaitingDialog does nothing once it is detached.
        dismissWaitingDialog();
        D12Manager.getInstance().resetData();
        super.onDestroyView();
    }

    /**
     * Rebinds the view model and current device into both the main layout and the included case
     * layout, then sets visibility from the current connected-device config.
     */
    private void updateUiData() {
        binding.setHessEHomeViewModel(viewModel);
        binding.setMHESSEDevice(viewModel.getHesseDevice());

        storehouseConnectedBinding.setHesseHomeViewModel(viewModel);
        storehouseConnectedBinding.getRoot().setVisibility(viewModel.isShowElectric(viewModel.connectedDeviceConfigMLD.getValue()) ? View.VISIBLE : View.GONE);
        boolean isShowMusic = viewModel.isShowMusic(viewModel.connectedDeviceConfigMLD.getValue());
        binding.clMusic.setVisibility(isShowMusic ? View.VISIBLE : View.GONE);
        binding.btnBoxCommer.setVisibility(isShowMusic ? View.GONE : View.VISIBLE);
        storehouseConnectedBinding.getRoot().setVisibility(!viewModel.isShowElectric(viewModel.connectedDeviceConfigMLD.getValue()) ? View.GONE : View.VISIBLE);
    }

    private void backToNoneDeviceFragment() {
        // Posts -1 to connectEarbudsChip only when no device at all remains connected; with any
        // device still connected the screen stays.
        List<BluetoothDevice> bluetoothDeviceList = RCSPController.getInstance().getConnectedDeviceList();
        if (bluetoothDeviceList.size() == 0) {
            KLog.d("连接设备", "解绑/删除 带屏仓设备 退回到$NoneDeviceFragment");
            viewModel.connectEarbudsChip.postValue(-1);
        }
    }

    private WaitingDialog mWaitingDialog;

    /**
     * Does nothing when the fragment is not attached; one dialog instance is reused and shown only
     * if it is not already visible.
     */
    private void showWaitingDialog() {
        if (this.isDetached() || !this.isAdded()) {
            return;
        }
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog();
        }
        mWaitingDialog.setCancelable(true);
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
        }
    }

    /**
     * Same as the no-argument version, but the caller chooses whether the dialog can be cancelled.
     */
    private void showWaitingDialog(boolean cancelable) {
        if (this.isDetached() || !this.isAdded()) {
            return;
        }
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog();
        }
        mWaitingDialog.setCancelable(cancelable);
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
        }
    }


    /**
     * Forwards the battery data to the parent's connect dialog with the charging-only status;
     * nothing happens when the parent or data is null.
     */
    private void updateConnectDialogBattery(ADVInfoResponse advInfo) {
        EarphoneHomeFragment parentFragment = (EarphoneHomeFragment) getParentFragment();
        if (parentFragment != null && advInfo != null) {
            parentFragment.updateConnectDialogBattery(ConnectedEarbudsDialog.DeviceStatus.STATUS_ONLY_CHARGING, advInfo);
        }
    }

    /**
     * Latest non-null advertisement data, kept public so other code can read it.
     */
    public ADVInfoResponse advInfoResponseHead;

    /**
     * Always rebinds the UI, even for null data; only non-null data updates the dialog, this
     * field, the battery LiveData and the home-screen battery widget.
     */
    private void updateDeviceSettings(ADVInfoResponse advInfo) {
        updateUiData();
        if (advInfo != null) {
            updateConnectDialogBattery(advInfo);
            advInfoResponseHead = advInfo;
            // Earbud levels come from the advertisement packet, while the case level comes from
            // the view model's own storehouse state.
            DeviceBatteryInfo info = new DeviceBatteryInfo();
            info.setType(3);
            info.setLeftBattery(advInfo.getLeftDeviceQuantity());
            info.setRightBattery(advInfo.getRightDeviceQuantity());
            info.setBoxBattery(viewModel.getStorehouseBattery());
            if (info.getType() > 0) {
                viewModel.getConnectEarbudsBatteryInfo().postValue(info);
                CommonUtils.updateBatteryAppWidgetStatus(getActivity());
            }
        }
    }

    /**
     * Drops the reference after dismissing so the next show call builds a fresh dialog.
     */
    private void dismissWaitingDialog() {
        if (this.isDetached() || !this.isAdded()) {
            return;
        }
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            mWaitingDialog = null;
        }
    }

    /**
     * Returns early when there is no device in use, because the lookup is keyed by that device's
     * address plus pid and vid.
     */
    private void getProductPic(int pid, int vid) {
        if (viewModel.getUsingDevice() == null) {
            return;
        }
        EarphoneHomeFragment earphoneHomeFragment = (EarphoneHomeFragment) getParentFragment();
        ProductPicHelper.getInstance().getProductPic(viewModel.getUsingDevice().getAddress(), pid, vid, new ProductPicHelper.HttpCallback<DevicePicBean>() {
            @Override
            public void onSuccess(DevicePicBean data) {
                if (earphoneHomeFragment != null) {
                    BluetoothDevice device = RCSPController.getInstance().getUsingDevice();
                    if (device != null) {
                        // The connect dialog gets the induction text and EDR address, each
                        // replaced by "" when missing, plus the latest advertisement data.
                        earphoneHomeFragment.showConnectedDialog(StringUtils.isEmpty(data.getInduction()) ? "" : data.getInduction()
                                , (viewModel.getDeviceInfo(device) != null && !TextUtils.isEmpty(viewModel.getDeviceInfo(device).getEdrAddr()))
                                        ? viewModel.getDeviceInfo(device).getEdrAddr() : ""
                                , ConnectedEarbudsDialog.DeviceStatus.STATUS_ONLY_CHARGING
                                , viewModel.dataNotificationMLD.getValue());
                    }
                }
                devicePicBean = data;
                viewModel.getConnectedDevicePicInfo().postValue(devicePicBean);
                // Empty URLs are normalised to "" so the emptiness checks in updateImageView work
                // the same for null and blank values.
                searchImgUrl = StringUtils.isEmpty(data.getLarge()) ? "" : data.getLarge();
                mainImgUrl = StringUtils.isEmpty(data.getMain()) ? "" : data.getMain();
                earNotConnectedImgUrl = StringUtils.isEmpty(data.getEarNotConnected()) ? "" : data.getEarNotConnected();
                searchMainImgUrl = StringUtils.isEmpty(data.getInfo()) ? "" : data.getInfo();
                infoImgUrl = StringUtils.isEmpty(data.getInfo()) ? "" : data.getInfo();
                updateUiData();
                updateImageView(getContext(), viewModel.getHesseDevice());
                CacheUtil.setSearchMainImgUrl(searchMainImgUrl);
                CacheUtil.setSearchImgUrl(searchImgUrl);
                // The device image is cached on a background thread so this callback is not held
                // up by it.
                new Thread(() -> {
                    CacheUtil.setDeviceImg(searchImgUrl);
                }).start();
            }

            @Override
            public void onFailed(int code, String error) {
                if (earphoneHomeFragment != null) {
                    // This one pid and vid pair gets its own dialog; other devices get the
                    // standard dialog only when an EDR address is known.
                    if (pid == 8 && vid == 53) {
                        earphoneHomeFragment.showConnectedKuwoDialog();
                    } else {
                        BluetoothDevice device = RCSPController.getInstance().getUsingDevice();
                        if (device != null && viewModel.getDeviceInfo(device) != null && !TextUtils.isEmpty(viewModel.getDeviceInfo(device).getEdrAddr())) {
                            earphoneHomeFragment.showConnectedDialog("", viewModel.getDeviceInfo(device).getEdrAddr()
                                    , ConnectedEarbudsDialog.DeviceStatus.STATUS_ONLY_CHARGING
                                    , viewModel.dataNotificationMLD.getValue());
                        }
                    }
                }
                devicePicBean = null;
                // URL fields are not cleared on failure, so the image is redrawn from whatever an
                // earlier success left in them.
                updateImageView(getContext(), viewModel.getHesseDevice());
            }
        });
    }


    /**
     * Leaves the image unchanged when the fragment is detached or there is no device.
     */
    private void updateImageView(Context context, D12Device d12Device) {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (d12Device == null) {
            return;
        }
        ImageView view = binding.ivEarbuds;
        String imgUrl = null;
        // The image is cleared only when both URLs are empty; if just the earbuds-not-connected
        // URL is set, the method returns without changing the current image, since only the main
        // URL is ever displayed.
        if (StringUtils.isEmpty(mainImgUrl) && StringUtils.isEmpty(earNotConnectedImgUrl)) {
            view.setImageResource(0);
            return;
        }
        if (!StringUtils.isEmpty(mainImgUrl)) {
            imgUrl = mainImgUrl;
        }
        if (imgUrl == null) {
            return;
        }
        // A URL ending in ".gif" is decoded as an animation and anything else as a bitmap; both
        // keep the original downloaded data in Glide's disk cache and use no error drawable.
        if (imgUrl.endsWith(".gif")) {
            Glide.with(view.getContext())
                    .asGif()
                    .load(imgUrl)
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(0)
                    .into(view);
        } else {
            Glide.with(view.getContext())
                    .asBitmap()
                    .load(imgUrl)
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(0)
                    .into(view);
        }

    }

    /**
     * 去看历史记录
     */
    private void intentHistoryRecord() {
        // Stops silently when there is no device in use, its address is empty, or no saved record
        // matches it; otherwise the record is passed on as a serializable HistoryDevice.
        BluetoothDevice device = viewModel.getUsingDevice();
        if (device == null) return;
        String address = device.getAddress();
        if (StringUtils.isEmpty(address)) return;
        CommonDevice commonDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(address);
        if (commonDevice == null) return;
        HistoryDevice historyDevice = new HistoryDevice(commonDevice);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_earphone_history_record", historyDevice);
        ContentActivity.startContentActivity(requireActivity(),
                EarphoneHistoryRecordFragment.class.getCanonicalName(), bundle);
    }

    /**
     * 音乐管理
     */
    private void intentMusicManagement() {
        if (viewModel.getUsingDevice() == null) return;
        // Music management opens only when an SD card is present; otherwise a short toast reports
        // that no card was found.
        if (MusicPresenter.getInstance().isSdCardExists()) {
            ContentActivity.startContentActivity(requireActivity(),
                    MusicManagementFragment.class.getCanonicalName());
        } else {
            ToastUtils.showShort(R.string.no_sd_card_detected);
        }
    }

    /**
     * 盒仓设置
     */
    private void intentCompartmentSetting() {
        // Compartment settings need a device in use; without one the click does nothing.
        if (viewModel.getUsingDevice() == null) return;
        ContentActivity.startContentActivity(requireActivity(),
                CompartmentSettingFragment.class.getCanonicalName());
    }
}
