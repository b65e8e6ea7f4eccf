/*
 * Shows the list of previously connected earbuds and, while that list is empty, runs a repeating
 * Bluetooth scan that offers a "found new earbuds" dialog for matching advertisements. Scan hits
 * arrive through mEventCallback, are parsed into a BleScanMessage or a beacon record, and go to
 * showFindDialog; its connect button preloads resources through the view model, then
 * tryToConnectDevice opens a connect page. History rows come from view-model LiveData, and a row's
 * child click passes permission checks before reaching reconnectHistory. Connection callbacks
 * rewrite row states, and rows left in state 1 are re-checked every 10 s by reconnectRunnable. The
 * isStarn flag, set by startScan and cleared by stopScan, decides whether scan callbacks may show
 * dialogs.
 */
package com.ixnevo.earbuds.ui.earphone.home;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.bluetooth.BluetoothEventListener;
import com.ixnevo.baselibrary.utils.bluetooth.BluetoothUtils;
import com.ixnevo.baselibrary.utils.common.CommonUtils;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.AppViewModelFactory;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.databinding.FragmentNoneDeviceBinding;
import com.ixnevo.earbuds.presenter.BTConnectTipsPresenter;
import com.ixnevo.earbuds.presenter.UnBundlePresenter;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.FindEarbudsDialog;
import com.ixnevo.earbuds.ui.dialog.LoadResourceDialog;
import com.ixnevo.earbuds.ui.dialog.PermissionDialog;
import com.ixnevo.earbuds.ui.dialog.RequireGPSDialog;
import com.ixnevo.earbuds.ui.dialog.TitleContentTwoButtonDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.adapter.EarphoneHistoryAdapter;
import com.ixnevo.earbuds.ui.earphone.bean.HistoryDevice;
import com.ixnevo.earbuds.ui.earphone.connect.EarphoneConnectFragment;
import com.ixnevo.earbuds.ui.earphone.history.EarphoneHistoryRecordFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.connect.LxEarbudsConnectFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.device.LxEarbudsDeviceInfoFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.DeviceBeacon;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.EarbudsBeacon;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.models.ABEarbuds;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.models.LxScanRecord;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel;
import com.ixnevo.earbuds.ui.earphone.tool.BTScanHelper;
import com.ixnevo.earbuds.ui.main.device.add.AddDeviceFragment;
import com.ixnevo.earbuds.ui.main.device.bean.ScanDevice;
import com.ixnevo.earbuds.utils.CalendarUtil;
import com.ixnevo.earbuds.utils.DialogHelp;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.RxTimer;
import com.ixnevo.earbuds.utils.asynctask.AsyncTaskManager;
import com.ixnevo.earbuds.utils.asynctask.BluetoothLogSyncTask;
import com.ixnevo.earbuds.utils.asynctask.ResourceAsyncTaskManager;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.permission.PermissionUtil;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth_connect.bean.BluetoothOption;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.bluetooth_connect.util.ConnectUtil;
import com.jieli.bluetooth_connect.util.ParseDataUtil;
import com.jieli.component.ui.CommonDecoration;
import com.jieli.component.utils.ToastUtil;
import com.jieli.component.utils.ValueUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.goldze.mvvmhabit.utils.KLog;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class NoneDeviceFragment extends MyBaseFragment<FragmentNoneDeviceBinding, NoneDeviceViewModel> {
    /**
     * Obtained from the activity-scoped ViewModelProvider, so it is the same instance other
     * fragments of this activity get; it supplies the second device family's connection state and
     * its device repository.
     */
    private LxBaseViewModel lxBaseViewModel;
    /**
     * Built lazily by showWaitingDialog and set to null by dismissWaitingDialog, so a later show
     * creates a new dialog.
     */
    private WaitingDialog mWaitingDialog;
    /**
     * Maps a MAC address to the wall-clock time, in milliseconds, when its find dialog was last
     * dismissed; showFindDialog ignores that address until SAME_DEVICE_CD_TIME has passed.
     */
    private final Map<String, Long> deviceFindTime = new HashMap<>();
    /**
     * 10 000 ms, used both as the per-device find-dialog cooldown and as the delay between
     * reconnect polls in pollingCheck.
     */
    private final long SAME_DEVICE_CD_TIME = 10 * 1000;
    /**
     * Drives the repeated BLE scan set up in startScan; cancelled by stopScan and onDestroyView.
     */
    private final RxTimer rxTimer = new RxTimer();
    /**
     * At most one live instance: it stays non-null from preload until dismissFindDialog clears it,
     * and showFindDialog builds no new dialog while this one is preloading or shown.
     */
    private FindEarbudsDialog findEarbudsDialog;
    /**
     * Shared by the progress, failure, retry and dismiss paths; set to null on dismiss so the next
     * show builds a new instance with mRetryListener attached.
     */
    private LoadResourceDialog mLoadResourceDialog;
    /**
     * Created in initDeviceList during initData; observers and update methods check it for null
     * because LiveData may deliver before it exists.
     */
    private EarphoneHistoryAdapter mHistoryAdapter;
    /**
     * Registered in a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires. On Android 12+ the connect grant is read first and the
     * scan grant only if connect was granted: connect true and scan true starts the scan, connect
     * false or scan false shows the denial toast, and a map without the connect key does nothing.
     * Below Android 12 the result is ignored.
     */
    private final ActivityResultLauncher<String[]> mBtPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), grantedMap -> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Boolean state = grantedMap.get(Manifest.permission.BLUETOOTH_CONNECT);
            if (state == Boolean.TRUE) {
                state = grantedMap.get(Manifest.permission.BLUETOOTH_SCAN);
            }
            if (null == state) {
                return;
            }
            if (state) {
                startScan();
            } else {
                ToastUtil.showToastShort(getString(R.string.user_denies_permissions, getString(R.string.app_name)));
            }
        }
    });

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout whose binding provides rvDeviceList for initDeviceList.
        return R.layout.fragment_none_device;
    }

    @Override
    public int initVariableId() {
        return 36;
    }

    @Override
    public void initData() {
        super.initData();
        // Must be assigned before initViewObservable observes its connection state.
        lxBaseViewModel = new ViewModelProvider(requireActivity(), AppViewModelFactory.getInstance(requireActivity().getApplication())).get(LxBaseViewModel.class);
        // Builds the adapter here, so observers registered later find it non-null.
        initDeviceList();
    }

    /**
     * Posted with a 1 s delay when the view model asks for a scan; the isAdded check covers the
     * fragment being removed while the post is pending, and stopScan removes any pending post.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                startScan();
            }
        }
    };

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // True schedules a scan 1 s later through runnable; false stops at once, and stopScan also
        // cancels a start that is still pending.
        viewModel.callbackScanMDL.observe(getViewLifecycleOwner(), aBoolean -> {//扫描设备
            if (aBoolean) {
                //连接设备-开始扫描设备
                HandlerHelper.postDelayed(runnable, 1000);
                KLog.d("回连设备", "连接设备-开始扫描设备...");
            } else {
                //连接设备-结束扫描设备
                stopScan();
                KLog.d("回连设备", "连接设备-结束扫描设备");
            }
        });
        /*扫描停止*/
        LiveDataBus.get("stopScan", Boolean.class)
                .observeSticky(getViewLifecycleOwner(), new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean b) {
                        // The posted value is ignored; any event on the "stopScan" channel stops
                        // scanning.
                        stopScan();
                    }
                });

        // Forwards the unbundled-device list to the view model in the reverse argument layout of
        // the history observer: false, no history list, then this list.
        LiveDataBus.get("mUnBundleDeviceMLD", List.class)
                .observeSticky(getViewLifecycleOwner(), observer);

        //历史记录数据更新
        viewModel.mHistoryRecordListMLD.observe(getViewLifecycleOwner(), connectRecords ->
                requireActivity().runOnUiThread(() -> {
                    // An empty history starts scanning for new earbuds; a non-empty one stops the
                    // scan and asks the view model to reconnect using the full list, before the
                    // filter below removes anything.
                    if (isFragmentValid() && null != mHistoryAdapter) {
                        if (connectRecords.size() == 0) {
                            startScan();
                        } else {
                            stopScan();
                            viewModel.reConnectDevice(true, connectRecords, null);
                        }
                        //过滤历史记录
                        connectRecords.removeIf(deviceHistoryRecord -> {
                            // A record is hidden only when all four checks hold: devType is
                            // neither 5 nor 0, the pid/vid is a headphones-with-screen model, and
                            // a CommonDevice row exists for its mapped address. removeIf edits the
                            // list object the LiveData holds, so onResume's emptiness check sees
                            // the filtered list.
                            String dbMac = CacheUtil.getDbMac(deviceHistoryRecord.getAddress());
                            CommonDevice commonDevice = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(dbMac);
                            return deviceHistoryRecord.getDevType() != 5
                                    && deviceHistoryRecord.getDevType() != 0
                                    && D12Manager.getInstance().isHeadphonesWithScreenDevice(false, deviceHistoryRecord.getPid(), deviceHistoryRecord.getVid())
                                    && commonDevice != null;

                        });
                        List<HistoryDevice> historyDeviceList = viewModel.convertDeviceHistoryRecordByLocal(connectRecords);
                        // Orders rows by HistoryDevice's own Comparable ordering before the
                        // adapter's list is replaced.
                        Collections.sort(historyDeviceList);
                        mHistoryAdapter.setList(historyDeviceList);
                    }
                }));

        //设备连接状态回调
        viewModel.mConnectionDataMLD.observe(getViewLifecycleOwner(), deviceConnectionData -> {
            KLog.i(tag, "-observe- deviceConnectionData = " + deviceConnectionData);
            // The raw status is passed on, but updateHistoryDeviceMsg reads the row state from the
            // view model rather than from this value.
            updateHistoryDeviceMsg(deviceConnectionData.getDevice(), deviceConnectionData.getStatus());
        });

        //线控耳机设备连接回调
        lxBaseViewModel.getDeviceConnectionState().observe(getViewLifecycleOwner(), connectionData -> {
            // Maps the second family's connection status to a row state: 0 dismisses the waiting
            // dialog and gives row state 0, 3 gives 1, 6 dismisses the dialog and gives 2, and any
            // other status also leaves row state 0.
            int state = connectionData.getStatus();
            int historyState = 0;
            if (state == 0) {
                dismissWaitingDialog();
            } else if (state == 3) {
                historyState = 1;
            } else if (state == 6) {
                dismissWaitingDialog();
                historyState = 2;
            }
            updateLxHistoryDeviceMsg(connectionData.getDevice(), historyState);
        });

        //历史设备连接状态回调
        viewModel.mHistoryConnectStatusMLD.observe(getViewLifecycleOwner(), connectStatus -> {
            // Only connect status 1 gives feedback; other statuses are handled through the
            // row-state observers.
            if (connectStatus.getConnectStatus() == 1) {
                ToastUtil.showToastShort(getString(R.string.history_connect_ok));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending poll, the scan listener, the timer and the BLE scan so no callback
        // reaches this fragment after its view is gone.
        HandlerHelper.removeCallbacks(reconnectRunnable);
        BTScanHelper.getInstance().removeBluetoothEventListener(mEventCallback);
        rxTimer.cancel();
        BTScanHelper.getInstance().stopBLEScan();
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.d("跳转首页", "---- 设备列表首页 ");
        D12Manager d12Casher = D12Manager.getInstance();
        // Refreshes the D12 device's connection state each time this page comes back to the front.
        d12Casher.getD12Device().updateConnection();

        d12Casher.getD12Device().getMacAddressBean().setFirst(false);
        // Closes the parent's connected dialogs, since this page being visible means no device is
        // connected.
        dismissConnectedDialog();
        // Runs only once the history list has loaded; while it is null, the history observer
        // decides between scanning and reconnecting.
        if (viewModel.mHistoryRecordListMLD.getValue() != null) {
            if (viewModel.mHistoryRecordListMLD.getValue().size() == 0) {
                if (!ConnectUtil.isHasConnectPermission(requireContext()) || !ConnectUtil.isHasScanPermission(requireContext())) {
                    // 请求蓝牙权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (!ConnectUtil.isHasScanPermission(requireContext()) || !ConnectUtil.isHasConnectPermission(requireContext()))) {
                        // The inner check repeats the outer one with an Android 12+ condition, so
                        // below 12 missing permissions show nothing here and no scan starts.
                        DialogHelp.getInstance().showPermissionsTipsDialog(
                                getChildFragmentManager(),
                                getActivity(),
                                String.format(Locale.getDefault(),
                                        "%s%s",
                                        getString(R.string.request_blue_permissions),
                                        getString(R.string.request_connect_permissions_tips)),
                                new TitleContentTwoButtonDialog.OnRightButtonClickListener() {
                                    @Override
                                    public void onRightButtonClick() {
                                        // Result handling is in mBtPermissionLauncher, which
                                        // starts the scan only when both permissions come back
                                        // granted.
                                        mBtPermissionLauncher.launch(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT});
                                    }
                                }
                        );
                    }
                } else if (ConnectUtil.isHasScanPermission(requireContext()) && ConnectUtil.isHasConnectPermission(requireContext())) {
                    startScan();
                }
            }
        }
        // Posted on every resume, whichever branch above ran.
        NoneDeviceViewModel.getmHistoryboole().postValue(true);
    }

    private void dismissConnectedDialog() {
        // The parent must be an EarphoneHomeFragment or null; any other parent type throws
        // ClassCastException.
        EarphoneHomeFragment earphoneHomeFragment = (EarphoneHomeFragment) getParentFragment();
        if (null != earphoneHomeFragment) {
            earphoneHomeFragment.dismissConnectedDialog();
            earphoneHomeFragment.dismissConnectedKuwoDialog();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        // Dismissed and stopped before super.onPause; scanning restarts only through onResume or
        // the history observer.
        dismissFindDialog();
        stopScan();
        super.onPause();
    }

    /**
     * True between startScan and stopScan; scan callbacks return early when false, so results that
     * arrive after a stop show no dialog.
     */
    boolean isStarn;
    /**
     * 蓝牙扫描回调
     */
    private final BluetoothEventListener mEventCallback = new BluetoothEventListener() {
        //实时搜索设备
        @Override
        public void onRealTimeDiscovery(int type, ScanResult scanResult) {
            // Parses each live scan record with the default options and BLE scan strategy 3; a
            // null result means the record was not accepted, and parse exceptions are only
            // printed.
            super.onRealTimeDiscovery(type, scanResult);
            BluetoothDevice device = scanResult.getDevice();
            ScanRecord scanRecord = scanResult.getScanRecord();
            if (device != null && scanRecord != null) {
                try {
                    // A null message here means this advertisement is ignored completely.
                    BleScanMessage bleScanMessage = ParseDataUtil.isFilterBleDevice(BluetoothOption.createDefaultOption().setBleScanStrategy(3), scanRecord.getBytes());
                    if (bleScanMessage != null) {
                        // showJlDeviceDialog reads byte 15 of the raw data, so the raw bytes are
                        // filled in when the parser did not keep them.
                        if (bleScanMessage.getRawData() == null) {
                            bleScanMessage.setRawData(scanRecord.getBytes());
                        }
                        // When no connection is in progress and scanning has stopped, the method
                        // returns here and matchingHistoryDevice is skipped too; during a
                        // connection the isStarn check is bypassed and only the matching call
                        // runs.
                        if (!viewModel.isConnectingDevice()) {
                            if (!isStarn) {
                                return;
                            }
                            // In designated-device mode only the designated device may open the
                            // dialog; otherwise every accepted device may.
                            if (BTScanHelper.getInstance().enableDesignatedDevice()) {
                                if (BTScanHelper.getInstance().isDesignatedDevice(device)) {
                                    showJlDeviceDialog(device, bleScanMessage);
                                }
                            } else {
                                showJlDeviceDialog(device, bleScanMessage);
                            }
                        }
                        //处理数据
                        viewModel.matchingHistoryDevice(requireContext(), scanResult.getDevice(), bleScanMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //显示对话框
        @Override
        public void onShowDialog(BluetoothDevice device, BleScanMessage bleMessage) {
            super.onShowDialog(device, bleMessage);
        }

        //搜索设备
        @Override
        public void onBtDiscovery(BluetoothDevice device, BleScanMessage bleMessage) {
            // Re-parses the message's raw data with the same options as the live path; a non-null
            // result takes the first-family path with ScanDevice type 1, and a null result tries
            // the second family's beacon format.
            BleScanMessage bleScanMessage = ParseDataUtil.isFilterBleDevice(BluetoothOption.createDefaultOption().setBleScanStrategy(3), bleMessage.getRawData());
            if (bleScanMessage != null) {
                if (!isStarn) {
                    return;
                }

                int uid = bleScanMessage.getUid();
                int pid = bleScanMessage.getPid();
                // The message's uid is passed where the helper takes a vid, the same pairing
                // showFindDialog gets below.
                boolean headphonesWithScreenDevice = D12Manager.getInstance().isHeadphonesWithScreenDevice(false, pid, uid);
                // Only device types 2 and 3 that are not headphones-with-screen models open the
                // dialog here; screen models go through showJlDeviceDialog instead.
                if ((bleScanMessage.getDeviceType() == 2 || bleScanMessage.getDeviceType() == 3) && !headphonesWithScreenDevice) {
                    if (BTScanHelper.getInstance().enableDesignatedDevice()) { // 指定设备
                        if (BTScanHelper.getInstance().isDesignatedDevice(device)) {
                            // Cached in BTScanHelper before the dialog so the scan device can be
                            // found again after the dialog.
                            ScanDevice scanDevice = new ScanDevice(device, bleScanMessage, null, 1);
                            BTScanHelper.getInstance().addCache(scanDevice);
                            //扫描到设备
                            NoneDeviceFragment.this.showFindDialog(scanDevice, bleScanMessage.getPid(), bleScanMessage.getUid());
                            KLog.e("zzxxcc------------扫描到杰里耳机");
                        }
                    } else {
                        ScanDevice scanDevice = new ScanDevice(device, bleScanMessage, null, 1);
                        BTScanHelper.getInstance().addCache(scanDevice);
                        //扫描到设备
                        NoneDeviceFragment.this.showFindDialog(scanDevice, bleScanMessage.getPid(), bleScanMessage.getUid());
                        KLog.e("zzxxcc------------扫描到杰里耳机");
                    }

                }
            } else {
                if (!isStarn) {
                    return;
                }
                // The designated-device filter also applies to the beacon path.
                if (BTScanHelper.getInstance().enableDesignatedDevice() && !BTScanHelper.getInstance().isDesignatedDevice(device)) {
                    return;
                }
                LxScanRecord record = LxScanRecord.parseFromBytes(bleMessage.getRawData());
                if (null != record) {
                    // Reads the manufacturer-specific block stored under ID 1602 and goes on only
                    // if DeviceBeacon recognises it.
                    byte[] manufacturerSpecificData = record.getManufacturerSpecificData(1602);
                    if (DeviceBeacon.isDeviceBeacon(manufacturerSpecificData)) {
                        DeviceBeacon deviceBeacon = DeviceBeacon.getDeviceBeacon(manufacturerSpecificData);
                        if (null != deviceBeacon) {
                            // Wrapped as ScanDevice type 2 with an ABEarbuds model, which
                            // tryToConnectDevice routes to the second family's connect page; the
                            // cast requires getDeviceBeacon to return an EarbudsBeacon.
                            NoneDeviceFragment.this.showFindDialog(new ScanDevice(device, bleMessage, new ABEarbuds(device, (EarbudsBeacon) deviceBeacon), 2), deviceBeacon.getCustomPid(), deviceBeacon.getCustomVid());
                            KLog.e("zzxxcc------------扫描到蓝汛耳机");
                        }
                    }
                }
            }
        }
    };
    /**
     * 刷新回连记录中历史设备的状态
     */
    private final Runnable reconnectRunnable = () -> {
        // Polls every address pollingCheck registered while its row was in state 1; the guard
        // stops a post that fires after the fragment has left.
        if (isDetached() || !isAdded()) {
            return;
        }
        for (Map.Entry<String, HistoryDevice> entry : viewModel.getReconnectRecordMap().entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue().getDevice().getAddress())) {
                BluetoothDevice device = RCSPController.getInstance().getBtOperation().getRemoteDevice(entry.getValue().getDevice().getAddress());
                if (null != device) {
                    KLog.d("updateHistoryDeviceMsg", "reconnectRunnable " + device.getName() + " " + device.getAddress() + " " + Thread.currentThread());
                    // The status 2 passed here is only logged: updateHistoryDeviceMsg re-reads the
                    // state from the view model, and pollingCheck posts this runnable again while
                    // the state is still 1, so polling repeats every 10 s until every entry leaves
                    // state 1.
                    updateHistoryDeviceMsg(device, 2);
                }
            }
        }
    };

    /**
     * Sets up the history adapter, its empty and footer views, both click handlers and the list's
     * layout and spacing; it uses binding, so the view must exist when initData calls it.
     */
    private void initDeviceList() {
        mHistoryAdapter = new EarphoneHistoryAdapter();
        View emptyView = LayoutInflater.from(requireActivity()).inflate(R.layout.view_none_device, null);
        mHistoryAdapter.setEmptyView(emptyView);
        // The empty view and the footer do the same thing: with location permission they open the
        // add-device page, otherwise a tips dialog asks first.
        emptyView.setOnClickListener(v -> {
            if (PermissionUtil.isHasLocationPermission(requireContext())) {
                toAddDeviceFragment();
            } else {
                // 请求定位权限
                DialogHelp.getInstance().showPermissionsTipsDialog(
                        getChildFragmentManager(),
                        getActivity(),
                        String.format(Locale.getDefault(),
                                "%s%s",
                                getString(R.string.request_location_permissions),
                                getString(R.string.request_connect_permissions_tips)),
                        new TitleContentTwoButtonDialog.OnRightButtonClickListener() {
                            @Override
                            public void onRightButtonClick() {
                                // Goes through the generated dispatcher, which shows the rationale
                                // dialog, requests the permission, or calls toAddDeviceFragment
                                // once granted.
                                NoneDeviceFragmentPermissionsDispatcher.toAddDeviceFragmentWithPermissionCheck(NoneDeviceFragment.this);
                            }
                        });

            }
        });
        View footerView = LayoutInflater.from(requireActivity()).inflate(R.layout.view_earbuds_list_foot, null);
        mHistoryAdapter.setFooterView(footerView);
        footerView.setOnClickListener(v -> {
            if (PermissionUtil.isHasLocationPermission(requireContext())) {
                toAddDeviceFragment();
            } else {
                DialogHelp.getInstance().showPermissionsTipsDialog(
                        getChildFragmentManager(),
                        getActivity(),
                        String.format(Locale.getDefault(),
                                "%s%s",
                                getString(R.string.request_location_permissions),
                                getString(R.string.request_connect_permissions_tips)),
                        new TitleContentTwoButtonDialog.OnRightButtonClickListener() {
                            @Override
                            public void onRightButtonClick() {
                                NoneDeviceFragmentPermissionsDispatcher.toAddDeviceFragmentWithPermissionCheck(NoneDeviceFragment.this);
                            }
                        });
            }
        });
        mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            //查看配对记录
            HistoryDevice item = mHistoryAdapter.getItem(position);
            if (item != null) {
                if (!viewModel.isConnecting()) {
                    // A row in state 1 is being connected, so it does not open its record page
                    // until that finishes.
                    if (item.getState() != 1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("key_earphone_history_record", item);
                        bundle.putBoolean("key_show_delete", true);
                        // devType 2 or 5 opens EarphoneHistoryRecordFragment; any other devType
                        // opens LxEarbudsDeviceInfoFragment.
                        ContentActivity.startContentActivity(requireActivity(),
                                item.getDevice().getDevType() == 2 || item.getDevice().getDevType() == 5 ?
                                        EarphoneHistoryRecordFragment.class.getCanonicalName() : LxEarbudsDeviceInfoFragment.class.getCanonicalName(), bundle);
                    }
                }
            }
        });
        // The child-view click starts a reconnect, unless a connection is already in progress.
        mHistoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //处理历史记录连接
            HistoryDevice historyDevice = mHistoryAdapter.getItem(position);
            if (historyDevice != null) {
                if (!viewModel.isConnecting()) {

                    // Without connect permission, requestBtPermission is called directly rather
                    // than through the dispatcher, so it only shows the tips dialog; its confirm
                    // button does the real check.
                    if (!ConnectUtil.isHasConnectPermission(requireContext())) {
                        //请求蓝牙权限
                        requestBtPermission(historyDevice);
                    } else {
                        NoneDeviceFragmentPermissionsDispatcher.reconnectHistoryWithPermissionCheck(this, historyDevice);
                    }
                }
            }
        });
        binding.rvDeviceList.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        int color = getResources().getColor(R.color.transparent);
        // A transparent 20 dp divider, so it adds space between rows without drawing a line.
        CommonDecoration decoration = new CommonDecoration(getContext(), 1, color, ValueUtil.dp2px(requireActivity(), 20));
        binding.rvDeviceList.addItemDecoration(decoration);
        binding.rvDeviceList.setAdapter(mHistoryAdapter);
    }

    /**
     * Reached through the dispatcher once fine location is granted, or directly from a click when
     * it already is; opens AddDeviceFragment with dev_type 2 and expects its result under
     * REQUEST_CODE_ADD_DEVICE.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION})
    public void toAddDeviceFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("dev_type", 2);
        ContentActivity.startContentActivityForResult(this, AddDeviceFragment.class.getCanonicalName(), bundle, AddDeviceFragment.REQUEST_CODE_ADD_DEVICE);
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION})
    public void showRelationForLocationPermission(final PermissionRequest request) {
        // Hands the pending PermissionRequest to the GPS dialog, which decides whether the request
        // goes ahead.
        showRequireGPSPermissionDialog(request);
    }

    /**
     * Permanent denial and one-time denial show the same toast.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION})
    public void onLocationNeverAskAgain() {
        ToastUtil.showToastShort(getString(R.string.user_denies_permissions, getString(R.string.app_name)));
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION})
    public void onLocationDenied() {
        ToastUtil.showToastShort(getString(R.string.user_denies_permissions, getString(R.string.app_name)));
    }

    @NeedsPermission({Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN})
    public void requestBtPermission(HistoryDevice deviceRecord) {
        DialogHelp.getInstance().showPermissionsTipsDialog(
                getChildFragmentManager(),
                getActivity(),
                String.format(Locale.getDefault(),
                        "%s%s",
                        getString(R.string.request_blue_permissions),
                        getString(R.string.request_connect_permissions_tips)),
                new TitleContentTwoButtonDialog.OnRightButtonClickListener() {
                    @Override
                    public void onRightButtonClick() {
                        // The dispatcher checks the three Bluetooth permissions before
                        // reconnectHistory runs with the same record.
                        NoneDeviceFragmentPermissionsDispatcher.reconnectHistoryWithPermissionCheck(NoneDeviceFragment.this, deviceRecord);
                    }
                });
    }

    @OnShowRationale({Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN})
    public void showRelationForBtPermission(final PermissionRequest request) {
        // Requests the Bluetooth permissions without showing any rationale.
        request.proceed();
    }

    /**
     * Same toast for permanent and one-time denial of the Bluetooth permissions.
     */
    @OnNeverAskAgain({Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN})
    public void onBtNeverAskAgain() {
        ToastUtil.showToastShort(CalendarUtil.formatString("%s%s%s",
                getString(R.string.permissions_tips_02),
                getString(R.string.permission_bluetooth),
                getString(R.string.permission))
        );
    }

    @OnPermissionDenied({Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN})
    public void onBtDenied() {
        ToastUtil.showToastShort(CalendarUtil.formatString("%s%s%s",
                getString(R.string.permissions_tips_02),
                getString(R.string.permission_bluetooth),
                getString(R.string.permission))
        );
    }

    /**
     * Not cancelable, so the user has to act on the dialog to close it.
     */
    public void showPermissionDeniedDialog() {
        PermissionDialog dialog = new PermissionDialog(Manifest.permission.ACCESS_FINE_LOCATION, null);
        dialog.setCancelable(false);
        dialog.show(getChildFragmentManager(), PermissionDialog.class.getCanonicalName());
    }

    /**
     * 更新历史设备的状态
     *
     * @param device 设备
     * @param status 状态
     */
    private void updateHistoryDeviceMsg(BluetoothDevice device, int status) {
        // Finds the row for the device; if it is not listed, the view model's current reconnect
        // record is updated instead. In both cases the state comes from
        // viewModel.getHistoryDeviceState for the address, not from status, and pollingCheck then
        // decides whether polling continues.
        if (null == mHistoryAdapter) return;
        if (!isDetached() && isAdded()) {
            KLog.d("updateHistoryDeviceMsg", device.getName() + " " + device.getAddress() + " " + status + " " + Thread.currentThread());
            HistoryDevice item = mHistoryAdapter.getItemByDevice(device);
            if (item == null) {// 列表中找不到时，更新回连记录
                HistoryDevice reconnectRecord = viewModel.getReconnectRecord();
                if (reconnectRecord != null) {
                    reconnectRecord.setState(viewModel.getHistoryDeviceState(reconnectRecord.getDevice().getAddress()));
                    pollingCheck(reconnectRecord);
                    // The whole list is redrawn because the changed row's position is not known.
                    mHistoryAdapter.notifyDataSetChanged();
                }
                return;
            }
            item.setState(viewModel.getHistoryDeviceState(device.getAddress()));
            pollingCheck(item);
            mHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 判断是否需要轮询
     */
    private void pollingCheck(HistoryDevice item) {
        // State 1 adds the row to the reconnect map and restarts the 10 s poll, removing before
        // posting so only one poll is ever pending. Any other state removes the row, and the poll
        // stops once the map is empty. Example: A and B both in state 1; A goes to 2 and the poll
        // keeps running for B; B goes to 0 and the map empties, so the pending poll is removed.
        if (item.getState() == 1) {
            if (!TextUtils.isEmpty(item.getDevice().getAddress())) {
                viewModel.getReconnectRecordMap().put(item.getDevice().getAddress(), item);
            }
            HandlerHelper.removeCallbacks(reconnectRunnable);
            HandlerHelper.postDelayed(reconnectRunnable, SAME_DEVICE_CD_TIME);
        } else {
            if (!TextUtils.isEmpty(item.getDevice().getAddress())) {
                viewModel.getReconnectRecordMap().remove(item.getDevice().getAddress());
            }
            if (viewModel.getReconnectRecordMap().keySet().size() == 0) {
                HandlerHelper.removeCallbacks(reconnectRunnable);
            }
        }
    }

    /**
     * 更新线控耳机状态
     *
     * @param device 设备
     * @param state  状态
     */
    private void updateLxHistoryDeviceMsg(BluetoothDevice device, int state) {
        // The second family's rows take the mapped state directly, with no view-model lookup and
        // no polling; devices not in the list are ignored.
        if (null == mHistoryAdapter) {
            return;
        }
        if (!isDetached() && isAdded()) {
            HistoryDevice item = mHistoryAdapter.getItemByDevice(device);
            if (null == item) {
                return;
            }
            item.setState(state);
            mHistoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Required so the generated dispatcher can call the granted, denied and never-ask-again
        // methods.
        NoneDeviceFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Handles headphones-with-screen advertisements seen during live scans; only device type 5
     * with more than 15 raw bytes is examined.
     */
    private void showJlDeviceDialog(BluetoothDevice device, BleScanMessage connectBleMsg) {
        if (D12Manager.getInstance().isHeadphonesWithScreenDevice(false, connectBleMsg.getPid(), connectBleMsg.getUid())) {
            boolean startMatch = connectBleMsg.getDeviceType() == 5; //匹配标志
            if (startMatch && connectBleMsg.getRawData() != null) {
                byte[] data = connectBleMsg.getRawData();    //厂商数据
                if (data.length > 15) {
                    // Byte 15 decides the outcome: 1 caches the device and offers the find dialog;
                    // any other value closes the find dialog if that dialog is for the same MAC.
                    byte mDeviceInfoFlag = data[15];    //设备信息标志

                    boolean isBoot = mDeviceInfoFlag == 1;
                    if (isBoot) {
                        ScanDevice scanDevice = new ScanDevice(device, connectBleMsg, null, 1);
                        BTScanHelper.getInstance().addCache(scanDevice);
                        //扫描到设备
                        showFindDialog(new ScanDevice(device, connectBleMsg, null, 1), connectBleMsg.getPid(), connectBleMsg.getUid());
                    } else if (findEarbudsDialog != null) {
                        // Keeps a dialog that was opened for a different device.
                        if (findEarbudsDialog.isMatching(device.getAddress())) {
                            dismissFindDialog();
                        }
                    }
                }
            }
        }
    }

    /**
     * With Bluetooth off it returns at once, without even asking for permissions.
     */
    private void startScan() {
        if (!BluetoothUtil.isBluetoothEnable()) return;
        if (ConnectUtil.isHasConnectPermission(requireContext()) && ConnectUtil.isHasScanPermission(requireContext())) {
            // Set before the listener is registered, so the first callback already passes the
            // isStarn checks.
            isStarn = true;
            BTScanHelper.getInstance().addBluetoothEventListener(mEventCallback);
            BTScanHelper.getInstance().startScanDevice(true);
            // Cancels any earlier interval, so calling startScan twice does not stack two timers.
            rxTimer.cancel();
            // Each 12 000 ms tick starts a 10 000 ms BLE scan.
            rxTimer.interval(0, 12 * 1000, number -> {
                BTScanHelper.getInstance().startBLEScan(10 * 1000);
            });

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (!ConnectUtil.isHasScanPermission(requireContext()) || !ConnectUtil.isHasConnectPermission(requireContext()))) {
            // Only Android 12+ asks for the runtime scan and connect permissions; on older
            // versions, missing permissions just leave scanning off.
            DialogHelp.getInstance().showPermissionsTipsDialog(
                    getChildFragmentManager(),
                    getActivity(),
                    String.format(Locale.getDefault(),
                            "%s%s",
                            getString(R.string.request_blue_permissions),
                            getString(R.string.request_connect_permissions_tips)),
                    new TitleContentTwoButtonDialog.OnRightButtonClickListener() {
                        @Override
                        public void onRightButtonClick() {
                            mBtPermissionLauncher.launch(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT});
                        }
                    }
            );
        }
    }

    private void stopScan() {
        // Also removes a 1 s delayed start that is still pending, which could otherwise restart
        // scanning after this stop.
        HandlerHelper.removeCallbacks(runnable);
        isStarn = false;
        BTScanHelper.getInstance().removeBluetoothEventListener(mEventCallback);
        BTScanHelper.getInstance().stopBLEScan();
        BTScanHelper.getInstance().stopScanDevice();
        rxTimer.cancel();
    }

    /**
     * 尝试连接对应的设备
     */
    private void tryToConnectDevice(ScanDevice scanDevice) {
        Bundle bundle = new Bundle();
        // Routes by ScanDevice type: 1 opens EarphoneConnectFragment, 2 opens the second family's
        // connect page, and any other value does nothing.
        switch (scanDevice.getManufacturers()) {
            case 1:// 耳机的情况
                // The presenter can veto the connection and handles its own prompt using the child
                // fragment manager.
                if (BTConnectTipsPresenter.getInstance().canConnectBt(scanDevice, requireContext(), getChildFragmentManager())) {
                    bundle.putParcelable("connect_dev", scanDevice);
                    bundle.putSerializable("connect_ble_msg", scanDevice.getBleScanMessage());
                    ContentActivity.startContentActivity(requireContext(), EarphoneConnectFragment.class.getCanonicalName(), bundle);
                }
                break;
            case 2:// 蓝汛耳机的情况
                // The connect page is expected to read the device from lxConnectDevice, so it is
                // posted before the page starts.
                viewModel.lxConnectDevice.postValue(scanDevice.getAbDevice());
                ContentActivity.startContentActivity(requireContext(), LxEarbudsConnectFragment.class.getCanonicalName());
                break;
        }
    }

    /**
     * 显示找到新耳机弹窗
     */
    private void showFindDialog(ScanDevice scanDevice, int customPid, int customVid) {
        // Checks run in order: popups allowed, no resource load running, fragment attached, name
        // and MAC known, history list empty, cooldown expired for this MAC, and no other find
        // dialog preloading or shown.
        if (!CommonUtils.isCanShowPopup()) return;

        long currentTime = System.currentTimeMillis();
        BluetoothDevice device = scanDevice.getDevice();
        String name = device.getName();
        String mac = device.getAddress();
        if (viewModel.isLoadResource()) {
            return;
        }

        if (isDetached() || !isAdded()) return;
        if (name == null || mac == null) return;
        // The find dialog is only for a user with no history rows; once any row exists, scan hits
        // are ignored here.
        if (mHistoryAdapter != null && mHistoryAdapter.getData() != null && mHistoryAdapter.getData().size() > 0) {
            return;
        }
        if (deviceFindTime.get(mac) != null) {
            // Example: dismissed at 100 000 ms; seen again at 108 000, 8 000 is at most 10 000, so
            // it is skipped; at 111 000, 11 000 is more, so it goes on.
            if (currentTime - deviceFindTime.get(mac) <= SAME_DEVICE_CD_TIME) {
                return;
            }
        }
        if (findEarbudsDialog != null
                && (findEarbudsDialog.isPreloading() || findEarbudsDialog.isShow())) {
            return;
        }
        findEarbudsDialog = new FindEarbudsDialog(name, customPid, customVid, new FindEarbudsDialog.OnDialogEventListener() {
            @Override
            public void onDismiss() {
                // The cooldown starts when the user dismisses the dialog, not when it was shown.
                deviceFindTime.put(mac, System.currentTimeMillis());
            }

            @Override
            public void onConnectClick() {
                dismissFindDialog();
                // mListener drives the progress dialog and, on finish, calls tryToConnectDevice
                // with the view model's stored scan device.
                viewModel.loadResource(requireActivity(), scanDevice, mListener);
            }

            @Override
            public void onPreload(boolean result) {
                // The dialog is shown only after a successful preload, only once, and only while
                // the page is still shown (a removed page keeps its dialog, which must not show). A
                // failed preload leaves the instance non-null but not shown, so it stays out of the
                // way until dismissFindDialog clears it.
                if (result && findEarbudsDialog != null && !findEarbudsDialog.isShow() && isFragmentValid()) {
                    // The dialog appears only from this callback, after preload() has been started
                    // below.
                    findEarbudsDialog.show(getChildFragmentManager(), "FindEarbudsDialog");
                }
            }
        });
        findEarbudsDialog.setMac(mac);
        // Preloading starts after setMac, so isMatching can compare addresses while the dialog is
        // still loading.
        findEarbudsDialog.preload();
    }

    /**
     * 隐藏找到新耳机弹窗
     */
    private void dismissFindDialog() {
        // While detached, the reference is kept, so the dialog still counts as live for
        // showFindDialog.
        if (isDetached() || !isAdded()) {
            return;
        }
        if (findEarbudsDialog != null) {
            if (findEarbudsDialog.isShow()) {
                findEarbudsDialog.dismiss();
            }
            // Cleared even when the dialog was never shown, such as after a failed preload, so the
            // next scan hit can build a new one.
            findEarbudsDialog = null;
        }
    }

    /**
     * 显示设备连接Loading弹窗
     */
    private void showWaitingDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        // Reuses the existing instance; it only shows when it is not already on screen.
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(false);
        }
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
        }
    }

    /**
     * 隐藏设备连接Loading弹窗
     */
    private void dismissWaitingDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            // Set to null so the next showWaitingDialog builds a new instance.
            mWaitingDialog = null;
        }
    }

    /**
     * Needs the three Bluetooth permissions and an enabled GPS provider; with Bluetooth off it
     * only asks the system to turn Bluetooth on, and the user must tap again.
     */
    @NeedsPermission({Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN})
    public void reconnectHistory(HistoryDevice historyRecord) {
        if (!PermissionUtil.checkGpsProviderEnable(getContext())) {
            //检查gps
            showOpenGPSDialog();
            return;
        }
        if (BluetoothUtil.isBluetoothEnable()) {
            // Stops the app's scan and cancels classic discovery, which Android advises before
            // connecting because discovery slows connections.
            stopScan();
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                adapter.cancelDiscovery();
            }
            // The row shows state 1 at once, which also stops item clicks from opening the record
            // page mid-connect.
            historyRecord.setState(1);
            mHistoryAdapter.notifyDataSetChanged();
            viewModel.setReconnectHistory(historyRecord);
            KLog.e("reconnectHistory", historyRecord.getDevice().getPid() + "||" + historyRecord.getDevice().getVid());
            // Posts "pid-vid" as one string; for example pid 12 and vid 34 give "12-34".
            LiveDataBus.get("connectDeviceByMessage").post(historyRecord.getDevice().getPid() + "-" + historyRecord.getDevice().getVid());
            // Clears the unbundle mark for the address, so the unbundle observer does not act on
            // this device while it is being reconnected.
            UnBundlePresenter.getInstance().removeUnBundleDevice(historyRecord.getDevice().getAddress());
            //记录连接方式
            AsyncTaskManager.getInstance().addTask(new BluetoothLogSyncTask(AsyncTaskManager.getInstance(), BluetoothUtil.getRemoteDevice(historyRecord.getDevice().getAddress()), historyRecord.getDevice().getPid(), historyRecord.getDevice().getVid()));
            // Screen models connect through D12Manager, HNSSE models through connectHESSEDevice,
            // devType 2 through the view model, and anything else is bonded as ABEarbuds through
            // the second family's repository.
            if (D12Manager.getInstance().isHeadphonesWithScreenDevice(true, historyRecord.getDevice().getPid(), historyRecord.getDevice().getVid())) {
                D12Manager.getInstance().connectRemoteDevice(historyRecord.getDevice().getDevType(), historyRecord.getDevice().getAddress());
                //延迟0.5秒回连
                HandlerHelper.postDelayed(() -> {
                    // After 500 ms, only devType 0 or 5 with a non-empty mapped address also
                    // clears the unbundle mark for that address and reconnects through the view
                    // model.
                    if ((historyRecord.getDevice().getDevType() == 0 || historyRecord.getDevice().getDevType() == 5) && historyRecord != null && historyRecord.getDevice() != null) {
                        String dbMac = CacheUtil.getDbMac(historyRecord.getDevice().getAddress());
                        if (null != dbMac && !dbMac.isEmpty()) {
                            UnBundlePresenter.getInstance().removeUnBundleDevice(dbMac);
                            viewModel.reconnectHistory(dbMac);
                        }
                    }


                }, 500);
            } else if (D12Manager.getInstance().isHNSSEDevice(true, historyRecord.getDevice().getPid(), historyRecord.getDevice().getVid())) {
                D12Manager.getInstance().connectHESSEDevice(historyRecord.getDevice().getDevType(), historyRecord.getDevice().getAddress());
            } else if (historyRecord.getDevice().getDevType() == 2) {
                viewModel.reconnectHistory(historyRecord);
            } else {
                ABEarbuds earbuds = new ABEarbuds(historyRecord.getDevice().getAddress(), historyRecord.getDevice().getPid(), historyRecord.getDevice().getVid());
                lxBaseViewModel.getDeviceRepository().bondDevice(earbuds);
            }
        } else {
            // Bluetooth off leaves the row state and scan as they were; nothing is retried once
            // Bluetooth comes on.
            BluetoothUtils.enableBluetooth(getActivity());
        }
    }

    /**
     * The GPS-off case has no permission request to continue, so null is passed and the dialog is
     * set to location-service mode.
     */
    private void showOpenGPSDialog() {
        showGPSDialog(null, true);
    }

    private void showRequireGPSPermissionDialog(PermissionRequest request) {
        showGPSDialog(request, false);
    }


    /**
     * Both GPS cases share one cancelable dialog; locationService chooses between location-service
     * mode and permission-rationale mode.
     */
    private void showGPSDialog(PermissionRequest request, boolean locationService) {
        RequireGPSDialog dialog = new RequireGPSDialog(RequireGPSDialog.VIEW_TYPE_DEVICE, request);
        dialog.setLocationService(locationService);
        dialog.setCancelable(true);
        dialog.show(getChildFragmentManager(), RequireGPSDialog.class.getCanonicalName());
    }

    /**
     * Receives resource-preload events started from the find dialog or from a retry.
     */
    private final ResourceAsyncTaskManager.ResourceAsyncTaskListener mListener = new ResourceAsyncTaskManager.ResourceAsyncTaskListener() {
        @Override
        public void onProgress(int progress) {
            KLog.d("资源加载", "预加载完成进度 - " + progress + "%");
            // Each progress event closes any find dialog and shows or updates the progress dialog
            // with success status.
            HandlerHelper.post(() -> {
                dismissFindDialog();
                showLoadResourceDialog(true, progress);
            });
        }

        @Override
        public void onFinish() {
            dismissLoadResourceDialog();
            // Clearing the flag lets showFindDialog offer dialogs again once loading ends.
            viewModel.setLoadResource(false);
            // Connects only if the view model still holds the scan device chosen for this load.
            if (viewModel.getConnectScanDevice() != null) {
                KLog.d("资源加载", "预加载完成，开始连接设备");
                tryToConnectDevice(viewModel.getConnectScanDevice());
            }
        }

        @Override
        public void onFailed() {
            // Clears the loading flag first, then shows the failure state, whose retry button is
            // handled by mRetryListener.
            viewModel.setLoadResource(false);
            KLog.d("资源加载", "预加载失败");
            HandlerHelper.post(() -> showLoadResourceDialog(false));
        }
    };


    /**
     * A retry reloads the same scan device the view model holds, resetting the dialog's status
     * before loading starts.
     */
    private final LoadResourceDialog.LoadResourceListener mRetryListener = new LoadResourceDialog.LoadResourceListener() {
        @Override
        public void onRetry() {
            KLog.d("资源加载", "用户点击了'重试'按钮，重新开始预加载资源");

            if (viewModel.getConnectScanDevice() != null) {
                dismissFindDialog();
                // May create the dialog just to reset it; showing happens later through the
                // progress events.
                resetLoadStatus();
                viewModel.loadResource(requireActivity(), viewModel.getConnectScanDevice(), mListener);
            }
        }
    };

    /**
     * 显示预加载弹窗
     */
    private void showLoadResourceDialog(boolean status, int progress) {
        if (isDetached() || !isAdded()) {
            return;
        }
        // Created lazily with the retry listener, so every path into the dialog can offer a retry.
        if (mLoadResourceDialog == null) {
            mLoadResourceDialog = new LoadResourceDialog();
            mLoadResourceDialog.setListener(mRetryListener);
        }
        mLoadResourceDialog.refreshLoadStatus(status);
        mLoadResourceDialog.refreshProgress(progress);
        // Not shown once the resource task manager reports an immediate shutdown.
        if (!mLoadResourceDialog.isShow() && !ResourceAsyncTaskManager.getInstance().isShutdownNow()) {
            mLoadResourceDialog.show(getChildFragmentManager(), "LoadResourceDialog");
        }
    }


    /**
     * 重置加载状态
     */
    private void resetLoadStatus() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mLoadResourceDialog == null) {
            mLoadResourceDialog = new LoadResourceDialog();
            mLoadResourceDialog.setListener(mRetryListener);
        }
        // Only resets the dialog's status; it does not show the dialog.
        mLoadResourceDialog.resetLoadStatus();
    }

    /**
     * 显示预加载弹窗
     */
    private void showLoadResourceDialog(boolean status) {
        // The failure variant sets no progress and, unlike the progress variant, shows the dialog
        // even after a shutdown.
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mLoadResourceDialog == null) {
            // A new instance here gets the status through its constructor and again through
            // refreshLoadStatus below.
            mLoadResourceDialog = new LoadResourceDialog(status);
            mLoadResourceDialog.setListener(mRetryListener);
        }
        mLoadResourceDialog.refreshLoadStatus(status);
        if (!mLoadResourceDialog.isShow()) {
            mLoadResourceDialog.show(getChildFragmentManager(), "LoadResourceDialog");
        }
    }

    /**
     * 隐藏预加载弹窗
     */
    private void dismissLoadResourceDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mLoadResourceDialog != null) {
            if (mLoadResourceDialog.isShow()) {
                mLoadResourceDialog.dismiss();
            }
            // Set to null so the next show builds a new dialog with mRetryListener attached.
            mLoadResourceDialog = null;
        }
    }

    Observer observer = new Observer<List>() {
        @Override
        public void onChanged(List connectRecord) {
            // Forwards the unbundled-device list with false and no history list, the reverse
            // argument layout of the call in the history observer.
            viewModel.reConnectDevice(false, null, connectRecord);
        }
    };
}
