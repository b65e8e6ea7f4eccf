/*
 * Drives an earbuds equalizer screen: a horizontal list of preset modes, a row of seek bars for
 * the custom curve, and three rotary knobs for main volume, treble and bass. EQ choices go to the
 * connected device through RCSPController, or into EqCacheUtil when nothing is connected. Volume
 * is kept in step across the phone music stream, the device and, for D12 devices, the case and
 * earbuds. Whether the phone or the device leads depends on the device's volume-sync support.
 * initData wires everything up in order, the RCSP event callback and a volume broadcast receiver
 * keep the UI current, and onDestroyView removes both.
 */
package com.ixnevo.earbuds.ui.earphone.eq;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.utils.DeviceOpHandler;
import com.ixnevo.baselibrary.utils.EqCacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.cmd.CustomCmdHelper;
import com.ixnevo.earbuds.databinding.FragmentEqBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.custormview.VolumeRotatingView;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.adapter.EqModeAdapter;
import com.ixnevo.earbuds.ui.earphone.adapter.EqSeekBarAdapter;
import com.ixnevo.earbuds.ui.main.device.d12.MusicBean;
import com.ixnevo.earbuds.utils.AudioUtils;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.customcmd.CustomCmdParsesCallback;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.component.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;

import me.goldze.mvvmhabit.utils.KLog;

public class EqFragment extends MyBaseFragment<FragmentEqBinding, EqViewModel> implements VolumeRotatingView.OnValueChangeListener {
    private static final String TAG = "EqFragment";
    private final RCSPController mRCSPController = RCSPController.getInstance();
    private WaitingDialog mWaitingDialog;
    private EqModeAdapter eqModeAdapter;
    private EqInfo mEqInfo;
    private EqSeekBarAdapter mEqSeekBarAdapter;
    /**
     * True for D12 devices; the main volume knob and its label are then hidden, and the broadcast
     * receiver skips phone volume changes.
     */
    private boolean isHideRotatMain = false;
    /**
     * Upper end of the main knob's scale: fixed at 16 for D12 devices, otherwise the phone's
     * system maximum.
     */
    private int deviceMaxVolume;
    /**
     * Music-stream maximum, filled only by updateVolumeUiFromPhone and
     * updateVolumeUiFromPhoneByCmd; it stays 0 until one of them runs.
     */
    private int phoneMaxVolume;
    /**
     * Last volume shown on the main knob; the update methods compare against it, so a repeated
     * identical value causes no redraw or sync.
     */
    private int currentVolume;
    /**
     * Sentinel for the treble and bass knobs: set at start and whenever EQ is banned, and incoming
     * device values equal to it are ignored.
     */
    private final int MSG_NO_SUPPORT_HIGH_AND_BASS = -13;
    /**
     * sendVolTime marks the last adjustVolume call, so onVolumeChange can drop device reports
     * arriving within 500 ms of it.
     */
    private long sendVolTime, receiveCmdTime;

    @Override
    public void initData() {
        super.initData();
        isHideRotatMain = D12Manager.getInstance().isD12Device(mRCSPController.getUsingDevice());
        if (isHideRotatMain) {
            binding.rotatMain.setVisibility(View.INVISIBLE);
            binding.tvMainVolume.setVisibility(View.INVISIBLE);
            binding.rotatMain.setClickable(false);
            binding.rotatMain.setFocusable(false);
            deviceMaxVolume = 16;
            // For D12 the starting volume is the music volume held in the D12 music bean rather
            // than the phone stream.
            currentVolume = D12Manager.getInstance().getD12Device().getMusicBean().getMusicVolVal();
        } else {
            binding.rotatMain.setVisibility(View.VISIBLE);
            binding.tvMainVolume.setVisibility(View.VISIBLE);
            binding.rotatMain.setClickable(true);
            binding.rotatMain.setFocusable(true);
            deviceMaxVolume = AudioUtils.getPhoneSystemMaxVolume();
            currentVolume = AudioUtils.getPhoneSystemVolume();
        }
        binding.layoutTopbar.tvTopbarTitle.setText(getString(R.string.text_equalizer));
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());
        // Registered here and removed in onDestroyView, so RCSP events reach the fragment only
        // while its view exists.
        mRCSPController.addBTRcspEventCallback(mBTEventCallback);
        // The reply to requestEqInfo is handled asynchronously and uses eqModeAdapter, which
        // initEqList creates next; setListener and initRv in turn rely on the adapter and binding
        // set up before them.
        requestEqInfo();
        initEqList();
        setListener();
        initRv();
        initVolumeOfSound();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A change in the high/bass status triggers updateVolumeUiFromPhone, which re-reads the
        // phone music volume.
        viewModel.MLDHighAndBassStatus.observe(getViewLifecycleOwner(), aBoolean -> updateVolumeUiFromPhone());
        // Sticky observation delivers the last posted value at once, so a mode chosen elsewhere
        // shows when this screen opens; the value is a mode number, which getSlect turns into a
        // list position.
        LiveDataBus.get("eqchang", Integer.class).observeSticky(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                eqModeAdapter.select(integer);
                Integer slect = eqModeAdapter.getSlect(integer);
                binding.rvEqMode.scrollToPosition(slect);
                EqInfo eqInfo = eqModeAdapter.getItem(slect).copy();
                // Mirrors the click handler's list state and seek-bar lock for mode 6, but does
                // not call setEqInfo, so nothing is sent or cached here.
                if (eqInfo.getMode() == 6) {
                    byte[] by = new byte[eqInfo.getCount()];
                    Arrays.fill(by, (byte) 127);
                    eqInfo.setValue(by);
                    eqModeAdapter.setShow(false);
                    interceptCustomEq(false);
                } else {
                    interceptCustomEq(true);
                }
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_eq;
    }

    @Override
    public int initVariableId() {
        return 21;
    }

    @Override
    public void onDestroyView() {
        // Both listeners are detached before the view goes away, since their handlers write to
        // binding.
        mRCSPController.removeBTRcspEventCallback(mBTEventCallback);
        requireActivity().unregisterReceiver(mVolumeReceiver);
        super.onDestroyView();
    }

    @Override
    public void change(VolumeRotatingView view, int progress, boolean drag) {
        // The main knob always acts; treble and bass are sent only when drag is true and a device
        // is connected, and both knob values go together in one call.
        if (view == binding.rotatMain) {
            setVolumeByRotate(progress);
        } else if (view == binding.rotatBass || view == binding.rotatHeight) {
            if (drag && this.mRCSPController.isDeviceConnected()) {
                this.mRCSPController.setHighAndBassValue(this.mRCSPController.getUsingDevice(), binding.rotatHeight.getValue(), binding.rotatBass.getValue(), new OnRcspActionCallback<Boolean>() {
                    @Override
                    public void onSuccess(BluetoothDevice device, Boolean message) {
                        // Success and failure both end in the onError path, so after any reply the
                        // main volume knob is refreshed from the device while still connected.
                        onError(mRCSPController.getUsingDevice(), null);
                    }

                    @Override
                    public void onError(BluetoothDevice device, BaseError error) {
                        if (mRCSPController.isDeviceConnected()) {
                            updateVolumeUiFromDevice();
                        }
                    }
                });
            }
        }
    }

    private void initEqList() {
        eqModeAdapter = new EqModeAdapter(viewModel.getEqListData());
        // The adapter is given rlCheck, the custom-mode entry that sits outside the list.
        eqModeAdapter.setRlCheck(binding.rlCheck);
        binding.rvEqMode.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvEqMode.setAdapter(eqModeAdapter);
        // setAdapterSelect reads the cached current EQ; mEqSeekBarAdapter is still null at this
        // point, so only the list selection and the seek-bar lock are set.
        setAdapterSelect();
    }


    private void setListener() {
        eqModeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Choosing mode 6 sends a curve with every band set to 127 and unlocks the seek bars;
            // any other mode locks them. The result goes to setEqInfo, which writes to the device
            // or to the cache.
            EqInfo eqInfo = eqModeAdapter.getItem(position).copy();
            eqModeAdapter.select(eqInfo.getMode());
            if (eqInfo.getMode() == 6) {
                byte[] by = new byte[eqInfo.getCount()];
                Arrays.fill(by, (byte) 127);
                eqInfo.setValue(by);
                eqModeAdapter.setShow(false);
                interceptCustomEq(false);
            } else {
                interceptCustomEq(true);
            }
            setEqInfo(eqInfo);
        });
        binding.rlCheck.setOnClickListener(v -> {
            // Tapping the custom entry scrolls to the start, shows the custom state and keeps the
            // previous selection; 50 ms later it selects mode 6 and redraws the whole list.
            binding.rvEqMode.scrollToPosition(0);
            eqModeAdapter.setShow(true);
            eqModeAdapter.setOldSelectMode();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    eqModeAdapter.setSelectMode(6);
                    eqModeAdapter.notifyDataSetChanged();
                }
            }, 50);
        });
        // Only the main knob is put in volume mode; all three knobs report to change().
        binding.rotatMain.isVolume(true);
        binding.rotatMain.setOnValueChangeListener(this);
        binding.rotatBass.setOnValueChangeListener(this);
        binding.rotatHeight.setOnValueChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initRv() {
        // Seek-bar edits mark the curve as mode 6 and save it at once; callbacks with isChanged
        // false are ignored.
        mEqSeekBarAdapter = new EqSeekBarAdapter(new ArrayList<EqInfo>(), (position, eqInfo, isChanged) -> {
            if (isChanged) {
                eqInfo.setMode(6);
                mEqInfo = eqInfo;
                saveCustomEqInfo(mEqInfo);
            }
        });
        binding.rvVsbs.setAdapter(mEqSeekBarAdapter);
        binding.rvVsbs.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Fewer than 7 entries closes the activity. Otherwise the seek bars start from the first
        // entry, which replaces the cached EQ that setAdapterSelect put in mEqInfo.
        if (viewModel.getEqListData() == null || viewModel.getEqListData().size() < 7) {
            requireActivity().finish();
        } else {
            mEqInfo = viewModel.getEqListData().get(0);
        }
        mEqSeekBarAdapter.updateSeekBar(mEqInfo);
        binding.tvReset.setOnClickListener(v -> resetEqInfo());
    }

    private void initVolumeOfSound() {
        // The knob starts on a 0..deviceMaxVolume scale at currentVolume; treble and bass start at
        // the sentinel until a device value arrives.
        binding.rotatMain.setValue(0, deviceMaxVolume, currentVolume);
        binding.rotatHeight.setValue(MSG_NO_SUPPORT_HIGH_AND_BASS);
        binding.rotatBass.setValue(MSG_NO_SUPPORT_HIGH_AND_BASS);
        // With volume sync the phone stream is the source; without it the device's own volume and
        // max are used; when disconnected the knob keeps its initial value.
        if (mRCSPController.isDeviceConnected() && mRCSPController.getDeviceInfo().isSupportVolumeSync()) {
            KLog.w(TAG, "设备已连接且支持同步音量");
            updateVolumeUiFromPhone();
        } else if (mRCSPController.isDeviceConnected()) {
            KLog.w(TAG, "设备已连接但是不支持同步音量");
            updateVolumeUiFromDevice();
        }
        // Listens for phone volume and output-device changes; the receiver acts only on the music
        // stream.
        IntentFilter mFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        mFilter.addAction("android.media.STREAM_DEVICES_CHANGED_ACTION");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().registerReceiver(mVolumeReceiver, mFilter, Context.RECEIVER_EXPORTED);
        } else {
            requireContext().registerReceiver(mVolumeReceiver, mFilter);
        }

        viewModel.getHighAndBassValue();
    }

    /**
     * 重置均衡器
     */
    private void resetEqInfo() {
        // Reset copies the first preset's shape, switches it to mode 6 and zeroes every band while
        // keeping the band count; e.g. a 10-band preset becomes ten zero bytes.
        EqInfo eqInfo = EqCacheUtil.getPresetEqInfo().getEqInfos().get(0).copy();
        eqInfo.setMode(6);
        eqInfo.setValue(new byte[eqInfo.getValue().length]);
        mEqInfo = eqInfo;
        // The seek bars are updated before saving, so the UI shows the flat curve even if the
        // device write fails and the toast appears.
        mEqSeekBarAdapter.updateSeekBar(eqInfo);
        saveCustomEqInfo(mEqInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returning true claims every touch on rvVsbs, so the seek bars cannot be dragged while this
     * listener is attached.
     */
    private final RecyclerView.OnItemTouchListener mCustomEqInterceptor = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            return true;
        }
    };

    /**
     * The custom curve's seek bars take touches only while the custom mode is selected.
     */
    private void interceptCustomEq(boolean intercept) {
        // Removing first keeps at most one copy attached, so repeated calls with true do not stack
        // the listener.
        binding.rvVsbs.removeOnItemTouchListener(mCustomEqInterceptor);
        if (intercept) {
            binding.rvVsbs.addOnItemTouchListener(mCustomEqInterceptor);
        }
    }

    /**
     * 初始化列表选中项
     */
    private void setAdapterSelect() {
        // The cached current EQ drives the selection; for mode 6 the seek bars also show its
        // curve, once their adapter exists.
        mEqInfo = EqCacheUtil.getCurrentCacheEqInfo();
        eqModeAdapter.select(mEqInfo.getMode());
        interceptCustomEq(mEqInfo.getMode() != 6);
        if (mEqInfo.getMode() == 6) {
            if (mEqSeekBarAdapter != null) {
                mEqSeekBarAdapter.updateSeekBar(mEqInfo);
            }
        }

    }

    private void requestEqInfo() {
        if (mRCSPController.isDeviceConnected()) {
            // On success the view model's list is handed to the adapter and the selection is
            // rebuilt from the cache; errors are ignored, and the screen keeps what it shows.
            mRCSPController.getEqInfo(mRCSPController.getUsingDevice(), new OnRcspActionCallback<Boolean>() {
                @Override
                public void onSuccess(BluetoothDevice device, Boolean message) {
                    eqModeAdapter.setList(viewModel.getEqListData());
                    setAdapterSelect();
                }

                @Override
                public void onError(BluetoothDevice device, BaseError error) {
                }
            });
        }
    }

    /**
     * When connected, configEqInfo runs with no callback, so failures go unreported. When
     * disconnected, a mode 6 curve is also written into preset slot 6, and the value is saved as
     * the current EQ.
     */
    private void setEqInfo(EqInfo info) {
        if (mRCSPController.isDeviceConnected()) {
            mRCSPController.configEqInfo(mRCSPController.getUsingDevice(), info, null);
        } else {
            if (info.getMode() == 6) {
                EqPresetInfo presetEqInfo = EqCacheUtil.getPresetEqInfo();
                presetEqInfo.getEqInfos().get(6).setValue(info.getValue());
                EqCacheUtil.savePresetEqInfo(presetEqInfo);
            }
            EqCacheUtil.saveEqValue(info);
        }
    }

    /**
     * Same routing as setEqInfo, but a failed device write shows the save-error toast.
     */
    private void saveCustomEqInfo(EqInfo eqInfo) {
        if (mRCSPController.isDeviceConnected()) {
            mRCSPController.configEqInfo(mRCSPController.getUsingDevice(), eqInfo, new OnRcspActionCallback<Boolean>() {
                @Override
                public void onSuccess(BluetoothDevice device, Boolean message) {
                }

                @Override
                public void onError(BluetoothDevice device, BaseError error) {
                    //保存失败
                    ToastUtil.showToastShort(AppApplication.getInstance().getString(R.string.save_error));
                }
            });
        }else {
            if (eqInfo.getMode() == 6) {
                EqPresetInfo presetEqInfo = EqCacheUtil.getPresetEqInfo();
                presetEqInfo.getEqInfos().get(6).setValue(eqInfo.getValue());
                EqCacheUtil.savePresetEqInfo(presetEqInfo);
            }
            EqCacheUtil.saveEqValue(eqInfo);
        }
    }

    /**
     * Called on connect and on device switch: fetches EQ info, picks the phone or the device as
     * the volume source by sync support, then requestEqInfo fetches again with a callback that
     * refreshes the list.
     */
    private void handleDeviceConnected() {
        mRCSPController.getEqInfo(mRCSPController.getUsingDevice(), null);
        if (mRCSPController.isDeviceConnected() && !mRCSPController.getDeviceInfo().isSupportVolumeSync()) {
            updateVolumeUiFromDevice();
        } else if (mRCSPController.isDeviceConnected()) {
            updateVolumeUiFromPhone();
        }
        requestEqInfo();
    }

    private final BTRcspEventCallback mBTEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // While DeviceOpHandler reports reconnecting, connection events are ignored and the
            // screen stays open.
            if (DeviceOpHandler.getInstance().isReconnecting()) return;
            // 1: connected, 0: disconnected
            if (status == 1) {
                handleDeviceConnected();

            } else if (status == 0) {
                // For D12 devices only the loss of the headset EDR device closes the screen; other
                // disconnects leave it open.
                if (D12Manager.getInstance().isD12Device(mRCSPController.getUsingDevice())) {

                    if (BluetoothUtil.deviceEquals(D12Manager.getInstance().getD12Device().getHeadsetEdrDevice(), device))
                        requireActivity().finish();
                } else {
                    requireActivity().finish();
                }

            }


        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {
            handleDeviceConnected();
        }

        @Override
        public void onHighAndBassChange(BluetoothDevice device, int high, int low) {
            super.onHighAndBassChange(device, high, low);
            KLog.d(TAG, "onHighAndBassChange--->" + " 低音：" + low + ", 高音：" + high);
            // Guards against callbacks that arrive after the fragment has left, when binding can
            // no longer be used.
            if (!isAdded() || isDetached()) return;
            // Sentinel values from the device leave the knob as it is; a banned EQ shows the
            // sentinel instead of the real value.
            if (high != MSG_NO_SUPPORT_HIGH_AND_BASS)
                binding.rotatHeight.setValue(isBan() ? MSG_NO_SUPPORT_HIGH_AND_BASS : high);
            if (low != MSG_NO_SUPPORT_HIGH_AND_BASS)
                binding.rotatBass.setValue(isBan() ? MSG_NO_SUPPORT_HIGH_AND_BASS : low);
        }

        @Override
        public void onVolumeChange(BluetoothDevice device, VolumeInfo volumeInfo) {
            super.onVolumeChange(device, volumeInfo);
            if (!isAdded() || isDetached()) return;
            KLog.d(TAG, "onVolumeChange--->" + volumeInfo);
            // Device reports apply only more than 500 ms after the app's last adjustVolume, while
            // the knob is not pressed, and only without volume sync; e.g. a report 300 ms after
            // sending is dropped.
            if (System.currentTimeMillis() - sendVolTime > 500
                    && !binding.rotatMain.isPressed()
                    && mRCSPController.isDeviceConnected()
                    && !mRCSPController.getDeviceInfo().isSupportVolumeSync()) {
                //更新音量UI
                updateVolumeUiFromDevice();
            }

        }
    };
    private final BroadcastReceiver mVolumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            KLog.d(TAG, "mVolumeReceiver type=\t" + intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1));

            // Only music-stream changes matter, and only while connected; D12 screens hide the
            // knob and skip this.
            if (!mRCSPController.isDeviceConnected()
                    || intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) != AudioManager.STREAM_MUSIC)
                return;
            if (isHideRotatMain) return;
            // Phone volume reaches the knob here only when the device supports sync; otherwise
            // onVolumeChange handles volume.
            if (intent.getAction() != null
                    && mRCSPController.getDeviceInfo().isSupportVolumeSync()) {
                updateVolumeUiFromPhone();
            }
        }
    };

    //调节音量
    public void setVolumeByRotate(int vol) {
        // Two routes: with sync, the phone music stream is set, scaled from the knob's range to
        // the phone's; without sync, the device is told directly and the D12 case is synced.
        if (!mRCSPController.isDeviceConnected())
            return;
        if (mRCSPController.getDeviceInfo().isSupportVolumeSync()) {
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            // E.g. vol 8, deviceMax 16, phoneMax 15: 8 × 15 / 16 = 7.5, rounded to 8.
            // phoneMaxVolume was read by updateVolumeUiFromPhone, which the sync branch of
            // initVolumeOfSound calls.
            int phoneVol = Math.round(vol * ((phoneMaxVolume * 1.0f) / deviceMaxVolume));
            KLog.d(TAG, "set Phone Volume By Rotate - " + phoneVol + "\t");
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, phoneVol, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        } else {
            // Unchanged values are not sent; sendVolTime opens the 500 ms window checked in
            // onVolumeChange.
            if (vol != mRCSPController.getDeviceInfo().getVolume()) {
                sendVolTime = System.currentTimeMillis();
                mRCSPController.adjustVolume(mRCSPController.getUsingDevice(), vol, new OnRcspActionCallback<Boolean>() {
                    @Override
                    public void onSuccess(BluetoothDevice device, Boolean message) {
                        // A false reply is treated as a failure, which restores the knob from the
                        // device's reported volume.
                        if (!message) {
                            onError(mRCSPController.getUsingDevice(), null);
                        }
                    }

                    @Override
                    public void onError(BluetoothDevice device, BaseError error) {
                        if (mRCSPController.isDeviceConnected()) {
                            updateVolumeUiFromDevice();
                        }
                    }
                });
                //同步音量给仓
                syncVolumeToStorehouse(vol);
            }
        }
    }

    /**
     * Reads the phone music volume and max. For D12, a phone value equal to the D12 music volume
     * returns early, leaving the knob, currentVolume and sync untouched.
     */
    private void updateVolumeUiFromPhone() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        phoneMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        if (D12Manager.getInstance().isD12Device(mRCSPController.getUsingDevice())) {
            if (current == D12Manager.getInstance().getD12Device().getMusicBean().getMusicVolVal()) {
                return;
            }
        }
        // Only a changed value redraws the knob and pushes the volume to the D12 case and earbuds;
        // the sync helpers do nothing for other devices.
        if (currentVolume != current) {
            currentVolume = current;
            KLog.d(TAG, "updateVolumeUiFromPhone\tcurrent=" + current + "\tmax=" + deviceMaxVolume + "\tmax phone=" + phoneMaxVolume);
            binding.rotatMain.setValue(0, deviceMaxVolume, isBan() ? 0 : current);
            // Above deviceMaxVolume the phone value is rescaled; e.g. phoneMax 25, deviceMax 16,
            // current 20: f = 1.5625, 20 / 1.5625 = 12.8, rounded to 13, capped at 16.
            if (current > deviceMaxVolume) {
                float f = (phoneMaxVolume * 1.0f) / deviceMaxVolume;
                KLog.d(TAG, "平均值: " + f);
                int i = Math.round(currentVolume / f);
                KLog.d(TAG, "计算: " + i);
                if (i > deviceMaxVolume) {
                    KLog.d(TAG, "异常数值: " + i);
                    i = deviceMaxVolume;
                }
                syncVolumeToStorehouse(i);
                syncVolumeToEarbuds(i);
            } else {
                syncVolumeToStorehouse(current);
                syncVolumeToEarbuds(current);
            }

        }
    }


    /**
     * Runs through delayUpdateRunnable and returns when the fragment is not valid. For D12 the
     * music bean volume is the source and is written into the phone music stream, so data flows
     * from device to phone, unlike updateVolumeUiFromPhone.
     */
    private void updateVolumeUiFromPhoneByCmd() {
        if (!isFragmentValid()) {
            return;
        }

        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        KLog.d(TAG, "updateVolumeUiFromPhone\taudioManager\tcurrent=" + current + "\tmax=" + deviceMaxVolume);
        if (D12Manager.getInstance().isD12Device(mRCSPController.getUsingDevice())) {
            current = D12Manager.getInstance().getD12Device().getMusicBean().getMusicVolVal();
        }
        KLog.d(TAG, "updateVolumeUiFromPhone\tMusicVolVal\tcurrent=" + current + "\tmax=" + deviceMaxVolume);
        if (currentVolume != current) {
            currentVolume = current;
            phoneMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            KLog.d(TAG, "updateVolumeUiFromPhone\tcurrent=" + current + "\tmax=" + deviceMaxVolume);
            binding.rotatMain.setValue(0, deviceMaxVolume, isBan() ? 0 : current);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

        }
    }


    /**
     * Acts only without volume sync, and scales the knob to the device's own max rather than
     * deviceMaxVolume.
     */
    private void updateVolumeUiFromDevice() {
        KLog.d(TAG, "updateVolumeUiFromDevice  ");
        if (mRCSPController.isDeviceConnected() && !mRCSPController.getDeviceInfo().isSupportVolumeSync()) {
            int current = mRCSPController.getDeviceInfo().getVolume();
            int max = mRCSPController.getDeviceInfo().getMaxVol();
            binding.rotatMain.setValue(0, max, isBan() ? 0 : current);
        } else {
            KLog.d(TAG, "updateVolumeUiFromDevice  ");
        }
    }

    /**
     * Variant that takes a given volume and keeps the knob on the deviceMaxVolume scale.
     */
    private void updateVolumeUiFromDevice(int volume) {
        KLog.d(TAG, "updateVolumeUiFromDevice  ");
        if (mRCSPController.isDeviceConnected() && !mRCSPController.getDeviceInfo().isSupportVolumeSync()) {
            int current = volume;
            binding.rotatMain.setValue(0, deviceMaxVolume, isBan() ? 0 : current);
        } else {
            KLog.d(TAG, "updateVolumeUiFromDevice  ");
        }
    }

    /**
     * True only when device info exists and reports EQ as banned; the knobs then show 0 or the
     * sentinel.
     */
    private boolean isBan() {
        return mRCSPController.getDeviceInfo() != null && mRCSPController.getDeviceInfo().isBanEq();
    }

    /**
     * 调节音量，同步给仓
     */
    private void syncVolumeToStorehouse(int vol) {
        // Sends only for D12 devices whose case is connected; otherwise it does nothing.
        if (D12Manager.getInstance().isD12Device(mRCSPController.getUsingDevice())
                && D12Manager.getInstance().getD12Device().isStorehouseConnected()) {
            KLog.d("行为控制", "APP->仓 - " + "用户调节了主音量" + ": " + vol);
            D12Manager.getInstance().sendDataToStorehouse(CustomCmdHelper.assembleMusicCmd(false, 7, vol));
        }
    }

    /**
     * 调节音量，同步给耳机
     */
    private void syncVolumeToEarbuds(int vol) {
        // Same guard, checked against the earbud connection, using the music-volume command.
        if (D12Manager.getInstance().isD12Device(mRCSPController.getUsingDevice())
                && D12Manager.getInstance().getD12Device().isHeadsetConnected()) {
            KLog.d("行为控制", "APP->仓 - " + "用户调节了主音量" + ": " + vol);
            D12Manager.getInstance().sendDataToEarbuds(CustomCmdHelper.assembleMusicVolumeCmd(vol));
        }
    }

    private void showWaitingDialog() {
        // Returns when not attached, since getChildFragmentManager needs a host; one
        // non-cancelable dialog is reused while the reference exists.
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog();
            mWaitingDialog.setCancelable(false);
        }
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
        }
    }

    private void dismissWaitingDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            // Clearing the reference means the next show builds a fresh dialog.
            mWaitingDialog = null;
        }
    }

    private final CustomCmdParsesCallback customCmdParsesCallback = new CustomCmdParsesCallback.CustomCmdParsesCallbackImpl() {
        @Override
        public void onMusic(MusicBean musicBean) {
            super.onMusic(musicBean);
            // Each music message runs the refresh right away and again after 2000 ms, posting the
            // same runnable instance twice.
            HandlerHelper.postDelayed(delayUpdateRunnable, 2000);
            HandlerHelper.post(delayUpdateRunnable);

        }
    };

    /**
     * Stored once as a field, so onMusic posts the same Runnable instance each time.
     */
    private final Runnable delayUpdateRunnable = this::updateVolumeUiFromPhoneByCmd;
}
