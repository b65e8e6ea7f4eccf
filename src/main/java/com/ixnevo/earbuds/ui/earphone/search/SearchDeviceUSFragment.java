/*
 * Drives the earbud-search screen for one target device. It takes the target address and image URL
 * from its arguments, adds the ring bottom fragment, and then observes view-model LiveData to
 * refresh the connection label, the device name and the left and right earbud images. While the
 * screen is shown it raises the device volume to 25 on each resume, and onDestroyView stops any
 * sound and restores the volume it saved. Playing a sound goes through a confirmation dialog the
 * first time. A Handler delays the TWS-disconnect refresh so that a quick reconnect cancels it.
 */
package com.ixnevo.earbuds.ui.earphone.search;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.ixnevo.baselibrary.bean.Latlon;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentSearchUsDeviceBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.bean.LocationInfo;
import com.ixnevo.earbuds.ui.earphone.tool.UIHelper;
import com.ixnevo.earbuds.ui.earphone.tool.location.LocationHelper;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.jl_dialog.Jl_Dialog;

import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;

public class SearchDeviceUSFragment extends MyBaseFragment<FragmentSearchUsDeviceBinding, SearchDeviceViewModel> {

    private static final int MSG_UPDATE_LOCATION_INFO = 964;
    /**
     * Posted when the TWS link drops; its obj is the BluetoothDevice, and it is handled only after
     * DELAY_UPDATE milliseconds.
     */
    private static final int MSG_UPDATE_TWS_DISCONNECT_UI = 965;
    /**
     * 6050 ms wait before a TWS disconnect is shown; a reconnect or another status event in that
     * window removes the pending message.
     */
    private static final int DELAY_UPDATE = 6050;
    public static final int DEFAULT_RADIUS = 16;
    private static final int MAP_DISPLAY_ZOOM_LEVEL = 17;
    private String mTargetDevAddress;
    private Latlon mTargetLocation;
    /**
     * isShowedPlaySoundTipsDialog becomes true only when the user confirms the tips dialog, and
     * after that playHeadsetSound plays without asking again.
     */
    private boolean isNeedMoveCamera, isShowedPlaySoundTipsDialog;
    private Jl_Dialog mPlaySoundTipsDialog;
    /**
     * Current play mode passed to viewModel.playSound; isPlayingSound treats 0 as matching any
     * requested way, and onDestroyView resets it to 0.
     */
    private int playWay = 0;
    private final RCSPController mRCSPController =  RCSPController.getInstance();
    /**
     * Starts from the cached image and is overwritten in initData by the argument URL, even when
     * that URL is null.
     */
    private String locationImgUrl = CacheUtil.getDeviceImg();
    FragmentManager fragmentManager = null;
    FragmentTransaction transaction = null;
    String DeviceName;
    SearchBottomMainFragment mainFragment;
    SearchBottomRingUSFragment ringFragment;
    /**
     * Filled from the location-message map whenever it holds an entry for the target address.
     */
    public String jumpStrAddress;
    public double jumpLa = 0.0;
    public double jumpLo = 0.0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset on every start, not just the first one.
        isNeedMoveCamera = true;
        if (viewModel != null) viewModel.start();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops location updates while the screen is not in the foreground.
        LocationHelper.getInstance().unEnableLocationListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: when device info exists, the volume is set to 25, and the
        // callbacks ignore both the result and any error.
        if (mRCSPController.getDeviceInfo() != null) {
            // Saves the original volume once so onDestroyView can restore it. It stays -1 if device
            // info was null here.
            if (value < 0) value=mRCSPController.getDeviceInfo().getVolume();
            mRCSPController.adjustVolume(mRCSPController.getUsingDevice(),
                    25, new OnRcspActionCallback<Boolean>() {
                        @Override
                        public void onSuccess(BluetoothDevice bluetoothDevice, Boolean aBoolean) {

                        }

                        @Override
                        public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {

                        }
                    });
        }
        Log.e("TAG", "onResume: "+value );
    }
    @Override
    public void onDestroyView() {
        // Must run before setTargetDevAddress(null), because both checks depend on
        // mTargetDevAddress. Calling playSoundByWay with the current playWay hits the same-way
        // branch, which stops the sound.
        if (isPlayingSound(playWay)) playSoundByWay(mTargetDevAddress, playWay);
        super.onDestroyView();
        // Stops sound again, with no check, after the view is gone.
        viewModel.stopSound();
        setTargetDevAddress(null);
        dismissPlaySoundTipsDialog();
        // Drops any pending TWS-disconnect refresh so that no delayed update runs against the
        // destroyed view.
        mHandler.removeCallbacksAndMessages(null);
        playWay = 0;
        isShowedPlaySoundTipsDialog = false;
        // Restores the volume only if onResume captured it; -1 means nothing was saved.
        if (mRCSPController.getDeviceInfo() != null && value >= 0) {
            mRCSPController.adjustVolume(mRCSPController.getUsingDevice(),
                    value, new OnRcspActionCallback<Boolean>() {
                        @Override
                        public void onSuccess(BluetoothDevice bluetoothDevice, Boolean aBoolean) {

                        }

                        @Override
                        public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {

                        }
                    });
        }
        // Cleared so that the next onResume captures the volume afresh.
        value = -1;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_search_us_device;
    }

    @Override
    public int initVariableId() {
        return 45;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The device-URL argument becomes the location image; the address is accepted only if
            // BluetoothAdapter accepts it as a valid address.
            String address = arguments.getString("key_search_device_addr");
            String url = arguments.getString("key_search_device_url");
            arguments.getString("key_main_device_url");
            locationImgUrl=url;
            // An invalid or missing address leaves mTargetDevAddress null, and the later history
            // lookups and connection checks then run with null.
            if (BluetoothAdapter.checkBluetoothAddress(address)) {
                setTargetDevAddress(address);
            }
        }
        // Order matters: initFragment hands the ring fragment the address set above, and
        // updateHistoryDeviceUI reads that same address.
        isOne = true;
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
     * Builds a new dialog on each tap. It cannot be cancelled with back or an outside touch, so
     * only the OK button closes it.
     */
    private void showQrcodeDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.searchNoteDialog);
        View view = View.inflate(getContext(), R.layout.dialog_search_note, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        View btn_close = view.findViewById(R.id.btn_search_note_ok);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Adds the ring fragment under the child fragment manager, tagged "frag1", and passes it the
     * target address as it stands at this point, the view model and the back-arrow view.
     */
    private void initFragment() {
        fragmentManager = getChildFragmentManager();
        transaction =  fragmentManager.beginTransaction();
        ringFragment=new SearchBottomRingUSFragment(fragmentManager,mTargetDevAddress,viewModel,binding.ivSearchBlack);
        transaction.add(R.id.fl_search_container, ringFragment, "frag1");
        transaction.commit();


    }
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The message map is keyed by device address; only the target's entry is kept, as the text
        // in jumpStrAddress.
        LocationHelper.getInstance().deviceLocationMsgMLD.observe(getViewLifecycleOwner(), deviceLocationMsg -> {
            if((mTargetDevAddress!=null)&&deviceLocationMsg.containsKey(mTargetDevAddress)){
                    jumpStrAddress =deviceLocationMsg.get(mTargetDevAddress);
            }

        });
        //播放状态改变
        viewModel.getPlaySoundStatusMLD().observe(getViewLifecycleOwner(), s ->
                updateHistoryDeviceUI());
        //耳机连接状态更新监听
        viewModel.getConnectionDataMLD().observe(getViewLifecycleOwner(), connectionData -> {
            // Every connection status except 3 refreshes both the name and status section and the
            // location section.
            if (connectionData.getStatus() != 3) {
                updateHistoryDeviceUI();
                updateDeviceLocationUI();
            }
        });

        //播放提示音判断左右耳机连接状态，是否连接过tws并且处于断开状态
       viewModel.getPlaySoundStatusUsMLD().observe(getViewLifecycleOwner(), deviceStatusAndDeviceStatus -> {
            // Case 0 updates both earbud images, case 1 the left one and case 2 the right one, and
            // any other value changes nothing. Animated images show when TWS is connected and
            // static ones when it is not.
            int device = deviceStatusAndDeviceStatus.getDevice();
            switch (device){
                //左右耳机播放状态
                case 0:
                    if(deviceStatusAndDeviceStatus.getTwsConnected()){
                        Glide.with(this).load(R.drawable.r_gif).into(binding.right);
                        Glide.with(this).load(R.drawable.l_gif).into(binding.left);
                    }else {
                        Glide.with(this).load(R.drawable.right_erji).into(binding.right);
                        Glide.with(this).load(R.drawable.left_erji).into(binding.left);
                    }
                    break;
                    //左耳机播放状态
                case 1:
                    if(deviceStatusAndDeviceStatus.getTwsConnected()){
                        Glide.with(this).load(R.drawable.l_gif).into(binding.left);
                    }else {
                        Glide.with(this).load(R.drawable.left_erji).into(binding.left);
                    }
                    break;
                    //右耳机播放状态
                case 2:
                    if(deviceStatusAndDeviceStatus.getTwsConnected()){
                        Glide.with(this).load(R.drawable.r_gif).into(binding.right);
                    }else {
                        Glide.with(this).load(R.drawable.right_erji).into(binding.right);
                    }
                    break;
            }
        });
            //移除连接记录
       viewModel.getRemoveHistoryDeviceMLD().observe(getViewLifecycleOwner(), historyBluetoothDevice -> {
            // Removing the target's own record closes the whole activity; removing any other
            // record only refreshes the location state.
            if (viewModel.isTargetDevice(historyBluetoothDevice.getAddress())) {
                requireActivity().finish();
            } else {
                //更新定位相关设备状态
                updateDeviceLocationUI();
            }
        });
            //左右耳机连接状态监听
       viewModel .getTwsStatusMLD().observe(getViewLifecycleOwner(), twsStatusBean -> {
                    BluetoothDevice device = twsStatusBean.getDevice();
                    //先将定位延时的消息移除
                    mHandler.removeMessages(MSG_UPDATE_TWS_DISCONNECT_UI);
                    KLog.i(tag, "onTwsStatus >> device : " + BluetoothUtil.printBtDeviceInfo(device) + ", isTwsConnected : " + twsStatusBean.getTwsConnected());
                    // Connecting refreshes at once. A disconnect queues a refresh carrying the
                    // device, and the removeMessages above keeps only the latest one, so a
                    // reconnect within 6050 ms cancels it.
                    if (twsStatusBean.getTwsConnected()) {
                        //tws连接上立即更新状态
                        updateDeviceLocationUI();
                    } else {
                        //tws没有连接或者断开延迟更新状态
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_UPDATE_TWS_DISCONNECT_UI, device), DELAY_UPDATE);
                    }
                }
        );
    }

    /**
     * Volume saved before this screen raised it; -1 means none has been saved.
     */
    int value=-1;

    private void setListener() {
        binding.ivBack.setOnClickListener(v -> {
            requireActivity().finish();
        });

    }


    /**
     * Refreshes the location state first, because that can reset the target address, and then
     * redraws the name and status with it.
     */
    private void updateDeviceLocationUI() {
        updateDeviceLocationUI(null);
        updateHistoryDeviceUI();
    }


    /**
     * 更新目标设备定位界面或经纬度
     *
     * @param destLocation 经纬度
     */
    private void updateDeviceLocationUI(Latlon destLocation) {
        // When the target is connected, the connected device's record is used; otherwise the
        // record is looked up by the target address.
        HistoryBluetoothDevice historyBluetoothDevice = (isUsingDevice()) ? viewModel.getConnectedHistoryBtRecord() : null;
        if (historyBluetoothDevice == null) historyBluetoothDevice = viewModel.getHistoryBtRecordByAddress(mTargetDevAddress);
        if (historyBluetoothDevice != null) {
            List<LocationInfo> list = UIHelper.getLocationInfosByHistoryDevice(historyBluetoothDevice);
            int size = list.size();

            // The list is walked from last to first, but only the entry at index 0 has any effect:
            // when the target is connected, the target address is set again from the record, which
            // also updates the view model.
            for (int index = size - 1; index >= 0; index--) {
                LocationInfo info = list.get(index);
                Latlon currentTargetLocation =
                        new Latlon(info.getLatitude(), info.getLongitude());
                if (index == 0) {
                    long offsetTime = 0;
                    if (!isUsingDevice()) offsetTime = info.getUpdateTime();
                    if (isUsingDevice()) {
                        setTargetDevAddress(historyBluetoothDevice.getAddress());
                    }
                }
            }

        } else {
            KLog.w(tag, "updateDeviceLocationUI >> no cache target device.");
        }
    }
    /**
     * 更新耳机连接状态与名字
     */
    private void updateHistoryDeviceUI() {
        // Returns early when the fragment is not attached, since this also runs from LiveData and
        // Handler callbacks.
        if (!isAdded() || isDetached()) return;
        HistoryBluetoothDevice historyBluetoothDevice = viewModel.getHistoryBtRecordByAddress(mTargetDevAddress);
        if (historyBluetoothDevice != null) {
            if (isUsingDevice()) {
                //连接上
                Glide.with(this).load(R.drawable.yuan_blue).into(binding.idLong);
                binding.tvDeviceLong.setText(getString(R.string.device_connected));
                // Name and battery come from the advertising info cached for this address; without
                // it the status falls back to false.
                ADVInfoResponse deviceInfo = DeviceStatusManager.getInstance().getAdvInfo(BluetoothUtil.getRemoteDevice(historyBluetoothDevice.getAddress()));
                    if (deviceInfo != null) {
                    // Names over 12 characters are cut to 12 plus "..."; for example, a
                    // 15-character name shows its first 12 characters followed by "...".
                    if(deviceInfo.getDeviceName()!=null&&deviceInfo.getDeviceName()!="" &&deviceInfo.getDeviceName().length()>12){
                        DeviceName=deviceInfo.getDeviceName().substring(0,12)+"...";
                        binding.tvDeviceName.setText(DeviceName);
                    }else {
                        DeviceName=deviceInfo.getDeviceName();
                        binding.tvDeviceName.setText(DeviceName);
                    }
                    // True when either earbud reports a quantity above zero; this is passed on as
                    // the connected flag.
                    boolean isCharge = deviceInfo.getLeftDeviceQuantity() > 0 || deviceInfo.getRightDeviceQuantity() > 0;
                    updateDeviceStatus(isCharge);
                } else {
                    updateDeviceStatus(false);
                }
            } else {
                // The disconnected branch takes the name from the history record and leaves the
                // idLong image unchanged.
                binding.tvDeviceLong.setText(getString(R.string.device_is_disconnected));
                DeviceName=historyBluetoothDevice.getName();
                binding.tvDeviceName.setText(historyBluetoothDevice.getName());
                updateDeviceStatus(false);
            }
        } else {
            // With no history record, the indicator and label show disconnected and the name is
            // blanked before updateDeviceStatus runs.
            Glide.with(this).load(R.drawable.yuan).into(binding.idLong);
            binding.tvDeviceLong.setText(getString(R.string.device_is_disconnected));
            binding.tvDeviceName.setText("");
            updateDeviceStatus(false);
        }
    }
    /**
     * 更新设备状态：设备名字
     * @param isDevConnected 是否连接
     */
    private void updateDeviceStatus(boolean isDevConnected) {
        // With way 0, the mode check in isPlayingSound comes down to playWay being 0.
        updateDeviceStatusUI(isDevConnected, isPlayingSound(0));
    }
    private void updateDeviceStatusUI(boolean isDevConnected, boolean isPlaySound) {
        // Writes the name label from DeviceName on every status update, so the cached DeviceName
        // replaces any text set just before, including the blank set when there is no record.
        binding.tvDeviceName.setText(DeviceName);
        if (!isAdded() || isDetached()) return;

    }


    /**
     * 根据键值播放设备提示音
     */
    private void playSoundByWay(String btDeviceAddress, int way) {
        // Requests for any device other than the current target are ignored, and nothing happens
        // unless the target is connected.
        if (viewModel == null || !viewModel.isTargetDevice(btDeviceAddress)) {
            return;
        }
        if (isUsingDevice()) {
            boolean isTwsConnected = viewModel.isTwsConnected(btDeviceAddress);
            if (viewModel.isPlayingSound(btDeviceAddress)) {
                // Asking again for the way that is already playing stops the sound.
                if (playWay == way) { //当前方式是否与结束提示音方式相同
                    viewModel.stopSound();// 结束提示音播放
                } else if (isTwsConnected) {
                    //修改提示音播放方式
                    if (playWay != 0) {
                        playWay = 0;
                    } else if (way == 1) {
                        playWay = 2;
                    } else if (way == 2) {
                        playWay = 1;
                    }
                    playHeadsetSound();
                } else {
                    // Without a TWS link, a request for a different way just stops the sound.
                    viewModel.stopSound();
                }
            } else {
                // When nothing is playing, the requested way is adopted and played.
                playWay = way;
                playHeadsetSound();
            }
        }
    }

    /**
     * 开始播放耳机提示音
     */
    private void playHeadsetSound() {
        // The first play only opens the dialog. Confirming sets the flag and calls playSoundByWay
        // again, so the sound is played on that second pass.
        if (!isShowedPlaySoundTipsDialog) {
            showPlaySoundTipsDialog();
        } else if(viewModel != null){
            viewModel.playSound(playWay);
        }
    }

    /**
     * 显示播放提示音弹窗
     */
    public void showPlaySoundTipsDialog() {
        if(!isAdded() || isDetached()) return;
        // The dialog is built once and reused until dismissPlaySoundTipsDialog nulls it; the next
        // call then rebuilds it.
        if (mPlaySoundTipsDialog == null) {
            mPlaySoundTipsDialog = Jl_Dialog.builder()
                    .title(getString(R.string.tips))
                    .content(getString(R.string.search_device_tips))
                    .left(getString(R.string.cancel))
                    .leftColor(getResources().getColor(R.color.gray_999999))
                    .leftClickListener((v, dialogFragment) -> {
                        dismissPlaySoundTipsDialog();
                        // Cancelling resets the flag, so the next play request asks again.
                        isShowedPlaySoundTipsDialog = false;
                    }).right(getString(R.string.play_sound))
                    .rightColor(getResources().getColor(R.color.app_base_color))
                    .rightClickListener((v, dialogFragment) -> {
                        dismissPlaySoundTipsDialog();
                        isShowedPlaySoundTipsDialog = true;
                        // The flag is set before this call, so playHeadsetSound goes on to
                        // viewModel.playSound instead of reopening the dialog.
                        playSoundByWay(mTargetDevAddress, playWay);
                    }).build();
        }
        if (!mPlaySoundTipsDialog.isShow()){
            mPlaySoundTipsDialog.show(getChildFragmentManager(), "play_sound_tips");
        }
    }

    /**
     * 取消播放提示音弹窗
     */
    private void dismissPlaySoundTipsDialog() {
        if (mPlaySoundTipsDialog != null) {
            if (mPlaySoundTipsDialog.isShow()) {
                mPlaySoundTipsDialog.dismiss();
            }
            // Nulled so the next showPlaySoundTipsDialog builds a fresh dialog.
            mPlaySoundTipsDialog = null;
        }
    }
    private void setTargetDevAddress(String address) {
        mTargetDevAddress = address;
        // Keeps the view model's target in step with this fragment's copy; both are read when
        // targets are checked.
        if (viewModel != null) viewModel.setTargetDevAddress(address);
    }
    private boolean isUsingDevice() {
        // Connected means the RCSP controller reports the device for the current target address as
        // connected.
        return viewModel != null && (RCSPController.getInstance().isDeviceConnected(BluetoothUtil.getRemoteDevice(mTargetDevAddress)));
    }

    private boolean isPlayingSound(int way) {
        // The address is validated first, and the && chain stops there, before any device lookup,
        // when it is invalid.
        return viewModel != null && BluetoothAdapter.checkBluetoothAddress(mTargetDevAddress)
                && viewModel.isConnectedDevice(BluetoothUtil.getRemoteDevice(mTargetDevAddress))
                && viewModel.isPlayingSound(mTargetDevAddress) && (playWay == 0 || playWay == way);
    }
    /**
     * Set to true in initData.
     */
    Boolean isOne=false;

    /**
     * Handles only the TWS-disconnect message carrying a BluetoothDevice, and refreshes only if
     * that device is still the target. Returning false leaves the message to the Handler's own
     * handleMessage.
     */
    private final Handler mHandler = new Handler(msg -> {
        if (MSG_UPDATE_TWS_DISCONNECT_UI == msg.what && msg.obj instanceof BluetoothDevice) {
            BluetoothDevice device = (BluetoothDevice) msg.obj;
            if (viewModel.isTargetDevice(device)) {
                if (viewModel != null) updateDeviceLocationUI();
            }
        }
        return false;
    });


}
