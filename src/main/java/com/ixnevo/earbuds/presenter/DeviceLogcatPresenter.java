/*
 * Reads a firmware log from an earbud through a D12Manager, saves it locally, uploads it to OSS,
 * then records the object URL with the backend. start runs a ReadLogcatTask whose onFinish passes
 * the bytes to uploadLogFile. That method writes the file and puts it under otalog/; on success,
 * uploadToServer sends a SaveOtaLogRequest. uploadBlueLogFile follows the same put-then-record
 * path for an existing Bluetooth log file under applog/bluetooth/. Both upload paths share one OSS
 * client, built in the constructor with a provider that fetches temporary credentials. The
 * listener gets onFinish at the end, or onError with code 0 to 4 for the stage that failed.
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
import com.ixnevo.baselibrary.listener.SyncTaskFinishListener;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.OssAuthorizationBean;
import com.ixnevo.earbuds.network.request.SaveBlueToothLogRequest;
import com.ixnevo.earbuds.network.request.SaveOtaLogRequest;
import com.ixnevo.earbuds.utils.HealthUtil;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.jieli.jl_rcsp.task.TaskListener;
import com.jieli.jl_rcsp.task.logcat.ReadLogcatTask;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import me.goldze.mvvmhabit.utils.KLog;

public class DeviceLogcatPresenter {

    private static volatile DeviceLogcatPresenter instance;
    private static final String TAG = DeviceLogcatPresenter.class.getSimpleName();
    private OSS oss;
    /**
     * Field initializers run before the constructor body, so endpoint is already set when
     * initOSSClient reads it; it is fixed for this instance's lifetime.
     */
    private final String endpoint = OssServerPresenter.endpoint();
    private final String bucketName = "hk00001";

    /**
     * Each construction builds its own OSS client; getInstance keeps it to one through the
     * singleton.
     */
    public DeviceLogcatPresenter() {
        initOSSClient();
    }

    public static DeviceLogcatPresenter getInstance(){
        if (instance==null){
            synchronized (DeviceLogcatPresenter.class){
                if (instance==null){
                    instance = new DeviceLogcatPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * The lock covers only creating and starting the task; the listener callbacks run later,
     * outside it.
     */
    public synchronized void start(D12Manager d12Manager, final String mac, final int pid, final int vid,
                                   final SyncTaskFinishListener listener) {
        ReadLogcatTask task = new ReadLogcatTask(d12Manager);
        task.setListener(new TaskListener() {
            @Override
            public void onBegin() {
                KLog.d( TAG,"ReadLogcatTask: onBegin ");
            }

            @Override
            public void onProgress(int i) {
                KLog.d( TAG,"ReadLogcatTask: onProgress : progress - " + i);
            }

            @Override
            public void onFinish() {
                KLog.i( TAG,"ReadLogcatTask: onFinish : read logcat size = " + task.getResult().length);
                // The mac, pid and vid captured at start travel with the bytes into the upload.
                uploadLogFile(task.getResult(), mac, pid, vid ,listener);
            }

            @Override
            public void onError(int i, String message) {
                KLog.e( TAG,"ReadLogcatTask: onError : " + i + ", " + message);
                // Passes the task's own error code through unchanged, rather than a code from the
                // upload stages.
                listener.onError(i,message);
            }

            @Override
            public void onCancel(int i) {
                // Cancellation is only logged; the listener receives neither onFinish nor onError.
                KLog.w( TAG,"ReadLogcatTask: onCancel : reason - " + i);
            }
        });
        task.start();
    }

    private void initOSSClient() {
        // Fetches temporary OSS credentials from the backend. getFederationToken waits for the
        // request to finish and returns the token held then, null if no response has ever arrived.
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            private OSSFederationToken token;

            @Override
            public OSSFederationToken getFederationToken() {
                final CountDownLatch latch = new CountDownLatch(1);
                Injection.provideMyRepository().getOssAuthorization().subscribe(new MyDisposableObserver<OssAuthorizationBean>() {
                    @Override
                    public void onNext(OssAuthorizationBean o) {
                        if (o != null){
                            // A missing field becomes a single space so the token is built from
                            // non-null strings.
                            OSSFederationToken ossFederationToken = new OSSFederationToken(o.getAccessKeyId() ==null ? " " : o.getAccessKeyId(),
                                    o.getAccessKeySecret() ==null ? " " : o.getAccessKeySecret(),
                                    o.getSecurityToken()==null ? " " : o.getSecurityToken(),
                                    o.getExpiration()!=null ? o.getExpiration() : " ");
                            // The token is kept in the provider field, so a later failed fetch
                            // still returns this earlier token.
                            token = ossFederationToken;
                        }
                        // Counting down even when o is null releases the waiting caller on that
                        // path too.
                        latch.countDown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        latch.countDown();
                    }
                });
                try {
                    // Blocks the thread that asked for credentials until onNext or onError has
                    // run.
                    latch.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; the method then returns whatever token is
                    // currently held.
                    Thread.currentThread().interrupt();
                }
                return token == null ? null : token;
            }
        };
        oss = new OSSClient(AppApplication.getInstance().getBaseContext(), endpoint, credentialProvider);
    }

    public void uploadLogFile(byte[] data, final String mac, final int pid, final int vid,final SyncTaskFinishListener listener) {
        // Rejects a null or empty MAC with code 0 before any file work.
        if (mac == null || TextUtils.isEmpty(mac)){
            listener.onError(0,"MAC地址为空");
            return;
        }
        // Logs under 10 bytes are rejected with code 1.
        if (data.length <10){
            listener.onError(1,"固件日志太短");
            return;
        }
        // Example: mac "AA:BB:CC:DD:EE:FF", pid 1, vid 2 gives "AABBCCDDEEFF_1_2.txt", so repeated
        // uploads for one device reuse the same local path and object key.
        final String filename = cotOutMac(mac) + "_" + pid + "_" + vid + ".txt";
        // The directory path ends with a separator, so the file name is joined by plain
        // concatenation.
        final String localFile = createFile(data,mac,pid,vid,filename, HealthUtil.createFilePath(AppApplication.getInstance().getBaseContext(),"otalog") + File.separator);

        // createFile returns an empty string when the write fails, which maps to code 2.
        if (TextUtils.isEmpty(localFile)){
            listener.onError(2,"保存固件日志到本地失败");
            return;
        }
        PutObjectRequest put = new PutObjectRequest(bucketName, "otalog/" + filename, localFile);
        // The URL is computed before the put but only recorded with the backend once the put
        // succeeds.
        final String callbackUrl = OssServerPresenter.objectUrl(bucketName, "otalog/" + filename);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                SaveOtaLogRequest saveOtaLogRequest = new SaveOtaLogRequest(callbackUrl,mac,pid,vid);
                uploadToServer(saveOtaLogRequest,listener);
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
                // Code 3 carries whichever exception texts were present, separated by a tab when
                // both are.
                listener.onError(3,"上传OSS服务器失败 - " + stringBuilder.toString());
            }
        });
    }

    public void uploadBlueLogFile(String path, String logFile,  final int pid, final int vid,final SyncTaskFinishListener listener) {
        // path is concatenated directly with logFile, so it must end with a separator, e.g.
        // "/logs/" + "a.txt".
        PutObjectRequest put = new PutObjectRequest(bucketName, "applog/bluetooth/" + logFile, path + logFile);
        final String callbackUrl = OssServerPresenter.objectUrl(bucketName, "applog/bluetooth/" + logFile);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                SaveBlueToothLogRequest saveBlueToothLogRequest = new SaveBlueToothLogRequest();
                saveBlueToothLogRequest.setLogFile(callbackUrl);
                // The device field is "pid:vid", e.g. pid 1 and vid 2 give "1:2".
                saveBlueToothLogRequest.setDevice(pid+":"+vid);
                uploadBlueToServer(saveBlueToothLogRequest,listener);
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
                listener.onError(3,"上传OSS服务器失败 - " + stringBuilder.toString());
            }
        });
    }

    private void uploadToServer(SaveOtaLogRequest saveOtaLogRequest, final SyncTaskFinishListener listener){
        Injection.provideMyRepository().saveOtaLog(saveOtaLogRequest).subscribe(new MyDisposableObserver<String>() {
            @Override
            public void onNext(String o) {
                super.onNext(o);
                // onFinish is reported only after the backend has accepted the record.
                listener.onFinish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Code 4 marks a backend failure after the OSS put had already succeeded.
                listener.onError(4,"上传后台服务器失败 - " +e.getMessage());
            }
        });
    }

    private void uploadBlueToServer(SaveBlueToothLogRequest saveBlueToothLogRequest, final SyncTaskFinishListener listener){
        Injection.provideMyRepository().saveBlueLog(saveBlueToothLogRequest).subscribe(new MyDisposableObserver<Integer>() {
            @Override
            public void onNext(Integer o) {
                super.onNext(o);
                listener.onFinish();
            }

            @Override
            public void onNullData() {
                super.onNullData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onError(4,"上传后台服务器失败 - " +e.getMessage());
            }
        });
    }

    private String createFile(byte[] data, final String mac, final int pid, final int vid, final String filename,String filePath){
        // Returns the full written path on success and an empty string otherwise.
        if (HealthUtil.writeData(filePath + filename, data))
            return filePath + filename;
        return "";
    }

    /**
     * Removes colons from a MAC, e.g. "AA:BB" becomes "AABB"; a string without colons is returned
     * as is.
     */
    public static String cotOutMac(String mac) {
        StringBuilder resBuilder = new StringBuilder();
        if (mac.contains(":")) {
            String[] macArr = mac.split(":");
            for (String s : macArr) {
                resBuilder.append(s);
            }
        } else {
            resBuilder.append(mac);
        }
        return resBuilder.toString();
    }

}
