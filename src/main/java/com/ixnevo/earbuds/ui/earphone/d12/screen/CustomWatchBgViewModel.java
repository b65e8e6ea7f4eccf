/*
 * Turns a chosen image into two device-format files, a full-screen background (BGP) and then a
 * smaller preview (VIE), and sends them one after the other to the watch's FAT storage, enabling
 * each file once it is uploaded. Every stage is reported by changing one shared
 * ScreensaverOperationInfo and posting it to a MutableLiveData. executeBitmapConvert or
 * startTransmitBgp must run first to supply both objects, because every post helper throws without
 * them. Conversion stores the output paths that executeTransmitInfo later uploads. Each step
 * starts the next from a listener callback, and an upload that fails with 12292 can delete a FAT
 * file and retry while the reset budget lasts.
 */
package com.ixnevo.earbuds.ui.earphone.d12.screen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.ui.earphone.bean.DeviceFaceSizeBean;
import com.ixnevo.earbuds.ui.earphone.bean.ScreensaverOperationInfo;
import com.ixnevo.earbuds.ui.earphone.bean.WatchInfo;
import com.ixnevo.earbuds.ui.earphone.tool.FileUtil;
import com.ixnevo.earbuds.utils.HealthUtil;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bmp_convert.BmpConvert;
import com.jieli.bmp_convert.OnConvertListener;
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.device.DeviceInfo;
import com.jieli.jl_rcsp.model.response.ExternalFlashMsgResponse;

import java.io.File;
import java.util.ArrayList;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * <p>@Description: 自定义屏保 - 图片格式。
 */
public class CustomWatchBgViewModel {

    private static final String TAG = "屏保功能-自定义屏保（图片格式）";

    /**
     * Selects which of the two files the current step handles; bitmapConvert and
     * transmitReplacementData fail with code 340 for any other value.
     */
    public static final int TRANSMIT_BGP = 1;// 处理BGP
    public static final int TRANSMIT_VIE = 2;// 处理VIE

    /**
     * Retry budget for the 12292 delete-and-retry path. reTransmit decrements it before testing,
     * so a budget of 3 gives at most two retries. Only recoverReset restores it.
     */
    private int reset = 3;// 重试次数

    /**
     * Label used only in log lines, set together with currentTransmit for each step.
     */
    public String currentHead;
    /**
     * Step now in flight; the converter and FAT callbacks read it to choose the next step, so
     * conversion and transmission must not overlap.
     */
    public int currentTransmit;
    private String customBgpOutput;// 输出背景的文件路径
    private String customVieOutput;// 输出预览的文件路径
    private String customFatFilePath;// 传输失败(12292)时需删除后重试的 fat 文件路径
    private final BmpConvert mBmpConvert;
    /**
     * Used only by isSameWatchInfo.
     */
    public WatchInfo mWatchInfo;

    private long bitmapConvertTotalSize;// 转换出来的屏保文件总大小

    private MutableLiveData<ScreensaverOperationInfo> screensaversTransmitMLD;// 传输进度
    /**
     * The single object that every post helper changes and then posts. Observers receive the same
     * instance each time, so a later post can overwrite fields before an earlier value is read.
     */
    private ScreensaverOperationInfo transmitInfo;

    public CustomWatchBgViewModel() {
        mBmpConvert = new BmpConvert();
    }

    /**
     * 执行图像转换
     *
     * @param screensaversTransmitMLD 传输进度
     * @param screensaverOperationInfo 屏保操作信息
     */
    public void executeBitmapConvert(MutableLiveData<ScreensaverOperationInfo> screensaversTransmitMLD, ScreensaverOperationInfo screensaverOperationInfo) {
        // Both must be set before any post helper runs, or checkInit throws a RuntimeException.
        this.screensaversTransmitMLD = screensaversTransmitMLD;
        this.transmitInfo = screensaverOperationInfo;
        // The BGP and VIE sizes are added to this total, so it is cleared first to keep an earlier
        // run's sizes out of it.
        resetBitmapConvertTotalSize();
        bitmapConvert(TRANSMIT_BGP);
    }

    /**
     * 通知开始传输背景
     * @param screensaversTransmitMLD 传输进度
     * @param screensaverOperationInfo 屏保操作信息
     */
    public void startTransmitBgp(MutableLiveData<ScreensaverOperationInfo> screensaversTransmitMLD, ScreensaverOperationInfo screensaverOperationInfo) {
        this.screensaversTransmitMLD = screensaversTransmitMLD;
        this.transmitInfo = screensaverOperationInfo;
        // 350 is the operation code the background upload step also sets, and event 1 means start.
        // This only announces the step; executeTransmitInfo starts the upload.
        transmitInfo.setOperationCode(350);
        transmitInfo.setEventCode(1);
        this.screensaversTransmitMLD.postValue(transmitInfo);
    }

    /**
     * 执行数据传输
     */
    public void executeTransmitInfo() {
        // Fails fast if neither executeBitmapConvert nor startTransmitBgp has supplied the
        // LiveData and info object.
        checkInit();
        transmitReplacementData(CustomWatchBgViewModel.TRANSMIT_BGP);
    }

    /**
     * 设置传输失败(12292)时需删除后重试的 fat 文件路径
     * @param customFatFile fat 文件路径
     */
    public void setCustomFatFilePath(String customFatFile) {
        // Only a non-empty path makes a 12292 upload failure delete that file and retry; otherwise
        // 12292 fails at once.
        customFatFilePath = customFatFile;
    }

    /**
     * 图像转换
     */
    public void bitmapConvert(int type) {
        // Operation codes 310, 320 and 340 mark the background, preview and bad-type stages for
        // observers.
        currentTransmit = type;
        String path;
        int targetWidth;
        int targetHeight;
        if (type == TRANSMIT_BGP) {
            transmitInfo.setOperationCode(310);
            path = getCacheBgPath();
            targetWidth = getWatchWidth();
            targetHeight = getWatchHeight();
            currentHead = "WATCH1背景文件";
        } else if (type == TRANSMIT_VIE) {
            transmitInfo.setOperationCode(320);
            // The preview size comes from the face-size bean: preview length becomes width and
            // preview wide becomes height.
            DeviceFaceSizeBean deviceFaceSizeBean = D12Manager.getInstance().getD12Device().getDeviceFaceSizeBean();
            path = getCachePreviewPngPath();
            targetWidth = deviceFaceSizeBean.getPreviewLength();
            targetHeight = deviceFaceSizeBean.getPreviewWide();
            currentHead = "WATCH1预览文件";
        } else {
            transmitInfo.setOperationCode(340);
            currentHead = "";
            postConvertCustomFail(340, "Type error while converting image");
            return;
        }
        KLog.d(TAG,"path : " + path);
        KLog.d(TAG,"targetWidth : " + targetWidth + ", targetHeight : " + targetHeight);

        // A zero dimension, for example a preview size the device has not reported, fails with
        // 4097 before any file is touched.
        if (targetWidth == 0 || targetHeight == 0) {
            int result = 4097;
            postConvertCustomFail(result, FatUtil.getFatFsErrorCodeMsg(result));
            return;
        }
        String targetPath;
        if (currentTransmit == TRANSMIT_BGP) {
            // The background is scaled into a new file whose path HealthUtil returns; a null path
            // is reported as code 5.
            targetPath = HealthUtil.saveScaleBitmap(path, targetWidth, targetHeight, 100);
            if (targetPath == null) {
                int result = 5;
                postConvertCustomFail(result, FatUtil.getFatFsErrorCodeMsg(result));
                return;
            }
        } else {
            // The preview PNG is decoded, scaled and written back over the same cache file, so
            // this step cannot be repeated from the original image.
            targetPath = getCachePreviewPngPath();
            Bitmap rBitmap = BitmapFactory.decodeFile(getCachePreviewPngPath());
            if (rBitmap == null) {
                int result = 5;
                postConvertCustomFail(result, FatUtil.getFatFsErrorCodeMsg(result));
                return;
            }
            rBitmap = Bitmap.createScaledBitmap(rBitmap, targetWidth, targetHeight, true);
            if (!FileUtil.bitmapToFile(rBitmap, getCachePreviewPngPath(), 100)) {
                int result = 5;
                postConvertCustomFail(result, FatUtil.getFatFsErrorCodeMsg(result));
                return;
            }
        }
        // The call check runs after scaling, so scaled files may already be written when a call
        // blocks the conversion with code 27.
        if (isCallWorkState()) {
            postConvertCustomFail(27,AppApplication.getInstance().getString(R.string.call_phone_error_tips));
            return;
        }
        // For example ".../VIE_W1.png" becomes ".../VIE_W1"; the converter gets a path with no
        // extension.
        String outPath = getOutPath(targetPath);

        KLog.i(TAG,"-bitmapConvert - " + currentTransmit
                + "- targetPath = " + targetPath
                + ", outPath = " + outPath);
        DeviceInfo deviceInfo;
        // Device info comes from the connected device for HNSSE devices and from the storehouse
        // device otherwise; its SDK type picks the conversion mode below.
        if (D12Manager.getInstance().isHNSSEDevice(RCSPController.getInstance().getUsingDevice())) {
            deviceInfo = D12Manager.getInstance().getDeviceInfo(D12Manager.getInstance().getConnectedDevice());
        } else {
            deviceInfo = D12Manager.getInstance().getDeviceInfo(D12Manager.getInstance().getD12Device().getStorehouseDevice());
        }

        if (deviceInfo == null) {
            postConvertCustomFail(3, "can not read device sdk type");
            return;
        }
        // 转换模式：sdk 类型为 9 的设备用 1，其余用 0
        int mode = deviceInfo.getSdkType() == 9 ? 1 : 0;
        // The converter reads path and writes to outPath, then reports the real output file in
        // onStop.
        mBmpConvert.bitmapConvert(mode, path, outPath, new OnConvertListener() {

            @Override
            public void onStart(String path) {
                KLog.d(TAG,"bitmapConvert [" + currentTransmit + "] start path = " + path);
                postConvertCustomStart(path);
            }

            @Override
            public void onStop(boolean result, final String output) {
                KLog.w(TAG,"图像转换 bitmapConvert ["+currentTransmit+"] onStop result = " + result + ", output = " + output);
                // A BGP success stores the output, adds its size and starts the VIE conversion, so
                // one call converts both files. A VIE success posts finish. Any failure clears the
                // size total.
                if (result) {
                    if (currentTransmit == TRANSMIT_BGP) {
                        customBgpOutput = output;
                        addBitmapConvertTotalSize(com.ixnevo.baselibrary.utils.FileUtil.getFileSize(output));
                        bitmapConvert(TRANSMIT_VIE);
                    } else if (currentTransmit == TRANSMIT_VIE) {
                        customVieOutput = output;
                        addBitmapConvertTotalSize(com.ixnevo.baselibrary.utils.FileUtil.getFileSize(output));
                        postConvertCustomFinish();
                    }
                } else {
                    resetBitmapConvertTotalSize();
                    postConvertCustomFail(3, "Image conversion failed.");
                }
            }
        });
    }

    /**
     * Uploads the converted file for the given type, enables it on the watch, and for BGP goes on
     * to VIE, following the same chain as bitmapConvert.
     */
    private void transmitReplacementData(int type) {
        currentTransmit = type;
        String path;
        if (type == TRANSMIT_BGP) {
            // 350 marks the background upload and 360 the preview upload.
            transmitInfo.setOperationCode(350);
            path = customBgpOutput;
            currentHead = "WATCH1背景文件";
        } else if (type == TRANSMIT_VIE) {
            transmitInfo.setOperationCode(360);

            path = customVieOutput;
            currentHead = "WATCH1预览文件";
        } else {
            transmitInfo.setOperationCode(340);

            currentHead = "";
            // A bad type is reported through the conversion fail helper, with the same 340 code
            // that bitmapConvert uses.
            postConvertCustomFail(340, "Type error while converting image");
            return;
        }
        // The path is null or empty when conversion has not finished for this type, for example
        // when executeTransmitInfo runs before executeBitmapConvert completes.
        if (path == null || TextUtils.isEmpty(path)) {
            postTransmitCustomFail(-1,"path or output is empty");
            return;
        }

        // A final copy for the callbacks, which use it to build the FAT path to enable.
        final String output = path;
        D12Manager.getInstance().addFatFile(path, true, new OnFatFileProgressListener() {
            @Override
            public void onStart(String path) {
                KLog.d(TAG,"-- 传输" + currentHead + "开始 - " + path);
            }

            @Override
            public void onProgress(float progress) {
                KLog.d(TAG,"-- 传输" + currentHead + "进度 - " + progress);
                // Values of 100 or more become 99.9 before rounding; for example 100.0 becomes
                // 99.9 and is posted as 100.
                progress = progress >= 100 ? 99.9f : progress;
                postTransmitCustomProgress(progress);
            }

            @Override
            public void onStop(int code) {
                if (code == 0) {
                    KLog.d(TAG,"-- 传输" + currentHead + "成功 - ");
                    //启用传输的文件
                    D12Manager.getInstance().enableWatchCustomBg(FatUtil.getFatFilePath(output), new OnWatchOpCallback<FatFile>() {
                        @Override
                        public void onSuccess(FatFile fatFile) {
                            KLog.d(TAG,"-- 设置"+ currentHead +"成功 : "+output);
                            //继续发送
                            if (currentTransmit == TRANSMIT_BGP) {
                                transmitReplacementData(TRANSMIT_VIE);
                            } else {
                                postTransmitCustomFinish();
                            }
                        }

                        @Override
                        public void onFailed(BaseError baseError) {
                            KLog.d(TAG,"-- 设置" + currentHead + "失败 - " + baseError);
                            postTransmitCustomFail(baseError.getSubCode(), baseError.getMessage());
                        }
                    });
                } else if (code == 12292) {
                    if (!TextUtils.isEmpty(customFatFilePath)) {
                        reDeleteCustomBg(customFatFilePath, code);
                    } else {
                        KLog.e(TAG,"-- 传输" + currentHead + "失败 - " +code);
                        postTransmitCustomFail(code, FatUtil.getFatFsErrorCodeMsg(code));
                    }
                } else {
                    KLog.e(TAG,"-- 传输" + currentHead + "失败 - " +code);
                    postTransmitCustomFail(code, FatUtil.getFatFsErrorCodeMsg(code));
                }
            }
        });
    }

    /**
     * Restores the budget to 3; reTransmit never restores it, so this must be called before a new
     * transfer series.
     */
    public void recoverReset() {
        reset = 3;
    }

    /**
     * 获取手表屏幕宽度
     */
    public int getWatchWidth() {
        DeviceFaceSizeBean deviceFaceSizeBean = D12Manager.getInstance().getD12Device().getDeviceFaceSizeBean();
        int targetWidth = 320;
        if (deviceFaceSizeBean.getLength() > 0) {
            targetWidth = deviceFaceSizeBean.getLength();
        } else {
            ExternalFlashMsgResponse extFlashMsg = D12Manager.getInstance().mStatusManager.getExtFlashMsg(D12Manager.getInstance().getD12Device().getStorehouseDevice());
            if (extFlashMsg != null && extFlashMsg.getScreenWidth() > 0) {
                targetWidth = extFlashMsg.getScreenWidth();
            }
        }
        return targetWidth;
    }

    /**
     * 获取手表屏幕高度
     */
    public int getWatchHeight() {
        DeviceFaceSizeBean deviceFaceSizeBean = D12Manager.getInstance().getD12Device().getDeviceFaceSizeBean();
        int targetHeight = 240;
        if (deviceFaceSizeBean.getWide() > 0) {
            targetHeight = deviceFaceSizeBean.getWide();
        } else {
            ExternalFlashMsgResponse extFlashMsg = D12Manager.getInstance().mStatusManager.getExtFlashMsg(D12Manager.getInstance().getD12Device().getStorehouseDevice());
            if (extFlashMsg != null && extFlashMsg.getScreenHeight() > 0) {
                targetHeight = extFlashMsg.getScreenHeight();
            }
        }
        return targetHeight;
    }

    /**
     * With the budget at 3, the first call retries at 2, the second retries at 1, and the third
     * reaches 0 and posts the failure with the original code.
     */
    public void reTransmit(int code) {
        --reset;
        if (reset > 0) {
            KLog.e(TAG,"-- 传输" + currentHead + "失败(12292) - 开始重试 : " + reset);
            transmitReplacementData(currentTransmit);
        } else {
            KLog.e(TAG,"-- 传输" + currentHead + "失败(12292) - 结束重试 : " + reset);
            postTransmitCustomFail(code, FatUtil.getFatFsErrorCodeMsg(code));
        }
    }

    /**
     * Deletes the FAT file, refreshes the watch file list, and then retries. A failed delete or
     * refresh still leads to reTransmit, so each path uses the retry budget. Delete progress is
     * posted on the shared info object as events 1 and 4.
     */
    public void reDeleteCustomBg(String fatFilePath, int code) {
        D12Manager.getInstance().deleteWatchFile(fatFilePath, new OnFatFileProgressListener() {
            @Override
            public void onStart(String filePath) {
                postDeleteCustomStart(filePath);
            }

            @Override
            public void onProgress(float progress) {
                postDeleteCustomProgress(progress);
            }

            @Override
            public void onStop(int result) {
                if (result != 0) {
                    reTransmit(code);
                    return;
                }
                D12Manager.getInstance().updateWatchFileList(new OnWatchOpCallback<ArrayList<FatFile>>() {
                    @Override
                    public void onSuccess(ArrayList<FatFile> fatFiles) {
                        reTransmit(code);
                    }

                    @Override
                    public void onFailed(BaseError error) {
                        reTransmit(code);
                    }
                });
            }
        });
    }

    /**
     * Releases the converter created in the constructor.
     */
    public void destroy() {
        mBmpConvert.release();
    }

    /**
     * 累加屏保文件总大小
     */
    public void addBitmapConvertTotalSize(long size) {
        // Called once for each converted file, so after a full conversion the total is BGP size
        // plus VIE size.
        bitmapConvertTotalSize += size;
    }

    public void resetBitmapConvertTotalSize() {
        bitmapConvertTotalSize = 0L;
    }

    /**
     * 获取屏保文件总大小
     *
     * @return 文件总大小
     */
    public long getBitmapConvertTotalSize() {
        return bitmapConvertTotalSize;
    }

    /**
     * 屏保图片文件缓存路径
     */
    public String getCacheBgPath() {
        // The cache paths use fixed names under the "screensaver" directory, so each run
        // overwrites the files of the last one.
        String targetPath = HealthUtil.createFilePath(AppApplication.getInstance(), "screensaver") + File.separator + "BGP_W1.jpg";
        File file = new File(targetPath);
        return file.getPath();
    }

    /**
     * 屏保图片缓存路径
     */
    public String getCachePreviewPath() {
        String targetPath = HealthUtil.createFilePath(AppApplication.getInstance(), "screensaver") + File.separator + "VIE_W1.jpg";
        File file = new File(targetPath);
        return file.getPath();
    }

    /**
     * 屏保图片 png 缓存路径
     */
    public String getCachePreviewPngPath() {
        String targetPath = HealthUtil.createFilePath(AppApplication.getInstance(), "screensaver") + File.separator + "VIE_W1.png";
        File file = new File(targetPath);
        return file.getPath();
    }

    /**
     * These names match the cache file names used by getCacheBgPath and getCachePreviewPngPath.
     */
    public String getCustomBgName() {
        return "BGP_W1.jpg";
    }

    public String getCustomPreviewName() {
        return "VIE_W1.png";
    }

    /**
     * 处于通话状态
     *
     * @return true，通话中；false，无通话状态。
     */
    public boolean isCallWorkState() {
        // A phone status of 1 on the connected device means a call is active; missing device info
        // counts as no call.
        DeviceInfo deviceInfo = D12Manager.getInstance().getDeviceInfo(D12Manager.getInstance().getConnectedDevice());
        return (deviceInfo != null && deviceInfo.getPhoneStatus() == 1);
    }

    /**
     * True only when both objects and the given file are non-null and the two watch file paths are
     * equal.
     */
    private boolean isSameWatchInfo(WatchInfo watchInfo) {
        return watchInfo != null && mWatchInfo != null
                && watchInfo.getWatchFile() != null
                && watchInfo.getWatchFile().getPath().equals(mWatchInfo.getWatchFile().getPath());
    }

    /**
     * Cuts from the last ".jpg" when the path contains ".jpg"; ".png" is checked only after that.
     */
    private String getOutPath(String out) {
        if (out.contains(".jpg")) {
            out = out.substring(0, out.lastIndexOf(".jpg"));
        } else if (out.contains(".png")) {
            out = out.substring(0, out.lastIndexOf(".png"));
        } else if (out.contains("\\.")) {
            out = out.substring(0, out.lastIndexOf("."));
        }
        return out;
    }

    /**
     * Guards every post helper: the LiveData and info object come only from executeBitmapConvert
     * or startTransmitBgp.
     */
    private void checkInit() {
        if (screensaversTransmitMLD == null || transmitInfo == null) {
            throw new RuntimeException("executeTransmitInfo init failed!");
        }
    }

    /**
     * Event codes shared by all post helpers: 1 start, 2 finish, 3 fail, 4 progress.
     */
    private void postConvertCustomStart(String path) {
        checkInit();
        transmitInfo.setEventCode(1);
        screensaversTransmitMLD.postValue(transmitInfo);
    }

    private void postConvertCustomFinish() {
        checkInit();
        transmitInfo.setEventCode(2);
        screensaversTransmitMLD.postValue(transmitInfo);
    }

    /**
     * The message joins code and text with a dash; for example code 5 gives "5-" followed by the
     * FatUtil message for 5.
     */
    private void postConvertCustomFail(int code, String msg) {
        checkInit();
        transmitInfo.setEventCode(3);
        transmitInfo.setMessage(code + "-" + msg);
        screensaversTransmitMLD.postValue(transmitInfo);
    }

    private void postTransmitCustomStart(String path) {
        checkInit();
        transmitInfo.setEventCode(1);
        screensaversTransmitMLD.postValue(transmitInfo);
    }

    /**
     * The float progress is rounded to an int; for example 42.6 is posted as 43.
     */
    private void postTransmitCustomProgress(float progress) {
        checkInit();
        transmitInfo.setEventCode(4);
        transmitInfo.setProgress(Math.round(progress));
        screensaversTransmitMLD.postValue(transmitInfo);
    }

    private void postTransmitCustomFinish() {
        checkInit();
        transmitInfo.setEventCode(2);
        screensaversTransmitMLD.postValue(transmitInfo);
    }

    private void postTransmitCustomFail(int code, String msg) {
        checkInit();
        transmitInfo.setEventCode(3);
        transmitInfo.setMessage(code + "-" + msg);
        screensaversTransmitMLD.postValue(transmitInfo);
    }

    /**
     * Delete events use the same event codes as the upload and keep the upload's operation code,
     * so observers see them as part of that step.
     */
    private void postDeleteCustomStart(String path) {
        checkInit();
        transmitInfo.setEventCode(1);
        screensaversTransmitMLD.postValue(transmitInfo);
    }

    private void postDeleteCustomProgress(float progress) {
        checkInit();
        transmitInfo.setEventCode(4);
        transmitInfo.setProgress(Math.round(progress));
        screensaversTransmitMLD.postValue(transmitInfo);
    }

    private void postDeleteCustomFinish() {
        checkInit();
        transmitInfo.setEventCode(2);
        screensaversTransmitMLD.postValue(transmitInfo);
    }

    private void postDeleteCustomFail(int code, String msg) {
        checkInit();
        transmitInfo.setEventCode(3);
        transmitInfo.setMessage(code + "-" + msg);
        screensaversTransmitMLD.postValue(transmitInfo);
    }
}
