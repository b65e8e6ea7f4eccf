/*
 * Drives the earbud screensaver screen by fetching, downloading, converting and sending
 * screensaver and watch-face files, mostly by delegating to the shared ScreenProtectionPresenter
 * singleton. Server and download progress is written into one reused ScreensaverOperationInfo
 * (networkInfo) and posted through networkMLD, with event code 1 at the start, 2 on success and 3
 * on failure. A download, or startBitmapConvert, fills in file details that executiveWatchDial
 * copies into transmitInfo and sizes against the device's free space. executeTransmit then sends
 * the file according to transmitInfo's file type. Downloads run on a one-thread executor that
 * onCleared shuts down.
 */
package com.ixnevo.earbuds.ui.earphone.d12.screen;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.AllDeviceConfigBean;
import com.ixnevo.earbuds.network.bean.HeadphonesWithScreenBean;
import com.ixnevo.earbuds.network.request.CurrentScreensaverRequest;
import com.ixnevo.earbuds.network.request.UploadScreensaverRequest;
import com.ixnevo.earbuds.presenter.OssServerPresenter;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.ui.earphone.bean.DeviceFaceSizeBean;
import com.ixnevo.earbuds.ui.earphone.bean.ScreensaverBean;
import com.ixnevo.earbuds.ui.earphone.bean.ScreensaverOperationInfo;
import com.ixnevo.earbuds.ui.earphone.bean.WatchInfo;
import com.ixnevo.earbuds.ui.earphone.tool.FileUtil;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.HealthUtil;
import com.ixnevo.earbuds.utils.UnFlowLiveData;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.jl_fatfs.model.FatFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.http.DownLoadManager;
import me.goldze.mvvmhabit.http.download.ProgressCallBack;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

import okhttp3.ResponseBody;

public class ScreenProtectionViewModel extends MyBaseViewModel {
    private static final String TAG = "屏保功能";

    /**
     * Taken from a process-wide singleton, so the lists, cache paths and custom image URL it holds
     * outlive this view model.
     */
    private ScreenProtectionPresenter mScreenProtectionPresenter = ScreenProtectionPresenter.getInstance();

    /**
     * The same networkInfo instance is posted every time, so an observer reads whatever fields it
     * holds when LiveData delivers it, and several posts made before delivery reach the observer
     * as one.
     */
    private final MutableLiveData<ScreensaverOperationInfo> networkMLD = new MutableLiveData<>();
    /**
     * Filled by the presenter when the current dial is read from the device.
     */
    private final ScreensaverOperationInfo screensaversInfo = new ScreensaverOperationInfo();

    private final ScreensaverOperationInfo networkInfo = new ScreensaverOperationInfo();
    /**
     * Holds the file chosen for sending; its file type (1 for a downloaded watch file, 0 for
     * converted data) picks both the size check and the send path.
     */
    private final ScreensaverOperationInfo transmitInfo = new ScreensaverOperationInfo();

    /**
     * Set only after a watch-file download succeeds and reset when one starts or fails, so it is 0
     * unless the last watch download finished.
     */
    private long downloadFileSize;
    private long downloadBigViewSize;
    private String customWatch1ImgUrl; // WATCH1自定义图片链接地址
    /**
     * Only changed through the setCustomPhoto overloads, which ignore incomplete input.
     */
    private final ScreensaverBean customPhoto = new ScreensaverBean();

    private MutableLiveData<Boolean> previewMLD = new MutableLiveData<>();
    /**
     * Reused by getLocalWatchInfos, which clears and refills this one instance on each call.
     */
    private ArrayList<WatchInfo> localWatchInfos = new ArrayList<>();


    public ScreenProtectionViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    /**
     * One worker with a queue of 10; once the queue is full, CallerRunsPolicy runs further
     * download tasks on the calling thread instead of rejecting them.
     */
    private final ThreadPoolExecutor singleThreadPool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(10), new ThreadPoolExecutor.CallerRunsPolicy());

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops accepting new downloads once the view model is cleared; queued tasks still run.
        singleThreadPool.shutdown();
    }


    public void getCurrentScreensaverPhoto() {
        mScreenProtectionPresenter.getCurrentWatchDial(screensaversInfo);
    }

    /**
     * Asks the server for the screensaver bound to this device's stored MAC and skips the request
     * when that MAC is empty or all zeros.
     */
    public void getCurrentScreensaverPhotoByServer() {
        String mac = D12Manager.getInstance().getD12Device().getStorehouseMacAddress();
        if (mac.equals("00:00:00:00:00:00") || TextUtils.isEmpty(mac)) return;

        networkInfo.setOperationCode(260);
        model.getCurrentScreensaverPhoto(new CurrentScreensaverRequest(mac))
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<ScreensaverBean>() {
                    @Override
                    public void onNext(ScreensaverBean screensaverBean) {
                        super.onNext(screensaverBean);

                        // Prefers the image URL and falls back to the file URL when the image URL
                        // is empty, and shares the chosen URL with the presenter.
                        if (screensaverBean.getImgUrl() == null || TextUtils.isEmpty(screensaverBean.getImgUrl())) {
                            customWatch1ImgUrl = screensaverBean.getFileUrl();
                        } else {
                            customWatch1ImgUrl = screensaverBean.getImgUrl();
                        }
                        mScreenProtectionPresenter.setCustomWatch1ImgUrl(customWatch1ImgUrl);

                        networkInfo.setEventCode(2);
                        networkInfo.setScreensaver(screensaverBean);
                        networkMLD.postValue(networkInfo);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Every error posts event 3. A message containing "code:200" is posted
                        // with an empty message, any other message is passed on as is, and a null
                        // throwable or message gets the localized network error text with "1"
                        // appended.
                        if (t != null && t.getMessage() != null && t.getMessage().contains("code:200")) {
                            networkInfo.setEventCode(3);
                            networkInfo.setMessage("");
                            networkMLD.postValue(networkInfo);
                        } else if (t != null && t.getMessage() != null) {
                            networkInfo.setEventCode(3);
                            networkInfo.setMessage(t.getMessage());
                            networkMLD.postValue(networkInfo);
                        } else {
                            networkInfo.setEventCode(3);
                            networkInfo.setMessage(AppApplication.getInstance().getString(R.string.network_error) + "1");
                            networkMLD.postValue(networkInfo);
                        }
                    }
                });
    }

    public void getWatchFromServer() {
        mScreenProtectionPresenter.getWatchFromServer(networkInfo);
    }

    /**
     * Posts true at once when the cached face size matches the connected device's pid and vid and
     * has positive preview dimensions; otherwise fetches the size, stores it in the device's
     * cached bean and posts true, or posts false on error or empty data.
     */
    public void getPreviewFromOnLine() {
        int pid = D12Manager.getInstance().getD12Device().getPid();
        int vid = D12Manager.getInstance().getD12Device().getVid();
        DeviceFaceSizeBean deviceFaceSizeBean = D12Manager.getInstance().getD12Device().getDeviceFaceSizeBean();
        if (pid == deviceFaceSizeBean.getPid() && vid == deviceFaceSizeBean.getVid()
                && deviceFaceSizeBean.getPreviewLength() > 0 && deviceFaceSizeBean.getPreviewWide() > 0) {
            previewMLD.postValue(true);
        } else {
            model.getDeviceFaceSize(new HeadphonesWithScreenBean(pid, vid))
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .subscribe(new MyDisposableObserver<DeviceFaceSizeBean>() {
                        @Override
                        public void onNext(DeviceFaceSizeBean deviceFaceSizeBean) {
                            super.onNext(deviceFaceSizeBean);
                            D12Manager.getInstance().getD12Device().getDeviceFaceSizeBean()
                                    .refreshParameter(deviceFaceSizeBean);
                            previewMLD.postValue(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            previewMLD.postValue(false);
                        }

                        @Override
                        public void onNullData() {
                            super.onNullData();
                            previewMLD.postValue(false);
                        }
                    });
        }
    }

    /**
     * Deletion results are reported through transmitInfo, not networkInfo.
     */
    public void deleteLocalWatch(WatchInfo watchInfo) {
        ScreenProtectionPresenter.getInstance().deleteLocalWatch(transmitInfo, watchInfo);
    }

    public void getLocalFromDevice() {
        BluetoothDevice device = D12Manager.getInstance().getD12Device().getStorehouseDevice();
        if (device != null) mScreenProtectionPresenter.getWatchFromDevice(device);
    }

    /**
     * Resets all three operation states.
     */
    public void release() {
        transmitInfo.release();
        networkInfo.release();
        screensaversInfo.release();
    }

    public void setScreensaverType(int screensaverType) {
        transmitInfo.setScreensaverType(screensaverType);
    }

    public boolean isWatchFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) return false;
        return mScreenProtectionPresenter.isWatchFile(fileName);
    }

    /**
     * 转换资源文件为表盘格式
     */
    public void startBitmapConvert() {
        // Takes over the file details of the last download and forces file type 0, so the later
        // size check and send use the converted data path.
        transmitInfo.copyData(networkInfo);
        transmitInfo.setFileType(0);
        mScreenProtectionPresenter.startBitmapConvert(transmitInfo);
    }

    /**
     * Synchronized so two taps cannot interleave their updates to currentFileUrl and the
     * cache-file check. The file URL at the list position decides the branch: a watch file is
     * saved under its lowercased server file name with file type 1, and anything else is saved
     * under the presenter's custom background name with file type 0.
     */
    public synchronized void downloadSystemPhoto(int position) {
        String fileUrl = mScreenProtectionPresenter.getOnLineScreensaver().get(position).getFileUrl();
        currentFileUrl = fileUrl;
        // An empty URL posts failure event 3 and downloads nothing.
        if (fileUrl == null || TextUtils.isEmpty(fileUrl)) {
            networkInfo.setEventCode(3);
            networkInfo.setMessage("FileUrl is null");
            networkMLD.postValue(networkInfo);
            return;
        }

        boolean isWatchFile = mScreenProtectionPresenter.isWatchFile(currentFileUrl);
        if (isWatchFile) { // 服务器在线表盘文件
            // For a watch file, currentFileUrl is switched to the item's image URL, so
            // getCurrentFileUrl returns the preview image rather than the downloaded file's URL.
            currentFileUrl = mScreenProtectionPresenter.getOnLineScreensaver().get(position).getImgUrl();
            String fileName = mScreenProtectionPresenter.getOnLineScreensaver().get(position).getFileName().toLowerCase();
            File cacheDir = new File(HealthUtil.createFilePath(AppApplication.getInstance().getBaseContext(), "screensaver"));

            boolean isDelete = true;
            String filePath = cacheDir.getPath() + File.separator + fileName;
            KLog.d(TAG, filePath);
            // Any earlier copy is deleted first. If that delete fails, no task is queued and no
            // event is posted.
            if (FileUtil.checkFileExist(filePath)) {
                isDelete = new File(filePath).delete();
            }

            if (isDelete) {
                singleThreadPool.execute(() -> {
                    // Cleared before the download so getTransmitSize cannot report the size of an
                    // older file while this one is still arriving.
                    resetDownloadFileSize();

                    networkInfo.setOperationCode(141);
                    networkInfo.setEventCode(1);
                    networkInfo.setFilePath(cacheDir.getPath());
                    networkInfo.setFileName(fileName);
                    networkInfo.setFileType(1);
                    networkMLD.postValue(networkInfo);

                    KLog.d(TAG, "-- 下载 - Dir : " + cacheDir + ", Name : " + fileName);
                    DownLoadManager.getInstance().load(mScreenProtectionPresenter.getOnLineScreensaver().get(position).getFileUrl(), new ProgressCallBack<ResponseBody>(cacheDir.getPath(), fileName) {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            // The size is read back from the saved file, and executiveWatchDial
                            // and getTransmitSize use it for the free-space check of file type 1.
                            downloadFileSize = com.ixnevo.baselibrary.utils.FileUtil.getFileSize(cacheDir.getPath() + File.separator + fileName);
                            networkInfo.setScreensaverType(1); // 下载的表盘文件
                            networkInfo.setEventCode(2);
                            networkMLD.postValue(networkInfo);
                        }

                        @Override
                        public void progress(long progress, long total) {
                            networkInfo.setScreensaverType(1);
                            // Percentage computed from two longs before the cast.
                            networkInfo.setProgress((int) (progress * 100 / total));
                            networkMLD.postValue(networkInfo);
                        }

                        @Override
                        public void onError(Throwable e) {
                            resetDownloadFileSize();

                            networkInfo.setScreensaverType(1);
                            networkInfo.setEventCode(3);
                            networkInfo.setMessage(e.getMessage());
                            networkMLD.postValue(networkInfo);
                        }
                    });
                });
            }
        } else { // 自定义背景图片
            // The custom background is saved under one fixed name from the presenter, so each new
            // download overwrites the previous one, and downloadFileSize is left unchanged.
            String fileName = mScreenProtectionPresenter.getCustomBgName();
            File cacheDir = new File(HealthUtil.createFilePath(AppApplication.getInstance().getBaseContext(), "screensaver"));

            boolean isDelete = true;
            String filePath = cacheDir.getPath() + File.separator + fileName;
            KLog.d("选择屏保", filePath);
            if (FileUtil.checkFileExist(filePath)) {
                isDelete = new File(filePath).delete();
            }

            if (isDelete) {
                singleThreadPool.execute(() -> {
                    networkInfo.setOperationCode(141);
                    networkInfo.setEventCode(1);
                    networkInfo.setFilePath(cacheDir.getPath());
                    networkInfo.setFileName(fileName);
                    networkInfo.setFileType(0);
                    networkMLD.postValue(networkInfo);

                    KLog.d("选择屏保", "-- 下载 - Dir : " + cacheDir + ", Name : " + fileName);
                    DownLoadManager.getInstance().load(mScreenProtectionPresenter.getOnLineScreensaver().get(position).getFileUrl(), new ProgressCallBack<ResponseBody>(cacheDir.getPath(), fileName) {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            networkInfo.setScreensaverType(1);
                            networkInfo.setEventCode(2);
                            networkMLD.postValue(networkInfo);
                        }

                        @Override
                        public void progress(long progress, long total) {
                            networkInfo.setScreensaverType(1);
                            networkInfo.setProgress((int) (progress * 100 / total));
                            networkMLD.postValue(networkInfo);
                        }

                        @Override
                        public void onError(Throwable e) {
                            networkInfo.setScreensaverType(1);
                            networkInfo.setEventCode(3);
                            networkInfo.setMessage(e.getMessage());
                            networkMLD.postValue(networkInfo);
                        }
                    });
                });
            }
        }
    }


    /**
     * Keeps only files whose names start with "WATCH00"; for example "WATCH001" is kept and
     * "WATCH1" is dropped. A null input gives an empty list.
     */
    public ArrayList<FatFile> getWatchList(ArrayList<FatFile> originWatchFiles) {
        if (originWatchFiles == null) return new ArrayList<>();
        ArrayList<FatFile> officialWatchs = new ArrayList<>();
        for (FatFile file : originWatchFiles) {
            if (!file.getName().startsWith("WATCH00")) continue;
            officialWatchs.add(file);
        }
        return officialWatchs;
    }

    /**
     * Uploads the cached custom background to OSS and, on success, registers the returned URL with
     * the server through uploadCustomScreensaverImg. A MAC that is empty or all zeros is replaced
     * by the address of the device RCSPController is using.
     */
    public void uploadWatch1ImgToServer() {
        String deviceMac = D12Manager.getInstance().getD12Device().getStorehouseMacAddress();
        if (TextUtils.isEmpty(deviceMac) || deviceMac.equals("00:00:00:00:00:00"))
            deviceMac = RCSPController.getInstance().getUsingDevice().getAddress();

        String cacheBgPath = mScreenProtectionPresenter.getCacheBgPath();
        // The object name joins the MAC and the custom background name with "@", as in
        // "<mac>@<name>".
        String ossFileName = deviceMac + "@" + mScreenProtectionPresenter.getCustomBgName();

        networkInfo.setOperationCode(121);
        networkInfo.setEventCode(1);
        networkMLD.postValue(networkInfo);
        OssServerPresenter.getInstance().uploadOssServer(deviceMac, "headset_pingbao", ossFileName, cacheBgPath, new OssServerPresenter.OssServerCallbackImpl() {
            @Override
            public void onSuccess(Object id, String httpUrl) {
                super.onSuccess(id, httpUrl);
                KLog.d(TAG, "上传到OSS服务器的图片地址 : " + httpUrl);
                uploadCustomScreensaverImg(httpUrl);
            }

            @Override
            public void onFailed(Object id, String failedMessage) {
                super.onFailed(id, failedMessage);
                networkInfo.setScreensaverType(2);
                networkInfo.setEventCode(3);
                networkInfo.setMessage(TextUtils.isEmpty(failedMessage) ? "" : failedMessage);
                networkMLD.postValue(networkInfo);
            }
        });
    }

    /**
     * The request is sent with the RCSP device address, even when uploadWatch1ImgToServer used the
     * stored MAC for the OSS name.
     */
    private void uploadCustomScreensaverImg(String fileUrl) {
        UploadScreensaverRequest request = new UploadScreensaverRequest();
        request.setMac(RCSPController.getInstance().getUsingDevice().getAddress());
        request.setFileUrl(fileUrl);
        model.uploadCustomScreensaver(request)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // The URL is recorded here and in the presenter only after the server
                        // accepts it, so a failed request leaves the previous custom image URL in
                        // place.
                        customWatch1ImgUrl = fileUrl;
                        mScreenProtectionPresenter.setCustomWatch1ImgUrl(customWatch1ImgUrl);
                        networkInfo.setEventCode(2);
                        networkMLD.postValue(networkInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        networkInfo.setEventCode(3);
                        networkInfo.setMessage(e.getMessage());
                        networkMLD.postValue(networkInfo);
                    }

                    @Override
                    public void onNullData() {
                        networkInfo.setScreensaverType(2);
                        networkInfo.setEventCode(3);
                        networkInfo.setMessage("Null Data");
                        networkMLD.postValue(networkInfo);
                    }
                });
    }

    public void startGetWatchSysLeftSizeTask() {
        mScreenProtectionPresenter.startGetWatchSysLeftSizeTask();
    }

    public long getWatchSysLeftSize() {
        return mScreenProtectionPresenter.getWatchSysLeftSize();
    }

    /**
     * Reports the downloaded watch file size for file type 1 and the presenter's converted
     * background and preview total for any other type, the same choice executiveWatchDial makes.
     */
    public long getTransmitSize() {
        if (transmitInfo.getFileType() == 1) {
            return downloadFileSize;
        }
        return mScreenProtectionPresenter.getBitmapConvertTotalSize();
    }

    public UnFlowLiveData<AllDeviceConfigBean> getConnectedDeviceConfigMLD() {
        return model.connectedDeviceConfigMLD;
    }


    /**
     * Copies the chosen operation into transmitInfo and asks the presenter to compare the needed
     * size with the device's free space. Call it after a download or conversion has finished,
     * since the size it uses comes from that step.
     */
    public void executiveWatchDial(ScreensaverOperationInfo info) {
        transmitInfo.copyData(info);

        if (info.getFileType() == 1) {
            // 表盘文件
            KLog.d(TAG, "空间检测 - 检测 表盘文件大小");
            mScreenProtectionPresenter.checkWatchSysLeftSize(transmitInfo, downloadFileSize);
        } else {
            // 数据文件
            KLog.d(TAG, "空间检测 - 检测 背景文件+预览文件总大小");
            mScreenProtectionPresenter.checkWatchSysLeftSize(transmitInfo, mScreenProtectionPresenter.getBitmapConvertTotalSize());
        }
    }

    /**
     * Sends a type 1 file from its path and name, replaces dial data for type 0, and reports a
     * failed transmit for any other type.
     */
    public void executeTransmit() {
        if (transmitInfo.getFileType() == 1) {
            mScreenProtectionPresenter.transmitWatchDial(transmitInfo, transmitInfo.getFilePath(), transmitInfo.getFileName());
        } else if (transmitInfo.getFileType() == 0) {
            mScreenProtectionPresenter.replaceWatchDialData(transmitInfo);
        } else {
            mScreenProtectionPresenter.postFailedtransmit(transmitInfo, "异常表盘类型 : " + transmitInfo.getFileType());
        }
    }


    public void resetDownloadFileSize() {
        downloadFileSize = 0L;
    }

    public long getDownloadFileSize() {
        return downloadFileSize;
    }

    public void resetDownloadBigViewSize() {
        downloadBigViewSize = 0L;
    }

    public long getDownloadBigViewSize() {
        return downloadBigViewSize;
    }

    public List<WatchInfo> excludeWatch() {
        return getDeleteLocalWatchInfos();
    }

    /**
     * Switches the connection back to the headset's EDR device.
     */
    private final Runnable switchDeviceRunnable = () -> D12Manager.getInstance().switchConnectedDevice(D12Manager.getInstance().getD12Device().getHeadsetEdrDevice());

    /**
     * Removing any pending switch before posting makes repeated calls within one second run the
     * switch only once, one second after the last call.
     */
    public void switchDevice() {
        HandlerHelper.removeCallbacks(switchDeviceRunnable);
        HandlerHelper.postDelayed(switchDeviceRunnable, 1000);
    }


    public List<ScreensaverBean> getOnLineScreensaver() {
        return mScreenProtectionPresenter.getOnLineScreensaver();
    }

    private String currentFileUrl; // 当前下载文件Url
    public String getCurrentFileUrl() {
        return currentFileUrl;
    }

    public String getCustomWatch1ImgUrl() {
        return customWatch1ImgUrl;
    }

    public void refreshWatchUrlCacheByWatch1() {
        mScreenProtectionPresenter.refreshWatchUrlCacheByWatch1();
    }

    public List<String> getLocalWatchUrls() {
        return mScreenProtectionPresenter.getLocalWatchUrls();
    }

    /**
     * Returns the same list instance on every call, so a list a caller got earlier changes when
     * this is called again.
     */
    public ArrayList<WatchInfo> getLocalWatchInfos() {
        localWatchInfos.clear();
        localWatchInfos.addAll(mScreenProtectionPresenter.getLocalWatchInfos());
        KLog.d(TAG, "本地屏保数量 : " + localWatchInfos.size());
        return localWatchInfos;
    }

    /**
     * Finds the local watch whose OTA face name is "WATCH1" in any letter case, or returns null
     * when none matches.
     */
    public WatchInfo getWatch1Info() {
        for (WatchInfo info : mScreenProtectionPresenter.getLocalWatchInfos()) {
            if ("WATCH1".equalsIgnoreCase(info.getOtaFaceName())) {
                return info;
            }
        }
        return null;
    }

    public String getWatch1Url() {
        WatchInfo watch1 = getWatch1Info();
        // Returns an empty string when no WATCH1 entry exists, so callers never get null here.
        return watch1 != null ? watch1.getBitmapUri() : "";
    }

    public List<WatchInfo> getDeleteLocalWatchInfos() {
        return mScreenProtectionPresenter.getDeleteLocalWatchInfos();
    }


    public ScreensaverBean getCustomPhoto() {
        return customPhoto;
    }

    /**
     * Ignores the call when either the URL or the MAC is null or empty, leaving the previous
     * custom photo in place.
     */
    public void setCustomPhoto(String url, String mac) {
        if (url == null || TextUtils.isEmpty(url) || mac == null || TextUtils.isEmpty(mac))
            return;

        customPhoto.refreshData(url, mac);
    }

    /**
     * Rejects a null bean or one with an empty file URL or MAC before copying its data.
     */
    public void setCustomPhoto(ScreensaverBean screensaverBean) {
        if (screensaverBean == null || TextUtils.isEmpty(screensaverBean.getFileUrl())
                || TextUtils.isEmpty(screensaverBean.getMac()))
            return;

        customPhoto.refreshData(screensaverBean);
    }


    public MutableLiveData<ScreensaverOperationInfo> getNetworkMLD() {
        return networkMLD;
    }

    public MutableLiveData<Boolean> getPreviewMLD() {
        return previewMLD;
    }

    public MutableLiveData<ScreensaverOperationInfo> getScreensaversFromDeviceMLD() {
        return mScreenProtectionPresenter.getScreensaversFromDeviceMLD();
    }

    public MutableLiveData<ScreensaverOperationInfo> getScreensaversFromServerMLD() {
        return mScreenProtectionPresenter.getScreensaversFromServerMLD();
    }

    public MutableLiveData<ScreensaverOperationInfo> getScreensaversTransmitMLD() {
        return mScreenProtectionPresenter.getScreensaversTransmitMLD();
    }


    public int getWatchWidth() {
        return mScreenProtectionPresenter.getWatchWidth();
    }

    public int getWatchHeight() {
        return mScreenProtectionPresenter.getWatchHeight();
    }

    public String getCacheBgPath() {
        return mScreenProtectionPresenter.getCacheBgPath();
    }

    public String getCachePreviewPath() {
        return mScreenProtectionPresenter.getCachePreviewPath();
    }

    public String getCachePreviewPngPath() {
        return mScreenProtectionPresenter.getCachePreviewPngPath();
    }


}
