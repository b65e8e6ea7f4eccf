/*
 * Hosts the earbuds home screen: a top bar with an add-device menu, an ad banner, and a content
 * area whose child page depends on the connected device. Page selection is driven by
 * viewModel.connectEarbudsChip. initData posts a first value from the current RCSP or Lx
 * connection, the observers in initViewObservable post later ones, and the chip observer turns
 * each value into a replaceFragmentReload call; a few paths also call intentToD12HomePage
 * directly. RCSP connection events for D12 devices start a 4 s timer (runnable) that the sticky
 * mConnectionDataMLD bus observer cancels, then either confirms the connection or tears it down.
 * Paired headset and storehouse addresses are cached in both directions with CacheUtil.putDbMac
 * and read back to decide whether the D12 page can still be shown.
 */
package com.ixnevo.earbuds.ui.earphone.home;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.listener.SyncTaskFinishListener;
import com.ixnevo.baselibrary.synctask.HotSyncTask;
import com.ixnevo.baselibrary.utils.AppUtil;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.bluetooth.BluetoothUtils;
import com.ixnevo.baselibrary.utils.common.CommonUtils;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.AppViewModelFactory;
import com.ixnevo.earbuds.app_widget.DeviceBatteryInfo;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.databinding.FragmentEarphoneHomeBinding;
import com.ixnevo.earbuds.network.bean.BannerBean;
import com.ixnevo.earbuds.network.bean.BindColorBean;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.presenter.UnBundlePresenter;
import com.ixnevo.earbuds.ui.WebFragment;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.ConnectedEarbudsDialog;
import com.ixnevo.earbuds.ui.dialog.ConnectedKuwoDialog;
import com.ixnevo.earbuds.ui.dialog.SingleDialogManager;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.adapter.BannerAdapter;
import com.ixnevo.earbuds.ui.earphone.d12.home.D12HomeFragment;
import com.ixnevo.earbuds.ui.earphone.hnsse.HNSSEHomeFragment;
import com.ixnevo.earbuds.ui.earphone.jlbuds.home.JLearbudsHomeFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.home.LxEarbudsHomeFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel;
import com.ixnevo.earbuds.ui.earphone.setting.ModifyColorFragment;
import com.ixnevo.earbuds.ui.earphone.tool.BTRcspHelper;
import com.ixnevo.earbuds.ui.earphone.tool.location.LocationHelper;
import com.ixnevo.earbuds.ui.main.device.add.AddDeviceFragment;
import com.ixnevo.earbuds.ui.main.device.add.QrScanFragment;
import com.ixnevo.earbuds.ui.widget.DevicePopDialogView;
import com.ixnevo.earbuds.ui.widget.EarphonePopWindow;
import com.ixnevo.earbuds.utils.DialogHelp;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.permission.PermissionUtil;
import com.ixnevo.earbuds.utils.synctask.HotTaskManager;
import com.ixnevo.earbuds.utils.synctask.SyncTaskManager;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.bluetooth_connect.util.ConnectUtil;
import com.jieli.component.utils.SystemUtil;
import com.jieli.component.utils.ToastUtil;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import permissions.dispatcher.NeedsPermission;

/**
 * MyBaseFragment supplies binding and viewModel; this fragment keeps the top bar, banner and
 * popups while child pages are swapped into fl_fragment_content.
 */
public class EarphoneHomeFragment extends MyBaseFragment<FragmentEarphoneHomeBinding, EarphoneHomeViewModel> {
    /**
     * Posted to connectEarbudsChip when nothing is connected; it falls into the observer's default
     * branch, which loads NoneDeviceFragment and resets the logo and title.
     */
    public static final int TYPE_NONE_DEVICE = -1;
    private BannerAdapter bannerAdapter;
    public MutableLiveData<DeviceBatteryInfo> connectEarbudsBatteryInfo = new MutableLiveData<>();

    public static EarphoneHomeFragment newInstance() {
        return new EarphoneHomeFragment();
    }

    @Override
    public void onDestroy() {
        // The dialogs are closed before viewModel.release(); both dismiss methods return early
        // once the fragment is no longer added, so late calls do nothing.
        super.onDestroy();
        dismissConnectedDialog();
        dismissConnectedKuwoDialog();
        viewModel.release();
    }


    /**
     * Sets up the top bar, permission prompts, the overlay popup view and the banner, then posts
     * the starting page value; the observers in initViewObservable act on that value.
     */
    @Override
    public void initData() {
        super.initData();
        // Runs before any UI setup; a failure inside startHot is only logged, so the rest of
        // initData still runs.
        startHot();
        binding.layoutTopbar.tvTopbarTitle.setText(R.string.app_name);
        binding.layoutTopbar.tvTopbarTitle.setTextSize(24);
        binding.layoutTopbar.tvTopbarRight.setVisibility(View.VISIBLE);
        binding.layoutTopbar.tvTopbarRight.setOnClickListener(this::showPopWindow);
        binding.layoutTopbar.tvTopbarLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_logo_home, 0);
        binding.layoutTopbar.tvTopbarRight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_more_black, 0);
        // The Bluetooth prompt appears only when location is already granted but the adapter is
        // off; with location missing, no prompt is shown here.
        if (PermissionUtil.isHasLocationPermission(getActivity()) && !BluetoothUtil.isBluetoothEnable()) {
            DialogHelp.getInstance().showPermissionsTipsDialog(getChildFragmentManager(),
                    getActivity(), String.format(Locale.getDefault(), "%s%s", getString(R.string.request_blue_permissions),
                            getString(R.string.request_connect_permissions_tips)), new TitleContentTwoButtonDialog.OnRightButtonClickListener() {
                        @Override
                        public void onRightButtonClick() {
                            // Enabling Bluetooth is requested first; on Android 12 (API 31) and
                            // above the scan and connect runtime permissions are then requested if
                            // either is missing.
                            BluetoothUtils.enableBluetooth(getActivity());

                            if (!ConnectUtil.isHasConnectPermission(requireContext()) || !ConnectUtil.isHasScanPermission(requireContext())) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    if (!ConnectUtil.isHasScanPermission(requireContext()) || !ConnectUtil.isHasConnectPermission(requireContext())) {
                                        // The grant result arrives in mBtPermissionLauncher, which
                                        // shows a toast when either permission is refused.
                                        mBtPermissionLauncher.launch(new String[]{
                                                Manifest.permission.BLUETOOTH_SCAN,
                                                Manifest.permission.BLUETOOTH_CONNECT
                                        });

                                    }
                                }
                            }


                        }
                    });
        }
        // Scoped to the activity, so every fragment of this activity that asks the provider the
        // same way gets this same LxBaseViewModel instance and its connection state.
        lxBaseViewModel = new ViewModelProvider(requireActivity(), AppViewModelFactory.getInstance(requireActivity().getApplication())).get(LxBaseViewModel.class);

        setListener();
        initBanner();
        // A single overlay view is built per initData and reused by showDialoginde; its activated
        // flag marks whether it is currently attached to a window.
        root = new DevicePopDialogView(getContext());
        root.setActivated(false);
        root.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Action 4 is MotionEvent.ACTION_OUTSIDE, delivered because showDialoginde sets
                // FLAG_WATCH_OUTSIDE_TOUCH; a touch outside the popup dismisses it and is
                // consumed.
                if (event.getAction() == 4) {
                    root.dismissWithIgnore();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // With no device known yet, the banner is requested with pid and vid both -1.
        requestBanner(-1, -1);
        // Starting page: 1 when an RCSP device is connected, 2 when the Lx view model has an
        // active device, otherwise -1. LiveData keeps the latest value, so the chip observer gets
        // it even if it registers after this post.
        if (viewModel.getJLConnectedDevice() != null) {
            viewModel.connectEarbudsChip.postValue(1);
        } else if (lxBaseViewModel.getActiveDevice().getValue() != null) {
            viewModel.connectEarbudsChip.postValue(2);
        } else {
            viewModel.connectEarbudsChip.postValue(TYPE_NONE_DEVICE);
        }

        // The advertising request runs on a new background thread so it stays off the main thread.
        requestAdvertising();
        // SDK 33 (Android 13) and above treat POST_NOTIFICATIONS as a runtime permission; the
        // result goes to mPermissionLauncher.
        if (Build.VERSION.SDK_INT > 32) {
            if (!PermissionUtil.isHasPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS)) {
                mPermissionLauncher.launch(new String[]{
                        Manifest.permission.POST_NOTIFICATIONS
                });
            }
        }
        viewModel.getMapSwitch();


    }

    /**
     * Called directly only after location is confirmed; otherwise
     * EarphoneHomeFragmentPermissionsDispatcher requests the permission first and calls this once
     * it is granted.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION})
    public void checkLocationPermission() {
        Bundle bundle = new Bundle();
        // AddDeviceFragment is opened through ContentActivity by its canonical class name, with
        // dev_type 2 in the bundle.
        bundle.putInt("dev_type", 2);
        ContentActivity.startContentActivity(getActivity(), AddDeviceFragment.class.getCanonicalName(), bundle);

    }

    /**
     * Builds the task by reflection from a class name and its SyncTaskFinishListener constructor,
     * passing HotTaskManager as the listener, then queues it. Any failure is caught and only
     * logged, leaving no task queued: a missing class, no such constructor, or an object that is
     * not a HotSyncTask.
     */
    public void startHot() {
        Object syncTask;
        Class<?> clazz = null;
        try {
            clazz = Class.forName("com.ixnevo.hotupdate.task.HotHandleTask");
            Constructor<?> taskClass = clazz.getConstructor(SyncTaskFinishListener.class);
            syncTask = taskClass.newInstance(HotTaskManager.getInstance());
            if (syncTask != null) {
                HotTaskManager.getInstance().addTask((HotSyncTask) syncTask);
            }
        } catch (Exception e) {
            Log.e("aaaaaa", "eeeeeeeee" + e.toString());
        }
    }

    /**
     * 显示添加设备的PopWindow
     *
     * @param rightView 弹出菜单所依附的控件
     */
    private void showPopWindow(View rightView) {
        // isFragmentValid guards against building a popup for a fragment that cannot show one.
        if (!isFragmentValid()) return;
        EarphonePopWindow popWindow = new EarphonePopWindow(getContext());
        popWindow.setOnPopWindowListener(new EarphonePopWindow.OnAddDevicePopWindowListener() {
            @Override
            public void onItemClick(int checkItemId) {
                // Item 1 leads to the add-device page after a location check. Item 2 leads to the
                // QR scan page after camera, location and, on API 31+, Bluetooth scan/connect
                // checks.
                switch (checkItemId) {
                    case 1:
                        // If location is granted the page opens at once; otherwise an explanation
                        // dialog runs first, and its right button hands over to the dispatcher's
                        // permission request.
                        if (PermissionUtil.isHasLocationPermission(requireContext())) {
                            checkLocationPermission();
                        } else {
                            DialogHelp.getInstance().showPermissionsTipsDialog(getChildFragmentManager(), getActivity(), String.format(Locale.getDefault(), "%s%s", getString(R.string.request_location_permissions), getString(R.string.request_connect_permissions_tips)), new TitleContentTwoButtonDialog.OnRightButtonClickListener() {
                                @Override
                                public void onRightButtonClick() {
                                    EarphoneHomeFragmentPermissionsDispatcher.checkLocationPermissionWithPermissionCheck(getThis());
                                }
                            });
                        }
                        break;
                    case 2:
                        if (BluetoothUtil.isBluetoothEnable()) {
                            // These flags hold negations, so true means the permission is missing.
                            boolean camera = !PermissionUtil.isHasCamera(requireContext());
                            boolean location = !PermissionUtil.isHasLocationPermission(requireContext());
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                boolean isHasScanPermission = !ConnectUtil.isHasScanPermission(requireContext());
                                boolean isHasConnectPermission = !ConnectUtil.isHasConnectPermission(requireContext());
                                // On API 31+ the prompt text is built from only the missing parts.
                                // Example: camera granted, location and scan missing gives
                                // location text + "," + Bluetooth text + connection tips. If
                                // nothing is missing, the scan page opens directly.
                                if (camera || location || isHasScanPermission || isHasConnectPermission) {
                                    StringBuilder builder = new StringBuilder();
                                    if (camera) {
                                        builder.append(requireActivity().getString(R.string.request_camera_permissions))
                                                .append(requireActivity() .getString(R.string.request_camera_permissions_qr_tips)).append("\n");
                                    }
                                    if (location) {
                                        builder.append(requireActivity().getString(R.string.request_location_permissions)).append(",");
                                    }
                                    if (isHasScanPermission || isHasConnectPermission) {
                                        builder.append(requireActivity().getString(R.string.request_blue_permissions));
                                    }
                                    // The connection tips are appended once, whichever of
                                    // location, scan or connect is missing.
                                    if (location || isHasScanPermission || isHasConnectPermission) {
                                        builder.append(requireActivity().getString(R.string.request_connect_permissions_tips));
                                    }
                                    DialogHelp.getInstance().showPermissionsTipsDialog(getChildFragmentManager(), getActivity(), builder.toString(), new TitleContentTwoButtonDialog.OnRightButtonClickListener() {
                                        @Override
                                        public void onRightButtonClick() {
                                            EarphoneHomeFragmentPermissionsDispatcher.toQrScanFragmentOneTwoWithPermissionCheck(getThis());
                                        }
                                    });
                                } else {
                                    toQrScanFragment();
                                }
                            } else {
                                // Below API 31 there are no Bluetooth runtime permissions, so only
                                // camera and location are checked.
                                if (camera || location) {
                                    StringBuilder builder = new StringBuilder();
                                    if (camera) {
                                        builder.append(requireActivity().getString(R.string.request_camera_permissions))
                                                .append(requireActivity().getString(R.string.request_camera_permissions_qr_tips)).append("\n");
                                    }
                                    if (location) {
                                        builder.append(requireActivity().getString(R.string.request_location_permissions))
                                                .append(requireActivity().getString(R.string.request_connect_permissions_tips));
                                    }
                                    DialogHelp.getInstance().showPermissionsTipsDialog(getChildFragmentManager(), getActivity(), builder.toString(), new TitleContentTwoButtonDialog.OnRightButtonClickListener() {
                                        @Override
                                        public void onRightButtonClick() {
                                            EarphoneHomeFragmentPermissionsDispatcher.toQrScanFragmentOneTwoWithPermissionCheck(getThis());
                                        }
                                    });
                                } else {
                                    toQrScanFragment();
                                }
                            }
                        } else {
                            // With Bluetooth off, no permission checks happen; the user is only
                            // asked to turn Bluetooth on and must pick the item again.
                            BluetoothUtils.enableBluetooth(requireActivity());
                        }
                        break;
                }
            }

            @Override
            public void onDismiss() {
                // rlCheck is shown together with the popup and hidden here when it closes.
                binding.rlCheck.setVisibility(View.GONE);
            }
        });
        if (!popWindow.isShowing()) {
            popWindow.showPopupWindow(rightView);
            binding.rlCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new thread is started on every call, so each call sends its own request.
     */
    private void requestAdvertising() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                viewModel.requestAdvertising();
            }
        }).start();
    }

    /**
     * Opened directly from showPopWindow when every listed permission is already held.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN})
    public void toQrScanFragment() {
        ContentActivity.startContentActivity(getActivity(), QrScanFragment.class.getCanonicalName());
    }

    /**
     * 跳转到扫码界面
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN})
    public void toQrScanFragmentOneTwo() {
        // Reached through EarphoneHomeFragmentPermissionsDispatcher after the explanation dialog,
        // once the permissions are granted; it opens the same scan page as toQrScanFragment.
        ContentActivity.startContentActivity(getActivity(), QrScanFragment.class.getCanonicalName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, so the pending annotated method runs only when all
        // of its permissions were granted.
        EarphoneHomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Tied to the view lifecycle; a null or empty list hides the banner instead of showing an
        // empty carousel.
        viewModel.bannerMLD.observe(getViewLifecycleOwner(), bannerBeans -> {
            // 列表不为空时显示广告条, 否则直接隐藏
            if (bannerBeans == null || bannerBeans.size() == 0) {
                binding.banner.setVisibility(View.GONE);
                return;
            }
            binding.banner.setVisibility(View.VISIBLE);
            updateBanner(bannerBeans);
        });

        // Each posted value, even a repeat, re-runs the page switch. Value 1 means an RCSP device
        // and leads to initDeviceInfo. Value 2 means an Lx device and shows LxEarbudsHomeFragment.
        // Anything else shows NoneDeviceFragment.
        viewModel.connectEarbudsChip.observe(getViewLifecycleOwner(), flag -> {
            // The battery app widget is refreshed on every page switch, including repeated values.
            CommonUtils.updateBatteryAppWidgetStatus(getActivity());
            CommonUtils.isCanShowPopup();
            switch (flag) {
                case 1:
                    initDeviceInfo();
                    break;
                case 2:
                    replaceFragmentReload(R.id.fl_fragment_content, LxEarbudsHomeFragment.class.getCanonicalName(), null);
                    break;
                default:
                    replaceFragmentReload(R.id.fl_fragment_content, NoneDeviceFragment.class.getCanonicalName(), null);
                    // With no activity (fragment detached) the logo and title reset are skipped,
                    // but the NoneDeviceFragment swap above has already been requested.
                    EarphoneMainActivity activity = (EarphoneMainActivity) getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.setHomeLogo(R.mipmap.ic_launcher);
                    viewModel.getDeviceCenterTitleMLD().postValue(null);
                    break;
            }

        });

        // Sticky bus observer, so the last posted value is replayed whenever this observer
        // registers. A true value from a paired D12 device confirms the connection. The false
        // posted by runnable after its 4 s timeout ends up in the failure branch. Only a D12
        // device in use waits for this result, so a replayed one leaves any other device alone.
        LiveDataBus.get("mConnectionDataMLD", Boolean.class).observeSticky(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean recodeConnect) {
                // Only a D12 device in use acts on this value; a value replayed while no device or
                // a non-D12 device is in use returns here untouched.
                BluetoothDevice usingDevice = RCSPController.getInstance().getUsingDevice();
                if (usingDevice == null || !D12Manager.getInstance().isD12Device(usingDevice)) return;
                // The pending timeout is cancelled first, so a confirmed connection cannot be
                // followed by a late false from runnable.
                HandlerHelper.removeCallbacks(runnable);
                if (D12Manager.getInstance().getD12Device().getMacAddressBean().isPaired() && recodeConnect) {
                    viewModel.connectEarbudsChip.postValue(1);
                } else {
                    // On failure the D12 first flag is cleared, the RCSP link is dropped and a
                    // charging-compartment dialog is shown before the partner device is checked.
                    D12Manager.getInstance().getD12Device().getMacAddressBean().setFirst(false);
                    RCSPController.getInstance().disconnectDevice(usingDevice);
                    SingleDialogManager.getInstance().showDialog(getThis(), getString(R.string.charging_compartment), null);
                    String address2 = usingDevice.getAddress();
                    // Reads the partner address stored by putDbMac in the connection observer.
                    // Example: a headset at A and a storehouse at B are stored as A→B and B→A, so
                    // if A fails, B is looked up here.
                    String dbMac = CacheUtil.getDbMac(address2);
                    if (TextUtils.isEmpty(dbMac)) return;
                    CommonDevice device = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(dbMac);
                    // Only devType 5 or 0 records go on to the partner check; other types, or no
                    // record, stop here.
                    if (device == null || (device.getDevType() != 5
                            && device.getDevType() != 0)) return;


                    // If the partner address is still in the RCSP connected list, the D12 page is
                    // shown anyway; the loop keeps scanning after a match but the result is the
                    // same.
                    List<BluetoothDevice> connectedDeviceList = RCSPController.getInstance().getConnectedDeviceList();
                    boolean allConnected = false;
                    for (BluetoothDevice bluetoothDevice : connectedDeviceList) {
                        if (bluetoothDevice.getAddress().equals(dbMac)) {
                            allConnected = true;
                        }
                    }
                    KLog.e("连接设备", "异常连接捕获1 : " + allConnected);
                    if (allConnected) {
                        intentToD12HomePage();

                    }
                }
            }
        });

        // Tied to the view lifecycle. Status 1 is handled as a new
        // connection; 0 and 2 are handled as a lost connection; any other status is ignored.
        viewModel.mConnectionDataMLD.observe(getViewLifecycleOwner(), deviceConnectionData -> {
            if (deviceConnectionData.getStatus() == 1) {

                // A connected device with no stored record is either saved (D12 devices, with a
                // blank name stored as a single space) or disconnected at the RCSP, profile and
                // SPP levels.
                CommonDevice device = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(deviceConnectionData.getDevice().getAddress());
                if (device == null) {
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.BLUETOOTH_CONNECT);
                    if (D12Manager.getInstance().isD12Device(deviceConnectionData.getDevice())) {
                        // 需要插入数据库
                        DbHelper.getInstance().getCommonDeviceDao().insertDevice(new CommonDevice(
                                deviceConnectionData.getDevice().getAddress(),
                                D12Manager.getInstance().getD12Device().getDeviceType(deviceConnectionData.getDevice()),
                                TextUtils.isEmpty(deviceConnectionData.getDevice().getName()) ? " " : deviceConnectionData.getDevice().getName(),
                                D12Manager.getInstance().getD12Device().getPid(),
                                D12Manager.getInstance().getD12Device().getVid()
                        ));

                    } else {
                        KLog.d("连接设备", "连接成功，但是连接上的设备没有插入数据库所以需要自动断开设备" + deviceConnectionData.getDevice().getAddress());
                        RCSPController.getInstance().disconnectDevice(deviceConnectionData.getDevice());
                        RCSPController.getInstance().getBtOperation().disconnectByProfiles(deviceConnectionData.getDevice());
                        RCSPController.getInstance().getBtOperation().disconnectSPPDevice(deviceConnectionData.getDevice());
                    }
                }
                //过滤掉刚刚解绑的设备
                if (UnBundlePresenter.getInstance().isContainsUnBundle(deviceConnectionData.getDevice().getAddress())) {
                    KLog.d("连接设备", "连接成功，但是连接上的设备用户刚刚才解绑，所有需要自动断开设备-" + deviceConnectionData.getDevice().getAddress());
                    RCSPController.getInstance().disconnectDevice(deviceConnectionData.getDevice());
                    RCSPController.getInstance().getBtOperation().disconnectByProfiles(deviceConnectionData.getDevice());
                    RCSPController.getInstance().getBtOperation().disconnectSPPDevice(deviceConnectionData.getDevice());
                    return;
                }

                // When the D12 first flag is false, a D12 device is not confirmed yet: the timer
                // starts and the sticky bus observer decides. Any other device goes straight to
                // page value 1.
                if (!D12Manager.getInstance().getD12Device().getMacAddressBean().isFirst()) {
                    if (D12Manager.getInstance().isD12Device(deviceConnectionData.getDevice())) {
                        // 4秒内未确认连接则按异常连接处理
                        HandlerHelper.removeCallbacks(runnable);
                        // Removing before posting means repeated events restart one 4000 ms timer
                        // rather than queueing several.
                        HandlerHelper.postDelayed(runnable, 4000);
                        return;
                    }
                    viewModel.connectEarbudsChip.postValue(1);
                    return;
                }
                // 仅处理属于当前带屏设备的地址
                if (D12Manager.getInstance().getD12Device().getMacAddressBean().isContains(deviceConnectionData.getDevice().getAddress()) ||
                        (D12Manager.getInstance().getD12Device().getHeadsetEdrDevice() != null && D12Manager.getInstance().getD12Device().getHeadsetEdrDevice().getAddress().equals(deviceConnectionData.getDevice().getAddress())) ||
                        (D12Manager.getInstance().getD12Device().getStorehouseDevice() != null && D12Manager.getInstance().getD12Device().getStorehouseDevice().getAddress().equals(deviceConnectionData.getDevice().getAddress()))) {

                    // Once both halves are connected and isValid accepts the pair, each address is
                    // cached against the other so either side can later find its partner.
                    if (D12Manager.getInstance().allConnected()) {
                        String headsetEdrMac = D12Manager.getInstance().getD12Device().getHeadsetEdrDevice().getAddress();
                        String storehouseBleMac = D12Manager.getInstance().getD12Device().getStorehouseDevice().getAddress();
                        if (D12Manager.getInstance().getD12Device().getMacAddressBean().isValid(headsetEdrMac, storehouseBleMac)) {
                            CacheUtil.putDbMac(headsetEdrMac, storehouseBleMac);
                            CacheUtil.putDbMac(storehouseBleMac, headsetEdrMac);
                        }
                    }
                    // 需要无论是edr还是ble都要打开广播
                    RCSPController.getInstance().controlAdvBroadcast(deviceConnectionData.getDevice(), true, new OnRcspActionCallback<Boolean>() {
                        @Override
                        public void onSuccess(BluetoothDevice bluetoothDevice, Boolean message) {
                            KLog.d("广播控制", "设备广播状态 - " + message + deviceConnectionData.getDevice().getAddress());
                        }

                        @Override
                        public void onError(BluetoothDevice bluetoothDevice, BaseError error) {
                            KLog.e("广播控制", "设备广播失败 - " + deviceConnectionData.getDevice().getAddress());
                        }
                    });
                    viewModel.connectEarbudsChip.postValue(1);
                }

            } else if (deviceConnectionData.getStatus() == 0 || deviceConnectionData.getStatus() == 2) {
                // Status 0 or 2 with no RCSP device left closes both dialogs, returns to the
                // no-device page and stops all sync tasks.
                if (!RCSPController.getInstance().isDeviceConnected()) {
                    dismissConnectedDialog();
                    dismissConnectedKuwoDialog();
                    viewModel.connectEarbudsChip.postValue(TYPE_NONE_DEVICE);
                    SyncTaskManager.getInstance().stopAllTask();
                } else {
                    // If some RCSP link remains while every D12 part is disconnected, the
                    // remaining links are dropped one by one.
                    if (D12Manager.getInstance().getD12Device().allDisconnected()) {
                        List<BluetoothDevice> connectedDeviceList = RCSPController.getInstance().getConnectedDeviceList();
                        for (int i = 0; i < connectedDeviceList.size(); i++) {
                            RCSPController.getInstance().disconnectDevice(connectedDeviceList.get(i));
                        }
                    }

                }
            }
        });
        // Sticky and bound to the fragment lifecycle, so the last message is replayed on
        // registration. The text must be two integers joined by a dash: "12-34" calls
        // getDeviceSettingFile(12, 34). Any other form throws from split indexing or parseInt.
        LiveDataBus.get("connectDeviceByMessage", String.class).observeSticky(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                String[] split = s.split("-");
                viewModel.getDeviceSettingFile(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
            }
        });

        // Lx设备的连接状态
        lxBaseViewModel.getDeviceConnectionState().observe(this, event -> {
            // Status 0 clears dialogs and shows the no-device page, status 6 shows the Lx page,
            // and any other status is ignored.
            int status = event.getStatus();

            if (status == 0) {
                dismissConnectedDialog();
                dismissConnectedKuwoDialog();
                viewModel.connectEarbudsChip.postValue(TYPE_NONE_DEVICE);
            } else if (status == 6) {
                viewModel.connectEarbudsChip.postValue(2);
            }

        });

    }

    /**
     * Created in initData; isShowing and showDialoginde assume it is not null, so they must not
     * run before initData.
     */
    private DevicePopDialogView root;
    /**
     * Needs overlay permission and isCanShowPopup; without either, nothing is requested. If
     * getDeviceSettingsInfo fails, the popup is not shown.
     */
    private void showConnectedDialoginde(BluetoothDevice device) {
        if (!SystemUtil.isCanDrawOverlays(getActivity())) {
            return;
        }
        if (!CommonUtils.isCanShowPopup()) {
            return;
        }

        RCSPController.getInstance().getDeviceSettingsInfo(device, -1, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, ADVInfoResponse message) {
                int pid = message.getPid();
                int vid = message.getUid();

                // An active wallpaper id, or the pid 8 / vid 53 pair, skips the picture fetch and
                // shows the popup with an empty url.
                if (ProductPicHelper.getInstance().usingWallpaperId > 0 || (pid == 8 && vid == 53)) {
                    showDialoginde("");
                } else {
                    ProductPicHelper.getInstance().getProductPic(bluetoothDevice.getAddress(), pid,
                            vid, new ProductPicHelper.HttpCallback<DevicePicBean>() {
                                @Override
                                public void onSuccess(DevicePicBean picBean) {
                                    // A missing induction picture falls back to an empty url, as
                                    // does a failed fetch.
                                    showDialoginde(StringUtils.isEmpty(picBean.getInduction()) ? "" : picBean.getInduction());
                                }

                                @Override
                                public void onFailed(int code, String msg) {
                                    showDialoginde("");
                                }
                            });
                }
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError error) {

            }
        });
    }
    public boolean isShowing() {
        // Reads the activated flag that showDialoginde sets before adding the view to a window.
        return root.isActivated();
    }
    private void showDialoginde(String url) {
        // These guards prevent adding root to a window a second time and prevent a null activity.
        if (isShowing()) return;
        if (getActivity() == null) return;
        boolean canDrawOverlays = SystemUtil.isCanDrawOverlays(getActivity());
        // The flag is set before addView, so a second call returns early even while the first add
        // is still in progress.
        root.setActivated(true);
        root.url = url;
        WindowManager wm;
        // With overlay permission the activity's WindowManager is used with a system overlay type;
        // without it, the current activity's WindowManager is used with a panel type.
        if (canDrawOverlays) {
            wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        } else {
            wm = (WindowManager) AppManager.getAppManager().currentActivity().getSystemService(Context.WINDOW_SERVICE);
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // FLAG_NOT_TOUCH_MODAL lets touches outside the popup reach the windows behind it, and
        // FLAG_WATCH_OUTSIDE_TOUCH reports them to root as ACTION_OUTSIDE.
        params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // The width is 94% of the screen, rounded: a 1080 px screen gives round(1015.2) = 1015 px.
        params.width = Math.round(0.94F * (float) AppUtil.getScreenWidth(AppApplication.getInstance()));
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.format = PixelFormat.RGBA_8888;
        if (canDrawOverlays) {
            // API 26 and above require TYPE_APPLICATION_OVERLAY for overlay windows; older
            // versions use TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        } else {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        }

        wm.addView(root, params);
        // The WindowManager that holds the view is stored on its tag, so code holding root can
        // find the manager it was added to.
        root.setTag(wm);
    }

    /**
     * 初始化设备信息，并展示对应的界面
     */
    private void initDeviceInfo() {

        // headSetEarPhone stays null when no RCSP device is connected; the screen and HNSSE checks
        // below then receive null.
        CommonDevice headSetEarPhone = null;
        if (viewModel.getConnectedDevice() != null) {
            headSetEarPhone = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(viewModel.getConnectedDevice().getAddress());
            BindColorBean bindColorBean = viewModel.getBindColorInfoMLD().getValue();
            if (bindColorBean != null) {
                // A device that supports several colours but has no bound colour opens the colour
                // picker before the home page is chosen.
                if (bindColorBean.isManyColorsSetting() && TextUtils.isEmpty(bindColorBean.getDeviceBindColor())) {
                    // 弹出选择颜色的页面
                    ContentActivity.startContentActivity(requireActivity(), ModifyColorFragment.class.getCanonicalName());
                }
            }

        }

        if (D12Manager.getInstance().isHeadphonesWithScreenDevice(false, headSetEarPhone)) {// 是否为带屏的设备
            try {
                // Screen devices of devType 5 or 0 go straight to the D12 page; other screen
                // devices go through connectedEarbuds with isHS true.
                if (headSetEarPhone.getDevType() == 5 || headSetEarPhone.getDevType() == 0) {
                    intentToD12HomePage();
                } else {
                    connectedEarbuds(true, headSetEarPhone);
                }
            } catch (IllegalArgumentException e) {
                KLog.e("replaceFragmentReload", "切换页面错误" + e.toString());
            }
        } else if (D12Manager.getInstance().isHNSSEDevice(false, headSetEarPhone)) {
            try {
                // HNSSE devices of other devTypes get no page switch here, so the current page
                // stays.
                if (headSetEarPhone.getDevType() == 5 || headSetEarPhone.getDevType() == 0) {
                    intentToHNSSEHomePage();
                }
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException during the page switch is logged and the current
                // page stays.
                KLog.e("replaceFragmentReload", "切换页面错误" + e.toString());
            }
        } else {
            connectedEarbuds(false, headSetEarPhone);
        }

    }


    /**
     * 耳机已经连接
     *
     * @param deviceInfo 设备信息
     */
    public void connectedEarbuds(final boolean isHS, CommonDevice deviceInfo) {
        // With isHS true, the partner address cached by putDbMac is checked. If the partner is
        // still connected, the D12 page is scheduled 2000 ms later, and the settings request below
        // runs either way.
        if (isHS && deviceInfo != null) {
            String address2 = deviceInfo.getAddress();
            String dbMac = CacheUtil.getDbMac(address2);
            if (!TextUtils.isEmpty(dbMac)) {
                CommonDevice device = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(dbMac);
                if (device != null && (device.getDevType() == 5 || device.getDevType() == 0)) {

                    List<BluetoothDevice> connectedDeviceList = RCSPController.getInstance().getConnectedDeviceList();
                    boolean allConnected = false;
                    for (BluetoothDevice bluetoothDevice : connectedDeviceList) {
                        if (bluetoothDevice.getAddress().equals(dbMac)) {
                            allConnected = true;
                        }
                    }
                    KLog.e("连接设备", "异常连接捕获2 : " + allConnected);
                    if (allConnected) {
                        HandlerHelper.postDelayed(() -> {
                            intentToD12HomePage();
                        }, 2000);
                    }
                }
            }
        }
        // Success stores the ADV response in BTRcspHelper before routing. With isHS true the D12
        // page can therefore be loaded both here and by the delayed post above. An error
        // disconnects the device.
        RCSPController.getInstance().getDeviceSettingsInfo(viewModel.getConnectedDevice(), -1, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice device, ADVInfoResponse message) {
                int pid = message.getPid();
                // The vid passed on to intentToHomePage is taken from the response's getUid.
                int vid = message.getUid();
                BTRcspHelper.setmADVInfoResponse(message);
                if (isHS) {
                    intentToD12HomePage();
                } else {
                    intentToHomePage(device, pid, vid);
                }
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                error.getMessage();
                KLog.d("跳转首页", "---- 获取DeviceInfo失败 ");
                viewModel.disconnectDevice(device);
            }
        });
    }

    /**
     * 进入到具体的首页
     *
     * @param deviceInfo 需要展示的设备信息
     * @param pid        设备pid
     * @param vid        设备vid
     */
    public void intentToHomePage(BluetoothDevice deviceInfo, int pid, int vid) {
        // Location tracking starts for the device before the page is chosen. pid and vid go into
        // the bundle as strings, so pid 12 becomes "12".
        LocationHelper.getInstance().startLocation(deviceInfo);
        String address = deviceInfo.getAddress();
        // Only the pid 6 / vid 58 pair selects AppleFragment; every other pair selects
        // JLearbudsHomeFragment.
        if (pid == 6 && vid == 58) {
            Bundle bundle = new Bundle();
            bundle.putString("key_pid", "" + pid);
            bundle.putString("key_vid", "" + vid);
            bundle.putString("key_address", address);
            KLog.d("跳转首页", "---- 仿苹果页面 ");
            replaceFragmentReload(R.id.fl_fragment_content, AppleFragment.class.getCanonicalName(), bundle);
        } else {
            // The isAdded check appears only on this branch; the AppleFragment branch swaps
            // without it.
            if (!isAdded()) return;
            KLog.d("跳转首页", "---- 普通耳机首页 ");
            Bundle bundle = new Bundle();
            bundle.putString("key_pid", "" + pid);
            bundle.putString("key_vid", "" + vid);
            bundle.putString("key_address", address);
            replaceFragmentReload(R.id.fl_fragment_content, JLearbudsHomeFragment.class.getCanonicalName(), bundle);
        }
    }

    public void intentToD12HomePage() {
        KLog.d("跳转首页", "---- 带屏仓首页 ");
        // Loaded with no arguments; the D12 page gets its state elsewhere, not from a bundle.
        replaceFragmentReload(R.id.fl_fragment_content, D12HomeFragment.class.getCanonicalName(), null);
    }
    public void intentToHNSSEHomePage() {
        KLog.d("跳转首页", "---- 挂脖式带屏耳机首页 ");
        replaceFragmentReload(R.id.fl_fragment_content, HNSSEHomeFragment.class.getCanonicalName(), null);
    }

    /**
     * 初始化广告条
     */
    private void initBanner() {
        bannerAdapter = new BannerAdapter();
        // The banner follows this fragment's lifecycle, hides its indicator and rounds corners to
        // 8 dp.
        binding.banner.setLifecycleRegistry(getLifecycle())
                .setAdapter(bannerAdapter)
                .setIndicatorVisibility(View.GONE)
                .setRoundCorner(ConvertUtils.dp2px(8))
                .setOnPageClickListener((view, position) -> {
                    // The clicked item is read from the banner's data by position. Only an item
                    // with a non-empty link opens WebFragment; other clicks do nothing.
                    BannerBean infoBean = (BannerBean) binding.banner.getData().get(position);
                    if (infoBean != null && !StringUtils.isEmpty(infoBean.getLinkUrl())) {
                        WebFragment.start(requireContext(), getString(R.string.app_name), infoBean.getLinkUrl());
                    }
        }).create();
    }

    /**
     * 更新广告条
     *
     * @param bannerBeans 需要更新的广告条内容
     */
    private void updateBanner(ArrayList<BannerBean> bannerBeans) {
        // The whole data set is replaced with the given list; an empty list never reaches here
        // because the observer hides the banner first.
        binding.banner.refreshData(bannerBeans);
    }

    /**
     * 请求banner
     *
     * @param pid 产品ID
     * @param vid 供应商ID
     */
    public void requestBanner(int pid, int vid) {
        // initData calls this with -1, -1 before any device is known.
        viewModel.getBanner(pid, vid);
    }


    /**
     * 绑定设备
     *
     * @param pid            产品ID
     * @param vid            供应商ID
     * @param mac            蓝牙Mac
     * @param firewareVersion 固件版本
     */
    public void bindDevice(int pid, int vid, String mac, String firewareVersion) {
        // The cache key is pid, vid and mac joined with no separator: pid 12, vid 3, mac "AA:BB"
        // gives "123AA:BB". The bind request is sent only when that key has no cached value.
        StringBuffer deviceBuffer = new StringBuffer();
        deviceBuffer.append(pid);
        deviceBuffer.append(vid);
        deviceBuffer.append(mac);
        String cacheDeviceInfo = CacheUtil.getBindDevice(deviceBuffer.toString());
        if (cacheDeviceInfo == null || cacheDeviceInfo.isEmpty()) {
            viewModel.bindDevice(pid, vid, mac, firewareVersion, deviceBuffer);
        }
    }




    private ConnectedEarbudsDialog connectedEarbudsDialog;
    private ConnectedKuwoDialog connectedKuwoDialog;
    private String Tag = "EarphoneHomeFragment";
    private LxBaseViewModel lxBaseViewModel;
    /**
     * Registered as a field initializer, so it exists before the fragment starts, as the result
     * API requires.
     */
    private final ActivityResultLauncher<String[]> mBtPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), map -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Android 12 及以上才需要运行时蓝牙权限
                    Boolean aBoolean = map.get(Manifest.permission.BLUETOOTH_CONNECT);
                    if (aBoolean == Boolean.TRUE) {
                        aBoolean = map.get(Manifest.permission.BLUETOOTH_SCAN);
                    }
                    if (aBoolean == null) return;
                    if (aBoolean != Boolean.TRUE) {
                        ToastUtil.showToastShort(getString(R.string.user_denies_permissions, getString(R.string.app_name)));
                    }
                }
            });
    /**
     * Handles the notification request from initData; refusal only shows a toast, and the home
     * screen carries on.
     */
    private final ActivityResultLauncher<String[]> mPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), map -> {
                if (Build.VERSION.SDK_INT > 32) {
                    Boolean aBoolean = map.get(Manifest.permission.POST_NOTIFICATIONS);
                    if (aBoolean == null) return;
                    if (aBoolean != Boolean.TRUE) {
                        ToastUtil.showToastShort(getString(R.string.user_denies_permissions, getString(R.string.app_name)));
                    }
                }
            });
    /**
     * One shared instance is posted and removed by the connection and sticky observers, so
     * removeCallbacks always cancels the pending timeout.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 超时仍未确认连接，通知按连接失败处理
            LiveDataBus.get("mConnectionDataMLD").post(false);
        }
    };

    /**
     * 显示耳机已经连接的弹窗
     *
     */
    public void showConnectedDialog(String url, String tipsContent, ConnectedEarbudsDialog.DeviceStatus status, boolean isHideBattery) {
        // Nothing is shown unless popups are allowed, the app is in the foreground and no dialog
        // is already visible.
        if (!CommonUtils.isCanShowPopup()) return;
        if (!CommonUtils.isAppOnForeground(getActivity())) return;
        if (connectedEarbudsDialog != null && connectedEarbudsDialog.isShow()) {
            // 已在显示
            return;
        }
        // The dialog appears only after the image preload reports true; a false result or a
        // failure shows nothing.
        ProductPicHelper.getInstance().immediatePreloadFromGlide(url, new ProductPicHelper.HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                if (value) {
                    // An existing instance is reused with the arguments it was built with, until
                    // dismissConnectedDialog clears the field.
                    if (connectedEarbudsDialog == null) {
                        connectedEarbudsDialog = new ConnectedEarbudsDialog(url, false, null, status, isHideBattery);
                    }
                    if (!connectedEarbudsDialog.isShow()) {
                        connectedEarbudsDialog.show(getChildFragmentManager(), "ConnectedEarbudsDialog");
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * 显示耳机已经连接的弹窗
     *
     */
    public void showConnectedDialog(String url, String tipsContent, ConnectedEarbudsDialog.DeviceStatus status, ADVInfoResponse infoResponse) {
        // Same flow as the other overload, but the dialog is built from an ADV response instead of
        // a hide-battery flag.
        if (!CommonUtils.isCanShowPopup()) return;
        if (!CommonUtils.isAppOnForeground(getActivity())) return;
        if (connectedEarbudsDialog != null && connectedEarbudsDialog.isShow()) {
            // 已在显示
            return;
        }
        ProductPicHelper.getInstance().immediatePreloadFromGlide(url, new ProductPicHelper.HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean value) {
                if (value) {
                    if (connectedEarbudsDialog == null) {
                        connectedEarbudsDialog = new ConnectedEarbudsDialog(url, false, null, status, infoResponse);
                    }
                    if (!connectedEarbudsDialog.isShow()) {
                        connectedEarbudsDialog.show(getChildFragmentManager(), "ConnectedEarbudsDialog");
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    public void updateConnectDialogBattery(ConnectedEarbudsDialog.DeviceStatus deviceStatus, ADVInfoResponse infoResponse) {
        // Does nothing when no dialog has been built since the last dismiss.
        if (connectedEarbudsDialog != null) {
            connectedEarbudsDialog.refreshBattery(deviceStatus, infoResponse);
        }
    }

    /**
     * 隐藏耳机已经连接的弹窗
     */
    public void dismissConnectedDialog() {
        // Returns without touching the field while the fragment is not added, so the dialog
        // reference is kept in that case.
        if (isDetached() || !isAdded()) {
            return;
        }
        if (connectedEarbudsDialog != null) {
            // dismiss and onDestroy run only when the dialog is showing; the field is cleared
            // either way, so the next show builds a fresh dialog.
            if (connectedEarbudsDialog.isShow()) {
                connectedEarbudsDialog.dismiss();
                connectedEarbudsDialog.onDestroy();
            }
            connectedEarbudsDialog = null;
        }
    }

    /**
     * 显示酷我音乐的弹窗
     */
    public void showConnectedKuwoDialog() {
        // 不能弹窗则直接返回
        if (!CommonUtils.isCanShowPopup()) {
            return;
        }
        if (connectedKuwoDialog != null && connectedKuwoDialog.isShow()) {
            // 已在显示
            return;
        }
        // A new dialog is built on each call that passes the checks, with jumpToKuwo as its
        // action.
        connectedKuwoDialog = new ConnectedKuwoDialog(this::jumpToKuwo);
        if (!connectedKuwoDialog.isShow()) {
            connectedKuwoDialog.show(getChildFragmentManager(), "ConnectedKuwoDialog");
        }
    }

    /**
     * 隐藏酷我音乐的弹窗
     */
    public void dismissConnectedKuwoDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (connectedKuwoDialog != null) {
            // The field is cleared even when the dialog was not showing, so a stale instance is
            // never reused.
            if (connectedKuwoDialog.isShow()) {
                connectedKuwoDialog.dismiss();
            }
            connectedKuwoDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 跳转到酷我音乐
     */
    private void jumpToKuwo() {
        // 判断手机是否有kuwo音乐
        boolean install = CommonUtils.isInstalledApp(AppApplication.getInstance(), "cn.kuwo.player");
        // When the app is installed it is opened and the popup closed; otherwise a toast is shown
        // and the popup stays open.
        if (install) {
            CommonUtils.openAppFromPackageName(AppApplication.getInstance(), "cn.kuwo.player");
            dismissConnectedKuwoDialog();
        } else {
            ToastUtils.showShort(getString(R.string.not_install_kuwo_music));
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // MyBaseFragment inflates this layout and provides it as binding.
        return R.layout.fragment_earphone_home;
    }

    @Override
    public int initVariableId() {
        return 16;
    }

    private void setListener() {
    }


    /**
     * Used inside anonymous listeners, where this would refer to the listener rather than the
     * fragment.
     */
    public EarphoneHomeFragment getThis() {
        return this;
    }

}
