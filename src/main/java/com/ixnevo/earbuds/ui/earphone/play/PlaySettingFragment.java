/*
 * Runs the earbuds' play-settings screen: a rotating volume dial, bass and treble dials,
 * play/pause/previous/next buttons, device name and battery levels, and a link to the equalizer
 * screen. initData picks the volume source, asks the view model for device info, music state and
 * high/bass values, then wires the clicks and dial listeners. initViewObservable turns the view
 * model's LiveData into UI updates and closes the activity on connection status 0 or 2 or on a
 * failed info request. Dial moves arrive in change, which sends the volume either to the phone's
 * music stream or to the device, and sends bass and treble through the view model. sendVolTime is
 * shared with the view model: it is set here before a device volume write so that device volume
 * events are ignored for the next 500 ms.
 */
package com.ixnevo.earbuds.ui.earphone.play;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentPlaySettingBinding;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.custormview.VolumeRotatingView;
import com.ixnevo.earbuds.ui.earphone.eq.EqFragment;
import com.ixnevo.earbuds.ui.earphone.tool.BTRcspHelper;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.component.utils.ToastUtil;

public class PlaySettingFragment extends MyBaseFragment<FragmentPlaySettingBinding, PlaySettingViewModel> implements VolumeRotatingView.OnValueChangeListener {

    /**
     * The same singleton the view model uses, so device state read here matches what its callbacks
     * react to.
     */
    private final RCSPController mRCSPController = RCSPController.getInstance();


    @Override
    public int initVariableId() {
        return 38;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_play_setting;
    }

    @Override
    public void initData() {
        super.initData();

        binding.viewTopbar.tvTopbarTitle.setText(getString(R.string.play_setting));

        // With volume sync the dial mirrors the phone's music stream; otherwise it shows the
        // volume stored in the device info.
        if (mRCSPController.getDeviceInfo().isSupportVolumeSync()) {
            updateVolumeUiFromPhone();
        } else {
            updateVolumeUiFromDevice();
        }
        // These calls return at once; their results reach the UI only through the LiveData
        // observed in initViewObservable.
        viewModel.updateDeviceADVInfo();
        viewModel.getDeviceMusicStatusInfo();
        viewModel.getHighAndBassValue();

        setListener();

        // 音量，低音，高音旋转条的监听
        binding.rotatMain.setOnValueChangeListener(this);
        binding.rotatBass.setOnValueChangeListener(this);
        binding.rotatHigh.setOnValueChangeListener(this);

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Any status other than 0 or 2 leaves the page open.
        viewModel.MLDConnectStatus.observe(getViewLifecycleOwner(), state -> {
            // 状态 0 或 2 时关闭当前页面
            if (state == 0 || state == 2) {
                requireActivity().finish();
            }
        });
        viewModel.deviceADVInfoMLD.observe(getViewLifecycleOwner(), advInfoResponse -> {
            // The view model posts null when the settings request fails, so a failed request
            // closes the screen.
            if (advInfoResponse == null) {
                // 关闭当前页面
                requireActivity().finish();
                return;
            }

            binding.tvDeviceName.setText(advInfoResponse.getDeviceName());

            binding.tvBatteryLeftValue.setText(advInfoResponse.getLeftDeviceQuantity() + "%");
            binding.tvBatteryRightValue.setText(advInfoResponse.getRightDeviceQuantity() + "%");
        });
        viewModel.MLDID3MusicInfo.observe(getViewLifecycleOwner(), id3MusicInfo -> binding.ibPlayOrPause.setSelected(id3MusicInfo.isPlayStatus()));
        // The posted VolumeInfo is not read; the dial is refreshed from the device info, and that
        // refresh does nothing when volume sync is supported.
        viewModel.MLDVolumeInfo.observe(getViewLifecycleOwner(), volumeInfo -> {
            // 更新音量
            updateVolumeUiFromDevice();
        });

        // Posted only after a successful high/bass query on a sync-supporting device, so the dial
        // is re-read from the phone stream.
        viewModel.MLDHighAndBassStatus.observe(getViewLifecycleOwner(), highAndBassStatus -> {
            updateVolumeUiFromPhone();
        });

        viewModel.MLDBass.observe(getViewLifecycleOwner(), bass -> {
            // The sentinel value leaves the dial untouched; otherwise a banned device greys the
            // dial and shows the sentinel instead of the real value.
            if (bass != viewModel.MSG_NO_SUPPORT_HIGH_AND_BASS) {
                changeRotateViewStyle(binding.rotatBass, !isBan());
                binding.rotatBass.setValue(isBan() ? viewModel.MSG_NO_SUPPORT_HIGH_AND_BASS : bass);
            }
        });
        viewModel.MLDHigh.observe(getViewLifecycleOwner(), high -> {
            if (high != viewModel.MSG_NO_SUPPORT_HIGH_AND_BASS) {
                changeRotateViewStyle(binding.rotatHigh, !isBan());
                binding.rotatHigh.setValue(isBan() ? viewModel.MSG_NO_SUPPORT_HIGH_AND_BASS : high);
            }
        });
    }

    private void setListener() {
        binding.viewTopbar.tvTopbarLeft.setOnClickListener(v -> requireActivity().finish());
        // 播放或暂停
        binding.ibPlayOrPause.setOnClickListener(v -> viewModel.playOrPause());
        // 播放前一首
        binding.ivPrev.setOnClickListener(v -> viewModel.iD3MusicPlayPrev());
        // 播放下一首
        binding.ivNext.setOnClickListener(v -> viewModel.iD3MusicPlayNext());
        // 均衡器
        binding.clEqualizer.setOnClickListener(v -> ContentActivity.startContentActivity(requireActivity(), EqFragment.class.getCanonicalName()));
    }

    //  设置音量（设备和手机音量同步）
    private void updateVolumeUiFromPhone() {
        AudioManager audioManager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);
        int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The dial spans 0 to the stream maximum; for example a maximum of 15 and a current volume
        // of 9 shows 9 of 15, or 0 while isBan is true.
        binding.rotatMain.setValue(0, maxVol, isBan() ? 0 : curVol);
    }

    //  设置设备音量
    private void updateVolumeUiFromDevice() {
        // Both guards keep this path from overwriting a dial that the phone stream drives.
        if (!mRCSPController.isDeviceConnected()) return;
        if (mRCSPController.getDeviceInfo().isSupportVolumeSync()) return;

        int curVol = mRCSPController.getDeviceInfo().getVolume();
        int maxVol = mRCSPController.getDeviceInfo().getMaxVol();
        //设置主旋转条的音量,最小值，最大值，当前进度
        binding.rotatMain.setValue(0, maxVol, isBan() ? 0 : curVol);
    }

    /**
     * 是否禁用.
     *
     * @return true: 禁用
     */
    private boolean isBan() {
        // False whenever no device is connected, so a disconnected state never greys the dials.
        return mRCSPController.isDeviceConnected() && mRCSPController.getDeviceInfo().isBanEq();
    }

    @Override
    public void change(VolumeRotatingView v, int value, boolean isFromUser) {
        if (v == binding.rotatMain) { //音量
            // Only user drags are forwarded; calls that pass isFromUser as false cause no write.
            if (isFromUser) {
                setVolumeByRotate(value);
            }
        } else if (v == binding.rotatBass || v == binding.rotatHigh) { //低音或者高音
            if (isFromUser) {
                // 设置高音 + 低音
                viewModel.setHighAndBassValue(binding.rotatHigh.getValue(), binding.rotatBass.getValue());
            }
        }
    }

//    音量修改
    private void setVolumeByRotate(int vol) {
        if (!mRCSPController.isDeviceConnected()) return;
        if (mRCSPController.getDeviceInfo().isSupportVolumeSync()) {
            AudioManager audioManager = (AudioManager) requireContext().getSystemService(Context.AUDIO_SERVICE);
            // With sync, only the phone's music stream changes; the flag suppresses the system's
            // sound and vibration feedback.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        } else {
            // Equal values are skipped so no command is sent. The timestamp makes the view model
            // drop device volume events for 500 ms after the send.
            if (vol != mRCSPController.getDeviceInfo().getVolume()) {
                viewModel.sendVolTime = System.currentTimeMillis();
                BTRcspHelper.adjustVolume(mRCSPController, requireContext(), vol, new OnRcspActionCallback<Boolean>() {
                    @Override
                    public void onSuccess(BluetoothDevice device, Boolean message) {
                    }

                    @Override
                    public void onError(BluetoothDevice device, BaseError error) {
                        // After a failure the dial is reset to the device's stored volume, but
                        // only if that device is still connected.
                        ToastUtil.showToastShort(getString(R.string.settings_failed));
                        if (mRCSPController.isDeviceConnected(device)) {
                            updateVolumeUiFromDevice();
                        }
                    }
                });
            }
        }
    }

    /**
     * Change rotate view style.
     *
     * @param view     布局
     * @param isNormal 是否可用
     */
    private void changeRotateViewStyle(VolumeRotatingView view, boolean isNormal) {
        // Enabled dials get the accent gradient and accept clicks; disabled dials turn flat grey
        // and ignore clicks, while the text stays white in both cases.
        if (isNormal) {
            view.setContentStartColor(R.color.app_base_color);
            view.setContentEndColor(R.color.color_4cc9df);
            view.setContentTextColor(R.color.white);
            view.setIndicatorImage(R.drawable.ic_rotatview_indicator_sup);
            view.setClickable(true);
        } else {
            view.setContentStartColor(R.color.gray_CECECE);
            view.setContentEndColor(R.color.gray_CECECE);
            view.setContentTextColor(R.color.white);
            view.setIndicatorImage(R.drawable.ic_rotatview_indicator_nol);
            view.setClickable(false);
        }
        // Forces a redraw so the new colors and indicator show at once.
        view.invalidate();
    }

}
