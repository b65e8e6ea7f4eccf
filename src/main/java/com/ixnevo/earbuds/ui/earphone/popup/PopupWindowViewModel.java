/*
 * Backs the wallpaper and popup screens by handing theme lookups, paged list queries and
 * custom-wallpaper operations to the shared ProductPicHelper singleton, which holds the caches
 * these calls read and fill. It also manages the local wallpaper directory: it registers each file
 * by the numeric id at the start of its name, and it fetches details for ids that have no cached
 * details. Downloads report start, progress and end through mWallpaperOpDataMLD, then tell the
 * server. Bluetooth connection changes and sharing failures are published through LiveData. A
 * thread pool created in the constructor runs file deletion and detail requests until onCleared
 * shuts it down.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.FileUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.DefineItemsBean;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.network.bean.PopupWindowBean;
import com.ixnevo.earbuds.network.bean.PopupWindowItemsBean;
import com.ixnevo.earbuds.network.bean.PopupWindowThemeBean;
import com.ixnevo.earbuds.network.bean.UserInfo;
import com.ixnevo.earbuds.network.request.QueryDefineWindowsRequest.DefinePopStatus;
import com.ixnevo.earbuds.network.request.UsePopupWindowRequest;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.ui.earphone.adapter.ShareAdapter;
import com.ixnevo.earbuds.ui.earphone.bean.WallpaperOpData;
import com.ixnevo.earbuds.ui.login.LoginActivity;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.HealthUtil;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.ixnevo.earbuds.utils.ProductPicHelper.HttpCallback;
import com.ixnevo.earbuds.wxapi.WxLoginUtil;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.jl_fatfs.utils.FatUtil;

import io.reactivex.functions.Action;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.http.DownLoadManager;
import me.goldze.mvvmhabit.http.download.ProgressCallBack;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

import okhttp3.ResponseBody;

/**
 * 自定义壁纸主题模型
 */
public class PopupWindowViewModel extends MyBaseViewModel {

    protected static final String TAG = "广场";

    protected static final int PAGE_TYPE_OF_OFFICIAL = 0;
    protected static final int PAGE_TYPE_OF_DISCOVER = 1;

    /*===~~~~======================================================
    **
    **    自定义弹窗
    **
    ========================================================*/

    public static final int REQUEST_CODE_WALLPAPER_DETAIL = 0x7777; //跳详情

    /**
     * Holds a custom popup selected for display; nothing in this class writes to it.
     */
    public MutableLiveData<PopupWindowBean> customPopMLD = new MutableLiveData<>();

    //弹窗详情界面常量
    private static final int DEFAULT_OFFSCREEN_PAGE_LIMIT = 3;
    /**
     * Last whole percent published for the current download, so progress events that do not raise
     * the percent are dropped; reset to 0 when each download starts.
     */
    private int tempProgress; //暂存下载进度
    /**
     * Not read or written by any method in this class.
     */
    private boolean isRequestWallpaperMsg;
    public MutableLiveData<WallpaperOpData> mWallpaperOpDataMLD = new MutableLiveData<>(); //壁纸操作后发生变化
    /**
     * The same LiveData object the repository exposes, so a false posted here after a failed share
     * reaches every observer of model.mSharingMLD.
     */
    public final MutableLiveData<Boolean> mSharingMLD = model.mSharingMLD; //是否可以分享
    public final MutableLiveData<Boolean> definePopStatusChangeMLD = model.mSharingMLD;


    /**
     * 连接状态变化
     */
    public final MutableLiveData<DeviceConnectionData> mConnectionDataMLD = new MutableLiveData<>();
    /**
     * Forwards only connection changes to mConnectionDataMLD as a device/status pair; bond-state
     * and device-switch events are ignored.
     */
    private final BTRcspEventCallback btEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            mConnectionDataMLD.setValue(new DeviceConnectionData(device, status));
        }

        @Override
        public void onBondStatus(BluetoothDevice device, int state) {
        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {
        }
    };


    /*===~~~~======================================================
    **
    **    详情界面网络请求回调
    **
    ========================================================*/

    private final ProductPicHelper.HttpCallback<PopupWindowBean> detailCallback = new ProductPicHelper.HttpCallback<PopupWindowBean>() {
        // Marks a fetched detail as in use when its id matches the helper's usingWallpaperId,
        // otherwise as downloaded, then stores it in the helper's local popup map so later scans
        // skip that id.
        @Override
        public void onSuccess(PopupWindowBean result) {
            if (null != result){
                //正在使用
                if (productPicHelper.usingWallpaperId == result.getId()){
                    result.setStatus(PopupWindowBean.WALLPAPER_STATUS_USING);
                }
                //已下载
                else {
                    result.setStatus(PopupWindowBean.WALLPAPER_STATUS_DOWNLOADED);
                }
            }
            productPicHelper.addToAppLocalPopMap(result);
        }

        // Failures are ignored, so the id stays missing from the local popup map and is requested
        // again on the next scan.
        @Override
        public void onFailed(int code, String msg) {
        }
    };

    protected final ProductPicHelper productPicHelper = ProductPicHelper.getInstance();
    private final RCSPController mRCSPController = RCSPController.getInstance();
    /**
     * Read once in the constructor; later connection changes do not update it.
     */
    public final BluetoothDevice mTargetDev;

    protected final String fileDir;
    private final ThreadPoolExecutor threadPool;
    /**
     * The field and pool setup must come before the closing directory scan, because that scan
     * submits detail requests to threadPool and reads fileDir.
     */
    public PopupWindowViewModel(@NonNull Application application, MyRepository repository) {
        super(application, repository);
        mRCSPController.addBTRcspEventCallback(btEventCallback);
        mTargetDev = mRCSPController.getUsingDevice();
        // 10 core and 20 maximum threads with a queue of 50: extra threads start only after 50
        // tasks are waiting, and once all 20 are busy and the queue is full, CallerRunsPolicy runs
        // the task on the submitting thread instead of rejecting it.
        threadPool = new ThreadPoolExecutor(10, 20,0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(50),new ThreadPoolExecutor.CallerRunsPolicy());
        // Trailing slash so file names can be appended directly, as downloadWallpaper's FAT path
        // building does with its own fileDir argument.
        fileDir = HealthUtil.createFilePath(AppApplication.getInstance(), "wallpaper") + "/";

        getUserPopupWindowInfoByAppLocal();
    }

    @Override
    protected void onCleared() {
        // Unregisters the listener so the singleton controller no longer holds this ViewModel;
        // shutdown lets queued tasks finish but refuses new ones.
        mRCSPController.removeBTRcspEventCallback(btEventCallback);
        threadPool.shutdown();
        super.onCleared();
    }

    /*===~~~~======================================================
    **
    **    自定义弹窗
    **
    ========================================================*/


    /**
     * 同步当前蓝牙设备的图片信息
     */
    public MutableLiveData<DevicePicBean> getConnectedDevicePicInfo() {
        return model.connectedDevicePicMLD;
    }

    public MutableLiveData<Boolean> getResetPopMLD() {
        return model.resetPopMLD;
    }

    /**
     * 获取壁纸主题
     */
    public MediatorLiveData<ArrayList<PopupWindowThemeBean>> getPopupWindowThemesMLD() {
        return productPicHelper.getPopupWindowThemesMLD();
    }

    /**
     * 从本地的壁纸弹窗主题数据
     */
    public Map<String, PopupWindowThemeBean> getCachePopupWindowThemes() {
        return productPicHelper.getCachePopupWindowThemes();
    }

    public boolean itExistsAppLocal(int id) {
        return productPicHelper.itExistsAppLocal(id);
    }

    public MutableLiveData<ArrayList<PopupWindowBean>> getExistWallpaperListMLD() {
        return productPicHelper.existWallpaperListMLD;
    }

    /**
     * @return 本机缓存中对应id的弹窗数据
     */
    public PopupWindowBean getAppLocalPopByWindowsId(int windowsId) {
        return productPicHelper.getAppLocalPopByWindowsId(windowsId);
    }

    public int getMaxItemFromPageId(int PageId) {
        return productPicHelper.getMaxItemFromPageId(PageId);
    }

    public int getMaxItemSinglePage() {
        return productPicHelper.getMaxItemSinglePage();
    }

    public MutableLiveData<Boolean> getSharingMLD() {
        return mSharingMLD;
    }

    public MutableLiveData<String> getIntentPageMLD() {
        return model.intentPageMLD;
    }

    public int getStartPage() {
        return productPicHelper.getStartPage();
    }

    /**
     * 查询壁纸主题
     */
    public void queryDeviceWindowsTheme() {
        productPicHelper.queryDeviceWindowsTheme();
    }

    /**
     * 获取壁纸主题总数
     */
    public int getWindowsThemeSum() {
        return productPicHelper.getCachePopupWindowThemeSum();
    }

    /**
     * 获取壁纸主题列表
     */
    public ArrayList<PopupWindowThemeBean> getWindowsThemes() {
        // Reads the helper's LiveData value directly, which is null until a theme list has been
        // set.
        return ProductPicHelper.getInstance().getPopupWindowThemesMLD().getValue();
    }

    /**
     * @return 底下导航栏的ViewPager的预加载数量
     */
    public int getOffscreenPageLimit() {
        //有主题时预加载全部主题页，否则用默认数量
        return getWindowsThemeSum() > 0 ? getWindowsThemeSum() : DEFAULT_OFFSCREEN_PAGE_LIMIT;
    }

    /**
     * Highest page recorded so far for the newest discovery list, read under the same key that the
     * paging overload below passes to isNextPage.
     */
    public int queryDiscoveryNewestCacheMacPageId(){
        return productPicHelper.queryCurrentMaxPageRecordByKey("key_discovery_windows_by_newest");
    }

    /**
     * 根据主题查询发现壁纸的页数
     * @param themeId 主题Id
     * @return 当前查询的页数
     */
    public int queryDiscoveryThemeCacheMacPageId(String themeId){
        // The theme id is appended to the key, so each theme keeps its own page record.
        return productPicHelper.queryCurrentMaxPageRecordByKey("key_discovery_windows_by_theme_" + themeId);
    }

    public int queryOfficialNewestCacheMacPageId(){
        return productPicHelper.queryCurrentMaxPageRecordByKey("key_official_windows_by_newest");
    }

    /**
     * 根据主题查询官方壁纸的页数
     * @param themeId 主题Id
     * @return 当前查询的页数
     */
    public int queryOfficialThemeCacheMacPageId(String themeId){
        return productPicHelper.queryCurrentMaxPageRecordByKey("key_official_windows_by_theme_" + themeId);
    }

    // 官方推荐 - 新品推荐


    /**
     * 刷新官方推荐最新壁纸 - 第一页
     */
    public void refreshOfficialWindowsByNewest(HttpCallback<PopupWindowItemsBean> callBack){
        productPicHelper.refreshOfficialWindowsByNewest(callBack);
    }

    /**
     * 刷新或加载水纹官方推荐最新壁纸
     *
     * @param isNextPage 是否下一页
     */
    public void queryOfficialWindowsByNewest(boolean isNextPage, HttpCallback<PopupWindowItemsBean> callBack) {
        productPicHelper.queryOfficialWindowsByNewest(isNextPage, callBack);
    }

    /**
     * 根据当前页判断是否加载下一页
     *
     * @param currentPage
     */
    public void queryOfficialWindowsByNewest(int currentPage, HttpCallback<PopupWindowItemsBean> callBack) {
        // The helper compares currentPage with the record stored under the newest-official key,
        // and its answer decides whether to fetch the next page or reload the first.
        productPicHelper.queryOfficialWindowsByNewest(productPicHelper.isNextPage("key_official_windows_by_newest", currentPage), callBack);
    }

    /* --------------------------- 官方/广场推荐 - 主题，跟上面查询主题一样，要知道对应的主题Id --------------------------- */


    /**
     * 刷新官方推荐主题壁纸 - 第一页
     */
    public void refreshOfficialWindowsByTheme(String themeId,HttpCallback<PopupWindowItemsBean> callBack){
        productPicHelper.refreshOfficialWindowsByTheme(themeId,callBack);
    }

    /**
     * 刷新或加载水纹的官方推荐壁纸
     *  @param isNextPage 是否加载下一页
     * @param themeId
     */
    public void queryOfficialWindowsByTheme(boolean isNextPage, String themeId, HttpCallback<PopupWindowItemsBean> callBack) {
        productPicHelper.queryOfficialWindowsByTheme(isNextPage, themeId, callBack);
    }

    /**
     * 根据当前页判断是否加载下一页
     *  @param currentPage
     * @param themeId
     */
    public void queryOfficialWindowsByTheme(int currentPage, String themeId, HttpCallback<PopupWindowItemsBean> callBack) {
        // Unlike the newest-list overloads, the key prefix and the theme id go separately to
        // isNextPage, which combines them itself.
        productPicHelper.queryOfficialWindowsByTheme(productPicHelper.isNextPage("key_official_windows_by_theme_" ,currentPage, themeId), themeId, callBack);
    }



    // 广场推荐- 最新

    /**
     * 刷新发现壁纸最新壁纸 - 第一页
     */
    public void refreshDiscoveryWindowsByNewest(HttpCallback<PopupWindowItemsBean> callBack){
        productPicHelper.refreshDiscoveryWindowsByNewest(callBack);
    }

    /**
     * 刷新或加载水纹发现最新壁纸
     *
     * @param isNextPage 是否下一页
     */
    public void queryDiscoveryWindowsByNewest(boolean isNextPage, HttpCallback<PopupWindowItemsBean> callBack) {
        productPicHelper.queryDiscoveryWindowsByNewest(isNextPage, callBack);
    }

    /**
     * 根据当前页判断是否加载下一页
     *
     * @param currentPage
     */
    public void queryDiscoveryWindowsByNewest(int currentPage, HttpCallback<PopupWindowItemsBean> callBack) {
        // Same paging decision as the official overload, but under the discovery key.
        productPicHelper.queryDiscoveryWindowsByNewest(productPicHelper.isNextPage("key_discovery_windows_by_newest", currentPage), callBack);
    }

    /* --------------------------- 广场推荐 - 主题，跟上面查询主题一样，要知道对应的主题Id --------------------------- */


    /**
     * 刷新发现主题壁纸 - 第一页
     */
    public void  refreshDiscoveryWindowsByTheme(String themeId,HttpCallback<PopupWindowItemsBean> callBack){
        productPicHelper.refreshDiscoveryWindowsByTheme(themeId,callBack);
    }

    /**
     * 刷新或加载水纹的发现推荐壁纸
     *
     * @param isNextPage 是否加载下一页
     * @param themeId
     */
    public void queryDiscoveryWindowsByTheme(boolean isNextPage, String themeId, HttpCallback<PopupWindowItemsBean> callBack) {
        productPicHelper.queryDiscoveryWindowsByTheme(isNextPage, themeId, callBack);
    }

    /**
     * 根据当前页判断是否加载下一页
     *
     * @param currentPage
     * @param themeId
     */
    public void queryDiscoveryWindowsByTheme(int currentPage, String themeId, HttpCallback<PopupWindowItemsBean> callBack) {
        // Key prefix and theme id go in separately, as in the official theme overload.
        productPicHelper.queryDiscoveryWindowsByTheme(productPicHelper.isNextPage("key_discovery_windows_by_theme_", currentPage, themeId), themeId, callBack);
    }

    // -----------------------------------------------------------------------------------
    // 自定义壁纸模块
    // -----------------------------------------------------------------------------------

    public void saveDefineWindows(String ossUrl, String DisplayOssUrl, String fileType, int type, String titleColor, HttpCallback<Integer> callback){
        // Result is delivered through the callback as an Integer from the helper.
        productPicHelper.saveDefineWindows(ossUrl, DisplayOssUrl, fileType, type, titleColor, callback);
    }

    public void publishDefineWindows(int defineWindowsId, String themeIds, HttpCallback<Integer> callback){
        productPicHelper.publishDefineWindows(defineWindowsId, themeIds, callback);
    }
    /**
     * 查询自定义壁纸
     */
    public void refreshDefineWindowsByStatus(DefinePopStatus type, HttpCallback<DefineItemsBean> callBack) {
        productPicHelper.refreshDefineWindowsByStatus(type, callBack);
    }

    /**
     * 查询自定义壁纸
     */
    public void queryDefineWindowsByStatus(boolean isNextPage, DefinePopStatus type, HttpCallback<DefineItemsBean> callBack) {
        productPicHelper.queryDefineWindowsByStatus(isNextPage, type, callBack);
    }

    /**
     * 根据当前页判断是否加载下一页
     *
     * @param currentPage
     */
    public void queryDefineWindowsByStatus(int currentPage, DefinePopStatus type, HttpCallback<DefineItemsBean> callBack) {
        // The status type takes the theme id's place as the key suffix, so drafts and other
        // statuses page independently.
        productPicHelper.queryDefineWindowsByStatus(productPicHelper.isNextPage("key_custom_windows_by_status_", currentPage, type), type, callBack);
    }

    public void queryDefineWindowsByStatus(DefinePopStatus type, HttpCallback<DefineItemsBean> callBack){
        ProductPicHelper.getInstance().queryDefineWindowsByStatus(type, callBack);
    }

    /**
     * 扫描本地壁纸目录，登记文件，并为未缓存的弹窗请求详情
     */
    public void getUserPopupWindowInfoByAppLocal() {
        // Runs on the caller's thread; only the detail requests go to the pool.
        for (File file : FileUtil.getAllFileByDir(fileDir)) {
            try {
                //文件名格式：id_xxx.后缀
                String[] parts = file.getName().split("\\.");
                if (parts.length > 0) {
                    // A name such as "12_abc.png" gives parts[0] "12_abc", then "12", so id 12; a
                    // name whose first segment is not a number makes parseInt throw, and the catch
                    // below skips that file.
                    int windowsId = Integer.parseInt(parts[0].split("_")[0]);
                    // Registered before the detail check, so the file map has the entry even when
                    // the detail request later fails.
                    productPicHelper.getAppLocalPopFileMap().put(windowsId, file);
                    // Ids already in the local popup map are not fetched again, so repeated scans,
                    // as after each download, request only new files.
                    if (!productPicHelper.getAppLocalPopMap().containsKey(windowsId)) {
                        threadPool.execute(() -> getPopupWindowDetail(windowsId, detailCallback));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除本地弹窗文件，延时后回调文件是否已被删除
     */
    public void deletePopupWindowInForLocal(int windowsId, HttpCallback<Boolean> callback) {
        // When the id has no registered file, nothing runs and the callback is never called.
        File file = productPicHelper.getAppLocalPopFileMap().get(windowsId);
        if (file != null) {
            threadPool.execute(() -> {
                FileUtil.deleteFile(file);
                // Waits one second after deleting, then reads the map again, clears the helper's
                // local cache for the id, and reports whether the file is gone; if the entry
                // vanished meanwhile, the result is true.
                HandlerHelper.postDelayed(() -> {
                    File cachedFile = productPicHelper.getAppLocalPopFileMap().get(windowsId);
                    productPicHelper.removeLocalCache(windowsId);
                    if (cachedFile != null) {
                        callback.onSuccess(!cachedFile.exists());
                    } else {
                        callback.onSuccess(true);
                    }
                }, 1000L);
            });
        }
    }

    public void refreshUsingPopupWindowsId(int windowsId) {
        productPicHelper.refreshUsingPopupWindowsId(windowsId);
    }

    /**
     * 删除本地弹窗文件并通知服务端
     */
    public void deletePopupWindowInformServer(int windowsId, HttpCallback<Integer> callback) {
        // The local delete runs in the background and is not awaited, and the server is notified
        // even when no local file is registered.
        File file = productPicHelper.getAppLocalPopFileMap().get(windowsId);
        if (file != null) {
            threadPool.execute(() -> FileUtil.deleteFile(file));
        }
        productPicHelper.deleteAppLocalPopupWindows(windowsId, callback);
    }

    /**
     * 没有token时跳转登录页；没有uid时请求用户信息，结束后查询草稿
     */
    public void getUid() {

        // Without a token, every activity is finished, the token and cached user info are cleared,
        // and the login screen is opened; NEW_TASK is needed because it starts from the
        // application context.
        if (TextUtils.isEmpty(CacheUtil.getToken())) {
            KLog.e("splash", "no token");
            AppManager.getAppManager().finishAllActivity();
            CacheUtil.setToken("");
            CacheUtil.clearCacheUserInfoToSpFromSp();
            Intent intent = new Intent(AppApplication.getInstance(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppApplication.getInstance().startActivity(intent);
            return;
        }

        //有uid的话就不需要请求
        if (model.getUid() == null || model.getUid().isEmpty()) {

            model.getUserInfo()
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    // 结束请求
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            //请求结束后查询草稿
                            queryDefineWindowsByStatus(false, DefinePopStatus.STATUS_DEFINE_POP_DRAFT, null);
                        }
                    })
                    .subscribe(new MyDisposableObserver<UserInfo>() {
                        @Override
                        public void onNext(UserInfo userInfo) {
                            super.onNext(userInfo);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        }

    }

    /*=====================================
     **     关于壁纸详情页的
     ========================================*/

    /**
     * 获取弹窗资源详情
     */
    public void getPopupWindowDetail(int windowsId, HttpCallback<PopupWindowBean> callBack) {
        productPicHelper.getPopupWindowDetail(windowsId, callBack);
    }

    /**
     * @return 缓存的服务端推荐的壁纸数据 <wallpaperId, serverWallpaper>
     */
    public Map<Integer, PopupWindowBean> getCacheServerWallpaperMap() {
        return productPicHelper.getCacheServerWallpaperMap();
    }

    /**
     * 下载壁纸
     * @param wallpaperId
     * @param name
     * @param url
     * @param fileDir
     * @param fileName
     */
    public void downloadWallpaper(int wallpaperId, String name, String url, String fileDir, String fileName) {
        tempProgress = 0;
        // Op 1 is the download operation throughout this class; the start state carries the
        // FAT-style path built from directory plus file name.
        postWallpaperOpStart(1, FatUtil.getFatFilePath(fileDir + fileName), name);
        DownLoadManager.getInstance().load(url, new ProgressCallBack<ResponseBody>(fileDir, fileName) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                // Rescanning registers the new file under its id and fetches its details, because
                // it is not yet in the local popup map.
                getUserPopupWindowInfoByAppLocal();// 更新本地壁纸列表信息

                // The end state is published only after the server replies, so observers see
                // success only when both steps complete.
                downloadPopupWindowInformServer(wallpaperId);

            }

            @Override
            public void progress(long progress, long total) {
                // For example, 512 of 2048 bytes gives (512*100)/2048 = 25; a later 520 bytes also
                // gives 25 and is not published.
                int newProgress = (int) ((progress * 100) / total);
                if (newProgress > tempProgress) {
                    tempProgress = newProgress;
                    postWallpaperOpProgress(1, tempProgress, name);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Result 2 marks failure, with the network error text as the message.
                postWallpaperOpEnd(1, 2, getApplication().getString(R.string.network_error));
            }
        });
    }


    /**
     * 下载壁纸/弹窗后通知服务端
     * @param windowsId
     */
    public void downloadPopupWindowInformServer(int windowsId) {
        UsePopupWindowRequest request = new UsePopupWindowRequest(model.getUid(), windowsId);
        // Fields set here are sent to the server together with the uid and wallpaper id.
        request.setSystem(1);

        model.downloadPopupWindow(request)
                .subscribe(new MyDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        // Result 1 marks success; an empty message is sent because none is shown
                        // for success.
                        postWallpaperOpEnd(1, 1, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        postWallpaperOpEnd(1, 2, getApplication().getString(R.string.network_error));
                    }

                    @Override
                    public void onNullData() {
                        // An empty response counts as failure, just like an error.
                        postWallpaperOpEnd(1, 2, getApplication().getString(R.string.network_error));
                    }
                });
    }


    /*=====================================
     **     关于分享和删除的
     ========================================*/
    /**
     * 通过微信分享链接
     * @param shareWay 分享方式
     * @param name
     * @param windowsId
     */
    public void toShareByWay(Context context, ShareAdapter.ShareBean shareWay, String name, String windowsId) {
        // 0:微信 1:朋友圈
        int contract = shareWay.getWay() == 2 ? 1 : 0;
        // The launcher icon serves as the link thumbnail; if it cannot be decoded, the share is
        // abandoned and false is posted to mSharingMLD.
        Bitmap thumb = BitmapFactory.decodeResource(
                context.getResources(),
                R.mipmap.ic_launcher
        );

        if (thumb != null) {
            // Initialises the WeChat helper lazily, only when a share is actually about to happen.
            if (!WxLoginUtil.isIsInit()) {
                WxLoginUtil.initWx(context);
            }

            //微信直接分享链接
            WxLoginUtil.toShareWebUrL(
                    thumb,
                    contract,
                    name,
                    windowsId
            );
        } else {
            mSharingMLD.postValue(false);
        }
    }

    /**
     * Chooses video or image sharing from the file suffix; other suffixes do nothing and post
     * nothing to mSharingMLD.
     */
    public void toShareByWay(Context context, String directionPath, ShareAdapter.ShareBean shareWay, String name, String url) {
        if (directionPath == null)
            return;
        // 0:微信 1:朋友圈
        int contract = shareWay.getWay() == 2 ? 1 : 0;
        // With no dot in the path, lastIndexOf returns -1, so the suffix is the whole path.
        String suffix = directionPath.substring(directionPath.lastIndexOf(".") + 1);

        //根据后缀判定类型
        if (suffix.contains("mp4")) {
            Bitmap thumb = BitmapFactory.decodeResource(
                    context.getResources(),
                    R.mipmap.ic_launcher
            );
            if (thumb != null) {
                if (!WxLoginUtil.isIsInit()) {
                    WxLoginUtil.initWx(context);
                }
                WxLoginUtil.toShareVideo(
                        thumb,
                        contract,
                        name,
                        url
                );
            } else {
                mSharingMLD.postValue(false);
            }
        } else if (suffix.contains("png") || suffix.contains("jpg") || suffix.contains("gif")) { //如果是图片类型
            // Images are shared as a bitmap decoded from the local file, so a missing file or a
            // failed decode posts false instead.
            File file = new File(directionPath);
            if (file.exists()) {
                Bitmap bitmap =BitmapFactory.decodeFile(file.toString());
                if(bitmap != null){
                    if (!WxLoginUtil.isIsInit()) {
                        WxLoginUtil.initWx(context);
                    }
                    WxLoginUtil.toShareImg(bitmap, contract);
                } else {
                    mSharingMLD.postValue(false);
                }
            } else {
                mSharingMLD.postValue(false);
            }
        }
    }

    /**
     * 发布壁纸操作开始
     * @param op 操作类型
     * @param filePath 文件路径
     * @param name
     */
    protected void postWallpaperOpStart(int op, String filePath, String name){
        // State 1 marks the start of an operation and carries the file path and display name.
        WallpaperOpData wallpaperOpData = new WallpaperOpData();
        wallpaperOpData.setOp(op);
        wallpaperOpData.setState(1);
        wallpaperOpData.setFilePath(filePath);
        wallpaperOpData.setName(name);
        // Uses setValue, so like the other two post methods it must be called on the main thread,
        // as LiveData requires.
        mWallpaperOpDataMLD.setValue(wallpaperOpData);
    }

    protected void postWallpaperOpProgress(int op, float progress, String name){
        // State 2 carries the progress percent; op and name let observers match it to the start
        // event.
        WallpaperOpData wallpaperOpData = new WallpaperOpData();
        wallpaperOpData.setOp(op);
        wallpaperOpData.setState(2);
        wallpaperOpData.setProgress(progress);
        wallpaperOpData.setName(name);
        mWallpaperOpDataMLD.setValue(wallpaperOpData);
    }

    protected void postWallpaperOpEnd(int op, int isSucc, String msg){
        // State 3 ends the operation with a result code (1 success, 2 failure in this class) and a
        // message, and carries no path or name.
        WallpaperOpData wallpaperOpData = new WallpaperOpData();
        wallpaperOpData.setOp(op);
        wallpaperOpData.setState(3);
        wallpaperOpData.setResult(isSucc);
        wallpaperOpData.setMessage(msg);
        mWallpaperOpDataMLD.setValue(wallpaperOpData);
    }

}
