/*
 * Fetches and caches the device pictures and popup-window wallpapers the app shows, keeping three
 * layers in step: in-memory maps on one shared instance, JSON stored through CacheUtil for offline
 * use, and server calls through MyRepository whose observers report back through HttpCallback.
 * Device pictures are looked up by pid and vid, plus a bound colour when the device has one.
 * Wallpaper lists are paged by a string key: queryPageRecord holds the last page merged, and
 * queryDataRecord or queryDefineRecord hold the merged items. The refresh methods clear a key's
 * records and then call the matching query method, which returns the merged record, fetches the
 * next page, or falls back to the stored first page when offline. The wallpaper in use is tracked
 * in usingWallpaperId and mirrored into the status of cached beans, and the locally held list is
 * pushed to observers through existWallpaperListMLD.
 */
package com.ixnevo.earbuds.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.base.BasePageResponseData;
import com.ixnevo.earbuds.network.bean.DefineItemsBean;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.network.bean.NetworkPopupWindowBean;
import com.ixnevo.earbuds.network.bean.PopupWindowBean;
import com.ixnevo.earbuds.network.bean.PopupWindowItemsBean;
import com.ixnevo.earbuds.network.bean.PopupWindowThemeBean;
import com.ixnevo.earbuds.network.bean.UserPopupWindowInfoBean;
import com.ixnevo.earbuds.network.request.AllDevicePicRequest;
import com.ixnevo.earbuds.network.request.DevicePicRequest;
import com.ixnevo.earbuds.network.request.NetPopupWindowListRequest;
import com.ixnevo.earbuds.network.request.PublishDefineWindowsRequest;
import com.ixnevo.earbuds.network.request.QueryDefineWindowsRequest;
import com.ixnevo.earbuds.network.request.QueryDiscoverNewestRequest;
import com.ixnevo.earbuds.network.request.QueryDiscoverThemeRequest;
import com.ixnevo.earbuds.network.request.QueryOfficialNewestRequest;
import com.ixnevo.earbuds.network.request.QueryOfficialThemeRequest;
import com.ixnevo.earbuds.network.request.ResetPopRequest;
import com.ixnevo.earbuds.network.request.SaveDefineWindowsRequest;
import com.ixnevo.earbuds.network.request.UserPopupWindowInfoRequest;
import com.ixnevo.earbuds.ui.base.ContentActivity;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.utils.Utils;
import com.ixnevo.earbuds.ui.earphone.popup.WallpaperDetailFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.StringUtils;

/**
 * Obtained through getInstance. The maps and LiveData returned by its getters are the live fields,
 * not copies, so a caller that changes them changes this helper's state.
 */
public class ProductPicHelper {
    /**
     * The two "newest" keys are used as they are. The three ending in an underscore get a theme id
     * or status id appended; for example KEY_OFFICIAL_WINDOWS_BY_THEME + "7" gives
     * "key_official_windows_by_theme_7". The same string keys queryPageRecord, the item records
     * and the stored first-page JSON.
     */
    public static final String KEY_OFFICIAL_WINDOWS_BY_NEWEST = "key_official_windows_by_newest";
    public static final String KEY_OFFICIAL_WINDOWS_BY_THEME = "key_official_windows_by_theme_";
    public static final String KEY_DISCOVERY_WINDOWS_BY_NEWEST = "key_discovery_windows_by_newest";
    public static final String KEY_DISCOVERY_WINDOWS_BY_THEME = "key_discovery_windows_by_theme_";
    public static final String KEY_CUSTOM_WINDOWS_BY_STATUS = "key_custom_windows_by_status_";

    /**
     * Error codes passed to HttpCallback.onFailed. The offline path of getPopupWindowDetail passes
     * the literal 3, which has the same value as ERR_HTTP_FORMAT, and publishDefineWindows may
     * pass the server's own reply value instead of one of these.
     */
    public static final int ERR_INVALID_PARAMETER = 0x01;
    public static final int ERR_HTTP_BAD_CODE = 0x02;
    public static final int ERR_HTTP_FORMAT = 0x03;
    public static final int ERR_HTTP_EXCEPTION = 0x04;
    public static final int ERR_BAD_RESPONSE = 0x05;
    public static final int ERR_NOT_PATH = 0x06;
    public static final int ERR_THREAD_POOL_SHUTDOWN = 0x07;


    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built object;
     * destroy sets it back to null.
     */
    private static volatile ProductPicHelper instance;
    MyRepository model = Injection.provideMyRepository();

    /**
     * Server wallpaper beans by id, filled by the list, detail and custom-pop queries. The list
     * and detail queries add a bean only when its id is absent, while getCustomPop overwrites.
     */
    private final Map<Integer, PopupWindowBean> cacheServerWallpaperMap = new HashMap<>();
    /**
     * Id of the wallpaper in use, -1 when none is known. It is restored from storage in the
     * constructor and set by getUserPopupWindowInfo and refreshUsingPopupWindowsId. It is compared
     * with bean ids to give status 2 to the bean in use and 1 to the others.
     */
    public int usingWallpaperId = -1;

    /**
     * Holds two kinds of keys at once: device names put by getAllProductPic, and the "pid-vid" or
     * "pid-vid-DEV_COLOR_-mac-color" keys built by getProductPic.
     */
    private final Map<String, DevicePicBean> cacheServerDevicePicMap = new HashMap<>();


    /**
     * Receives a fresh list from getAppLocalPopList through postValue whenever the in-use id
     * changes or a local wallpaper is removed.
     */
    public MutableLiveData<ArrayList<PopupWindowBean>> existWallpaperListMLD = new MutableLiveData<>();

    /**
     * Page size for every paged request and the initial capacity of the maps; getMaxItemFromPageId
     * multiplies by it.
     */
    private final int SINGE_QUERY_MAX_SIZE = 10;
    private final int START_PAGE_ID = 1;
    int runnableSize;
    /**
     * Theme list for observers. Its current value doubles as the in-memory cache that
     * queryDeviceWindowsTheme checks first.
     */
    private final MediatorLiveData<ArrayList<PopupWindowThemeBean>> popupWindowThemesMLD;
    /**
     * Theme beans by theme id, cleared and rebuilt on each successful network read or stored read.
     */
    private final Map<String, PopupWindowThemeBean> cachePopupWindowThemes;
    /**
     * Last page merged for each key, shared by the wallpaper list keys and the define-status keys.
     * When a key has no entry, nothing has been loaded since the last refresh, and the next query
     * starts at START_PAGE_ID.
     */
    private final Map<String, Integer> queryPageRecord;
    /**
     * Merged pages of wallpaper items per key. The query callbacks receive this merged bean, not
     * the single page just fetched.
     */
    private final Map<String, PopupWindowItemsBean> queryDataRecord;
    /**
     * Same role as queryDataRecord for the user's own windows, keyed by
     * KEY_CUSTOM_WINDOWS_BY_STATUS plus the status id.
     */
    private final Map<String, DefineItemsBean> queryDefineRecord;
    /**
     * Locally held wallpapers by id, in insertion order, which getAppLocalPopList keeps.
     * refreshUsingPopupWindowsId flips the statuses held here.
     */
    public volatile Map<Integer, PopupWindowBean> cacheAppLocalPopMap;
    /**
     * This class only removes entries from it, in removeLocalCache, and hands it out through
     * getAppLocalPopFileMap; callers fill it.
     */
    private volatile Map<Integer, File> cacheAppLocalPopFileMap;
    /**
     * Set by publishDefineWindows from the publish result and cleared by
     * resetCurrentDefineWindowsStatus; null means no publish has been recorded.
     */
    private QueryDefineWindowsRequest.DefinePopStatus currentDefineWindowsStatus;
    /**
     * Set by getCustomPop. Its status is re-evaluated when getUserPopupWindowInfo learns the
     * in-use id, and it is dropped back to 1 by resetPOp.
     */
    public PopupWindowBean customPop;

    private ProductPicHelper() {
        // Restores the in-use id so status marking works before any server reply arrives.
        usingWallpaperId = CacheUtil.getDeviceDialogId();
        popupWindowThemesMLD = new MediatorLiveData<>();
        cachePopupWindowThemes = new HashMap<>(SINGE_QUERY_MAX_SIZE);
        queryPageRecord = new LinkedHashMap<>(SINGE_QUERY_MAX_SIZE);
        queryDataRecord = new LinkedHashMap<>(SINGE_QUERY_MAX_SIZE);
        queryDefineRecord = new LinkedHashMap<>(SINGE_QUERY_MAX_SIZE);
        cacheAppLocalPopMap = new LinkedHashMap<>(SINGE_QUERY_MAX_SIZE);
        cacheAppLocalPopFileMap = new LinkedHashMap<>(SINGE_QUERY_MAX_SIZE);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static ProductPicHelper getInstance() {
        if (instance == null) {
            synchronized (ProductPicHelper.class) {
                if (instance == null) {
                    instance = new ProductPicHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Only the server wallpaper map and the in-use id are reset here. Once the instance is
     * dropped, the next getInstance builds a new helper whose constructor reloads the in-use id
     * from storage, while holders of the old reference keep its other maps.
     */
    public void destroy() {
        cacheServerWallpaperMap.clear();
        usingWallpaperId = -1;
        instance = null;
    }


    public Map<Integer, PopupWindowBean> getCacheServerWallpaperMap() {
        return cacheServerWallpaperMap;
    }

    /**
     * Prefers the stored JSON map whenever anything is stored, so the in-memory map is consulted
     * only when storage is empty. The JSON is parsed again on every call.
     */
    public PopupWindowBean getCacheServerWallpaperMsg(int id) {
        String str = CacheUtil.getDeviceDialog();
        if (!str.isEmpty()) {
            Map<Integer, PopupWindowBean> data = new Gson().fromJson(str, new TypeToken<Map<Integer, PopupWindowBean>>() {
            }.getType());
            return data.get(id);
        } else {
            return cacheServerWallpaperMap.get(id);
        }
    }

    /**
     * The key must match how the map was filled: a device name from getAllProductPic, or a
     * composite key from getProductPic.
     */
    public DevicePicBean getCacheServerDevicePicBean(String device) {
        return cacheServerDevicePicMap.get(device);
    }

    public void getAllProductPic() {
        // Loads the stored list first so pictures are available at once. The network reply then
        // overwrites the stored JSON and puts each device again. Null beans are skipped, and a
        // later bean with the same device replaces an earlier one.
        String devIconStr = CacheUtil.getDeviceImage();
        if (!devIconStr.isEmpty()) {
            ArrayList<DevicePicBean> list = new Gson().fromJson(devIconStr, new TypeToken<ArrayList<DevicePicBean>>() {
            }.getType());
            for (DevicePicBean bean : list) {
                if (bean != null) {
                    cacheServerDevicePicMap.put(bean.getDevice(), bean);
                }
            }
        }
        model.queryALLDevicePic(new AllDevicePicRequest(1))
                .subscribe(new MyDisposableObserver<ArrayList<DevicePicBean>>() {
                    @Override
                    public void onNext(ArrayList<DevicePicBean> list) {
                        CacheUtil.putDeviceImage(new Gson().toJson(list));
                        for (DevicePicBean bean : list) {
                            if (bean != null) {
                                cacheServerDevicePicMap.put(bean.getDevice(), bean);
                            }
                        }
                    }
                });
    }

    /**
     * Synchronized on the helper, so the cache checks and request setup of concurrent calls run
     * one at a time; the reply still arrives later through the observer. When pid and vid are both
     * 0 it returns without calling the callback at all.
     */
    public synchronized void getProductPic(String mac, int pid, int vid, HttpCallback<DevicePicBean> httpCallback) {
        if (pid == 0 && vid == 0) {
            return;
        }
        String color = "";
        boolean needRequest = false;
        // The colour path applies only when a mac is given and a colour is stored for it. For
        // example pid 12, vid 34, mac "AA" and colour "red" give the key
        // "12-34-DEV_COLOR_-AA-red". A cached bean that passes isValid is returned; otherwise
        // needRequest forces a network call that carries the colour.
        if (!TextUtils.isEmpty(mac)) {
            KLog.d("获取设备组图", "pid-vid-mac -> " + pid + "-" + vid + "-" + mac);
            color = CacheUtil.getDeviceColor(mac);
            if (!TextUtils.isEmpty(color)) {
                KLog.d("获取设备组图", "Bind color -> " + color);
                String key = pid + "-" + vid + "-DEV_COLOR_-" + mac + "-" + color;
                KLog.d("获取设备组图", "Cache key -> " + key);
                if (cacheServerDevicePicMap.get(key) != null) {
                    DevicePicBean devicePicBean = cacheServerDevicePicMap.get(key);
                    KLog.d("获取设备组图-Cache", devicePicBean.toString());
                    if (devicePicBean.isValid()) {
                        callbackSuccess(httpCallback, cacheServerDevicePicMap.get(key));
                        return;
                    }
                }
                // A cached colour bean that fails isValid also reaches this line, so it is fetched
                // again rather than returned.
                needRequest = true;
            }
        }
        DevicePicRequest request = new DevicePicRequest(pid, vid);
        if (needRequest) {
            request.setColor(color);
        } else {
            // Without a bound colour the plain key, for example "12-34", is checked, and a cached
            // bean is returned without the isValid check used on the colour path.
            if (cacheServerDevicePicMap.get(pid + "-" + vid) != null) {
                KLog.d("获取设备组图-Cache", cacheServerDevicePicMap.get(pid + "-" + vid).toString());
                callbackSuccess(httpCallback, cacheServerDevicePicMap.get(pid + "-" + vid));
                return;
            }
        }
        KLog.i("获取设备组图", "request -> " + request.toString());
        model.queryDevicePic(request).subscribe(new MyDisposableObserver<DevicePicBean>() {
            @Override
            public void onNext(DevicePicBean devicePicBean) {
                // The key is rebuilt from the request, using the mac captured from the call, so
                // the reply is stored under the same key the lookup above reads.
                if (request.isConfigColor()) {
                    String key = request.getPid() + "-" + request.getVid() + "-" + "DEV_COLOR_-" + mac + "-" + request.getColor();
                    cacheServerDevicePicMap.put(key, devicePicBean);
                    KLog.i("获取设备组图", "Cache key -> " + key);
                } else {
                    cacheServerDevicePicMap.put(pid + "-" + vid, devicePicBean);
                    KLog.d("获取设备组图", "Cache key -> " + pid + "-" + vid);
                }

                // 更新本地缓存
                ArrayList<DevicePicBean> list;
                // Appends the new bean to the stored list that getAllProductPic reads, so the
                // picture survives a restart. The in-memory map has already been updated above.
                String devIconStr = CacheUtil.getDeviceImage();
                if (!devIconStr.isEmpty()) {
                    list = new Gson().fromJson(devIconStr, new TypeToken<ArrayList<DevicePicBean>>() {
                    }.getType());
                } else {
                    list = new ArrayList<>();
                }
                list.add(devicePicBean);
                CacheUtil.putDeviceImage(new Gson().toJson(list));

                KLog.w("获取设备组图-Online", devicePicBean.toString());
                callbackSuccess(httpCallback, devicePicBean);
            }

            // Failures map onto two codes: a thrown error gives ERR_HTTP_EXCEPTION with the
            // throwable's text, and an empty body gives ERR_HTTP_FORMAT.
            @Override
            public void onError(Throwable e) {
                callbackFailed(httpCallback, ProductPicHelper.ERR_HTTP_EXCEPTION, e.toString());
            }

            @Override
            public void onNullData() {
                callbackFailed(httpCallback, ProductPicHelper.ERR_HTTP_FORMAT, "data is null");
            }
        });
    }

    /**
     * Caches every wallpaper of every page entry before handing the whole page response to the
     * callback.
     */
    public void queryNetworkPopupWindowList(NetPopupWindowListRequest netPopupWindowListRequest,
                                            HttpCallback<BasePageResponseData<NetworkPopupWindowBean>> httpCallback) {
        model.queryNetworkPopupWindowList(netPopupWindowListRequest)
                .subscribe(new MyDisposableObserver<BasePageResponseData<NetworkPopupWindowBean>>() {
                    @Override
                    public void onNext(BasePageResponseData<NetworkPopupWindowBean> bean) {
                        List<NetworkPopupWindowBean> networkPopupWindowBeans = bean.getItems();
                        // A missing or empty item list is reported as ERR_INVALID_PARAMETER, the
                        // same code used for a null body.
                        if (networkPopupWindowBeans == null || networkPopupWindowBeans.isEmpty()) {
                            callbackFailed(httpCallback, ERR_INVALID_PARAMETER, "body is null.");
                        } else {
                            // 更新本地缓存
                            for (NetworkPopupWindowBean networkPopupWindowBean : networkPopupWindowBeans) {
                                // The in-memory put must come before putCacheServerWallpaperMap,
                                // because that method writes the whole in-memory map when nothing
                                // is stored yet.
                                List<PopupWindowBean> popupWindowBeans = networkPopupWindowBean.getSuperWindows();
                                for (PopupWindowBean popupWindowBean : popupWindowBeans) {
                                    if (!cacheServerWallpaperMap.containsKey(popupWindowBean.getId())) {
                                        cacheServerWallpaperMap.put(popupWindowBean.getId(), popupWindowBean);
                                        putCacheServerWallpaperMap(popupWindowBean.getId(), popupWindowBean);
                                    }
                                }
                            }
                            callbackSuccess(httpCallback, bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callbackFailed(httpCallback, ERR_HTTP_EXCEPTION, e.toString());
                    }

                    @Override
                    public void onNullData() {
                        callbackFailed(httpCallback, ERR_INVALID_PARAMETER, "body is null.");
                    }
                });
    }

    /**
     * 获取用户弹窗信息
     *
     * @param httpCallback
     */
    public void getUserPopupWindowInfo(HttpCallback<UserPopupWindowInfoBean> httpCallback) {
        model.getUserPopupWindowInfo(new UserPopupWindowInfoRequest(model.getUid()))
                .subscribe(new MyDisposableObserver<UserPopupWindowInfoBean>() {
                    @Override
                    public void onNext(UserPopupWindowInfoBean userPopupWindowInfoBean) {
                        // The callback runs before usingWallpaperId is updated, so code inside it
                        // still sees the previous id. Only the first id of the list is taken as
                        // the one in use.
                        callbackSuccess(httpCallback, userPopupWindowInfoBean);
                        if (userPopupWindowInfoBean.getUseringWindowsIds() != null &&
                                !userPopupWindowInfoBean.getUseringWindowsIds().isEmpty()) {
                            //记录正在使用的弹窗
                            usingWallpaperId = userPopupWindowInfoBean.getUseringWindowsIds().get(0);
                            CacheUtil.putDeviceDialogId(usingWallpaperId);
                            // Keeps the custom popup's status in step: 2 when it is the one in
                            // use, 1 otherwise.
                            if (customPop != null) {
                                customPop.setStatus(usingWallpaperId == customPop.getId() ? 2 : 1);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        callbackFailed(httpCallback, ERR_HTTP_EXCEPTION, e.toString());
                    }

                    @Override
                    public void onNullData() {
                        callbackFailed(httpCallback, ERR_HTTP_FORMAT, "data is null");

                    }
                });
    }

    /**
     * Read-modify-write of the stored map: it parses the map, sets one entry and writes the map
     * back. When storage is empty it writes the whole in-memory map instead, which is why callers
     * put into cacheServerWallpaperMap before calling this.
     */
    public void putCacheServerWallpaperMap(Integer id, PopupWindowBean popupWindowBean) {
        String str = CacheUtil.getDeviceDialog();
        if (!str.isEmpty()) {
            Map<Integer, PopupWindowBean> data = new Gson().fromJson(str, new TypeToken<Map<Integer, PopupWindowBean>>() {
            }.getType());
            data.put(id, popupWindowBean);
            CacheUtil.putDeviceDialog(new Gson().toJson(data));
        } else {
            CacheUtil.putDeviceDialog(new Gson().toJson(cacheServerWallpaperMap));
        }
    }

    /**
     * Tries three sources in order: the in-memory map, where the callback runs at once on the
     * calling thread; the network when available; otherwise the stored JSON map.
     */
    public void getPopupWindowDetail(int id, HttpCallback<PopupWindowBean> httpCallback) {
        if (cacheServerWallpaperMap.containsKey(id)) {
            callbackSuccess(httpCallback, cacheServerWallpaperMap.get(id));
        } else {
            if (isNetworkAvailable()) {
                model.getPopupWindowDetail(id)
                        .subscribe(new MyDisposableObserver<PopupWindowBean>() {
                            @Override
                            public void onNext(PopupWindowBean popupWindowBean) {
                                // The callback fires before caching. The bean is cached under the
                                // id it carries, not under the requested id.
                                callbackSuccess(httpCallback, popupWindowBean);
                                if (!cacheServerWallpaperMap.containsKey(popupWindowBean.getId())) {
                                    cacheServerWallpaperMap.put(popupWindowBean.getId(), popupWindowBean);
                                    putCacheServerWallpaperMap(popupWindowBean.getId(), popupWindowBean);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                callbackFailed(httpCallback, ERR_HTTP_EXCEPTION, e.toString());
                            }

                            @Override
                            public void onNullData() {
                                callbackFailed(httpCallback, ERR_HTTP_FORMAT, "data is null");

                            }
                        });
            } else {
                // When offline, the result is delivered on the UI thread, directly if already
                // there and otherwise posted through HandlerHelper. A stored bean is also copied
                // into memory, so the next call is served by the first branch.
                PopupWindowBean cache = getCacheServerWallpaperMsg(id);
                if (HandlerHelper.isUiThread()) {
                    if (cache != null) {
                        callbackSuccess(httpCallback, cache);
                        if (!cacheServerWallpaperMap.containsKey(cache.getId())) {
                            cacheServerWallpaperMap.put(cache.getId(), cache);
                        }
                    } else {
                        callbackFailed(httpCallback, 3, "No network and no data");
                    }
                } else {
                    HandlerHelper.post(() -> {
                        if (cache != null) {
                            callbackSuccess(httpCallback, cache);
                            if (!cacheServerWallpaperMap.containsKey(cache.getId())) {
                                cacheServerWallpaperMap.put(cache.getId(), cache);
                            }
                        } else {
                            callbackFailed(httpCallback, 3, "No network and no data");
                        }
                    });
                }

            }
        }
    }

    /**
     * Moves the in-use mark: the previously used local bean drops to status 1, the new one rises
     * to 2 if held locally, then the id is persisted and the local list posted. Example: with 5 in
     * use, calling with 9 sets bean 5 to 1, bean 9 to 2, and stores 9. An id of 0 or less, as
     * resetPOp's -1, only clears the old mark.
     */
    public void refreshUsingPopupWindowsId(int id) {
        PopupWindowBean cacheUsing = cacheAppLocalPopMap.get(usingWallpaperId);
        if (cacheUsing != null) {
            cacheUsing.setStatus(1);
            // Putting the same object back keeps its position, because a LinkedHashMap keeps
            // insertion order for existing keys.
            cacheAppLocalPopMap.put(usingWallpaperId, cacheUsing);
        }
        usingWallpaperId = id;
        if (id > 0) {
            cacheUsing = cacheAppLocalPopMap.get(usingWallpaperId);
            if (cacheUsing != null) {
                cacheUsing.setStatus(2);
                cacheAppLocalPopMap.put(usingWallpaperId, cacheUsing);
            }
        }
        CacheUtil.putDeviceDialogId(id);
        existWallpaperListMLD.postValue(getAppLocalPopList());
    }

    public PopupWindowBean getAppLocalPopByWindowsId(int windowsId) {
        return cacheAppLocalPopMap.get(windowsId);
    }

    /**
     * Local caches are cleaned only after the server confirms the delete; on failure they are left
     * untouched.
     */
    public void deleteAppLocalPopupWindows(int windowsId, HttpCallback<Integer> httpCallback) {
        model.deleteDefineWindows(windowsId)
                .subscribe(new MyDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer status) {
                        removeLocalCache(windowsId);
                        callbackSuccess(httpCallback, status);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbackFailed(httpCallback, ERR_HTTP_EXCEPTION, e.getMessage());
                    }

                    @Override
                    public void onNullData() {
                        super.onNullData();
                        callbackFailed(httpCallback, ERR_HTTP_FORMAT, "data is null");
                    }
                });
    }

    /**
     * Retry task for getCustomPop. It is created once and reused, so it keeps the callback from
     * the first call that found no uid.
     */
    Runnable runnable;

    public void getCustomPop(HttpCallback<PopupWindowBean> httpCallback) {
        if (model.getUid() == null || model.getUid().isEmpty()) {
            // With no uid yet, the call retries every 5 seconds until one exists. removeCallbacks
            // before postDelayed keeps at most one retry pending, however often this is called.
            if (runnable == null) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        getCustomPop(httpCallback);
                    }
                };
            }
            HandlerHelper.removeCallbacks(runnable);
            HandlerHelper.postDelayed(runnable, 5000);
            return;
        }
        model.getCustomPop((model.getUid().isEmpty() ? 1 : Long.parseLong(model.getUid())))
                .subscribe(new MyDisposableObserver<PopupWindowBean>() {
                    @Override
                    public void onNext(PopupWindowBean popupWindowBean) {
                        // Status comes from the current in-use id and source is set to 1 before
                        // the bean is shared. The bean then replaces any cached entry with the
                        // same id, unlike the other queries, which keep the first bean seen.
                        popupWindowBean.setStatus(usingWallpaperId == popupWindowBean.getId() ? 2 : 1);
                        popupWindowBean.setSource(1);
                        customPop = popupWindowBean;
                        cacheServerWallpaperMap.put(popupWindowBean.getId(), popupWindowBean);
                        putCacheServerWallpaperMap(popupWindowBean.getId(), popupWindowBean);
                        callbackSuccess(httpCallback, popupWindowBean);
                    }
                });
    }

    public void resetPOp(HttpCallback<Boolean> httpCallback) {

        // On success the in-use mark is cleared on locally held beans through
        // refreshUsingPopupWindowsId(-1), and on customPop if it was marked.
        model.resetPop(new ResetPopRequest(model.getUid())).subscribe(new MyDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                refreshUsingPopupWindowsId(-1);

                if (customPop != null && customPop.getStatus() == 2) {
                    customPop.setStatus(1);
                }
                callbackSuccess(httpCallback, true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callbackFailed(httpCallback, ERR_HTTP_EXCEPTION, e.toString());
            }

            // An empty reply counts as success: it calls onNext(true), so the in-use id is cleared
            // and the callback receives true.
            @Override
            public void onNullData() {
                this.onNext(true);
            }
        });

    }


    public MediatorLiveData<ArrayList<PopupWindowThemeBean>> getPopupWindowThemesMLD() {
        return popupWindowThemesMLD;
    }

    public Map<String, PopupWindowThemeBean> getCachePopupWindowThemes() {
        return cachePopupWindowThemes;
    }

    /**
     * Worked example for all three overloads: with page 2 recorded for the key, toPage 3 gives
     * true and toPage 2 gives false. With no record the answer is false, whatever toPage is.
     */
    public boolean isNextPage(String key, int toPage) {
        boolean isNext = false;
        Integer data = queryPageRecord.get(key);
        if (data != null) {
            isNext = toPage > data;
        }
        return isNext;
    }

    /**
     * The record key is key plus themeId, so pass a prefix such as KEY_OFFICIAL_WINDOWS_BY_THEME,
     * not an already combined key.
     */
    public boolean isNextPage(String key, int toPage, String themeId) {
        boolean isNext = false;
        Integer data = queryPageRecord.get(key + themeId);
        if (data != null) {
            isNext = toPage > data;
        }
        return isNext;
    }

    /**
     * status must not be null; its id is appended to key.
     */
    public boolean isNextPage(String key, int toPage, final QueryDefineWindowsRequest.DefinePopStatus status) {
        boolean isNext = false;
        Integer data = queryPageRecord.get(key + status.id);
        if (data != null) {
            isNext = toPage > data;
        }
        return isNext;
    }

    public boolean itExistsAppLocal(int id) {
        return cacheAppLocalPopMap.containsKey(id);
    }

    /**
     * Returns the last merged page, or START_PAGE_ID when nothing is recorded. Only the plain key
     * is looked up, so callers must combine theme or status keys themselves.
     */
    public int queryCurrentMaxPageRecordByKey(String key) {
        Integer data = queryPageRecord.get(key);
        if (data != null) {
            return data;
        } else {
            return START_PAGE_ID;
        }
    }

    /**
     * A non-empty current value is simply posted again; otherwise the network is used if
     * available, and otherwise the stored JSON. Observers must accept null, because the network
     * error path and an empty or unreadable store both post it.
     */
    public synchronized void queryDeviceWindowsTheme() {
        ArrayList<PopupWindowThemeBean> cacheValue = popupWindowThemesMLD.getValue();

        // 缓存有可用直接返回
        if (cacheValue != null && cacheValue.size() > 0) {
            popupWindowThemesMLD.postValue(cacheValue);
            return;
        }

        if (isNetworkAvailable()) {
            model.queryDeviceWindowsTheme()
                    .subscribe(new MyDisposableObserver<ArrayList<PopupWindowThemeBean>>() {
                        @Override
                        public void onNext(ArrayList<PopupWindowThemeBean> data) {
                            // 更新本地分类缓存
                            cachePopupWindowThemes.clear();
                            for (PopupWindowThemeBean bean : data) {
                                cachePopupWindowThemes.put(bean.getId(), bean);
                            }
                            // 网络查询结果缓存到本地，用于无网环境下的功能表现
                            cacheThemesToSp(data);

                            KLog.d("广场-获取弹窗主题", data.size());
                            popupWindowThemesMLD.postValue(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            popupWindowThemesMLD.postValue(null);
                        }
                    });
            return;
        }

        // 走到这里说明网络不可用,尝试用缓存数据填充界面
        ArrayList<PopupWindowThemeBean> indentData = getCacheThemesFromSp();
        // An empty or unparsable store leaves the theme map as it was and posts null.
        if (indentData != null) {
            KLog.d("广场-获取弹窗主题-SP", indentData.size());

            // 本地查询结果缓存
            cachePopupWindowThemes.clear();
            for (PopupWindowThemeBean bean : indentData) {
                cachePopupWindowThemes.put(bean.getId(), bean);
            }
        }

        popupWindowThemesMLD.postValue(indentData);
    }

    /**
     * Dropping both records makes the next query start at page 1 and skip the cached-record
     * shortcut, so a network call, or the stored fallback when offline, always happens.
     */
    public void refreshOfficialWindowsByNewest(HttpCallback<PopupWindowItemsBean> httpCallback) {
        if (queryPageRecord.get(KEY_OFFICIAL_WINDOWS_BY_NEWEST) != null) {
            queryPageRecord.remove(KEY_OFFICIAL_WINDOWS_BY_NEWEST);
        }
        if (queryDataRecord.get(KEY_OFFICIAL_WINDOWS_BY_NEWEST) != null) {
            queryDataRecord.remove(KEY_OFFICIAL_WINDOWS_BY_NEWEST);
        }
        queryOfficialWindowsByNewest(false, httpCallback);
    }

    /**
     * Paging rule shared by the four wallpaper queries. With isNextPage false, the merged record
     * is returned if there is one, with no network call. With isNextPage true, the last recorded
     * page plus one is requested. Example: with page 2 recorded, page 3 is requested; with no
     * record, page 2 is requested, since START_PAGE_ID 1 is incremented.
     */
    public synchronized void queryOfficialWindowsByNewest(boolean isNextPage, HttpCallback<PopupWindowItemsBean> httpCallback) {
        int _page = START_PAGE_ID;
        boolean startQuery = true;

        Integer currentQueryId = queryPageRecord.get(KEY_OFFICIAL_WINDOWS_BY_NEWEST);
        if (currentQueryId != null) {
            _page = currentQueryId;
        }
        if (!isNextPage) {
            PopupWindowItemsBean data = queryDataRecord.get(KEY_OFFICIAL_WINDOWS_BY_NEWEST);
            if (data != null) {
                KLog.e("广场-数据页面 ", "官方-请求最新数据: 缓存");
                callbackSuccess(httpCallback, data);
                startQuery = false;
            }
        } else {
            _page++;
        }

        if (startQuery) {
            QueryOfficialNewestRequest request = new QueryOfficialNewestRequest();
            request.setPageId(_page);
            request.setPageSize(SINGE_QUERY_MAX_SIZE);
            KLog.w("广场-获取官方弹窗列表-查询", request.toString());

            // Copied into an effectively final local so the observer below can use it.
            int finalQueryPage = _page;

            // 走到这里说明网络不可用,尝试用缓存数据填充界面
            if (finalQueryPage == 1 && !isNetworkAvailable()) {
                PopupWindowItemsBean data = getCacheWallpaperByThemesKeyFromSp(KEY_OFFICIAL_WINDOWS_BY_NEWEST, httpCallback);
                if (data == null) {
                    callbackFailed(httpCallback,
                            ERR_HTTP_FORMAT, "No network and no data");
                } else {
                    // The stored page is merged like a network page, so a later query with
                    // isNextPage false returns it from memory.
                    addToRecord(KEY_OFFICIAL_WINDOWS_BY_NEWEST, finalQueryPage, data);
                    KLog.d("广场-获取官方弹窗列表-SP", "查询所有最新弹窗 success - " + data.toString());
                    callbackSuccess(httpCallback, queryDataRecord.get(KEY_OFFICIAL_WINDOWS_BY_NEWEST));
                }
            } else {
                model.queryOfficialWindowsByNewest(request)
                        .subscribe(new MyDisposableObserver<PopupWindowItemsBean>() {
                            @Override
                            public void onNext(PopupWindowItemsBean data) {
                                // Any non-null reply is passed to addToRecord, which then decides
                                // by isValidData. The callback receives the merged record, which
                                // is null if nothing valid has been merged for this key.
                                if (data != null) {
                                    addToRecord(KEY_OFFICIAL_WINDOWS_BY_NEWEST, finalQueryPage, data);
                                    // 网络查询结果缓存到本地，用于无网环境下的功能表现
                                    cacheWallpaperByThemesKeyToSp(finalQueryPage, KEY_OFFICIAL_WINDOWS_BY_NEWEST, data);
                                }
                                KLog.d("广场-获取官方弹窗列表", "查询所有最新弹窗 success - " + data.toString());
                                callbackSuccess(httpCallback, queryDataRecord.get(KEY_OFFICIAL_WINDOWS_BY_NEWEST));
                            }

                            @Override
                            public void onError(Throwable e) {
                                callbackFailed(httpCallback, ERR_HTTP_EXCEPTION, e.toString());
                            }

                            @Override
                            public void onNullData() {
                                callbackFailed(httpCallback,
                                        ERR_HTTP_FORMAT, "data is null");
                            }
                        });
            }
        }
    }

    /**
     * Same reset as refreshOfficialWindowsByNewest, limited to one theme's key.
     */
    public void refreshOfficialWindowsByTheme(final String themeId, HttpCallback<PopupWindowItemsBean> httpCallback) {
        String _key = KEY_OFFICIAL_WINDOWS_BY_THEME + themeId;

        if (queryPageRecord.get(_key) != null) {
            queryPageRecord.remove(_key);
        }
        if (queryDataRecord.get(_key) != null) {
            queryDataRecord.remove(_key);
        }
        queryOfficialWindowsByTheme(false, themeId, httpCallback);
    }

    /**
     * Same paging and offline rules as queryOfficialWindowsByNewest, keyed per theme, with the
     * theme id also placed in the request filter.
     */
    public synchronized void queryOfficialWindowsByTheme(boolean isNextPage, final String themeId, HttpCallback<PopupWindowItemsBean> httpCallback) {
        String _key = KEY_OFFICIAL_WINDOWS_BY_THEME + themeId;
        int _page = START_PAGE_ID;
        boolean startQuery = true;

        Integer currentQueryId = queryPageRecord.get(_key);
        if (currentQueryId != null) {
            _page = currentQueryId;
        }
        if (!isNextPage) {
            PopupWindowItemsBean data = queryDataRecord.get(_key);
            if (data != null) {
                callbackSuccess(httpCallback, data);
                startQuery = false;
            }
        } else {
            _page++;
        }

        if (startQuery) {
            QueryOfficialThemeRequest request = new QueryOfficialThemeRequest();
            request.setPageId(_page);
            request.setPageSize(SINGE_QUERY_MAX_SIZE);
            request.setFilter(new QueryOfficialThemeRequest.FilterBean(themeId));
            KLog.w("广场-获取官方弹窗列表-查询", request.toString());

            int finalQueryPage = _page;

            // 走到这里说明网络不可用,尝试用缓存数据填充界面
            if (finalQueryPage == 1 && !isNetworkAvailable()) {
                PopupWindowItemsBean data = getCacheWallpaperByThemesKeyFromSp(_key, httpCallback);
                if (data == null) {
                    callbackFailed(httpCallback,
                            ERR_HTTP_FORMAT, "No network and no data");
                } else {
                    addToRecord(_key, finalQueryPage, data);
                    KLog.d("广场-获取官方弹窗列表-SP", "查询所有指定分类下的弹窗 success - " + data.toString());
                    callbackSuccess(httpCallback, queryDataRecord.get(_key));
                }
            } else {
                model.queryOfficialWindowsByTheme(request)
                        .subscribe(new MyDisposableObserver<PopupWindowItemsBean>() {
                            @Override
                            public void onNext(PopupWindowItemsBean data) {
                                // Here a reply is merged and stored only when it has at least one
                                // item. An empty later page leaves both the record and the page
                                // counter unchanged, so the next request asks for the same page
                                // again.
                                if (data != null && data.getItems() != null && !data.getItems().isEmpty()) {
                                    addToRecord(_key, finalQueryPage, data);
                                    // 网络查询结果缓存到本地，用于无网环境下的功能表现
                                    cacheWallpaperByThemesKeyToSp(finalQueryPage, _key, data);
                                }
                                KLog.d("广场-获取官方弹窗列表", "查询所有指定分类下的弹窗 success - " + data.toString());
                                callbackSuccess(httpCallback, queryDataRecord.get(_key));
                            }

                            @Override
                            public void onError(Throwable e) {
                                callbackFailed(httpCallback, ERR_HTTP_EXCEPTION, e.toString());
                            }

                            @Override
                            public void onNullData() {
                                callbackFailed(httpCallback,
                                        ERR_HTTP_FORMAT, "data is null");

                            }
                        });
            }
        }
    }

    public void refreshDiscoveryWindowsByNewest(HttpCallback<PopupWindowItemsBean> httpCallback) {
        if (queryPageRecord.get(KEY_DISCOVERY_WINDOWS_BY_NEWEST) != null) {
            queryPageRecord.remove(KEY_DISCOVERY_WINDOWS_BY_NEWEST);
        }
        if (queryDataRecord.get(KEY_DISCOVERY_WINDOWS_BY_NEWEST) != null) {
            queryDataRecord.remove(KEY_DISCOVERY_WINDOWS_BY_NEWEST);
        }
        queryDiscoveryWindowsByNewest(false, httpCallback);
    }

    /**
     * Same paging and offline rules. The filter carries the country that Utils.toCountry derives
     * from the stored language; the record key does not include it.
     */
    public synchronized void queryDiscoveryWindowsByNewest(boolean isNextPage, HttpCallback<PopupWindowItemsBean> httpCallback) {
        int _page = START_PAGE_ID;
        boolean startQuery = true;

        Integer currentQueryId = queryPageRecord.get(KEY_DISCOVERY_WINDOWS_BY_NEWEST);
        if (currentQueryId != null) {
            _page = currentQueryId;
        }
        if (!isNextPage) {
            PopupWindowItemsBean data = queryDataRecord.get(KEY_DISCOVERY_WINDOWS_BY_NEWEST);
            if (data != null) {
                callbackSuccess(httpCallback, data);
                startQuery = false;
            }
        } else {
            _page++;
        }

        if (startQuery) {
            QueryDiscoverNewestRequest request = new QueryDiscoverNewestRequest();
            request.setPageId(_page);
            request.setPageSize(SINGE_QUERY_MAX_SIZE);
            String country = Utils.toCountry(CacheUtil.getCurrentLanguage());
            request.setFilter(new QueryDiscoverNewestRequest.FilterBean(country));
            KLog.w("广场-获取发现弹窗列表-查询", request.toString());

            int finalQueryPage = _page;

            // 走到这里说明网络不可用,尝试用缓存数据填充界面
            if (finalQueryPage == 1 && !isNetworkAvailable()) {
                PopupWindowItemsBean data = getCacheWallpaperByThemesKeyFromSp(KEY_DISCOVERY_WINDOWS_BY_NEWEST, httpCallback);
                if (data == null) {
                    callbackFailed(httpCallback,
                            ERR_HTTP_FORMAT, "No network and no data");
                } else {
                    addToRecord(KEY_DISCOVERY_WINDOWS_BY_NEWEST, finalQueryPage, data);
                    KLog.d("广场-获取发现弹窗列表-SP", "查询所有最新弹窗 success - " + data.toString());
                    callbackSuccess(httpCallback, queryDataRecord.get(KEY_DISCOVERY_WINDOWS_BY_NEWEST));
                }
            } else {
                model.queryDiscoveryWindowsByNewest(request)
                        .subscribe(new MyDisposableObserver<PopupWindowItemsBean>() {
                            @Override
                            public void onNext(PopupWindowItemsBean data) {
                                if (data != null && data.getItems() != null && !data.getItems().isEmpty()) {
                                    addToRecord(KEY_DISCOVERY_WINDOWS_BY_NEWEST, finalQueryPage, data);
                                    // 网络查询结果缓存到本地，用于无网环境下的功能表现
                                    cacheWallpaperByThemesKeyToSp(finalQueryPage, KEY_DISCOVERY_WINDOWS_BY_NEWEST, data);
                                }
                                KLog.d("广场-获取发现弹窗列表", "查询所有最新弹窗 success - " + data.toString());
                                callbackSuccess(httpCallback, queryDataRecord.get(KEY_DISCOVERY_WINDOWS_BY_NEWEST));
                            }

                            @Override
                            public void onError(Throwable e) {
                                callbackFailed(httpCallback, ERR_HTTP_EXCEPTION, e.toString());
                            }

                            @Override
                            public void onNullData() {
                                callbackFailed(httpCallback,
                                        ERR_HTTP_FORMAT, "data is null");

                            }
                        });
            }
        }
    }

    public void refreshDiscoveryWindowsByTheme(final String themeId, HttpCallback<PopupWindowItemsBean> httpCallback) {
        String _key = KEY_DISCOVERY_WINDOWS_BY_THEME + themeId;

        if (queryPageRecord.get(_key) != null) {
            queryPageRecord.remove(_key);
        }
        if (queryDataRecord.get(_key) != null) {
            queryDataRecord.remove(_key);
        }
        queryDiscoveryWindowsByTheme(false, themeId, httpCallback);
    }

    /**
     * Same rules, with both the country and the theme in the filter. Like the official newest
     * query, it passes any non-null reply to addToRecord.
     */
    public synchronized void queryDiscoveryWindowsByTheme(boolean isNextPage, final String themeId,
                                                          HttpCallback<PopupWindowItemsBean> httpCallback) {
        String _key = KEY_DISCOVERY_WINDOWS_BY_THEME + themeId;
        int _page = START_PAGE_ID;
        boolean startQuery = true;

        Integer currentQueryId = queryPageRecord.get(_key);
        if (currentQueryId != null) {
            _page = currentQueryId;
        }
        if (!isNextPage) {
            PopupWindowItemsBean data = queryDataRecord.get(_key);
            if (data != null) {
                callbackSuccess(httpCallback, data);
                startQuery = false;
            }
        } else {
            _page++;
        }

        if (startQuery) {
            QueryDiscoverThemeRequest request = new QueryDiscoverThemeRequest();
            request.setPageId(_page);
            request.setPageSize(SINGE_QUERY_MAX_SIZE);
            String country = Utils.toCountry(CacheUtil.getCurrentLanguage());
            request.setFilter(new QueryDiscoverThemeRequest.FilterBean(country, themeId));
            KLog.w("广场-获取发现弹窗列表-查询", request.toString());

            int finalQueryPage = _page;

            // 走到这里说明网络不可用,尝试用缓存数据填充界面
            if (finalQueryPage == 1 && !isNetworkAvailable()) {
                PopupWindowItemsBean data = getCacheWallpaperByThemesKeyFromSp(_key, httpCallback);
                if (data == null) {
                    callbackFailed(httpCallback,
                            ERR_HTTP_FORMAT, "No network and no data");
                } else {
                    addToRecord(_key, finalQueryPage, data);
                    KLog.d("广场-获取发现弹窗列表-SP", "查询所有指定分类下的弹窗 success - " + data.toString());
                    callbackSuccess(httpCallback, queryDataRecord.get(_key));
                }
            } else {
                model.queryDiscoveryWindowsByTheme(request)
                        .subscribe(new MyDisposableObserver<PopupWindowItemsBean>() {
                            @Override
                            public void onNext(PopupWindowItemsBean data) {
                                if (data != null) {
                                    addToRecord(_key, finalQueryPage, data);
                                    // 网络查询结果缓存到本地，用于无网环境下的功能表现
                                    cacheWallpaperByThemesKeyToSp(finalQueryPage, _key, data);
                                }
                                KLog.d("广场-获取发现弹窗列表", "查询所有指定分类下的弹窗 success - " + data.toString());
                                callbackSuccess(httpCallback, queryDataRecord.get(_key));
                            }

                            @Override
                            public void onError(Throwable e) {
                                callbackFailed(httpCallback, ERR_HTTP_EXCEPTION, e.toString());
                            }

                            @Override
                            public void onNullData() {
                                callbackFailed(httpCallback,
                                        ERR_HTTP_FORMAT, "data is null");

                            }
                        });
            }
        }
    }

    /**
     * 获取当前的自定义弹窗状态
     */
    public QueryDefineWindowsRequest.DefinePopStatus getCurrentDefineWindowsStatus() {
        return currentDefineWindowsStatus;
    }

    public void resetCurrentDefineWindowsStatus() {
        currentDefineWindowsStatus = null;
    }

    /**
     * displayFileType is sent as both the file type and the display image type. The nickname is
     * sent only when the repository has a non-empty user name, and the language field carries the
     * derived country.
     */
    public void saveDefineWindows(String fileUrl, String displayUrl, String displayFileType,
                                  int type, String titleColor, HttpCallback<Integer> httpCallback) {
        SaveDefineWindowsRequest saveDefineWindowsRequest = new SaveDefineWindowsRequest();
        saveDefineWindowsRequest.setFileUrl(fileUrl);
        saveDefineWindowsRequest.setDisplayImgUrl(displayUrl);
        saveDefineWindowsRequest.setFileType(displayFileType);
        saveDefineWindowsRequest.setDisplayImgFileType(displayFileType);
        saveDefineWindowsRequest.setType(type);
        saveDefineWindowsRequest.setTitleColor(titleColor);
        if (!TextUtils.isEmpty(model.getUserName())) {
            saveDefineWindowsRequest.setNickName(model.getUserName());
        }
        saveDefineWindowsRequest.setLangue(Utils.toCountry(CacheUtil.getCurrentLanguage()));
        KLog.w("广场-制作弹窗", "保存自定义弹窗 - " + saveDefineWindowsRequest.toString());
        model.saveDefineWindows(saveDefineWindowsRequest)
                .subscribe(new MyDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer data) {
                        callbackSuccess(httpCallback, data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbackFailed(httpCallback, ERR_HTTP_EXCEPTION, e.getMessage());
                    }

                    @Override
                    public void onNullData() {
                        super.onNullData();
                        callbackFailed(httpCallback, ERR_HTTP_FORMAT, "data is null");
                    }
                });

    }

    /**
     * A reply of 1 sets UNDER_REVIEW, and the callback receives the windows id passed in, not the
     * reply. Any other reply sets DECLINED and is passed on as the error code.
     */
    public void publishDefineWindows(final int defineWindowsId, String themeId, HttpCallback<Integer> httpCallback) {
        PublishDefineWindowsRequest request = new PublishDefineWindowsRequest(defineWindowsId, themeId);
        KLog.w("广场-制作弹窗", "发布自定义弹窗 - " + request.toString());
        model.publishDefineWindows(request)
                .subscribe(new MyDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer data) {
                        // 1 表示发布成功，进入审核中
                        if (data == 1) {
                            currentDefineWindowsStatus = QueryDefineWindowsRequest.DefinePopStatus.STATUS_DEFINE_POP_UNDER_REVIEW;
                            callbackSuccess(httpCallback, defineWindowsId);
                        } else {
                            currentDefineWindowsStatus = QueryDefineWindowsRequest.DefinePopStatus.STATUS_DEFINE_POP_DECLINED;
                            callbackFailed(httpCallback, data, "publishing failure");
                        }
                    }

                    // An error whose message contains "code:200" is handled as a successful
                    // publish; any other error sets the status back to DRAFT.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 错误信息含 code:200 时按发布成功处理
                        if (e != null && e.getMessage() != null && e.getMessage().contains("code:200")) {
                            currentDefineWindowsStatus = QueryDefineWindowsRequest.DefinePopStatus.STATUS_DEFINE_POP_UNDER_REVIEW;
                            callbackSuccess(httpCallback, defineWindowsId);
                        } else {
                            currentDefineWindowsStatus = QueryDefineWindowsRequest.DefinePopStatus.STATUS_DEFINE_POP_DRAFT;
                            callbackFailed(httpCallback, ERR_HTTP_EXCEPTION, e.getMessage());
                        }
                    }

                });
    }

    /**
     * Clears the page record and item record for this status, so the next query starts fresh from
     * page 1.
     */
    public void refreshDefineWindowsByStatus(final QueryDefineWindowsRequest.DefinePopStatus status, HttpCallback<DefineItemsBean> httpCallback) {
        String _key = KEY_CUSTOM_WINDOWS_BY_STATUS + status.id;

        if (queryPageRecord.get(_key) != null) {
            queryPageRecord.remove(_key);
        }
        if (queryDefineRecord.get(_key) != null) {
            queryDefineRecord.remove(_key);
        }
        queryDefineWindowsByStatus(false, status, httpCallback);
    }

    /**
     * Same paging and offline rules as the wallpaper queries, using queryDefineRecord,
     * addToDefineRecord and the stored define copy.
     */
    public void queryDefineWindowsByStatus(boolean isNextPage, final QueryDefineWindowsRequest.DefinePopStatus status, HttpCallback<DefineItemsBean> httpCallback) {
        String _key = KEY_CUSTOM_WINDOWS_BY_STATUS + status.id;
        int _page = START_PAGE_ID;
        boolean startQuery = true;

        Integer currentQueryId = queryPageRecord.get(_key);
        if (currentQueryId != null) {
            _page = currentQueryId;
        }
        if (!isNextPage) {
            DefineItemsBean defineItemsBean = queryDefineRecord.get(_key);
            if (defineItemsBean != null) {
                callbackSuccess(httpCallback, defineItemsBean);
                startQuery = false;
            }
        } else {
            _page++;
        }

        if (startQuery) {
            QueryDefineWindowsRequest queryDefineWindowsRequest = new QueryDefineWindowsRequest();
            queryDefineWindowsRequest.setPageId(_page);
            queryDefineWindowsRequest.setPageSize(SINGE_QUERY_MAX_SIZE);
            queryDefineWindowsRequest.setFilter(new QueryDefineWindowsRequest.FilterBean(status.id));
            KLog.w("广场-制作弹窗", "获取自定义弹窗 - " + queryDefineWindowsRequest.toString());

            int finalQueryPage = _page;

            // 走到这里说明网络不可用,尝试用缓存数据填充界面
            if (finalQueryPage == 1 && !isNetworkAvailable()) {
                DefineItemsBean data = getCacheDefineByStatusFromSp(_key, httpCallback);
                if (data == null) {
                    callbackFailed(httpCallback,
                            ERR_HTTP_FORMAT, "No network and no data");
                } else {
                    addToDefineRecord(_key, finalQueryPage, data);
                    KLog.d("广场-制作弹窗-SP", "获取自定义弹窗 success - " + data.toString());
                    callbackSuccess(httpCallback, queryDefineRecord.get(_key));
                }
            } else {

                model.queryDefineWindowsWorks(queryDefineWindowsRequest)
                        .subscribe(new MyDisposableObserver<DefineItemsBean>() {
                            @Override
                            public void onNext(DefineItemsBean data) {
                                if (data != null && data.getItems() != null && !data.getItems().isEmpty()) {
                                    addToDefineRecord(_key, finalQueryPage, data);
                                    // 网络查询结果缓存到本地，用于无网环境下的功能表现
                                    cacheDefineByStatusToSp(finalQueryPage, _key, data);
                                }

                                KLog.d("广场-制作弹窗", "获取自定义弹窗 success - " + data.toString());
                                callbackSuccess(httpCallback,
                                        queryDefineRecord.get(_key));
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                callbackFailed(httpCallback, ERR_HTTP_EXCEPTION, e.getMessage());
                            }

                            @Override
                            public void onNullData() {
                                super.onNullData();
                                callbackFailed(httpCallback, ERR_HTTP_FORMAT, "data is null");
                            }
                        });
            }
        }
    }

    /**
     * Always asks the network for page 1, without clearing records and without the offline
     * fallback or a stored copy. If isCachePage reports page 1 as already held, addToDefineRecord
     * keeps the earlier items and only sets the page counter back to 1, so the callback may
     * receive the earlier merged items. A null status returns without calling the callback.
     */
    public void queryDefineWindowsByStatus(final QueryDefineWindowsRequest.DefinePopStatus status, HttpCallback<DefineItemsBean> httpCallback) {
        if (status == null) {
            return;
        }
        // 强制重新查询第一页
        final String _key = KEY_CUSTOM_WINDOWS_BY_STATUS + status.id;
        QueryDefineWindowsRequest queryDefineWindowsRequest = new QueryDefineWindowsRequest();
        queryDefineWindowsRequest.setPageId(START_PAGE_ID);
        queryDefineWindowsRequest.setPageSize(SINGE_QUERY_MAX_SIZE);
        queryDefineWindowsRequest.setFilter(new QueryDefineWindowsRequest.FilterBean(status.id));
        KLog.w("广场-制作弹窗", "强制重新获取前10条用户自定义弹窗 - " + queryDefineWindowsRequest.toString());
        model.queryDefineWindowsWorks(queryDefineWindowsRequest)
                .subscribe(new MyDisposableObserver<DefineItemsBean>() {
                    @Override
                    public void onNext(DefineItemsBean data) {
                        if (data != null && data.getItems() != null && !data.getItems().isEmpty()) {
                            addToDefineRecord(_key, START_PAGE_ID, data);
                        }

                        KLog.w("广场-制作弹窗", "强制重新获取前10条用户自定义弹窗 success - " + data.toString());
                        callbackSuccess(httpCallback,
                                queryDefineRecord.get(_key));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callbackFailed(httpCallback, ERR_HTTP_EXCEPTION, e.getMessage());
                    }

                    @Override
                    public void onNullData() {
                        super.onNullData();
                        callbackFailed(httpCallback, ERR_HTTP_FORMAT, "data is null");
                    }
                });
    }

    /**
     * Merges one page into the key's record, and does nothing unless isValidData holds. The first
     * valid page becomes the record itself and is tagged with its page id. Later pages are
     * appended only when their id is not already held. The counter is set to this page either way,
     * so merging page 1 after page 3 moves the counter back to 1.
     */
    private void addToRecord(final String key, final int currentPageId, final PopupWindowItemsBean itemsBean) {
        KLog.d("广场-缓存", "当前页码 : " + currentPageId + ", data : " + itemsBean.toString());
        if (itemsBean.isValidData()) {
            PopupWindowItemsBean cacheItem = queryDataRecord.get(key);
            if (cacheItem != null) {
                if (!cacheItem.isCachePage(currentPageId)) {
                    cacheItem.addItems(currentPageId, itemsBean.getItems());
                    queryDataRecord.put(key, cacheItem);
                }
            } else {
                itemsBean.addPageId(currentPageId);
                queryDataRecord.put(key, itemsBean);
            }
            queryPageRecord.put(key, currentPageId);
        }
    }

    /**
     * Pages 1 to 7 map to NORMAL; page 8 and later map to LOW.
     */
    private Priority getPriority(int currentPage) {
        return currentPage < 8 ? Priority.NORMAL : Priority.LOW;
    }

    /**
     * Same merge rules as addToRecord, applied to the user's own windows.
     */
    private void addToDefineRecord(final String key, final int currentPageId, final DefineItemsBean itemsBean) {
        KLog.d("广场-缓存", "当前页码 : " + currentPageId + ", data : " + itemsBean.toString());
        if (itemsBean.isValidData()) {
            DefineItemsBean cacheItem = queryDefineRecord.get(key);
            if (cacheItem != null) {
                if (!cacheItem.isCachePage(currentPageId)) {
                    cacheItem.addItems(currentPageId, itemsBean.getItems());
                    queryDefineRecord.put(key, cacheItem);
                }
            } else {
                itemsBean.addPageId(currentPageId);
                queryDefineRecord.put(key, itemsBean);
            }
            queryPageRecord.put(key, currentPageId);
        }
    }

    /**
     * Removes a deleted window from the draft-status record and both local maps, and sets any
     * server-cached bean to status 0. Records for other statuses are left as they are. The updated
     * local list is then posted.
     */
    public void removeLocalCache(int windowsId) {
        DefineItemsBean defineItemsBean = queryDefineRecord.get(KEY_CUSTOM_WINDOWS_BY_STATUS + QueryDefineWindowsRequest.DefinePopStatus.STATUS_DEFINE_POP_DRAFT.id);
        if (defineItemsBean != null) {
            defineItemsBean.removeItem(windowsId);
        }
        cacheAppLocalPopMap.remove(windowsId);
        cacheAppLocalPopFileMap.remove(windowsId);
        PopupWindowBean popupWindowBean = cacheServerWallpaperMap.get(windowsId);
        if (popupWindowBean != null) {
            popupWindowBean.setStatus(0);
        }
        existWallpaperListMLD.postValue(getAppLocalPopList());
    }

    /**
     * Null beans are ignored. A bean whose id is already present replaces the old one but keeps
     * its position.
     */
    public void addToAppLocalPopMap(PopupWindowBean popupWindowBean) {
        if (popupWindowBean != null) {
            KLog.d("广场-本地", "APP LOCAL cacheAppLocalPopMap : " + popupWindowBean.toString());
            cacheAppLocalPopMap.put(popupWindowBean.getId(), popupWindowBean);
        }
    }

    public Map<Integer, PopupWindowBean> getAppLocalPopMap() {
        return cacheAppLocalPopMap;
    }

    public Map<Integer, File> getAppLocalPopFileMap() {
        return cacheAppLocalPopFileMap;
    }

    /**
     * Builds a new list in the map's insertion order, so changes to the list do not touch the map,
     * though the beans themselves are shared.
     */
    public ArrayList<PopupWindowBean> getAppLocalPopList() {
        ArrayList<PopupWindowBean> localPop = new ArrayList<>(cacheAppLocalPopMap.size());
        for (Map.Entry<Integer, PopupWindowBean> entry : cacheAppLocalPopMap.entrySet()) {
            localPop.add(entry.getValue());
        }
        return localPop;
    }

    /**
     * Counts the themes last set on the LiveData, 0 when none.
     */
    public int getCachePopupWindowThemeSum() {
        ArrayList<PopupWindowThemeBean> data = popupWindowThemesMLD.getValue();
        return data == null ? 0 : data.size();
    }

    /**
     * Both helpers skip a null callback, so callers of the methods that use them may pass null
     * when they do not need a result.
     */
    private <T> void callbackSuccess(HttpCallback<T> httpCallback, T value) {
        if (httpCallback != null) {
            httpCallback.onSuccess(value);
        }
    }

    private <T> void callbackFailed(HttpCallback<T> callback, int errCode, String errMsg) {
        if (callback != null) {
            callback.onFailed(errCode, errMsg);
        }
    }

    /**
     * Example: page 3 with page size 10 gives 30.
     */
    public int getMaxItemFromPageId(int currentPageId) {
        return currentPageId * getMaxItemSinglePage();
    }

    public int getMaxItemSinglePage() {
        return SINGE_QUERY_MAX_SIZE;
    }

    public int getStartPage() {
        return START_PAGE_ID;
    }

    /**
     * Runs one second later through HandlerHelper. If the text of the first clip item starts with
     * "windowsId", that wallpaper is opened. The clip is replaced with the app name first, so the
     * same text does not trigger again on the next check.
     */
    public void detectionClipboard(Activity context) {
        HandlerHelper.postDelayed(() -> {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager == null) {
                return;
            }
            if (clipboardManager.hasPrimaryClip()) {
                // 取出剪贴板的数据
                ClipData clipData = clipboardManager.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0) {
                    String info = null;
                    if (clipData.getItemAt(0).getText() != null) {
                        info = clipData.getItemAt(0).getText().toString();
                    }
                    if (!TextUtils.isEmpty(info) && info.startsWith("windowsId")) {
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("simple text", context.getString(R.string.app_name)));
                        autoIntentWindowsDetail(context, info);
                    }
                }
            }
        }, 1000);
    }


    /**
     * Takes the second colon-separated part, so "windowsId:123" gives 123, and opens the detail
     * screen as an online, shared item. The activity finishes whether or not the id parses. Text
     * with nothing after the colon does nothing.
     */
    private void autoIntentWindowsDetail(Activity context, String info) {
        String[] splitInfo = info.split(":");
        if (splitInfo.length > 1) {
            String windowsIdStr = splitInfo[1];
            if (!TextUtils.isEmpty(windowsIdStr)) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("wallpaper_item", new PopupWindowItemsBean.ItemsBean(Integer.parseInt(windowsIdStr)));
                    bundle.putBoolean("wallpaper_online", true);
                    bundle.putBoolean("wallpaper_from_share", true);
                    ContentActivity.startContentActivity(context, WallpaperDetailFragment.class.getCanonicalName(), bundle);
                    context.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    context.finish();
                }
            }
        }
    }

    /**
     * Serialise or store failures are swallowed; the stored list serves only as the offline
     * fallback.
     */
    private void cacheThemesToSp(ArrayList<PopupWindowThemeBean> data) {
        try {
            CacheUtil.putWallpaperThemeIdItems(new Gson().toJson(data));
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null both for an empty store and for JSON that fails to parse.
     */
    private ArrayList<PopupWindowThemeBean> getCacheThemesFromSp() {
        String dataStr = CacheUtil.getWallpaperThemeIdItems();
        if (TextUtils.isEmpty(dataStr)) {
            return null;
        }
        try {
            return new Gson().fromJson(dataStr, new TypeToken<ArrayList<PopupWindowThemeBean>>() {
            }.getType());
        } catch (Exception ignored) {
        }
        return null;
    }

    public boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable(AppApplication.getInstance());
    }

    /**
     * Preloads the image into Glide's disk cache and reports whether loading succeeded.
     */
    public void immediatePreloadFromGlide(String coverUrl, HttpCallback<Boolean> httpCallback) {
        // Every outcome goes through onSuccess: false for an empty url or a failed load, true once
        // loaded; onFailed is never called. The callback is used without a null check, so it must
        // not be null.
        if (StringUtils.isEmpty(coverUrl)) {
            httpCallback.onSuccess(false);
            return;
        }
        // A url ending in ".gif" is loaded as a GifDrawable, anything else as a Bitmap.
        // DiskCacheStrategy.DATA keeps the downloaded source bytes on disk.
        if (coverUrl.endsWith(".gif")) {
            Glide.with(AppApplication.getInstance())
                    .asGif()
                    .load(coverUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            httpCallback.onSuccess(false);
                            // Returning false lets Glide carry on with its normal handling after
                            // the listener.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            httpCallback.onSuccess(true);
                            return false;
                        }
                    }).preload();
        } else {
            Glide.with(AppApplication.getInstance())
                    .asBitmap()
                    .load(coverUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            httpCallback.onSuccess(false);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            httpCallback.onSuccess(true);
                            return false;
                        }
                    }).preload();
        }
    }

    /**
     * Only page 1 is written, under the same key as the in-memory record, which is why offline
     * queries can serve page 1 and nothing more.
     */
    private void cacheWallpaperByThemesKeyToSp(int currentPage, final String key, final PopupWindowItemsBean itemsBean) {
        if (currentPage == START_PAGE_ID) {
            try {
                CacheUtil.putJsonFormatEntityByKey(key, new Gson().toJson(itemsBean));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns null for an empty store or unparsable JSON, and callers then report "No network and
     * no data".
     */
    private PopupWindowItemsBean getCacheWallpaperByThemesKeyFromSp(final String key, HttpCallback<PopupWindowItemsBean> httpCallback) {
        String dataStr = CacheUtil.getJsonFormatEntityByKey(key);
        if (TextUtils.isEmpty(dataStr)) {
            return null;
        }
        try {
            return new Gson().fromJson(dataStr, PopupWindowItemsBean.class);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Same page-1-only storing as cacheWallpaperByThemesKeyToSp, for the user's own windows.
     */
    private void cacheDefineByStatusToSp(int currentPage, final String key, final DefineItemsBean itemsBean) {
        if (currentPage == START_PAGE_ID) {
            try {
                CacheUtil.putJsonFormatEntityByKey(key, new Gson().toJson(itemsBean));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns null for an empty store or unparsable JSON, which makes the offline define query
     * report "No network and no data".
     */
    private DefineItemsBean getCacheDefineByStatusFromSp(final String key, HttpCallback<DefineItemsBean> httpCallback) {
        String dataStr = CacheUtil.getJsonFormatEntityByKey(key);
        if (TextUtils.isEmpty(dataStr)) {
            return null;
        }
        try {
            return new Gson().fromJson(dataStr, DefineItemsBean.class);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Result channel for the helper's asynchronous calls. The failure side carries one of the ERR_
     * codes, the literal 3, or a server reply value.
     */
    public interface HttpCallback<T> {

        void onSuccess(T result);

        void onFailed(int errCode, String errMsg);
    }

}
