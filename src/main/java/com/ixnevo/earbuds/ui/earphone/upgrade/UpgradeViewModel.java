/*
 * Runs a firmware over-the-air upgrade for the connected earbuds as a state machine kept in one
 * OtaState object and published through mOtaStateMLD. Each call to otaPrepare acts on the current
 * state: state 0 checks battery and playback, then asks the server about firmware; state 1
 * downloads the linked file, or uses a local file in test mode; state 2 passes the file to
 * startOTA, which unpacks zip archives and hands a .ufw or .buf path to OTAManager. Upgrade
 * callbacks then move the state through 3, 4 and 5, and failures go through onOtaFailed.
 * getDeviceSettingsInfo and setStorehouse must run before otaPrepare, because the precondition
 * check reads the flags they set.
 */
package com.ixnevo.earbuds.ui.earphone.upgrade;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.OtaFileMsgBean;
import com.ixnevo.earbuds.network.request.OtaRequest;
import com.ixnevo.earbuds.ui.earphone.d12.home.D12HomeViewModel;
import com.ixnevo.earbuds.utils.AudioUtils;
import com.ixnevo.earbuds.utils.HealthUtil;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.upgrade.OTAManager;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.util.FileUtil;
import com.jieli.jl_fatfs.utils.ZipUtil;
import com.jieli.jl_rcsp.tool.datahandles.ParseHelper;
import com.jieli.jl_rcsp.util.WatchFileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import me.goldze.mvvmhabit.http.DownLoadManager;
import me.goldze.mvvmhabit.http.download.ProgressCallBack;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

import okhttp3.ResponseBody;

/**
 * <pre>
 *     desc   : 固件升级viewModel，暂时支持ota升级，后台获取固件信息，app进行下载，又通过OTAManager升级固件
 * </pre>
 */
public class UpgradeViewModel extends D12HomeViewModel {

    private static final String TAG = "UpgradeViewModel";

    /**
     * Failure code passed to onOtaFailed when a download fails or the linked file name would be
     * saved outside the upgrade directory.
     */
    public static final int ERR_HTTP_EXCEPTION = 4;

    //升级状态
    public final MutableLiveData<OtaState> mOtaStateMLD = new MutableLiveData<>();
    //ota初始化成功，监听蓝牙
    public final MutableLiveData<Boolean> mOtaInitMLD = new MutableLiveData<>();
    //ota升级前条件
    public final MutableLiveData<Integer> mOtaPreconditionMLD = new MutableLiveData<>();

    /**
     * Minimum battery level, used for both earbuds and the storehouse device: 60 passes and 59
     * fails.
     */
    private int electricQuantity = 60;
    /**
     * Written only by getDeviceSettingsInfo and false until that call succeeds, so the
     * non-storehouse precondition fails until then.
     */
    private boolean earbudsPower = false;

    //升级状态
    public final OtaState mOtaState;
    //OTA升级管理者
    private final OTAManager mOTAManager;

    /**
     * The callback returning true only swallows plain messages; runnables sent with postDelayed
     * still run, on the looper of the thread that builds this view model.
     */
    private final Handler mHandler = new Handler(msg -> true);

    //服务端升级请求
    private OtaRequest otaRequest;
    //内存仓
    private boolean isStorehouse;
    //下载的文件路径
    private String mUpgradeZipPath;

    /**
     * Last readiness value sent to mOtaInitMLD; setInitOTAOK compares against it so that only
     * changes are posted.
     */
    private boolean isInitOTAOK;
    //download file temp progress
    private int tempProgress;

    //本地OTA测试标识
    public static boolean IS_LOCAL_OTA_TEST;

    /**
     * Warning codes posted to mOtaPreconditionMLD by otaPrepare's precondition check; only the
     * first failing check is reported.
     */
    public static final int WARNING_ELECTRIC_EARBUDS = 1;
    public static final int WARNING_SING_EARBUDS = 2;
    public static final int WARNING_ELECTRIC_STOREHOUSE = 3;

    /**
     * The Bluetooth callback is a field initializer, so it already exists when it is registered
     * here; the state starts at 0 so the first otaPrepare queries the server.
     */
    public UpgradeViewModel(Application application, MyRepository model) {
        super(application, model);
        mOTAManager = new OTAManager(getApplication());
        mOTAManager.registerBluetoothCallback(mBtEventCallback);
        mOtaState = new OtaState();
        mOtaState.setState(0);
        //检测升级目录中是否存在ufw文件，不存在则使用默认固件路径
        String filePath = HealthUtil.obtainUpdateFilePath(HealthUtil.createFilePath(getApplication(), "upgrade"), ".ufw");
        // An existing .ufw file in the app's upgrade directory takes priority over the default
        // firmware path of OTAManager.
        mOtaState.setOtaFilePath(filePath == null? mOTAManager.getBluetoothOption().getFirmwareFilePath() : filePath);
    }

    /**
     * Asynchronous battery query: earbudsPower becomes true only when both sides report at least
     * 60, so left 80 and right 59 gives false, and an error also gives false.
     */
    public void getDeviceSettingsInfo() {
        RCSPController.getInstance().getDeviceSettingsInfo(getUsingDevice(), -1, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice device, ADVInfoResponse message) {
                if (message.getLeftDeviceQuantity() >= electricQuantity && message.getRightDeviceQuantity() >= electricQuantity) {
                    earbudsPower = true;
                } else {
                    earbudsPower = false;
                }
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                earbudsPower = false;
            }
        });
    }

    /**
     * The callback is unregistered before the manager is released, so no Bluetooth events reach
     * this view model after it is cleared.
     */
    @Override
    protected void onCleared() {
        mOTAManager.unregisterBluetoothCallback(mBtEventCallback);
        mOTAManager.release();
        super.onCleared();
    }

    /**
     * 从后台查询OTA文件信息
     *
     * @param otaRequest ota请求
     */
    private void queryOtaMsgForServer(OtaRequest otaRequest) {
        // When the precondition fails, it has already posted its warning; no request is sent and
        // mOtaState keeps its current state.
        if (otaPrecondition(isStorehouse)) {
            if (isStorehouse) {
                KLog.d("OTA升级", "电量通过，开始请求OTA");
                // Storehouse devices query a different endpoint; both observers handle the result
                // the same way.
                model.queryBinOtaMsg(otaRequest).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                        .subscribe(new MyDisposableObserver<OtaFileMsgBean>() {
                            @Override
                            public void onNext(OtaFileMsgBean result) {
                                // A newer firmware moves to state 1, so the next otaPrepare
                                // downloads it; otherwise state 0 with stop result 1 reports that
                                // no upgrade is needed.
                                if (judgeDeviceNeedToOta(result)) {
                                    mOtaState.setState(1).setMessage(result);
                                } else {
                                    mOtaState.setState(0).setMessage(result).setStopResult(1);
                                }
                                mOtaStateMLD.setValue(mOtaState);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only delegates to the base observer; mOtaState is left
                                // unchanged.
                                super.onError(e);
                            }

                            @Override
                            public void onNullData() {
                                // An empty response becomes a bean that carries the version the
                                // request was sent with, so onNext compares the device against its
                                // own reported version.
                                OtaFileMsgBean otaFileMsgBean = new OtaFileMsgBean();
                                otaFileMsgBean.setVersion(otaRequest.getOtaVersion());
                                onNext(otaFileMsgBean);
                            }
                        });
            } else {
                KLog.d("OTA升级", "电量通过 + OTA准许通过，开始请求OTA");
                model.queryOtaMsg(otaRequest).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                        .subscribe(new MyDisposableObserver<OtaFileMsgBean>() {
                            @Override
                            public void onNext(OtaFileMsgBean result) {
                                if (judgeDeviceNeedToOta(result)) {
                                    mOtaState.setState(1).setMessage(result);
                                } else {
                                    mOtaState.setState(0).setMessage(result).setStopResult(1);
                                }
                                mOtaStateMLD.setValue(mOtaState);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNullData() {
                                OtaFileMsgBean otaFileMsgBean = new OtaFileMsgBean();
                                otaFileMsgBean.setVersion(otaRequest.getOtaVersion());
                                onNext(otaFileMsgBean);
                            }
                        });
            }
        }
    }

    /**
     * OTA升级前条件  ——
     * 如果是内存仓： 电量小于60不允许升级；
     * 如果不是内存仓： 电量小于60不允许升级；且正在耳机上听音频或者通话的情况下不允许升级；
     *
     * @param isStorehouse 是否内存仓
     */
    private boolean otaPrecondition(boolean isStorehouse) {
        // The storehouse device's own battery is checked; no device info counts as too low, for
        // example a quantity of 59 fails.
        boolean precondition = true;
        if (isStorehouse) { // 内存仓
            DeviceInfo deviceInfo = RCSPController.getInstance().getDeviceInfo(D12Manager.getInstance().getD12Device().getStorehouseDevice());
            if (deviceInfo == null || electricQuantity > deviceInfo.getQuantity()) {
                precondition = false;
            }
            if (!precondition) {
                mOtaPreconditionMLD.postValue(WARNING_ELECTRIC_STOREHOUSE);
            }
        } else { // 非内存仓
            // Battery is checked before playback, so with low power and audio playing only the
            // power warning is posted.
            if (!earbudsPower) {
                precondition = false;
                mOtaPreconditionMLD.postValue(WARNING_ELECTRIC_EARBUDS);
            } else if (AudioUtils.phoneIsPlaying()) {
                precondition = false;
                mOtaPreconditionMLD.postValue(WARNING_SING_EARBUDS);
            }
        }
        return precondition;
    }

    /**
     * 判断设备版本号，是否需要进行ota升级
     *
     * @param serverOtaMsg 后台返回数据
     * @return true 需要升级
     */
    private boolean judgeDeviceNeedToOta(OtaFileMsgBean serverOtaMsg) {
        // A null message means no upgrade. A missing device reports failure 4114 and also returns
        // false.
        boolean isNeedOTA = false;
        if (null == serverOtaMsg) {
            return false;
        }
        DeviceInfo info = getDeviceInfo();
        if (info == null) {
            onOtaFailed(4114, "device is not connected.");
            return false;
        }

        int curVersionCode = info.getVersionCode();
        int serverVersionCode = ParseHelper.convertVersionByString(serverOtaMsg.getVersion());
        KLog.i(TAG, "judgeDeviceNeedToOta:: versionCode : " + curVersionCode + ", sever firmware version : " + serverVersionCode);
        // Example: device 5 and server 7 means upgrade, 7 and 7 means none, and a server version
        // that converts to 0 always means upgrade.
        if (curVersionCode < serverVersionCode || serverVersionCode == 0) { // 服务器版本号为0时也视为需要升级
            isNeedOTA = true;
        }
        return isNeedOTA;
    }

    private void downloadFile(String fileUrl, String savePath, String fileName) {
        // Progress is reset so that each download reports from 0 again.
        tempProgress = 0;
        DownLoadManager.getInstance().load(fileUrl, new ProgressCallBack<ResponseBody>(savePath, fileName) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseBody o) {
                //准备完成，进行OTA
                mUpgradeZipPath = savePath + fileName;
                // The path is kept in mUpgradeZipPath so the stop and cancel callbacks can delete
                // the downloaded file; moving to state 2 and calling otaPrepare starts the upgrade
                // at once.
                mOtaState.setState(2).setOtaFilePath(savePath + fileName);
                mOtaStateMLD.setValue(mOtaState);
                otaPrepare();
            }

            @Override
            public void progress(long progress, long total) {
                // Example: 512 of 2048 bytes gives 25, and a later report that is still 25 is not
                // published, so observers only see rising percentages.
                int docProgress = (int) (progress * 100 / total);
                if (docProgress > tempProgress) {
                    tempProgress = docProgress;
                    //下载中，更新进度
                    mOtaState.setState(6).setOtaProgress(tempProgress);
                    mOtaStateMLD.setValue(mOtaState);
                }
            }

            @Override
            public void onError(Throwable e) {
                onOtaFailed(ERR_HTTP_EXCEPTION, e.toString());
            }
        });
    }

    /**
     * Chooses the server endpoint and the precondition branch used by the next otaPrepare.
     */
    public void setStorehouse(boolean storehouse) {
        isStorehouse = storehouse;
    }

    /**
     * 检查升级信息，从后台查询，校验文件，设备信息等
     */
    public void otaPrepare() {
        // Nothing is done while OTAManager reports an upgrade already running, so repeated calls
        // can't start a second one.
        if (isDevOta()) {
            KLog.e(TAG, "-otaPrepare- dev is in ota.");
            return;
        }

        //根据状态，进行对应操作
        switch (mOtaState.getState()) {
            // States 3 to 6 fall outside the switch, so otaPrepare does nothing while an upgrade
            // or download is reported.
            case 0: // 向服务器请求升级文件
                if (IS_LOCAL_OTA_TEST) {  // local file test
                    checkLocalOtaFile();
                } else {
                    DeviceInfo deviceInfo = getDeviceInfo();
                    if (deviceInfo == null) {
                        onOtaFailed(4114, "device is not connected.");
                        break;
                    }
                    if (otaRequest == null) {
                        otaRequest = new OtaRequest();
                    }
                    otaRequest.setOtaId("6666");
                    String deviceInfoVersion = deviceInfo.getVersionName();
                    // Both prefix spellings are removed, so "V_1.2.3" is sent as "1.2.3".
                    deviceInfoVersion = deviceInfoVersion.replace("V_", "");
                    deviceInfoVersion = deviceInfoVersion.replace("v_", "");
                    otaRequest.setOtaVersion(deviceInfoVersion);
                    otaRequest.setMac(deviceInfo.getEdrAddr());
                    otaRequest.setVid(deviceInfo.getUid());
                    otaRequest.setPid(deviceInfo.getPid());

                    queryOtaMsgForServer(otaRequest);

                }
                break;
            case 1: // 已获取升级信息
                // In test mode the link URL is already a local file path, so the download is
                // skipped and the state goes straight to 2.
                if (IS_LOCAL_OTA_TEST) {  // local file test
                    mOtaState.setState(2).setOtaFilePath(mOtaState.getMessage().getLinkUrl());
                    mOtaStateMLD.setValue(mOtaState);
                    otaPrepare();
                } else {
                    //下载升级文件
                    String saveFileName = WatchFileUtil.getFileName(mOtaState.getMessage().getLinkUrl());
                    String savePath = HealthUtil.createFilePath(getApplication(), "upgrade") + "/";
                    if (saveFileName != null && !isWithinDir(savePath, saveFileName)) {
                        onOtaFailed(ERR_HTTP_EXCEPTION, "Invalid file name.");
                        break;
                    }
                    downloadFile(mOtaState.getMessage().getLinkUrl(), savePath, saveFileName);
                }
                break;
            // Starts the upgrade with the path stored by the constructor, the download or the test
            // branch.
            case 2: // 升级文件已就绪
                startOTA(mOtaState.getOtaFilePath());
                break;
        }
    }

    /**
     * 根据ota路径进行OTA升级
     *
     * @param path ota文件路径
     */
    public void startOTA(String path) {
        // Each guard reports a distinct code: 4097 for no path and 4114 for no device; a running
        // upgrade returns silently.
        if (isDevOta()) {
            return;
        }
        if (path == null) {
            onOtaFailed(4097, "File path is null.");
            return;
        }
        if (getDeviceInfo() == null) {
            onOtaFailed(4114, "Device not Connected.");
            return;
        }
        // .ufw and .buf files are flashed directly; a zip is unpacked next to itself and searched
        // for a .ufw file; any other ending, and every failure while unpacking, ends in failure
        // 20485.
        boolean deleteFile = path.endsWith(".ufw") || path.endsWith(".buf");
        if (deleteFile) {//普通固件升级
            otaFirmware(path);
            return;
        } else if (path.endsWith(".zip")) { //zip压缩包，解压后查找ufw文件
            String dir = path.substring(0, path.lastIndexOf("/"));
            try {
                // Every entry is checked before anything is extracted, so one entry that escapes
                // the directory rejects the whole archive.
                if (!zipEntriesWithinDir(path, dir)) {
                    throw new IOException("Invalid zip entry.");
                }
                ZipUtil.unZipFolder(path, dir);
                String otaPath = HealthUtil.obtainUpdateFilePath(dir, ".ufw");
                KLog.i(TAG, "unZipFolder : " + otaPath);
                // Removes any res.ori file found in the extraction directory before flashing.
                File file = new File(dir + "/res.ori");
                if (file.exists()) {
                    FileUtil.deleteFile(file);
                }
                if (otaPath != null) {
                    otaFirmware(otaPath);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onOtaFailed(20485, "Not found ota file.");
    }

    /**
     * 进行OTA升级
     *
     * @param filePath 文件路径
     */
    public void otaFirmware(String filePath) {
        // The path is set on the manager's option before startOTA reads it.
        mOTAManager.getBluetoothOption().setFirmwareFilePath(filePath);

        mOTAManager.startOTA(new IUpgradeCallback() {
            @Override
            public void onStartOTA() {
                KLog.i(TAG, "-otaFirmware- onStart >>>>>> ");
                mOtaState.setState(3).setOtaType(1);
                mOtaStateMLD.setValue(mOtaState);
            }

            @Override
            public void onProgress(int type, float progress) {
                KLog.i(TAG, "-otaFirmware- onProgress >>>>>> type = " + type + ", progress = " + progress);
                // Reports of 0 or less are skipped; type 0 maps to OTA type 1 and any other type
                // to 2.
                if (progress > 0) {
                    mOtaState.setState(4)
                            .setOtaType(type == 0 ? 1 : 2)
                            .setOtaProgress(progress);
                    mOtaStateMLD.setValue(mOtaState);
                }
            }

            // Normal end: stop result 1 with progress reset; the downloaded file is deleted except
            // in local test mode, where it is the user's own file.
            @Override
            public void onStopOTA() {
                KLog.e(TAG, "-otaFirmware- :: onStopOTA");
                if (mUpgradeZipPath != null) {  // 清理缓存
                    if (!IS_LOCAL_OTA_TEST) {
                        FileUtil.deleteFile(new File(mUpgradeZipPath));
                    }
                    mUpgradeZipPath = null;
                }

                mOtaState.setState(5).setStopResult(1).setOtaProgress(0f);
                mOtaStateMLD.setValue(mOtaState);
            }

            @Override
            public void onCancelOTA() {

                // Cancel: stop result 3; observers are told before the cached file is removed.
                mOtaState.setState(5).setStopResult(3).setOtaProgress(0f);


                mOtaStateMLD.setValue(mOtaState);

                if (mUpgradeZipPath != null) {  // 清理缓存
                    if (!IS_LOCAL_OTA_TEST) {
                        FileUtil.deleteFile(new File(mUpgradeZipPath));
                    }
                    mUpgradeZipPath = null;
                }
            }

            @Override
            public void onNeedReconnect(String s, boolean b) {
            }

            @Override
            public void onError(com.jieli.jl_bt_ota.model.base.BaseError error) {
                KLog.e(TAG, "-otaFirmware- :: onError, baseError = " + error);
                if (error != null) {
                    onOtaFailed(error.getSubCode(), error.getMessage());
                }
                if (mUpgradeZipPath != null) {
                    mUpgradeZipPath = null;
                }
                mHandler.postDelayed(() -> {
                    mOtaState.setState(0).setStopResult(0);
                    mOtaStateMLD.setValue(mOtaState);
                }, 1000);
            }
        });
    }

    /**
     * OTA触发失败
     *
     * @param code code
     * @param msg  msg
     */
    private void onOtaFailed(int code, String msg) {
        KLog.e(TAG, "-onOtaFailed- code : " + code + ",  msg : " + msg);
        // Once the last published state is 5, later errors are ignored, so the first stop reason
        // stays visible.
        if (mOtaStateMLD.getValue() != null && mOtaStateMLD.getValue().getState() == 5) {  // 升级结束时，就不再提示异常了
            return;
        }
        mOtaState.setState(5).setStopResult(2).setError(new com.jieli.jl_bt_ota.model.base.BaseError(code, msg)).setOtaProgress(0f);
        mOtaStateMLD.setValue(mOtaState);
    }

    /**
     * 检查本地内存中的升级文件
     */
    private void checkLocalOtaFile() {
        String filePath = HealthUtil.obtainUpdateFilePath(HealthUtil.createFilePath(getApplication(), "upgrade"), ".ufw");
        if (filePath != null) {
            OtaFileMsgBean test = new OtaFileMsgBean();
            test.setDescription("本地文件测试");
            test.setLinkUrl(filePath);
            test.setVersion("V_0.0.0.0");
            mOtaState.setState(1).setMessage(test);
            mOtaStateMLD.setValue(mOtaState);
        } else {
            onOtaFailed(20485, "ota file not found.");
        }
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // Reads from the controller's current device rather than the inherited lookup; each null
        // check in this class relies on it.
        return RCSPController.getInstance().getDeviceInfo();
    }

    public boolean isDevOta() {
        return mOTAManager.isOTA();
    }

    /**
     * Canonical paths resolve "..": with dir /a/upgrade, the name "../x.zip" becomes /a/x.zip and
     * fails. Appending the separator keeps a sibling like /a/upgrade2 from matching. An
     * IOException also returns false.
     */
    private static boolean isWithinDir(String dir, String name) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(dir, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns at the first entry outside dir; an archive with no entries passes.
     */
    private static boolean zipEntriesWithinDir(String zipPath, String dir) throws IOException {
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                if (!isWithinDir(dir, entries.nextElement().getName())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Status 1 marks the upgrade as ready; status 0 clears it only when no upgrade is running, so
     * a disconnect during an upgrade keeps it ready.
     */
    private final BtEventCallback mBtEventCallback = new BtEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            if (status == 1) { // 已连接
                setInitOTAOK(true);
            } else if (status == 0) { // 已断开
                if (!isDevOta()) {
                    setInitOTAOK(false);
                }
            }
        }
    };

    /**
     * Only a change in readiness reaches observers, so repeated connect events post nothing.
     */
    private void setInitOTAOK(boolean init) {
        if (isInitOTAOK != init) {
            isInitOTAOK = init;
            checkInitValue();
        }
    }

    private void checkInitValue() {
        // postValue allows this to be called from Bluetooth callback threads.
        mOtaInitMLD.postValue(isInitOTAOK);
    }

    /**
     * True for codes above 1024 except 16392 and 20485: 4114 gives true, while 4 and 20485 give
     * false.
     */
    public boolean checkNeedDisconnect(int code) {
        return code > 1024 && code != 16392
                && code != 20485;
    }
}
