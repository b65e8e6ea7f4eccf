/*
 * Lets the user pick a screensaver image for the connected device and manages the screensavers
 * already stored on it. The image can come from the online grid, the camera or the album, and each
 * source goes through cropping, conversion and transfer steps run by the view model. initData
 * wires the views and adapters and starts the first loads. initViewObservable subscribes to the
 * view model's LiveData streams, where each operation code and event code pair decides which
 * dialog, progress bar or next view-model call follows. takePhotoSavePath is the shared working
 * file for camera output, album copies and crop output, so it must be set in initDate before any
 * photo action runs.
 */
package com.ixnevo.earbuds.ui.earphone.d12.screen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.databinding.FragmentScreenProtectionBinding;
import com.ixnevo.earbuds.network.bean.AllDeviceConfigBean;
import com.ixnevo.earbuds.presenter.OssServerPresenter;
import com.ixnevo.earbuds.ui.CropPhotoActivity;
import com.ixnevo.earbuds.ui.base.MyBaseFragment;
import com.ixnevo.earbuds.ui.dialog.PermissionDialog;
import com.ixnevo.earbuds.ui.dialog.PhotoChoiceDialog;
import com.ixnevo.earbuds.ui.dialog.ScreensaverDeleteDialog;
import com.ixnevo.earbuds.ui.dialog.WaitingDialog;
import com.ixnevo.earbuds.ui.earphone.EarphoneMainActivity;
import com.ixnevo.earbuds.ui.earphone.adapter.LocalScreensaverAdapter;
import com.ixnevo.earbuds.ui.earphone.adapter.OnLineScreensaverAdapter;
import com.ixnevo.earbuds.ui.earphone.bean.DeviceFaceSizeBean;
import com.ixnevo.earbuds.ui.earphone.bean.ScreensaverOperationInfo;
import com.ixnevo.earbuds.ui.earphone.bean.WatchInfo;
import com.ixnevo.earbuds.ui.earphone.tool.BitmapUtils;
import com.ixnevo.earbuds.ui.earphone.tool.FileUtil;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.LiveDataBus;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.bluetooth.MultiDeviceManager;
import com.ixnevo.earbuds.utils.permission.PermissionUtil;
import com.ixnevo.earbuds.utils.recyclerview.CustomGridDividerItemDecoration;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.component.utils.ToastUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

import permissions.dispatcher.PermissionRequest;

/**
 * The binding and viewModel fields used throughout are not declared here; they come from
 * MyBaseFragment, typed with this screen's layout binding and ScreenProtectionViewModel.
 */
public class ScreenProtectionFragment extends MyBaseFragment<FragmentScreenProtectionBinding, ScreenProtectionViewModel> {

    /**
     * Distinguishes the crop result in onActivityResult from request code 1, used by the camera,
     * and request code 2, used by the album picker.
     */
    private static final int REQUEST_CODE_CROP_PHOTO = 5472;

    private static final String TAG = "屏保功能";

    /**
     * Holds viewModel.getCacheBgPath() from initDate onward. It is the camera output file, the
     * album copy target, the crop output path and the file deleted by choice option 3. Every `new
     * File(takePhotoSavePath)` call needs it to be non-null first.
     */
    private volatile String takePhotoSavePath;
    private PhotoChoiceDialog mPhotoChoiceDialog;
    private WaitingDialog mWaitingDialog;

    private LocalScreensaverAdapter mLocalAdapter;
    private OnLineScreensaverAdapter mOnLineAdapter;
    /**
     * Set only by takePhoto. The camera result proceeds to cropping only when this is non-null,
     * though the crop then reads the file at takePhotoSavePath rather than this content URI.
     */
    private Uri mCameraUri;

    @Override
    public void onDestroy() {
        // Pending delayed runnables call into viewModel, so they are removed before
        // viewModel.release() to keep them from firing against a released view model.
        HandlerHelper.removeCallbacks(getLocalFromDeviceRunnable);
        HandlerHelper.removeCallbacks(getCurrentScreensaverPhotoRunnable);
        viewModel.release();
        super.onDestroy();
    }

    @Override
    public void initData() {
        super.initData();
        // initView sets the layout managers and click handlers; initDate then creates and attaches
        // the adapters and starts the device and server loads.
        initView();
        initDate();
    }

    private void initView() {
        binding.layoutTopbar.tvTopbarTitle.setText(R.string.d12_screen_protection);
        binding.layoutTopbar.tvTopbarLeft.setOnClickListener(view -> requireActivity().finish());

        // Marks the flow as a custom photo (type 2) before the source dialog opens; an online grid
        // click marks type 1 instead.
        binding.cvChoice.setOnClickListener(view -> {
            viewModel.setScreensaverType(2);
            showChoicePhotoDialog();
        });

        // The online screensavers use a two-column vertical grid with 20dp gaps, while the
        // on-device list below is a single horizontal row with 10dp gaps.
        binding.rlChoice.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
        binding.rlChoice.addItemDecoration(new CustomGridDividerItemDecoration(ConvertUtils.dp2px(20), ConvertUtils.dp2px(20)));

        binding.rlLocal.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.rlLocal.addItemDecoration(new CustomGridDividerItemDecoration(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10)));


    }

    private void initDate() {
        viewModel.startGetWatchSysLeftSizeTask();

        mOnLineAdapter = new OnLineScreensaverAdapter(viewModel.getOnLineScreensaver());
        // Before downloading, the RCSP controller is pointed at the headset EDR device and
        // MultiDeviceManager at the storehouse device. The grid scrolls to the tapped item, and
        // the item's progress bar is shown only when viewModel.isWatchFile accepts its file URL.
        mOnLineAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            showWaitingDialog();
            RCSPController.getInstance().switchUsingDevice(D12Manager.getInstance().getD12Device().getHeadsetEdrDevice());
            MultiDeviceManager.getInstance().switchUsingDevice(D12Manager.getInstance().getD12Device().getStorehouseDevice(), 500);
            binding.rlChoice.scrollToPosition(position);

            if (viewModel.isWatchFile(mOnLineAdapter.getData().get(position).getFileUrl())) {
                mOnLineAdapter.showProgress(position);
            }

            // Type 1 marks the online source; downloadSystemPhoto later reports through the
            // network stream with operation code 141.
            viewModel.setScreensaverType(1);
            viewModel.downloadSystemPhoto(position);
        });

        binding.rlChoice.setAdapter(mOnLineAdapter);

        mLocalAdapter = new LocalScreensaverAdapter();
        mLocalAdapter.setItemShowSum(3);
        // Only taps on the delete icon act. The waiting dialog opened here stays up until a later
        // observer event dismisses it.
        mLocalAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                WatchInfo watchInfo = mLocalAdapter.getData().get(position);
                KLog.d(TAG, "点击删除 : " + position + ", " + watchInfo);
                showWaitingDialog();
                viewModel.deleteLocalWatch(watchInfo);
            }
        });
        binding.rlLocal.setAdapter(mLocalAdapter);

        // Covers the initial loads below. The preview observer dismisses it, either at once or
        // after a one-second delay.
        showWaitingDialog();

        // Read before any load starts because the network observer and the crop flow both build
        // files from this path.
        takePhotoSavePath = viewModel.getCacheBgPath();

        viewModel.getWatchFromServer();
        viewModel.getPreviewFromOnLine();
        viewModel.getLocalFromDevice();
        // Removing before posting leaves at most one pending retry. If operation code 200 arrives
        // within 3000 ms, the local-list observer cancels it; otherwise getLocalFromDevice runs
        // once more.
        HandlerHelper.removeCallbacks(getLocalFromDeviceRunnable);

       HandlerHelper.postDelayed(getLocalFromDeviceRunnable, 3000);

        // Reads the current config value synchronously, so the local section's visibility reflects
        // whatever config is already loaded at this point.
        showLocalWatchDial();

        OssServerPresenter.getInstance().initOSSClient();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A sticky observer, so the last connection event is delivered on subscription as well. On
        // status 0, the main earphone screen is opened in two cases: a D12 device that is not this
        // device's headset EDR device, or an HNSSE device equal to this device's storehouse
        // device.
        LiveDataBus.get("BTRcspEventCallback", DeviceConnectionData.class).observeSticky(this, new Observer<DeviceConnectionData>() {
            @Override
            public void onChanged(DeviceConnectionData deviceConnectionData) {
                if (deviceConnectionData.getStatus() == 0) {

                    if (D12Manager.getInstance().isD12Device(deviceConnectionData.getDevice())) {
                        if (!BluetoothUtil.deviceEquals(D12Manager.getInstance().getD12Device().getHeadsetEdrDevice(), deviceConnectionData.getDevice())) {
                            startActivity(EarphoneMainActivity.class);
                        }
                    } else if (D12Manager.getInstance().isHNSSEDevice(deviceConnectionData.getDevice())) {
                        if(D12Manager.getInstance().getD12Device() != null) {
                            if (BluetoothUtil.deviceEquals(D12Manager.getInstance().getD12Device().getStorehouseDevice(), deviceConnectionData.getDevice())) {
                                startActivity(EarphoneMainActivity.class);
                            }
                        }
                    }
                }
            }
        });

        // Any operation code 200 event cancels the pending local-list retry. Event 2 then copies
        // viewModel.getLocalWatchInfos() into the adapter and schedules the current-screensaver
        // query one second later, replacing any earlier scheduled query.
        viewModel.getScreensaversFromDeviceMLD().observe(getViewLifecycleOwner(), info -> {
            if (info.getOperationCode() == 200) {
                // 移除定时获取本地屏保的命令
                HandlerHelper.removeCallbacks(getLocalFromDeviceRunnable);

                if (info.getEventCode() == 2) {
                    KLog.d(TAG, "本地屏保 Adapter数量 : " + mLocalAdapter.getData().size());
                    mLocalAdapter.getData().clear();
                    mLocalAdapter.getData().addAll(viewModel.getLocalWatchInfos());
                    mLocalAdapter.notifyDataSetChanged();

                    HandlerHelper.removeCallbacks(getCurrentScreensaverPhotoRunnable);
                    HandlerHelper.postDelayed(getCurrentScreensaverPhotoRunnable, 1 * 1000);
                } else if (info.getEventCode() == 3) {
                    ToastUtils.showShort(info.getMessage());
                }
            } else if (info.getOperationCode() == 250) {
                // Operation code 250 with event 2 draws the device's current screensaver in the
                // preview. The choice card is then refreshed from viewModel.getWatch1Url();
                // refreshCurrentChoice ignores an empty value.
                if (info.getEventCode() == 2) {
                    KLog.d(TAG, "当前屏保 : " + info.getCurrentScreensaver());
                    setCurrentScreensaverImg(info.getCurrentScreensaver());
                        refreshCurrentChoice(viewModel.getWatch1Url());
                } else if (info.getEventCode() == 3) {
                    ToastUtils.showShort(info.getMessage());
                }
            }
        });

        // The online adapter was built around viewModel.getOnLineScreensaver(), so a notify is all
        // that event 2 needs. The current screensaver is queried from the server after operation
        // code 100 whatever its event code.
        viewModel.getScreensaversFromServerMLD().observe(getViewLifecycleOwner(), info -> {
            if (info.getOperationCode() == 100) {
                if (info.getEventCode() == 2) {
                    mOnLineAdapter.notifyDataSetChanged();
                } else if (info.getEventCode() == 3) {
                    ToastUtils.showShort(info.getMessage());
                }
                viewModel.getCurrentScreensaverPhotoByServer();
            }
        });

        viewModel.getScreensaversTransmitMLD().observe(getViewLifecycleOwner(), info -> {
            KLog.d(TAG, "传输事件 - " + info.toString());
            // With operation code 290, event 2 starts the transmit with the waiting dialog shown.
            // Any other event clears the grid progress and, when the device already holds more
            // than two screensavers, offers a delete dialog; for example, 3 stored gives the
            // dialog and 2 gives the toast.
            if (info.getOperationCode() == 290) {
                if (info.getEventCode() == 2) {
                    showWaitingDialog();
                    // 通知表盘将屏保传输进去
                    viewModel.executeTransmit();
                } else {
                    /**
                     * 判断错误原因
                     * 1. 表盘内存或文件数量超限制
                     * 2. 别的
                     */
                    resetWatchTransferUI();
                    dismissWaitingDialog();
                    if (viewModel.getLocalWatchInfos().size() > 2) {
                        showScreensaverDeleteDialog(viewModel.excludeWatch());
                    } else {
                        ToastUtils.showShort(R.string.no_new_dial_is_allowed);
                    }
                }
            } else if (info.getOperationCode() == 310 || info.getOperationCode() == 320) {
                if (info.getEventCode() == 2) {
                    viewModel.executiveWatchDial(info);
                } else if (info.getEventCode() == 3) {
                    dismissWaitingDialog();
                    if (!TextUtils.isEmpty(info.getMessage())) {
                        KLog.d(TAG, "转换图像异常 - " + info.getMessage());
                        ToastUtils.showShort(info.getMessage());
                    }
                }
            } else if (info.getOperationCode() == 300) {
                if (info.getEventCode() == 2) {
                    refreshProgress(3, false, info);
                    viewModel.getLocalFromDevice();
                    dismissWaitingDialog();
                } else if (info.getEventCode() == 4) {
                    refreshProgress(3, true, info);
                } else if (info.getEventCode() == 3) {
                    resetWatchTransferUI();
                    dismissWaitingDialog();
                    ToastUtils.showShort(info.getMessage());
                }
            } else if (info.getOperationCode() == 350) {
                if (info.getEventCode() == 4) {
                    refreshProgress(3, true, info);
                } else if (info.getEventCode() == 3) {
                    refreshProgress(3, false, info);
                    dismissWaitingDialog();
                }
            } else if (info.getOperationCode() == 360) {
                if (info.getEventCode() == 2) {
                    refreshProgress(3, false, info);
                    viewModel.getLocalFromDevice();
                    viewModel.uploadWatch1ImgToServer();
                } else if (info.getEventCode() == 4) {
                    refreshProgress(3, true, info);
                } else if (info.getEventCode() == 3) {
                    refreshProgress(3, false, info);
                    dismissWaitingDialog();
                }
            } else if (info.getOperationCode() == 240) {
                if (info.getEventCode() == 2) {
                    viewModel.getLocalFromDevice();
                    dismissWaitingDialog();
                } else if (info.getEventCode() == 3) {
                    dismissWaitingDialog();
                    if (!TextUtils.isEmpty(info.getMessage())) {
                        ToastUtils.showShort(info.getMessage());
                    }
                }
            }
        });

        viewModel.getNetworkMLD().observe(getViewLifecycleOwner(), info -> {
          // Operation code 141 maps to progress type 1. On event 2, online files (fileType 1) go
          // straight to dial conversion. Any other file type is sent to the cropper from the file
          // at takePhotoSavePath.
          if (info.getOperationCode() == 141) {
                switch (info.getEventCode()) {
                    case 2:
                        refreshProgress(1, false, info);
                        if (info.getFileType() == 1) {
                            viewModel.executiveWatchDial(info);
                        } else {
                            goToCropPhoto(Uri.fromFile(new File(takePhotoSavePath)));
                        }
                        break;

                    case 1:
                        refreshProgress(1, true, info);
                        break;

                    case 3:
                        resetWatchTransferUI();
                        refreshProgress(1, false, info);
                        ToastUtils.showShort(info.getMessage());
                        break;
                }
            }
            else if (info.getOperationCode() == 121) {
                switch (info.getEventCode()) {
                    case 2:
                        refreshProgress(2, false, info);
                        dismissWaitingDialog();
                        KLog.d(TAG, "当前屏保 : " + viewModel.getCustomWatch1ImgUrl());
                        viewModel.refreshWatchUrlCacheByWatch1();
                        setCurrentScreensaverImg(viewModel.getCustomWatch1ImgUrl());

                        break;

                    case 1:
                        refreshProgress(2, true, info);
                        break;

                    case 3:
                        ToastUtils.showShort(info.getMessage());
                        refreshProgress(2, false, info);
                        dismissWaitingDialog();
                        break;
                }
            } else if (info.getOperationCode() == 260) {
              if (info.getEventCode() == 2) {
                  viewModel.refreshWatchUrlCacheByWatch1();
              }
          }
        });

        // A true value closes the waiting dialog at once. False waits one second, asks the
        // face-size bean to start its preview with the device pid and vid if no firmware reply has
        // been received, and then closes the dialog.
        viewModel.getPreviewMLD().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading) {
                dismissWaitingDialog();
            } else {
                HandlerHelper.postDelayed(() -> {
                    DeviceFaceSizeBean deviceFaceSizeBean = D12Manager.getInstance().getD12Device().getDeviceFaceSizeBean();
                    if (!deviceFaceSizeBean.isReceiveFirmwareReply()) {
                        deviceFaceSizeBean.initPreview(D12Manager.getInstance().getD12Device().getPid(), D12Manager.getInstance().getD12Device().getVid());
                    }
                    dismissWaitingDialog();
                }, 1000);
            }
        });
    }

    /**
     * Three config shapes are checked, and the section is shown only when the matching bean exists
     * and its show-local-dial flag equals 1. The new shape also needs its nested ShowLocalDial
     * object to be non-null. When the section is hidden, the choice block is sized to 40% of its
     * constrained height in place of its layout height.
     */
    private void showLocalWatchDial() {
        AllDeviceConfigBean allDeviceConfigBean = viewModel.getConnectedDeviceConfigMLD().getValue();
        boolean isShowLocalWatch = false;
        if (allDeviceConfigBean != null) {
            if (allDeviceConfigBean.isNewConfigBean()) {
                isShowLocalWatch = allDeviceConfigBean.getDeviceConfigBeanNew() != null
                        && allDeviceConfigBean.getDeviceConfigBeanNew().getShowLocalDial() != null
                        && allDeviceConfigBean.getDeviceConfigBeanNew().getShowLocalDial().getShow() == 1;

            } else {
                if (allDeviceConfigBean.isConfigBean3()) {
                    isShowLocalWatch = allDeviceConfigBean.getDeviceConfigBean3() != null
                            && allDeviceConfigBean.getDeviceConfigBean3().getShowLocalDial() == 1;
                } else {
                    isShowLocalWatch = allDeviceConfigBean.getDeviceConfigBean() != null
                            && allDeviceConfigBean.getDeviceConfigBean().getShowLocalDial() == 1;
                }
            }
        }
        binding.clLocal.setVisibility(isShowLocalWatch ? View.VISIBLE : View.GONE);

        if (!isShowLocalWatch) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.clChoice.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.matchConstraintDefaultHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT;
            layoutParams.matchConstraintPercentHeight = 0.4f;
            binding.clChoice.setLayoutParams(layoutParams);
        }
    }

    /**
     * An empty or null URL shows the default image. Otherwise the load uses a signature of the
     * current time, so each call becomes a fresh cache key and a changed image at an unchanged URL
     * is reloaded. DATA disk caching keeps only the source bytes.
     */
    private void setCurrentScreensaverImg(String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            Glide.with(binding.ivScreenProtection.getContext())
                    .asBitmap()
                    .load(R.mipmap.ic_local_watch_default)
                    .priority(Priority.IMMEDIATE)
                    .into(binding.ivScreenProtection);
        } else {
            KLog.d("当前屏保", "正在使用中的屏保 : " +url);
            // The suffix check is case-sensitive and decides between animated GIF decoding and
            // bitmap decoding.
            boolean isGif = url.endsWith(".gif");
            RequestOptions options = new RequestOptions()
                    .signature(new ObjectKey(System.currentTimeMillis()));
            if (isGif) {
                Glide.with(binding.ivScreenProtection.getContext())
                        .applyDefaultRequestOptions(options)
                        .asGif()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.IMMEDIATE)
                        .error(R.mipmap.ic_local_watch_default)
                        .into(binding.ivScreenProtection);
            } else {
                Glide.with(binding.ivScreenProtection.getContext())
                        .applyDefaultRequestOptions(options)
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.IMMEDIATE)
                        .error(R.mipmap.ic_local_watch_default)
                        .into(binding.ivScreenProtection);
            }
        }
    }

    /**
     * True shows the waiting dialog and false dismisses it; nothing here enables or disables
     * views.
     */
    private void enableClick(boolean isEnable) {
        if (isEnable) {
            showWaitingDialog();
        } else {
            dismissWaitingDialog();
        }
    }

    /**
     *
     * @param uploadType
     * 1. 上传图片至服务器
     * 2. 将服务器图片转成表盘
     * 3. 传输表盘
     * @param show
     * @param info
     */
    private void refreshProgress(int uploadType, boolean show, ScreensaverOperationInfo info) {
       // Type 1 only closes the waiting dialog when show is false. Types 2 and 3 route online
       // items (fileType 1) to the grid adapter and anything else to the cropping overlay.
       // Progress is truncated by the int cast, so 42.9 displays as 42.
       switch (uploadType) {
           case 1:
               if (!show) {
                   dismissWaitingDialog();
               }

               break;

           case 2:
           case 3:
               if (show) {
                   if (info.getFileType() == 1) {
                       mOnLineAdapter.setProgress((int) info.getProgress());
                   } else {
                       binding.rlCropping.setVisibility(View.VISIBLE);
                       binding.pbProgress.setProgress((int) info.getProgress());
                   }
               } else {
                   if (info.getFileType() == 1) {
                       resetWatchTransferUI();
                   } else {
                       binding.rlCropping.setVisibility(View.GONE);
                       binding.pbProgress.setProgress(0);
                   }
               }
               break;
       }
    }

    /**
     * Clears both the value and the visibility of the grid item's progress bar.
     */
    private void resetWatchTransferUI() {
        mOnLineAdapter.resetProgress();
        mOnLineAdapter.hideProgress();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are routed to the dispatcher, which calls the granted, denied or
        // never-ask-again callback.
        ScreenProtectionFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (Activity.RESULT_OK == resultCode) {
            // The camera wrote into takePhotoSavePath through mCameraUri, so the crop reads that
            // file directly.
            if (requestCode == 1) {
                if (mCameraUri != null) {
                    goToCropPhoto(Uri.fromFile(new File(takePhotoSavePath)));
                }
            } else if (requestCode == 2) {
                if (data == null) {
                    return;
                }
                Uri selectedUri = data.getData();
                try (InputStream inputStream = getContext().getContentResolver().openInputStream(selectedUri)) {

                    if (FileUtil.bitmapToFile(BitmapFactory.decodeStream(inputStream),
                            takePhotoSavePath,
                            100)) {

                        goToCropPhoto(selectedUri);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    KLog.e(TAG, e.toString());
                }
            } else if (requestCode == REQUEST_CODE_CROP_PHOTO) {
                if (data == null) {
                    return;
                }
                if (UCrop.getOutput(data) == null) {
                    return;
                }

                if (FileUtil.copyFile(takePhotoSavePath, viewModel.getCachePreviewPath())) {
                    Bitmap bitmap = BitmapFactory.decodeFile(viewModel.getCachePreviewPath());
                    Bitmap rectBitmap = null;
                    if (D12Manager.getInstance().getD12Device().getDeviceFaceSizeBean().getShape() == 1) {
                        rectBitmap = BitmapUtils.clippingCircleBitmap(bitmap);
                        KLog.d(TAG, "预览图形状 : " + "圆形");
                    } else {
                        rectBitmap = BitmapUtils.clippingRoundedRectangleBitmap(bitmap, 20, 20);
                        KLog.d(TAG, "预览图形状 : " + "圆角矩形");
                    }
                    if (FileUtil.bitmapToPngFile(rectBitmap, viewModel.getCachePreviewPngPath(), 100)) {
                        if (RCSPController.getInstance().getUsingDevice() != null) {
                             // Registers the cropped file as the custom photo for the in-use
                             // device's address, then shows it in the choice card before
                             // conversion starts.
                             viewModel.setCustomPhoto(takePhotoSavePath, RCSPController.getInstance().getUsingDevice().getAddress());
                            refreshCurrentChoice(takePhotoSavePath);
                            String url = viewModel.getCustomPhoto().getFileUrl();
                            if (url == null || TextUtils.isEmpty(url)) {
                                return;
                            }
                            // The waiting dialog opened here stays up through conversion until a
                            // later stream event closes it.
                            enableClick(true);
                             viewModel.startBitmapConvert();
                        } else {
                            ToastUtils.showShort(R.string.cropping_failed);
                        }
                    } else {
                        ToastUtils.showShort(R.string.cropping_failed);
                    }
                }
            }
        }
    }

    /**
     * The target size comes from the device face dimensions in the view model. The output path
     * equals takePhotoSavePath, so the crop overwrites the working file, and its result comes back
     * under REQUEST_CODE_CROP_PHOTO.
     */
    private void goToCropPhoto(Uri selectedUri) {
        Intent intent = new Intent(requireContext(), CropPhotoActivity.class);
        intent.putExtra("crop_type", 3);
        intent.putExtra("crop_width", viewModel.getWatchWidth());
        intent.putExtra("crop_height", viewModel.getWatchHeight());
        intent.putExtra("resource_uri", selectedUri);
        intent.putExtra("output_path", takePhotoSavePath);
        startActivityForResult(intent, REQUEST_CODE_CROP_PHOTO);
    }

    /**
     * Empty paths are ignored, and the first valid path reveals the card and its spacer. HTTPS
     * URLs load directly; anything else is treated as a local file and shows nothing if it is
     * missing. Both caches are skipped so an overwritten file at the same path displays its new
     * content.
     */
    private void refreshCurrentChoice(String filePath) {
        if (filePath == null || TextUtils.isEmpty(filePath)) {
            return;
        }
        if (binding.cvCurrentChoice.getVisibility() == View.GONE) {
            binding.viewInterval.setVisibility(View.VISIBLE);
            binding.cvCurrentChoice.setVisibility(View.VISIBLE);
        }
        if (URLUtil.isHttpsUrl(filePath)) {
            Glide.with(binding.ivCurrentChoice.getContext())
                    .load(filePath)
                    .apply(new RequestOptions()
                            .transform(new CenterCrop(),
                                    new RoundedCorners(ConvertUtils.dp2px(8))))
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .skipMemoryCache(true) // 跳过内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // 跳过磁盘缓存
                    .priority(Priority.IMMEDIATE) // 优先加载
                    .into(binding.ivCurrentChoice);
        } else {
            File file = new File(filePath);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
                Glide.with(binding.ivCurrentChoice.getContext())
                        .load(bitmap)
                        .apply(new RequestOptions()
                                .transform(new CenterCrop(),
                                        new RoundedCorners(ConvertUtils.dp2px(8))))
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .skipMemoryCache(true) // 跳过内存缓存
                        .diskCacheStrategy(DiskCacheStrategy.NONE) // 跳过磁盘缓存
                        .priority(Priority.IMMEDIATE) // 优先加载
                        .into(binding.ivCurrentChoice);
            }
        }
    }

/**
 * With camera permission granted, the camera writes through a FileProvider content URI that wraps
 * takePhotoSavePath, and the result returns with request code 1. Without it, the permission
 * dispatcher takes over.
 */
public void takePhoto() {
    if (PermissionUtil.isHasPermission(getContext(), Manifest.permission.CAMERA)) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File imgFile = new File(FileUtil.getScreensaverPath());
        if (!imgFile.exists()) {
            // Creates the directories above the screensaver path only when that path does not yet
            // exist.
            imgFile.getParentFile().mkdirs();
        }

        mCameraUri = FileProvider.getUriForFile(requireActivity(), "com.HeylinkAudio.boult.fileprovider", new File(takePhotoSavePath));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        startActivityForResult(intent, 1);
    } else {
        ScreenProtectionFragmentPermissionsDispatcher.takePhotoWithPermissionCheck(this);
    }

}

    /**
     * Sets the flag after showing the rationale dialog, so the next never-ask-again callback only
     * clears it instead of opening a second camera dialog.
     */
    public void showRelationForCamera(PermissionRequest request) {
        showCameraDialog(request);
        isUserNeverAskAgain = true;
    }

    /**
     * Shows a toast naming the app, with no retry.
     */
    public void onCameraDenied() {
        ToastUtil.showToastShort(getString(R.string.user_denies_permissions, getString(R.string.app_name)));
    }

    /**
     * Opens the system document picker filtered to images, with result code 2. When permission is
     * missing, the launcher requests it and, on grant, calls this method again.
     */
    public void choiceFromAlbum() {
        if (PermissionUtil.isHasPermission(getContext(), PermissionUtil.getReadAndWritePermission())) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, 2);
        } else {
            permissionLauncher.launch(PermissionUtil.getReadAndWritePermission());
        }
    }

    private boolean isUserNeverAskAgain = false;
    /**
     * Registered in a field initializer so it exists before the fragment starts, as
     * registerForActivityResult requires. On API 33 and above, images, video and audio must all be
     * granted. Below that, only external-storage read is checked. A missing key reads as null and
     * counts as denied.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
        if (Build.VERSION.SDK_INT > 32) {
            Boolean readMediaImage = result.get(Manifest.permission.READ_MEDIA_IMAGES);
            boolean isReadMediaImage = readMediaImage == Boolean.TRUE;
            Boolean readMediaVideo = result.get(Manifest.permission.READ_MEDIA_VIDEO);
            boolean isReadMediaVideo = readMediaVideo == Boolean.TRUE;
            Boolean readMediaAudio = result.get(Manifest.permission.READ_MEDIA_AUDIO);
            boolean isReadMediaAudio = readMediaAudio == Boolean.TRUE;
            if (isReadMediaImage && isReadMediaVideo && isReadMediaAudio) {
                choiceFromAlbum();
            } else {
                ToastUtil.showToastShort(getString(R.string.user_denies_permissions, getString(R.string.app_name)));
            }
        } else {
            Boolean readExternalStorage = result.get(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readExternalStorage == Boolean.TRUE) {
                choiceFromAlbum();
            } else {
                ToastUtil.showToastShort(getString(R.string.user_denies_permissions, getString(R.string.app_name)));
            }
        }
    });

    /**
     * Consumes the flag set by showRelationForCamera so the permission dialog is not shown twice
     * in a row; otherwise it shows the dialog with no pending request.
     */
    public void onCameraNeverAskAgain() {
        if (isUserNeverAskAgain) {
            isUserNeverAskAgain = false;
        } else {
            showCameraDialog(null);
        }
    }

    /**
     * The request may be null when called from the never-ask-again path.
     */
    private void showCameraDialog(PermissionRequest request) {
        PermissionDialog dialog = new PermissionDialog(Manifest.permission.CAMERA, request);
        dialog.setCancelable(true);
        dialog.show(getChildFragmentManager(), PermissionDialog.class.getCanonicalName());
    }


    /**
     * Skipped when the fragment is not attached. The dialog is built lazily, and show is skipped
     * if it is already visible.
     */
    private void showChoicePhotoDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mPhotoChoiceDialog == null) {
            mPhotoChoiceDialog = new PhotoChoiceDialog.Builder()
                    .isCancelable(true)
                    .isEnableTitleOption(true)
                    .isEnableExtraOption(true)
                    .setItemClickListener(mPhotoChoiceItemClickListener)
                    .builder();
        }
        if (!mPhotoChoiceDialog.isShow()) {
            mPhotoChoiceDialog.show(getChildFragmentManager(), "WaitingDialog");
        }
    }

    /**
     * Nulling the field means the next show builds a new dialog.
     */
    private void dismissChoicePhotoDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mPhotoChoiceDialog != null) {
            if (mPhotoChoiceDialog.isShow()) {
                mPhotoChoiceDialog.dismiss();
            }
            mPhotoChoiceDialog = null;
        }
    }

    /**
     * Non-cancelable and reused while shown, so repeated calls from several stream events open
     * only one dialog.
     */
    private void showWaitingDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(false);
        }
        if (!mWaitingDialog.isShow()) {
            mWaitingDialog.show(getChildFragmentManager(), "WaitingDialog");
        }
    }

    /**
     * Nulling the field lets the next show create a fresh dialog after any dismissal.
     */
    private void dismissWaitingDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            mWaitingDialog = null;
        }
    }

    private ScreensaverDeleteDialog mScreensaverDeleteDialog;
    /**
     * The list is captured only when the dialog is built, so a second call while the dialog still
     * exists keeps the earlier list.
     */
    private void showScreensaverDeleteDialog(List<WatchInfo> watchInfoList) {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mScreensaverDeleteDialog == null) {
            mScreensaverDeleteDialog = new ScreensaverDeleteDialog(watchInfoList, mScreensaverSelectListener);
        }
        if (!mScreensaverDeleteDialog.isShow()) {
            mScreensaverDeleteDialog.show(getChildFragmentManager(), "WaitingDialog");
        }
    }

    private void dismissScreensaverDeleteDialog() {
        if (isDetached() || !isAdded()) {
            return;
        }
        if (mScreensaverDeleteDialog != null) {
            if (mScreensaverDeleteDialog.isShow()) {
                mScreensaverDeleteDialog.dismiss();
            }
            mScreensaverDeleteDialog = null;
        }
    }

    /**
     * Held as final fields so the same instances can be passed to removeCallbacks for
     * cancellation.
     */
    private final Runnable getLocalFromDeviceRunnable = () -> viewModel.getLocalFromDevice();
    private final Runnable getCurrentScreensaverPhotoRunnable = () -> viewModel.getCurrentScreensaverPhoto();

    /**
     * Index 1 opens the camera and index 2 the album, both closing the dialog first. Index 3
     * deletes the working file and hides the current-choice card while leaving the dialog open.
     * Index 4 only closes it.
     */
    private final PhotoChoiceDialog.OnItemClickListener mPhotoChoiceItemClickListener = new PhotoChoiceDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int index) {

            switch (index) {
                case 1:
                    dismissChoicePhotoDialog();
                    takePhoto();
                    break;

                case 2:
                    dismissChoicePhotoDialog();
                    choiceFromAlbum();
                    break;

                case 3:
                    if (binding.cvCurrentChoice.getVisibility() == View.VISIBLE) {
                        File tmp = new File(takePhotoSavePath);
                        if (tmp.exists()) {
                            tmp.delete();
                        }
                        binding.cvCurrentChoice.setVisibility(View.GONE);
                        binding.viewInterval.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    dismissChoicePhotoDialog();
                    break;
            }

        }
    };

    /**
     * A null selection does nothing. Otherwise the waiting dialog is shown before the delete
     * dialog closes, and the chosen screensaver is removed from the device.
     */
    private final ScreensaverDeleteDialog.ScreensaverSelectListener mScreensaverSelectListener = new ScreensaverDeleteDialog.ScreensaverSelectListener() {
        @Override
        public void onSelect(WatchInfo selectWatch) {
            KLog.d(TAG, "当前选中的屏保 : " + (selectWatch == null ? "null" : selectWatch.toString()));
            if (selectWatch != null) {
                showWaitingDialog();
                dismissScreensaverDeleteDialog();
                viewModel.deleteLocalWatch(selectWatch);
            }
        }

        // Only logs the tapped entry.
        @Override
        public void onClick(WatchInfo clickWatch) {
            KLog.d(TAG, "当前点击的屏保 : " + (clickWatch == null ? "null" : clickWatch.toString()));
        }

        @Override
        public void onVisible(WatchInfo visibleWatch) {
            KLog.d(TAG, "当前可见的屏保 : " + (visibleWatch == null ? "null" : visibleWatch.toString()));
        }
    };
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout inflated for this screen.
        return R.layout.fragment_screen_protection;
    }

    @Override
    public int initVariableId() {
        return 44;
    }
}
