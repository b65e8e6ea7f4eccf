/*
 * Holds a shared OSS client and uploads files, reporting each result through an OssServerCallback.
 * initOSSClient builds the client once, with a credential provider that blocks until the backend
 * returns temporary keys. Each successful fetch also schedules refreshOssTokenRunnable 55 minutes
 * later, which drops the client and builds a new one. endpoint and objectUrl switch between the
 * default hosted region and a server address given by the RetrofitClient server property. Either
 * upload method builds the client first if it is missing.
 */
package com.ixnevo.earbuds.presenter;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.utils.RetrofitClient;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.OssAuthorizationBean;
import com.ixnevo.earbuds.utils.HandlerHelper;

import java.util.concurrent.CountDownLatch;

import me.goldze.mvvmhabit.utils.KLog;

public class OssServerPresenter<T>{
    private OSS oss;
    private MyRepository myRepository;
    private T argument;
    /**
     * 55 × 60 × 1000 = 3,300,000 ms, the delay between receiving a token and rebuilding the
     * client.
     */
    private final static int OSS_EXPIRATION_TIME = 55 * 60 * 1000;

    private static volatile OssServerPresenter instance;
    public static OssServerPresenter getInstance(){
        if (instance==null){
            synchronized (OssServerPresenter.class){
                if (instance==null){
                    instance = new OssServerPresenter();
                }
            }
        }
        return instance;
    }

    public void initOSSClient() {
        // Repeated calls do nothing while a client exists; the refresh runnable clears oss first
        // to force a rebuild.
        if (oss != null) return;
        KLog.d("OssServerPresenter","initOSSClient");
        // The provider uses this repository, so it is set before the provider can ask for a token.
        myRepository = Injection.provideMyRepository();
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            private OSSFederationToken token;

            @Override
            public OSSFederationToken getFederationToken() {
                final CountDownLatch latch = new CountDownLatch(1);
                myRepository.getOssAuthorization().subscribe(new MyDisposableObserver<OssAuthorizationBean>() {
                    @Override
                    public void onNext(OssAuthorizationBean o) {
                        // 令牌过期前重新获取
                        HandlerHelper.removeCallbacks(refreshOssTokenRunnable);
                        // Removing before posting keeps at most one pending refresh; two fetches a
                        // minute apart leave only the later 55-minute timer.
                        HandlerHelper.postDelayed(refreshOssTokenRunnable, OSS_EXPIRATION_TIME );

                        // Fields go in as received, without the blank-space substitution that
                        // DeviceLogcatPresenter applies.
                        OSSFederationToken ossFederationToken = new OSSFederationToken(o.getAccessKeyId() ,
                                o.getAccessKeySecret(),
                                o.getSecurityToken(),
                                o.getExpiration());
                        token = ossFederationToken;
                        KLog.d("OssServerPresenter","token expiration : " + token.getExpiration());
                        // Counted down after the token is stored, so the waiting caller sees the
                        // new token.
                        latch.countDown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        KLog.e("OssServerPresenter",e.getMessage());
                        // On error the provider returns the token held from an earlier success, or
                        // null if there was none.
                        latch.countDown();
                    }
                });
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Returns the token held once the request has finished, which is null if no
                // response has ever arrived.
                return token == null ? null : token;
            }
        };
        oss = new OSSClient(AppApplication.getInstance(), endpoint(), credentialProvider);
    }

    /**
     * The store's endpoint; the server the app's server setting names when runs set it.
     */
    public static String endpoint() {
        // The property is read on every call, so the endpoint follows later changes; trailing
        // slashes are stripped, e.g. "host:9000//" becomes "host:9000".
        String server = System.getProperty(RetrofitClient.SERVER_URL_PROPERTY);
        return TextUtils.isEmpty(server) ? "https://oss-cn-hongkong.aliyuncs.com" : server.replaceAll("/+$", "");
    }

    /**
     * The public URL of an uploaded object; against a server address OSS keeps it at /bucket/key.
     */
    public static String objectUrl(String bucket, String key) {
        // Example: with the property unset, bucket b and key k give the bucket-subdomain URL in
        // the default region; with it set to S, the result is S/b/k.
        return TextUtils.isEmpty(System.getProperty(RetrofitClient.SERVER_URL_PROPERTY))
                ? "https://" + bucket + ".oss-cn-hongkong.aliyuncs.com/" + key : endpoint() + "/" + bucket + "/" + key;
    }

    /**
     * Field initializers run at construction, so this runnable exists before any token fetch
     * schedules it; clearing oss lets initOSSClient get past its guard.
     */
    private final Runnable refreshOssTokenRunnable = () -> {
        KLog.d("OssServerPresenter","已过期，重新拿TOKEN");
        oss = null;
        initOSSClient();
    };

    /**
     * On success onOssDetails is called before onSuccess; on failure only onFailed is called.
     */
    public interface OssServerCallback<T>{
        void onSuccess(T t, String callbackUrl);
        void onOssDetails(T t, PutObjectRequest putObjectRequest, PutObjectResult putObjectResult, String callbackUrl);
        void onFailed(T t, String error);
    }

    /**
     * Empty implementations let callers override only the callbacks they need.
     */
    public static class OssServerCallbackImpl<T> implements OssServerCallback<T>{

        @Override
        public void onSuccess(T t, String callbackUrl) {

        }

        @Override
        public void onOssDetails(T t, PutObjectRequest putObjectRequest, PutObjectResult result, String callbackUrl) {

        }

        @Override
        public void onFailed(T t, String error) {

        }
    }

    /**
     * The callbacks carry this upload's own t, whatever later uploadOssServer or setData calls
     * store.
     */
    public synchronized void uploadOssServer(T t, final String filePath, final String filename, String localFile, final OssServerCallback callback){
        // Both overloads synchronize on the same instance, so client setup and the start of each
        // put do not interleave.
        if (oss ==null)initOSSClient();
        this.argument = t;
        // The key is filePath + "/" + filename, e.g. "otalog" and "a.txt" give "otalog/a.txt".
        PutObjectRequest put = new PutObjectRequest("hk00001", filePath + "/" + filename, localFile);
        final String callbackUrl = objectUrl("hk00001", filePath + "/" + filename);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                callback.onOssDetails(t,request,result,callbackUrl);
                callback.onSuccess(t,callbackUrl);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                StringBuilder stringBuilder = new StringBuilder();
                if (clientExcepion != null) {
                    KLog.e("zzxxcc------oss-clientExcepion:", clientExcepion.toString());
                    stringBuilder.append("oss-clientException:")
                            .append(clientExcepion.toString()).append("\t");
                }
                if (serviceException != null) {
                    // 服务异常
                    KLog.e("zzxxcc------oss-serviceException:", serviceException.toString());
                    stringBuilder.append("oss-serviceException:")
                            .append(serviceException.toString());
                }
                // The error text is empty when both exceptions are null.
                callback.onFailed(t,stringBuilder.toString());
            }
        });
    }

    /**
     * The bucket and key come from the caller's request as given.
     */
    public synchronized void uploadOssServer(T t, PutObjectRequest put, final OssServerCallback callback){
        if (oss ==null)initOSSClient();
        this.argument = t;
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL argument here is the fixed text "callbackUrl"; the object location is
                // available from request in onOssDetails.
                callback.onOssDetails(t,request,result,"callbackUrl");
                callback.onSuccess(t,"callbackUrl");
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                StringBuilder stringBuilder = new StringBuilder();
                if (clientExcepion != null) {
                    KLog.e("zzxxcc------oss-clientExcepion:", clientExcepion.toString());
                    stringBuilder.append("oss-clientException:")
                            .append(clientExcepion.toString()).append("\t");
                }
                if (serviceException != null) {
                    // 服务异常
                    KLog.e("zzxxcc------oss-serviceException:", serviceException.toString());
                    stringBuilder.append("oss-serviceException:")
                            .append(serviceException.toString());
                }
                callback.onFailed(t,stringBuilder.toString());
            }
        });
    }


    /**
     * Changes only the stored argument; each upload's callbacks report the t it was started with.
     */
    public void setData(T t){
        this.argument = t;
    }


}
