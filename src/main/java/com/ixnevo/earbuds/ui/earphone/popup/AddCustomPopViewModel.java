/*
 * Backs the screen for creating a custom popup: it holds the chosen title colour and an upload
 * result flag as LiveData, uploads a full image and a compressed copy to OSS object storage, then
 * saves the popup record on the server through ProductPicHelper. Most list, detail, save and
 * publish calls are passed straight to the ProductPicHelper singleton. The constructor builds an
 * OSS client whose credential provider fetches temporary credentials from the repository.
 * initPopViewModel must run before downloadWallpaper, because that call goes through an
 * activity-scoped PopupWindowViewModel.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.ixnevo.earbuds.app.AppViewModelFactory;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.DefineItemsBean;
import com.ixnevo.earbuds.network.bean.OssAuthorizationBean;
import com.ixnevo.earbuds.network.bean.PopupWindowBean;
import com.ixnevo.earbuds.network.bean.PopupWindowThemeBean;
import com.ixnevo.earbuds.network.request.QueryDefineWindowsRequest;
import com.ixnevo.earbuds.network.request.UploadCustomPopRequest;
import com.ixnevo.earbuds.presenter.OssServerPresenter;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.ixnevo.earbuds.utils.asynctask.OssAsyncTaskManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.goldze.mvvmhabit.utils.RxUtils;

public class AddCustomPopViewModel extends MyBaseViewModel {
    private final String endpoint = "https://oss-cn-hongkong.aliyuncs.com";
    private final String bucketName = "hk00001";
    private OSS oss;
    private PopupWindowViewModel mPopupWindowViewModel;

    /**
     * Starts as black. The upload paths read it only when they build their request, so a colour
     * change made before the upload finishes is still applied.
     */
    public MutableLiveData<TitleColorType> titleColorMLD = new MutableLiveData<>(TitleColorType.TITLE_COLOR_BLACK);

    /**
     * Receives false when an image upload or the upload request fails, and true when
     * uploadCustomPop succeeds or returns no data. A successful image upload reports through the
     * caller's callback instead.
     */
    public MutableLiveData<Boolean> uploadResultMLD = new MutableLiveData<>();


    /**
     * Builds the OSS client eagerly, so the credential provider is in place before any upload
     * starts.
     */
    public AddCustomPopViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
        initOSSClient();
    }


    /**
     * Fetches PopupWindowViewModel scoped to the given activity, so callers that use the same
     * activity and factory get the same instance. Until this runs, the wallpaper and status-change
     * members below have no view model to work with.
     */
    public void initPopViewModel(FragmentActivity fragmentActivity) {
        mPopupWindowViewModel = new ViewModelProvider(fragmentActivity, AppViewModelFactory.getInstance(fragmentActivity.getApplication())).get(PopupWindowViewModel.class);
    }

    /**
     * Returns null until initPopViewModel has been called.
     */
    @Nullable
    public MutableLiveData<Boolean> getDefinePopStatusChangeMLD() {
        return mPopupWindowViewModel != null ? mPopupWindowViewModel.definePopStatusChangeMLD : null;
    }


    /**
     * Hands the bean's id, name, URL and local file name to the shared view model, together with
     * that view model's file directory. It throws NullPointerException if initPopViewModel was not
     * called first.
     */
    public void downloadWallpaper(PopupWindowBean windowBean) {
        mPopupWindowViewModel.downloadWallpaper(windowBean.getId(), windowBean.getName(), windowBean.getFileUrl(),
                mPopupWindowViewModel.fileDir, windowBean.getLocalFileName());
    }


    /**
     * Creates the OSS client. Its provider asks the repository for temporary credentials each time
     * the SDK requests a token.
     */
    private void initOSSClient() {
        OSSFederationCredentialProvider defaultProvider;
        defaultProvider = new OSSFederationCredentialProvider() {

            private OSSFederationToken token;

            // Starts a lifecycle-bound request and returns the token field as it stands when this
            // method returns. The field is null until a response has reached onNext, and each
            // later response replaces the earlier token.
            @Override
            public OSSFederationToken getFederationToken() {
                model.getOssAuthorization().compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                        .subscribe(new MyDisposableObserver<OssAuthorizationBean>() {

                            @Override
                            public void onNext(OssAuthorizationBean bean) {
                                token = new OSSFederationToken(bean.getAccessKeyId(), bean.getAccessKeySecret(), bean.getSecurityToken(), bean.getExpiration());
                            }
                        });
                if (token == null) {
                    return null;
                }
                return token;
            }
        };
        oss = new OSSClient(getApplication(), endpoint, defaultProvider);
    }


    public boolean isWhite() {
        return titleColorMLD.getValue() == TitleColorType.TITLE_COLOR_WHITE;
    }

    public void getPopupWindowDetail(final int id, final ProductPicHelper.HttpCallback<PopupWindowBean> callback) {
        ProductPicHelper.getInstance().getPopupWindowDetail(id, callback);
    }

    public void queryDefineWindowsByStatus(final QueryDefineWindowsRequest.DefinePopStatus _status, final ProductPicHelper.HttpCallback<DefineItemsBean> callback) {
        ProductPicHelper.getInstance().queryDefineWindowsByStatus(_status, callback);
    }

    /**
     * Queries with whichever status the helper currently holds, rather than one chosen by the
     * caller.
     */
    public void queryDefineWindowsByStatus(final ProductPicHelper.HttpCallback<DefineItemsBean> callback) {
        ProductPicHelper.getInstance().queryDefineWindowsByStatus(ProductPicHelper.getInstance().getCurrentDefineWindowsStatus(), callback);
    }

    public void resetCurrentDefineWindowsStatus() {
        ProductPicHelper.getInstance().resetCurrentDefineWindowsStatus();
    }


    /**
     * Returns the helper's cached theme list as it is now, which is null if the LiveData has no
     * value yet.
     */
    public ArrayList<PopupWindowThemeBean> getWindowsThemes() {
        return ProductPicHelper.getInstance().getPopupWindowThemesMLD().getValue();
    }

    public void saveDefineWindows(String ossUrl, String FileSrc, String fileType, int type, String titleColor,
                                  final ProductPicHelper.HttpCallback<Integer> callback) {
        ProductPicHelper.getInstance().saveDefineWindows(ossUrl, FileSrc, fileType, type, titleColor, callback);
    }

    public void publishDefineWindows(int windowsId, String windowThemeIds, final ProductPicHelper.HttpCallback<Integer> callback) {
        ProductPicHelper.getInstance().publishDefineWindows(windowsId, windowThemeIds, callback);
    }


    /**
     * Uploads the original file and its compressed copy, then saves the popup record with both
     * object URLs, the file extension, the given type and the current title colour.
     */
    public void uploadCustomPopImg(String fileName, String filePath, String compassfilePath, int fileType,
                                   final ProductPicHelper.HttpCallback<Integer> callback) {
        // The small copy's key appends the file name directly to the prefix: photo.png becomes
        // user-windows/smallphoto.png, while the original goes to user-windows/photo.png.
        final PutObjectRequest smallput = new PutObjectRequest(bucketName, "user-windows/small" + fileName, compassfilePath);
        final String ossUrl = OssServerPresenter.objectUrl(bucketName, smallput.getObjectKey());

        final PutObjectRequest put = new PutObjectRequest(bucketName, "user-windows/" + fileName, filePath);
        final String FileSrc = OssServerPresenter.objectUrl(bucketName, put.getObjectKey());

        // The original is queued before the small copy, and both go to the task manager as one
        // list.
        List<PutObjectRequest> putObjectRequests = new ArrayList<>();
        putObjectRequests.add(put);
        putObjectRequests.add(smallput);
        OssAsyncTaskManager.getInstance().createOssTasks(putObjectRequests);
        // The manager is a singleton holding a single listener, so setting it here replaces the
        // listener of any earlier upload. It is set before executeGlideTasks so the tasks have a
        // listener from the moment they start.
        OssAsyncTaskManager.getInstance().setListener(new OssAsyncTaskManager.OSSAsyncTaskListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinish() {
                try {
                    // The extension is the text after the last dot, lower-cased, so Photo.JPG
                    // gives jpg. A name with no dot is passed whole.
                    String fileNameType = fileName;
                    if (fileName.contains(".")) {
                        fileNameType = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase(Locale.ROOT);
                    }
                    // Any value other than white, including null, falls back to black.
                    final TitleColorType titleColorType = AddCustomPopViewModel.this.titleColorMLD.getValue();
                    String titleColor;
                    if (titleColorType != null && (titleColorType == TitleColorType.TITLE_COLOR_WHITE)) {
                        titleColor = TitleColorType.TITLE_COLOR_WHITE.colorStr;
                    } else {
                        titleColor = TitleColorType.TITLE_COLOR_BLACK.colorStr;
                    }
                    // The full-size URL goes in the first argument and the small copy's URL in the
                    // second. The callback receives the save result.
                    saveDefineWindows(FileSrc, ossUrl, fileNameType, fileType, titleColor, callback);
                } catch (Exception e) {
                    uploadResultMLD.postValue(false);
                }
            }

            @Override
            public void onFailed() {
                uploadResultMLD.postValue(false);
            }
        });
        OssAsyncTaskManager.getInstance().executeGlideTasks();
    }


    /**
     * Sends the upload request with the same URL for the file and for its display image, and
     * reports the outcome through uploadResultMLD.
     */
    private void uploadCustomPop(String fileName, int type, String url) {
        UploadCustomPopRequest request = new UploadCustomPopRequest();
        request.setUid(model.getUid());
        request.setFileUrl(url);
        request.setDisplayImgUrl(url);
        // The file type is the text after the last dot, so a.b.png gives png. A name made only of
        // dots splits into an empty array, which the length check skips.
        String[] fileTypes = fileName.split("\\.");
        if (fileTypes.length > 0) {
            request.setFileType(fileTypes[fileTypes.length - 1]);
            request.setDisplayImgFileType(fileTypes[fileTypes.length - 1]);
        }

        request.setType(type);
        final TitleColorType titleColorType = AddCustomPopViewModel.this.titleColorMLD.getValue();
        if (titleColorType != null && (titleColorType == TitleColorType.TITLE_COLOR_WHITE)) {
            request.setTitleColor(TitleColorType.TITLE_COLOR_WHITE.colorStr);
        } else {
            request.setTitleColor(TitleColorType.TITLE_COLOR_BLACK.colorStr);
        }

        model.uploadCustomPop(request).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        uploadResultMLD.postValue(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        uploadResultMLD.postValue(false);
                    }

                    // A response without data still counts as success.
                    @Override
                    public void onNullData() {
                        uploadResultMLD.postValue(true);
                    }
                });
    }


    /**
     * Maps the two title colours to a numeric id and a hex string.
     */
    public enum TitleColorType {
        TITLE_COLOR_BLACK(1, "#000000"),//黑色
        TITLE_COLOR_WHITE(2, "#FFFFFF");//白色
        public final int colorId;
        public final String colorStr;

        TitleColorType(int colorId, String colorStr) {
            this.colorId = colorId;
            this.colorStr = colorStr;
        }

        /**
         * Any id other than white's 2 yields black.
         */
        public static TitleColorType getStatusByColorId(final int colorId) {
            if (colorId == TITLE_COLOR_WHITE.colorId) {
                return TITLE_COLOR_WHITE;
            } else {
                return TITLE_COLOR_BLACK;
            }
        }

        /**
         * The comparison ignores case, so #ffffff gives white. Null or any other string yields
         * black.
         */
        public static TitleColorType getStatusByColorStr(final String colorStr) {
            if (TITLE_COLOR_WHITE.colorStr.equalsIgnoreCase(colorStr)) {
                return TITLE_COLOR_WHITE;
            } else {
                return TITLE_COLOR_BLACK;
            }
        }
    }


}
