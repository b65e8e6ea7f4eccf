/*
 * Declares, through Retrofit annotations, the HTTP calls the app makes to its backend. They cover
 * accounts and login, device binding, feedback, translation groups and recordings, weather,
 * screensavers, device colors, OTA checks and logs, and popup windows. Retrofit builds the
 * implementation at runtime from each method's path, header and parameter annotations, so editing
 * an annotation changes the request on the wire. Every method is a POST that returns an RxJava
 * Observable of BaseResponse and adds a url_type header set to url_type_user or url_type_device.
 * The methods share no state and need no call order; under Retrofit's RxJava adapter, each
 * subscription sends its own request.
 */
package com.ixnevo.earbuds.data.source.http.service;

import com.ixnevo.earbuds.network.base.BasePageResponseData;
import com.ixnevo.earbuds.network.base.BaseResponse;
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
import com.ixnevo.earbuds.network.request.UpdateAccountRequest;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Several endpoints are reached by more than one method. Five methods post to userapi/uuid/login
 * with different sets of form fields. Pairs of methods share api/device/find/picture,
 * device/windows/getDiscoveryWindows and device/windows/getOfficialWindows, and differ only in
 * body type and, for the picture path, whether the result is read as one DevicePicBean or a list.
 * A path that starts with a slash resolves from the host root, not under the base URL's path: with
 * a base path of a/, "x" becomes a/x but "/x" becomes /x. With the RxJava adapter, a non-2xx
 * status arrives as an error instead of a BaseResponse.
 */
public interface CommonApiService {

    /**
     * 【发送验证码】
     */
    @Headers({"url_type:url_type_user"})
    @FormUrlEncoded
    @POST("messageapi/verify/create")
    Observable<BaseResponse<String>> sendCode(@Field("areaCode") String areaCode, @Field("type") String type, @Field("account") String account);

    /**
     * 【用户注册】
     */
    @Headers({"url_type:url_type_user"})
    @POST("userapi/public/account/reg")
    Observable<BaseResponse<String>> register(@Body RegisterRequest registerRequest);

    /**
     * 【用户登录】
     * */
    @FormUrlEncoded
    @Headers({"url_type:url_type_user"})
    @POST("userapi/public/account/login?os.type=2&locale=zh_CN")
    Observable<BaseResponse<String>> loginByPassword(@Field("username") String username, @Field("password") String password, @Field("areaCode") String areaCode);

    /**
     * 【验证码登录】
     */
    @Headers({"url_type:url_type_user"})
    @FormUrlEncoded
    @POST("userapi/public/verifymsg/login")
    Observable<BaseResponse<String>> loginByCode(@Field("username") String username, @Field("code") String code, @Field("areaCode") String areaCode);

    /**
     * 【Uuid登录】
     *
     */
    @Headers({"url_type:url_type_user"})
    @FormUrlEncoded
    @POST("userapi/uuid/login")
    Observable<BaseResponse<String>> loginByDeviceId(@Field("uuid") String uuid);

    /**
     * 【Uuid登录】
     *
     */
    @Headers({"url_type:url_type_user"})
    @FormUrlEncoded
    @POST("userapi/uuid/login")
    Observable<BaseResponse<String>> loginByDeviceIdOther(@Field("uuid") String uuid, @Field("loginType") String loginType);

    /**
     * 【Uuid登录】vId:Vendor ID，厂商Id   pId:Product ID，产品ID
     *
     */
    @Headers({"url_type:url_type_user"})
    @FormUrlEncoded
    @POST("userapi/uuid/login")
    Observable<BaseResponse<String>> loginByDeviceIdOther(@Field("uuid") String uuid, @Field("pid") int pid,@Field("vid") int vid ,@Field("channel") String channel);

    /**
     * 【Uuid登录】
     *
     */
    @Headers({"url_type:url_type_user"})
    @FormUrlEncoded
    @POST("userapi/uuid/login")
    Observable<BaseResponse<String>> loginByWechat(@Field("uuid") String uuid, @Field("loginType") String loginType,@Field("nickName") String nickName,@Field("avatar") String avatar);

    /**
     * 【Uuid登录】
     *
     */
    @Headers({"url_type:url_type_user"})
    @FormUrlEncoded
    @POST("userapi/uuid/login")
    Observable<BaseResponse<String>> loginByGoogle(@Field("uuid") String uuid, @Field("loginType") String loginType);

    /**
     * 【获取用户设备身份绑定】
     */
    @Headers({"url_type:url_type_device"})
    @POST("api/device/saveUserBindDeviceNew")
    Observable<BaseResponse<BindBean>> saveUserBindDevice(@Body BindDeviceRequest bindDeviceRequest);


    /**
     * 【获取图片】
     * */
    @Headers({"url_type:url_type_device"})
    @POST("api/device/find/picture")
    Observable<BaseResponse<ArrayList<DevicePicBean>>> queryALLDevicePic(@Body AllDevicePicRequest allDevicePicRequest);

    /**
     * 【获取设备图片】
     * */
    @Headers({"url_type:url_type_device"})
    @POST("api/device/find/picture")
    Observable<BaseResponse<DevicePicBean>> queryDevicePic(@Body DevicePicRequest devicePicRequest);

    /**
     * 【忘记密码】
     */
    @Headers({"url_type:url_type_user"})
    @POST("userapi/account/passwd/forget")
    Observable<BaseResponse<String>> forgetPassword(@Body ForgetPwdRequest forgetPwdRequest);

    /**
     * 【修改密码】
     */
    @Headers({"url_type:url_type_user"})
    @POST("userapi/account/passwd/change")
    Observable<BaseResponse<Boolean>> modifyPassword(@Body ModifyPwdRequest modifyPwdRequest);

    /**
     * 【修改账户】
     */
    @Headers({"url_type:url_type_user"})
    @POST("/userapi/userbody/update/account")
    Observable<BaseResponse<Boolean>> modifyAccount(@Body UpdateAccountRequest updateAccountRequest);

    /**
     * 【注销账户】
     */
    @Headers({"url_type:url_type_user"})
    @POST("userapi/account/destory")
    Observable<BaseResponse<String>> destroyAccount(@Body DestroyAccountRequest destroyAccountRequest);

    /**
     * 【注销账户】不绑定账号的用户注销账户
     */
    @Headers({"url_type:url_type_user"})
    @POST("userapi/account/destoryByUuid")
    Observable<BaseResponse<String>> destroyUuidAccount();

    /**
     * 【更新用户信息】
     */
    @Headers({"url_type:url_type_user"})
    @POST("userapi/userbody/update/userinfo")
    Observable<BaseResponse<UserInfo>> updateUserInfo(@Body UserInfo userInfo);

    /**
     * 【获取用户信息】
     */
    @Headers({"url_type:url_type_user"})
    @POST("userapi/userbody/get")
    Observable<BaseResponse<UserInfo>> getUserInfo();

    /**
     * 【上传用户头像】头像上传成功后，会以字符串的形式返回头像地址
     */
    @Headers({"url_type:url_type_user"})
    @POST("userapi/userbody/update/avatarUrl")
    @Multipart
    Observable<BaseResponse<String>> uploadAvatar(@Part MultipartBody.Part body);

    /**
     * 【获取Banner】
     */
    @Headers({"url_type:url_type_user"})
    @POST("userapi/banner/get/new")
    Observable<BaseResponse<ArrayList<BannerBean>>> getBanner(@Body BannerRequest bannerRequest);

    /**
     * 【获取广告】
     */
    @Headers({"url_type:url_type_user"})
    @POST("userapi/ad/getAdvertising")
    Observable<BaseResponse<Advertising>> getAdvertising();

    /**
     * 【检查应用更新】
     */
    @Headers({"url_type:url_type_user"})
    @FormUrlEncoded
    @POST("userapi/appUpgrade/getLatestVersion")
    Observable<BaseResponse<CheckAppVersionBean>> checkAppVersion(@Field("version") int version);


    /**
     * 【按类型获取设备】
     */
    @Headers({"url_type:url_type_device"})
    @FormUrlEncoded
    @POST("/api/device/getDeviceByType")
    Observable<BaseResponse<ArrayList<DeviceTypeBean>>> getDeviceByType(@Field("deviceType")
                                                                                       int deviceType);

    /**
     * 【获取常见问题列表】
     */
    @Headers({"url_type:url_type_user"})
    @FormUrlEncoded
    @POST("getAppProblemList")
    Observable<BaseResponse<ArrayList<CommonProblemBean>>> getAppProblemList(@Field("language") String status);

    // 【获取应用程序问题byid】
    @Headers({"url_type:url_type_user"})
    @FormUrlEncoded
    @POST("getAppProblemById")
    Observable<BaseResponse<String>> getAppProblemById(@Field("id") int id);

    /**
     * 【上传反馈图象】上传成功后，会以字符串的形式返回反馈图片地址
     */
    @Headers({"url_type:url_type_user"})
    @POST("uploadFeedbackImg")
    @Multipart
    Observable<BaseResponse<String>> uploadFeedbackImg(@Part MultipartBody.Part body);

    /**
     * 【保存APP反馈】
     */
    @Headers({"url_type:url_type_user"})
    @POST("saveAppFeedback")
    Observable<BaseResponse<Boolean>> saveAppFeedback(@Body SaveAppFeedbackRequest saveAppFeedbackRequest);

    /**
     * 【获取反馈类型列表】
     */
    @Headers({"url_type:url_type_user"})
    @FormUrlEncoded
    @POST("getAPPFeedbackTypeList")
    Observable<BaseResponse<ArrayList<FeedbackTypeBean>>> getFeedbackTypeList(@Field("language") String type);

    /**
     * 【APP意见反馈列表】
     */
    @Headers({"url_type:url_type_user"})
    @POST("getAPPMyFeedback")
    Observable<BaseResponse<BasePageResponseData<FeedbackDetailBean>>> getAPPMyFeedback(@Body MyFeedbackListRequest myFeedbackListRequest);

    /**
     * 【意见反馈详情】
     */
    @Headers({"url_type:url_type_user"})
    @FormUrlEncoded
    @POST("getAPPMyFeedbackInfo")
    Observable<BaseResponse<FeedbackDetailBean>> getAPPMyFeedbackInfo(@Field("id") int id);

    /**
     * Fetches the language pairs offered for translation as a list of TranslateFromToBean. The
     * request has no body and no form fields, only the url_type_user header, so it returns the
     * same list for any call made under the same session. Its leading slash resolves it from the
     * host root, and the other /userapi/translat paths in this block do the same.
     */
    @Headers({"url_type:url_type_user"})
    @POST("/userapi/translat/switchLanguagesList")
    Observable<BaseResponse<List<TranslateFromToBean>>> getTransList();

    /**
     * Fetches the translatable text languages, each one a TranslateTextBean. Like the pair list
     * above, it posts an empty request. Neither call takes input from the other's result, so the
     * two can be started in either order or at the same time.
     */
    @Headers({"url_type:url_type_user"})
    @POST("/userapi/translat/languagesList")
    Observable<BaseResponse<List<TranslateTextBean>>> getTransTextList();

    /**
     * Loads the user's translation groups. The TranslateGroupListBean items returned here have the
     * same type that addGroup and editGroup send as their bodies, so an item read here can be
     * changed and posted back without any conversion.
     */
    @Headers({"url_type:url_type_user"})
    @POST("/userapi/translat/groups")
    Observable<BaseResponse<List<TranslateGroupListBean>>> getTransGroupList();

    /**
     * Creates a group by serialising the whole TranslateGroupListBean as the request body through
     * the client's Retrofit converter. For that reason the method has no FormUrlEncoded
     * annotation: Retrofit rejects a method that combines a Body parameter with form or multipart
     * encoding when the proxy is built. The String result is whatever the server puts in the
     * BaseResponse data.
     */
    @Headers({"url_type:url_type_user"})
    @POST("/userapi/translat/addGroup")
    Observable<BaseResponse<String>> addGroup(@Body TranslateGroupListBean list);

    /**
     * Updates a group using the same body type as addGroup. Only the path tells the two requests
     * apart, so sending one bean instance here instead of to addGroup changes nothing in the
     * payload except the endpoint it reaches.
     */
    @Headers({"url_type:url_type_user"})
    @POST("/userapi/translat/updateGroup")
    Observable<BaseResponse<String>> editGroup(@Body TranslateGroupListBean list);

    /**
     * Deletes a group by its id, sent as a form-encoded field rather than a JSON body. Retrofit
     * turns the int into text, so an id of 7 goes out as the body id=7. FormUrlEncoded requires at
     * least one Field parameter, and this id meets that requirement.
     */
    @Headers({"url_type:url_type_user"})
    @FormUrlEncoded
    @POST("/userapi/translat/deleteGroup")
    Observable<BaseResponse<String>> deleteGroup(@Field("id") int id);

    /**
     * Loads one page of recordings. The Recording body carries the query, and the rows come back
     * as RecordBean inside BasePageResponseData, the same paged wrapper used for the feedback list
     * and the network popup list.
     */
    @Headers({"url_type:url_type_user"})
    @POST("/userapi/translat/recordings")
    Observable<BaseResponse<BasePageResponseData<RecordBean>>> getRecordList(@Body Recording recording);

    /**
     * This overload takes a RecordBean and posts to updateRecording; the overload below takes a
     * RecordRequest and posts to addRecording. Java picks between them at compile time by the
     * static type of the argument, so a RecordBean sends an update and a RecordRequest sends an
     * add, even though both share this name. Unlike the /userapi/translat paths around them, these
     * two paths have no leading slash, so they resolve under the base URL's path rather than from
     * the host root.
     */
    @Headers({"url_type:url_type_user"})
    @POST("userapi/translat/updateRecording")
    Observable<BaseResponse<Integer>> addRecording(@Body RecordBean bean);

    /**
     * Creates a recording from a RecordRequest body. Both addRecording overloads return
     * BaseResponse of Integer, so the return type does not show which endpoint was called; only
     * the type of the argument passed decides that.
     */
    @Headers({"url_type:url_type_user"})
    @POST("userapi/translat/addRecording")
    Observable<BaseResponse<Integer>> addRecording(@Body RecordRequest bean);

    /**
     * Deletes one recording by id, sent as a form field with the same encoding as deleteGroup. The
     * String data holds whatever the server reports back.
     */
    @Headers({"url_type:url_type_user"})
    @FormUrlEncoded
    @POST("/userapi/translat/deleteRecording")
    Observable<BaseResponse<String>> deleteRecording(@Field("id") int id);

    /**
     * Fetches a single recording by id, sent as a form field. It returns the same RecordBean type
     * that the list call pages over and that the RecordBean overload of addRecording sends to
     * updateRecording. A fetched detail can therefore replace a list item, or be edited and posted
     * back, without conversion.
     */
    @Headers({"url_type:url_type_user"})
    @FormUrlEncoded
    @POST("/userapi/translat/getRecording")
    Observable<BaseResponse<RecordBean>> getRecording(@Field("id") int id);

    /**
     * 【获取城市天气】
     */
    @Headers({"url_type:url_type_device"})
    @FormUrlEncoded
    @POST("api/weather/query")
    Observable<BaseResponse<WeatherBean>> getWeatherData(@Field("longitude") double longitude, @Field("latitude") double latitude);

    /**
     * 【获取系统屏保】
     */
    @Headers({"url_type:url_type_device"})
    @POST("device/screensaver/screensaverPage")
    Observable<BaseResponse<ScreensaversBean>> getSystemScreensaverPhoto(@Body SystemScreensaverRequest systemScreensaverRequest);

    /**
     * 【获取自定义屏保】
     */
    @Headers({"url_type:url_type_device"})
    @POST("device/screensaver/getDenfineScreensaver")
    Observable<BaseResponse<ScreensaverBean>> getCurrentScreensaverPhoto(@Body CurrentScreensaverRequest currentScreensaverRequest);

    /**
     * 【获取本地屏保】
     */
    @Headers({"url_type:url_type_device"})
    @POST("device/screensaver/getLoaclScreensaver")
    Observable<BaseResponse<String>> queryScreensaverByFlag(@Body LocalScreensaverRequest localScreensaverRequest);

    /**
     * 【上传自定义屏保】
     */
    @Headers({"url_type:url_type_device"})
    @POST("device/screensaver/saveOrUpdateUserScreensaver")
    Observable<BaseResponse<String>> uploadCustomScreensaver(@Body UploadScreensaverRequest uploadScreensaverRequest);

    /**
     * 【获取屏幕设备】
     */
    @Headers({"url_type:url_type_device"})
    @POST("api/device/getScreenDevice")
    Observable<BaseResponse<ArrayList<HeadphonesWithScreenBean>>> getHeadphonesWithDevices();

    /**
     * 【获取耳机适配】
     */
    @Headers({"url_type:url_type_device"})
    @POST("device/SizeManagement/getDeviceFaceSize")
    Observable<BaseResponse<DeviceFaceSizeBean>> getDeviceFaceSize(@Body HeadphonesWithScreenBean headphonesWithScreenBean);

    /**
     * 【绑定设备颜色】
     */
    @Headers({"url_type:url_type_device"})
    @POST("device/color/bindColor")
    Observable<BaseResponse<String>> bindColor(@Body BindColorRequest bindColorRequest);

    /**
     * 【获取设备颜色】
     */
    @Headers({"url_type:url_type_device"})
    @POST("device/color/getbindColor")
    Observable<BaseResponse<BindColorBean>> getBindColor(@Body DeviceColorBean deviceColorBean);

    /**
     * 【获取颜色列表】
     */
    @Headers({"url_type:url_type_device"})
    @FormUrlEncoded
    @POST("device/color/getColors")
    Observable<BaseResponse<ArrayList<DeviceColorsBean>>> getColors(@Field("pid") int pid, @Field("vid") int vid);

    /**
     * 【查询设备位置】
     */
    @FormUrlEncoded
    @POST("api/device/getDevicePosition")
    @Headers({"url_type:url_type_device"})
    Observable<BaseResponse<String>> getDevicePosition(@Field("lon") String lon,@Field("lat") String lat);

    /**
     * 【获取设备设置文件】
     */
    @FormUrlEncoded
    @POST("api/device/getDeviceSetting")
    @Headers({"url_type:url_type_device"})
    Observable<BaseResponse<String>> getDeviceSettingFile(@Field("pid") int pid,@Field("vid") int vid);

    /**
     * 【查询bin文件】
     */
    @Headers({"url_type:url_type_device"})
    @POST("api/ota/version/check/bin/update")
    Observable<BaseResponse<OtaFileMsgBean>> queryBinOtaMsg(@Body OtaRequest otaRequest);

    /**
     * 【查询OTA】
     */
    @Headers({"url_type:url_type_device"})
    @POST("api/ota/version/check/update")
    Observable<BaseResponse<OtaFileMsgBean>> queryOtaMsg(@Body OtaRequest otaRequest);

    /**
     * 【获取设备类型】
     */
    @FormUrlEncoded
    @POST("api/device/getDevicesType")
    @Headers({"url_type:url_type_device"})
    Observable<BaseResponse<Integer>> getDevicesType(@Field("pid") int pid, @Field("vid") int vid);

    /**
     * 【记录流水日志】
     */
    @POST("/api/device/saveAppLog")
    @Headers({"url_type:url_type_device"})
    Observable<BaseResponse<Integer>> saveBlueLog(@Body SaveBlueToothLogRequest saveBlueToothLogRequest);

    /**
     * 【记录OTA升级日志】
     */
    @POST("api/device/saveOtaLog")
    @Headers({"url_type:url_type_device"})
    Observable<BaseResponse<String>> saveOtaLog(@Body SaveOtaLogRequest saveOtaLogRequest);

    /**
     * 【查询窗口主题】
     */
    @Headers({"url_type:url_type_device"})
    @POST("device/windows/getDeviceWindowsTheme")
    Observable<BaseResponse<ArrayList<PopupWindowThemeBean>>> queryDeviceWindowsTheme();

    /**
     * 【获取发现最新弹窗】
     */
    @Headers({"url_type:url_type_device"})
    @POST("device/windows/getDiscoveryWindows")
    Observable<BaseResponse<PopupWindowItemsBean>> queryDiscoveryWindowsByNewest(@Body QueryDiscoverNewestRequest queryDiscoverNewestRequest);

    /**
     * 【获取发现主题弹窗】
     */
    @Headers({"url_type:url_type_device"})
    @POST("device/windows/getDiscoveryWindows")
    Observable<BaseResponse<PopupWindowItemsBean>> queryDiscoveryWindowsByTheme(@Body QueryDiscoverThemeRequest queryDiscoverThemeRequest);

    /**
     * 【获取官方最新弹窗】
     */
    @Headers({"url_type:url_type_device"})
    @POST("device/windows/getOfficialWindows")
    Observable<BaseResponse<PopupWindowItemsBean>> queryOfficialWindowsByNewest(@Body QueryOfficialNewestRequest queryOfficialNewestRequest);

    /**
     * 【获取官方主题弹窗】
     */
    @Headers({"url_type:url_type_device"})
    @POST("device/windows/getOfficialWindows")
    Observable<BaseResponse<PopupWindowItemsBean>> queryOfficialWindowsByTheme(@Body QueryOfficialThemeRequest queryOfficialThemeRequest);

    /**
     * 【查询定义弹窗】
     */
    @Headers({"url_type:url_type_device"})
    @POST("device/windows/getDenfineWindowsWorks")
    Observable<BaseResponse<DefineItemsBean>> queryDefineWindowsWorks(@Body QueryDefineWindowsRequest queryDefineWindowsRequest);

    /**
     * 【发布定义弹窗】
     */
    @Headers({"url_type:url_type_device"})
    @POST("device/windows/publishDenfineWindows")
    Observable<BaseResponse<Integer>> publishDenfineWindows(@Body PublishDefineWindowsRequest publishDefineWindowsRequest);

    /**
     * 【删除定义弹窗】
     */
    @Headers({"url_type:url_type_device"})
    @FormUrlEncoded
    @POST("device/windows/deleteWindows")
    Observable<BaseResponse<Integer>> deleteDefineWindows(@Field("id") int id);

    /**
     * 【保存定义弹窗】
     */
    @Headers({"url_type:url_type_device"})
    @POST("device/windows/saveDenfineWindows")
    Observable<BaseResponse<Integer>> saveDefineWindows(@Body SaveDefineWindowsRequest saveDefineWindowsRequest);

    /**
     * 【恢复出厂设置】
     */
    @Headers({"url_type:url_type_device"})
    @POST("device/windows/restoreDefault")
    Observable<BaseResponse<Boolean>> resetPop(@Body ResetPopRequest resetPopRequest);

    /**
     * 【获取弹窗详情】
     */
    @FormUrlEncoded
    @POST("device/windows/getWindowsInfoById")
    @Headers({"url_type:url_type_device"})
    Observable<BaseResponse<PopupWindowBean>> getPopupWindowDetail(@Field("id") int id);

    /**
     * 【使用弹窗】
     */
    @Headers({"url_type:url_type_device"})
    @POST("device/windows/usagedWindows")
    Observable<BaseResponse<Integer>> usePopupWindow(@Body UsePopupWindowRequest usePopupWindowRequest);

    /**
     * 【下载弹窗】
     */
    @Headers({"url_type:url_type_device"})
    @POST("device/windows/downWindows")
    Observable<BaseResponse<Integer>> downloadPopupWindow(@Body UsePopupWindowRequest usePopupWindowRequest);

    /**
     * 【自定义弹窗】
     */
    @FormUrlEncoded
    @POST("device/windows/getDenfineWindows")
    @Headers({"url_type:url_type_device"})
    Observable<BaseResponse<PopupWindowBean>> getCustomPop(@Field("uid") long userId);

    /**
     * 【修改自定义弹窗】
     */
    @Headers({"url_type:url_type_device"})
    @POST("device/windows/saveOrUpdateDenfineWindows")
    Observable<BaseResponse<String>> uploadCustomPop(@Body UploadCustomPopRequest uploadCustomPopRequest);

    /**
     * 【获取网络弹窗列表】
     */
    @POST("device/windows/getInternetWindows")
    @Headers({"url_type:url_type_device"})
    Observable<BaseResponse<BasePageResponseData<NetworkPopupWindowBean>>> queryNetworkPopupWindowList(@Body NetPopupWindowListRequest netPopupWindowListRequest);

    /**
     * 【获取我使用的弹窗】
     */
    @POST("device/windows/getDownAndUsageWindows")
    @Headers({"url_type:url_type_device"})
    Observable<BaseResponse<UserPopupWindowInfoBean>> getUserPopupWindowInfo(@Body UserPopupWindowInfoRequest userPopupWindowInfoRequest);

    /**
     * 【判断是否显示地图】
     */
    @POST("/userapi/appSetting/getMapSwitch")
    @Headers({"url_type:url_type_user"})
    Observable<BaseResponse<MapSwitchBean>> getMapSwitch();

    /**
     * 【删除我使用的弹窗】
     */
    @POST("device/windows/deleteDownWindows")
    @Headers({"url_type:url_type_device"})
    Observable<BaseResponse<Integer>> deleteUserPopupWindow(@Body UserPopupWindowDeleteRequest userPopupWindowDeleteRequest);

    /**
     * 【获取OSS授权】
     */
    @POST("STSAuthorization")
    @Headers({"url_type:url_type_user"})
    Observable<BaseResponse<OssAuthorizationBean>> getOssAuthorization();

}
