/*
 * Runs the screensaver (dial) features from one shared presenter. It fetches the server's
 * screensaver list, syncs the device's dial list into two caches, and uploads or deletes dial
 * files through D12Manager. Each step is reported by setting operation and event codes on a
 * ScreensaverOperationInfo and posting it to one of three LiveData streams. The caches, localIndo
 * and watchSysLeftSize are shared state, and the constructor's SyncTaskManager observers update
 * them. transmitWatchDial and getCurrentWatchDial read the caches, so getWatchFromDevice should
 * have filled them first.
 */
package com.ixnevo.earbuds.ui.earphone.d12.screen;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.request.LocalScreensaverRequest;
import com.ixnevo.earbuds.network.request.SystemScreensaverRequest;
import com.ixnevo.earbuds.ui.earphone.bean.ScreensaverBean;
import com.ixnevo.earbuds.ui.earphone.bean.ScreensaverOperationInfo;
import com.ixnevo.earbuds.ui.earphone.bean.ScreensaversBean;
import com.ixnevo.earbuds.ui.earphone.bean.WatchInfo;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.ixnevo.earbuds.utils.synctask.GetWatchSysLeftSizeTask;
import com.ixnevo.earbuds.utils.synctask.QueryWatchInfoTask;
import com.ixnevo.earbuds.utils.synctask.SyncTaskManager;
import com.ixnevo.earbuds.utils.synctask.WatchListSyncTask;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth_connect.util.BluetoothUtil;
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.base.BaseError;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.utils.KLog;

public class ScreenProtectionPresenter {
    /**
     * Separates the dial name from the UUID in cache keys, as in "WATCH1@1234". '@' is not a regex
     * metacharacter, so the String.split calls in getNameByMapKey and getUuidByMapKey treat it
     * literally.
     */
    public static final String KEY_INTERVAL = "@";
    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a partly
     * built instance.
     */
    private static volatile ScreenProtectionPresenter instance = null;
    private static final String TAG = "屏保功能";
    /**
     * A static info object used for the device list sync. Each constructor run replaces it and
     * sets operation code 200. getWatchFromDevice and the syncWatchDialMDL observer both post this
     * same object.
     */
    public static ScreensaverOperationInfo localIndo = null;
    /**
     * 错误码 - 参数不正确
     */
    public static final int ERR_INVALID_PARAMETER = 1;
    /**
     * 错误码 - 网络请求返回码不正确
     */
    public static final int ERR_HTTP_BAD_CODE = 2;
    /**
     * 错误码 - 网络请求返回数据格式不正确
     */
    public static final int ERR_HTTP_FORMAT = 3;
    /**
     * 错误码 - 网络请求异常
     */
    public static final int ERR_HTTP_EXCEPTION = 4;
    /**
     * 错误码 - 数据不正确
     */
    public static final int ERR_BAD_RESPONSE = 5;
    /**
     * 错误码 - 不是路径
     */
    public static final int ERR_NOT_PATH = 6;
    /**
     * 错误码 - 线程池已关闭
     */
    public static final int ERR_THREAD_POOL_SHUTDOWN = 7;

    /**
     * The last free space reported by the device, where a negative value means the query failed.
     * It starts at 0, so spaceAvailable is false for any non-negative length until the first
     * report arrives.
     */
    private long watchSysLeftSize;
    /**
     * Kept in a field so the exact same Runnable can be removed before it is posted again, which
     * leaves at most one pending retry.
     */
    private final Runnable gtGetWatchSysLeftSizeTaskRunnable = this::startGetWatchSysLeftSizeTask;

    private final MyRepository myRepository = Injection.provideMyRepository();
    private final CustomWatchBgViewModel customWatchBgViewModel = new CustomWatchBgViewModel();
    /**
     * Replaced only when the server returns a non-empty list. The getter returns this live list,
     * not a copy.
     */
    private final List<ScreensaverBean> onLineScreensaver;
    /**
     * Holds the image URLs of the device's dials. It uses the same createCacheWatchKey keys as
     * cacheLocalWatchInfoMap, and LinkedHashMap keeps them in insertion order.
     */
    private volatile Map<String, String> cacheLocalWatchUrlMap;//缓存的表盘路径
    /**
     * Holds the WatchInfo for each dial under the same key as the URL map, so adding or removing a
     * dial must touch both maps.
     */
    private volatile LinkedHashMap<String, WatchInfo> cacheLocalWatchInfoMap;//缓存的表盘

    /**
     * getWatchFromServer posts only here.
     */
    private final MutableLiveData<ScreensaverOperationInfo> screensaversFromServerMLD;
    /**
     * Device list and current-dial results are posted here through the postSuccessWatchDial and
     * postFailedWatchDial helpers.
     */
    private final MutableLiveData<ScreensaverOperationInfo> screensaversFromDeviceMLD;
    /**
     * Receives start, progress, success and failure events for transfers, deletions, space checks
     * and the bitmap work delegated to customWatchBgViewModel.
     */
    private final MutableLiveData<ScreensaverOperationInfo> screensaversTransmitMLD;

    public ScreenProtectionPresenter() {
        localIndo = new ScreensaverOperationInfo();
        localIndo.setOperationCode(200);
        onLineScreensaver = new ArrayList<>(20);
        cacheLocalWatchUrlMap = new LinkedHashMap<>(10);
        cacheLocalWatchInfoMap = new LinkedHashMap<>(10);
        screensaversFromServerMLD = new MutableLiveData<>();
        screensaversFromDeviceMLD = new MutableLiveData<>();
        screensaversTransmitMLD = new MutableLiveData<>();
        // observeForever is never removed here, so these observers stay registered for as long as
        // the presenter lives. Because the presenter is a static singleton, that is as long as the
        // instance is held.
        SyncTaskManager.getInstance().syncWatchDialMDL.observeForever(watchInfo -> {
            if (watchInfo != null) {
                // Each non-null sync result posts localIndo with event code 2 and a fresh snapshot
                // of the cached URLs. getWatchFromDevice relies on this observer for its success
                // event.
                postSuccessWatchDial(localIndo);
            }
        });
        SyncTaskManager.getInstance().syncWatchSysLeftSizeMDL.observeForever(syswatchLeftSize -> {
            this.watchSysLeftSize = syswatchLeftSize;
            // A negative size marks a failed query. Removing the callback first keeps repeated
            // failures from stacking retries, and the query is tried again 3000 ms later.
            if (watchSysLeftSize < 0) {
                HandlerHelper.removeCallbacks(gtGetWatchSysLeftSizeTaskRunnable);
                //获取失败
                HandlerHelper.postDelayed(gtGetWatchSysLeftSizeTaskRunnable, 3000L);
            }
        });
    }

    public static ScreenProtectionPresenter getInstance() {
        // Double-checked locking: the first check avoids taking the lock once the instance exists,
        // and the second check inside the lock stops two threads from each building an instance.
        if (instance == null) {
            synchronized (ScreenProtectionPresenter.class) {
                if (instance == null) {
                    instance = new ScreenProtectionPresenter();
                }
            }
        }
        return instance;
    }

    //开始获取设备端表盘的剩余容量大小
    public void startGetWatchSysLeftSizeTask() {
        // The query only runs when a storehouse device exists; otherwise nothing is queued and
        // watchSysLeftSize keeps its old value. The result comes back through the
        // syncWatchSysLeftSizeMDL observer.
        BluetoothDevice storehouse = D12Manager.getInstance().getD12Device().getStorehouseDevice();
        if (storehouse != null) {
            SyncTaskManager.getInstance().addTask(new GetWatchSysLeftSizeTask(storehouse,
                    SyncTaskManager.getInstance()));
        }
    }

    /**
     * Uses the cached free space rather than asking the device again, and posts event code 2 when
     * the dial fits or 3 when it does not. For example, with 1,000,000 bytes left and a
     * 1,000,000-byte dial, the strict comparison fails and code 3 is posted.
     */
    public void checkWatchSysLeftSize(ScreensaverOperationInfo info, long currentDialSize) {
        info.setOperationCode(290);
        KLog.w(TAG, "空间检测 checkWatchSysLeftSize watchSysLeftSize : " + this.watchSysLeftSize + ", size : " + currentDialSize);
        if (spaceAvailable(currentDialSize)) {
            info.setEventCode(2);
        } else {
            info.setEventCode(3);
        }
        screensaversTransmitMLD.postValue(info);
    }

    /**
     * 获取服务器屏保
     */
    public void getWatchFromServer(ScreensaverOperationInfo info) {
        info.setOperationCode(100);
        myRepository.getSystemScreensaverPhoto(new SystemScreensaverRequest(1, 20,
                D12Manager.getInstance().getD12Device().getPid(),
                D12Manager.getInstance().getD12Device().getVid(), 2)).subscribe(new MyDisposableObserver<ScreensaversBean>() {
            @Override
            public void onNext(ScreensaversBean screensavers) {
                super.onNext(screensavers);
                // An empty or null list reports event code 3 and leaves the previously loaded
                // onLineScreensaver contents in place.
                if (screensavers.getScreensavers() != null && screensavers.getScreensavers().size() > 0) {
                    onLineScreensaver.clear();
                    onLineScreensaver.addAll(screensavers.getScreensavers());
                    KLog.d(TAG, "网络表盘 : " + Arrays.toString(onLineScreensaver.toArray()));
                    info.setEventCode(2);
                } else {
                    info.setEventCode(3);
                }
                screensaversFromServerMLD.postValue(info);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                info.setEventCode(3);
                // The exception message may be null; it is passed through as it is, unlike the
                // device helpers, which turn a null message into "".
                info.setMessage(e.getMessage());
                screensaversFromServerMLD.postValue(info);
            }
        });
    }

    public void getWatchFromDevice(BluetoothDevice watchDevice) {
        // Posts the start event before clearing the caches, so observers see code 1 while the
        // caches are being rebuilt.
        localIndo.setEventCode(1);
        screensaversFromDeviceMLD.postValue(localIndo);
        clearLocalWatch();
        // Queues the list sync first, and its success queues one QueryWatchInfoTask per dial. This
        // method itself posts only the start and failure events; success is posted by the
        // syncWatchDialMDL observer.
        SyncTaskManager.getInstance().addTask(new WatchListSyncTask(watchDevice, new OnWatchOpCallback<ArrayList<WatchInfo>>() {
            @Override
            public void onSuccess(ArrayList<WatchInfo> infos) {
                // A null or empty dial list is treated as a failure with the message "Null data",
                // and no per-dial tasks are queued.
                if (infos != null && infos.size() != 0) {
                    for (WatchInfo watchInfo : infos) {
                        SyncTaskManager.getInstance().addTask(new QueryWatchInfoTask(watchDevice,
                                watchInfo,
                                SyncTaskManager.getInstance()));
                    }
                } else {
                    postFailedWatchDial(localIndo, "Null data");
                }
            }

            @Override
            public void onFailed(BaseError error) {
                postFailedWatchDial(localIndo, error.getMessage());
            }
        },
                SyncTaskManager.getInstance()));
    }

    /**
     * 获取当前设备使用中的表盘信息
     */
    public void getCurrentWatchDial(ScreensaverOperationInfo info) {
        info.setOperationCode(250);
        info.setEventCode(1);
        screensaversFromDeviceMLD.postValue(info);
        // All four checks must pass: a storehouse device exists, it is connected, it equals the
        // RCSP device in use, and the watch system reports ok. If any fails, the failure is posted
        // and no device call is made.
        if (D12Manager.getInstance().getD12Device().getStorehouseDevice() == null ||
                !D12Manager.getInstance().getD12Device().isStorehouseConnected() ||
                !BluetoothUtil.deviceEquals(D12Manager.getInstance().getD12Device().getStorehouseDevice(),
                        RCSPController.getInstance().getUsingDevice()) || !D12Manager.getInstance().isWatchSystemOk()) {
            postFailedWatchDial(info, "Device Exception");
            return;
        }
        D12Manager.getInstance().getCurrentWatchInfo(new OnWatchOpCallback<FatFile>() {
            @Override
            public void onSuccess(FatFile result) {
                KLog.d(TAG, "-获取当前使用中屏保 getCurrentWatchMsg- result = " + result);
                if (result != null) {
                    // Matches the FAT file name as a substring of the cached "name@uuid" keys, so
                    // the result depends on what getWatchFromDevice put into the cache.
                    String currentUrl = getLocalWatchUrl(result.getName());
                    // getLocalWatchUrl(String) returns "" when no key matches and null only for an
                    // empty name. Both cases end up as an empty current screensaver.
                    if (!TextUtils.isEmpty(currentUrl)) {
                        info.setCurrentScreensaver(currentUrl);
                    } else {
                        info.setCurrentScreensaver("");
                    }
                    KLog.d(TAG, "-获取当前使用中屏保 = " + result.getName()
                            + ", currentUrl = " + (TextUtils.isEmpty(currentUrl) ? "null" : currentUrl));
                    postSuccessWatchDial(info);
                } else {
                    KLog.e(TAG, "getWatchMessage >>> -onFailed- result is null ");
                    postFailedWatchDial(info, "FatFile result is null");
                }
            }

            @Override
            public void onFailed(BaseError error) {
                postFailedWatchDial(info, error.getMessage());
            }
        });
    }

    public void queryWatchInfoByUUID(String uuid, IWatchHttpCallback<String> callback) {
        // Runs only when the RCSP device in use is a D12 device; otherwise the callback is never
        // called. The pid comes from getD12Device and the vid from getDeviceInfo.
        if (D12Manager.getInstance().isD12Device(RCSPController.getInstance().getUsingDevice())) {
            myRepository.queryScreensaverByFlag(new LocalScreensaverRequest(uuid,
                    D12Manager.getInstance().getD12Device().getPid(),
                    D12Manager.getInstance().getDeviceInfo().getVid()
            )).subscribe(new MyDisposableObserver<String>() {
                @Override
                public void onNext(String s) {
                    callbackSuccess(callback, s);
                }

                @Override
                public void onError(Throwable e) {
                    // Every network error is reported as ERR_HTTP_EXCEPTION, with the exception's
                    // toString as the message.
                    callbackFailed(callback, ERR_HTTP_EXCEPTION, e.toString());
                }
            });
        }
    }

    /**
     * Posts the start event before validating, so even a call with bad arguments produces code 1
     * and then code 3. The method is synchronized, but it only starts asynchronous work, so the
     * lock is released before any transfer finishes.
     */
    synchronized public void transmitWatchDial(ScreensaverOperationInfo info, String filePath, String fileName) {
        KLog.d(TAG, "transmitWatchDial : " + filePath + File.separator + fileName);
        info.setOperationCode(300);
        info.setEventCode(1);
        screensaversTransmitMLD.postValue(info);
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName)) {
            postFailedtransmit(info, "filePath or fileName is null");
            return;
        }
        // Joins the directory and file name, e.g. "/a" and "b" give "/a/b" on Android.
        final String path = filePath + File.separator + fileName;
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(fileName)) {
            postFailedtransmit(info, "filePath or fileName is empty.");
        } else {
            // The cache lookup matches any key containing fileName in upper or lower case. A dial
            // whose name or UUID equals the file name is therefore deleted from the device before
            // the new file is uploaded.
            WatchInfo watchInfo = this.getLocalWatchInfo(fileName);
            if (watchInfo != null) {
                KLog.w(TAG, "设备端存在同名表盘，需要先删除设备端的同名表盘再传输");
                D12Manager.getInstance().deleteWatchFile(watchInfo.getmWatchFile().getPath(), new OnFatFileProgressListener() {
                    @Override
                    public void onStart(String filePath) {

                    }

                    @Override
                    public void onProgress(float progress) {

                    }

                    @Override
                    public void onStop(int result) {
                        // A result of 0 means success, as in the other OnFatFileProgressListener
                        // handlers here. Any other value stops the upload and posts a failure.
                        if (result == 0) {
                            KLog.d(TAG, "已删除设备端的同名表盘，即将开始传输");
                            transmitWatchDial(info, path);
                        } else {
                            postFailedtransmit(info, "删除设备端同名表盘失败!");
                        }
                    }
                });
            } else {
                transmitWatchDial(info, path);
            }
        }
    }

    /**
     * Posts operation code 240 with event code 1, then deletes the dial file on the device.
     */
    synchronized public void deleteLocalWatch(ScreensaverOperationInfo info, WatchInfo watchInfo) {
        KLog.w(TAG, "删除屏保 - " + watchInfo.getmWatchFile().getPath());
        info.setOperationCode(240);
        info.setEventCode(1);
        screensaversTransmitMLD.postValue(info);
        D12Manager.getInstance().deleteWatchFile(watchInfo.getmWatchFile().getPath(), new OnFatFileProgressListener() {
            @Override
            public void onStart(String filePath) {

            }

            @Override
            public void onProgress(float progress) {
                KLog.d(TAG + "-表盘文件", "-- 删除表盘文件进度 - " + progress);
            }

            @Override
            public void onStop(int result) {
                // The cache entry is removed only after the device confirms deletion with result
                // 0. A failed deletion leaves both caches unchanged and reports the file path.
                if (result == 0) {
                    deleteLocalWatch(watchInfo);
                    postSuccesstransmit(info);
                } else {
                    postFailedtransmit(info, "删除设备端表盘失败! - " + watchInfo.getmWatchFile().getPath());
                }
            }
        });
    }

    public void startBitmapConvert(ScreensaverOperationInfo info) {
        // The view model is given the transmit stream, so the conversion's progress and results
        // reach the same observers as file transfers.
        customWatchBgViewModel.executeBitmapConvert(screensaversTransmitMLD, info);
    }


    synchronized public void replaceWatchDialData(ScreensaverOperationInfo info) {
        // Starts the background transfer on the transmit stream, then calls executeTransmitInfo,
        // in that order.
        customWatchBgViewModel.startTransmitBgp(screensaversTransmitMLD, info);
        customWatchBgViewModel.executeTransmitInfo();
    }

    /**
     * 添加本地表盘图片
     *
     * @param bitmapUri 文件的路径（Uri），需要有访问权限的路径
     */
    public void addLocalWatch(WatchInfo watchInfo, String bitmapUri) {
        // For the WATCH1 dial, a non-empty custom image URL replaces the URL passed in. Every
        // other dial keeps the given URL, which may be null.
        if (isWatch1(watchInfo) && !TextUtils.isEmpty(customWatch1ImgUrl)) {
            bitmapUri = customWatch1ImgUrl;
            KLog.d(TAG + "-本地", "用户自定义[" + watchInfo.getOtaFaceName() + KEY_INTERVAL + watchInfo.getUuid() + "]图片 : " + bitmapUri);
        } else {
            KLog.d(TAG + "-本地", "本地[" + watchInfo.getOtaFaceName() + KEY_INTERVAL + watchInfo.getUuid() + "]图片 : " + (bitmapUri == null ? "null" : bitmapUri));
        }
        // Both maps get the same key, and the WatchInfo also carries the URL itself. A dial with
        // an empty name or UUID gets the key "xx@xx", so such dials overwrite each other's
        // entries.
        this.cacheLocalWatchUrlMap.put(createCacheWatchKey(watchInfo), bitmapUri);
        watchInfo.setBitmapUri(bitmapUri);
        this.cacheLocalWatchInfoMap.put(createCacheWatchKey(watchInfo), watchInfo);
    }

    /**
     * 刷新用户自定义表盘缓存中的Url地址
     */
    public void refreshWatchUrlCacheByWatch1() {
        // Finds the cached WATCH1 dial by its name and updates it under its own "name@uuid" key.
        WatchInfo watchInfo = null;
        // Scans in insertion order and stops at the first WATCH1 dial. If no WATCH1 dial is
        // cached, nothing changes.
        for (WatchInfo item : this.cacheLocalWatchInfoMap.values()) {
            if (isWatch1(item)) {
                watchInfo = item;
                break;
            }
        }
        if (watchInfo != null) {
            watchInfo.setBitmapUri(customWatch1ImgUrl);
            // Putting under an existing key replaces the value but keeps the entry's place in the
            // LinkedHashMap, so list order is unchanged.
            this.cacheLocalWatchInfoMap.put(createCacheWatchKey(watchInfo), watchInfo);
            this.cacheLocalWatchUrlMap.put(createCacheWatchKey(watchInfo), customWatch1ImgUrl);
        }
    }

    /**
     * 删除本地表盘图片
     *
     * @param watchInfo 《设备端表盘实体对象》
     */
    public void deleteLocalWatch(WatchInfo watchInfo) {
        // Removes by the rebuilt key from both maps. A dial whose key falls back to "xx@xx"
        // removes whichever dial was last stored under that key.
        this.cacheLocalWatchUrlMap.remove(createCacheWatchKey(watchInfo));
        this.cacheLocalWatchInfoMap.remove(createCacheWatchKey(watchInfo));
    }

    /**
     * 清理缓存
     */
    public void clearLocalWatch() {
        // Called at the start of getWatchFromDevice so the rebuilt list holds no dials from an
        // earlier sync.
        this.cacheLocalWatchUrlMap.clear();
        this.cacheLocalWatchInfoMap.clear();
        KLog.w(TAG, "清理屏保缓存");
    }

    /**
     * Returns the live map, so callers see later sync updates and any change they make alters the
     * cache.
     */
    public Map<String, String> getCacheLocalWatchUrlMap() {
        return cacheLocalWatchUrlMap;
    }

    /**
     * Returns the live map, not a copy, just as the URL map getter does.
     */
    public Map<String, WatchInfo> getCacheLocalWatchInfoMap() {
        return cacheLocalWatchInfoMap;
    }

    /**
     * 根据表盘的UUID获取对应的在本地保存的表盘的Url
     *
     * @param localdItem :表盘对应的WatchInfo对象
     * @return 本地保存的表盘的Url
     */
    public String getLocalWatchUrl(WatchInfo localdItem) {
        // Uses an exact key lookup, unlike the String overload, which matches substrings.
        if (localdItem == null) return null;
        return cacheLocalWatchUrlMap.get(createCacheWatchKey(localdItem));
    }

    /**
     * 根据表盘的UUID获取对应的在本地保存的表盘的Url
     *
     * @param fileName :表盘对应的uuid
     * @return 本地保存的表盘的Url
     */
    public String getLocalWatchUrl(String fileName) {
        // Returns null for an empty name but "" when no key matches, and callers must handle both.
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        for (Map.Entry<String, String> entry : cacheLocalWatchUrlMap.entrySet()) {
            KLog.d(TAG, "url map key[" + entry.getKey() + "], url = " + (TextUtils.isEmpty(entry.getValue()) ? "" : entry.getValue()));
            // The first key in insertion order that contains the name wins. For example, "WATCH"
            // matches "WATCH1@1234" if that entry was added before "WATCH@5678".
            if (entry.getKey().contains(fileName)) {
                return entry.getValue();
            }
        }
        return "";
    }

    /**
     * 根据表盘的UUID或名称获取本地缓存的表盘信息
     *
     * @param uuidOrName :表盘对应的uuid或名称
     * @return 本地缓存的表盘信息
     */
    public WatchInfo getLocalWatchInfo(String uuidOrName) {
        // The null check comes first because TextUtils.isEmpty alone would also accept null, but
        // the explicit test documents the contract.
        if (uuidOrName == null) return null;
        if (TextUtils.isEmpty(uuidOrName)) {
            return null;
        }
        WatchInfo info = null;
        for (Map.Entry<String, WatchInfo> entry : cacheLocalWatchInfoMap.entrySet()) {
            // Only the all-upper and all-lower forms are tried. "Watch1" finds "WATCH1@…" through
            // toUpperCase, but a mixed-case key such as "Watch1@…" is never matched by "Watch1".
            if (entry.getKey().contains(uuidOrName.toUpperCase())
                    || entry.getKey().contains(uuidOrName.toLowerCase())) {
                info = entry.getValue();
                break;
            }
        }
        return info;
    }

    /**
     * Returns the live list that getWatchFromServer replaces in place.
     */
    public List<ScreensaverBean> getOnLineScreensaver() {
        return onLineScreensaver;
    }

    public List<String> getLocalWatchUrls() {
        // Builds a new list on each call, in the maps' insertion order. postSuccessWatchDial
        // relies on this to send a snapshot.
        List<String> list = new ArrayList<>(cacheLocalWatchUrlMap.size());
        for (Map.Entry<String, String> entry : cacheLocalWatchUrlMap.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    public ArrayList<WatchInfo> getLocalWatchInfos() {
        // A fresh ArrayList each call, so callers can change it without touching the cache.
        ArrayList<WatchInfo> list = new ArrayList<>(cacheLocalWatchInfoMap.size());
        for (Map.Entry<String, WatchInfo> entry : cacheLocalWatchInfoMap.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    public List<WatchInfo> getDeleteLocalWatchInfos() {
        List<WatchInfo> list = new ArrayList<>(cacheLocalWatchInfoMap.size());
        for (Map.Entry<String, WatchInfo> entry : cacheLocalWatchInfoMap.entrySet()) {
            WatchInfo info = entry.getValue();
            // Leaves out the protected WATCH and WATCH1 dials, so only deletable dials are
            // returned.
            if (!restrictWatch(info)) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * 判断表盘是否是被保护的屏保，这类表盘不允许删除
     *
     * @param watchInfo ：表盘相关的属性对象
     * @return 是否是被限制操作的表盘
     */
    public static boolean restrictWatch(WatchInfo watchInfo) {
        // Null or empty names are not protected. The match is exact and case-sensitive, so
        // "watch1" is not protected.
        if (watchInfo == null || watchInfo.getOtaFaceName() == null ||
                TextUtils.isEmpty(watchInfo.getOtaFaceName())) {
            return false;
        }
        return "WATCH1".equals(watchInfo.getOtaFaceName())
               || "WATCH".equals(watchInfo.getOtaFaceName());
    }

    /**
     * 判断表盘是否是用户自定义表盘
     *
     * @param watchInfo ：表盘相关的属性对象
     * @return 是否是用户自定义表盘
     */
    public static boolean isWatch1(WatchInfo watchInfo) {
        if (watchInfo == null || watchInfo.getOtaFaceName() == null ||
                TextUtils.isEmpty(watchInfo.getOtaFaceName())) {
            return false;
        }
        // Only the exact name "WATCH1" counts. The WATCH dial is protected by restrictWatch but is
        // not treated as user-customised.
        return "WATCH1".equals(watchInfo.getOtaFaceName());
    }

    /**
     * 构建Map的key
     *
     * @param watchInfo 需要构建的目标对象，
     * @return String Map的key
     */

    public String createCacheWatchKey(WatchInfo watchInfo) {
        // Falls back to "xx@xx" when either part is empty, so all such dials share one key and
        // getNameByMapKey on it gives "xx".
        if (TextUtils.isEmpty(watchInfo.getOtaFaceName()) || TextUtils.isEmpty(watchInfo.getUuid())) {
            return "xx" + KEY_INTERVAL + "xx";
        }
        return watchInfo.getOtaFaceName() + KEY_INTERVAL + watchInfo.getUuid();
    }

    public String getNameByMapKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // Returns the part before the first '@', e.g. "WATCH1@1234" gives "WATCH1". A key without
        // '@' is returned whole.
        String[] result = key.split(KEY_INTERVAL);
        KLog.d(TAG, "getNameByMapKey : " + Arrays.toString(result));
        return result[0];
    }

    public String getUuidByMapKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String[] result = key.split(KEY_INTERVAL);
        KLog.d(TAG, "getUuidByMapKey : " + Arrays.toString(result));
        // A key without '@' splits into one element, so the UUID is "". With more than one '@',
        // only the segment after the first '@' is returned, e.g. "A@b@c" gives "b".
        if (result.length > 1) {
            return result[1];
        }
        return "";
    }

    public boolean isWatchFile(String filePath) {
        // Anything not ending in exactly ".png" or ".jpg" counts as a dial file. The check is
        // case-sensitive, so "a.PNG" counts as a dial file.
        return !filePath.endsWith(".png")
                && !filePath.endsWith(".jpg");
    }

    public long getWatchSysLeftSize() {
        return watchSysLeftSize;
    }

    /**
     * Requires strictly more free space than the file length. While a failed query leaves the
     * value negative, every check fails.
     */
    public boolean spaceAvailable(long fileLength) {
        //大于表盘文件的大小判断可用，小放返回不可用
        return this.watchSysLeftSize > fileLength;
    }

    /**
     * These getters and the reset delegate straight to customWatchBgViewModel, which keeps the
     * dimensions, names, cache paths and the running conversion size.
     */
    public int getWatchWidth() {
        return customWatchBgViewModel.getWatchWidth();
    }

    public int getWatchHeight() {
        return customWatchBgViewModel.getWatchHeight();
    }

    public String getCustomBgName() {
        return customWatchBgViewModel.getCustomBgName();
    }

    public String getCacheBgPath() {
        return customWatchBgViewModel.getCacheBgPath();
    }

    public String getCustomPreviewName() {
        return customWatchBgViewModel.getCustomPreviewName();
    }

    public String getCachePreviewPath() {
        return customWatchBgViewModel.getCachePreviewPath();
    }

    public long getBitmapConvertTotalSize() {
        return customWatchBgViewModel.getBitmapConvertTotalSize();
    }

    public void resetBitmapConvertTotalSize() {
        customWatchBgViewModel.resetBitmapConvertTotalSize();
    }

    public String getCachePreviewPngPath() {
        return customWatchBgViewModel.getCachePreviewPngPath();
    }

    /**
     * The view model uses this path for the custom FAT file.
     */
    public void setCustomFatFilePath(String customFatFile) {
        customWatchBgViewModel.setCustomFatFilePath(customFatFile);
    }

    /**
     * Setting the URL does not touch the caches; refreshWatchUrlCacheByWatch1 or a later
     * addLocalWatch must run for cached entries to pick it up.
     */
    public void setCustomWatch1ImgUrl(String customWatch1ImgUrl) {
        this.customWatch1ImgUrl = customWatch1ImgUrl;
    }

    /**
     * Read by addLocalWatch and refreshWatchUrlCacheByWatch1, and only applied to the WATCH1 dial.
     */
    private String customWatch1ImgUrl;

    public MutableLiveData<ScreensaverOperationInfo> getScreensaversFromDeviceMLD() {
        return screensaversFromDeviceMLD;
    }

    public MutableLiveData<ScreensaverOperationInfo> getScreensaversFromServerMLD() {
        return screensaversFromServerMLD;
    }

    public MutableLiveData<ScreensaverOperationInfo> getScreensaversTransmitMLD() {
        return screensaversTransmitMLD;
    }

    /**
     * Uses the same event code 2 that the other success paths set, and attaches a new snapshot of
     * the cached URLs.
     */
    private void postSuccessWatchDial(ScreensaverOperationInfo info) {
        info.setEventCode(2);
        info.setLocalScreensaver(getLocalWatchUrls());
        screensaversFromDeviceMLD.postValue(info);
    }

    private void postFailedWatchDial(ScreensaverOperationInfo info, String msg) {
        info.setEventCode(3);
        // A null or empty message is sent as "", so observers never read a null message from these
        // helpers.
        info.setMessage(TextUtils.isEmpty(msg) ? "" : msg);
        screensaversFromDeviceMLD.postValue(info);
    }

    private void postProgresstransmit(ScreensaverOperationInfo info, final float progress) {
        info.setEventCode(4);
        // Rounds to the nearest whole number, e.g. 45.5 becomes 46.
        info.setProgress(Math.round((double) progress));
        screensaversTransmitMLD.postValue(info);
    }

    private void postSuccesstransmit(ScreensaverOperationInfo info) {
        info.setEventCode(2);
        screensaversTransmitMLD.postValue(info);
    }

    /**
     * Public so that callers outside this class can report a failure on the transmit stream with
     * the usual event code 3.
     */
    public void postFailedtransmit(ScreensaverOperationInfo info, String msg) {
        info.setEventCode(3);
        info.setMessage(TextUtils.isEmpty(msg) ? "" : msg);
        screensaversTransmitMLD.postValue(info);
    }

    /**
     * Adds start and whole-number progress events to the result callback.
     */
    public interface OnDownloadListener extends IWatchHttpCallback<String> {
        void onStart();

        void onProgress(int progress);
    }

    /**
     * onFailed carries one of the ERR_ codes above together with a message.
     */
    public interface IWatchHttpCallback<T> {
        void onSuccess(T result);

        void onFailed(int code, String message);
    }

    /**
     * A null callback is ignored, so callers may pass null when they do not need the result.
     */
    private <T> void callbackSuccess(IWatchHttpCallback<T> callback, T result) {
        if (null != callback) {
            callback.onSuccess(result);
        }
    }

    private <T> void callbackFailed(IWatchHttpCallback<T> callback, int code, String message) {
        if (null != callback) {
            callback.onFailed(code, message);
        }
    }


    /**
     * Uploads the file with addFatFile, then enables it as the custom background. Success is
     * posted only after both steps succeed.
     */
    private void transmitWatchDial(ScreensaverOperationInfo info, String path) {
        KLog.w(TAG, "开始传输表盘文件 : " + path);
        D12Manager.getInstance().addFatFile(path, false, new OnFatFileProgressListener() {
            @Override
            public void onStart(String filePath) {
                KLog.d(TAG + "-表盘文件", "-- 传输表盘文件开始 - " + filePath);
            }

            @Override
            public void onProgress(float progress) {
                KLog.d(TAG + "-表盘文件", "-- 传输表盘文件进度 - " + progress);
                // Caps raw progress below 100 so that only the later success event marks
                // completion.
                if (progress >= 100) {
                    progress = 99.9f;
                }
                postProgresstransmit(info, progress);
            }

            @Override
            public void onStop(int result) {
                if (result == 0) {
                    KLog.d(TAG + "-表盘文件", "-- 传输表盘文件成功 - ");
                    // FatUtil converts the local path into the form used on the device before the
                    // file is enabled. A failure to enable it is reported with the device error's
                    // message.
                    D12Manager.getInstance().enableWatchCustomBg(FatUtil.getFatFilePath(path), new OnWatchOpCallback<FatFile>() {
                        @Override
                        public void onSuccess(FatFile watch) {
                            KLog.d(TAG + "-表盘文件", "-- 使能表盘文件成功 : " + path);
                            postSuccesstransmit(info);
                        }

                        @Override
                        public void onFailed(BaseError baseError) {
                            KLog.d(TAG + "-表盘文件", "-- 使能表盘文件失败 - " + baseError);
                            postFailedtransmit(info, baseError.getMessage());
                        }
                    });
                } else {
                    KLog.e(TAG + "-表盘文件", "-- 传输表盘文件失败 - " + result);
                    // A failed upload reports the numeric result code as its message.
                    postFailedtransmit(info, String.valueOf(result));
                }
            }
        });
    }
}
