/*
 * Ring-control panel whose left, right and middle buttons send way 1, 2 and 0 to
 * SearchDeviceViewModel to play or stop a sound on the target earbuds. Every command goes through
 * playSoundByWayNew, which sends nothing unless a view model was injected, the address is its
 * target and RCSP reports the device connected. upBtnImg redraws the buttons right on tap instead
 * of waiting for device feedback. onCreate starts playback on both sides, and onDestroyView stops
 * it.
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

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentSearchBottomRingBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.utils.BluetoothUtil;

/**
 * 底部的铃声播放器的控制按钮的界面
 */
public class SearchBottomRingFragment extends MyBaseFragment<FragmentSearchBottomRingBinding, SearchBottomRingModel> {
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
     * Indices 0 and 2 hold the idle left and right images, and 1 and 3 the highlighted ones, as
     * upBtnImg uses them.
     */
    private int[] img  =new int[]{R.mipmap.btn_search_left_up,  R.mipmap.btn_search_left_dow,
            R.mipmap.btn_search_right_up, R.mipmap.btn_search_right_dow};

    public SearchBottomRingFragment() {
    }

    /**
     * Package-private. Only this constructor supplies the view model, so an instance the framework
     * recreates cannot play sound.
     */
    SearchBottomRingFragment(FragmentManager manager, String mTargetDevAddress, SearchDeviceViewModel searchDeviceViewModel, View btnBlack){
        this.manager = manager;
        this.mTargetDevAddress = mTargetDevAddress;
        this.searchDeviceViewModel = searchDeviceViewModel;
        this.btnBlack = btnBlack;
    }


    @Override
    public void initData() {
        super.initData();
        // The image changes before the command is sent, so it changes even when playSoundByWayNew
        // returns early.
        binding.btnRingLeft.setOnClickListener(v -> {
            upBtnImg(1);
            playSoundByWayNew(mTargetDevAddress, 1);
        });
        binding.btnRingRight.setOnClickListener(v -> {
            upBtnImg(2);
            playSoundByWayNew(mTargetDevAddress, 2);
        });
        binding.btnRingMiddle.setOnClickListener(v -> {
            // The playing state is read before way 0 toggles it. If sound is playing, this tap
            // stops it, so both sides go back to idle images and dark text. Otherwise both sides
            // are highlighted.
            if (searchDeviceViewModel != null && searchDeviceViewModel.isPlayingSound(mTargetDevAddress)) {
                binding.btnRingLeft.setImageResource(img[0]);
                binding.btnRingRight.setImageResource(img[2]);
                binding.tvRingLeft.setTextColor(ContextCompat.getColor(getContext(),R.color.black_333333));
                binding.tvRingRight.setTextColor(ContextCompat.getColor(getContext(),R.color.black_333333));
            } else {
                upBtnImg(0);
            }
            playSoundByWayNew(mTargetDevAddress, 0);
        });
    }


    /**
     * 创建时即开始双耳播放
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If a connected target is already playing, way 0 is sent again through playSound. Calling
        // playSoundByWayNew here would stop the sound, because its way 0 toggles. Otherwise
        // playSoundByWayNew starts both sides if its checks pass.
        if (searchDeviceViewModel != null && searchDeviceViewModel.isTargetDevice(mTargetDevAddress)
                && isUsingDevice() && searchDeviceViewModel.isPlayingSound(mTargetDevAddress)) {
            searchDeviceViewModel.playSound(0);
        } else {
            playSoundByWayNew(mTargetDevAddress, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sound stops whenever the view is torn down, including when the main panel removes this
        // one. A recreated fragment has no view model and started no sound.
        if (searchDeviceViewModel != null) {
            searchDeviceViewModel.stopSound();
        }
    }

    /**
     * Returns with no effect when there is no view model, the address is not the target, or the
     * device is not connected. Way 0 toggles: it stops if anything is playing and otherwise plays
     * both sides. Ways 1 and 2 always send playSound for that side without toggling, and any other
     * value sends nothing.
     */
    public void playSoundByWayNew(String mTargetDevAddress, int way) {
        if (searchDeviceViewModel == null || !searchDeviceViewModel.isTargetDevice(mTargetDevAddress)
                || !isUsingDevice()) {
            return;
        }
        boolean isTwsConnected = searchDeviceViewModel.isTwsConnected(mTargetDevAddress);
        boolean isPlaying = searchDeviceViewModel.isPlayingSound(mTargetDevAddress);

        if (way == 0) {
            if (isPlaying) {
                searchDeviceViewModel.stopSound();
            } else {
                searchDeviceViewModel.playSound(way);
            }
        }

        if (way == 1) {
            searchDeviceViewModel.playSound(way);
        }

        if (way == 2) {
            searchDeviceViewModel.playSound(way);
        }
    }

    /**
     * Way 0 highlights both sides, way 1 only the left and way 2 only the right, and other values
     * change nothing. A highlighted side gets white text and an idle side dark text.
     */
    private void upBtnImg(int way) {
        if (way == 0) {
            binding.btnRingLeft.setImageResource(img[1]);
            binding.btnRingRight.setImageResource(img[3]);
            binding.tvRingLeft.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            binding.tvRingRight.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        }

        if (way == 1) {
            binding.btnRingLeft.setImageResource(img[1]);
            binding.btnRingRight.setImageResource(img[2]);
            binding.tvRingLeft.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            binding.tvRingRight.setTextColor(ContextCompat.getColor(getContext(),R.color.black_333333));
        }

        if (way == 2) {
            binding.btnRingLeft.setImageResource(img[0]);
            binding.btnRingRight.setImageResource(img[3]);
            binding.tvRingLeft.setTextColor(ContextCompat.getColor(getContext(),R.color.black_333333));
            binding.tvRingRight.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        }
    }



    /**
     * Turns the address into a BluetoothDevice through BluetoothUtil and asks RCSPController
     * whether it is connected. Returns false without a view model.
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
        // Sends playWay only once the tips flag is set and a view model exists.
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
