/*
 * Loads a device's configuration file for a pid/vid pair: it asks the repository to fetch it and
 * waits for the repository's config LiveData to emit. The observer is registered in the
 * constructor, so the task must be built on the main thread; start then triggers the fetch and
 * arms an 8-second timeout through HandlerHelper. Whichever fires first, observer or timeout,
 * removes the observer, and the observer also cancels the timeout. The observer ignores the
 * emitted value and reports the cached file path for the resource manager's file name.
 */
package com.ixnevo.earbuds.utils.asynctask;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.bean.AllDeviceConfigBean;
import com.ixnevo.earbuds.utils.HandlerHelper;

import me.goldze.mvvmhabit.utils.KLog;

public class DeviceSettingTask extends AbstractSyncTask {
    private final String tag = "资源加载-配置文件";
    private int pid;
    private int vid;
    private long timeOut;
    private MyRepository model;

    public DeviceSettingTask(int pid, int vid, AsyncTaskFinishListener finishListener) {
        super(finishListener);
        this.pid = pid;
        this.vid = vid;
        model = Injection.provideMyRepository();
        timeOut = 8000;
        // Registered at construction, before start. A value the LiveData already holds is not
        // delivered (UnFlowLiveData); any later value completes this task.
        // observeForever must be called on the main thread.
        model.connectedDeviceConfigMLD.observeForever(deviceConfigBeanObserver);
    }

    //设备配置监听器
    private final Observer<AllDeviceConfigBean> deviceConfigBeanObserver = allDeviceConfigBean -> {
        removeObserver();
        HandlerHelper.removeCallbacks(this.timeOutRunnable);
        String deviceSettingFile = CacheUtil.getDeviceSettingFile(ResourceAsyncTaskManager.getInstance().getFileName(pid, vid));
        KLog.d(tag, "获取设备配置文件成功 " + this.toString() + ", url : " + (TextUtils.isEmpty(deviceSettingFile) ? "null" : deviceSettingFile));
        // Success is reported even if no cached file is found; the url is then an empty string.
        finishListener.onFinish(getUuidStr(), TextUtils.isEmpty(deviceSettingFile) ? "" : deviceSettingFile, true);
    };

    private void removeObserver() {
        KLog.d(tag, "获取设备配置文件成功,移除订阅 " + this.toString());
        model.connectedDeviceConfigMLD.removeObserver(deviceConfigBeanObserver);
    }


    @Override
    public void start() {
        // A zero pid or vid fails at once, with no fetch and no timeout armed.
        if (pid == 0 || vid == 0) {
            KLog.e(tag, "设备配置加载任务失败，PID或VID无效 : " + pid + "-" + vid);
            // start runs on a pool thread; removeObserver must run on the main thread.
            HandlerHelper.post(this::removeObserver);
            finishListener.onFinish(getUuidStr(), "", false);
            return;
        }
        KLog.d(tag, "正在执行设备配置加载任务 " + this.toString());
        model.getDeviceSettingFile(pid, vid);
        // Any pending timeout for this task is cancelled before a new one is armed, so calling
        // start twice leaves one timer.
        HandlerHelper.removeCallbacks(timeOutRunnable);
        HandlerHelper.postDelayed(timeOutRunnable, timeOut);
    }

    private final Runnable timeOutRunnable = () -> {
        KLog.e(tag, "设备配置加载任务执行超时 " + this.toString());
        removeObserver();
        finishListener.onFinish(getUuidStr(), "", false);
    };

    @Override
    public String toString() {
        return "DeviceSettingTask [" + getUuidStr() + "]";
    }
}
