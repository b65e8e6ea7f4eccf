/*
 * Uploads one object through OssServerPresenter and reports the result, with the callback URL on
 * success, to the finish listener. start checks the request, begins the upload with the shared
 * callback and arms a 60-second timeout through HandlerHelper. Success or failure cancels that
 * timeout; if the timeout fires first, failure is reported.
 */
package com.ixnevo.earbuds.utils.asynctask;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.ixnevo.earbuds.presenter.OssServerPresenter;
import com.ixnevo.earbuds.ui.earphone.record.model.RecordState;
import com.ixnevo.earbuds.utils.HandlerHelper;

import me.goldze.mvvmhabit.utils.KLog;

public class OSSTask extends AbstractSyncTask {
    private final String tag = "oss任务";
    private final long timeOut;
    private PutObjectRequest put;
    public OSSTask(PutObjectRequest put, AsyncTaskFinishListener finishListener) {
        super(finishListener);
        this.put = put;
        timeOut = 60_000;
    }

    @Override
    public void start() {

        // A null request fails at once, with no upload and no timer.
        if (put == null) {
            KLog.e(tag, "OSS任务失败，PutObjectRequest无效 ");
            finishListener.onFinish(getUuidStr(), "", false);
            return;
        }
        KLog.d(tag, "正在执行OSS任务 " + this.toString());
        OssServerPresenter.getInstance().uploadOssServer(null, put, mOssServerCallback);
        // Any earlier timer for this task is removed first, so only one is pending.
        HandlerHelper.removeCallbacks(timeOutRunnable);
        HandlerHelper.postDelayed(timeOutRunnable, timeOut);
    }

    private final OssServerPresenter.OssServerCallback<RecordState> mOssServerCallback = new OssServerPresenter.OssServerCallbackImpl<RecordState>() {
        @Override
        public void onSuccess(RecordState argument, String callbackUrl) {
            super.onSuccess(argument,callbackUrl);
            HandlerHelper.removeCallbacks(timeOutRunnable);
            // An empty or null callback URL is passed on as an empty string.
            finishListener.onFinish(getUuidStr(), TextUtils.isEmpty(callbackUrl) ? "" : callbackUrl, true);
        }

        @Override
        public void onFailed(RecordState argument, String error) {
            super.onFailed(argument, error);
            HandlerHelper.removeCallbacks(timeOutRunnable);
            finishListener.onFinish(getUuidStr(), "", false);
        }
    };

    /**
     * Runs when 60 seconds pass without a result and reports failure.
     */
    private final Runnable timeOutRunnable = () -> {
        KLog.e(tag, "设备配置加载任务执行超时 " + this.toString());
        finishListener.onFinish(getUuidStr(), "", false);
    };

    @Override
    public String toString() {
        return "DeviceSettingTask [" + getUuidStr() + "]";
    }
}
