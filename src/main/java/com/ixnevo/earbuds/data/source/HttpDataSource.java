/*
 * Declares the remote operations the earbuds app calls, covering accounts and login, device
 * binding and colours, dial and popup-window content, screensavers, OTA files, recordings,
 * translation phrases, feedback, weather and logs. Each method takes a request bean, a plain id,
 * or primitive or string arguments. Each method hands its result back as an RxJava Observable, and
 * the caller subscribes to receive it. The interface keeps no state and enforces no call order.
 * Any ordering, such as logging in before calling user-specific methods, is left to
 * implementations and callers.
 */
package com.ixnevo.earbuds.data.source;

import com.ixnevo.earbuds.network.base.BasePageResponseData;
import com.ixnevo.earbuds.network.bean.Advertising;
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
import com.ixnevo.earbuds.ui.earphone.record.model.RecordBean;
import com.ixnevo.earbuds.ui.earphone.record.model.Recording;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateFromToBean;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateGroupListBean;
import com.ixnevo.earbuds.ui.earphone.record.model.TranslateTextBean;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;

/**
 * Every method returns io.reactivex.Observable, so results reach the caller through onNext and
 * failures through onError, not as thrown exceptions.
 */
public interface HttpDataSource {

    // 注册
    Observable<String> register(RegisterRequest registerRequest);

    // 修改密码 or 忘记密码
    Observable<Boolean> modifyPassword(ModifyPwdRequest modifyPwdRequest);

    // 发送验证码
    Observable<String> sendCode(String account, String scene, String language);

    // 密码登录
    Observable<String> loginByPassword(String account, String password, String language);

    // 验证码登录
    Observable<String> loginByCode(String account, String securityCode, String equipmentId);

    // 设备ID登录
    Observable<String> loginByDeviceId(String deviceId);

    // 忘记密码
    Observable<String> forgetPassword(ForgetPwdRequest forgetPwdRequest);

    // 获取设备图片
    Observable<DevicePicBean> queryDevicePic(DevicePicRequest devicePicRequest);

    // index 查询 dial
    Observable<ScreensaverBean> getCurrentScreensaverPhoto(CurrentScreensaverRequest currentScreensaverRequest);

    /**
     * Returns ScreensaversBean, the plural bean, while the index query above returns a single
     * ScreensaverBean.
     */
    Observable<ScreensaversBean> getSystemScreensaverPhoto(SystemScreensaverRequest systemScreensaverRequest);

    /**
     * Yields a String result rather than a bean, so the caller gets no typed response for the
     * upload.
     */
    Observable<String> uploadCustomScreensaver(UploadScreensaverRequest uploadScreensaverRequest);

    Observable<String> queryScreensaverByFlag(@Body LocalScreensaverRequest localScreensaverRequest);

    /**
     * Takes no arguments, so whatever selects the advertising must come from the implementation's
     * own context.
     */
    Observable<Advertising> getAdvertising();

    // bin消息
    Observable<OtaFileMsgBean> queryBinOtaMsg(OtaRequest otaRequest);

    // ota消息
    Observable<OtaFileMsgBean> queryOtaMsg(OtaRequest otaRequest);

    // 获取自定义表盘
    Observable<PopupWindowBean> getCustomPop(long id);

    // 推荐表盘
    Observable<ArrayList<BannerBean>> getBanner(BannerRequest bannerRequest);

    // 系统独立表盘
    Observable<ArrayList<HeadphonesWithScreenBean>> getHeadphonesWithScreenDevices();

    // 获取耳机表盘分辨率
    Observable<DeviceFaceSizeBean> getDeviceFaceSize(HeadphonesWithScreenBean headphonesWithScreenBean);

    // 上传自定义表盘
    Observable<String> uploadCustomPop(UploadCustomPopRequest uploadCustomPopRequest);

    // 更新表盘
    Observable<Boolean> resetPop(ResetPopRequest resetPopRequest);

    // 获取用户自定义列表
    Observable<UserPopupWindowInfoBean> getUserPopupWindowInfo(UserPopupWindowInfoRequest userPopupWindowInfoRequest);

    // 删除我的作品
    Observable<Integer> deleteUserPopupWindow(UserPopupWindowDeleteRequest userPopupWindowDeleteRequest);

    // 编辑 保存文字
    Observable<String> editGroup(TranslateGroupListBean translateGroupListBean);

    // 添加 常用语
    Observable<String> addGroup(String groupName);

    // 删除语句
    Observable<String> deleteGroup(int id);

    // 获取所有分组
    Observable<List<TranslateGroupListBean>> getTransGroupList();

    // 获取分组语言内容
    Observable<List<TranslateTextBean>> getTransTextList();

    // 获取翻译语言
    Observable<List<TranslateFromToBean>> getTransList();

    // 录音保存
    Observable<Integer> addRecording(RecordBean recording);

    /**
     * Overloads the RecordBean version, and Java picks between them by the argument's static type
     * at compile time. Passing a bare null literal matches both overloads and does not compile
     * without a cast.
     */
    Observable<Integer> addRecording(RecordRequest recordRequest);

    // 列表
    Observable<BasePageResponseData<RecordBean>> getRecordList(Recording recording);

    // 录音
    Observable<RecordBean> getRecording(int id);

    // 删除录音
    Observable<String> deleteRecording( int id);

    // OSS授权信息
    Observable<OssAuthorizationBean> getOssAuthorization();

    // 修改邮箱
    Observable<Boolean> modifyAccount(String account, String code);

    // 删除用户
    Observable<String> destroyAccount(DestroyAccountRequest destroyAccountRequest);

    // 修改头像
    Observable<String> uploadAvatar(File file);

    // 获取用户详情
    Observable<UserInfo> getUserInfo();

    // 更新用户信息
    Observable<UserInfo> updateUserInfo(UserInfo userInfo);

    // 注销UUID用户
    Observable<String> destroyUuidAccount();

    //第三方登录
    Observable<String> loginByGoogle(String clientId, String token);

    /**
     * Takes four strings in a fixed order of openid, unionId, nickName and avatar. All four share
     * one type, so swapped arguments still compile.
     */
    Observable<String> loginByWechat(String openid, String unionId, String nickName, String avatar);

    /**
     * Shares UsePopupWindowRequest with usePopupWindow, so one request object can be built and
     * passed to either call.
     */
    Observable<Integer> downloadPopupWindow(UsePopupWindowRequest usePopupWindowRequest);

    // 获取我的应用反馈
    Observable<BasePageResponseData<FeedbackDetailBean>> getAPPMyFeedback(MyFeedbackListRequest myFeedbackListRequest);

    // 应用反馈详情
    Observable<FeedbackDetailBean> getAPPMyFeedbackInfo(int id);
    //查询问题类型
    Observable<ArrayList<FeedbackTypeBean>> getFeedbackTypeList(String equipmentId);

    // 保存应用反馈
    Observable<Boolean> saveAppFeedback(SaveAppFeedbackRequest saveAppFeedbackRequest);

    // 应用反馈问题
    Observable<ArrayList<CommonProblemBean>> getAppProblemList(String equipmentId);

    /**
     * Takes a local File instead of a request bean, so reading and sending the file is the
     * implementation's job. The outcome comes back as a String.
     */
    Observable<String> uploadFeedbackImg(File feedbackImgFile);

    // 使用表盘
    Observable<Integer> usePopupWindow(UsePopupWindowRequest usePopupWindowRequest);

    /**
     * Takes no parameters and returns the full theme list in one ArrayList, with no paging.
     */
    Observable<ArrayList<PopupWindowThemeBean>> queryDeviceWindowsTheme();

    /**
     * Returns a DefineItemsBean, a different result type from the discovery and official queries
     * below.
     */
    Observable<DefineItemsBean> queryDefineWindowsWorks(QueryDefineWindowsRequest defineWindowsRequest);

    /**
     * The save, publish and delete calls for user-defined windows each emit an Integer instead of
     * a bean.
     */
    Observable<Integer> saveDefineWindows(SaveDefineWindowsRequest saveDefineWindowsRequest);

    Observable<Integer> publishDefineWindows(PublishDefineWindowsRequest publishDefineWindowsRequest);

    /**
     * Identifies the window by an int id alone, with no request bean.
     */
    Observable<Integer> deleteDefineWindows(int id);

    /**
     * The four theme and newest queries for discovery and official windows all emit
     * PopupWindowItemsBean, so one result handler can serve every one of them.
     */
    Observable<PopupWindowItemsBean> queryDiscoveryWindowsByTheme(QueryDiscoverThemeRequest queryDiscoverThemeRequest);

    Observable<PopupWindowItemsBean> queryDiscoveryWindowsByNewest(QueryDiscoverNewestRequest queryDiscoverNewestRequest);

    Observable<PopupWindowItemsBean> queryOfficialWindowsByTheme(QueryOfficialThemeRequest queryOfficialThemeRequest);

    Observable<PopupWindowItemsBean> queryOfficialWindowsByNewest(QueryOfficialNewestRequest queryOfficialNewestRequest);

    /**
     * Wraps NetworkPopupWindowBean in BasePageResponseData, so the result arrives as a page of
     * items rather than a plain list.
     */
    Observable<BasePageResponseData<NetworkPopupWindowBean>> queryNetworkPopupWindowList(NetPopupWindowListRequest netPopupWindowListRequest);

    /**
     * Takes an int id, while getCustomPop takes a long. An int widens to long on its own, but a
     * long value needs an explicit cast to be passed here.
     */
    Observable<PopupWindowBean> getPopupWindowDetail(int id);

    /**
     * Emits an Integer, while saveOtaLog below emits a String, so the two log uploads are handled
     * differently by callers.
     */
    Observable<Integer> saveBlueLog(SaveBlueToothLogRequest saveBlueToothLogRequest);

    Observable<String> saveOtaLog(SaveOtaLogRequest saveOtaLogRequest);

    /**
     * Longitude comes before latitude. Both are doubles, so passing (latitude, longitude) by
     * mistake still compiles.
     */
    Observable<WeatherBean> getWeatherData(double longitude, double latitude);

    /**
     * Takes no arguments and returns a MapSwitchBean.
     */
    Observable<MapSwitchBean> getMapSwitch();

    // 检查App版本
    Observable<CheckAppVersionBean> checkAppVersion(int versionCode);

    // 批量查询表盘
    Observable<ArrayList<DevicePicBean>> queryALLDevicePic(AllDevicePicRequest allDevicePicRequest);

    /**
     * Takes productId then deviceType, the same int pair as getColors. Swapped ints compile
     * without error.
     */
    Observable<String> getDeviceSettingFile(int productId, int deviceType);

    /**
     * Takes a DeviceColorBean as its input and emits a BindColorBean.
     */
    Observable<BindColorBean> getBindColor(DeviceColorBean deviceColorBean);

    /**
     * Filters by an int appType and returns the matches as an ArrayList of DeviceTypeBean.
     */
    Observable<ArrayList<DeviceTypeBean>> getDeviceByType(int appType);

    /**
     * Emits a BindBean from the ui.earphone.bean package rather than a network bean.
     */
    Observable<BindBean> saveUserBindDevice(BindDeviceRequest bindDeviceRequest);

    /**
     * Sends a BindColorRequest and reports back only a String.
     */
    Observable<String> bindColor(BindColorRequest bindColorRequest);

    /**
     * Returns an ArrayList of DeviceColorsBean for the given productId and deviceType pair.
     */
    Observable<ArrayList<DeviceColorsBean>> getColors(int productId, int deviceType);

    /**
     * Overloads the two-argument form below. The overloads differ in arity, so the compiler never
     * confuses them.
     */
    Observable<String> loginByDeviceIdOther(String deviceId, int appType, int deviceType, String bindNumber);

    /**
     * Carries only the device id and bindNumber, with no appType or deviceType.
     */
    Observable<String> loginByDeviceIdOther(String deviceId, String bindNumber);

    /**
     * Takes appType then deviceType, both ints, and emits a single Integer.
     */
    Observable<Integer> getDevicesType(int appType, int deviceType);

    /**
     * Takes longitude and latitude as Strings, in the same longitude-first order as
     * getWeatherData. Callers must convert numeric coordinates to text first.
     */
    Observable<String> getDevicePosition(String lng, String lat);

    // 查询应用常见问题
    Observable<String> getAppProblemById(int id);
}
