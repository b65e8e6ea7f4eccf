/*
 * Scans a QR code either live from the camera or from a gallery image, checks that the text
 * carries a fixed share-link prefix with three query parameters, and opens the earphone connect
 * screen for that device. Both sources end in handleQrResult, which reads pid, vid and MAC and
 * picks an earbuds type. It takes that type from a device check, the cached server type or a
 * server lookup through the view model, then hands everything to intentToConnectFragment. The
 * camera is opened in onResume and closed in onPause. The flag isLightOpen is shared between the
 * flash toggle and the brightness listener that prompts the user.
 */
package com.ixnevo.earbuds.ui.main.device.add;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentQrScanBinding;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.earphone.connect.EarphoneConnectFragment;
import com.ixnevo.earbuds.ui.main.device.bean.ScanDevice;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.customcmd.CustomCmdParsesHelper;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.component.utils.ToastUtil;
import com.jieli.component.utils.ValueUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.code.CodeResult;
import me.devilsen.czxing.util.BitmapUtil;
import me.devilsen.czxing.util.SoundPoolUtil;
import me.devilsen.czxing.view.ScanBoxView;
import me.devilsen.czxing.view.ScanListener;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.utils.Utils;

/**
 * info：扫码界面，支持实时扫码和相册解析图片
 */
public class QrScanFragment extends MyBaseFragment<FragmentQrScanBinding, QrScanViewModel> {

    /**
     * Request code that ties the gallery pick in selectPhotoFromAlbum to its result in
     * onActivityResult.
     */
    private static final int CODE_SELECT_IMAGE = 1010;
    /**
     * The only server device type accepted for connection; any other positive type is reported as
     * an invalid code.
     */
    private static final int HANGING_NECK_STYLE_SCREEN_EARBUDS_BY_SERVER = 3;

    /**
     * Plays the beep on a live scan success; it is loaded in onActivityCreated and released in
     * onDestroy.
     */
    private SoundPoolUtil mSoundPoolUtil;
    //闪光灯状态
    private boolean isLightOpen;
    /**
     * Main-looper handler that the brightness callbacks post through; its pending messages are
     * cleared in onDestroy.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static QrScanFragment newInstance() {
        return new QrScanFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_qr_scan;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mSoundPoolUtil = new SoundPoolUtil();
        mSoundPoolUtil.loadDefault(requireContext());

        initTopBar();
        initScanView();


        // Toggles the flashlight and keeps isLightOpen and the icon in step, because the
        // brightness listener reads the same flag.
        binding.ivQrScanLight.setOnClickListener(view -> {
            if (isLightOpen) {
                isLightOpen = false;
                binding.svQrScan.closeFlashlight();
            } else {
                isLightOpen = true;
                binding.svQrScan.openFlashlight();
            }
            updateLightUI(isLightOpen);
        });
        binding.tvQrScanGallery.setOnClickListener(view -> {
            // Without storage read permission, the request goes out under code 2336, and the
            // gallery opens only once onRequestPermissionsResult sees it granted.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2336);

            } else {
                selectPhotoFromAlbum();
            }
        });


        binding.tvQrScanPairDevice.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // Opens the add-device screen with dev_type 2 and finishes this activity, so going
            // back does not return to the scanner.
            bundle.putInt("dev_type", 2);
            ContentActivity.startContentActivity(requireActivity(), AddDeviceFragment.class.getCanonicalName(), bundle);
            requireActivity().finish();
        });

        binding.svQrScan.setBanZoom(true);

        // Sets up the custom command parser only when it is not yet initialised, so repeat visits
        // do not initialise it again.
        if (!CustomCmdParsesHelper.getInstance().isInit()) {
            CustomCmdParsesHelper.getInstance().init(AppApplication.getInstance().getBaseContext(), D12Manager.getInstance().getD12Device());
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The camera and scanning restart on every resume because onPause stops and closes them,
        // and the flash flag and icon reset to off to match.
        binding.svQrScan.openCamera();
        binding.svQrScan.startScan();
        isLightOpen = false;
        updateLightUI(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.svQrScan.stopScan();
        binding.svQrScan.closeCamera();
        isLightOpen = false;
    }

    @Override
    public void onDestroy() {
        // Releases the scan view, the sound pool and any pending brightness toasts; binding is
        // nulled only after super, so the views are still reachable above.
        binding.svQrScan.onDestroy();
        mSoundPoolUtil.release();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick is decoded; a cancelled pick returns with no message.
        if (requestCode == CODE_SELECT_IMAGE && resultCode == Activity.RESULT_OK) {
            decodeImage(data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 2336) {
            // Only the first permission and result are checked, matching the single permission
            // requested; a denial does nothing.
            if (permissions.length != 0 && grantResults.length != 0 && permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectPhotoFromAlbum();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void initTopBar() {

        binding.clQrScanTopbar.tvTopbarLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_back_black, 0, 0, 0);
        // The back arrow finishes the hosting activity.
        binding.clQrScanTopbar.tvTopbarLeft.setOnClickListener(view -> requireActivity().finish());
        binding.clQrScanTopbar.tvTopbarTitle.setText(getString(R.string.scan_qr_code));
        binding.clQrScanTopbar.tvTopbarTitle.setTextColor(getResources().getColor(R.color.white));
    }

    private void initScanView() {
        Resources resources = getResources();
        List<Integer> lineColorList = Arrays.asList(
                resources.getColor(R.color.blue_scan_side),
                resources.getColor(R.color.blue_scan_partial),
                resources.getColor(R.color.blue_scan_middle)
        );

        ScanBoxView scanBox = binding.svQrScan.getScanBox();
        scanBox.setMaskColor(resources.getColor(R.color.gray_transparent_9C272626));
        //整体向上偏移距离
        scanBox.setBoxTopOffset(-ValueUtil.dp2px(requireContext(), 50));
        //边框大小
        scanBox.setBorderSize(ValueUtil.dp2px(requireContext(), 240), ValueUtil.dp2px(requireContext(), 240));
        //四个角的颜色
        scanBox.setCornerColor(resources.getColor(R.color.blue_558CFF));
        // 扫描线颜色
        scanBox.setScanLineColor(lineColorList);

        // Hides the scan box's own flashlight icon, since ivQrScanLight controls the flash on this
        // screen.
        scanBox.invisibleFlashLightIcon();
        scanBox.setScanNoticeText(getString(R.string.scan_qr_tips));

        binding.svQrScan.setScanListener(new ScanListener() {
            @Override
            public void onScanSuccess(String result, BarcodeFormat format) {
                mSoundPoolUtil.play();
                // The beep plays before the text is checked, so an invalid code still beeps.
                handleQrResult(result);
            }

            @Override
            public void onOpenCameraError() {
                // If the camera cannot be opened, the screen closes.
                requireActivity().finish();
            }
        });

        //相机环境亮度
        binding.svQrScan.setAnalysisBrightnessListener(isDark -> mHandler.post(() -> {
            // Runs on the main thread through mHandler; a dark scene prompts only while the flash
            // is off, and a bright scene only while it is on.
            if (isDark) {
                if (!isLightOpen) {
                    ToastUtil.showToastShort(getString(R.string.scan_env_dark_tips));
                }
            } else {
                if (isLightOpen) {
                    ToastUtil.showToastShort(Utils.getContext().getString(R.string.scan_env_light_tips));
                }
            }
        }));
    }

    private void updateLightUI(boolean lightOpen) {
        binding.ivQrScanLight.setImageResource(lightOpen ? R.drawable.ic_scan_light_white : R.drawable.ic_scan_light_gray);
    }

    private void decodeImage(Intent data) {
        // A missing intent, URI, cursor, path or decodable bitmap each returns silently; only a
        // bitmap with no code in it shows the not-found toast.
        if (data == null) return;
        Uri uri = data.getData();
        if (uri == null) return;
        String[] proj = {MediaStore.Images.Media.DATA};
        // Resolves the picked content URI to a file path through the MediaStore DATA column,
        // because BitmapUtil loads the bitmap by path.
        Cursor cursor = requireActivity().getContentResolver().query(uri, proj, null, null, null);
        if (cursor == null) return;
        String path = null;
        // 获取图片的实际路径
        int columnIndex = cursor.getColumnIndex(proj[0]);
        if (cursor.moveToFirst() && columnIndex >= 0) {
            path = cursor.getString(columnIndex);
        }
        cursor.close();
        if (path == null) return;

        Bitmap bitmap = BitmapUtil.getDecodeAbleBitmap(path);
        if (bitmap == null) return;
        CodeResult result = BarcodeReader.getInstance().read(bitmap);
        if (result == null) {
            ToastUtils.showShort(Utils.getContext().getString(R.string.not_found_qr));
        } else {
            // A code read from a gallery image takes the same route as a live scan result.
            handleQrResult(result.getText());
        }
    }


    /**
     * Accepts only text that starts with the fixed share-link prefix; any other text shows the
     * invalid-code toast.
     */
    private void handleQrResult(String text) {
        //头部检验
        if (text.startsWith("http://www.dhefeng.com/share/audio-share.html?")) {
            //挖取后半部分
            String substring = text.substring(46);
            // 46 is the length of the checked prefix, so only the query remains. It must split
            // into exactly three parts, and each value after "=" is taken by position with no key
            // check. For example, pid=12&vid=34&mac=AA:BB:CC:DD:EE:FF gives pid 12, vid 34 and
            // that MAC.
            String[] split = substring.split("&");
            if (split.length != 3) {
                KLog.e("扫码连接设备失败，二维码无效：" + text);
                return;
            }
            // A part without "=", or a pid or vid that is not an integer, throws and ends in the
            // invalid-code toast.
            try {
                String pidString = split[0].split("=")[1];
                String vidString = split[1].split("=")[1];
                String macString = split[2].split("=")[1];
                int pid = Integer.parseInt(pidString);
                int vid = Integer.parseInt(vidString);
                // Devices that D12Manager recognises here skip the type lookup and connect
                // directly as earbuds type 3.
                if (!D12Manager.getInstance().isHeadphonesWithScreenDevice(true, pid, vid)) {
                    // A positive cached type avoids the server call; a value of 0 or less means
                    // the type is not yet known.
                    int devicesType = CacheUtil.getDevicesType(pid, vid);
                    if (devicesType > 0) {
                        if (devicesType == HANGING_NECK_STYLE_SCREEN_EARBUDS_BY_SERVER) {
                            // Server type 3 is connected as earbuds type 6.
                            intentToConnectFragment(macString, pid, vid, true, 6);
                        } else {
                            ToastUtil.showToastShort(String.format(Locale.getDefault(), "%s\ndeviceType[%d]", Utils.getContext().getString(R.string.invalid_qr_code), devicesType));
                        }
                    } else {
                        // Unknown types are fetched through the view model and cached on success,
                        // then get the same type 3 check; a failure shows the error message under
                        // the invalid-code text.
                        viewModel.getDevicesType(pid, vid, new MyDisposableObserver<Integer>() {

                            @Override
                            public void onNext(Integer deviceType) {
                                super.onNext(deviceType);
                                CacheUtil.putDevicesType(pid, vid, deviceType);
                                if (deviceType == HANGING_NECK_STYLE_SCREEN_EARBUDS_BY_SERVER) {
                                    intentToConnectFragment(macString, pid, vid, true, 6);
                                } else {
                                    ToastUtil.showToastShort(String.format(Locale.getDefault(), "%s\ndeviceType[%d]", Utils.getContext().getString(R.string.invalid_qr_code), deviceType));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastUtil.showToastShort(String.format(Locale.getDefault(), "%s\n%s", Utils.getContext().getString(R.string.invalid_qr_code), e.getMessage()));
                            }
                        });
                    }
                } else {
                    intentToConnectFragment(macString, pid, vid, true, 3);
                }
            } catch (Exception e) {
                ToastUtil.showToastShort(Utils.getContext().getString(R.string.invalid_qr_code));
            }

        } else {
            ToastUtils.showShort(Utils.getContext().getString(R.string.invalid_qr_code));
        }
    }

    /**
     * Builds the ScanDevice and BLE scan message that the connect screen reads from the bundle
     * keys TYPE, connect_dev and connect_ble_msg, then finishes this activity.
     */
    private void intentToConnectFragment(String macString, int pid, int vid, boolean isRelease, int deviceType) {
        // The device looked up by MAC may be null; the storehouse is initialised only when it is
        // present and isRelease is true, which every caller here passes.
        BluetoothDevice btDevice = RCSPController.getInstance().getBtOperation().getRemoteDevice(macString);
        if (isRelease && btDevice != null) {
            D12Manager.getInstance().getD12Device().initStorehouse(btDevice.getAddress(), btDevice, btDevice.getAddress(), btDevice);
        }

        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        BleScanMessage bleScanMessage = new BleScanMessage();
        bleScanMessage.setPid(pid);
        // The vid is stored in the message's uid field.
        bleScanMessage.setUid(vid);
        bleScanMessage.setEdrAddr(macString);
        bleScanMessage.setDeviceType(5);
        ScanDevice scanDevice = new ScanDevice(btDevice, bleScanMessage, null, 1);
        scanDevice.setEarbudsType(deviceType);
        bundle.putParcelable("connect_dev", scanDevice);
        bundle.putSerializable("connect_ble_msg", bleScanMessage);
        // The scan view is released before the connect screen starts.
        binding.svQrScan.onDestroy();
        ContentActivity.startContentActivity(requireContext(), EarphoneConnectFragment.class.getCanonicalName(), bundle);
        requireActivity().finish();
    }

    /**
     * 从相册中读取图片
     */
    private void selectPhotoFromAlbum() {
        //Intent实现onActivityResult回调
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image returns in onActivityResult under CODE_SELECT_IMAGE.
        startActivityForResult(intent, CODE_SELECT_IMAGE);
    }
}
