/*
 * Serves as the app's HTTP data source: each interface method forwards its arguments to the
 * injected CommonApiService, maps the emitted response through a fresh ResponseHandler to get the
 * typed payload, and applies the RxUtils scheduler transformer before returning the Observable.
 * One instance is kept in a static volatile field and built lazily with double-checked locking.
 * The service passed to the first getInstance call is the one all later calls share, until
 * destroyInstance clears it. A few methods build the request themselves: the two image uploads
 * wrap a File in a multipart part, and modifyAccount and addGroup fill request beans from plain
 * arguments. Apart from the shared service reference, no method keeps state, so the endpoint
 * methods can be called in any order.
 */
package com.ixnevo.earbuds.data.source.http;

import com.ixnevo.earbuds.data.source.HttpDataSource;
import com.ixnevo.earbuds.data.source.http.service.CommonApiService;
import com.ixnevo.earbuds.network.ResponseHandler;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.RxUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpDataSourceImpl implements HttpDataSource {

    /**
     * Holds the one shared instance. It is volatile so that a thread passing the unlocked null
     * check in getInstance sees a fully constructed object rather than a partly initialised one,
     * which double-checked locking needs in order to work.
     */
    private static volatile HttpDataSourceImpl INSTANCE;

    /**
     * Set once by the private constructor and never reassigned. Every endpoint method below goes
     * through it, so the service given to the first getInstance call decides where all requests
     * are sent.
     */
    private CommonApiService apiService;

    /**
     * Returns the shared instance, creating it on first use. The apiService argument is read only
     * while INSTANCE is null; on later calls it is ignored, so passing a different service has no
     * effect unless destroyInstance has run first.
     */
    public static HttpDataSourceImpl getInstance(CommonApiService apiService) {
        if (INSTANCE == null) {
            // 加类锁
            synchronized (HttpDataSourceImpl.class) {
                // Second check under the class lock: two threads can both see null at the outer
                // check, and without this re-test the later one to enter would build a second
                // instance and overwrite the first.
                if (INSTANCE == null) {
                    INSTANCE = new HttpDataSourceImpl(apiService);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Clears the shared reference without taking the class lock, so the next getInstance call
     * builds a fresh instance around whatever service it is given. Instances already handed out
     * still hold their old service, because nothing here resets it.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Private so that instances come only from getInstance, which is what keeps a single shared
     * object.
     */
    private HttpDataSourceImpl(CommonApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Pattern used by every endpoint below: the service call supplies the response, map with a new
     * ResponseHandler turns it into the payload type named in the method's return type (here
     * String), and compose applies the RxUtils scheduler transformer. The diamond lets the
     * compiler infer the handler's type arguments from that return type, so changing a declared
     * return type changes what the handler must produce, and it must still fit what the service
     * method emits.
     */
    @Override
    public Observable<String> sendCode(String areaCode, String type, String account) {
        return apiService.sendCode(areaCode, type, account)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<String> register(RegisterRequest registerRequest) {
        return apiService.register(registerRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<String> loginByCode(String username, String code, String areaCode) {
        return apiService.loginByCode(username, code, areaCode)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<String> loginByPassword(String username, String password, String areaCode) {
        return apiService.loginByPassword(username, password, areaCode)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<String> loginByDeviceId(String uuid) {
        // Sends only the uuid. The loginByDeviceIdOther overloads below send extra values with it.
        return apiService.loginByDeviceId(uuid)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Four-argument overload. The two-argument loginByDeviceIdOther further down takes a login
     * type instead of pid, vid and channel, and Java picks between them by argument count and
     * types.
     */
    @Override
    public Observable<String> loginByDeviceIdOther(String uuid, int pid, int vid, String channel) {
        return apiService.loginByDeviceIdOther(uuid, pid, vid, channel)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<String> loginByGoogle(String uuid, String loginType) {
        return apiService.loginByGoogle(uuid, loginType)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Forwards the nickname and avatar along with the uuid and login type, while loginByGoogle
     * sends only the first two.
     */
    @Override
    public Observable<String> loginByWechat(String uuid, String loginType, String nickName, String avatar) {
        return apiService.loginByWechat(uuid, loginType, nickName, avatar)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Takes no arguments, so which account is affected is not decided by anything in this class.
     */
    @Override
    public Observable<String> destroyUuidAccount() {
        return apiService.destroyUuidAccount()
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Overload of the earlier loginByDeviceIdOther with a String login type in place of pid, vid
     * and channel; any call with two Strings resolves here.
     */
    @Override
    public Observable<String> loginByDeviceIdOther(String uuid, String loginType) {
        return apiService.loginByDeviceIdOther(uuid, loginType)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<String> forgetPassword(ForgetPwdRequest forgetPwdRequest) {
        return apiService.forgetPassword(forgetPwdRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Returns Boolean rather than String, so the handler inferred here must yield a Boolean
     * payload, and subscribers receive that value instead of a message string.
     */
    @Override
    public Observable<Boolean> modifyPassword(ModifyPwdRequest modifyPwdRequest) {
        return apiService.modifyPassword(modifyPwdRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<String> destroyAccount(DestroyAccountRequest destroyAccountRequest) {
        return apiService.destroyAccount(destroyAccountRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<UserInfo> getUserInfo() {
        return apiService.getUserInfo()
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * List results are typed as ArrayList, so the payload the handler produces must be that
     * concrete list type and not just any List.
     */
    @Override
    public Observable<ArrayList<BannerBean>> getBanner(BannerRequest bannerRequest) {
        return apiService.getBanner(bannerRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Wraps the file as one multipart form part keyed "file", with the file's own name as the
     * filename. For example, a File at /cache/a.jpg is sent with filename a.jpg.
     */
    @Override
    public Observable<String> uploadAvatar(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        return apiService.uploadAvatar(part)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Sends the whole UserInfo as the request and emits the UserInfo taken from the response
     * rather than the object passed in.
     */
    @Override
    public Observable<UserInfo> updateUserInfo(UserInfo userInfo) {
        return apiService.updateUserInfo(userInfo)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<ArrayList<DevicePicBean>> queryALLDevicePic(AllDevicePicRequest allDevicePicRequest) {
        return apiService.queryALLDevicePic(allDevicePicRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Single-result counterpart of queryALLDevicePic: emits one DevicePicBean instead of a list.
     */
    @Override
    public Observable<DevicePicBean> queryDevicePic(DevicePicRequest devicePicRequest) {
        return apiService.queryDevicePic(devicePicRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Passes the caller's version code straight through. No comparison with the installed version
     * is made here, so whether an update applies is left to the payload and its reader.
     */
    @Override
    public Observable<CheckAppVersionBean> checkAppVersion(int versionCode) {
        return apiService.checkAppVersion(versionCode)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * queryOtaMsg and queryBinOtaMsg take the same OtaRequest type and emit the same
     * OtaFileMsgBean type but call different service methods, so choosing the wrong one still
     * compiles.
     */
    @Override
    public Observable<OtaFileMsgBean> queryOtaMsg(OtaRequest otaRequest) {
        return apiService.queryOtaMsg(otaRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<OtaFileMsgBean> queryBinOtaMsg(OtaRequest otaRequest) {
        return apiService.queryBinOtaMsg(otaRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<ArrayList<CommonProblemBean>> getAppProblemList(String language) {
        return apiService.getAppProblemList(language)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Unlike getAppProblemList, which yields a list of beans, a single problem comes back as a
     * String payload.
     */
    @Override
    public Observable<String> getAppProblemById(int id) {
        return apiService.getAppProblemById(id)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Builds the multipart part exactly as uploadAvatar does, and the two differ only in the
     * service method. A change to the part name or media type has to be made in both places to
     * keep them alike.
     */
    @Override
    public Observable<String> uploadFeedbackImg(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        return apiService.uploadFeedbackImg(part)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<Boolean> saveAppFeedback(SaveAppFeedbackRequest saveAppFeedbackRequest) {
        return apiService.saveAppFeedback(saveAppFeedbackRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Keeps the paged wrapper BasePageResponseData as the payload, so callers read the page
     * contents themselves. queryNetworkPopupWindowList and getRecordList below work the same way.
     */
    @Override
    public Observable<BasePageResponseData<FeedbackDetailBean>> getAPPMyFeedback(MyFeedbackListRequest myFeedbackListRequest) {
        return apiService.getAPPMyFeedback(myFeedbackListRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<FeedbackDetailBean> getAPPMyFeedbackInfo(int id) {
        return apiService.getAPPMyFeedbackInfo(id)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<OssAuthorizationBean> getOssAuthorization() {
        return apiService.getOssAuthorization()
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<ArrayList<FeedbackTypeBean>> getFeedbackTypeList(String language) {
        return apiService.getFeedbackTypeList(language)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * pid and vid are passed in that order, as in getColors and getDevicesType. Swapping them at a
     * call site still compiles because both are int.
     */
    @Override
    public Observable<String> getDeviceSettingFile(int pid, int vid) {
        return apiService.getDeviceSettingFile(pid, vid)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Emits a BindBean, a bean type from the earphone UI package rather than the network bean
     * package.
     */
    @Override
    public Observable<BindBean> saveUserBindDevice(BindDeviceRequest bindDeviceRequest) {
        return apiService.saveUserBindDevice(bindDeviceRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<BasePageResponseData<NetworkPopupWindowBean>> queryNetworkPopupWindowList(NetPopupWindowListRequest request) {
        return apiService.queryNetworkPopupWindowList(request)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * usePopupWindow and downloadPopupWindow take the same UsePopupWindowRequest type and both
     * emit an Integer. They differ only in the service method they call.
     */
    @Override
    public Observable<Integer> usePopupWindow(UsePopupWindowRequest request) {
        return apiService.usePopupWindow(request)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<Integer> downloadPopupWindow(UsePopupWindowRequest request) {
        return apiService.downloadPopupWindow(request)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<PopupWindowBean> getPopupWindowDetail(int id) {
        return apiService.getPopupWindowDetail(id)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<UserPopupWindowInfoBean> getUserPopupWindowInfo(UserPopupWindowInfoRequest request) {
        return apiService.getUserPopupWindowInfo(request)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<Integer> deleteUserPopupWindow(UserPopupWindowDeleteRequest request) {
        return apiService.deleteUserPopupWindow(request)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * One of the few endpoints here with a Boolean payload, alongside modifyPassword,
     * saveAppFeedback and modifyAccount.
     */
    @Override
    public Observable<Boolean> resetPop(ResetPopRequest request) {
        return apiService.resetPop(request)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<String> uploadCustomPop(UploadCustomPopRequest request) {
        return apiService.uploadCustomPop(request)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * userId is a long, unlike the int ids used by the other lookups here, so it is passed on
     * without narrowing.
     */
    @Override
    public Observable<PopupWindowBean> getCustomPop(long userId) {
        return apiService.getCustomPop(userId)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<ArrayList<PopupWindowThemeBean>> queryDeviceWindowsTheme() {
        return apiService.queryDeviceWindowsTheme()
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<PopupWindowItemsBean> queryOfficialWindowsByNewest(QueryOfficialNewestRequest request) {
        return apiService.queryOfficialWindowsByNewest(request)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<PopupWindowItemsBean> queryOfficialWindowsByTheme(QueryOfficialThemeRequest request) {
        return apiService.queryOfficialWindowsByTheme(request)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<PopupWindowItemsBean> queryDiscoveryWindowsByNewest(QueryDiscoverNewestRequest request) {
        return apiService.queryDiscoveryWindowsByNewest(request)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<PopupWindowItemsBean> queryDiscoveryWindowsByTheme(QueryDiscoverThemeRequest request) {
        return apiService.queryDiscoveryWindowsByTheme(request)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * saveDefineWindows, publishDefineWindows and deleteDefineWindows all emit an Integer. Of the
     * three, only deleteDefineWindows takes a bare int id instead of a request object.
     */
    @Override
    public Observable<Integer> saveDefineWindows(SaveDefineWindowsRequest request) {
        return apiService.saveDefineWindows(request)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Delegates to the service method spelled publishDenfineWindows. Because the interface name
     * and the service name differ, a text search for one does not find the other.
     */
    @Override
    public Observable<Integer> publishDefineWindows(PublishDefineWindowsRequest request) {
        return apiService.publishDenfineWindows(request)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<DefineItemsBean> queryDefineWindowsWorks(QueryDefineWindowsRequest request) {
        return apiService.queryDefineWindowsWorks(request)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<Integer> deleteDefineWindows(int id) {
        return apiService.deleteDefineWindows(id)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Exposed as getHeadphonesWithScreenDevices but forwards to the service's
     * getHeadphonesWithDevices, which takes no arguments.
     */
    @Override
    public Observable<ArrayList<HeadphonesWithScreenBean>> getHeadphonesWithScreenDevices() {
        return apiService.getHeadphonesWithDevices()
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * getSystemScreensaverPhoto emits a ScreensaversBean, while getCurrentScreensaverPhoto below
     * emits a single ScreensaverBean.
     */
    @Override
    public Observable<ScreensaversBean> getSystemScreensaverPhoto(SystemScreensaverRequest screensaverRequest) {
        return apiService.getSystemScreensaverPhoto(screensaverRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<ScreensaverBean> getCurrentScreensaverPhoto(CurrentScreensaverRequest currentScreensaverRequest) {
        return apiService.getCurrentScreensaverPhoto(currentScreensaverRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<String> uploadCustomScreensaver(UploadScreensaverRequest uploadScreensaverRequest) {
        return apiService.uploadCustomScreensaver(uploadScreensaverRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Uses a HeadphonesWithScreenBean as the request for the face-size lookup, so an item from
     * getHeadphonesWithScreenDevices can be passed back in directly.
     */
    @Override
    public Observable<DeviceFaceSizeBean> getDeviceFaceSize(HeadphonesWithScreenBean pidVid) {
        return apiService.getDeviceFaceSize(pidVid)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<Advertising> getAdvertising() {
        return apiService.getAdvertising()
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * getDevicePosition takes longitude and latitude as Strings, while getWeatherData takes
     * doubles. Both pass longitude first, and swapped values still compile, so callers must keep
     * that order.
     */
    @Override
    public Observable<String> getDevicePosition(String lon, String lat) {
        return apiService.getDevicePosition(lon, lat)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<WeatherBean> getWeatherData(double lon, double lat) {
        return apiService.getWeatherData(lon, lat)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<String> saveOtaLog(SaveOtaLogRequest saveOtaLogRequest) {
        return apiService.saveOtaLog(saveOtaLogRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<String> bindColor(BindColorRequest bindColorRequest) {
        return apiService.bindColor(bindColorRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Reads the bound colour by sending a DeviceColorBean. bindColor above writes it with a
     * BindColorRequest and emits only a String.
     */
    @Override
    public Observable<BindColorBean> getBindColor(DeviceColorBean deviceColorBean) {
        return apiService.getBindColor(deviceColorBean)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<ArrayList<DeviceColorsBean>> getColors(int pid, int vid) {
        return apiService.getColors(pid, vid)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Builds the UpdateAccountRequest here from two plain strings, passing account first and code
     * second to its constructor, so callers never build the request bean themselves.
     */
    @Override
    public Observable<Boolean> modifyAccount(String account, String code) {
        UpdateAccountRequest updateAccountRequest = new UpdateAccountRequest(account, code);
        return apiService.modifyAccount(updateAccountRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<ArrayList<DeviceTypeBean>> getDeviceByType(int deviceType) {
        return apiService.getDeviceByType(deviceType)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Sends a SaveBlueToothLogRequest and emits an Integer, whereas saveOtaLog emits a String.
     */
    @Override
    public Observable<Integer> saveBlueLog(SaveBlueToothLogRequest saveOtaLogRequest) {
        return apiService.saveBlueLog(saveOtaLogRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * The three translation lookups return List rather than ArrayList, so the inferred payload
     * type here is the List interface.
     */
    @Override
    public Observable<List<TranslateFromToBean>> getTransList() {
        return apiService.getTransList()
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<List<TranslateTextBean>> getTransTextList() {
        return apiService.getTransTextList()
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<List<TranslateGroupListBean>> getTransGroupList() {
        return apiService.getTransGroupList()
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Creates a new TranslateGroupListBean with only the title set. Every other field keeps the
     * bean's default, so no id or other value can be sent through this method; editGroup takes a
     * full bean instead.
     */
    @Override
    public Observable<String> addGroup(String title) {
        TranslateGroupListBean addGroupBean = new TranslateGroupListBean();
        addGroupBean.setTitle(title);
        return apiService.addGroup(addGroupBean)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<String> editGroup(TranslateGroupListBean editGroupBean) {
        return apiService.editGroup(editGroupBean)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<String> deleteGroup(int id) {
        return apiService.deleteGroup(id)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Two addRecording overloads exist, one taking a RecordRequest and one a RecordBean. Both
     * forward to a service method of the same name and emit an Integer, and Java picks between
     * them by the static type of the argument.
     */
    @Override
    public Observable<Integer> addRecording(RecordRequest recordRequest) {
        return apiService.addRecording(recordRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Takes a Recording object as the query for the paged record list.
     */
    @Override
    public Observable<BasePageResponseData<RecordBean>> getRecordList(Recording recordRequest) {
        return apiService.getRecordList(recordRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<RecordBean> getRecording(int recordingId) {
        return apiService.getRecording(recordingId)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    @Override
    public Observable<String> deleteRecording(int recordingId) {
        return apiService.deleteRecording(recordingId)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * RecordBean overload of addRecording, chosen whenever the argument's static type is
     * RecordBean.
     */
    @Override
    public Observable<Integer> addRecording(RecordBean recordRequest) {
        return apiService.addRecording(recordRequest)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Emits an Integer for a pid and vid pair, while getDeviceByType takes a type value and emits
     * a list of DeviceTypeBean.
     */
    @Override
    public Observable<Integer> getDevicesType(int pid, int vid) {
        return apiService.getDevicesType(pid, vid)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Emits a String payload for the flag-based screensaver lookup, while the other screensaver
     * queries emit typed beans.
     */
    @Override
    public Observable<String> queryScreensaverByFlag(LocalScreensaverRequest request) {
        return apiService.queryScreensaverByFlag(request)
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Same pipeline as the rest. Nothing in this class applies the map and compose steps
     * centrally, so a new endpoint has to repeat both steps or it will emit the unconverted
     * response on the caller's scheduler.
     */
    @Override
    public Observable<MapSwitchBean> getMapSwitch() {
        return apiService.getMapSwitch()
                .map(new ResponseHandler<>())
                .compose(RxUtils.schedulersTransformer());
    }

}
