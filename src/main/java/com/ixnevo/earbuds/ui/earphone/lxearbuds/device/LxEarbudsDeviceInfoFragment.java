/*
 * Shows the name, MAC address, picture and firmware version of an earbuds device, and offers
 * reconnect, disconnect and delete actions. The device comes either from a history record passed
 * in the arguments or from the view model's active device. With a record, reconnect is shown and
 * unbind and version are hidden; without one, the reverse. The active device, firmware version and
 * connection state arrive as live data and fill the fields or drive a waiting dialog, and reaching
 * connected or failed closes the activity. Reconnect goes through RCSPController with
 * btEventCallback registered, which also drives the dialog and closing; onDestroy unregisters it.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.device;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.databinding.FragmentLxearbudsDeviceInfoBinding;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.bean.HistoryDevice;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.ABDevice;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.models.ABEarbuds;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.viewmodels.LxBaseViewModel;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.IActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth_connect.util.BluetoothUtil;

import me.goldze.mvvmhabit.utils.StringUtils;

/**
 * @ClassName: LxEarbudsDeviceInfoFragment
 * @Description: 蓝讯设备信息页面
 */
public class LxEarbudsDeviceInfoFragment extends MyBaseFragment<FragmentLxearbudsDeviceInfoBinding, LxBaseViewModel> {

    /**
     * History record from the arguments; when null the page describes the view model's active
     * device instead.
     */
    private HistoryDevice record;
    /**
     * Built in setListener with the page's address and passed to RCSPController when the device is
     * deleted.
     */
    HistoryBluetoothDevice historyBluetoothDevice;
    /**
     * Created on first show and set back to null on dismiss, so each new connecting phase gets a
     * fresh dialog.
     */
    private WaitingDialog mWaitingDialog;


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_lxearbuds_device_info;
    }

    @Override
    public int initVariableId() {
        return 28;
    }


    @Override
    public void initData() {
        super.initData();
        binding.viewTopbar.tvTopbarTitle.setText(getString(R.string.device_info));
        if (getArguments() != null) {
            //传入历史连接记录对象
            record = (HistoryDevice) getArguments().getSerializable("key_earphone_history_record");
            // The record decides which actions the page offers: a stored device can be
            // reconnected, while a live one can be unbound and has a firmware version.
            if (record != null) {
                //显示历史连接记录的信息
                binding.tvDeviceNameValue.setText(record.getDevice().getName());
                binding.tvMacAddressValue.setText(record.getDevice().getAddress());
                binding.tvReconnect.setVisibility(View.VISIBLE);
                binding.tvUnbind.setVisibility(View.INVISIBLE);
                binding.tvVersion.setVisibility(View.GONE);
                binding.tvVersionValue.setVisibility(View.GONE);
                binding.line2.setVisibility(View.GONE);
                initDeviceImg(record.getDevice().getAddress(), record.getDevice().getPid(), record.getDevice().getVid());
            } else {
                binding.tvReconnect.setVisibility(View.INVISIBLE);
                binding.tvUnbind.setVisibility(View.VISIBLE);
                binding.tvVersion.setVisibility(View.VISIBLE);
                binding.tvVersionValue.setVisibility(View.VISIBLE);
                binding.line2.setVisibility(View.VISIBLE);
            }
        }
        // For English the three labels are overwritten with fixed English text after the layout's
        // own strings are set.
        if (CacheUtil.getCurrentLanguage().equals("en")) {
            binding.tvDeviceName.setText("Device Name");
            binding.tvMacAddress.setText("Mac Address");
            binding.tvVersion.setText("Fw Version");
        }
        // Must run after record is read, because setListener picks the device address from record.
        setListener();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getActiveDevice().observe(this, this::onActiveDeviceChanged);
        viewModel.getDeviceFirmwareVersion().observe(this, this::showFirmwareVersion);
        // Both success (6) and failure (0) close the page after removing the dialog; connecting
        // (3) shows it, and other statuses are ignored.
        viewModel.getDeviceConnectionState().observe(this, data -> {
            switch (data.getStatus()) {
                case 6: // 连接成功
                    dismissWaitingDialog();
                    requireActivity().finish();
                    break;

                case 0: // 连接失败
                    dismissWaitingDialog();
                    requireActivity().finish();
                    break;

                case 3: // 正在连接
                    showWaitingDialog();
                    break;
            }
        });
    }

    private void setListener() {
        historyBluetoothDevice = new HistoryBluetoothDevice();
        // Address priority: the record's address, else the active device's address, else "" when
        // there is none. It is read once here, so a later change of active device does not update
        // historyBluetoothDevice.
        String address = record == null ? viewModel.getActiveDevice().getValue() == null ? "" :
                viewModel.getActiveDevice().getValue().getAddress() : record.getDevice().getAddress();

        //noinspection ConstantConditions
        historyBluetoothDevice.setAddress(address);
        historyBluetoothDevice.setType(1);

        binding.viewTopbar.tvTopbarLeft.setOnClickListener(view -> requireActivity().finish());

        //重新连接
        binding.tvReconnect.setOnClickListener(view -> {
            ABDevice earbuds = new ABEarbuds(record.getDevice().getAddress(), record.getDevice().getPid(),
                    record.getDevice().getVid());

            //手动连接
            RCSPController.getInstance().addBTRcspEventCallback(btEventCallback);
            // The callback registered just above receives this attempt's connection states.
            // Dereferencing record is possible here because the reconnect button is made visible
            // only when a record was passed.
            RCSPController.getInstance().connectDevice(BluetoothUtil.getRemoteDevice(record.getDevice().getAddress()));
        });

        //断开连接
        binding.tvUnbind.setOnClickListener(view -> viewModel.getDeviceRepository().disconnect());

        //删除设备记录
        binding.tvDelete.setOnClickListener(view -> {
            // Uses the same address rule as setListener, but evaluated at click time, so the
            // database row matches the current active device.
            DbHelper.getInstance().getCommonDeviceDao().deleteDeviceByAddress(record == null ?
                    viewModel.getActiveDevice().getValue() == null ? "" : viewModel.getActiveDevice().getValue().getAddress() : record.getDevice().getAddress());

            // With an active device, the history entry is removed first and the disconnect
            // follows; on error the device is still disconnected and the page closes. Without one,
            // the page just closes.
            if (viewModel.getActiveDevice().getValue() != null) {
                RCSPController.getInstance().removeHistoryBtDevice(historyBluetoothDevice, new IActionCallback<HistoryBluetoothDevice>() {
                    @Override
                    public void onSuccess(HistoryBluetoothDevice message) {
                        viewModel.getDeviceRepository().disconnect();
                    }

                    @Override
                    public void onError(BaseError error) {
                        viewModel.getDeviceRepository().disconnect();
                        // The remove callback may return after the page is gone, so closing is
                        // skipped when the fragment is no longer valid.
                        if (isFragmentValid()) requireActivity().finish();
                    }
                });
            } else {
                requireActivity().finish();
            }
        });
    }

    /**
     * A null active device is ignored, so fields keep whatever the record or an earlier device
     * set.
     */
    private void onActiveDeviceChanged(ABDevice device) {
        if (device != null) {
            showActiveDeviceInfo(device);
        }
    }

    /**
     * Only ABEarbuds instances are shown; other ABDevice types leave the fields unchanged.
     */
    private void showActiveDeviceInfo(@NonNull final ABDevice device) {
        // 显示耳机名称和MAC地址
        if (device instanceof ABEarbuds) {
            showActiveDeviceInfo((ABEarbuds) device);
        }
    }

    private void showActiveDeviceInfo(@NonNull final ABEarbuds earBuds) {
        binding.tvDeviceNameValue.setText(earBuds.getName());
        binding.tvMacAddressValue.setText(earBuds.getAddress());
        // The picture lookup uses the Bluetooth address and the custom pid and vid, while the text
        // field shows getAddress.
        initDeviceImg(earBuds.getBtAddress(), earBuds.getCustomPid(), earBuds.getCustomVid());
    }

    private void showFirmwareVersion(Integer version) {
        //从高字节到低字节依次为：主版本 次版本 公共补丁 私有补丁

        if (version != null) {
            // Each byte is shifted down and masked to 0–255, so a negative top byte still gives a
            // positive major. Example: 0x01020304 gives major 1, minor 2, common patch 3, private
            // patch 4.
            int major = (version >> 24) & 0xFF; //主版本号
            int minor = (version >> 16) & 0xFF; //次版本号
            int commonPatch = (version >> 8) & 0xFF; //公共补丁号
            int privatePatch = version & 0xFF; // 私有补丁号
            String value = getString(R.string.lanxun_firmware_version, major, minor, commonPatch, privatePatch);
            binding.tvVersionValue.setText(value);
        }
    }

    /**
     * 根据mac地址、pid、vid获取耳机图片地址
     */
    private void initDeviceImg(String mac, int pid, int vid) {
        ProductPicHelper.getInstance().getProductPic(mac, pid, vid, new ProductPicHelper.HttpCallback<DevicePicBean>() {
            @Override
            public void onSuccess(DevicePicBean result) {
                // An empty main image URL is turned into null so updateImageView shows the default
                // picture, the same result as a failed lookup.
                updateImageView(getContext(), binding.ivHistoryDeviceProduct, StringUtils.isEmpty(result.getMain()) ? null : result.getMain());
            }

            @Override
            public void onFailed(int code, String message) {
                updateImageView(getContext(), binding.ivHistoryDeviceProduct, null);
            }
        });
    }

    /**
     * 显示连接中
     */
    private void showWaitingDialog() {
        // Dialogs are shown through the child fragment manager, which is unusable once the
        // fragment is no longer valid.
        if (!isFragmentValid()) return;
        if (mWaitingDialog == null)
            mWaitingDialog = new WaitingDialog(false);
        // Connecting can be reported by both the live-data observer and btEventCallback; checking
        // isShow keeps the dialog from being shown twice.
        if (!mWaitingDialog.isShow())
            mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
    }

    /**
     * 连接结束，关闭连接弹窗
     */
    private void dismissWaitingDialog() {
        if (!isFragmentValid()) return;
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow())
                mWaitingDialog.dismiss();
            // Cleared even when the dialog was not showing, so the next showWaitingDialog builds a
            // new one.
            mWaitingDialog = null;
        }
    }

    private void updateImageView(Context context, ImageView imageView, @Nullable String resUrl){
        if(imageView == null) return;
        // Null or empty URLs show the bundled earbuds picture without calling Glide.
        if(StringUtils.isEmpty(resUrl)){
            imageView.setImageResource(R.mipmap.ic_earbuds_big);
            return;
        }
        // A URL ending in .gif is loaded as an animation and any other as a bitmap; both fall back
        // to the same default picture if loading fails.
        if (resUrl.endsWith(".gif")) {
            Glide.with(imageView.getContext())
                    .asGif().load(resUrl)
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.mipmap.ic_earbuds_big)
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .asBitmap().load(resUrl)
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(R.mipmap.ic_earbuds_big)
                    .into(imageView);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration made by the reconnect click, so the controller stops
        // calling into this fragment after it is destroyed.
        RCSPController.getInstance().removeBTRcspEventCallback(btEventCallback);
    }

    /**
     * Receives connection events from RCSPController for the reconnect attempt; only onConnection
     * acts, and every status except connecting ends the page.
     */
    private final BTRcspEventCallback btEventCallback = new BTRcspEventCallback() {
        @Override
        public void onBondStatus(BluetoothDevice device, int status) {

        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // These codes come from RCSPController and differ from the view-model connection
            // states above, where success is 6 rather than 1.
            if (status == 1) { // 连接成功
                dismissWaitingDialog();
                requireActivity().finish();
            } else if (status == 3) { // 正在连接
                showWaitingDialog();
            } else if (status == 0) { // 已断开
                dismissWaitingDialog();
                requireActivity().finish();
            } else if (status == 2) { // 连接失败
                dismissWaitingDialog();
                requireActivity().finish();
            }
        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {

        }
    };
}
