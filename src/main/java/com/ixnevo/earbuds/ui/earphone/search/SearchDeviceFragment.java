/*
 * Shows a find-my-earbuds screen for one target Bluetooth address. It reads the address and device
 * images from its arguments, picks a map child fragment by app language and a map-switch value,
 * and adds a bottom control panel to its own container. ViewModel LiveData events for connection,
 * TWS status, location changes, sound playback and history removal redraw the device name, online
 * status and bottom play button. Phone location arrives as a Handler message, becomes the target
 * point and jumpLa/jumpLo, and starts an address lookup whose result fills the address text and
 * jumpStrAddress, which toMaps hands to an installed navigation app.
 */
package com.ixnevo.earbuds.ui.earphone.search;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.bean.Latlon;
import com.ixnevo.baselibrary.utils.AppUtil;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentSearchDeviceBinding;
import com.ixnevo.earbuds.network.bean.MapSwitchBean;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.bean.LocationInfo;
import com.ixnevo.earbuds.ui.earphone.tool.MapUtil;
import com.ixnevo.earbuds.ui.earphone.tool.UIHelper;
import com.ixnevo.earbuds.ui.earphone.tool.location.LocationHelper;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.component.utils.ToastUtil;
import com.jieli.jl_dialog.Jl_Dialog;

import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class SearchDeviceFragment extends MyBaseFragment<FragmentSearchDeviceBinding, SearchDeviceViewModel> {
    /**
     * Delay before redrawing after a TWS disconnect. A location change for the target device while
     * this message is pending sends the redraw at once instead, and a new TWS status event cancels
     * it first.
     */
    private static final int DELAY_UPDATE = 6050;//耳机断开后延迟刷新时间(ms)
    //更新定位信息
    private static final int MSG_UPDATE_LOCATION_INFO = 0x03C4;
    //耳机断开后更新UI
    private static final int MSG_UPDATE_TWS_DISCONNECT_UI = 0x03C5;
    //地图显示缩放级别
    private static final int MAP_DISPLAY_ZOOM_LEVEL = 17;
    /**
     * Set from the newest history location record or from the first phone fix, then overwritten in
     * place by later fixes; null until one of those arrives.
     */
    private Latlon mTargetLocation;//手机位置
    /**
     * Address text for the current point; stays null until the location observer gets an entry for
     * mTargetDevAddress, and toMaps does nothing while it is null.
     */
    public String jumpStrAddress;
    /**
     * Starts from the cached image and is replaced by the key_search_device_url argument whenever
     * arguments exist; passed to the map fragment as key_map_show_img.
     */
    private String locationImgUrl = CacheUtil.getDeviceImg();//设备图标
    /**
     * Kept in step with the ViewModel through setTargetDevAddress and cleared in onDestroyView.
     */
    private String mTargetDevAddress;//设备mac地址
    /**
     * True only when initData chose the AMap fragment.
     */
    private boolean useAMap;
    /**
     * Raw address argument, kept even when it fails the address check that guards
     * mTargetDevAddress.
     */
    private String locationMac;//设备mac地址
    /**
     * Built lazily by showPlaySoundTipsDialog and set to null on each dismiss, so every showing
     * builds a fresh dialog.
     */
    private Jl_Dialog mPlaySoundTipsDialog;//播放提示框
    /**
     * Becomes true once the user confirms the tips dialog, after which playHeadsetSound plays
     * directly; reset by the dialog's cancel button and in onDestroyView.
     */
    private boolean isShowedPlaySoundTipsDialog;//是否显示提示框
    /**
     * Passed as-is to viewModel.playSound; playSoundByWay only produces 0, 1 and 2, and
     * isPlayingSound treats 0 as matching any way.
     */
    private int playWay = 0;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_search_device;
    }

    @Override
    public int initVariableId() {
        return 45;
    }

    @Override
    public void initData() {
        super.initData();
        // The ViewModel is set up first because later steps here, such as the map-switch lookup,
        // read from it.
        viewModel.initData(requireActivity());
        // Arguments must be read before the map bundle and the bottom panels are built, since both
        // take the address from here.
        Bundle arguments = getArguments();
        if (arguments != null) {
            locationMac = arguments.getString("key_search_device_addr");
            String locationUrl = arguments.getString("key_search_device_url");
            String maiUrl = arguments.getString("key_main_device_url");
            // Loads the main device image into the header; on failure the connected-earphone
            // mipmap is shown, and DATA caching stores the fetched source bytes on disk.
            Glide.with(requireActivity()).asBitmap().load(maiUrl).centerInside().diskCacheStrategy(DiskCacheStrategy.DATA).error(R.mipmap.ic_earphone_connected).into(binding.ivDeviceImg);
            locationImgUrl = locationUrl;
            // Only a well-formed address becomes the target; Android requires upper-case hex here,
            // so "aa:bb:cc:dd:ee:ff" is rejected and mTargetDevAddress stays unset.
            if (BluetoothAdapter.checkBluetoothAddress(locationMac)) {
                setTargetDevAddress(locationMac);
            }
        }
        // Marks that the first disconnected status redraw should skip resetting the bottom panel;
        // updateDeviceStatusUI clears it on its next attached run.
        isOne = true;

        Bundle bundle = new Bundle();
        // The map child gets the raw argument address, even one that failed the check above,
        // together with the marker image URL.
        bundle.putString("key_search_device_addr", locationMac);
        bundle.putString("key_map_show_img", locationImgUrl);
        // Any language other than zh uses the Google map fragment; zh uses TianDiTu when the
        // ViewModel's map switch says so, and AMap otherwise, including when no switch value has
        // arrived yet.
        if (!CacheUtil.getCurrentLanguage().equals("zh")) {
            useAMap = false;
            replaceFragmentReload(R.id.fl_fragment_map, GoogleMapFragment.class.getCanonicalName(), bundle);
        } else {
            MapSwitchBean switchBean = viewModel.getMapSwitchMLD().getValue();
            if (switchBean != null && switchBean.isTianDiTu()) {
                useAMap = false;
                replaceFragmentReload(R.id.fl_fragment_map, TianMapFragment.class.getCanonicalName(), bundle);
            } else {
                useAMap = true;
                replaceFragmentReload(R.id.fl_fragment_map, AMapFragment.class.getCanonicalName(), bundle);
            }
        }
        // initFragment assigns fragmentManager, which updateDeviceStatusUI needs before it can
        // reach the bottom panel during the status redraw that follows.
        setListener();
        initFragment();
        updateHistoryDeviceUI();
        intNote();
    }

    private void intNote() {
        binding.ivSearchNote.setOnClickListener(v -> {
            showQrcodeDialog();
        });
    }

    /**
     * Builds a new dialog on each tap; being non-cancelable, back presses and outside taps are
     * ignored and only the OK button closes it.
     */
    private void showQrcodeDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.searchNoteDialog);
        View dialogView = View.inflate(getContext(), R.layout.dialog_search_note, null);
        dialog.setContentView(dialogView);


        dialog.setCancelable(false);
        dialog.show();

        // Window size is applied after show(): 90% of the screen width, e.g. a 1080 px screen
        // gives round(972.0) = 972 px, with wrapped height.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = Math.round(AppUtil.getScreenWidth(getActivity()) * 0.9f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(params);

        TextView btn = (TextView) dialogView.findViewById(R.id.btn_search_note_ok);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Child fragment manager and the first transaction, both assigned in initFragment; addFragment
     * reassigns fragmentManager to the same child manager.
     */
    FragmentManager fragmentManager = null;
    FragmentTransaction transaction = null;
    /**
     * The ring panel is created here but handed to the main panel rather than added itself; only
     * the main panel goes into the container.
     */
    SearchBottomRingUSFragment ringFragment;
    SearchBottomMainFragment mainFragment;

    private void initFragment() {
        fragmentManager = getChildFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Both panels capture mTargetDevAddress at this moment, which is why initData applies the
        // address argument before calling this.
        ringFragment = new SearchBottomRingUSFragment(fragmentManager, mTargetDevAddress,viewModel,binding.ivSearchBlack);
        mainFragment = new SearchBottomMainFragment(fragmentManager, ringFragment, binding.ivSearchBlack, this,mTargetDevAddress);
        transaction.add(R.id.fl_search_container, mainFragment, "frag1");
        transaction.commit();

        // The back-arrow overlay starts hidden; tapping it calls isShowRindFragemt(false) on the
        // main panel.
        if (binding.ivSearchBlack != null) {
            binding.ivSearchBlack.setOnClickListener(v -> {
                mainFragment.isShowRindFragemt(false);
            });

            binding.ivSearchBlack.setVisibility(View.GONE);
        }
    }


    public void initFragmentNew(Boolean isSoundState) {
    }

    /**
     * True shows the stop image and sets the panel's btnStatus to false; false shows the play
     * image and sets it to true. Nothing happens while the panel or its view does not exist.
     */
    public void isShowStopBtn(boolean isShow) {
        if (mainFragment != null) {
            View view = mainFragment.getView();
            if (view != null) {
                ImageView ic_search_left_btn = view.findViewById(R.id.ic_search_left_btn);
                if (isShow) {
                    ic_search_left_btn.setImageResource(R.mipmap.btn_search_brreak);
                    mainFragment.btnStatus = false;
                } else {
                    ic_search_left_btn.setImageResource(R.mipmap.btn_search_play);
                    mainFragment.btnStatus = true;
                }
            }
        }
    }

    //添加碎片
    private void addFragment(Fragment fragment, String tag) {
        // Adds another child to the same container as the main panel; commit() is asynchronous, so
        // the fragment is not listed by getFragments until the transaction runs.
        fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.fl_search_container, fragment, tag);
        ft.commit();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Address lookups arrive keyed by device address. When the map has no entry for the
        // target, a new lookup is requested for the stored jumpLa/jumpLo, which are 0.0 until a
        // phone fix has been handled.
        LocationHelper.getInstance().deviceLocationMsgMLD.observe(getViewLifecycleOwner(), stringStringMap -> {
            if (mTargetDevAddress != null && stringStringMap.containsKey(mTargetDevAddress)) {
                binding.tvSearchDeviceLocation.setText(stringStringMap.get(mTargetDevAddress));
                jumpStrAddress = stringStringMap.get(mTargetDevAddress);
            } else {
                LocationHelper.getInstance().getLocationMsg(getContext(), mTargetDevAddress, jumpLa, jumpLo);
            }

        });

        // Each play or stop change re-reads the advert info to redraw the name, status and button.
        viewModel.getPlaySoundStatusMLD().observe(getViewLifecycleOwner(), aBoolean -> {
            updateHistoryDeviceUI();
        });
        viewModel.getConnectionDataMLD().observe(getViewLifecycleOwner(), deviceConnectionData -> {
            // Events with status 3 are ignored; every other status redraws the name/status views
            // and reapplies the stored location.
            if (deviceConnectionData.getStatus() != 3) {
                updateHistoryDeviceUI();
                updateDeviceLocationUI();
            }
        });

        viewModel.getLocationChangeMLD().observe(getViewLifecycleOwner(), locationMsgWrap -> {
            Location location = locationMsgWrap.getLocation();
            BluetoothDevice device = locationMsgWrap.getDevice();
            if (location != null) {//获取到最新位置，优先展示到ui
                // With a stored location for the target, the history record is reapplied and
                // findTargetLocation fills mTargetLocation only if it is still null.
                Latlon latlon = viewModel.getLastLocation(mTargetDevAddress);
                if (latlon != null) {
                    updateDeviceLocationUI(latlon);

                    findTargetLocation();
                }
                // The phone fix itself is posted to mHandler rather than handled inline, so
                // updateLocationMsgUI runs as its own message.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_UPDATE_LOCATION_INFO, location));
            }
            // A pending delayed disconnect redraw for the target is cut short: the delayed message
            // is removed and an immediate one sent.
            if (viewModel.isTargetDevice(device) && mHandler.hasMessages(MSG_UPDATE_TWS_DISCONNECT_UI)) {
                mHandler.removeMessages(MSG_UPDATE_TWS_DISCONNECT_UI);
                mHandler.obtainMessage(MSG_UPDATE_TWS_DISCONNECT_UI, device).sendToTarget();
            }
        });

        viewModel.getRemoveHistoryDeviceMLD().observe(getViewLifecycleOwner(), historyBluetoothDevice -> {
            // Removing some other device only redraws; a null item or removal of the target itself
            // closes the whole activity.
            if (historyBluetoothDevice != null && !viewModel.isTargetDevice(historyBluetoothDevice.getAddress())) {
                updateDeviceLocationUI();
            } else {
                requireActivity().finish();
            }
        });
        viewModel.getTwsStatusMLD().observe(getViewLifecycleOwner(), onTwsStatusChangeWrap -> {
            BluetoothDevice device = onTwsStatusChangeWrap.getDevice();
            // Each TWS event first cancels any pending disconnect redraw, so only the latest
            // status counts: a reconnect redraws at once, a disconnect waits DELAY_UPDATE (6050
            // ms).
            mHandler.removeMessages(MSG_UPDATE_TWS_DISCONNECT_UI);
            KLog.i(tag, "onTwsStatus >> device : " + BluetoothUtil.printBtDeviceInfo(device) + ", isTwsConnected : " + onTwsStatusChangeWrap.getTwsConnected());
            if (onTwsStatusChangeWrap.getTwsConnected()) {
                updateDeviceLocationUI();
            } else {
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_UPDATE_TWS_DISCONNECT_UI, device), DELAY_UPDATE);
            }
        });
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        binding.ivBack.setOnClickListener(v -> requireActivity().finish());
        // The location icon, address text and device image all post true to the map LiveData;
        // postValue may be called from any thread and coalesces values posted before delivery.
        binding.ivLocation.setOnClickListener(v -> {
            viewModel.getMapMLD().postValue(true);
        });
        binding.tvSearchDeviceLocation.setOnClickListener(v -> {
            viewModel.getMapMLD().postValue(true);
        });
        binding.ivDeviceImg.setOnClickListener(v -> {
            viewModel.getMapMLD().postValue(true);
        });
    }

    /**
     * 更新设备位置UI
     */

    private void updateDeviceLocationUI() {
        // Applies the stored location first, then redraws the name and status.
        updateDeviceLocationUI(null);
        updateHistoryDeviceUI();
    }

    /**
     * Picks the connected device's record while the target is in use, else the record for
     * mTargetDevAddress. The loop walks the location list from the end, but only index 0 acts,
     * setting mTargetLocation from it; udItlon is only logged.
     */
    private void updateDeviceLocationUI(Latlon udItlon) {
        HistoryBluetoothDevice historyBtRecord = null;
        if (isUsingDevice()) {
            historyBtRecord = viewModel.getConnectedHistoryBtRecord();
        }
        if (null == historyBtRecord) {
            historyBtRecord = viewModel.getHistoryBtRecordByAddress(mTargetDevAddress);
        }
        if (historyBtRecord != null) {
            List<LocationInfo> locationInfos = UIHelper.getLocationInfosByHistoryDevice(historyBtRecord);
            for (int i = locationInfos.size() - 1; i >= 0; i--) {
                LocationInfo info = locationInfos.get(i);
                Latlon latlon = new Latlon(info.getLatitude(), info.getLongitude());
                if (i == 0) {
                    long dbTime = isUsingDevice() ? 0 : info.getUpdateTime();
                    setTargetLocation(latlon);
                    if (isUsingDevice()) {//设置目标地址
                        // In the connected case the target switches to the connected record's
                        // address, which also updates the ViewModel.
                        setTargetDevAddress(historyBtRecord.getAddress());
                    }
                }
            }
            if (udItlon != null) {
                KLog.d("寻找耳机", "Latitude - " + udItlon.getLatitude() + "; Latitude - " + udItlon.getLongitude() + ";");
            }
        } else {
            KLog.w(tag, "updateDeviceLocationUI >> no cache target device.");
        }
    }

    /**
     * Counts the server address lookups made in updateLocationMsgUI.
     */
    int count = 0;

    /**
     * 根据定位信息更新UI
     */
    private void updateLocationMsgUI(Location location) {
        // Handler messages can be delivered when the fragment is no longer added, hence the guard.
        if (!isAdded() || isDetached()) return;
        if (location == null) return;
        // The first fix creates mTargetLocation; later fixes mutate the same Latlon object rather
        // than replacing it.
        if (mTargetLocation == null) {
            setTargetLocation(new Latlon(location.getLatitude(), location.getLongitude()));
        } else {
            mTargetLocation.setLatitude(location.getLatitude());
            mTargetLocation.setLongitude(location.getLongitude());
        }
        // jumpLa/jumpLo mirror the target point for the address lookups and the map launches.
        jumpLo = mTargetLocation.getLongitude();
        jumpLa = mTargetLocation.getLatitude();
        // Without a target address no lookup is made and a getting-location toast is shown. Non-zh
        // languages look up through LocationHelper with the context; zh asks the server lookup.
        if (null != mTargetDevAddress && !TextUtils.isEmpty(mTargetDevAddress)) {
            if (!CacheUtil.getCurrentLanguage().equals("zh")) {
                LocationHelper.getInstance().getLocationMsg(getContext(), mTargetDevAddress, jumpLa, jumpLo);
            } else {
                count++;
                LocationHelper.getInstance().getLocationMsgFromServer(mTargetDevAddress, jumpLa, jumpLo);
            }
        } else {
            ToastUtils.showShort(getString(R.string.getting_location));
        }
    }

    /**
     * 获取最后更新时间转换为更新时间描述
     */
    private String getLastUpdateTime(long lastTimestamp) {
        // 0 means the device is connected now and yields the connected tip; any other timestamp is
        // put into the last-time string using UIHelper.descriptiveData's text for that moment.
        return lastTimestamp == 0 ? getString(R.string.connected_device_time_tips) : getString(R.string.last_time_tips, UIHelper.descriptiveData(AppApplication.getInstance(), lastTimestamp));
    }

    /**
     * 寻找目标耳机之前的位置信息
     */
    private void findTargetLocation() {
        // Fills mTargetLocation only while it is null, from index 0 of the chosen record's
        // location list; an empty list leaves it null. When connected it uses only the connected
        // record, with no lookup by address.
        if (viewModel != null) {
            if (null == mTargetLocation) {
                HistoryBluetoothDevice historyBtRecord = null;
                if (isUsingDevice()) {
                    historyBtRecord = viewModel.getConnectedHistoryBtRecord();
                } else {
                    historyBtRecord = viewModel.getHistoryBtRecordByAddress(mTargetDevAddress);
                }
                if (historyBtRecord != null) {
                    List<LocationInfo> locationInfos = UIHelper.getLocationInfosByHistoryDevice(historyBtRecord);
                    if (locationInfos.size() > 0) {
                        setTargetLocation(new Latlon(locationInfos.get(0).getLatitude(), locationInfos.get(0).getLongitude()));
                    }
                }
            }
        }
    }

    /**
     * 设置目标位置
     */
    private void setTargetLocation(Latlon latlon) {
        // Stores the reference without copying; updateLocationMsgUI later mutates this object in
        // place.
        mTargetLocation = latlon;
    }

    /**
     * 更新历史设备名称及状态UI
     */
    private void updateHistoryDeviceUI() {
        // Uses only the record for mTargetDevAddress. Online means the advert info reports a left
        // or right quantity above 0, e.g. left 0 and right 60 counts as online.
        if (!isAdded() || isDetached()) return;
        HistoryBluetoothDevice historyBtRecord = viewModel.getHistoryBtRecordByAddress(mTargetDevAddress);
        if (historyBtRecord != null) {
            if (isUsingDevice()) {
                ADVInfoResponse targetResponse = DeviceStatusManager.getInstance().getAdvInfo(BluetoothUtil.getRemoteDevice(historyBtRecord.getAddress()));
                if (targetResponse != null) {
                    // Names over 12 characters are cut to 12 plus "...", e.g. "ABCDEFGHIJKLMNOP"
                    // shows as "ABCDEFGHIJKL..."; a null advert name falls back to the history
                    // record name.
                    if(null != targetResponse.getDeviceName() && targetResponse.getDeviceName() != "" && targetResponse.getDeviceName().length() > 12){
                        DeviceName = targetResponse.getDeviceName().substring(0,12) + "...";
                        binding.tvDeviceName.setText(DeviceName);
                    } else {
                        DeviceName = targetResponse.getDeviceName() == null ?  historyBtRecord.getName() : targetResponse.getDeviceName();
                        binding.tvDeviceName.setText(DeviceName);
                    }
                    updateDeviceStatus(targetResponse.getLeftDeviceQuantity() > 0 || targetResponse.getRightDeviceQuantity() > 0);
                } else {
                    // With no advert info, or with the device not connected, the history name is
                    // shown and the status is drawn as offline.
                    DeviceName = historyBtRecord.getName();
                    binding.tvDeviceName.setText(historyBtRecord.getName());
                    updateDeviceStatus(false);
                }
            } else {
                DeviceName = historyBtRecord.getName();
                binding.tvDeviceName.setText(historyBtRecord.getName());
                updateDeviceStatus(false);
            }
        } else {
            // No record for the target: blank name and offline state.
            binding.tvDeviceName.setText("");
            updateDeviceStatus(false);
        }
    }

    /**
     * 更新设备状态UI
     */
    private void updateDeviceStatus(boolean isUsingDevice) {
        updateDeviceStatus_UI_placeholder(isUsingDevice);
    }

    private void updateDeviceStatus_UI_placeholder(boolean isUsingDevice) {
        // isPlayingSound(0) is true only when the target is playing and playWay is 0.
        updateDeviceStatusUI(isUsingDevice, isPlayingSound(0));
    }

    /**
     * Set by initData and cleared by any updateDeviceStatusUI run while the fragment is attached.
     */
    boolean isOne = false;
    /**
     * Last name chosen by updateHistoryDeviceUI; updateDeviceStatusUI writes it to the view again,
     * so it must be assigned before each status redraw.
     */
    String DeviceName;
    private void updateDeviceStatusUI(boolean connect, boolean isPlaySound) {

        binding.tvDeviceName.setText(DeviceName);

        // Walks every child fragment and keeps the last one castable to SearchBottomMainFragment;
        // cast failures are swallowed, so a non-matching fragment leaves the previous match in
        // place.
        SearchBottomMainFragment fragmentView = null;
        if (fragmentManager != null && fragmentManager.getFragments().size() > 0) {
            for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                try {
                    fragmentView = (SearchBottomMainFragment) fragmentManager.getFragments().get(i);
                } catch (Exception e) {
                }
            }
            // Connected shows the play-sound label and play image with btnStatus true;
            // disconnected shows the not-connected text and stop image with btnStatus false.
            if (connect) {
                TextView tv_not_connected = fragmentView.getView().findViewById(R.id.tv_not_connected);
                tv_not_connected.setText(R.string.play_sound);
                ImageView ic_search_left_btn = fragmentView.getView().findViewById(R.id.ic_search_left_btn);
                fragmentView.btnStatus = true;
                ic_search_left_btn.setImageResource(R.mipmap.btn_search_play);

            } else {
                TextView tv_not_connected = fragmentView.getView().findViewById(R.id.tv_not_connected);
                tv_not_connected.setText(R.string.search_not_connected);
                ImageView ic_search_left_btn = fragmentView.getView().findViewById(R.id.ic_search_left_btn);
                fragmentView.btnStatus = false;
                ic_search_left_btn.setImageResource(R.mipmap.btn_search_brreak);
            }
        }
        // Header texts are updated only while attached, since getString needs the fragment's
        // context.
        if (isAdded() && !isDetached()) {
            if (connect) {
                binding.tvConnectStatus.setText(getString(R.string.device_online));
                binding.tvDeviceStatusTips.setText(getString(R.string.device_status_tips2));
                isOne = false;
            } else {
                binding.tvConnectStatus.setText(getString(R.string.device_status_unconnected));
                binding.tvDeviceStatusTips.setText(getString(R.string.device_status_tips1));
                // The first disconnected redraw after initData returns here; later ones force the
                // stop image, collapse the ring panel and hide the back-arrow overlay.
                if (isOne) {
                    isOne = false;
                    return;
                } else {
                    isShowStopBtn(true);
                    fragmentView.isShowRindFragemt(false);
                    binding.ivSearchBlack.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 播放耳机声音
     */
    private void playSoundByWay(String address, int way) {
        // Acts only for the target address while it is connected. While a sound plays, the same
        // way stops it; with TWS connected a different way switches, from 1 or 2 to 0, or from 0
        // to the way not tapped; without TWS any different way stops. When nothing plays, the
        // requested way is stored and played.
        if (viewModel != null && viewModel.isTargetDevice(address)) {
            if (isUsingDevice()) {
                boolean isTwsConnected = viewModel.isTwsConnected(address);
                if (viewModel.isPlayingSound(address)) {
                    if (playWay == way) {
                        viewModel.stopSound();
                    } else if (isTwsConnected) {
                        // e.g. playWay 0 playing and way 1 tapped with TWS connected: playWay
                        // becomes 2 and playHeadsetSound restarts with 2.
                        if (playWay != 0) {
                            playWay = 0;
                        } else {
                            if (way == 1) {
                                playWay = 2;
                            } else if (way == 2) {
                                playWay = 1;
                            }
                        }
                        playHeadsetSound();
                    } else {
                        viewModel.stopSound();
                    }
                } else {
                    playWay = way;
                    playHeadsetSound();
                }
            }
        }
    }

    private void playHeadsetSound() {
        // The first play request shows the confirmation dialog instead of playing; confirming sets
        // the flag and re-enters playSoundByWay with the stored playWay, so the sound starts on
        // that second pass.
        if (!isShowedPlaySoundTipsDialog) {
            showPlaySoundTipsDialog();
        } else {
            if (viewModel != null) viewModel.playSound(playWay);
        }
    }

    /**
     * 显示播放声音提示框
     */
    public void showPlaySoundTipsDialog() {
        // Both buttons dismiss the dialog, which nulls mPlaySoundTipsDialog; cancel also clears
        // the confirmation flag, so the next request asks again.
        if (!isAdded() || isDetached()) return;
        if (mPlaySoundTipsDialog == null) {
            mPlaySoundTipsDialog = Jl_Dialog.builder().title(getString(R.string.tips)).content(getString(R.string.search_device_tips)).left(getString(R.string.cancel)).leftColor(getResources().getColor(R.color.gray_999999)).leftClickListener((view, jl_dialog) -> {
                dismissPlaySoundTipsDialog();
                isShowedPlaySoundTipsDialog = false;
            }).right(getString(R.string.play_sound)).rightColor(getResources().getColor(R.color.app_base_color)).rightClickListener((view, jl_dialog) -> {
                dismissPlaySoundTipsDialog();
                isShowedPlaySoundTipsDialog = true;
                playSoundByWay(mTargetDevAddress, playWay);
            }).build();
        }
        // The isShow check stops a second tap from adding the same dialog under the
        // play_sound_tips tag twice.
        if (!mPlaySoundTipsDialog.isShow()) {
            mPlaySoundTipsDialog.show(getChildFragmentManager(), "play_sound_tips");
        }
    }

    /**
     * 隐藏播放声音提示框
     */
    private void dismissPlaySoundTipsDialog() {
        if (mPlaySoundTipsDialog != null) {
            if (mPlaySoundTipsDialog.isShow()) {
                mPlaySoundTipsDialog.dismiss();
            }
            // Nulled even when it was not showing, forcing a rebuild on the next call.
            mPlaySoundTipsDialog = null;
        }
    }

    /**
     * 更新目标设备地址
     */
    private void setTargetDevAddress(String address) {
        // Each change, including null from onDestroyView, is forwarded to the ViewModel when one
        // exists.
        mTargetDevAddress = address;
        if (viewModel != null) viewModel.setTargetDevAddress(address);
    }

    /**
     * 判断是否正在使用设备
     */
    private boolean isUsingDevice() {
        // Checks the connection through RCSPController, whereas isPlayingSound asks the
        // ViewModel's isConnectedDevice.
        return viewModel != null && RCSPController.getInstance().isDeviceConnected(BluetoothUtil.getRemoteDevice(mTargetDevAddress));
    }

    /**
     * 是否正在播放设备铃声
     */
    private boolean isPlayingSound(int way) {
        // Needs a well-formed, connected target; then true when the ViewModel reports playback and
        // playWay is 0 or equals way, e.g. playWay 2 with way 1 gives false, playWay 0 with way 1
        // gives true.
        if (viewModel != null && BluetoothAdapter.checkBluetoothAddress(mTargetDevAddress) && viewModel.isConnectedDevice(BluetoothUtil.getRemoteDevice(mTargetDevAddress))) {
            return viewModel.isPlayingSound(mTargetDevAddress) && (playWay == 0 || playWay == way);
        }
        return false;
    }

    /**
     * Phone coordinates last handled by updateLocationMsgUI, 0.0 until then; used for the address
     * lookups and the map launches.
     */
    public double jumpLa = 0.0;
    public double jumpLo = 0.0;

    public void toMaps() {
        // Does nothing while no address text exists and only toasts for an empty one. zh tries
        // Baidu, then Gaode, then Tencent; other languages try Google first, then the same three.
        // Each failed open toasts not-installed, so a fallback chain can show several toasts
        // before the last one.
        if (jumpStrAddress != null) {
            if (jumpStrAddress.isEmpty()) {
                ToastUtil.showToast(getString(R.string.getting_location), 1000);
            } else {
                boolean status = false;
                if (CacheUtil.getCurrentLanguage().equals("zh")) {
                    status = openBaiDuMap();
                    if (status) {
                        ToastUtils.showLong(getString(R.string.map_opening), getString(R.string.map_baidu));
                    } else {
                        status = openGaoDeMap();
                        if (status) {
                            ToastUtils.showLong(getString(R.string.map_opening), getString(R.string.map_a));
                        } else {
                            status = openTencentMap();
                            if (status) {
                                ToastUtils.showLong(getString(R.string.map_opening), getString(R.string.map_tencent));
                            } else {
                                ToastUtils.showLong(getString(R.string.map_null));
                            }
                        }
                    }
                } else {
                    status = openGoogleMap();
                    if (status) {
                        ToastUtils.showLong(getString(R.string.map_opening), getString(R.string.map_google));
                    } else {

                        status = openBaiDuMap();
                        if (status) {
                            ToastUtils.showLong(getString(R.string.map_opening), getString(R.string.map_baidu));
                        } else {
                            status = openGaoDeMap();
                            if (status) {
                                ToastUtils.showLong(getString(R.string.map_opening), getString(R.string.map_a));
                            } else {
                                status = openTencentMap();
                                if (status) {
                                    ToastUtils.showLong(getString(R.string.map_opening), getString(R.string.map_tencent));
                                } else {
                                    ToastUtils.showLong(getString(R.string.map_null));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public boolean openBaiDuMap() {
        boolean status = false;
        boolean installed = MapUtil.isBaiduMapInstalled();
        if (installed) {
            // transform takes longitude first; the converted point and address text are passed as
            // the destination, after 0, 0 and a fixed start label.
            Latlon myLatLon = MapUtil.transform(jumpLo, jumpLa);
            //baidu
            MapUtil.openBaiDuNavi(getContext(), 0, 0, "我的位置", myLatLon.getLatitude(), myLatLon.getLongitude(), jumpStrAddress);
            status = true;
        } else {
            ToastUtils.showShort(getString(R.string.map_not_install), getString(R.string.map_baidu));
        }
        return status;
    }

    public boolean openGoogleMap() {
        boolean status = false;
        boolean installed = MapUtil.isGoogleMapInstalled();
        if (installed) {
            // Same transform and argument order as openBaiDuMap, but checks for and launches
            // Google Maps.
            Latlon myLatLon = MapUtil.transform(jumpLo, jumpLa);
            MapUtil.openGoogleNavi(getContext(), 0, 0, "我的位置", myLatLon.getLatitude(), myLatLon.getLongitude(), jumpStrAddress);
            status = true;
        } else {
            ToastUtils.showShort(getString(R.string.map_not_install), getString(R.string.map_google));
        }
        return status;
    }

    private boolean openGaoDeMap() {
        boolean status = false;
        boolean installed = MapUtil.isGdMapInstalled();
        if (installed) {
            // Same conversion and call shape, for the Gaode map app.
            Latlon myLatLon = MapUtil.transform(jumpLo, jumpLa);
            //高德map
            MapUtil.openGaoDeNavi(getContext(), 0, 0, "我的位置", myLatLon.getLatitude(), myLatLon.getLongitude(), jumpStrAddress);
            status = true;
        } else {
            ToastUtils.showShort(getString(R.string.map_not_install), getString(R.string.map_a));
        }
        return status;
    }

    private boolean openTencentMap() {
        boolean status = false;
        boolean installed = MapUtil.isTencentMapInstalled();
        if (installed) {
            // Same conversion and call shape, for the Tencent map app.
            Latlon myLatLon = MapUtil.transform(jumpLo, jumpLa);
            //Tencent MAP
            MapUtil.openTencentMap(getContext(), 0, 0, "我的位置", myLatLon.getLatitude(), myLatLon.getLongitude(), jumpStrAddress);
            status = true;
        } else {
            ToastUtils.showShort(getString(R.string.map_not_install), getString(R.string.map_tencent));
        }
        return status;
    }

    /**
     * Built without a Looper, so it binds to the thread that constructs the fragment. Location
     * fixes go to updateLocationMsgUI; disconnect redraws run updateDeviceLocationUI only if the
     * device is still the target. Returning false lets Handler.handleMessage run as well, which a
     * plain Handler leaves empty.
     */
    private final Handler mHandler = new Handler(message -> {
        switch (message.what) {
            case MSG_UPDATE_LOCATION_INFO: {
                Location location = (Location) message.obj;
                if (location != null) {
                    updateLocationMsgUI(location);
                }
            }
            break;

            case MSG_UPDATE_TWS_DISCONNECT_UI: {
                if (message.obj instanceof BluetoothDevice) {
                    // The device is the one captured when the disconnect was reported, not the
                    // current target.
                    BluetoothDevice device = (BluetoothDevice) message.obj;
                    if (viewModel.isTargetDevice(device) && viewModel != null)
                        updateDeviceLocationUI();
                }
            }
            break;

            default:
                break;
        }
        return false;
    });

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location updates stop whenever the fragment pauses.
        LocationHelper.getInstance().unEnableLocationListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown order: stop any sound, clear the target in both fragment and ViewModel, drop
        // the dialog, cancel pending handler messages so none reach a gone view, then reset play
        // state so a new view asks with the tips dialog again.
        viewModel.stopSound();
        setTargetDevAddress(null);
        dismissPlaySoundTipsDialog();
        mHandler.removeCallbacksAndMessages(null);
        playWay = 0;
        isShowedPlaySoundTipsDialog = false;
    }
}
