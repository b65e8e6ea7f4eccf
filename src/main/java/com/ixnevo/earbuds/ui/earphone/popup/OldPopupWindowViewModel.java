/*
 * Backs the pop-up wallpaper screen. It builds the list of wallpapers the user has installed and
 * fills in missing details one request at a time. It marks entries of the network catalogue with
 * their installed or in-use state, and it reports download, use and delete operations to the
 * server. Results reach the UI through the LiveData fields, and each operation reports its
 * progress as WallpaperOpData events: op 1 is download, 2 is delete and 3 is use, and state 1, 2
 * and 3 are start, progress and end. The installed list should be loaded before the catalogue,
 * because catalogue status is copied from it. A Bluetooth event callback is registered in the
 * constructor and removed in onCleared, and it forwards connection changes to mConnectionDataMLD.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.base.BasePageResponseData;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.network.bean.NetworkPopupWindowBean;
import com.ixnevo.earbuds.network.bean.PopupWindowBean;
import com.ixnevo.earbuds.network.bean.UserInfo;
import com.ixnevo.earbuds.network.bean.UserPopupWindowInfoBean;
import com.ixnevo.earbuds.network.request.NetPopupWindowListRequest;
import com.ixnevo.earbuds.network.request.UsePopupWindowRequest;
import com.ixnevo.earbuds.network.request.UserPopupWindowDeleteRequest;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.ui.earphone.bean.WallpaperOpData;
import com.ixnevo.earbuds.ui.login.LoginActivity;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.jl_fatfs.utils.FatUtil;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.http.DownLoadManager;
import me.goldze.mvvmhabit.http.download.ProgressCallBack;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.StringUtils;

import okhttp3.ResponseBody;

public class OldPopupWindowViewModel extends MyBaseViewModel {

    /**
     * Pass this as themeId to queryNetworkPopupWindowList to request the catalogue without a theme
     * filter.
     */
    public static final int NOT_FILTER_THEME = -1;

    /**
     * The device in use when the view model is built; it is read once in the constructor and is
     * not refreshed by later connection events.
     */
    public final BluetoothDevice mTargetDev;
    private final RCSPController mRCSPController = RCSPController.getInstance();
    private final ProductPicHelper mProductPicHelper = ProductPicHelper.getInstance();
    //编辑模式 false：不是 true：是
    public MutableLiveData<Boolean> editModeMLD = new MutableLiveData<>(false);
    /**
     * Receives each connection change reported by btEventCallback, as a device plus its status.
     */
    public final MutableLiveData<DeviceConnectionData> mConnectionDataMLD = new MutableLiveData<>();
    public MutableLiveData<List<NetworkPopupWindowBean>> networkWallpaperListMLD = new MutableLiveData<>();
    /**
     * The installed wallpapers; updateWallpaperMsg changes these entries in place and the same
     * list object is posted again, so observers must re-read item fields rather than rely on a new
     * list instance.
     */
    public MutableLiveData<ArrayList<PopupWindowBean>> existWallpaperListMLD = new MutableLiveData<>();
    public MutableLiveData<PopupWindowBean> customPopMLD = new MutableLiveData<>();
    /**
     * The single channel for start, progress and end events of the download, delete and use
     * operations.
     */
    public MutableLiveData<WallpaperOpData> mWallpaperOpDataMLD = new MutableLiveData<>();

    /**
     * The highest percentage posted for the current download; it is reset to 0 when each download
     * starts.
     */
    private int tempProgress;/*用于过滤重复的下载进度*/
    /**
     * Set before a detail-request chain starts and cleared only when that chain empties its queue,
     * so a second refresh cannot start a parallel chain.
     */
    private boolean isRequestWallpaperMsg;/*是否正在请求壁纸信息*/

    public OldPopupWindowViewModel(Application application, MyRepository model) {
        super(application, model);
        // btEventCallback is a field initializer, so it is already assigned when the constructor
        // body runs and registers it.
        mRCSPController.addBTRcspEventCallback(btEventCallback);
        mTargetDev = mRCSPController.getUsingDevice();
    }

    @Override
    protected void onCleared() {
        // Unregistering here keeps the shared controller from calling back into a cleared view
        // model.
        mRCSPController.removeBTRcspEventCallback(btEventCallback);
        super.onCleared();
    }

    public MutableLiveData<DevicePicBean> getConnectedDevicePicInfo() {
        return model.connectedDevicePicMLD;
    }

    public MutableLiveData<Boolean> getResetPopMLD(){
        return model.resetPopMLD;
    }

    /**
     * 获取用户已安装的壁纸列表
     */
    public void getUserPopupWindowInfo() {
        // onFailed does nothing, so a failed request leaves the previously posted installed list
        // in place.
        mProductPicHelper.getUserPopupWindowInfo(new ProductPicHelper.HttpCallback<UserPopupWindowInfoBean>() {
            @Override
            public void onSuccess(UserPopupWindowInfoBean data) {
                ArrayList<Integer> usedWindowsIds = data.getUsedWindowsIds();
                ArrayList<Integer> useringWindowsIds = data.getUseringWindowsIds();
                ArrayList<PopupWindowBean> existWallpaperList = new ArrayList<>();
                List<PopupWindowBean> notLoadAddrList = new ArrayList<>();

                if (usedWindowsIds != null) {
                    for (Integer usedId : usedWindowsIds) {
                        PopupWindowBean popupWindowBean;
                        // Cached server details are reused when present; otherwise a bean holding
                        // only the id is created, and its details are fetched later.
                        if (mProductPicHelper.getCacheServerWallpaperMsg(usedId) != null) {
                            popupWindowBean = mProductPicHelper.getCacheServerWallpaperMsg(usedId);
                        } else {
                            popupWindowBean = new PopupWindowBean();
                            popupWindowBean.setId(usedId);
                        }
                        // Every listed id starts as downloaded; ids that are also in the in-use
                        // list are raised to USING below.
                        popupWindowBean.setStatus(PopupWindowBean.WALLPAPER_STATUS_DOWNLOADED);
                        existWallpaperList.add(popupWindowBean);
                        // A bean without a file URL has no details yet, so it is queued for
                        // requestWallpaperMsgList.
                        if (StringUtils.isEmpty(popupWindowBean.getFileUrl())) {
                            notLoadAddrList.add(popupWindowBean);
                        }
                    }
                }
                // For each in-use id, every installed entry with that id becomes USING; an in-use
                // id that is not in the installed list is ignored.
                if (useringWindowsIds != null) {
                    for (Integer usingId : useringWindowsIds) {
                        for (PopupWindowBean windowBean : existWallpaperList) {
                            if (windowBean.getId() == usingId.intValue())
                                windowBean.setStatus(PopupWindowBean.WALLPAPER_STATUS_USING);
                        }
                    }
                }

                // The list is posted before any details arrive, so it shows at once and is filled
                // in later.
                existWallpaperListMLD.postValue(existWallpaperList);
                // If a chain is already running, these beans are not queued and keep their missing
                // details until a later refresh.
                if (!notLoadAddrList.isEmpty() && !isRequestWallpaperMsg) {
                    isRequestWallpaperMsg = true;
                    requestWallpaperMsgList(notLoadAddrList);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    //获取自定义壁纸
    public void getUid() {
        // With no token, the user is signed out and sent to login. The login activity is started
        // from the application context, which is why FLAG_ACTIVITY_NEW_TASK is needed.
        if (TextUtils.isEmpty(CacheUtil.getToken())) {
            KLog.e("splash", "no token");
            AppManager.getAppManager().finishAllActivity();
            CacheUtil.setToken("");
            CacheUtil.clearCacheUserInfoToSpFromSp();
            Intent intent = new Intent(AppApplication.getInstance(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppApplication.getInstance().startActivity(intent);
        } else {
            // When the model already has a uid, the custom pop-up is fetched directly; otherwise
            // user info is requested first.
            if (model.getUid() != null && !model.getUid().isEmpty()) {
                getCustomPop();
            } else {
                model.getUserInfo()
                        .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                getCustomPop();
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
    }

    /**
     * Posts the user's custom pop-up to customPopMLD; on failure the current value is left
     * unchanged.
     */
    public void getCustomPop() {
        mProductPicHelper.getCustomPop(new ProductPicHelper.HttpCallback<PopupWindowBean>() {
            @Override
            public void onSuccess(PopupWindowBean data) {
                customPopMLD.postValue(data);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * Fetches details sequentially and consumes taskList. It removes the head, requests that
     * bean's detail, then recurses from the callback on success and on failure alike, so one
     * failed item does not stop the rest. Example: for the queue [7, 9] it requests 7, updates it,
     * requests 9, then finds the queue empty, clears the flag and reposts the list.
     */
    private void requestWallpaperMsgList(final List<PopupWindowBean> taskList) {
        if (taskList.isEmpty()) {
            isRequestWallpaperMsg = false;
            // Reposts the same list object so that observers see the details that were written
            // into its entries.
            existWallpaperListMLD.postValue(existWallpaperListMLD.getValue());
            return;
        }
        PopupWindowBean bean = taskList.remove(0);
        mProductPicHelper.getPopupWindowDetail(bean.getId(), new ProductPicHelper.HttpCallback<PopupWindowBean>() {
            @Override
            public void onSuccess(PopupWindowBean data) {
                updateWallpaperMsg(data);
                requestWallpaperMsgList(taskList);
            }

            @Override
            public void onFailed(int code, String msg) {
                requestWallpaperMsgList(taskList);
            }
        });
    }

    /**
     * 查询壁纸网络列表,根据指定主题
     */
    public void queryNetworkPopupWindowList(int themeId) {
        // Requests a single page: page 1 with up to 1000 items.
        NetPopupWindowListRequest request = new NetPopupWindowListRequest(1, 1000);
        if (NOT_FILTER_THEME != themeId) {
            request.setThemeId(String.valueOf(themeId));
        }
        mProductPicHelper.queryNetworkPopupWindowList(request,
                new ProductPicHelper.HttpCallback<BasePageResponseData<NetworkPopupWindowBean>>() {
                    @Override
                    public void onSuccess(BasePageResponseData<NetworkPopupWindowBean> data) {
                        // A null or empty page posts nothing, so networkWallpaperListMLD keeps its
                        // previous value.
                        List<NetworkPopupWindowBean> originalList = data.getItems();
                        if (originalList != null && !originalList.isEmpty()) {
                            updateNetworkWallpaperStatus(originalList);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
    }

    /**
     * 更新解析后的数据
     *
     * @param originalList 原始数据
     */
    public void updateNetworkWallpaperStatus(List<NetworkPopupWindowBean> originalList) {
        // Example: if the installed list holds id 5 as USING, a catalogue child with id 5 becomes
        // USING and one with id 6 stays NONE_DOWNLOAD. If the installed list has not loaded yet,
        // every child stays NONE_DOWNLOAD.
        List<PopupWindowBean> existWallpaperList = existWallpaperListMLD.getValue();

        //更新是否已安装状态
        for (NetworkPopupWindowBean parent : originalList) {
            List<PopupWindowBean> child = parent.getSuperWindows();
            for (PopupWindowBean popupWindowBean : child) {
                popupWindowBean.setStatus(PopupWindowBean.WALLPAPER_STATUS_NONE_DOWNLOAD);
                if (existWallpaperList != null) {
                    if (existWallpaperList.size() > 0) {
                        for (PopupWindowBean existBean : existWallpaperList) {
                            if (popupWindowBean.getId() == existBean.getId()) {
                                popupWindowBean.setStatus(existBean.getStatus());
                            }
                        }
                    }
                }
            }
        }
        // The beans of originalList were changed in place, and that same list is posted.
        networkWallpaperListMLD.postValue(originalList);
    }

    /**
     * 更新壁纸信息
     *
     * @param wallpaperMsg 壁纸信息
     */
    private void updateWallpaperMsg(PopupWindowBean wallpaperMsg) {
        // Copies server details onto installed entries with a matching id. Status is not copied,
        // so downloaded or using is kept. Does nothing for a null message or an empty installed
        // list.
        if (wallpaperMsg == null) {
            return;
        }

        ArrayList<PopupWindowBean> mExitPopupWindowList = existWallpaperListMLD.getValue();
        if (mExitPopupWindowList == null || mExitPopupWindowList.isEmpty()) {
            return;
        }

        for (PopupWindowBean windowBean : mExitPopupWindowList) {
            if (windowBean.getId() == wallpaperMsg.getId()) {
                windowBean.setName(wallpaperMsg.getName())
                        .setDeviceName(wallpaperMsg.getDeviceName())
                        .setCreatedAt(wallpaperMsg.getCreatedAt())
                        .setDeviceId(wallpaperMsg.getDeviceId())
                        .setBrandId(wallpaperMsg.getBrandId())
                        .setBrandModelId(wallpaperMsg.getBrandModelId())
                        .setFileType(wallpaperMsg.getFileType())
                        .setDisplayImgUrl(wallpaperMsg.getDisplayImgUrl())
                        .setDisplayImgFileType(wallpaperMsg.getDisplayImgFileType())
                        .setEnglishName(wallpaperMsg.getEnglishName())
                        .setFileUrl(wallpaperMsg.getFileUrl())
                        .setTitleColor(wallpaperMsg.getTitleColor());
            }
        }
    }

    /**
     * 下载指定壁纸
     *
     * @param id       壁纸ID
     * @param name     壁纸名称
     * @param downLoad 文件下载地址
     * @param path     保存路径
     * @param fileName 文件名称
     */
    public void downloadWallpaper(int id, String name, String downLoad, final String path, final String fileName) {
        // Reset here so that the first progress callback of the new download is posted.
        tempProgress = 0;
        // path and fileName are joined without a separator, so path must already end with one.
        postWallpaperOpStart(1, FatUtil.getFatFilePath(path + fileName), name);
        DownLoadManager.getInstance().load(downLoad, new ProgressCallBack<ResponseBody>(path, fileName) {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseBody t) {
                // After the file is saved, the server is told about both use and download. Each
                // report posts its own end event, op 3 and op 1.
                usePopupWindowInformServer(id, false);
                downloadPopupWindowInformServer(id);
            }

            @Override
            public void progress(long progress, long total) {
                // This local variable shadows the field, which is why the field is reached with
                // the qualified name. Example: 512 of 2048 bytes gives 25; a later 25 is dropped
                // and 26 is posted.
                int tempProgress = (int) (progress * 100 / total);
                if (tempProgress > OldPopupWindowViewModel.this.tempProgress) {
                    OldPopupWindowViewModel.this.tempProgress = tempProgress;
                    postWallpaperOpProgress(1, OldPopupWindowViewModel.this.tempProgress, name);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed download ends op 1 with result 2 and the network error text, and
                // neither server report is sent.
                postWallpaperOpEnd(1, 2, getApplication().getString(R.string.network_error));
            }
        });
    }

    /**
     * When isToast is true, a start event for op 3 is posted before the request; the download path
     * passes false, so only the op 3 end event appears there.
     */
    public void usePopupWindowInformServer(int id, boolean isToast) {
        if (isToast) {
            postWallpaperOpStart(3, "", "");
        }

        // Built from whatever uid the model holds at the moment of the call.
        UsePopupWindowRequest request = new UsePopupWindowRequest(model.getUid(), id);
        model.usePopupWindow(request)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        // onNext ends op 3 with result 1; onError and onNullData both end it with
                        // result 2 and the network error text.
                        postWallpaperOpEnd(3, 1, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        postWallpaperOpEnd(3, 2, getApplication().getString(R.string.network_error));
                    }

                    @Override
                    public void onNullData() {
                        postWallpaperOpEnd(3, 2, getApplication().getString(R.string.network_error));
                    }
                });
    }

    public void downloadPopupWindowInformServer(int id) {
        UsePopupWindowRequest request = new UsePopupWindowRequest(model.getUid(), id);
        // The same request type as the use report, with setSystem(1) added.
        request.setSystem(1);
        model.downloadPopupWindow(request)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        // Success ends op 1 with result 1; both failure paths end op 1 with result
                        // 2.
                        postWallpaperOpEnd(1, 1, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        postWallpaperOpEnd(1, 2, getApplication().getString(R.string.network_error));
                    }

                    @Override
                    public void onNullData() {
                        postWallpaperOpEnd(1, 2, getApplication().getString(R.string.network_error));
                    }
                });
    }

    /**
     * Reports the deletion and ends op 2 with result 1 on success or result 2 on either failure
     * path.
     */
    public void deletePopupWindowInformServer(int id) {
        UserPopupWindowDeleteRequest request = new UserPopupWindowDeleteRequest(model.getUid(), id);
        model.deleteUserPopupWindow(request)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        postWallpaperOpEnd(2, 1, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        postWallpaperOpEnd(2, 2, getApplication().getString(R.string.network_error));
                    }

                    @Override
                    public void onNullData() {
                        postWallpaperOpEnd(2, 2, getApplication().getString(R.string.network_error));
                    }
                });
    }

    /**
     * 壁纸操作开始
     *
     * @param operate  操作类型
     * @param filePath 壁纸文件路径
     * @param name     壁纸名字
     */
    protected void postWallpaperOpStart(int operate, String filePath, String name) {
        // Each event is a new object published with setValue, so callers must be on the main
        // thread, and every event reaches observers as a distinct value.
        WallpaperOpData data = new WallpaperOpData();
        data.setOp(operate);
        data.setState(1);
        data.setFilePath(filePath);
        data.setName(name);
        mWallpaperOpDataMLD.setValue(data);
    }

    /**
     * 壁纸操作进度
     *
     * @param operate  操作类型
     * @param progress 操作进度
     * @param name     壁纸名字
     */
    protected void postWallpaperOpProgress(int operate, float progress, String name) {
        WallpaperOpData data = new WallpaperOpData();
        data.setOp(operate);
        data.setState(2);
        data.setProgress(progress);
        data.setName(name);
        mWallpaperOpDataMLD.setValue(data);
    }

    /**
     * 壁纸操作结束
     *
     * @param operate 操作类型
     * @param result  结果
     * @param message 错误信息
     */
    protected void postWallpaperOpEnd(int operate, int result, String message) {
        WallpaperOpData data = new WallpaperOpData();
        data.setOp(operate);
        data.setState(3);
        data.setResult(result);
        data.setMessage(message);
        mWallpaperOpDataMLD.setValue(data);
    }

    /**
     * Only connection changes are forwarded; bond-status and device-switch events are ignored.
     */
    private final BTRcspEventCallback btEventCallback = new BTRcspEventCallback() {

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            mConnectionDataMLD.setValue(new DeviceConnectionData(device, status));
        }

        @Override
        public void onBondStatus(BluetoothDevice device, int status) {

        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {

        }
    };
}
