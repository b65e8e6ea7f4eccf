/*
 * Ring-control panel like SearchBottomRingFragment, but it toggles each side on its own and draws
 * its images from device status. Taps only send commands through playSoundByWayNew, which combines
 * the current left and right playing flags into a full stop, a one-side stop, a switch to both
 * sides or a single-side play. upBtnImg runs whenever getPlaySoundStatusUsMLD emits and re-reads
 * the view model's flags, so the images follow the device and not the tap. Nothing plays on
 * creation, and onDestroyView stops any sound.
 */
package com.ixnevo.earbuds.ui.earphone.search;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentSearchBottomRingBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.utils.BluetoothUtil;

/**
 * 底部的铃声播放器的控制按钮的界面
 */
public class SearchBottomRingUSFragment extends MyBaseFragment<FragmentSearchBottomRingBinding, SearchBottomRingModel> {
    FragmentManager manager;
    SearchDeviceFragment sd;
    SearchDeviceViewModel searchDeviceViewModel;
    View btnBlack;
    private int playWay = STATUS_NULL;
    private boolean isShowedPlaySoundTipsDialog;
    private String mTargetDevAddress ;
    private int playWayLeft = STATUS_NULL;
    private int playWayRight = STATUS_NULL;
    private static final int STATUS_NULL = 0x00;
    /**
     * Indices 0 and 2 hold the idle left and right images, and 1 and 3 the images for a playing
     * side.
     */
    private int[] img  =new int[]{R.mipmap.btn_search_left_up,  R.mipmap.btn_search_left_dow,
            R.mipmap.btn_search_right_up, R.mipmap.btn_search_right_dow};

    public SearchBottomRingUSFragment() {
    }

    /**
     * The view model and shade come from the caller. searchDeviceViewModel is null when the
     * framework recreates the fragment, so initData and onDestroyView check it.
     */
    SearchBottomRingUSFragment(FragmentManager manager, String mTargetDevAddress, SearchDeviceViewModel searchDeviceViewModel, View btnBlack){
        this.manager = manager;
        this.mTargetDevAddress = mTargetDevAddress;
        this.searchDeviceViewModel = searchDeviceViewModel;
        this.btnBlack = btnBlack;
    }


    @Override
    public void initData() {
        super.initData();
        // Buttons only send commands. Images wait for the status LiveData.
        binding.btnRingLeft.setOnClickListener(v -> {
            playSoundByWayNew(mTargetDevAddress, 1);
        });
        binding.btnRingRight.setOnClickListener(v -> {
            playSoundByWayNew(mTargetDevAddress, 2);
        });
        binding.btnRingMiddle.setOnClickListener(v -> {
            playSoundByWayNew(mTargetDevAddress, 0);
        });

        if (searchDeviceViewModel != null) {
            // Observing with the view lifecycle owner ends the subscription when the view is
            // destroyed, so upBtnImg never touches a destroyed binding. The bean's getDevice value
            // is passed as the way that picks which part of the panel to redraw.
            searchDeviceViewModel.getPlaySoundStatusUsMLD().observe(getViewLifecycleOwner(), bean -> upBtnImg(bean.getDevice()));
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends any sound, on one side or both, when this panel's view goes away.
        if (searchDeviceViewModel != null) {
            searchDeviceViewModel.stopSound();
        }
    }

    /**
     * Same guard as the other ring panel. Example: right is playing and the left button sends way
     * 1. Left is idle and right is playing, so playSound(0x00) switches to both sides. A second
     * left tap sees both playing and calls stopSound(1). If only left was playing, a left tap
     * calls stopSound() with no side.
     */
    public void playSoundByWayNew(String mTargetDevAddress, int way) {
        if (searchDeviceViewModel == null || !searchDeviceViewModel.isTargetDevice(mTargetDevAddress)
                || !isUsingDevice()) {
            return;
        }
        boolean isPlayingLeft = searchDeviceViewModel.isPlayingSoundLeft(mTargetDevAddress);
        boolean isPlayingRight = searchDeviceViewModel.isPlayingSoundRight(mTargetDevAddress);
        boolean isPlaying = searchDeviceViewModel.isPlayingSound(this.mTargetDevAddress);

        if (way == 0) {
            if (isPlaying) {
                searchDeviceViewModel.stopSound();
            } else {
                searchDeviceViewModel.playSound(way);
            }
        }

        // Left tap: if left plays and right does not, everything stops; if both play, only side 1
        // stops; if only right plays, both sides play; if neither plays, left plays.
        if (way == 1) {
            if (isPlayingLeft) {        //左
                if (!isPlayingRight) {   //右
                    searchDeviceViewModel.stopSound();
                } else {
                    searchDeviceViewModel.stopSound(way);
                }
            } else {
                if (isPlayingRight) {
                    searchDeviceViewModel.playSound(0x00);
                } else {
                    searchDeviceViewModel.playSound(way);
                }
            }
        }

        // Mirrors the left branch with the sides swapped.
        if (way == 2) {
            if (isPlayingRight) {
                if (!isPlayingLeft) {
                    searchDeviceViewModel.stopSound();
                } else {
                    searchDeviceViewModel.stopSound(way);
                }
            } else {
                if (isPlayingLeft) {
                    searchDeviceViewModel.playSound(0x00);
                } else {
                    searchDeviceViewModel.playSound(way);
                }
            }
        }
    }

    /**
     * Way 0 redraws the whole panel. The middle image is loaded through Glide, the middle label
     * switches between play and stop, and both sides follow isPlayingSound. Ways 1 and 2 redraw
     * only their own side from isPlayingSoundLeft or isPlayingSoundRight. Only the observer calls
     * this, and it is registered only when searchDeviceViewModel is non-null.
     */
    private void upBtnImg(int way) {
        if (way == 0) {
            if (!searchDeviceViewModel.isPlayingSound(mTargetDevAddress)) {//停止
                Glide.with(this).load(R.mipmap.audio_play).diskCacheStrategy(DiskCacheStrategy.DATA).into(binding.btnRingMiddle);
                binding.btnRingLeft.setImageResource(img[0]);
                binding.btnRingRight.setImageResource(img[2]);
                binding.tvRingMiddle.setText(getString(R.string.ring_play));
                binding.tvRingLeft.setTextColor(ContextCompat.getColor(getContext(),R.color.black_333333));
                binding.tvRingRight.setTextColor(ContextCompat.getColor(getContext(),R.color.black_333333));
            } else {
                Glide.with(this).load(R.mipmap.btn_search_midel_stop).diskCacheStrategy(DiskCacheStrategy.DATA).into(binding.btnRingMiddle);
                binding.btnRingLeft.setImageResource(img[1]);
                binding.btnRingRight.setImageResource(img[3]);
                binding.tvRingMiddle.setText(getString(R.string.ring_stop));
                binding.tvRingLeft.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                binding.tvRingRight.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            }
        } else if (way == 1) { //左播放
            if (!searchDeviceViewModel.isPlayingSoundLeft(mTargetDevAddress)) {
                binding.btnRingLeft.setImageResource(img[0]);
                binding.tvRingLeft.setTextColor(ContextCompat.getColor(getContext(),R.color.black_333333));
            } else {
                binding.btnRingLeft.setImageResource(img[1]);
                binding.tvRingLeft.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            }
        } else if (way == 2) {
            if (!searchDeviceViewModel.isPlayingSoundRight(mTargetDevAddress)) {
                binding.btnRingRight.setImageResource(img[2]);
                binding.tvRingRight.setTextColor(ContextCompat.getColor(getContext(),R.color.black_333333));
            } else {
                binding.btnRingRight.setImageResource(img[3]);
                binding.tvRingRight.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            }
        }
    }


    /**
     * Same connection test as the other panel: BluetoothUtil resolves the address and
     * RCSPController decides.
     */
    private boolean isUsingDevice() {
        if (searchDeviceViewModel == null) {
            return false;
        }
        final BluetoothDevice device = BluetoothUtil.getRemoteDevice(mTargetDevAddress);
        return RCSPController.getInstance().isDeviceConnected(device);
    }


    /**
     * 播放指定的耳机声音
     */
    private void playHeadsetSound() {
        // Sends playWay only when the tips flag is set and a view model exists.
        if (isShowedPlaySoundTipsDialog && searchDeviceViewModel != null) {
            searchDeviceViewModel.playSound(playWay);
        }
    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_search_bottom_ring;
    }

    @Override
    public int initVariableId() {
        return 2;
    }
}
