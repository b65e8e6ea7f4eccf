/*
 * Connects to one scanned Bluetooth earphone and shows the progress of that connection. initParam
 * checks the arguments and caches a connect type for each address. initData drops any current RCSP
 * link and then either connects at once or preloads resources first, connecting only when the
 * preload finishes. Status arrives through two view-model LiveData observers and a sticky
 * LiveDataBus key, and a 4-second pairing timeout posts false to that key. updateStateUI maps
 * status codes to the UI and, on success, saves a CommonDevice row and finishes the activity after
 * two seconds. onDestroy restores the short timeout and disconnects.
 */
package com.ixnevo.earbuds.ui.earphone.connect;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.baselibrary.utils.AutoStartUtil;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.dao.CommonDeviceDao;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.databinding.FragmentEarphoneConnectBinding;
import com.ixnevo.earbuds.presenter.UnBundlePresenter;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.LoadResourceDialog;
import com.ixnevo.earbuds.ui.dialog.SwitchDialog;
import com.ixnevo.earbuds.ui.earphone.tool.BTRcspHelper;
import com.ixnevo.earbuds.ui.main.device.bean.ScanDevice;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.HealthUtil;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.asynctask.AsyncTaskManager;
import com.ixnevo.earbuds.utils.asynctask.BluetoothLogSyncTask;
import com.ixnevo.earbuds.utils.asynctask.ResourceAsyncTaskManager;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.util.BluetoothUtil;

import me.goldze.mvvmhabit.utils.KLog;

public class EarphoneConnectFragment extends MyBaseFragment<FragmentEarphoneConnectBinding,EarphoneConnectViewModel>{
    /**
     * Argument key for the Parcelable ScanDevice read in initParam; without it the activity is
     * finished.
     */
    public static final String KEY_CONNECT_DEV = "connect_dev";
    //蓝牙has参数信息
    public static final String KEY_CONNECT_BLE_MSG = "connect_ble_msg";

    /**
     * Argument key for the connect mode: 0, which is also the default, connects directly, and any
     * other value preloads resources before connecting.
     */
    public static final String TYPE = "TYPE";

    int type;

    /**
     * Replaced in tryToConnectDevice by the remote device for mac, so the database save and
     * onDestroy use whichever device was connected last.
     */
    private BluetoothDevice device;
    private ScanDevice scanDevice;
    private BleScanMessage scanMessage;

    private final RCSPController mRCSPController = RCSPController.getInstance();
    /**
     * Only used for the delayed finish after a successful connection; its pending callbacks are
     * cleared in onDestroy.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LoadResourceDialog mLoadResourceDialog;
    private SwitchDialog mSwitchDialog;

    /**
     * Address that incoming status events are matched against; it is empty until initData sets it
     * from the connect result or the EDR address.
     */
    private String mac="";


    @Override
    public int initContentView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        return R.layout.fragment_earphone_connect;
    }

    @Override
    public int initVariableId(){
        return 14;
    }

    @SuppressLint({"SetTextI18n", "MissingPermission"})
    @Override
    public void initParam(){
        super.initParam();
        // Each missing or non-compliant argument finishes the activity and returns, so scanDevice,
        // device and scanMessage may stay null in the rest of the fragment.
        if (getArguments() == null){
            requireActivity().finish();
            return;
        }
        // A missing TYPE reads as 0, so the direct-connect path is taken.
        type = getArguments().getInt(TYPE,0);
        //获取传过来的设备
        scanDevice = getArguments().getParcelable(KEY_CONNECT_DEV);
        if (scanDevice == null){
            requireActivity().finish();
            return;
        }
        device = scanDevice.getDevice();
        if (device == null){
            requireActivity().finish();
            return;
        }
        //有关蓝牙的数据信息
        scanMessage = (BleScanMessage) getArguments().getSerializable(KEY_CONNECT_BLE_MSG);
        // After this check the pid and uid are known to pass the compliance rule, so the branches
        // below can rely on them.
        if (scanMessage == null || !BTRcspHelper.infoCompliance(scanMessage.getPid(),scanMessage.getUid())){
            requireActivity().finish();
            return;
        }
        // 添加HNSSE设备
        if (scanDevice.getEarbudsType() == 6 && BTRcspHelper.infoCompliance(scanMessage.getPid(),scanMessage.getUid())){
            D12Manager.getInstance().addHNSSEDevice(scanMessage.getPid(),scanMessage.getUid());
            if (!TextUtils.isEmpty(device.getAddress())){
                CacheUtil.putConnectDeviceType(device.getAddress(),6);
            }
        }else if (D12Manager.getInstance().isHeadphonesWithScreenDevice(true,scanMessage.getPid(),scanMessage.getUid())){
            if (!TextUtils.isEmpty(device.getAddress())){
                CacheUtil.putConnectDeviceType(device.getAddress(),3);
                if (!TextUtils.isEmpty(scanMessage.getEdrAddr()) && !device.getAddress().equals(scanMessage.getEdrAddr())){
                    CacheUtil.putConnectDeviceType(scanMessage.getEdrAddr(),3);
                }
            }
        }else if (!TextUtils.isEmpty(device.getAddress())){
            CacheUtil.putConnectDeviceType(device.getAddress(),1);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData(){
        super.initData();
        initTopBar();
        // initParam may have finished the activity and left these fields null; returning here
        // avoids null dereferences, but the top bar has already been set up.
        if (device == null || scanMessage == null) {
            return;
        }
        // 断开当前的连接
        if (RCSPController.getInstance().isDeviceConnected()){
            BTRcspHelper.disconnte();
        }
        // Paired with setShortConnectTimeout in onDestroy, so the long timeout lasts only while
        // this screen exists.
        BTRcspHelper.setLongConnectTimeout();
        if (scanMessage != null){
            viewModel.getDevicesType(scanMessage.getPid(), scanMessage.getUid());
        }
        // Type 0 connects now and uses the address returned by the connect helper as mac. Other
        // types key everything on the EDR address. They clear both the cached database mac and the
        // EDR mac from the unbundled list, and they defer connecting until mListener.onFinish.
        if (type == 0) {
            mac = BTRcspHelper.connectDeviceByMessage(mRCSPController, requireContext(), device, scanMessage);
            UnBundlePresenter.getInstance().removeUnBundleDevice(mac);
        } else {
            mac = scanMessage.getEdrAddr();
            String unbundleDeviceMac = CacheUtil.getDbMac(mac);
            UnBundlePresenter.getInstance().removeUnBundleDevice(unbundleDeviceMac);
            UnBundlePresenter.getInstance().removeUnBundleDevice(mac);
            viewModel.loadResource(getActivity() , mac, scanMessage.getPid(), scanMessage.getUid(), mListener);
        }

        //显示当前的设备
        binding.tvConnectDeviceMsg.setText(getString(R.string.cur_dev_msg, HealthUtil.getDeviceName(device)));
    }


    @SuppressLint("MissingPermission")
    private void tryToConnectDevice() {
        mRCSPController.getBtOperation().getBluetoothOption().setEnterLowPowerMode(true);
        device = BluetoothUtil.getRemoteDevice(getContext(), mac);
        mRCSPController.connectDevice(device);
    }

    /**
     * Preload callbacks: onProgress and onFailed post their dialog work through HandlerHelper,
     * while onFinish dismisses the dialog and connects directly.
     */
    private final ResourceAsyncTaskManager.ResourceAsyncTaskListener mListener = new ResourceAsyncTaskManager.ResourceAsyncTaskListener() {
        @Override
        public void onProgress(int progress) {
            KLog.d("资源加载", "预加载完成进度 - " + progress + "%");
            HandlerHelper.post(() -> showLoadResourceDialog(true, progress));
        }

        @Override
        public void onFailed() {
            viewModel.setLoadResource(false);
            KLog.d("资源加载", "预加载失败");
            HandlerHelper.post(() -> showLoadResourceDialog(false));
        }

        @Override
        public void onFinish() {
            dismissLoadResourceDialog();
            viewModel.setLoadResource(false);
            // Connects only while the view model still reports a loading mac, so a preload that
            // was released or cleared does not start a connection.
            if (viewModel.getLoadingMac() != null){
                KLog.d("资源加载", "预加载完成，开始连接设备");
                tryToConnectDevice();
            }
        }
    };

    private final LoadResourceDialog.LoadResourceListener mRetryListener = new LoadResourceDialog.LoadResourceListener() {
        @Override
        public void onRetry() {
            KLog.d("资源加载", "用户点击了'重试'按钮，重新开始预加载资源");
            // Retries only while a loading mac exists; it resets the dialog first, then reloads
            // with the same mac, pid, uid and listener.
            if (viewModel.getLoadingMac() != null) {
                resetLoadStatus();
                viewModel.loadResource(getActivity() , mac, scanMessage.getPid(), scanMessage.getUid(), mListener);
            }
        }
    };

    /**
     * Progress variant: it creates the dialog lazily with the retry listener, updates status and
     * percentage, and never shows the dialog once the resource task manager has shut down.
     */
    private void showLoadResourceDialog(boolean isSuccess, int progress) {
        if (isDetached() || !isAdded()) return;
        if (mLoadResourceDialog == null) {
            mLoadResourceDialog = new LoadResourceDialog();
            mLoadResourceDialog.setListener(mRetryListener);
        }
        mLoadResourceDialog.refreshLoadStatus(isSuccess);
        mLoadResourceDialog.refreshProgress(progress);
        if (!mLoadResourceDialog.isShow() && !ResourceAsyncTaskManager.getInstance().isShutdownNow()) {
            mLoadResourceDialog.show(getChildFragmentManager(), "LoadResourceDialog");
        }
    }

    /**
     * Creates the dialog if needed so that a retry always has a dialog to reset.
     */
    private void resetLoadStatus() {
        if (isDetached() || !isAdded()) return;
        if (mLoadResourceDialog == null) {
            mLoadResourceDialog = new LoadResourceDialog();
            mLoadResourceDialog.setListener(mRetryListener);
        }
        mLoadResourceDialog.resetLoadStatus();
    }

    /**
     * Failure variant: a newly created dialog gets the status through its constructor, and unlike
     * the progress variant it is shown even when the task manager has shut down.
     */
    private void showLoadResourceDialog(boolean isSuccess) {
        if (isDetached() || !isAdded()) return;
        if (mLoadResourceDialog == null) {
            mLoadResourceDialog = new LoadResourceDialog(isSuccess);
            mLoadResourceDialog.setListener(mRetryListener);
        }
        mLoadResourceDialog.refreshLoadStatus(isSuccess);
        if (!mLoadResourceDialog.isShow()) {
            mLoadResourceDialog.show(getChildFragmentManager(), "LoadResourceDialog");
        }
    }

    /**
     * Clears the reference, so the next show call builds a new dialog with a fresh listener.
     */
    private void dismissLoadResourceDialog() {
        if (isDetached() || !isAdded()) return;
        if (mLoadResourceDialog != null) {
            if (mLoadResourceDialog.isShow()) {
                mLoadResourceDialog.dismiss();
            }
            mLoadResourceDialog = null;
        }
    }

    @Override
    public void initViewObservable(){
        super.initViewObservable();
        viewModel.mBoundDataMLD.observe(getViewLifecycleOwner(), data -> requireActivity().runOnUiThread(() -> {
            // Status 10 from the bind flow opens the switch dialog for the reported device.
            if (data.getStatus() == 10) {
                showSwitchDialog(data.getDevice());
            }
        }));
        viewModel.mConnectionDataMLD.observe(getViewLifecycleOwner(), data -> requireActivity().runOnUiThread(() -> {
            Log.d("连接状态",data.getStatus() + "||" + data.getDevice().getAddress() + "||" +mac);
            // Status 3 queues a Bluetooth log sync task whatever the event address is, before the
            // address filter below.
            if (data.getStatus() == 3){
                AsyncTaskManager.getInstance().addTask(new BluetoothLogSyncTask(AsyncTaskManager.getInstance(), device, scanMessage.getPid(), scanMessage.getUid()));
            }
            // Only events for mac change the UI, and each one cancels the pending pairing timeout.
            // For a D12 device, status 1 is not trusted yet: it restarts the 4000 ms timer, and
            // the result comes from the LiveDataBus observer. Example: a D12 device reports 1 at
            // t=0, nothing else arrives, and at 4 s the runnable posts false, which leads to state
            // 2.
            if (data.getDevice().getAddress().equals(mac)) {
                HandlerHelper.removeCallbacks(runnable);
                if (D12Manager.getInstance().isD12Device(data.getDevice())) {
                    if (data.getStatus() != 1) {
                        updateStateUI(data.getStatus());
                    } else {
                        HandlerHelper.removeCallbacks(runnable);
                        HandlerHelper.postDelayed(runnable, 4000L);
                    }
                } else {
                    updateStateUI(data.getStatus());
                }
            }
        }));
        // Sticky, so it can fire with the last posted value as soon as it is registered; it is
        // bound to the fragment's lifecycle, not the view's.
        LiveDataBus.get("mConnectionDataMLD", Boolean.class).observeSticky(getThis(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                BluetoothDevice device = RCSPController.getInstance().getUsingDevice();
                if (device == null) {
                    return;
                }
                // Ignores values when no device is in use or when the device in use is not the one
                // this screen is connecting.
                if (!device.getAddress().equals(mac)) {
                    return;
                }
                HandlerHelper.removeCallbacks(runnable);
                // Success only when the D12 device is paired and true was posted. Otherwise the
                // connect hint is shown, the first flag is cleared, the device records are
                // cleared, and state 2 is shown.
                if (D12Manager.getInstance().getD12Device().getMacAddressBean().isPaired() && aBoolean) {
                    updateStateUI(1);
                } else {
                    binding.tvConnectValue.setVisibility(View.VISIBLE);
                    D12Manager.getInstance().getD12Device().getMacAddressBean().setFirst(false);
                    BTRcspHelper.clearDeviceRecords(device, false);
                    updateStateUI(2);
                }
            }
        });
    }

    /**
     * Pairing timeout posted by the D12 status-1 branch; posting false makes the sticky observer
     * report failure.
     */
    Runnable runnable = ()->{
        KLog.w("连接设备", "EarphoneConnectFragment配对超时");
        LiveDataBus.get("mConnectionDataMLD").post(false);
    };

    /**
     * Returns the fragment itself so it can serve as the LifecycleOwner of the sticky observer.
     */
    private EarphoneConnectFragment getThis() {
        return EarphoneConnectFragment.this;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        BTRcspHelper.setShortConnectTimeout();
        // Device type 5 disconnects only the BLE device; other types also disconnect the device at
        // the EDR address. When initParam failed and scanMessage is null, nothing is disconnected.
        if (scanMessage != null && scanMessage.getDeviceType() == 5) {
            BTRcspHelper.disconnectDevice(mRCSPController, device);
        } else if (scanMessage != null) {
            BTRcspHelper.disconnectDevice(mRCSPController, device,
                    BluetoothUtil.getRemoteDevice(scanMessage.getEdrAddr()));
        }
        // Removes only the delayed finish posted on mHandler; the HandlerHelper timeout and
        // auto-dismiss callbacks are not cleared here.
        mHandler.removeCallbacksAndMessages(null);
        viewModel.release();
    }

    //初始化导航栏
    private void initTopBar(){
        binding.clConnectTopbar.tvTopbarLeft.setVisibility(View.VISIBLE);
        binding.clConnectTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());
        binding.clConnectTopbar.tvTopbarTitle.setText(R.string.connect_device);
    }

    //更新连接得状态
    @SuppressLint("SetTextI18n")
    private void updateStateUI(int connectState) {
        // Status may arrive after the fragment has left its activity, and binding or
        // requireContext would then fail.
        if (isDetached()|| !isAdded()){
            return;
        }
        // 连接中
        if (connectState == 3){
            binding.tvConnectValue.setVisibility(View.GONE);
            binding.tvConnectStatus.setText(R.string.dev_connecting);
            Glide.with(requireContext()).asGif().load(R.drawable.ic_headset_pairing).centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.DATA).into(binding.ivConnectImg);
        } else if (connectState == 1) {
            refreshSwitchDialog();
            binding.tvConnectStatus.setText(R.string.dev_connect_success);
            binding.ivConnectImg.setImageResource(R.drawable.ic_headset_connect_success);
            //这里保存设备信息
            //deviceType不是5或0时使用scanMessage的Edr地址保存数据库
            if (scanMessage != null) {
                boolean flag = false;
                if (scanMessage.getDeviceType() == 5 || scanMessage.getDeviceType() == 0) {
                    flag = false;
                    //使用device地址
                    DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(device.getAddress());
                } else {
                    flag = true;
                    //使用Edr地址
                    DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(scanMessage.getEdrAddr());
                }
                if (device != null){
                    if (flag){
                        CommonDeviceDao deviceDao = DbHelper.getInstance().getCommonDeviceDao();
                        CommonDevice commonDevice = new CommonDevice(
                                flag ? scanMessage.getEdrAddr() : device.getAddress(),
                                scanMessage.getDeviceType(), TextUtils.isEmpty(device.getName()) ? " " : device.getName(),
                                scanMessage.getPid(), scanMessage.getUid());
                        deviceDao.insertDevice(commonDevice);
                    }else {
                        CommonDeviceDao deviceDao = DbHelper.getInstance().getCommonDeviceDao();
                        CommonDevice commonDevice = new CommonDevice(
                                flag ? scanMessage.getEdrAddr() : device.getAddress(),
                                scanMessage.getDeviceType(), TextUtils.isEmpty(device.getName()) ? " " : device.getName(),
                                scanMessage.getPid(), scanMessage.getUid());
                        deviceDao.insertDevice(commonDevice);
                    }
                }
            }
            //保存之后finish
            mHandler.postDelayed(() -> {
                viewModel.connectEarbudsChip.postValue(1);
                requireActivity().finish();
            },2 * 1000);
        } else if (connectState == 0 || connectState == 2) {
            //显示错误信息
            //提示连接失败
            binding.tvConnectStatus.setText(R.string.dev_connect_fail);
            binding.ivConnectImg.setImageResource(com.ixnevo.earbuds.R.drawable.ic_headset_connect_fail);
        }
    }

    /**
     * The dialog is built once and reused until its onDismiss clears the field. Each call first
     * disables it, then onEnableStatus enables it only if the view model reports a classic
     * connection to the device.
     */
    private void showSwitchDialog(BluetoothDevice device) {
        if (mSwitchDialog == null) {
            mSwitchDialog = new SwitchDialog.Builder().setConnectDevice(device).setConnectScanDevice(scanDevice).setListener(new SwitchDialog.SwitchDialogListener() {
                @Override
                public void onEnableStatus(boolean isEnable) {
                    //检测经典蓝牙连接，开启弹窗
                    if (viewModel.isDeviceConnected(device)) {
                        mSwitchDialog.setEnable(true);
                    } else {
                        mSwitchDialog.setEnable(false);
                    }
                }
                @Override
                public void onEnableClick() {
                    // Starts a connection from the scan message and then opens the system
                    // Bluetooth settings screen.
                    BTRcspHelper.connectDeviceByMessage(mRCSPController, requireContext(), device, scanMessage);
                    //这里跳转系统蓝牙设置
                    AutoStartUtil.jumpSystemActivity(getActivity(), "android.settings.BLUETOOTH_SETTINGS");
                }
                @Override
                public void onDismiss() {
                    mSwitchDialog =null;
                }
            }).builder();
        }
        mSwitchDialog.setEnable(false);
        // The dialog is not shown again while it is already showing or while the fragment is
        // hidden.
        if (!mSwitchDialog.isShow() && (!isDetached() || isAdded()) && !isHidden())
            mSwitchDialog.show(getChildFragmentManager(), "OneClickDialog");
    }

    private void dismissSwitchDialog() {
        if (isDetached() || !isAdded()) return;
        if (mSwitchDialog != null) {
            if (mSwitchDialog.isShow())
                mSwitchDialog.dismiss();
            mSwitchDialog = null;
        }
    }

    /**
     * Held as a field so the same Runnable instance can be removed before it is posted again.
     */
    private final Runnable autoDismissSwitchDialog = this::dismissSwitchDialog;

    /**
     * When the earbuds report connected, the dialog is enabled and dismissed after 2000 ms; a
     * later refresh removes the earlier callback, so the two seconds start over.
     */
    private void refreshSwitchDialog() {
        if (mSwitchDialog != null) {
            boolean enable = viewModel.isDeviceConnected(mSwitchDialog.getConnectEarbuds());
            mSwitchDialog.refreshEnable(enable);
            if (enable) {
                HandlerHelper.removeCallbacks(autoDismissSwitchDialog);
                HandlerHelper.postDelayed(autoDismissSwitchDialog, 2000L);
            }
        }
    }
}
