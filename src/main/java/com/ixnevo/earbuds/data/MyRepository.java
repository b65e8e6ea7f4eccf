/*
 * Acts as one shared data layer for the app: a lazily created singleton that forwards remote calls
 * to an HTTP data source and holds LiveData fields that screens observe for user, device, login
 * and configuration state. Most methods return the HTTP source's Observable untouched. A few
 * attach doAfterNext side effects that post the emitted value, or a cached substitute, into those
 * fields. User info is written to and read from a JSON cache under one key, so the offline path of
 * getUserInfo relies on something such as updateUserInfo having stored it first. Device
 * configuration is resolved per pid and vid: a locally saved file is posted first, and the URL the
 * server returns then decides whether that file is reused or downloaded again.
 */
package com.ixnevo.earbuds.data;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.app_widget.DeviceBatteryInfo;
import com.ixnevo.earbuds.data.source.HttpDataSource;
import com.ixnevo.earbuds.data.source.LocalDataSource;
import com.ixnevo.earbuds.network.base.BasePageResponseData;
import com.ixnevo.earbuds.network.bean.Advertising;
import com.ixnevo.earbuds.network.bean.AllDeviceConfigBean;
import com.ixnevo.earbuds.network.bean.BannerBean;
import com.ixnevo.earbuds.network.bean.BindColorBean;
import com.ixnevo.earbuds.network.bean.CheckAppVersionBean;
import com.ixnevo.earbuds.network.bean.CommonProblemBean;
import com.ixnevo.earbuds.network.bean.DefineItemsBean;
import com.ixnevo.earbuds.network.bean.DeviceColorBean;
import com.ixnevo.earbuds.network.bean.DeviceColorsBean;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.network.bean.DeviceTypeBean;
import com.ixnevo.earbuds.network.bean.FeedbackDetailBean;
import com.ixnevo.earbuds.network.bean.FeedbackTypeBean;
import com.ixnevo.earbuds.network.bean.HeadphonesWithScreenBean;
import com.ixnevo.earbuds.network.bean.MapSwitchBean;
import com.ixnevo.earbuds.network.bean.NetworkPopupWindowBean;
import com.ixnevo.earbuds.network.bean.OssAuthorizationBean;
import com.ixnevo.earbuds.network.bean.OtaFileMsgBean;
import com.ixnevo.earbuds.network.bean.PopupWindowBean;
import com.ixnevo.earbuds.network.bean.PopupWindowItemsBean;
import com.ixnevo.earbuds.network.bean.PopupWindowThemeBean;
import com.ixnevo.earbuds.network.bean.UserInfo;
import com.ixnevo.earbuds.network.bean.UserPopupWindowInfoBean;
import com.ixnevo.earbuds.network.bean.WeatherBean;
import com.ixnevo.earbuds.network.request.AllDevicePicRequest;
import com.ixnevo.earbuds.network.request.BannerRequest;
import com.ixnevo.earbuds.network.request.BindColorRequest;
import com.ixnevo.earbuds.network.request.BindDeviceRequest;
import com.ixnevo.earbuds.network.request.CurrentScreensaverRequest;
import com.ixnevo.earbuds.network.request.DestroyAccountRequest;
import com.ixnevo.earbuds.network.request.DevicePicRequest;
import com.ixnevo.earbuds.network.request.ForgetPwdRequest;
import com.ixnevo.earbuds.network.request.LocalScreensaverRequest;
import com.ixnevo.earbuds.network.request.ModifyPwdRequest;
import com.ixnevo.earbuds.network.request.MyFeedbackListRequest;
import com.ixnevo.earbuds.network.request.NetPopupWindowListRequest;
import com.ixnevo.earbuds.network.request.OtaRequest;
import com.ixnevo.earbuds.network.request.PublishDefineWindowsRequest;
import com.ixnevo.earbuds.network.request.QueryDefineWindowsRequest;
import com.ixnevo.earbuds.network.request.QueryDiscoverNewestRequest;
import com.ixnevo.earbuds.network.request.QueryDiscoverThemeRequest;
import com.ixnevo.earbuds.network.request.QueryOfficialNewestRequest;
import com.ixnevo.earbuds.network.request.QueryOfficialThemeRequest;
import com.ixnevo.earbuds.network.request.RecordRequest;
import com.ixnevo.earbuds.network.request.RegisterRequest;
import com.ixnevo.earbuds.network.request.ResetPopRequest;
import com.ixnevo.earbuds.network.request.SaveAppFeedbackRequest;
import com.ixnevo.earbuds.network.request.SaveBlueToothLogRequest;
import com.ixnevo.earbuds.network.request.SaveDefineWindowsRequest;
import com.ixnevo.earbuds.network.request.SaveOtaLogRequest;
import com.ixnevo.earbuds.network.request.SystemScreensaverRequest;
import com.ixnevo.earbuds.network.request.UploadCustomPopRequest;
import com.ixnevo.earbuds.network.request.UploadScreensaverRequest;
import com.ixnevo.earbuds.network.request.UsePopupWindowRequest;
import com.ixnevo.earbuds.network.request.UserPopupWindowDeleteRequest;
import com.ixnevo.earbuds.network.request.UserPopupWindowInfoRequest;
import com.ixnevo.earbuds.ui.earphone.bean.BindBean;
import com.ixnevo.earbuds.ui.earphone.bean.DeviceFaceSizeBean;
import com.ixnevo.earbuds.ui.earphone.bean.ScreensaverBean;
import com.ixnevo.earbuds.ui.earphone.bean.ScreensaversBean;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.ABDevice;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.utils.FileUtils;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.utils.Utils;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordBean;
import com.ixnevo.earbuds.ui.earphone.record.model.Recording;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateFromToBean;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateGroupListBean;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateTextBean;
import com.ixnevo.earbuds.ui.login.SingleLiveEvent;
import com.ixnevo.earbuds.ui.login.bean.BoultLoginMsg;
import com.ixnevo.earbuds.ui.login.bean.LoginMsg;
import com.ixnevo.earbuds.ui.login.bean.SmsCounter;
import com.ixnevo.earbuds.utils.HealthUtil;
import com.ixnevo.earbuds.utils.UnFlowLiveData;
import com.google.gson.Gson;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.http.DownLoadManager;
import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.http.download.ProgressCallBack;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.StringUtils;

import okhttp3.ResponseBody;

/**
 * Implements both data-source interfaces itself, so callers hold this one object and never reach
 * the HTTP source directly. The public LiveData fields below are shared by every holder of the
 * instance.
 */
public class MyRepository extends BaseModel implements HttpDataSource, LocalDataSource {

    /**
     * volatile ：单元器模式防止编译器时出现指令重排序
     * 指令重排序:单线程 整体有序 局部无序
     */
    private volatile static MyRepository INSTANCE = null;
    /**
     * 当前用户个人信息
     */
    public MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<>();
    /**
     * 设备连接成功的设备信息
     */
    public MutableLiveData<ABDevice> lxConnectDevice = new MutableLiveData<>();
    /**
     * 设备连接成功的 芯片品牌
     */
    public MutableLiveData<Integer> connectEarbudsChip = new MutableLiveData<>(-1);
    /**
     * 设备连接成功的电池信息
     */
    public MutableLiveData<DeviceBatteryInfo> connectEarbudsBatteryInfo = new MutableLiveData<>();
    /**
     * banner信息
     */
    public UnFlowLiveData<ArrayList<BannerBean>> bannerMLD = new UnFlowLiveData<>();
    /**
     * 广告信息
     */
    public UnFlowLiveData<ArrayList<Advertising>> advertisingMLD = new UnFlowLiveData<>();
    /**
     * 后台配置信息 请求
     */
    public UnFlowLiveData<AllDeviceConfigBean> connectedDeviceConfigMLD = new UnFlowLiveData<>();
    /**
     * 当前连接设备的配置图片
     */
    public MutableLiveData<DevicePicBean> connectedDevicePicMLD = new MutableLiveData<>();
    /**
     * 设备中心标题mld
     */
    public MutableLiveData<String> deviceCenterTitleMLD = new MutableLiveData<>();
    /**
     * 复位结果通知
     */
    public MutableLiveData<Boolean> resetPopMLD = new MutableLiveData<>();
    /**
     * 异常解绑设备
     */
    public SingleLiveEvent<List<String>> unBundleDeviceMLD = new SingleLiveEvent<>();
    /**
     * 取消绑定设备
     */
    public SingleLiveEvent<Boolean> removeResultMLD = new SingleLiveEvent<>();
    /**
     * 颜色绑定请求接口信息
     */
    public MutableLiveData<BindColorBean> bindColorInfoMLD = new MutableLiveData<>();

    /**
     * 登录数据
     */
    public MutableLiveData<LoginMsg> loginMsgMutableLiveData = new MutableLiveData<>(new LoginMsg());

    /**
     * 短信计数
     */
    public MutableLiveData<SmsCounter> smsCounterMutableLiveData = new MutableLiveData<>(new SmsCounter());

    /**
     * 登录页面切换
     */
    public SingleLiveEvent<BoultLoginMsg> loginPageSwitchMdl = new SingleLiveEvent<>();

    /**
     * 地图switch
     */
    public MutableLiveData<MapSwitchBean> mapSwitchMld=new MutableLiveData<>();

    /**
     * 跳转页面
     */
    public MutableLiveData<String> intentPageMLD=new MutableLiveData<>("");

    /**
     * 是否正在分享
     */
    public final MutableLiveData<Boolean> mSharingMLD = new MutableLiveData<>();

    /**
     * 设备ADV信息
     */
    public final MutableLiveData<ADVInfoResponse> deviceADVInfoMLD = new MutableLiveData<>();

    /**
     * 主要数据源：这里是网络数据
     */
    private final HttpDataSource mHttpDataSource;
    /**
     * Set once by the constructor together with the HTTP source.
     */
    private final LocalDataSource mLocalDataSource;

    /**
     * Private, so instances come only from getInstance. Both sources are fixed here and never
     * replaced for the life of the instance.
     */
    private MyRepository(HttpDataSource httpDataSource, LocalDataSource localDataSource) {
        this.mHttpDataSource = httpDataSource;
        this.mLocalDataSource = localDataSource;
    }


    /**
     * DCL的目的: 首先是单例 其次是为了在高并发情况下能保持高效的性能
     */
    public static MyRepository getInstance(HttpDataSource httpDataSource,
                                           LocalDataSource localDataSource) {
        // The first check runs without the lock, so calls after creation skip synchronization. The
        // second check inside the lock stops two threads that both saw null from each building an
        // instance. The arguments are used only by the call that creates the instance; later calls
        // ignore them and return the existing one.
        if (INSTANCE == null) {
            synchronized (MyRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MyRepository(httpDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Clears the singleton so the next getInstance builds a new repository from its arguments,
     * with new LiveData fields. Objects that kept the old reference keep using and observing the
     * old fields.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }


    /**
     * Converts the id by string concatenation, so an id of 42 gives "42". With no user posted yet
     * it returns an empty string instead of null.
     */
    public String getUid() {
        return userInfoLiveData.getValue() != null ? userInfoLiveData.getValue().getId() + "" : "";
    }

    /**
     * Returns an empty string while no user is held; otherwise it returns the held user's avatar
     * URL as is.
     */
    public String getAvatar() {
        return userInfoLiveData.getValue() == null ? "" : userInfoLiveData.getValue().getAvatarUrl();

    }

    /**
     * Follows the same rule as getAvatar: an empty string until a user is held, then that user's
     * display name.
     */
    public String getUserName() {

        return userInfoLiveData.getValue() == null ? "" : userInfoLiveData.getValue().getDisplayName();

    }


    /**
     * Like most methods below, this is a pure pass-through. It returns the HTTP source's
     * Observable unchanged, so scheduling, error handling and any state updates are left to
     * whoever subscribes.
     */
    @Override
    public Observable<String> sendCode(String areaCode, String type, String account) {
        return mHttpDataSource.sendCode(areaCode, type, account);
    }

    @Override
    public Observable<String> register(RegisterRequest pswRegisterRequest) {
        return mHttpDataSource.register(pswRegisterRequest);
    }

    @Override
    public Observable<String> loginByCode(String username, String code, String areaCode) {
        return mHttpDataSource.loginByCode(username, code, areaCode);
    }

    @Override
    public Observable<String> loginByPassword(String username, String password, String areaCode) {
        return mHttpDataSource.loginByPassword(username, password, areaCode);
    }

    @Override
    public Observable<String> loginByDeviceId(String deviceId) {
        return mHttpDataSource.loginByDeviceId(deviceId);
    }

    /**
     * This overload sends pid, vid and channel along with the device id. The overload below sends
     * a login type string instead. Both forward their arguments as given.
     */
    @Override
    public Observable<String> loginByDeviceIdOther(String deviceId, int pid, int vid, String channel) {
        return mHttpDataSource.loginByDeviceIdOther(deviceId, pid, vid, channel);
    }

    @Override
    public Observable<String> loginByDeviceIdOther(String deviceId, String loginType) {
        return mHttpDataSource.loginByDeviceIdOther(deviceId, loginType);
    }

    @Override
    public Observable<String> loginByGoogle(String username, String type) {
        return mHttpDataSource.loginByGoogle(username, type);
    }

    @Override
    public Observable<String> loginByWechat(String uuid, String loginType, String nickName, String avatar) {
        return mHttpDataSource.loginByWechat(uuid, loginType, nickName, avatar);
    }

    @Override
    public Observable<String> destroyUuidAccount() {
        return mHttpDataSource.destroyUuidAccount();
    }

    @Override
    public Observable<String> forgetPassword(ForgetPwdRequest forgetPwdRequest) {
        return mHttpDataSource.forgetPassword(forgetPwdRequest);
    }

    @Override
    public Observable<Boolean> modifyPassword(ModifyPwdRequest modifyPwdRequest) {
        return mHttpDataSource.modifyPassword(modifyPwdRequest);
    }

    @Override
    public Observable<String> destroyAccount(DestroyAccountRequest destroyAccountRequest) {
        return mHttpDataSource.destroyAccount(destroyAccountRequest);
    }

    @Override
    public Observable<UserInfo> getUserInfo() {

        // doAfterNext runs its block after each emitted user has been delivered downstream. The
        // subscriber therefore sees the server value before userInfoLiveData changes, and the
        // block runs only if someone subscribes.
        return mHttpDataSource.getUserInfo()
                .doAfterNext(userInfo -> {
                    UserInfo userInfo1;
                    // With no network the server value is replaced by the cached copy. That copy
                    // is null when nothing was cached or the cache cannot be parsed, and a null is
                    // posted as well.
                    if (!NetworkUtil.isNetworkAvailable(AppApplication.getInstance())) {
                        userInfo1 = getCacheUserInfoToSpFromSp();
                    } else {
                        userInfo1 = userInfo;
                    }
                    // postValue hands the update to the main thread, so it can be called from
                    // whatever thread the Observable emits on. If several posts land before the
                    // main thread runs, observers see only the last one.
                    userInfoLiveData.postValue(userInfo1);
                });
    }

    @Override
    public Observable<ArrayList<BannerBean>> getBanner(BannerRequest bannerRequest) {
        // The list is posted to bannerMLD after the subscriber receives it, so screens that
        // observe bannerMLD update without subscribing themselves.
        return mHttpDataSource.getBanner(bannerRequest)
                .doAfterNext(bannerBeans -> bannerMLD.postValue(bannerBeans));
    }

    @Override
    public Observable<String> uploadAvatar(File file) {
        return mHttpDataSource.uploadAvatar(file);
    }

    @Override
    public Observable<UserInfo> updateUserInfo(UserInfo userInfo) {
        // The returned profile gets its account field from the user currently held in
        // userInfoLiveData. It is then cached and posted. The held user must already be set when
        // this emits.
        return mHttpDataSource.updateUserInfo(userInfo)
                .doAfterNext(userInfo1 -> {
                    // 从当前用户信息补上账号
                    if (!StringUtils.isEmpty(userInfoLiveData.getValue().getAccount())) {
                        // The branches are checked in order, and only the first non-empty field of
                        // the held user is copied into account. If every field is empty, the
                        // account from the response is kept.
                        userInfo1.setAccount(userInfoLiveData.getValue().getAccount());
                    } else if (!StringUtils.isEmpty(userInfoLiveData.getValue().getEmail())) {
                        userInfo1.setAccount(userInfoLiveData.getValue().getEmail());
                    } else if (!StringUtils.isEmpty(userInfoLiveData.getValue().getMobile())) {
                        userInfo1.setAccount(userInfoLiveData.getValue().getMobile());
                    } else if (!StringUtils.isEmpty(userInfoLiveData.getValue().getAreaCode())) {
                        userInfo1.setAccount(userInfoLiveData.getValue().getAreaCode());
                    } else if (!StringUtils.isEmpty(userInfoLiveData.getValue().getAvatarUrl())) {
                        userInfo1.setAccount(userInfoLiveData.getValue().getAvatarUrl());
                    }

                    KLog.d("用户登录", "userInfoLiveData.postValue " + userInfo1.toString());
                    // The profile is cached before it is posted, so a later offline getUserInfo
                    // reads this same value back.
                    cacheUserInfoToSp(userInfo1);
                    // 用户信息
                    userInfoLiveData.postValue(userInfo1);
                });
    }

    /**
     * 缓存用户信息
     *
     * @param userInfo
     */
    public void cacheUserInfoToSp(UserInfo userInfo) {
        // A null user is ignored, which leaves any earlier cached copy in place.
        if (userInfo == null) {
            return;
        }
        String userInfoStr;
        Gson gson;
        try {
            // The user is serialized with Gson and stored under the "SET_USER_INFO" key, the same
            // key getCacheUserInfoToSpFromSp reads. Any exception from serializing or storing is
            // caught and dropped, so a failed write leaves the previous cache as it was.
            gson = new Gson();
            userInfoStr = gson.toJson(userInfo);
            CacheUtil.putJsonFormatEntityByKey("SET_USER_INFO", userInfoStr);
        } catch (Exception e) {

        }
    }

    /**
     * 缓存的用户信息
     */
    public UserInfo getCacheUserInfoToSpFromSp() {
        // Returns null both when nothing is cached and when the stored JSON fails to parse, so
        // callers must handle null.
        String cache = CacheUtil.getJsonFormatEntityByKey("SET_USER_INFO");
        if (TextUtils.isEmpty(cache)) {
            return null;
        }
        Gson gson;
        UserInfo userInfo;
        try {
            gson = new Gson();
            userInfo = gson.fromJson(cache, UserInfo.class);
            return userInfo;
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Fetches the pictures for all devices. queryDevicePic below fetches one picture per request.
     * Neither result is posted to connectedDevicePicMLD here.
     */
    @Override
    public Observable<ArrayList<DevicePicBean>> queryALLDevicePic(AllDevicePicRequest allDevicePicRequest) {
        return mHttpDataSource.queryALLDevicePic(allDevicePicRequest);
    }

    @Override
    public Observable<DevicePicBean> queryDevicePic(DevicePicRequest devicePicRequest) {
        return mHttpDataSource.queryDevicePic(devicePicRequest);
    }

    /**
     * The integer version number goes to the server unchanged; any comparison with the installed
     * version is done by whoever reads the result.
     */
    @Override
    public Observable<CheckAppVersionBean> checkAppVersion(int versionNo) {
        return mHttpDataSource.checkAppVersion(versionNo);
    }

    /**
     * queryOtaMsg and queryBinOtaMsg take the same OtaRequest type but call separate HTTP methods.
     * Choosing between them is up to the caller.
     */
    @Override
    public Observable<OtaFileMsgBean> queryOtaMsg(OtaRequest otaRequest) {
        return mHttpDataSource.queryOtaMsg(otaRequest);
    }

    @Override
    public Observable<OtaFileMsgBean> queryBinOtaMsg(OtaRequest otaRequest) {
        return mHttpDataSource.queryBinOtaMsg(otaRequest);
    }

    @Override
    public Observable<ArrayList<CommonProblemBean>> getAppProblemList(String language) {
        // The language is converted by Utils.toCountry, and only the converted value is sent.
        // getFeedbackTypeList applies the same conversion.
        String country = Utils.toCountry(language);
        return mHttpDataSource.getAppProblemList(country);
    }

    @Override
    public Observable<String> getAppProblemById(int id) {
        return mHttpDataSource.getAppProblemById(id);
    }

    @Override
    public Observable<String> uploadFeedbackImg(File file) {
        return mHttpDataSource.uploadFeedbackImg(file);
    }

    @Override
    public Observable<Boolean> saveAppFeedback(SaveAppFeedbackRequest saveAppFeedbackRequest) {
        return mHttpDataSource.saveAppFeedback(saveAppFeedbackRequest);
    }

    /**
     * The result arrives wrapped in BasePageResponseData, so paging fields come from the server
     * response and are not computed here.
     */
    @Override
    public Observable<BasePageResponseData<FeedbackDetailBean>> getAPPMyFeedback(MyFeedbackListRequest feedBackListRequest) {
        return mHttpDataSource.getAPPMyFeedback(feedBackListRequest);
    }

    @Override
    public Observable<FeedbackDetailBean> getAPPMyFeedbackInfo(int id) {
        return mHttpDataSource.getAPPMyFeedbackInfo(id);
    }

    @Override
    public Observable<OssAuthorizationBean> getOssAuthorization() {
        return mHttpDataSource.getOssAuthorization();
    }

    @Override
    public Observable<ArrayList<FeedbackTypeBean>> getFeedbackTypeList(String language) {
        String country = Utils.toCountry(language);
        return mHttpDataSource.getFeedbackTypeList(country);
    }

    @Override
    public Observable<String> getDeviceSettingFile(int pid, int vid) {
        // 设置为null
        connectedDeviceConfigMLD.postValue(null);
        // Posting null just above clears the previous device's config for observers before
        // anything new is known. The file name from getFileName is the key for both the local file
        // and the cached URL.
        String fileName = getFileName(pid, vid);
        KLog.d("线上配置", "获取线上配置 - " + fileName);
        // Config files live in the "device" directory returned by HealthUtil.createFilePath. A
        // slash is appended so the file name can follow directly.
        String fileDir = HealthUtil.createFilePath(AppApplication.getInstance(), "device") + "/";
        // 缓存的配置文件地址
        String fileVerisonSeting = CacheUtil.getDeviceSettingFile(fileName);
        // A non-empty cached URL means a download for this device succeeded earlier, so the local
        // file is read and posted at once. This read happens when the method is called, not when
        // the Observable is subscribed.
        if (!fileVerisonSeting.isEmpty()) {
            AllDeviceConfigBean deviceConfigBean = FileUtils.readFileUtil(fileDir, fileName);
            // A missing or unreadable file posts nothing here. The network branch below then
            // decides whether to download again.
            if (deviceConfigBean != null) {
                connectedDeviceConfigMLD.postValue(deviceConfigBean);
            }
        }
        // The server URL is compared with the URL saved after the last fetch. A new or changed URL
        // is downloaded again and stored once that download succeeds. An equal URL reuses the local file, and only if that
        // file cannot be read is it downloaded again.
        return mHttpDataSource.getDeviceSettingFile(pid, vid).doAfterNext(fileUrl -> {
            if (fileVerisonSeting.isEmpty() || !fileVerisonSeting.equals(fileUrl)) {
                // The URL is saved only after the download succeeds. If the download fails, the
                // next call still sees a different URL and downloads again.
                down(fileUrl, fileDir, fileName);
            } else {
                AllDeviceConfigBean deviceConfigBean = FileUtils.readFileUtil(fileDir, fileName);
                if (deviceConfigBean == null) {
                    down(fileUrl, fileDir, fileName);
                } else {
                    // When the early read above also succeeded, this posts the same config a
                    // second time.
                    connectedDeviceConfigMLD.postValue(deviceConfigBean);
                }
            }
        });
    }

    /**
     * 下载文件
     */
    private void down(String url, String fileDir, String fileName) {
        // The directory and file name passed to ProgressCallBack are the same ones read back in
        // onSuccess.
        DownLoadManager.getInstance().load(url, new ProgressCallBack<ResponseBody>(fileDir, fileName) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                // Storing the URL under this file name makes later calls that get the same URL
                // from the server take the reuse branch instead of downloading.
                CacheUtil.setDeviceSettingFile(fileName, url);
                AllDeviceConfigBean deviceConfigBean = FileUtils.readFileUtil(fileDir, fileName);
                connectedDeviceConfigMLD.postValue(deviceConfigBean);
            }

            @Override
            public void progress(long progress, long total) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    /**
     * The BindBean returned for the bind request is passed through. None of the device LiveData
     * fields are updated here.
     */
    @Override
    public Observable<BindBean> saveUserBindDevice(BindDeviceRequest bindDeviceRequest) {
        return mHttpDataSource.saveUserBindDevice(bindDeviceRequest);
    }


    /**
     * The popup window calls from here down to deleteDefineWindows forward their request objects
     * or ids unchanged. None of them post to the LiveData fields held by this class.
     */
    @Override
    public Observable<BasePageResponseData<NetworkPopupWindowBean>> queryNetworkPopupWindowList(NetPopupWindowListRequest netPopupWindowListRequest) {
        return mHttpDataSource.queryNetworkPopupWindowList(netPopupWindowListRequest);
    }

    @Override
    public Observable<Integer> usePopupWindow(UsePopupWindowRequest usePopupWindowRequest) {
        return mHttpDataSource.usePopupWindow(usePopupWindowRequest);
    }

    @Override
    public Observable<Integer> downloadPopupWindow(UsePopupWindowRequest usePopupWindowRequest) {
        return mHttpDataSource.downloadPopupWindow(usePopupWindowRequest);
    }

    @Override
    public Observable<PopupWindowBean> getPopupWindowDetail(int id) {
        return mHttpDataSource.getPopupWindowDetail(id);
    }

    @Override
    public Observable<UserPopupWindowInfoBean> getUserPopupWindowInfo(UserPopupWindowInfoRequest userPopupWindowInfoRequest) {
        return mHttpDataSource.getUserPopupWindowInfo(userPopupWindowInfoRequest);
    }

    @Override
    public Observable<Integer> deleteUserPopupWindow(UserPopupWindowDeleteRequest popupWindowDeleteRequest) {
        return mHttpDataSource.deleteUserPopupWindow(popupWindowDeleteRequest);
    }


    /**
     * Returns the server's Boolean result directly; resetPopMLD is not updated by this method.
     */
    @Override
    public Observable<Boolean> resetPop(ResetPopRequest resetPopRequest) {
        return mHttpDataSource.resetPop(resetPopRequest);
    }

    @Override
    public Observable<String> uploadCustomPop(UploadCustomPopRequest uploadCustomPopRequest) {
        return mHttpDataSource.uploadCustomPop(uploadCustomPopRequest);
    }

    @Override
    public Observable<PopupWindowBean> getCustomPop(long uid) {
        return mHttpDataSource.getCustomPop(uid);
    }

    @Override
    public Observable<ArrayList<PopupWindowThemeBean>> queryDeviceWindowsTheme() {
        return mHttpDataSource.queryDeviceWindowsTheme();
    }

    @Override
    public Observable<PopupWindowItemsBean> queryOfficialWindowsByNewest(QueryOfficialNewestRequest queryOfficialNewestRequest) {
        return mHttpDataSource.queryOfficialWindowsByNewest(queryOfficialNewestRequest);
    }

    @Override
    public Observable<PopupWindowItemsBean> queryOfficialWindowsByTheme(QueryOfficialThemeRequest queryOfficialThemeRequest) {
        return mHttpDataSource.queryOfficialWindowsByTheme(queryOfficialThemeRequest);
    }

    @Override
    public Observable<PopupWindowItemsBean> queryDiscoveryWindowsByNewest(QueryDiscoverNewestRequest queryDiscoverNewestRequest) {
        return mHttpDataSource.queryDiscoveryWindowsByNewest(queryDiscoverNewestRequest);
    }

    @Override
    public Observable<PopupWindowItemsBean> queryDiscoveryWindowsByTheme(QueryDiscoverThemeRequest queryDiscoverThemeRequest) {
        return mHttpDataSource.queryDiscoveryWindowsByTheme(queryDiscoverThemeRequest);
    }


    @Override
    public Observable<Integer> saveDefineWindows(SaveDefineWindowsRequest saveDefineWindowsRequest) {
        return mHttpDataSource.saveDefineWindows(saveDefineWindowsRequest);
    }

    @Override
    public Observable<Integer> publishDefineWindows(PublishDefineWindowsRequest saveDefineWindowsRequest) {
        return mHttpDataSource.publishDefineWindows(saveDefineWindowsRequest);
    }

    @Override
    public Observable<DefineItemsBean> queryDefineWindowsWorks(QueryDefineWindowsRequest queryDefineWindowsRequest) {
        return mHttpDataSource.queryDefineWindowsWorks(queryDefineWindowsRequest);
    }

    @Override
    public Observable<Integer> deleteDefineWindows(int defineWindowsId) {
        return mHttpDataSource.deleteDefineWindows(defineWindowsId);
    }


    /**
     * Unlike getBanner, this does not post its result to a LiveData field; advertisingMLD is left
     * untouched here.
     */
    @Override
    public Observable<Advertising> getAdvertising() {
        return mHttpDataSource.getAdvertising();
    }

    @Override
    public Observable<ArrayList<HeadphonesWithScreenBean>> getHeadphonesWithScreenDevices() {
        return mHttpDataSource.getHeadphonesWithScreenDevices();
    }

    /**
     * The screensaver calls from here to getDeviceFaceSize forward their requests unchanged.
     * getDeviceFaceSize takes a HeadphonesWithScreenBean as its request.
     */
    @Override
    public Observable<ScreensaversBean> getSystemScreensaverPhoto(SystemScreensaverRequest request) {
        return mHttpDataSource.getSystemScreensaverPhoto(request);
    }

    @Override
    public Observable<ScreensaverBean> getCurrentScreensaverPhoto(CurrentScreensaverRequest request) {
        return mHttpDataSource.getCurrentScreensaverPhoto(request);
    }

    @Override
    public Observable<String> uploadCustomScreensaver(UploadScreensaverRequest request) {
        return mHttpDataSource.uploadCustomScreensaver(request);
    }

    @Override
    public Observable<DeviceFaceSizeBean> getDeviceFaceSize(HeadphonesWithScreenBean request) {
        return mHttpDataSource.getDeviceFaceSize(request);
    }


    /**
     * Coordinates are passed as strings here but as doubles to getWeatherData. Both pass longitude
     * before latitude.
     */
    @Override
    public Observable<String> getDevicePosition(String lon, String lat) {
        return mHttpDataSource.getDevicePosition(lon, lat);
    }

    @Override
    public Observable<WeatherBean> getWeatherData(double lon, double lat) {
        return mHttpDataSource.getWeatherData(lon, lat);
    }

    @Override
    public Observable<String> saveOtaLog(SaveOtaLogRequest saveOtaLogRequest) {
        return mHttpDataSource.saveOtaLog(saveOtaLogRequest);
    }

    /**
     * Binding a color returns a String. getBindColor below returns a BindColorBean, and neither
     * result is posted to bindColorInfoMLD here.
     */
    @Override
    public Observable<String> bindColor(BindColorRequest bindColorRequest) {
        return mHttpDataSource.bindColor(bindColorRequest);
    }

    @Override
    public Observable<BindColorBean> getBindColor(DeviceColorBean bindColorRequest) {
        return mHttpDataSource.getBindColor(bindColorRequest);
    }

    /**
     * The pid and vid are forwarded in that order. getDevicesType uses the same pair.
     */
    @Override
    public Observable<ArrayList<DeviceColorsBean>> getColors(int pid, int vid) {
        return mHttpDataSource.getColors(pid, vid);
    }

    @Override
    public Observable<Boolean> modifyAccount(String acount, String code) {
        return mHttpDataSource.modifyAccount(acount, code);
    }

    @Override
    public Observable<ArrayList<DeviceTypeBean>> getDeviceByType(int type) {
        return mHttpDataSource.getDeviceByType(type);
    }

    @Override
    public Observable<Integer> saveBlueLog(SaveBlueToothLogRequest saveOtaLogRequest) {
        return mHttpDataSource.saveBlueLog(saveOtaLogRequest);
    }

    @Override
    public Observable<String> queryScreensaverByFlag(LocalScreensaverRequest localScreensaverRequest) {
        return mHttpDataSource.queryScreensaverByFlag(localScreensaverRequest);
    }


    /**
     * The switch value is returned to the subscriber only; mapSwitchMld is not posted by this
     * method.
     */
    @Override
    public Observable<MapSwitchBean> getMapSwitch() {
        return mHttpDataSource.getMapSwitch();
    }


    /**
     * 处理登录成功
     */
    public void completeLogin() {
        // Builds a LoginMsg with code 0 and a fixed message and posts it to
        // loginMsgMutableLiveData. It replaces whatever value the field held, starting with the
        // default LoginMsg.
        LoginMsg msg = new LoginMsg(0, "user logout");
        loginMsgMutableLiveData.postValue(msg);
    }

    /**
     * The same pid and vid always produce the same name. For example, pid 3 and vid 17 give
     * "3_17.txt". A device therefore keeps one local config file and one cached URL.
     */
    public String getFileName(int pid, int vid) {
        return pid + "_" + vid + ".txt";
    }

    /**
     * The translation and group calls below are pass-throughs; titles, beans and ids reach the
     * HTTP source unchanged.
     */
    @Override
    public Observable<List<TranslateFromToBean>> getTransList() {
        return mHttpDataSource.getTransList();
    }

    @Override
    public Observable<List<TranslateTextBean>> getTransTextList() {
        return mHttpDataSource.getTransTextList();
    }

    @Override
    public Observable<List<TranslateGroupListBean>> getTransGroupList() {
        return mHttpDataSource.getTransGroupList();
    }

    @Override
    public Observable<String> addGroup(String title) {
        return mHttpDataSource.addGroup(title);
    }

    @Override
    public Observable<String> editGroup(TranslateGroupListBean translateGroupListBean) {
        return mHttpDataSource.editGroup(translateGroupListBean);
    }

    @Override
    public Observable<String> deleteGroup(int id) {
        return mHttpDataSource.deleteGroup(id);
    }

    /**
     * This overload takes a RecordRequest. The overload further down takes a RecordBean. Both
     * return the server's Integer result unchanged.
     */
    @Override
    public Observable<Integer> addRecording(RecordRequest recordRequest) {
        return mHttpDataSource.addRecording(recordRequest);
    }

    /**
     * The list comes back wrapped in BasePageResponseData, with paging driven by the Recording
     * argument sent to the server.
     */
    @Override
    public Observable<BasePageResponseData<RecordBean>> getRecordList(Recording recording) {
        return mHttpDataSource.getRecordList(recording);
    }

    @Override
    public Observable<RecordBean> getRecording(int id) {
        return mHttpDataSource.getRecording(id);
    }

    @Override
    public Observable<String> deleteRecording(int id) {
        return mHttpDataSource.deleteRecording(id);
    }


    /**
     * This is the RecordBean overload of addRecording. Java picks between the two at compile time
     * from the argument type.
     */
    @Override
    public Observable<Integer> addRecording(RecordBean recordRequest) {
        return mHttpDataSource.addRecording(recordRequest);
    }

    @Override
    public Observable<Integer> getDevicesType(int pid, int vid) {
        // The pid and vid are forwarded in the same order that getColors uses.
        return mHttpDataSource.getDevicesType(pid,vid);
    }

}
