/*
 * Drives the home screen for one connected earbud device, whose address comes from the fragment
 * arguments. It asks the RCSP controller for the device's settings info and uses the returned pid
 * and vid to load a product picture, store the device locally, report it to the parent
 * EarphoneHomeFragment and request the settings file and color binding. View model LiveData then
 * feed the screen: the device config picks the battery layout and function tiles, ADV info fills
 * names and battery figures, and voice mode lists drive the noise-control state. A TWS listener
 * merges broadcast battery levels into that ADV LiveData until onDestroy removes it. The
 * currentDeviceType field, set by the config, decides which battery view each later ADV update
 * writes into.
 */
package com.ixnevo.earbuds.ui.earphone.jlbuds.home;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.common.CommonUtils;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app_widget.DeviceBatteryInfo;
import com.ixnevo.earbuds.cmd.CustomCmdHelper;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.databinding.FragmentJlearbudsHomeModifyBinding;
import com.ixnevo.earbuds.network.bean.AllDeviceConfigBean;
import com.ixnevo.earbuds.network.bean.DeviceConfigBean;
import com.ixnevo.earbuds.network.bean.DeviceConfigBean3;
import com.ixnevo.earbuds.network.bean.DeviceConfigBeanNew;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.custormview.batteryview.BatteryView;
import com.ixnevo.earbuds.ui.dialog.ConnectedEarbudsDialog;
import com.ixnevo.earbuds.ui.dialog.OneClickDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.adapter.HomeFunctionAdapter;
import com.ixnevo.earbuds.ui.earphone.bean.HistoryDevice;
import com.ixnevo.earbuds.ui.earphone.bean.HomeFunctionBean;
import com.ixnevo.earbuds.ui.earphone.bean.VoiceModeItem;
import com.ixnevo.earbuds.ui.earphone.eq.EqFragment;
import com.ixnevo.earbuds.ui.earphone.history.EarphoneHistoryRecordFragment;
import com.ixnevo.earbuds.ui.earphone.home.AppleFragment;
import com.ixnevo.earbuds.ui.earphone.home.EarphoneHomeFragment;
import com.ixnevo.earbuds.ui.earphone.search.SearchDeviceFragment;
import com.ixnevo.earbuds.ui.earphone.setting.KeySettingFragment;
import com.ixnevo.earbuds.ui.earphone.setting.ModifyColorFragment;
import com.ixnevo.earbuds.ui.earphone.setting.OtherSettingFragment;
import com.ixnevo.earbuds.ui.earphone.tool.BTRcspHelper;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.customcmd.CustomCmdParsesHelper;
import com.ixnevo.earbuds.utils.recyclerview.CustomGridDividerItemDecoration;
import com.ixnevo.earbuds.utils.synctask.DevSysInfoTask;
import com.ixnevo.earbuds.utils.synctask.SyncTaskManager;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnTwsEventListener;
import com.jieli.component.utils.SystemUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.StringUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * <pre>
 *     @description: 耳机首页界面
 * </pre>
 */
public class JLearbudsHomeFragment extends MyBaseFragment<FragmentJlearbudsHomeModifyBinding, JLearbudsHomeViewModel>{

    /**
     * Public constant with no reader in this class.
     */
    public static final String KEY_DEVICE_CONFIG = "key_device_config";

    // 1 是头戴耳机、2 是TWS耳机、3 是充电仓
    private int currentDeviceType;

    /**
     * The three battery layouts are inflated once in initBatteryView and never attached together;
     * updateDeviceConfig swaps exactly one of them into flBattery according to the config's
     * battery type.
     */
    private View view_battery_headset;
    private View view_battery_tws;
    private View view_battery_tws_charging_bin;

    /**
     * Only this bottom layout is attached to flBottom, and setListenerBottom wires its buttons;
     * the second bottom layout is inflated but not added anywhere here.
     */
    private View layout_home_bottom_one;
    private View layout_home_buttom_two;

    /**
     * Read from the fragment arguments in initData; the TWS listener ignores broadcasts from any
     * other device and initDeviceInfo uses it for the database lookup.
     */
    private String address;
    /**
     * Both stay 0 until the settings-info callback in initDeviceInfo fills them, which is why the
     * color observer only reloads the picture when both are positive.
     */
    private int vid, pid;
    /**
     * Stamped with the wall-clock time on each accepted TWS broadcast.
     */
    private long refreshBatterTime;

    private HomeFunctionAdapter homeFunctionAdapter;
    private ArrayList<HomeFunctionBean> functionList = new ArrayList<>();
    /**
     * The order of these four tiles matters: updateDeviceConfig picks them by index 0 to 3 (EQ,
     * key setting, search, other setting) when building the visible list.
     */
    private ArrayList<HomeFunctionBean> defaultFunctionList = new ArrayList<>(
            Arrays.asList(
                    new HomeFunctionBean(HomeFunctionBean.TYPE_FUNCTION_EQ, R.mipmap.ic_earbuds_eq, R.mipmap.ic_home_eq_bg, AppApplication.getInstance().getString(R.string.text_equalizer)),
                    new HomeFunctionBean(HomeFunctionBean.TYPE_FUNCTION_KEY_SETTING, R.mipmap.ic_earbuds_keyset, R.mipmap.ic_home_key_bg, AppApplication.getInstance().getString(R.string.text_keyset)),
                    new HomeFunctionBean(HomeFunctionBean.TYPE_FUNCTION_SEARCH_DEVICE, R.mipmap.ic_earbuds_find, R.mipmap.ic_home_find_bg, AppApplication.getInstance().getString(R.string.text_search_earphone)),
                    new HomeFunctionBean(HomeFunctionBean.TYPE_FUNCTION_OTHER_SETTING, R.mipmap.ic_earbuds_setting, R.mipmap.ic_home_setting_bg, AppApplication.getInstance().getString(R.string.tab_earbuds_setting))
            )
    );
    /**
     * Last successful picture response; reset to null on any failure so updateBatteryImageView
     * falls back to the bundled headset image.
     */
    private DevicePicBean devicePicBean;
    /**
     * Filled from the picture response's large URL and passed to the search screen.
     */
    private String searchImgUrl = "";
    private String mainImgUrl = "";
    /**
     * Both this and infoImgUrl come from the response's info URL; the search screen receives this
     * one and the key-setting screen receives infoImgUrl.
     */
    private String searchMainImgUrl = "";
    private String infoImgUrl = "";

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_jlearbuds_home_modify;
    }

    @Override
    public int initVariableId() {
        return 25;
    }

    @Override
    public void onDestroy() {
        // The TWS listener added in initData is removed here, so battery broadcasts stop updating
        // a destroyed fragment.
        super.onDestroy();
        RCSPController.getInstance().removeOnTwsEventListener(onTwsEventListener);
        viewModel.release();
        // Clears the custom-command parser that enableParses set up after settings info arrived.
        unEnableParses();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initData() {
        super.initData();
        // The address must be read first, because both the TWS listener and initDeviceInfo compare
        // or look up by it.
        address = getArguments().get("key_address").toString();
        // Battery and bottom views are inflated before setListenerBottom searches them for
        // buttons, and the adapter exists before setListener attaches its item click listener;
        // reordering these calls leads to null references.
        initBatteryView();
        initFunctionAdapter();
        setListener();
        initDeviceInfo();
        viewModel.setMicChannel();
        setListenerBottom();
        initOnTwsEventListener();
        SystemUtil.isCanDrawOverlays(getActivity());

        // Queues a system-info sync for the connected device through the shared task manager.
        SyncTaskManager.getInstance().addTask(new DevSysInfoTask(viewModel.getConnectedDevice(), -1, 0x8040, SyncTaskManager.getInstance()));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // ADV info drives names and batteries, the config drives layout and tiles, and the two
        // voice LiveData drive the noise-control state.
        viewModel.deviceADVInfoMLD.observe(getViewLifecycleOwner(), this::updateDeviceSettings);
        viewModel.connectedDeviceConfigMLD.observe(getViewLifecycleOwner(), this::updateDeviceConfig);
        viewModel.currentVoiceModeMLD.observe(getViewLifecycleOwner(), this::updateCurrentVoiceMode);
        viewModel.voiceModeListMLD.observe(getViewLifecycleOwner(), this::updateNoiseCtrlUI);
        // When the product has several colors and none is bound yet, the color picker opens
        // instead of loading a picture; otherwise the bound color is cached under the MAC first so
        // the following picture request can use it.
        viewModel.bindColorInfoMLD.observe(getViewLifecycleOwner(), bindColorBean -> {
            // 是否是多颜色
            if (bindColorBean != null && bindColorBean.isManyColorsSetting()) {
                KLog.d("产品颜色","获取指定设备配置的颜色-" + bindColorBean.toString());
                // 是否去选择了颜色
                if (TextUtils.isEmpty(bindColorBean.getDeviceBindColor())) {
                    ContentActivity.startContentActivity(requireActivity(), ModifyColorFragment.class.getCanonicalName());
                } else {
                    CacheUtil.setDeviceColor(bindColorBean.getMac(), bindColorBean.getDeviceBindColor());
                    getProductPic(viewModel.getConnectedDevice(), pid, vid);
                }
            } else {
                // pid and vid are still 0 before the settings-info callback, so a single-color
                // result arriving early loads nothing; initDeviceInfo covers that case itself.
                if (pid > 0 && vid > 0) {
                    getProductPic(viewModel.getConnectedDevice(), pid, vid);
                }
            }
        });

        // 同步绑定颜色状态
        SyncTaskManager.getInstance().syncBindColorMDL.observe(getViewLifecycleOwner(), event -> {
            // 绑定颜色是否设置
            if (event.isBind()) {
                getProductPic(viewModel.getConnectedDevice(), pid, vid);
            }
        });

        // 解绑，或者删除 带屏仓 ，退回到 NoneDeviceFragment
        LiveDataBus.get("mRemoveResultMLD", Boolean.class).observeSticky(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                backToNoneDeviceFragment();
            }
        });
        // 解绑设备后退回
        LiveDataBus.get("mUnBundleDeviceMLD", List.class).observeSticky(getViewLifecycleOwner(), new Observer<List>() {
            @Override
            public void onChanged(List list) {
                backToNoneDeviceFragment();
            }
        });
    }

    /**
     * Posts -1 to connectEarbudsChip only when the RCSP controller reports zero connected devices;
     * with any device still connected the home screen stays as it is.
     */
    private void backToNoneDeviceFragment(){
        if (RCSPController.getInstance().getConnectedDeviceList().size() == 0) {
            KLog.d("连接设备","解绑/删除 带屏仓 设备 退回到$NoneDeviceFragment");
            // 退回到 NoneDeviceFragment 带屏仓
            viewModel.connectEarbudsChip.postValue(-1);
        }
    }

    /**
     * Tiles are spaced 20 dp apart in both directions; the adapter starts empty and is filled by
     * updateDeviceConfig.
     */
    private void initFunctionAdapter() {
        homeFunctionAdapter = new HomeFunctionAdapter();
        binding.rvFunction.setAdapter(homeFunctionAdapter);
        binding.rvFunction.addItemDecoration(new CustomGridDividerItemDecoration(
                ConvertUtils.dp2px(20), ConvertUtils.dp2px(20)));
    }

    /**
     * Inflated with a null parent, so the views carry no layout params until a container adds
     * them.
     */
    private void initBatteryView() {
        view_battery_headset = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_battery_headset, null);
        view_battery_tws = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_battery_tws, null);
        view_battery_tws_charging_bin = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_battery_tws_charging_bin_modify, null);

        layout_home_bottom_one = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_home_bottom_one, null);
        layout_home_buttom_two = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_home_buttom_two, null);

        binding.flBottom.addView(layout_home_bottom_one);
    }

    /**
     * Each bottom button returns early when no device is connected; the settings button starts
     * with request code 6537, which onActivityResult answers by refreshing ADV info.
     */
    private void setListenerBottom() {
        View eqView = layout_home_bottom_one.findViewById(R.id.btn_eq);
        View buttonView = layout_home_bottom_one.findViewById(R.id.btn_button);
        View setView = layout_home_bottom_one.findViewById(R.id.btn_set);

        eqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 未连接设备
                if (viewModel.getConnectedDevice() == null) return;
                ContentActivity.startContentActivity(requireActivity(), EqFragment.class.getCanonicalName());
            }
        });
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 未连接设备
                if (viewModel.getConnectedDevice() == null) return;

                // The key-setting screen needs the stored database record, so a device with no
                // address or no record under that address opens nothing.
                String address = viewModel.getConnectedDevice().getAddress();
                if (StringUtils.isEmpty(address)) return;

                CommonDevice deviceByAddress = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(address);
                if (deviceByAddress == null) return;

                // The record is wrapped in a HistoryDevice and passed as a Serializable under the
                // key the setting screen reads.
                HistoryDevice historyDevice = new HistoryDevice(deviceByAddress);
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_earphone_history_record", historyDevice);
                ContentActivity.startContentActivity(requireActivity(), KeySettingFragment.class.getCanonicalName(), bundle);
            }
        });
        setView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 未连接设备
                if (viewModel.getConnectedDevice() == null) return;
                ContentActivity.startContentActivityForResult(JLearbudsHomeFragment.this,
                        OtherSettingFragment.class.getCanonicalName(), 6537);
            }
        });
    }

    private void setListener() {
        // Tapping the large product image opens the history record screen for the connected
        // device, following the same lookup chain as the bottom key button and returning silently
        // if any step finds nothing.
        binding.ivBigLogo.setOnClickListener(view -> {
            // 未连接设备
            if (viewModel.getConnectedDevice() == null) return;

            String address = viewModel.getConnectedDevice().getAddress();
            if (StringUtils.isEmpty(address)) return;

            CommonDevice deviceByAddress = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(address);
            if (deviceByAddress == null) return;

            HistoryDevice historyDevice = new HistoryDevice(deviceByAddress);
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_earphone_history_record", historyDevice);
            ContentActivity.startContentActivity(requireActivity(), EarphoneHistoryRecordFragment.class.getCanonicalName(), bundle);
        });
        // Dispatch goes by the tile's type, not its position, because updateDeviceConfig can drop
        // tiles and shift positions.
        homeFunctionAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 未连接设备
            if (viewModel.getConnectedDevice() == null) return;

            Bundle bundle;
            int type = homeFunctionAdapter.getData().get(position).getType();
            switch (type) {
                case HomeFunctionBean.TYPE_FUNCTION_EQ: // 均衡器
                    ContentActivity.startContentActivity(requireActivity(), EqFragment.class.getCanonicalName());
                    break;
                case HomeFunctionBean.TYPE_FUNCTION_KEY_SETTING: // 按键设置
                    bundle = new Bundle();
                    // pid and vid travel as strings; they are still "0" if the settings info has
                    // not arrived yet.
                    bundle.putString("key_main_device_url", infoImgUrl);
                    bundle.putString("key_pid", "" + pid);
                    bundle.putString("key_vid", "" + vid);
                    bundle.putString("key_address", viewModel.getConnectedDevice().getAddress());
                    ContentActivity.startContentActivity(requireActivity(), AppleFragment.class.getCanonicalName(), bundle);
                    break;
                case HomeFunctionBean.TYPE_FUNCTION_SEARCH_DEVICE: // 查找耳机
                    bundle = new Bundle();
                    bundle.putString("key_search_device_addr", viewModel.getConnectedDevice().getAddress());
                    // The main image here is the info URL and the search image is the large URL,
                    // both taken from the latest picture response.
                    bundle.putString("key_main_device_url", searchMainImgUrl);
                    bundle.putString("key_search_device_url", searchImgUrl);
                    ContentActivity.startContentActivity(requireActivity(), SearchDeviceFragment.class.getCanonicalName(), bundle);
                    break;
                case HomeFunctionBean.TYPE_FUNCTION_OTHER_SETTING: // 其他设置
                    // Uses the same request code 6537 as the bottom settings button, so returning
                    // from either refreshes ADV info.
                    ContentActivity.startContentActivityForResult(JLearbudsHomeFragment.this,
                            OtherSettingFragment.class.getCanonicalName(), 6537);
                    break;
            }
        });

        // Each icon asks the view model for one voice mode, 0, 1 or 2; the resulting mode comes
        // back through currentVoiceModeMLD.
        binding.ivAncOff.setOnClickListener(view -> viewModel.setCurrentVoiceMode(0));
        binding.ivAncOn.setOnClickListener(view -> viewModel.setCurrentVoiceMode(1));
        binding.ivAncTrans.setOnClickListener(view -> viewModel.setCurrentVoiceMode(2));
    }

    private void initOnTwsEventListener() {
        RCSPController.getInstance().addOnTwsEventListener(onTwsEventListener);
    }

    /**
     * Registered in initData and removed in onDestroy; only onDeviceBroadcast does work, and the
     * other callbacks just defer to the base listener.
     */
    OnTwsEventListener onTwsEventListener = new OnTwsEventListener() {
        @Override
        public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg broadcastMsg) {
            super.onDeviceBroadcast(device, broadcastMsg);
            // Broadcasts from any device other than this screen's address are dropped.
            if(!device.getAddress().equals(address)){
                return;
            }
            int leftBattery = broadcastMsg.getLeftDeviceQuantity();
            int rightBattery = broadcastMsg.getRightDeviceQuantity();
            refreshBatterTime = System.currentTimeMillis();
            KLog.i(JLearbudsHomeFragment.class.getCanonicalName() + "left quantity:", leftBattery + "");
            KLog.i(JLearbudsHomeFragment.class.getCanonicalName() + "right quantity:", rightBattery + "");

            // Writes the new left and right levels into the ADV object already held by the
            // LiveData, or a fresh one if none is held yet, so values such as the charging-case
            // level are kept. Example: held left 40 and right 50 with case 70, broadcast 35 and
            // 48, posted object now 35 and 48 with case still 70.
            ADVInfoResponse advInfoResponse = viewModel.deviceADVInfoMLD.getValue();
            if (advInfoResponse == null) {
                advInfoResponse = new ADVInfoResponse();
            }
            advInfoResponse.setLeftDeviceQuantity(leftBattery);
            advInfoResponse.setRightDeviceQuantity(rightBattery);
            if (device != null) {
                advInfoResponse.setDeviceName(device.getName());
            }

            // postValue is used because the broadcast may come off the main thread; the observer
            // then runs updateDeviceSettings on the main thread.
            viewModel.deviceADVInfoMLD.postValue(advInfoResponse);
        }

        @Override
        public void onDeviceSettingsInfo(BluetoothDevice device, int type, ADVInfoResponse info) {
            super.onDeviceSettingsInfo(device, type, info);
        }

        @Override
        public void onTwsStatusChange(BluetoothDevice device, boolean isTwsConnected) {
            super.onTwsStatusChange(device, isTwsConnected);
        }

        @Override
        public void onDeviceRequestOp(BluetoothDevice device, int op) {
            super.onDeviceRequestOp(device, op);
        }
    };

    /**
     * Loads the picture right away from a stored database record when one exists, then requests
     * the device's settings info; the flag keeps the callback from loading the picture a second
     * time.
     */
    private void initDeviceInfo() {
        EarphoneHomeFragment parentFragment = (EarphoneHomeFragment) getParentFragment();
        CommonDevice device = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(address);
        boolean imgPosted = false;
        if (device != null) {
            getProductPic(viewModel.getConnectedDevice(), device.getPid(), device.getVid());
            imgPosted = true;
        }
        // Copied into an effectively final local so the anonymous callback can read it.
        boolean finalImgPosted = imgPosted;
        OnRcspActionCallback<ADVInfoResponse> callback = new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice device, ADVInfoResponse message) {
                // pid comes from getPid and vid from getUid of the response; both are then used
                // for the picture, settings file, title, banner and binding.
                pid = message.getPid();
                vid = message.getUid();

                if (!finalImgPosted)
                    getProductPic(viewModel.getConnectedDevice(), pid, vid);

                viewModel.getDeviceSettingFile(pid, vid);
                // The address is cached only when it is non-empty.
                if(!device.getAddress().isEmpty()) {
                    CacheUtil.setDeviceAddress(device.getAddress());
                }

                // Saves or updates the record with type 2 and a fallback name when the device
                // reports none, so later lookups by address from the key and history screens
                // succeed.
                DbHelper.getInstance().getCommonDeviceDao().insertDevice(new CommonDevice(device.getAddress(), 2,
                        message.getDeviceName() == null ? "未获取" : message.getDeviceName(), pid, vid));
                customTitle(pid, vid);
                // The parent gets banner and binding requests only when the view model has device
                // info; the version passed is the version name with every "V_" and "v_" removed,
                // so "V_1.2" becomes "1.2".
                if(parentFragment != null && viewModel.getDeviceInfo(device) != null) {
                    parentFragment.requestBanner(pid, vid);
                    parentFragment.bindDevice(pid, vid, viewModel.getDeviceInfo(device).getEdrAddr(), viewModel.getDeviceInfo(device).getVersionName().replace("V_","").replace("v_", ""));
                }
                // Its result arrives in bindColorInfoMLD, whose observer may open the color picker
                // or load the picture again.
                viewModel.getBindColor(device.getAddress(), pid, vid);

                //使能自定义命令解析
                enableParses();
                //发命令查询耳机是否需要升级
                D12Manager.getInstance().sendDataToCommonEarbuds(CustomCmdHelper.assembleEarbudsIsOta());
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                // On failure the picture state is reset so both the big image and the headset
                // battery image show bundled resources.
                devicePicBean = null;
                updateImageView(getContext(), binding.ivBigLogo, null);
                updateBatteryImageView();
            }
        };
        // The -1 argument is passed through to the RCSP controller unchanged.
        RCSPController.getInstance().getDeviceSettingsInfo(viewModel.getConnectedDevice(), -1, callback);
    }

    /**
     * 使能
     */
    private void enableParses(){
        if (!CustomCmdParsesHelper.getInstance().isInit()) {
            CustomCmdParsesHelper.getInstance().initByCommonEarbuds(AppApplication.getInstance().getBaseContext());
        }
    }

    /**
     * 禁用
     */
    private void unEnableParses(){
        CustomCmdParsesHelper.getInstance().clearCommEarbuds();
    }

    /**
     * With no device the big image falls back to its bundled resource and no request is made.
     * Otherwise the helper is asked for the picture by address, pid and vid, and either result
     * also asks the parent to show its connected dialog.
     */
    private void getProductPic(BluetoothDevice device, int pid, int vid) {
        if (device == null) {
            updateImageView(getContext(), binding.ivBigLogo, null);
            return;
        }
        EarphoneHomeFragment parentFragment = (EarphoneHomeFragment) getParentFragment();
        ProductPicHelper.getInstance().getProductPic(device.getAddress(), pid, vid, new ProductPicHelper.HttpCallback<DevicePicBean>() {
            @Override
            public void onSuccess(DevicePicBean devicePicBean) {
                if (parentFragment != null) {
                    // This pid and vid pair takes a separate parent dialog; every other pair shows
                    // the general connected dialog, with the picture's induction text and the EDR
                    // address, or empty strings when they are missing.
                    if (pid == 8 && vid == 53)
                        parentFragment.showConnectedKuwoDialog();
                    else {
                        // On success the dialog is tied to the controller's current using device,
                        // so nothing is shown when none is set.
                        BluetoothDevice connectedDevice = RCSPController.getInstance().getUsingDevice();
                        if (connectedDevice != null) {
                            parentFragment.showConnectedDialog(
                                    StringUtils.isEmpty(devicePicBean.getInduction()) ?
                                            "" : devicePicBean.getInduction(),
                                    viewModel.getDeviceInfo(connectedDevice) != null && !TextUtils.isEmpty(viewModel.getDeviceInfo(connectedDevice).getEdrAddr()) ? viewModel.getDeviceInfo(connectedDevice).getEdrAddr() : "",
                                    ConnectedEarbudsDialog.DeviceStatus.STATUS_ONLY_EARBUDS, viewModel.deviceADVInfoMLD.getValue());
                        }
                    }
                }
                // Ordering note: the value posted here is this response, and the field is
                // assigned on the next line.
                viewModel.getConnectedDevicePicInfo().postValue(devicePicBean);
                JLearbudsHomeFragment.this.devicePicBean = devicePicBean;
                // An empty main URL is turned into null so updateImageView picks the bundled image
                // instead of calling Glide.
                updateImageView(getContext(), binding.ivBigLogo, StringUtils.isEmpty(devicePicBean.getMain()) ? null : devicePicBean.getMain());
                updateBatteryImageView();
                // Each URL is normalized to "" when empty, so later Bundle extras never carry
                // null.
                searchImgUrl = StringUtils.isEmpty(devicePicBean.getLarge()) ? "" : devicePicBean.getLarge();
                mainImgUrl = StringUtils.isEmpty(devicePicBean.getMain()) ? "" : devicePicBean.getMain();
                searchMainImgUrl = StringUtils.isEmpty(devicePicBean.getInfo()) ? "" : devicePicBean.getInfo();
                infoImgUrl = StringUtils.isEmpty(devicePicBean.getInfo()) ? "" : devicePicBean.getInfo();
                CacheUtil.setSearchMainImgUrl(searchMainImgUrl);
                CacheUtil.setSearchImgUrl(searchImgUrl);
                // The device image is stored on a separate thread; the two URL caches above are
                // written on the calling thread.
                new Thread(()-> {
                    CacheUtil.setDeviceImg(searchImgUrl);
                }).start();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // On failure the general dialog gets an empty induction text and is skipped when
                // the view model has no info for this device.
                if (parentFragment != null) {
                    if (pid == 8 && vid == 53)
                        parentFragment.showConnectedKuwoDialog();
                    else if (viewModel.getDeviceInfo(device) != null)
                        parentFragment.showConnectedDialog("",
                                viewModel.getDeviceInfo(device).getEdrAddr(), ConnectedEarbudsDialog.DeviceStatus.STATUS_ONLY_EARBUDS, viewModel.deviceADVInfoMLD.getValue());
                }
                devicePicBean = null;
                updateImageView(getContext(), binding.ivBigLogo, null);
                updateBatteryImageView();
            }
        });
    }

    /**
     * Forwards the latest ADV info to the parent's connected dialog; it does nothing without a
     * parent or data.
     */
    private void updateConnectDialogBattery(ADVInfoResponse deviceSettingsInfo) {
        EarphoneHomeFragment parentFragment = (EarphoneHomeFragment) getParentFragment();
        if (parentFragment == null || deviceSettingsInfo == null) return;

        parentFragment.updateConnectDialogBattery(ConnectedEarbudsDialog.DeviceStatus.STATUS_ONLY_EARBUDS, deviceSettingsInfo);
    }

    /**
     * Runs for every ADV value posted, whether it comes from a TWS broadcast or a view model
     * refresh. It updates the dialog and device name, writes battery figures into the view
     * matching currentDeviceType, runs the pairing check, publishes battery info for the widget
     * and refreshes the noise UI.
     */
    private void updateDeviceSettings(ADVInfoResponse deviceSettingsInfo) {
        if(deviceSettingsInfo == null) {
            return;
        }
        updateConnectDialogBattery(deviceSettingsInfo);

        // The name saved in the database wins; the name reported in the ADV info is used only when
        // the database has none, and an empty string when both are missing.
        String usingDeviceNameByDb = BTRcspHelper.getUsingDeviceNameByDb();
        if (usingDeviceNameByDb == null) {
            usingDeviceNameByDb = deviceSettingsInfo.getDeviceName();
        }
        binding.tvDeviceName.setText(usingDeviceNameByDb == null ? "" : usingDeviceNameByDb);

        DeviceBatteryInfo deviceBatteryInfo = new DeviceBatteryInfo();
        // Type 1 has a single level, taken from the left quantity.
        if (currentDeviceType == 1) {
            TextView tvBattery = view_battery_headset.findViewById(R.id.tv_battery_value);
            tvBattery.setText(deviceSettingsInfo.getLeftDeviceQuantity() + "%");
            deviceBatteryInfo.setType(1);
            deviceBatteryInfo.setHeadsetBattery(deviceSettingsInfo.getLeftDeviceQuantity());
        } else if (currentDeviceType == 2) {
            TextView tvBatteryLeft = view_battery_tws.findViewById(R.id.tv_battery_left_value);
            tvBatteryLeft.setText(deviceSettingsInfo.getLeftDeviceQuantity() + "%");
            TextView tvBatteryRight = view_battery_tws.findViewById(R.id.tv_battery_right_value);
            tvBatteryRight.setText(deviceSettingsInfo.getRightDeviceQuantity() + "%");
            deviceBatteryInfo.setType(2);
            deviceBatteryInfo.setLeftBattery(deviceSettingsInfo.getLeftDeviceQuantity());
            deviceBatteryInfo.setRightBattery(deviceSettingsInfo.getRightDeviceQuantity());
        } else if (currentDeviceType == 3) {
            LinearLayoutCompat llBox = view_battery_tws_charging_bin.findViewById(R.id.ll_box);
            TextView tvBatteryLeft = view_battery_tws_charging_bin.findViewById(R.id.tv_battery_left_value);
            tvBatteryLeft.setText(deviceSettingsInfo.getLeftDeviceQuantity() + "%");
            TextView tvBatteryRight = view_battery_tws_charging_bin.findViewById(R.id.tv_battery_right_value);
            tvBatteryRight.setText(deviceSettingsInfo.getRightDeviceQuantity() + "%");
            TextView tvBatteryBox = view_battery_tws_charging_bin.findViewById(R.id.tv_battery_box_value);
            // A positive case level is cached and shown; a level of 0 or below shows the last
            // cached value instead. Example: 80 caches "80" and shows "80%", and a later 0 still
            // shows "80%".
            if(deviceSettingsInfo.getChargingBinQuantity() > 0) {
                CacheUtil.setBoxValue("" + deviceSettingsInfo.getChargingBinQuantity());
            }
            if(deviceSettingsInfo.getChargingBinQuantity() <= 0) {
                tvBatteryBox.setText(CacheUtil.getBoxValue() + "%");
            } else {
                tvBatteryBox.setText(deviceSettingsInfo.getChargingBinQuantity() + "%");
            }
            BatteryView bvLeftBatteryView = view_battery_tws_charging_bin.findViewById(R.id.bv_left);
            bvLeftBatteryView.setPower(deviceSettingsInfo.getLeftDeviceQuantity());
            BatteryView bvRightBatteryView = view_battery_tws_charging_bin.findViewById(R.id.bv_right);
            bvRightBatteryView.setPower(deviceSettingsInfo.getRightDeviceQuantity());
            BatteryView bvBoxBatteryView = view_battery_tws_charging_bin.findViewById(R.id.bv_box);
            bvBoxBatteryView.setPower(deviceSettingsInfo.getChargingBinQuantity());
            deviceBatteryInfo.setType(3);
            deviceBatteryInfo.setLeftBattery(deviceSettingsInfo.getLeftDeviceQuantity());
            deviceBatteryInfo.setRightBattery(deviceSettingsInfo.getRightDeviceQuantity());
            deviceBatteryInfo.setBoxBattery(deviceSettingsInfo.getChargingBinQuantity());
        } else if(currentDeviceType == 0) {
            LinearLayoutCompat llBox = view_battery_tws_charging_bin.findViewById(R.id.ll_box);
            TextView tvBatteryLeft = view_battery_tws_charging_bin.findViewById(R.id.tv_battery_left_value);
            tvBatteryLeft.setText(deviceSettingsInfo.getLeftDeviceQuantity() + "%");
            TextView tvBatteryRight = view_battery_tws_charging_bin.findViewById(R.id.tv_battery_right_value);
            tvBatteryRight.setText(deviceSettingsInfo.getRightDeviceQuantity() + "%");
            TextView tvBatteryBox = view_battery_tws_charging_bin.findViewById(R.id.tv_battery_box_value);
            if(deviceSettingsInfo.getChargingBinQuantity() > 0) {
                CacheUtil.setBoxValue("" + deviceSettingsInfo.getChargingBinQuantity());
            }
            if(deviceSettingsInfo.getChargingBinQuantity() <= 0) {
                tvBatteryBox.setText(CacheUtil.getBoxValue() + "%");
            } else {
                tvBatteryBox.setText(deviceSettingsInfo.getChargingBinQuantity() + "%");
            }
            BatteryView bvLeftBatteryView = view_battery_tws_charging_bin.findViewById(R.id.bv_left);
            bvLeftBatteryView.setPower(deviceSettingsInfo.getLeftDeviceQuantity());
            BatteryView bvRightBatteryView = view_battery_tws_charging_bin.findViewById(R.id.bv_right);
            bvRightBatteryView.setPower(deviceSettingsInfo.getRightDeviceQuantity());
            BatteryView bvBoxBatteryView = view_battery_tws_charging_bin.findViewById(R.id.bv_box);
            bvBoxBatteryView.setPower(deviceSettingsInfo.getChargingBinQuantity());
            deviceBatteryInfo.setType(3);
            deviceBatteryInfo.setLeftBattery(deviceSettingsInfo.getLeftDeviceQuantity());
            deviceBatteryInfo.setRightBattery(deviceSettingsInfo.getRightDeviceQuantity());
            deviceBatteryInfo.setBoxBattery(deviceSettingsInfo.getChargingBinQuantity());
        }

        BluetoothDevice usingDevice = RCSPController.getInstance().getUsingDevice();
        // Passes both earbud levels and the using device to the pairing check; confirming the
        // dialog it shows disconnects the device.
        BTRcspHelper.earPairing(this, deviceSettingsInfo.getLeftDeviceQuantity(), deviceSettingsInfo.getRightDeviceQuantity(), usingDevice, new OneClickDialog.OnClickListenerImpl() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                BTRcspHelper.disconnte();
            }
        });
        // Battery info is published and the widget updated only when one of the branches above set
        // a positive type.
        if (deviceBatteryInfo.getType() > 0) {
            viewModel.getConnectEarbudsBatteryInfo().postValue(deviceBatteryInfo);
            CommonUtils.updateBatteryAppWidgetStatus(getActivity());
        }
        // Voice modes cached in the view model are applied again, so the noise UI stays in step
        // with each settings refresh.
        List<VoiceMode> voiceMode = viewModel.getNoiseModeMsg();
        if (voiceMode != null) {
            updateNoiseCtrlUI(voiceMode);
        }
    }

    /**
     * Opens key settings only when a connected device has a database record; if no ADV info is
     * held yet, it is fetched first and the screen opens only on success, with a toast of the
     * error code and message on failure.
     */
    private void tryStartIntentKeySetting() {
        // 未连接设备
        if (viewModel.getConnectedDevice() == null) return;

        String address = viewModel.getConnectedDevice().getAddress();
        if (StringUtils.isEmpty(address)) return;

        CommonDevice deviceByAddress = DbHelper.getInstance().getCommonDeviceDao().getDeviceByAddress(address);
        if (deviceByAddress == null) return;

        HistoryDevice historyDevice = new HistoryDevice(deviceByAddress);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_earphone_history_record", historyDevice);
        if(viewModel.deviceADVInfoMLD.getValue() == null) {
            BTRcspHelper.getDeviceSettingsInfo(viewModel.getConnectedDevice(), new BTRcspHelper.BTRcspCallback<ADVInfoResponse>() {
                @Override
                public void onSuccess(ADVInfoResponse deviceSettingsInfo) {
                    ContentActivity.startContentActivity(requireActivity(), KeySettingFragment.class.getCanonicalName(), bundle);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    ToastUtils.showShort(errorCode + " " + errorMessage);
                }
            });
        } else {
            ContentActivity.startContentActivity(requireActivity(), KeySettingFragment.class.getCanonicalName(), bundle);
        }
    }

    /**
     * Same gate as key settings, but starts the other-settings screen with request code 6537 so
     * the return refreshes ADV info.
     */
    private void tryStartIntentOtherSetting() {
        // 未连接设备
        if (viewModel.getConnectedDevice() == null) return;

        if(viewModel.deviceADVInfoMLD.getValue() == null) {
            BTRcspHelper.getDeviceSettingsInfo(viewModel.getConnectedDevice(), new BTRcspHelper.BTRcspCallback<ADVInfoResponse>() {
                @Override
                public void onSuccess(ADVInfoResponse deviceSettingsInfo) {
                    ContentActivity.startContentActivityForResult(JLearbudsHomeFragment.this,
                            OtherSettingFragment.class.getCanonicalName(), 6537);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    ToastUtils.showShort(errorCode + " " + errorMessage);
                }
            });
        } else {
            ContentActivity.startContentActivityForResult(JLearbudsHomeFragment.this,
                    OtherSettingFragment.class.getCanonicalName(), 6537);
        }
    }

    /**
     * Turns the device config into the battery layout and the tile list, then asks for fresh ADV
     * info so the new currentDeviceType takes effect.
     */
    private void updateDeviceConfig(AllDeviceConfigBean allDeviceConfigBean) {
        // With no config the screen falls back to the TWS battery layout and all four tiles.
        if (allDeviceConfigBean == null) {
            viewModel.getDeviceInfo();
            currentDeviceType = 2;

            binding.flBattery.removeAllViews();
            binding.flBattery.addView(view_battery_tws);
            functionList.clear();
            functionList.addAll(defaultFunctionList);
            homeFunctionAdapter.setNewInstance(functionList);
        } else {
            int batteryType = -1;
            int showEqMenu = -1;
            int showLocationMenu = -1;
            int showKeysetMenu = -1;

            // Only the new config format can hide the battery area; the other formats keep it
            // visible, and the new format also keeps it visible when the electric entry is
            // missing.
            boolean isShow = true;
            // Three config formats are read into the same four values; any entry that is missing
            // leaves -1, which hides its tile.
            if (allDeviceConfigBean.isNewConfigBean()) {
                if (allDeviceConfigBean.getDeviceConfigBeanNew() != null) {

                    DeviceConfigBeanNew config = allDeviceConfigBean.getDeviceConfigBeanNew();
                    isShow = config.getElectric() == null || config.getElectric().getShow() == 1;
                    batteryType = config.getElectric() == null ? -1 : config.getElectric().getValue();
                    showEqMenu = config.getEq() == null ? -1 : config.getEq().getShow();
                    showKeysetMenu = config.getKeyCustom() == null ? -1 : config.getKeyCustom().getShow();
                    showLocationMenu = config.getLocation() == null ? -1 : config.getLocation().getShow();
                }
            } else if (allDeviceConfigBean.isConfigBean3()) {
                DeviceConfigBean3 config = allDeviceConfigBean.getDeviceConfigBean3();
                batteryType = config.getElectric();
                showEqMenu = config.getEq() == null ? -1 : config.getEq().getShow();
                showKeysetMenu = config.getKeyCustom() == null ? -1 : config.getKeyCustom().getShow();
                showLocationMenu = config.getLocation();
            } else {
                if (allDeviceConfigBean.getDeviceConfigBean() != null) {
                    DeviceConfigBean config = allDeviceConfigBean.getDeviceConfigBean();
                    batteryType = config.getElectric();
                    showEqMenu = config.getEq() == null ? -1 : config.getEq().getShow();
                    showKeysetMenu = config.getKeyCustom() == null ? -1 : config.getKeyCustom().getShow();
                    showLocationMenu = config.getLocation();
                }
            }
            if (isShow) {
                binding.flBattery.setVisibility(View.VISIBLE);
                // Battery types 1, 2 and 3 map to the headset, TWS and charging-case layouts; any
                // other value leaves both the current layout and currentDeviceType unchanged.
                if (batteryType == 1) {
                    currentDeviceType = 1;
                    binding.flBattery.removeAllViews();
                    binding.flBattery.addView(view_battery_headset);
                } else if (batteryType == 2) {
                    currentDeviceType = 2;
                    binding.flBattery.removeAllViews();
                    binding.flBattery.addView(view_battery_tws);
                } else if (batteryType == 3) {
                    currentDeviceType = 3;
                    binding.flBattery.removeAllViews();
                    binding.flBattery.addView(view_battery_tws_charging_bin);
                }
            } else {
                binding.flBattery.setVisibility(View.GONE);
            }

            // Tiles are picked by index from defaultFunctionList and other settings is always
            // appended. Example: EQ 1, key 0 and location 1 give EQ, search and other settings.
            functionList.clear();
            if (showEqMenu == 1)
                functionList.add(defaultFunctionList.get(0));
            if (showKeysetMenu == 1)
                functionList.add(defaultFunctionList.get(1));
            if (showLocationMenu == 1)
                functionList.add(defaultFunctionList.get(2));
            functionList.add(defaultFunctionList.get(3));
            homeFunctionAdapter.setList(functionList);
        }
        viewModel.updateDeviceADVInfo();
        // Called after the type may have changed, so a headset layout picks up the current main
        // image.
        updateBatteryImageView();
    }

    /**
     * Only the headset layout shows a product image; it uses the main picture URL, or the bundled
     * headset image when there is no picture.
     */
    private void updateBatteryImageView() {
        if (currentDeviceType == 1) {
            updateImageView(getContext(), view_battery_headset.findViewById(R.id.iv_battery_headset), devicePicBean == null || StringUtils.isEmpty(devicePicBean.getMain()) ? null : devicePicBean.getMain());
        }
    }

    /**
     * Built by updateNoiseCtrlUI; stays null until a non-empty voice mode list arrives, and
     * updateCurrentVoiceMode does nothing while it is null.
     */
    private List<VoiceModeItem> mModeItemList;

    private void updateNoiseCtrlUI(List<VoiceMode> modeList) {
        boolean hasValidMode = modeList != null && !modeList.isEmpty();
        viewModel.isSupportAnc();
        int defaultMode = -1;
        // ANC visibility follows the current config: the new format reads the ANC entry's show
        // flag and every other format reads getAnc of the legacy bean. Only 0 hides the area, so a
        // missing entry (-1) keeps it visible.
        if (viewModel.connectedDeviceConfigMLD.getValue() != null) {
            boolean isShowAnc;
            AllDeviceConfigBean b = viewModel.connectedDeviceConfigMLD.getValue();
            int anc;
            if (b.isNewConfigBean()) {
                anc = b.getDeviceConfigBeanNew() == null || b.getDeviceConfigBeanNew().getAnc() == null ? -1 : b.getDeviceConfigBeanNew().getAnc().getShow();
            } else {
                anc = b.getDeviceConfigBean() == null ? -1 : b.getDeviceConfigBean().getAnc();
            }
            isShowAnc = (anc != 0);
            if (isShowAnc) {
                binding.clAnc.setVisibility(View.VISIBLE);
            } else {
                binding.clAnc.setVisibility(View.GONE);
            }
        }
        // With a valid list, the current mode from the view model is applied, or -1 when none is
        // known, and -1 matches no item.
        if (hasValidMode) {
            mModeItemList = convertItemList(modeList);
            VoiceMode voiceMode = viewModel.getCurrentVoiceMode();
            int currMode = voiceMode != null ? voiceMode.getMode() : defaultMode;
            updateVoiceUI(mModeItemList, currMode);
        }
    }

    private void updateCurrentVoiceMode(VoiceMode mode) {
        // Mode updates can arrive after the fragment has left its activity; they are ignored then.
        if (isDetached() || !isAdded()) return;
        if (mode != null) {
            int currentMode = mode.getMode();
            updateVoiceUI(mModeItemList, currentMode);
        }
    }

    /**
     * Posts to ancModeMLD the mode of the item matching activeMode, only for modes 0, 1 and 2.
     * Example: items 0, 1 and 2 with active 2 post 2 once; active -1 posts nothing.
     */
    private void updateVoiceUI(List<VoiceModeItem> items, int activeMode) {
        if (items == null) return;
        for (int i = 0; i < items.size(); i++) {
            VoiceModeItem item = items.get(i);
            boolean isActive = item.getMode() == activeMode;
            int mode = item.getMode();
            switch (mode) {
                case 0:
                    if (isActive) {
                        viewModel.ancModeMLD.postValue(0);
                    }
                    break;
                case 2:
                    if (isActive) {
                        viewModel.ancModeMLD.postValue(2);
                    }
                    break;
                case 1:
                    if (isActive) {
                        viewModel.ancModeMLD.postValue(1);
                    }
                    break;
            }
        }
    }

    /**
     * Modes failing VoiceMode.isValidMode are dropped; each kept mode gets its localized name and
     * unselected icon.
     */
    private List<VoiceModeItem> convertItemList(List<VoiceMode> modeList) {
        List<VoiceModeItem> items = new ArrayList<>();
        for (VoiceMode mode : modeList) {
            if (!VoiceMode.isValidMode(mode.getMode())) continue;
            VoiceModeItem item = new VoiceModeItem();
            item.setMode(mode.getMode());
            item.setName(VoiceModeItem.getVoiceModeName(requireContext(), mode.getMode()));
            item.setResource(VoiceModeItem.getVoiceModeResource(mode.getMode(), false));
            items.add(item);
        }
        return items;
    }

    /**
     * Callbacks can land after the fragment detaches, so this returns early then; the fallback
     * image is chosen by the view's id and is 0 for any other view.
     */
    @SuppressLint("NonConstantResourceId")
    private void updateImageView(Context context, ImageView imageView, String url) {
        if (isDetached() || !isAdded()) return;
        if (imageView == null) return;
        int resourceId = 0;
        switch (imageView.getId()) {
            case R.id.iv_big_logo:
                resourceId = R.mipmap.ic_earbuds_big;
                break;
            case R.id.iv_battery_headset:
                resourceId = R.mipmap.ic_earbuds_headset;
                break;
            case R.id.iv_battery_left:
                resourceId = R.mipmap.ic_earbuds_left;
                break;
            case R.id.iv_battery_right:
                resourceId = R.mipmap.ic_earbuds_right;
                break;
        }
        // An empty URL shows the fallback at once; otherwise Glide loads the URL and shows the
        // fallback on error.
        if (StringUtils.isEmpty(url)) {
            imageView.setImageResource(resourceId);
            return;
        }
        // A URL ending in ".gif" loads as an animated GIF and any other as a bitmap; both requests
        // use the same options.
        if (url.endsWith(".gif")) {
            RequestOptions options = new RequestOptions()
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .error(resourceId)
                    .priority(Priority.IMMEDIATE);
            RequestBuilder<GifDrawable> gifDrawableRequestBuilder = Glide.with(context).asGif();
            gifDrawableRequestBuilder.load(url).apply(options).into(imageView);
        } else {
            RequestOptions options = new RequestOptions()
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .error(resourceId)
                    .priority(Priority.IMMEDIATE);
            RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(context).asBitmap();
            bitmapRequestBuilder.load(url).apply(options).into(imageView);
        }
    }

    /**
     * Only one pid with either of two vids changes the activity logo and posts a fixed title; all
     * other devices keep the defaults.
     */
    private void customTitle(int pid, int vid) {
        EarphoneMainActivity activity = (EarphoneMainActivity) getActivity();
        if (activity == null) return;

        if (pid == 10 && (vid == 56 || vid == 57)) {
            activity.setHomeLogo(R.mipmap.ic_mees_logo);
            viewModel.getDeviceCenterTitleMLD().postValue("MEES");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Returning from a screen started with 6537, or with 6538, refreshes ADV info so battery
        // and settings changes made there show up here.
        if ((requestCode == 6537 || requestCode == 6538)
                && viewModel != null) {
            viewModel.updateDeviceADVInfo();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
