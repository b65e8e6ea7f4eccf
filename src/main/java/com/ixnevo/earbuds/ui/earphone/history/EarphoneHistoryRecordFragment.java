/*
 * Shows the details of one remembered earbud device and lets the user reconnect it, unbind it or
 * remove it from history. The details are its name, address, firmware version and product picture.
 * initData reads a HistoryDevice and a delete flag from the arguments, fills the labels from the
 * local device table or the record itself, and picks which buttons show from the current
 * connection state. Each button tap first locks the page with forbidFinish, then goes through
 * checkPermissionAllow. That method routes through the permissions dispatcher when Bluetooth
 * connect permission is missing, and through a Bluetooth-enable launcher when the adapter is off.
 * The view model reports results through LiveData observers; these clear cache, database and
 * controller history entries and close the host activity, while allowActions lifts the lock when
 * permission is refused.
 */
package com.ixnevo.earbuds.ui.earphone.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.databinding.FragmentEarphoneHistoryRecordBinding;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.presenter.UnBundlePresenter;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.RequireGPSDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.bean.HistoryDevice;
import com.ixnevo.earbuds.utils.CalendarUtil;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.bluetooth.TimingRollbackManager;
import com.ixnevo.earbuds.utils.permission.PermissionUtil;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.bluetooth_connect.util.ConnectUtil;
import com.jieli.component.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.StringUtils;

import permissions.dispatcher.PermissionRequest;

public class EarphoneHistoryRecordFragment extends MyBaseFragment<FragmentEarphoneHistoryRecordBinding, EarphoneHistoryRecordViewModel> {


    /**
     * 上一界面的耳机历史记录对象
     */
    public static final String KEY_EARPHONE_HISTORY_RECORD = "key_earphone_history_record";

    /**
     * Argument key for a boolean that makes the remove-history button visible; an absent key reads
     * as false, so the button is hidden.
     */
    public static final String KEY_SHOW_DELETE = "key_show_delete";
    private HistoryDevice record;
    private boolean isShowDelete;
    /**
     * Static, so every instance shares one list. The unbind worker clears it and then appends the
     * addresses it hands to UnBundlePresenter, so a later post in the same run carries the earlier
     * addresses too.
     */
    private static final List<String> list = new ArrayList<>();
    private final RCSPController mRCSPController = RCSPController.getInstance();


    @Override
    public int initVariableId() {
        return 15;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_earphone_history_record;
    }


    @Override
    public void initData() {
        super.initData();
        // Without arguments or a record there is nothing to show, so the host activity is closed.
        // A record with no device returns before setListener, so no buttons get handlers.
        if (getArguments() == null) {
            // 理论上不会进入这里
            requireActivity().finish();
            return;
        }
        record = (HistoryDevice) getArguments().getSerializable(KEY_EARPHONE_HISTORY_RECORD);
        isShowDelete = getArguments().getBoolean(KEY_SHOW_DELETE);
        if (record == null) {
            // 理论上不会进入这里
            requireActivity().finish();
            return;
        }
        if (record.getDevice() == null) { // 理论上不会进入这里
            return;
        }
        viewModel.setHistory(record);
        // This instance is what removeHistoryBtDevice receives on delete. It starts with the
        // record's address and type 1; the unbind worker later switches its type to 0.
        historyBluetoothDevice = new HistoryBluetoothDevice();
        historyBluetoothDevice.setAddress(record.getDevice().getAddress());
        historyBluetoothDevice.setType(1);
        binding.clHistoryDeviceTopbar.tvTopbarTitle.setText(getString(R.string.device_info));
        setListener();
        // Name resolution: a stored row with a non-null name wins. Without a row, the record's own
        // name is used only when it is non-empty; otherwise name stays a single space. Example: no
        // row and a record name of "" leaves " ".
        CommonDevice commonDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(record.getDevice().getAddress());
        String name = " ";
        if (commonDevice == null) {
            if (record.getDevice().getName() != null) {
                if (!record.getDevice().getName().isEmpty()) {
                    commonDevice = record.getDevice();
                    name = commonDevice.getName();
                }
            }
        } else {
            if (commonDevice.getName() != null) {
                name = commonDevice.getName();
            }
        }
        if (isShowDelete) {
            binding.tvHistoryDeviceDelete.setVisibility(View.VISIBLE);
        } else {
            binding.tvHistoryDeviceDelete.setVisibility(View.GONE);
        }
        // nickname stays "" when the view model has no storehouse device. When it has one,
        // nickname becomes " " and then takes a name by the same rules used for name above.
        String nickname = "";
        if (viewModel.getStorehouseDevice() != null) {
            CommonDevice commonStorehouseDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(viewModel.getStorehouseDevice().getAddress());
            nickname = " ";
            if (commonStorehouseDevice == null) {
                if (viewModel.getStorehouseDevice().getName() != null) {
                    if (!viewModel.getStorehouseDevice().getName().isEmpty()) {
                        nickname = viewModel.getStorehouseDevice().getName();
                    }
                }
            } else {
                if (commonStorehouseDevice.getName() != null) {
                    nickname = commonStorehouseDevice.getName();
                }
            }
        }
        // When not both links are connected, the storehouse label falls back to name if the
        // nickname is blank after trimming, and both address labels show the record's address.
        // Example: a nickname of " " trims to "", so the storehouse row shows name.
        if (!viewModel.allConnected()) {
            if (!nickname.trim().isEmpty()) {
                binding.tvStorehouseNameValue.setText(nickname);
            } else {
                binding.tvStorehouseNameValue.setText(name);
            }
            binding.tvStorehouseMacAddressValue.setText(record.getDevice().getAddress());
            binding.tvDeviceNameValue.setText(name);
            binding.tvMacAddressValue.setText(record.getDevice().getAddress());
        } else {
            // With both links connected, the labels show the view model's storehouse and headset
            // EDR addresses rather than the record's, and any exception from setting the two names
            // is swallowed.
            try {
                binding.tvStorehouseNameValue.setText(nickname);
                binding.tvDeviceNameValue.setText(name);
            } catch (Exception ignored) {
            }
            binding.tvStorehouseMacAddressValue.setText(viewModel.getStorehouseDevice().getAddress());
            binding.tvMacAddressValue.setText(viewModel.getHeadsetEdrDevice().getAddress());
        }

        // The connection state of the record's address decides whether reconnect or unbind is
        // shown and whether the version rows appear.
        boolean isConnected = viewModel.isConnectedDevice(BluetoothUtil.getRemoteDevice(this.record.getDevice().getAddress()));
        updateReconnectUI(isConnected);
        // 尝试显示产品图片
        ProductPicHelper.getInstance().getProductPic(this.record.getDevice().getAddress(), this.record.getDevice().getPid(), this.record.getDevice().getVid(), new ProductPicHelper.HttpCallback<DevicePicBean>() {
            @Override
            public void onSuccess(DevicePicBean devicePicBean) {
                String url = null;
                if (!StringUtils.isEmpty(devicePicBean.getInfo())) {
                    url = devicePicBean.getInfo();
                }
                updateImageView(getContext(), binding.ivHistoryDeviceProduct, url);
            }

            @Override
            public void onFailed(int code, String message) {
                updateImageView(getContext(), binding.ivHistoryDeviceProduct, null);
            }
        });

        // When the cached language is "en", fixed English strings replace several resource texts,
        // including the title set earlier in this method.
        if (CacheUtil.getCurrentLanguage().equals("en")) {
            binding.tvDeviceName.setText("Device Name");
            binding.tvMacAddress.setText("Mac Address");
            binding.tvVersion.setText("Fw Version");
            binding.tvHistoryDeviceUnbind.setText("Unbind Device");
            binding.tvHistoryDeviceDelete.setText("Remove History");
            binding.clHistoryDeviceTopbar.tvTopbarTitle.setText("Device Detail");

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view model when the view goes away; the observers below are bound to the
        // view lifecycle and stop at the same point.
        viewModel.release();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Only connect status 1 closes the page; every other status value leaves it open.
        viewModel.mHistoryConnectStatusMLD.observe(getViewLifecycleOwner(), earphoneHistoryConnectStatus -> {
            if (earphoneHistoryConnectStatus.getConnectStatus() != 3) {
                if (earphoneHistoryConnectStatus.getConnectStatus() == 1) {// 只有连接时关闭fragment
                    requireActivity().finish();
                }
            }
        });
        // Runs whatever value arrives. It clears the cached current address if it matches the
        // record, deletes the record's row, then removes the related entries found through the
        // cached db mac.
        viewModel.mRemoveResultMLD.observe(getViewLifecycleOwner(), success -> {
            if (record == null || record.getDevice() == null) {
                return;
            }
            KLog.d("连接设备", "删除设备 - mRemoveResultMLD");

            if (CacheUtil.getDeviceAddress().equals(record.getDevice().getAddress())) {
                CacheUtil.setDeviceAddress("");
            }
            // 数据库中可能没有这个设备
            DbHelper.getInstance().getCommonDeviceDao().deleteDevice(record.getDevice());
            // For a D12 address the related row is removed by deleteHeadphonesWithScreenDevice.
            // Otherwise a non-empty db mac is dropped from controller history as type 1 and from
            // the table, after the cached address is cleared on a match.
            if (D12Manager.getInstance().isD12Device(record.getDevice().getAddress())) {// 如果是D12的子设备,根据mac地址找到要删除的设备
                deleteHeadphonesWithScreenDevice(record);
            } else {
                // 数据库中可能没有这个设备
                String dbMac = CacheUtil.getDbMac(record.getDevice().getAddress());
                if (CacheUtil.getDeviceAddress().equals(dbMac)) {
                    CacheUtil.setDeviceAddress("");
                }
                if (dbMac != null && !dbMac.isEmpty()) {
                    HistoryBluetoothDevice historyBluetoothDevice = new HistoryBluetoothDevice();
                    historyBluetoothDevice.setAddress(dbMac);
                    historyBluetoothDevice.setType(1);
                    mRCSPController.removeHistoryBtDevice(historyBluetoothDevice, null);
                    DbHelper.getInstance().getCommonDeviceDao().deleteDevice(dbMac);
                }
            }

            // The broadcast, toast, dialog dismissal and finish run two seconds later.
            // isFragmentValid stops them if the fragment is no longer usable by then.
            HandlerHelper.postDelayed(()->{
                if (!isFragmentValid()) {
                    return;
                }
                LiveDataBus.get("mRemoveResultMLD").post(true);
                ToastUtil.showToastShort(AppApplication.getInstance().getString(R.string.remove_history_success));
                if (!requireActivity().isFinishing()){
                    dismissWaitingDialog();
                    requireActivity().finish();
                }
            },2000);
        });

        // First drops any classic profile connection still open to the given device. finshSize
        // counts extra disconnect events to skip: it rises by one per tap when both links are
        // connected, and each event lowers it after the check. Example: an unbind with both
        // connected sets it to 1. The first event sees 1 and only decrements to 0; the second sees
        // 0 and acts. While isDelete is set, no event acts.
        viewModel.mRemoveDisconnetMLD.observe(getViewLifecycleOwner(), history -> {
            if (null != history && mRCSPController.getBluetoothManager().isConnectedByProfile(history)) {
                KLog.d("连接设备", "mRemoveDisconnetMLD:断开系统经典蓝牙连接 - " + history.getAddress());
                mRCSPController.getBluetoothManager().disconnectByProfiles(history);

            }
            KLog.d("连接设备", "mRemoveDisconnetMLD:断开连接 - "+finshSize);
            if (finshSize == 0 && !isDelete){
                if (!isFragmentValid()) {
                    return;
                }
                KLog.e("连接设备", "mRemoveDisconnetMLD:断开连接 - mRemoveResultMLD");
                // Headphones with a screen start the view model's countdown, whose ticks arrive on
                // mCountDownMLD; other devices close at once.
                if (viewModel.isHeadphonesWithScreen()){
                    viewModel.startCountDown();
                }else {
                    requireActivity().finish();
                }
            }
            finshSize--;
        });

        // A tick of 0 closes the page. Any other value rewrites the unbind label as its resource
        // text followed by the seconds, e.g. 5 gives "(5s)" after the text, set on the main
        // thread.
        viewModel.mCountDownMLD.observe(getViewLifecycleOwner(), seconds -> {
            if (seconds == 0) {
                requireActivity().finish();
                return;
            }
            requireActivity().runOnUiThread(() -> binding.tvHistoryDeviceUnbind.setText(
                    String.format(Locale.getDefault(), "%s(%ss)", requireActivity().getString(R.string.unbind_device), seconds)
            ));
        });

    }

    /**
     * D12删除屏和耳机
     *
     * @param record
     */
    private void deleteHeadphonesWithScreenDevice(HistoryDevice record) {

        // Nothing happens when the db mac is empty or has no table row. Otherwise the row's
        // address is removed from controller history as type 0, the cached current address is
        // cleared if it matches, and the row is deleted.
        String dbMac = CacheUtil.getDbMac(record.getDevice().getAddress());
        if (!TextUtils.isEmpty(dbMac)) {
            CommonDevice commonDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(dbMac);
            if (commonDevice != null) {
                HistoryBluetoothDevice historyBluetoothDevice = new HistoryBluetoothDevice();
                historyBluetoothDevice.setAddress(commonDevice.getAddress());
                historyBluetoothDevice.setType(0);
                mRCSPController.removeHistoryBtDevice(historyBluetoothDevice, null);
                if (CacheUtil.getDeviceAddress().equals(commonDevice.getAddress())) {
                    CacheUtil.setDeviceAddress("");
                }
                DbHelper.getInstance().getCommonDeviceDao().deleteDevice(commonDevice);
            }
        }
    }

    /**
     * D12删除屏和耳机
     *
     * @param supportDialerSetting
     */
    private void deleteHeadphonesWithScreenDevice(int supportDialerSetting) {

        // Value 0 clears the headset BLE and EDR rows, while 1 and 2 clear the storehouse BLE and
        // EDR rows; any other value does nothing. Each row that exists is removed from controller
        // history, with type 0 for BLE-named addresses and type 1 for EDR-named ones. The cached
        // current address is cleared on a match, and then the row is deleted.
        switch (supportDialerSetting) {
            case 0:
                CommonDevice headsetBleCommonDevice = null;
                if (!TextUtils.isEmpty(D12Manager.getInstance().getD12Device().getHeadsetBleMacAddress())) {
                    headsetBleCommonDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(D12Manager.getInstance().getD12Device().getHeadsetBleMacAddress());
                }
                if (headsetBleCommonDevice != null) {
                    HistoryBluetoothDevice historyBluetoothDevice = new HistoryBluetoothDevice();
                    historyBluetoothDevice.setAddress(headsetBleCommonDevice.getAddress());
                    historyBluetoothDevice.setType(0);
                    mRCSPController.removeHistoryBtDevice(historyBluetoothDevice, null);
                    if (CacheUtil.getDeviceAddress().equals(headsetBleCommonDevice.getAddress())) {
                        CacheUtil.setDeviceAddress("");
                    }
                    DbHelper.getInstance().getCommonDeviceDao().deleteDevice(headsetBleCommonDevice);
                }

                CommonDevice headsetEdrCommonDevice = null;
                if (!TextUtils.isEmpty(D12Manager.getInstance().getD12Device().getHeadsetEdrMacAddress())) {
                    headsetEdrCommonDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(D12Manager.getInstance().getD12Device().getHeadsetEdrMacAddress());
                }
                if (headsetEdrCommonDevice != null) {
                    HistoryBluetoothDevice historyBluetoothDevice = new HistoryBluetoothDevice();
                    historyBluetoothDevice.setAddress(headsetEdrCommonDevice.getAddress());
                    historyBluetoothDevice.setType(1);
                    mRCSPController.removeHistoryBtDevice(historyBluetoothDevice, null);
                    if (CacheUtil.getDeviceAddress().equals(headsetEdrCommonDevice.getAddress())) {
                        CacheUtil.setDeviceAddress("");
                    }
                    DbHelper.getInstance().getCommonDeviceDao().deleteDevice(headsetEdrCommonDevice);
                }
                break;
            case 1:
            case 2:
                // The storehouse lookups follow the same pattern as the headset case, skipping an
                // address that is empty or has no stored row.
                CommonDevice storehouseBleCommonDevice = null;
                if (!TextUtils.isEmpty(D12Manager.getInstance().getD12Device().getStorehouseMacAddress())) {
                    storehouseBleCommonDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(D12Manager.getInstance().getD12Device().getStorehouseMacAddress());
                }
                if (storehouseBleCommonDevice != null) {
                    HistoryBluetoothDevice historyBluetoothDevice = new HistoryBluetoothDevice();
                    historyBluetoothDevice.setAddress(storehouseBleCommonDevice.getAddress());
                    historyBluetoothDevice.setType(0);
                    mRCSPController.removeHistoryBtDevice(historyBluetoothDevice, null);
                    if (CacheUtil.getDeviceAddress().equals(storehouseBleCommonDevice.getAddress())) {
                        CacheUtil.setDeviceAddress("");
                    }
                    DbHelper.getInstance().getCommonDeviceDao().deleteDevice(storehouseBleCommonDevice);
                }

                CommonDevice storehouseEdrCommonDevice = null;
                if (!TextUtils.isEmpty(D12Manager.getInstance().getD12Device().getStorehouseEdrMacAddress())) {
                    storehouseEdrCommonDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(D12Manager.getInstance().getD12Device().getStorehouseEdrMacAddress());
                }
                if (storehouseEdrCommonDevice != null) {
                    HistoryBluetoothDevice historyBluetoothDevice = new HistoryBluetoothDevice();
                    historyBluetoothDevice.setAddress(storehouseEdrCommonDevice.getAddress());
                    historyBluetoothDevice.setType(1);
                    mRCSPController.removeHistoryBtDevice(historyBluetoothDevice, null);
                    if (CacheUtil.getDeviceAddress().equals(storehouseEdrCommonDevice.getAddress())) {
                        CacheUtil.setDeviceAddress("");
                    }
                    DbHelper.getInstance().getCommonDeviceDao().deleteDevice(storehouseEdrCommonDevice);
                }
                break;
            default:
                break;
        }

    }

    private void setListener() {
        // While forbidFinish is set the back arrow does nothing, so a running operation keeps the
        // page open.
        binding.clHistoryDeviceTopbar.tvTopbarLeft.setOnClickListener(v -> {
            if (!forbidFinish) {
                requireActivity().finish();
            }
        });

        binding.tvHistoryDeviceReconnect.setOnClickListener(
                v -> {
                    forbidFinish();
                    // action is stored before the check so openBtLauncher's callback can resume
                    // the same request after the user turns Bluetooth on.
                    action = ACTION_RECONNECT;
                    checkPermissionAllow(ACTION_RECONNECT);
                });

        binding.tvHistoryDeviceDelete.setOnClickListener(v -> {
                    forbidFinish();
                    // Delete stops the TimingRollbackManager countdown and shows the waiting
                    // dialog through isDelete. It also sets isDelete so disconnect events cannot
                    // close the page, and adds one to finshSize when both links are connected;
                    // onBtDenied undoes the last two steps.
                    TimingRollbackManager.getInstance().release();
                    action = ACTION_DELETE;
                    isDelete();
                    isDelete = true;
                    if (viewModel.allConnected()){
                        finshSize++;
                    }
                    checkPermissionAllow(action);
                }
        );
        binding.tvHistoryDeviceUnbind.setOnClickListener(v -> {

                    forbidFinish();
                    isDisconnect();
                    //正在解绑时 终止倒计时
                    TimingRollbackManager.getInstance().release();
                    // The unbind work runs on a new thread because it sleeps 500 ms between the
                    // two disconnects.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (record == null || record.getDevice() == null) {
                                return;
                            }
                            list.clear();
                            historyBluetoothDevice.setType(0);
                            // Both links connected: the headset EDR device is disconnected first
                            // and, after the pause, the storehouse. The presenter gets both
                            // addresses in one post. The finally block runs the second half even
                            // if the sleep is interrupted.
                            if (viewModel.allConnected()) {
                                //如果两个通道都连接了,先解绑耳机蓝牙
                                finshSize++;
                                list.add(viewModel.getHeadsetEdrDevice().getAddress());
                                viewModel.disconnectDevice(viewModel.getHeadsetEdrDevice());
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    KLog.e("mUnBundleDeviceMLD", "InterruptedException:" + e);
                                } finally {
                                    list.add(viewModel.getStorehouseDevice().getAddress());
                                    //通知后台解绑
                                    UnBundlePresenter.getInstance().postUnBundleDevice(list);
                                    viewModel.disconnectDevice(viewModel.getStorehouseDevice());
                                }
                            } else {
                                //如果有一方通道连接
                                //若有一方是连接的 先判断
                                if (record.getDevice() == null) {
                                    return;
                                }
                                // D12 device: the other address is posted alone and disconnected
                                // first. After the pause the record's address is appended and the
                                // list posted again. Example: with other address B and record
                                // address A, the posts carry [B] and then [B, A].
                                if (D12Manager.getInstance().isD12Device(record.getDevice().getAddress())) {
                                    list.add(viewModel.getAnotherAddress());
                                    UnBundlePresenter.getInstance().postUnBundleDevice(list);
                                    viewModel.disconnectDevice(BluetoothUtil.getRemoteDevice(viewModel.getAnotherAddress()));
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        KLog.e("mUnBundleDeviceMLD", "InterruptedException:" + e);
                                    } finally {
                                        list.add(record.getDevice().getAddress());
                                        UnBundlePresenter.getInstance().postUnBundleDevice(list);
                                        viewModel.disconnectDevice(BluetoothUtil.getRemoteDevice(record.getDevice().getAddress()));

                                    }
                                } else {
                                    //普通单耳机连接
                                    list.add(record.getDevice().getAddress());
                                    UnBundlePresenter.getInstance().postUnBundleDevice(list);
                                    viewModel.disconnectDevice(BluetoothUtil.getRemoteDevice(record.getDevice().getAddress()));
                                }
                            }
                        }
                    }).start();
                }
        );

        // Registered on the fragment itself rather than the view lifecycle; status 0 or 6 closes
        // the page and any other status is ignored.
        viewModel.getDeviceConnectionState().observe(this, data -> {
            int status = data.getStatus();
            if (status == 0) {
                requireActivity().finish();
            } else if (status == 6) {
                requireActivity().finish();
            }
        });
    }

    /**
     * Mirrors the back-press intercept: forbidFinish() sets it and allowActions clears it.
     */
    private boolean forbidFinish;
    /**
     * Holds the pending ACTION_ value across the permission request and the enable-Bluetooth
     * screen; 0 means nothing is pending.
     */
    private int action;

    private HistoryBluetoothDevice historyBluetoothDevice;

    /**
     * Without connect permission the request goes to the dispatcher together with action, and
     * requestBtPermission brings it back here. Delete proceeds even with Bluetooth off. Reconnect
     * needs Bluetooth on: otherwise it launches the system enable request and returns with action
     * still set, for openBtLauncher to retry.
     */
    public void checkPermissionAllow(int action) {
        if (!ConnectUtil.isHasConnectPermission(requireContext())) {
            EarphoneHistoryRecordFragmentPermissionsDispatcher.requestBtPermissionWithPermissionCheck(this, action);
        } else {
            if (action == ACTION_DELETE) {
                KLog.d("连接设备", "删除设备");
                isDelete();
                viewModel.removeHistoryBtDevice(historyBluetoothDevice);
                this.action = 0;
            } else {
                if (!BluetoothUtil.isBluetoothEnable()) {
                    openBtLauncher.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
                    return;
                }
                if (action == ACTION_RECONNECT) {
                    KLog.d("连接设备", "重连设备");
                    isReconnect();
                    // The dispatcher's check can lead to reconnectHistory, the location rationale
                    // or the location denied callbacks.
                    EarphoneHistoryRecordFragmentPermissionsDispatcher.reconnectHistoryWithPermissionCheck(this);
                }
                this.action = 0;
            }
        }
    }


    /**
     * INVISIBLE keeps the hidden button's layout space, while the version rows and divider use
     * GONE and collapse when disconnected.
     */
    private void updateReconnectUI(boolean isConnected) {
        binding.tvHistoryDeviceReconnect.setVisibility(isConnected ? View.INVISIBLE : View.VISIBLE);
        binding.tvHistoryDeviceReconnect.setSelected(!isConnected);
        binding.tvHistoryDeviceUnbind.setVisibility(isConnected ? View.VISIBLE : View.INVISIBLE);
        binding.tvHistoryDeviceUnbind.setSelected(isConnected);
        binding.tvVersion.setVisibility(isConnected ? View.VISIBLE : View.GONE);
        binding.tvVersionValue.setVisibility(isConnected ? View.VISIBLE : View.GONE);
        binding.tvStorehouseVersion.setVisibility(isConnected ? View.VISIBLE : View.GONE);
        binding.tvStorehouseVersionValue.setVisibility(isConnected ? View.VISIBLE : View.GONE);
        binding.line2.setVisibility(isConnected ? View.VISIBLE : View.GONE);
        // With one link, the version comes from the headset if connected, else the storehouse,
        // else the record's address. With both links, both version rows are filled. Only the
        // headset paths write "" when no info exists; the other paths leave the old text.
        if (!viewModel.allConnected()) {
            if (isConnected) {
                if (viewModel.isHeadsetConnected()) {
                    DeviceInfo deviceInfo = viewModel.getDeviceInfo(BluetoothUtil.getRemoteDevice(viewModel.getHeadsetEdrDevice().getAddress()));
                    binding.tvVersionValue.setText((deviceInfo != null) ? deviceInfo.getVersionName() : "");
                } else if (viewModel.isStorehouseConnected()) {
                    DeviceInfo deviceInfo = viewModel.getDeviceInfo(BluetoothUtil.getRemoteDevice(viewModel.getStorehouseDevice().getAddress()));
                    if (deviceInfo != null) {
                        binding.tvStorehouseVersionValue.setText(deviceInfo.getVersionName());
                    }
                } else {
                    DeviceInfo deviceInfo = viewModel.getDeviceInfo(BluetoothUtil.getRemoteDevice(record.getDevice().getAddress()));
                    if (deviceInfo != null) {
                        binding.tvVersionValue.setText(deviceInfo.getVersionName());
                    }
                }
            }
        } else {
            if (isConnected) {
                DeviceInfo deviceInfo = viewModel.getDeviceInfo(BluetoothUtil.getRemoteDevice(viewModel.getHeadsetEdrDevice().getAddress()));
                binding.tvVersionValue.setText((deviceInfo != null) ? deviceInfo.getVersionName() : "");
                DeviceInfo info = viewModel.getDeviceInfo(BluetoothUtil.getRemoteDevice(viewModel.getStorehouseDevice().getAddress()));
                if (info != null) {
                    binding.tvStorehouseVersionValue.setText(info.getVersionName());
                }
            }
        }
    }

    /**
     * Registered during construction, as the Activity Result API requires.
     */
    private final ActivityResultLauncher<Intent> openBtLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            int resultCode = action;
            // Retries the stored action only when Bluetooth is now on; if the user declined,
            // nothing more happens here.
            if (BluetoothUtil.isBluetoothEnable()) {
                checkPermissionAllow(action);
            }
        }
    });

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so the dispatcher can call the granted or denied methods of this
        // fragment.
        EarphoneHistoryRecordFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //----------------------------------------------------------------------------------------------


    public void reconnectHistory() {
        // With the location provider off, the GPS dialog is shown and the buttons are unlocked for
        // another try. Otherwise the view model is asked to reconnect the record and the page
        // closes at once.
        if (!PermissionUtil.checkGpsProviderEnable(getContext())) {
            showOpenGPSDialog();
            allowActions();
            binding.tvHistoryDeviceReconnect.setSelected(true);
            return;
        }
        viewModel.reconnectHistory(record);
        requireActivity().finish();

    }


    public void showRelationForLocationPermission(final PermissionRequest permissionRequest) {
        // Hands the pending request to the GPS dialog so the user can continue or cancel it.
        showRequireGPSPermissionDialog(permissionRequest);
    }


    public void onLocationDenied() {
        ToastUtil.showToastShort(getString(R.string.user_denies_permissions, getString(R.string.app_name)));
    }

    public void onLocationNeverAskAgain() {
        ToastUtil.showToastShort(getString(R.string.user_denies_permissions, getString(R.string.app_name)));
    }

    public void requestBtPermission(int action) {
        checkPermissionAllow(action);
    }

    public void showRelationForBtPermission(final PermissionRequest permissionRequest) {
        // Continues the request at once, with no rationale shown.
        permissionRequest.proceed();
    }

    public void onBtDenied() {
        // For a refused delete, isDelete and finshSize are rolled back to their values before the
        // tap; every refusal then unlocks the page.
        ToastUtil.showToastShort(CalendarUtil.formatString("%s%s%s", getString(R.string.permissions_tips_02), getString(R.string.permission_bluetooth), getString(R.string.permission)));
        if (action == ACTION_DELETE) {
            isDelete = false;
            if (viewModel.allConnected()) {
                finshSize--;
            }
            action = 0;
        }
        allowActions();
    }

    /**
     * The only method here that re-enables the three buttons, clears forbidFinish and lets back
     * presses through again.
     */
    private void allowActions() {
        dismissWaitingDialog();
        binding.tvHistoryDeviceReconnect.setEnabled(true);
        binding.tvHistoryDeviceUnbind.setEnabled(true);
        binding.tvHistoryDeviceDelete.setEnabled(true);
        forbidFinish = false;
        ((ContentActivity) requireActivity()).setOnBackPressIntercept(() -> false);
    }

    public void onBtNeverAskAgain() {
        // Never-ask-again is handled the same way as a single refusal.
        onBtDenied();
    }
    //----------------------------------------------------------------------------------------------


    private WaitingDialog mWaitingDialog;

    private void showWaitingDialog() {
        // Reuses one dialog and skips showing it when it is already visible.
        if (!isFragmentValid()) return;
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(false);
        }
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
        }
    }


    private void dismissWaitingDialog() {
        if (!isFragmentValid()) return;
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            // Dropping the reference makes the next showWaitingDialog build a fresh dialog.
            mWaitingDialog = null;
        }
    }

    public void isDisconnect() {
        // isDisconnect, isReconnect and isDelete each disable all three buttons; after that only
        // allowActions or closing the page ends the locked state.
        binding.tvHistoryDeviceUnbind.setTextColor(requireActivity().getColor(R.color.app_base_color));
        binding.tvHistoryDeviceUnbind.setSelected(false);
        binding.tvHistoryDeviceUnbind.setEnabled(false);
        binding.tvHistoryDeviceReconnect.setEnabled(false);
        binding.tvHistoryDeviceDelete.setEnabled(false);
    }

    public void isReconnect() {
        binding.tvHistoryDeviceReconnect.setTextColor(requireActivity().getColor(R.color.app_base_color));
        binding.tvHistoryDeviceReconnect.setSelected(false);
        binding.tvHistoryDeviceReconnect.setEnabled(false);
        binding.tvHistoryDeviceUnbind.setEnabled(false);
        binding.tvHistoryDeviceDelete.setEnabled(false);
    }

    public void isDelete() {
        showWaitingDialog();
        binding.tvHistoryDeviceReconnect.setEnabled(false);
        binding.tvHistoryDeviceUnbind.setEnabled(false);
        binding.tvHistoryDeviceDelete.setEnabled(false);

    }

    //----------------------------------------------------------------------------------------------

    private void showOpenGPSDialog() {
        showGPSDialog(null, true);
    }

    private void showRequireGPSPermissionDialog(PermissionRequest permissionRequest) {
        showGPSDialog(permissionRequest, false);
    }


    private void showGPSDialog(PermissionRequest permissionRequest, boolean isOpenGPSService) {
        // permissionRequest is null when the dialog only asks the user to turn on the location
        // service.
        RequireGPSDialog dialog = new RequireGPSDialog(RequireGPSDialog.VIEW_TYPE_DEVICE, permissionRequest);
        dialog.setLocationService(isOpenGPSService);
        dialog.setCancelable(true);
        dialog.show(getChildFragmentManager(), RequireGPSDialog.class.getCanonicalName());
    }

    /**
     * 刷新视图
     */
    private void updateImageView(Context context, ImageView imageView, String url) {
        // A missing view is skipped and an empty url shows the default icon. A ".gif" url loads as
        // an animation and any other url as a bitmap. Both cache the source data on disk and show
        // the default icon on error.
        if (imageView == null) return;
        if (StringUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.ic_earbuds_big);
            return;
        }
        if (url.endsWith(".gif")) {
            Glide.with(imageView.getContext())
                    .asGif()
                    .load(url)
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                       .error(R.mipmap.ic_earbuds_big)
                    .priority(Priority.IMMEDIATE)
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .asBitmap()
                    .load(url)
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.mipmap.ic_earbuds_big)
                    .priority(Priority.IMMEDIATE)
                    .into(imageView);
        }
    }

    /**
     * 禁止销毁本页
     */
    private void forbidFinish() {
        // The back-press intercept returns true, so until allowActions lifts it only the code
        // paths that call finish() close the page.
        forbidFinish = true;
        ((ContentActivity)requireActivity()).setOnBackPressIntercept(() ->true);
    }

    /**
     * Values stored in action; the handlers reset it to 0 once a request is carried out.
     */
    private static final int ACTION_RECONNECT = 1;
    private static final int ACTION_DELETE = 2;
    /**
     * Set when delete is tapped and cleared only when Bluetooth permission is refused; while true,
     * disconnect events never close the page.
     */
    private boolean isDelete;
    /**
     * Starts at 0, is raised by taps while both links are connected, and is lowered by each
     * disconnect event and by a refused delete.
     */
    int finshSize = 0;

}
