/*
 * Shows how a connection to an earbuds device is going and closes its activity when it succeeds.
 * initViewObservable subscribes to two view-model streams: the device to connect, whose name is
 * shown and which is handed to the repository for bonding, and the connection state, which
 * updateStateUI turns into a status text and image. On success the page waits two seconds on a
 * main-thread handler, posts 2 to connectEarbudsChip and finishes the activity. onDestroy clears
 * that handler so the delayed step cannot run later. The top bar's left button finishes the
 * activity at any time.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.connect;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentLxearbudsConnectBinding;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;

/**
 * @ClassName: LxEarbudsConnectFragment
 * @Description: 蓝讯连接设备页
 */
public class LxEarbudsConnectFragment extends MyBaseFragment<FragmentLxearbudsConnectBinding, LxBaseViewModel> {

    public static final String KEY_CONNECT_ABDVICE = "connect_abdevice";

    /**
     * Runs the delayed close after a successful connection on the main thread; onDestroy clears it
     * so a pending close does not fire on a destroyed fragment.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 加载布局
     */
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_lxearbuds_connect;
    }


    /**
     * 初始化viewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return 28;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();
        initTopBar();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Both observers use the view lifecycle owner, so they stop receiving values once the
        // fragment's view is destroyed.
        viewModel.getDeviceConnectionState().observe(this.getViewLifecycleOwner(), this::updateStateUI);
        viewModel.lxConnectDevice.observe(getViewLifecycleOwner(), device -> {
            // The device to connect is named in the message, and the same device object is then
            // passed to the repository for bonding.
            binding.tvConnectDeviceMsg.setText(getString(R.string.cur_dev_msg, device.getName()));
            viewModel.getDeviceRepository().bondDevice(device);
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending runnable, including the delayed finish, because requireActivity
        // throws once the fragment is no longer attached.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initTopBar() {
        binding.clConnectTopbar.tvTopbarLeft.setVisibility(View.VISIBLE);
        binding.clConnectTopbar.tvTopbarLeft.setOnClickListener(view -> requireActivity().finish());
        binding.clConnectTopbar.tvTopbarTitle.setText(R.string.connect_device);
    }


    private void updateStateUI(DeviceConnectionData data) {
        // State updates can arrive while the fragment is not attached; returning here keeps
        // binding and requireContext from being used at that point.
        if (this.isDetached() || !this.isAdded()) {
            return;
        }

        // Only statuses 3, 0 and 6 change the screen; 1, 2 and any other value leave the previous
        // text and image in place.
        switch (data.getStatus()) {
            case 3: // 正在连接
                binding.tvConnectStatus.setText(R.string.dev_connecting);
                // Loaded through Glide as a GIF so the pairing image animates; DATA caching keeps
                // the fetched source on disk.
                Glide.with(requireContext())
                        .asGif()
                        .load(R.drawable.ic_headset_pairing)
                        .centerInside()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(binding.ivConnectImg);
                break;

            case 1:
            case 2:
                break;

            case 0: // 连接失败
                binding.tvConnectStatus.setText(R.string.dev_connect_fail);
                binding.ivConnectImg.setImageResource(R.drawable.ic_headset_connect_fail);
                break;

            case 6: // 连接成功
                binding.tvConnectStatus.setText(R.string.dev_connect_success);
                binding.ivConnectImg.setImageResource(R.drawable.ic_headset_connect_success);
                // The success text stays on screen for 2000 ms; the runnable then posts 2 to
                // connectEarbudsChip and finishes the activity, and postValue delivers the value
                // on the main thread rather than setting it at once.
                mHandler.postDelayed(() -> {
                    viewModel.connectEarbudsChip.postValue(2);
                    requireActivity().finish();
                }, 2000L);
                break;
        }
    }
}
