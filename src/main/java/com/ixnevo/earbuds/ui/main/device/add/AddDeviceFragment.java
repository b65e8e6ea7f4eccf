/*
 * Lists nearby Bluetooth devices found by a view-model scan, filters them by the device type
 * passed in the arguments, and hands a tapped device on to a connection screen. Setup wires the
 * list listeners and LiveData observers and then calls tryToScanDevice. That method checks
 * Bluetooth, location permission and GPS, asking the user for whatever is missing before
 * scanDevice starts the scan. Scan results pass through updateScanDeviceList, and scan-status
 * changes drive the searching animation, a 30-second cap, silent rescans and a "no device found"
 * tip. Tapping a device stops the scan and preloads resources; when loading finishes,
 * tryToConnectDevice opens the matching connect screen and finishes this activity. While the
 * animation runs, the forbidFinish flag blocks leaving the page.
 */
package com.ixnevo.earbuds.ui.main.device.add;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.baselibrary.utils.bluetooth.BluetoothUtils;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentAddDeviceBinding;
import com.ixnevo.earbuds.presenter.BTConnectTipsPresenter;
import com.ixnevo.earbuds.presenter.UnBundlePresenter;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.LoadResourceDialog;
import com.ixnevo.earbuds.ui.dialog.OneClickDialog;
import com.ixnevo.earbuds.ui.dialog.PermissionDialog;
import com.ixnevo.earbuds.ui.dialog.RequireGPSDialog;
import com.ixnevo.earbuds.ui.dialog.SingleDialogManager;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.connect.EarphoneConnectFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.connect.LxEarbudsConnectFragment;
import com.ixnevo.earbuds.ui.earphone.tool.BTRcspHelper;
import com.ixnevo.earbuds.ui.earphone.tool.BTScanHelper;
import com.ixnevo.earbuds.ui.main.device.adapter.ScanDeviceAdapter;
import com.ixnevo.earbuds.ui.main.device.bean.ScanDevice;
import com.ixnevo.earbuds.utils.DialogHelp;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.asynctask.ResourceAsyncTaskManager;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.permission.PermissionUtil;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.bluetooth_connect.util.ConnectUtil;
import com.jieli.component.utils.ToastUtil;
import com.jieli.jl_dialog.Jl_Dialog;
import com.jieli.jl_rcsp.util.JL_Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class AddDeviceFragment extends MyBaseFragment<FragmentAddDeviceBinding, DeviceConnectViewModel> {
    /**
     * Argument key read in initParam. A missing value leaves deviceType at -1, which matches
     * neither type constant, so updateScanDeviceList adds no device to the list.
     */
    public static final String KEY_DEV_TYPE = "dev_type";
    /**
     * With TYPE_WATCH, only manufacturer-1 devices whose scan message reports device type 5 are
     * listed. Disconnects go through the view model, and connecting opens no earphone screen.
     */
    public static final int TYPE_WATCH = 0x01;
    public static final int TYPE_EARBUDS = 0x02;

    /**
     * 添加设备页面响应码
     */
    public static final int REQUEST_CODE_ADD_DEVICE = 1929;

    private TextView tvSearchTips;

    /**
     * Created in onActivityCreated. Several methods null-check it because observers and posted
     * runnables can reach them outside the view's lifetime.
     */
    private ScanDeviceAdapter mScanDeviceAdapter;

    /**
     * 是否被用户永久拒绝了（用以判断是否需要弹窗引导用户授权）
     */
    private boolean isUserNeverAskAgain = false;

    /**
     * Either TYPE_WATCH, TYPE_EARBUDS or -1. It selects the list filter, the disconnect path and
     * whether the earphone connect screen opens.
     */
    private int deviceType = -1;
    /**
     * Main-looper handler for list updates and scan-status reactions, so adapter and view changes
     * run on the UI thread; onDestroy drops anything still queued.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Cached "no device found" dialog. Both of its buttons null this field, so the next
     * showTipsDialog call builds a fresh one.
     */
    private Jl_Dialog mTipDialog;

    /**
     * Created lazily by the show and reset helpers and nulled by dismissLoadResourceDialog, so
     * each resource load after a dismiss starts with a new dialog.
     */
    private LoadResourceDialog mLoadResourceDialog;
    /**
     * Set by isAllowConnect and cleared by mClickListener's confirm, which only rescans when this
     * field is non-null.
     */
    private ScanDevice clickScanDevice;

    /**
     * True while the scan animation is on; both the top-bar back button and the activity's back
     * interceptor read it before letting the page close.
     */
    private boolean forbidFinish;

    public static AddDeviceFragment newInstance() {
        return new AddDeviceFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_add_device;
    }

    @Override
    public int initVariableId() {
        return 11;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Arguments may be absent, in which case deviceType keeps its initial -1.
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceType = bundle.getInt(KEY_DEV_TYPE, -1);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.clAddDeviceTopbar.tvTopbarTitle.setText(R.string.add_device);
        // The top-bar back button closes the page only when no scan animation is running;
        // otherwise it shows a "scanning" toast.
        binding.clAddDeviceTopbar.tvTopbarLeft.setOnClickListener(v -> {
            if (!forbidFinish) {
                requireActivity().finish();
            } else {
                ToastUtils.showShort(requireActivity().getText(R.string.scaning_hint));
            }
        });

        binding.rcAddDeviceList.setLayoutManager(new LinearLayoutManager(requireContext()));
        mScanDeviceAdapter = new ScanDeviceAdapter();
        // Tapping an item's child view starts a connection. The device needs a scan message and
        // connect status 0, and canConnectBt must agree. The scan is stopped first so results
        // don't reshuffle the list during the load. D12Manager data is reset, and mListener then
        // drives the loading dialog and finally the connect.
        mScanDeviceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ScanDevice scanDevice = mScanDeviceAdapter.getItem(position);
            if (scanDevice == null || scanDevice.getBleScanMessage() == null || scanDevice.getConnectStatus() != 0)
                return;
            //检查是否能绑定已经在连接的蓝牙设备
            if (BTConnectTipsPresenter.getInstance().canConnectBt(scanDevice, requireContext(), getChildFragmentManager())) {
                viewModel.stopScan();
                D12Manager.getInstance().resetData();
                viewModel.loadResource(requireActivity(), scanDevice, mListener);
            }
        });
        // Tapping an item only acts when its connect status is 2. Watches are disconnected through
        // the view model, and any other type through the RCSP controller.
        mScanDeviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            ScanDevice scanDevice = mScanDeviceAdapter.getItem(position);
            if (scanDevice == null) {
                return;
            }
            if (scanDevice.getConnectStatus() == 2) {
                if (deviceType == TYPE_WATCH) {
                    viewModel.disconnectDevice(scanDevice.getDevice());
                } else {
                    RCSPController.getInstance().disconnectDevice(scanDevice.getDevice());
                }
            }
        });
        // "Search again" clears the scan helper's cache and empties the list before rerunning the
        // full permission check, so clearScanDeviceList has no stale cached devices to restore.
        binding.clSearchingAgain.setOnClickListener(v -> {
            BTScanHelper.getInstance().clearCache();
            resetScanDeviceList();
            tryToScanDevice();
        });
        //加载扫描按钮的动画资源
        Glide.with(binding.ivSearchAngain.getContext())
                .asBitmap()
                .load(R.drawable.anim_device_searching)
                .placeholder(R.drawable.anim_device_searching)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .priority(Priority.IMMEDIATE)
                .into(binding.ivSearchAngain);
        // The same drawable is loaded twice: as a still bitmap for the idle retry image and as an
        // animated GIF for the searching view.
        Glide.with(binding.ivSearchingAngain.getContext())
                .asGif()
                .load(R.drawable.anim_device_searching)
                .placeholder(R.drawable.anim_device_searching)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .priority(Priority.IMMEDIATE)
                .into(binding.ivSearchingAngain);
        binding.rcAddDeviceList.setAdapter(mScanDeviceAdapter);

        // Bluetooth turned off stops the animation and empties the list. Bluetooth turned on
        // starts a scan unless one is running, with fromUser false so no enable prompt is shown.
        viewModel.mBtAdapterStatusMLD.observe(getViewLifecycleOwner(), found -> {
            if (!found) { //蓝牙已关闭
                controlScanAnim(false);
                resetScanDeviceList();
            } else {      //蓝牙已开启
                if (viewModel.isScanning()) return;
                scanDevice(false);
            }
        });

        // Work is posted to mHandler and checks the fragment first. A start records the time. A
        // stop with an empty list rescans silently if under 6500 ms have passed, or shows the tip
        // dialog otherwise. For example, a stop after 3000 ms rescans, and a stop after the
        // 30-second cap shows the tip. A stop with no recorded start (startScanTime 0) is ignored,
        // and the time is always reset to 0 on stop.
        viewModel.mScanStatusMLD.observe(getViewLifecycleOwner(), isScanning -> {
            mHandler.post(() -> {
                if (!isFragmentValid()) return;
                controlScanAnim(isScanning);
                if (isScanning) {
                    startScanTime = Calendar.getInstance().getTimeInMillis();
                } else {
                    if (startScanTime > 0 && mScanDeviceAdapter != null) {
                        if (mScanDeviceAdapter.getData().isEmpty()) {
                            if ((Calendar.getInstance().getTimeInMillis() - startScanTime) > 6500) {
                                showTipsDialog();
                            } else {
                                scanDevice(false);
                            }
                        }
                    }
                    startScanTime = 0;
                }
            });
        });

        viewModel.mScanDeviceMLD.observe(getViewLifecycleOwner(), this::updateScanDeviceList);
        // The list item's status is updated before the dialog logic. Status 1 shows the waiting
        // dialog, creating it once and avoiding a double show; any other status dismisses and
        // drops it, then restarts the scan without prompting.
        viewModel.mConnectionDataMLD.observe(getViewLifecycleOwner(), deviceConnectionData -> {
            updateScanDevice(deviceConnectionData.getDevice(), deviceConnectionData.getStatus());
            int status = deviceConnectionData.getStatus();
            if (status == 1) {
                if (mWaitingDialog == null) {
                    mWaitingDialog = new WaitingDialog();
                }
                if (!mWaitingDialog.isShow()) {
                    mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
                }
            } else {
                if (mWaitingDialog != null) {
                    mWaitingDialog.dismiss();
                    mWaitingDialog = null;
                }
                scanDevice(false);
            }
        });

        // First scan attempt; it asks for permissions or GPS if any are missing.
        tryToScanDevice();
    }

    /**
     * Created when connection status 1 arrives and nulled when any other status dismisses it.
     */
    private WaitingDialog mWaitingDialog;
    // Set when leaving the page stopped a running scan, so that coming back starts it again.
    private boolean scanStoppedOnPause;

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only a scan that onPause interrupted; the flag is cleared first so a second
        // resume does not rescan.
        if (scanStoppedOnPause) {
            scanStoppedOnPause = false;
            scanDevice(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A running scan is stopped and remembered for onResume. The 30-second timer and the
        // helper cache are cleared whether or not a scan was running.
        if (viewModel.isScanning()) {
            scanStoppedOnPause = true;
            viewModel.stopScan();
            controlScanAnim(false);
        }
        HandlerHelper.removeCallbacks(delayStopScan);
        BTScanHelper.getInstance().clearCache();
    }

    @Override
    public void onDestroy() {
        // The scan timer is removed before teardown. Pending mHandler posts are dropped after
        // binding is nulled, so queued list or status work does not run afterwards.
        HandlerHelper.removeCallbacks(delayStopScan);
        super.onDestroy();
        viewModel.release();
        binding = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        AddDeviceFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //----------------------------------权限申请逻辑-------------------------------------

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void checkLocationPermission() {
        // The dispatcher calls this once location permission is granted. With GPS off it shows the
        // location-service dialog; otherwise it scans with fromUser true, so Bluetooth being off
        // triggers an enable request.
        JL_Log.d(tag, "checkLocationPermission :: >>>");
        boolean isLocationEnable = PermissionUtil.checkGpsProviderEnable(getContext());
        if (!isLocationEnable) {
            showOpenGPSDialog();
        } else {
            scanDevice(true);
        }
    }

    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    public void showRelationForLocationPermission(PermissionRequest request) {
        // The rationale dialog receives the request so it can proceed or cancel. The flag makes
        // the next never-ask-again callback return once without opening a second dialog.
        showRequireGPSPermissionDialog(request);
        isUserNeverAskAgain = true;
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    public void onLocationDenied() {
        ToastUtil.showToastShort(getString(R.string.user_denies_permissions, getString(R.string.app_name)));
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    public void onLocationNeverAskAgain() {
        if (isUserNeverAskAgain) {  //点击了权限对话框的拒绝和不再提示才需要进行的判定逻辑
            isUserNeverAskAgain = false;
            return;
        }
        // Reached when never-ask-again fires without a preceding rationale; the dialog gets no
        // request to resume.
        showRequireGPSPermissionDialog(null);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void toQrScanFragment() {
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    public void showRelationForCamera(PermissionRequest request) {
        // Same rationale and one-shot flag handling as for location, but through the camera
        // permission dialog.
        showCameraDialog(request);
        isUserNeverAskAgain = true;
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    public void onCameraDenied() {
        ToastUtil.showToastShort(getString(R.string.user_denies_permissions, getString(R.string.app_name)));
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    public void onCameraNeverAskAgain() {
        if (isUserNeverAskAgain) {  //点击了权限对话框的拒绝和不再提示才需要进行的判定逻辑
            isUserNeverAskAgain = false;
            return;
        }
        showCameraDialog(null);
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created,
     * which the Activity Result API requires. Results are ignored below Android 12.
     */
    private final ActivityResultLauncher<String[]> mBtPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), permissions -> {
                if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    return;
                }
                //Android12 - 权限请求结果回调
                Boolean result1 = permissions.get(Manifest.permission.BLUETOOTH_CONNECT);
                // result2 takes the scan-permission result only when connect was granted;
                // otherwise it keeps the connect result. For example, connect granted and scan
                // denied gives false, so a toast is shown, while a missing connect entry gives
                // null and nothing happens.
                Boolean result2 = result1;
                if (result1 == Boolean.TRUE) {
                    result2 = permissions.get(Manifest.permission.BLUETOOTH_SCAN);
                }
                if (result2 == null) return;
                if (result2 == Boolean.TRUE) { //用户同意了
                    // Both granted: rerun the full check, since location and GPS may still be
                    // missing.
                    tryToScanDevice();
                } else { //用户拒绝了
                    ToastUtil.showToastShort(getString(R.string.user_denies_permissions, getString(R.string.app_name)));
                }
            });

    /**
     * Resource preload callbacks. Progress and failure update the dialog through
     * HandlerHelper.post. Finish closes the dialog and connects to the device the view model
     * holds, doing nothing if it holds none.
     */
    private final ResourceAsyncTaskManager.ResourceAsyncTaskListener mListener = new ResourceAsyncTaskManager.ResourceAsyncTaskListener() {
        @Override
        public void onFinish() {
            dismissLoadResourceDialog();
            if (viewModel.getConnectScanDevice() != null) {
                KLog.d("资源加载", "预加载完成，开始连接设备");
                tryToConnectDevice(viewModel.getConnectScanDevice());
            }
        }

        @Override
        public void onProgress(int progress) {
            KLog.d("资源加载", "预加载完成进度 - " + progress + "%");
            HandlerHelper.post(() -> showLoadResourceDialog(true, progress));
        }

        @Override
        public void onFailed() {
            KLog.d("资源加载", "预加载失败");
            HandlerHelper.post(() -> showLoadResourceDialog(false));
        }
    };

    /**
     * Retry resets the dialog's status and reloads resources for the same view-model device with
     * the same listener.
     */
    private final LoadResourceDialog.LoadResourceListener mRetryListener = new LoadResourceDialog.LoadResourceListener() {
        @Override
        public void onRetry() {
            KLog.d("资源加载", "用户点击了'重试'按钮，重新开始预加载资源");
            if (viewModel.getConnectScanDevice() != null) {
                resetLoadStatus();
                viewModel.loadResource(requireActivity(), viewModel.getConnectScanDevice(), mListener);
            }
        }
    };

    //---------------------------------------------------------------------------------

    /**
     * 尝试去扫描设备
     */
    private void tryToScanDevice() {
        // Scanning needs all four: scan and connect permissions, location permission and GPS on.
        // On Android 12+ with either Bluetooth permission missing, the dialog's button launches
        // mBtPermissionLauncher. In every other case, including Android 12+ with Bluetooth granted
        // but location or GPS missing, the button goes through the dispatcher to
        // checkLocationPermission.
        if (ConnectUtil.isHasScanPermission(requireContext()) && ConnectUtil.isHasConnectPermission(requireContext()) && PermissionUtil.isHasLocationPermission(requireContext()) && PermissionUtil.checkGpsProviderEnable(requireContext())) {
            scanDevice(true);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (!ConnectUtil.isHasScanPermission(requireContext()) || !ConnectUtil.isHasConnectPermission(requireContext()))) { //SDK >= 31（Android 12）的版本
                DialogHelp.getInstance().showDialoginde(getChildFragmentManager(), getActivity(),
                        String.format(Locale.getDefault(), "%s%s", getString(R.string.request_blue_permissions), getString(R.string.request_connect_permissions_tips)),
                        new TitleContentTwoButtonDialog.OnRightButtonClickListener() {
                            @Override
                            public void onRightButtonClick() {
                                mBtPermissionLauncher.launch(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT});
                            }
                        });
            } else { //SDK < 31（Android 12）的版本
                DialogHelp.getInstance().showDialoginde(getChildFragmentManager(), getActivity(),
                        String.format(Locale.getDefault(), "%s%s", getString(R.string.request_location_permissions), getString(R.string.request_connect_permissions_tips)),
                        new TitleContentTwoButtonDialog.OnRightButtonClickListener() {
                            @Override
                            public void onRightButtonClick() {
                                AddDeviceFragmentPermissionsDispatcher.checkLocationPermissionWithPermissionCheck(AddDeviceFragment.this);
                            }
                        });
            }
        }
    }

    /**
     * The tapped device is first removed from the unbundled list by both its classic address and
     * its scan message's EDR address. Manufacturer 1 passes the device and its message in a bundle
     * and sets the D12Manager kind flag. It also requests the settings file and opens the earphone
     * screen unless the type is watch. Manufacturer 2 posts its device to lxConnectDevice before
     * opening that screen. The activity is finished for every manufacturer, including unmatched
     * ones.
     */
    private void tryToConnectDevice(ScanDevice scanDevice) {
        Bundle bundle = new Bundle();
        if (scanDevice.getDevice() != null) {
            UnBundlePresenter.getInstance().removeUnBundleDevice(scanDevice.getDevice().getAddress());
        }
        if (scanDevice.getBleScanMessage() != null) {
            UnBundlePresenter.getInstance().removeUnBundleDevice(scanDevice.getBleScanMessage().getEdrAddr());
        }
        switch (scanDevice.getManufacturers()) {
            case 1:
                bundle.putParcelable("connect_dev", scanDevice);
                bundle.putSerializable("connect_ble_msg", scanDevice.getBleScanMessage());
                if (scanDevice.getBleScanMessage() != null) {
                    if (BTRcspHelper.isHNSSE(scanDevice.getBleScanMessage())) {
                        D12Manager.getInstance().isHNSSEDevice(true, scanDevice.getBleScanMessage().getPid(), scanDevice.getBleScanMessage().getUid());
                    } else {
                        D12Manager.getInstance().isHeadphonesWithScreenDevice(true, scanDevice.getBleScanMessage().getPid(), scanDevice.getBleScanMessage().getUid());
                    }
                    viewModel.getDeviceSettingFile(scanDevice.getBleScanMessage().getPid(), scanDevice.getBleScanMessage().getUid());
                }
                if (deviceType != TYPE_WATCH) {
                    ContentActivity.startContentActivity(requireContext(), EarphoneConnectFragment.class.getCanonicalName(), bundle);
                }
                break;
            case 2:
                viewModel.lxConnectDevice.postValue(scanDevice.getAbDevice());
                ContentActivity.startContentActivity(requireContext(), LxEarbudsConnectFragment.class.getCanonicalName());
                break;
            default:
                break;
        }
        requireActivity().finish();
    }

    /**
     * 更新扫描到的设备列表
     *
     * @param scanDevice -   设备
     */
    private void updateScanDeviceList(final ScanDevice scanDevice) {
        // Adapter and fragment state are checked here and again inside the post, since the post
        // may run later.
        if (mScanDeviceAdapter == null) {
            return;
        }
        if (scanDevice == null || isDetached() || !isAdded()) {
            return;
        }
        mHandler.post(() -> {
            BluetoothDevice bluetoothDevice = scanDevice.getDevice();
            // A device already listed only has its status refreshed and is never added twice. A
            // new device is classified and filtered by deviceType.
            int status = viewModel.getDeviceConnection(bluetoothDevice);
            int manufacturers = scanDevice.getManufacturers();
            ScanDevice device = mScanDeviceAdapter.getItemByDevice(bluetoothDevice);
            if (device != null) {
                device.setConnectStatus(status);
            } else {
                scanDevice.setConnectStatus(status);
                switch (deviceType) {
                    // Watches need manufacturer 1, device type 5 and an address the scan helper
                    // does not already hold. In designated-device mode they must also match the
                    // designated device.
                    case TYPE_WATCH:
                        if (manufacturers == 1) {
                            if (BTScanHelper.getInstance().enableDesignatedDevice()) { //指定设备模式
                                if (scanDevice.getBleScanMessage().getDeviceType() == 5 && !BTScanHelper.getInstance().isExist(scanDevice.getDevice().getAddress()) && BTScanHelper.getInstance().isDesignatedDevice(scanDevice.getDevice())) {
                                    mScanDeviceAdapter.addData(scanDevice);
                                }
                            } else {
                                if (scanDevice.getBleScanMessage().getDeviceType() == 5 && !BTScanHelper.getInstance().isExist(scanDevice.getDevice().getAddress())) {
                                    mScanDeviceAdapter.addData(scanDevice);
                                }
                            }
                        }
                        break;
                    case TYPE_EARBUDS:
                        switch (manufacturers) {
                            case 1:
                                // For manufacturer-1 earbuds, the later checks overwrite
                                // earbudsType. A screen-case device reporting type 2 ends up with
                                // 1, and an HNSSE device ends up with 6 whatever came before.
                                boolean isJlEarbuds = false;
                                boolean isEarbudsWithScreen = false;
                                boolean isHNSSEDevice = false;

                                isEarbudsWithScreen = D12Manager.getInstance().isHeadphonesWithScreenDevice(false, scanDevice.getBleScanMessage().getPid(), scanDevice.getBleScanMessage().getUid());
                                if (isEarbudsWithScreen) {
                                    scanDevice.setEarbudsType(3);
                                    KLog.d("搜索设备", "带屏仓设备 - " + (TextUtils.isEmpty(scanDevice.getDevice().getName()) ? "未知带屏仓" : scanDevice.getDevice().getName()) + ", mac - " + scanDevice.getBleScanMessage().getEdrAddr());
                                }
                                if (scanDevice.getBleScanMessage().getDeviceType() == 2 ||
                                        scanDevice.getBleScanMessage().getDeviceType() == 3) {
                                    isJlEarbuds = true;
                                    scanDevice.setEarbudsType(1);
                                    KLog.d("搜索设备", "耳机设备 - " + (TextUtils.isEmpty(scanDevice.getDevice().getName()) ? "未知耳机" : scanDevice.getDevice().getName()) + ", mac - " + scanDevice.getDevice().getAddress());
                                }
                                isHNSSEDevice = BTRcspHelper.isHNSSE(scanDevice.getBleScanMessage());
                                if (isHNSSEDevice) {
                                    scanDevice.setEarbudsType(6);
                                    KLog.d("搜索设备", "挂脖式带屏设备 - " + (!TextUtils.isEmpty(scanDevice.getDevice().getName()) ? scanDevice.getDevice().getName() : "未知耳机") + ", mac - " + scanDevice.getDevice().getAddress());
                                }
                                // Logging only: devices whose name contains "X20" have their raw
                                // scan bytes logged.
                                if (scanDevice.getDevice().getName() != null && scanDevice.getDevice().getName().contains("X20")) {
                                    KLog.d("搜索设备", "挂脖式带屏设备 - " + Arrays.toString(scanDevice.getBleScanMessage().getRawData()));
                                }
                                // Designated-device mode admits earbuds and screen-case devices
                                // but not HNSSE-only ones; normal mode admits all three. In both
                                // modes, addresses already held by the scan helper are skipped.
                                if (BTScanHelper.getInstance().enableDesignatedDevice()) {
                                    if ((isJlEarbuds || isEarbudsWithScreen) && !BTScanHelper.getInstance().isExist(scanDevice.getDevice().getAddress()) && BTScanHelper.getInstance().isDesignatedDevice(scanDevice.getDevice())) {
                                        mScanDeviceAdapter.addData(scanDevice);
                                    }
                                } else {
                                    if ((isJlEarbuds || isEarbudsWithScreen || isHNSSEDevice) && !BTScanHelper.getInstance().isExist(scanDevice.getDevice().getAddress())) {
                                        mScanDeviceAdapter.addData(scanDevice);
                                    }
                                }
                                break;
                            case 2:
                                // Manufacturer-2 devices are added with no type or known-address
                                // check.
                                mScanDeviceAdapter.addData(scanDevice);
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * 重置扫描到的设备列表
     */
    private void resetScanDeviceList() {
        // Empties the list without restoring anything.
        if (mScanDeviceAdapter != null && isFragmentValid()) {
            mScanDeviceAdapter.setNewInstance(new ArrayList<>());
        }
    }

    private void clearScanDeviceList() {
        if (mScanDeviceAdapter != null && isFragmentValid()) {
            mScanDeviceAdapter.setNewInstance(new ArrayList<>());
            // Unlike resetScanDeviceList, this refills the list from the scan helper's cached
            // devices, so a restarted scan keeps the earlier results unless the cache was cleared.
            mScanDeviceAdapter.setList(BTScanHelper.getInstance().getCacheScanDevices());
        }
    }

    /**
     * 更新单个绑定设备连接状态
     *
     * @param device -        设备
     * @param status -        状态
     */
    private void updateScanDevice(BluetoothDevice device, int status) {
        // Changes the status of the matching listed device, used for connection-state updates.
        if (mScanDeviceAdapter != null && isFragmentValid()) {
            mScanDeviceAdapter.updateScanDeviceConnectStatus(device, status);
        }
    }

    /**
     * Time in milliseconds at which the last scan started, or 0 when no start is recorded; the
     * scan-status observer uses it for its 6500 ms decision.
     */
    private long startScanTime = 0;

    /**
     * 搜索设备
     */
    private void scanDevice(boolean fromUser) {
        boolean isBluetoothOn = BluetoothUtil.isBluetoothEnable();
        if (isBluetoothOn) {
            // The view model reports whether a scan actually started. On failure the animation
            // stops and the list is emptied; on success the cached devices are restored and the
            // animation starts.
            boolean canScan = viewModel.scanDevice();
            if (!canScan) {
                controlScanAnim(false);
                resetScanDeviceList();
            } else {
                clearScanDeviceList();
                controlScanAnim(true);
            }
        } else {
            // When Bluetooth is off, only user-triggered scans ask to enable it; automatic rescans
            // leave it off.
            if (fromUser) {
                BluetoothUtils.enableBluetooth(getActivity());
            }
        }
    }

    /**
     * 控制扫描动画
     *
     * @param isStart - 是否开始播放
     */
    private void controlScanAnim(boolean isStart) {
        // Back blocking follows isStart directly. The searching UI also needs the view model to
        // report a running scan, so a start request with no running scan shows the idle UI.
        if (!isFragmentValid()) return;
        if (isStart) {
            forbidFinish(true);
        } else {
            forbidFinish(false);
        }
        if (isStart) {
            if (viewModel.isScanning()) {
                startSearchingEvent();
            } else {
                stopSearchingEvent();
            }
        } else {
            stopSearchingEvent();
        }
    }

    private void startSearchingEvent() {
        binding.clSearchingAgain.setVisibility(View.GONE);
        binding.tvScanningHint.setVisibility(View.VISIBLE);
        binding.ivSearchAngain.setVisibility(View.GONE);
        // Removing before posting keeps a single timer, so repeated starts measure 30 seconds from
        // the latest one.
        HandlerHelper.removeCallbacks(delayStopScan);
        HandlerHelper.postDelayed(delayStopScan, 30 * 1000);
    }

    private void stopSearchingEvent() {
        binding.tvScanningHint.setVisibility(View.GONE);
        binding.clSearchingAgain.setVisibility(View.VISIBLE);
        binding.ivSearchAngain.setVisibility(View.VISIBLE);
        HandlerHelper.removeCallbacks(delayStopScan); //移除延时回调
    }

    /**
     * Caps a scan at 30 seconds. Once the fragment is attached it stops a running scan and returns
     * the UI to idle.
     */
    private final Runnable delayStopScan = () -> {
        if (!isDetached() && isAdded()) {
            if (viewModel.isScanning()) {
                viewModel.stopScan();
                controlScanAnim(false);
            }
        }
    };

    /**
     * 显示指引对话框
     */
    private void showTipsDialog() {
        // The dialog is not cancelable. Retry reruns the full permission check, the other button
        // closes the page, and the dialog is only shown when it is not already visible.
        if (!isFragmentValid()) {
            return;
        }
        if (mTipDialog == null) {
            mTipDialog = Jl_Dialog.builder()
                    .width(0.8F)
                    .cancel(false)
                    .content(getString(R.string.no_found_device_tips_2))
                    .contentColor(getResources().getColor(R.color.black_242424))
                    .left(getString(R.string.retry))
                    .leftColor(getResources().getColor(R.color.blue_558CFF))
                    .leftClickListener((v, dialog) -> {
                        dialog.dismiss();
                        mTipDialog = null;
                        tryToScanDevice();
                    })
                    .right(getString(R.string.no_binding))
                    .rightColor(getResources().getColor(R.color.blue_558CFF))
                    .rightClickListener((v, dialog) -> {
                        dialog.dismiss();
                        mTipDialog = null;
                        requireActivity().finish();
                    }).build();
        }
        if (!mTipDialog.isShow()) {
            mTipDialog.show(getChildFragmentManager(), "tips_dialog");
        }
    }

    private OneClickDialog mCanNotConnectDialog;
    /**
     * Confirming closes the dialog managed by SingleDialogManager. Only when a device was recorded
     * by isAllowConnect does it clear that device, empty the list and rescan.
     */
    private final OneClickDialog.OnClickListenerImpl mClickListener = new OneClickDialog.OnClickListenerImpl() {
        @Override
        public void onConfirm() {
            super.onConfirm();
            SingleDialogManager.getInstance().dismissDialog();
            if (clickScanDevice != null) {
                clickScanDevice = null;
                resetScanDeviceList();
                tryToScanDevice();
            }
        }
    };

    /**
     * 弹窗显示开启定位权限的弹窗
     */
    private void showOpenGPSDialog() {
        showGPSDialog(null, true);
    }

    /**
     * 弹窗引导到权限开启界面
     *
     * @param request -       请求
     */
    private void showRequireGPSPermissionDialog(PermissionRequest request) {
        showGPSDialog(request, false);
    }

    /**
     * 显示开启GPS弹窗和GPS定位权限弹窗
     *
     * @param request           -   权限请求
     * @param isLocationService -   是否位置服务
     */
    private void showGPSDialog(PermissionRequest request, boolean isLocationService) {
        // A new dialog is built on every call. isLocationService is true for the GPS-off case, and
        // false for the permission case, which carries the request when one exists.
        RequireGPSDialog mRequireGPSDialog = new RequireGPSDialog(RequireGPSDialog.VIEW_TYPE_DEVICE, request);
        mRequireGPSDialog.setLocationService(isLocationService);
        mRequireGPSDialog.setCancelable(true);
        mRequireGPSDialog.show(getChildFragmentManager(), RequireGPSDialog.class.getCanonicalName());
    }

    /**
     * 弹窗引导开启相机访问权限
     *
     * @param request -       权限请求
     */
    private void showCameraDialog(PermissionRequest request) {
        PermissionDialog dialog = new PermissionDialog(Manifest.permission.CAMERA, request);
        dialog.setCancelable(true);
        dialog.show(getChildFragmentManager(), PermissionDialog.class.getCanonicalName());
    }

    /**
     * 是否允许连接
     *
     * @param scanDevice -     扫描到的设备
     * @return boolean
     */
    private boolean isAllowConnect(ScanDevice scanDevice) {
        // Null device or message gives false. Otherwise the device is recorded for mClickListener.
        // Device type 5 is always allowed, and any other type depends on BTRcspHelper.earPairing
        // with the left and right quantities from the scan message.
        if (scanDevice == null || scanDevice.getBleScanMessage() == null) {
            return false;
        } else {
            clickScanDevice = scanDevice;
            return scanDevice.getBleScanMessage().getDeviceType() == 5 || BTRcspHelper.earPairing(this, scanDevice.getBleScanMessage().getLeftDeviceQuantity(), scanDevice.getBleScanMessage().getRightDeviceQuantity(), scanDevice.getDevice(), mClickListener);
        }
    }

    /**
     * 显示加载资源弹窗
     *
     * @param isSuccess - 加载结果是否成功
     * @param progress  - 加载进度
     */
    private void showLoadResourceDialog(boolean isSuccess, int progress) {
        // Progress updates reuse one dialog, refreshing status and progress each time. The dialog
        // is only shown when not already visible and when the resource task manager has not been
        // shut down.
        if (isDetached() || !isAdded()) {
            return;
        }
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
     * Used before a retry so the existing dialog drops its failed state; creates the dialog if
     * none exists.
     */
    private void resetLoadStatus() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mLoadResourceDialog == null) {
            mLoadResourceDialog = new LoadResourceDialog();
            mLoadResourceDialog.setListener(mRetryListener);
        }
        mLoadResourceDialog.resetLoadStatus();
    }

    /**
     * 显示加载资源弹窗 - 有弹窗不更新和取消弹窗的情况下
     *
     * @param isSuccess - 加载结果是否成功
     */
    private void showLoadResourceDialog(boolean isSuccess) {
        // Failure path: a new dialog is built with the result, no progress is set, and it is shown
        // without the shutdown check used by the progress variant.
        if (isDetached() || !isAdded()) {
            return;
        }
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
     * 关闭加载资源弹窗
     */
    private void dismissLoadResourceDialog() {
        // The reference is nulled even when the dialog is not showing, so the next load creates a
        // new dialog.
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mLoadResourceDialog != null) {
            if (mLoadResourceDialog.isShow()) {
                mLoadResourceDialog.dismiss();
            }
            mLoadResourceDialog = null;
        }
    }

    /**
     * The field is stored even when the fragment is no longer valid. Each call installs an
     * interceptor that reads the field when back is pressed, so the latest value applies; when the
     * flag is set it also shows the scanning toast.
     */
    private void forbidFinish(boolean isForbid) {
        forbidFinish = isForbid;
        if (!isFragmentValid()) return;
        ((ContentActivity) requireActivity()).setOnBackPressIntercept(() -> {
            if (forbidFinish) {
                ToastUtils.showShort(requireActivity().getText(R.string.scaning_hint));
            }
            return forbidFinish;
        });
    }
}
