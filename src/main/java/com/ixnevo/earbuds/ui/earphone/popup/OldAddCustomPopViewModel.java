/*
 * Uploads a custom popup image that the user picked to object storage, then registers it with the
 * app's server and reports the outcome through uploadResultMLD. The constructor builds the storage
 * client once. Its credential provider asks the repository for temporary keys whenever the client
 * needs them. uploadCustomPopImg puts the local file under the "user-windows/" prefix. Only when
 * that succeeds does uploadCustomPop send the public URL, file extension, type and chosen title
 * color to the server. A storage failure or a server error posts false, and a server reply with or
 * without data posts true.
 */
package com.ixnevo.earbuds.ui.earphone.popup;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.OssAuthorizationBean;
import com.ixnevo.earbuds.network.request.UploadCustomPopRequest;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;

public class OldAddCustomPopViewModel extends MyBaseViewModel {
    /**
     * titleColorMLD holds one of these two values, and uploadCustomPop maps BLACK to "#000000" and
     * any other value to "#FFFFFF".
     */
    public static final int TITLE_COLOR_BLACK = 1;
    public static final int TITLE_COLOR_WHITE = 2;
    /**
     * Built in the constructor, so every upload call finds a ready client.
     */
    private OSS oss;
    private final String endpoint = "https://oss-cn-hongkong.aliyuncs.com";
    private final String bucketName = "hk00001";

    public MutableLiveData<Integer> titleColorMLD = new MutableLiveData<>(TITLE_COLOR_BLACK);
    /**
     * Stays unset until the first upload finishes. The storage and network callbacks use
     * postValue, so observers receive the result on the main thread.
     */
    public MutableLiveData<Boolean> uploadResultMLD = new MutableLiveData<>();

    public OldAddCustomPopViewModel(Application application, MyRepository repository) {
        super(application, repository);
        // Must run before any upload, because uploadCustomPopImg uses oss without a null check.
        initOSSClient();
    }

    private void initOSSClient() {
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            private OSSFederationToken token;

            // The storage client calls this off the main thread, so the authorization request is
            // awaited here. If it fails, the token stored by an earlier response is returned, or
            // null if none has arrived yet.
            @Override
            public OSSFederationToken getFederationToken() {
                try {
                    // blockingFirst waits for the first emission. If the source errors or ends
                    // empty, a RuntimeException is thrown and caught below.
                    OssAuthorizationBean ossAuthorizationBean = model.getOssAuthorization()
                            .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                            .blockingFirst();
                    OSSFederationToken newToken = new OSSFederationToken(ossAuthorizationBean.getAccessKeyId(),
                            ossAuthorizationBean.getAccessKeySecret(),
                            ossAuthorizationBean.getSecurityToken(),
                            ossAuthorizationBean.getExpiration());
                    // The stored token is replaced only after all four fields have been read
                    // without error.
                    token = newToken;
                } catch (RuntimeException e) {
                    KLog.e("zzxxcc------oss-token:", e.toString());
                }

                return this.token != null ? this.token : null;
            }
        };

        // The client keeps the provider and asks it for a token on its own whenever a request
        // needs one.
        oss = new OSSClient(getApplication(), endpoint, credentialProvider);
    }

    /**
     * 上传自定义弹窗到oss
     * @param fileName  文件名
     * @param filePath  文件所在的本地路径
     */
    public void uploadCustomPopImg(String fileName, String filePath, final int fileType) {
        // The object key is "user-windows/" + fileName, and callbackUrl below must use the same
        // key so the URL sent to the server points at this object.
        PutObjectRequest put = new PutObjectRequest(bucketName, "user-windows/" + fileName, filePath);
        // Built by hand from the bucket host and the key, so it must change along with endpoint or
        // bucketName.
        String callbackUrl = "https://hk00001.oss-cn-hongkong.aliyuncs.com/user-windows/" + fileName;

        // The callbacks run off the main thread, which is why both paths use postValue.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 上传弹窗url
                uploadCustomPop(fileName, fileType, callbackUrl);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    KLog.e("zzxxcc------oss-clientExcepion:", clientExcepion.toString());
                }
                if (serviceException != null) {
                    KLog.e("zzxxcc------oss-serviceException:", serviceException.toString());
                }

                // False is posted once, whichever of the two exceptions was set.
                uploadResultMLD.postValue(false);
            }
        });
    }

    private void uploadCustomPop(String fileName, int fileType, String callbackUrl) {
        UploadCustomPopRequest request = new UploadCustomPopRequest();
        request.setUid(model.getUid());
        request.setFileUrl(callbackUrl);
        request.setDisplayImgUrl(callbackUrl);
        // Takes the text after the last dot: "pop.final.png" splits into ["pop","final","png"] and
        // gives "png". A name with no dot gives the whole name, and "." splits to an empty array,
        // so both type fields stay unset.
        String[] fileNames = fileName.split("\\.");
        if (fileNames.length > 0) {
            request.setFileType(fileNames[fileNames.length - 1]);
            request.setDisplayImgFileType(fileNames[fileNames.length - 1]);
        }
        // fileType is passed through unchanged from uploadCustomPopImg.
        request.setType(fileType);
        // 标题颜色只能是这两种：黑色:#000000；白色：#FFFFFF
        request.setTitleColor(titleColorMLD.getValue()==TITLE_COLOR_BLACK?"#000000":"#FFFFFF");

        // Bound to the lifecycle provider, so the request is disposed along with it.
        model.uploadCustomPop(request)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // Any data reply counts as success.
                        uploadResultMLD.postValue(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs before the failure is posted.
                        super.onError(e);
                        uploadResultMLD.postValue(false);
                    }

                    @Override
                    public void onNullData() {
                        // A reply with no data also counts as success.
                        uploadResultMLD.postValue(true);
                    }
                });
    }
}
