/*
 * Runs a batch of OSS PutObjectRequest uploads on a thread pool and tells one listener when every
 * task has succeeded. createOssTasks resets state and stores the requests. executeGlideTasks then
 * wraps each request in an OSSTask, registers it in taskMap under its UUID and submits it, and
 * additionalDeviceSettingTask adds one more task the same way. Each task gets this manager as its
 * AsyncTaskFinishListener, and onFinish shrinks taskMap until it is empty, then notifies the
 * listener and calls stopAllTask.
 */
package com.ixnevo.earbuds.utils.asynctask;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.utils.KLog;

public class OssAsyncTaskManager implements AsyncTaskFinishListener {
    private final String tag = "OSS";
    /**
     * URL集合
     */
    private volatile List<PutObjectRequest> urls = new ArrayList<>(15);

    /**
     * OSS任务集合
     */
    private volatile Map<String, PutObjectRequest> taskMap = new HashMap<>(16);
    private volatile Set<String> cacheDeviceSet=new HashSet<>();
    private ThreadPoolExecutor threadPool;
    private volatile boolean isShutdownNow;
    private OSSAsyncTaskListener listener;

    private static OssAsyncTaskManager instance;

    private OSSTask deviceSettingTask;


    public OssAsyncTaskManager() {
    }

    public static OssAsyncTaskManager getInstance() {
        if (instance == null) {
            synchronized (OssAsyncTaskManager.class) {
                if (instance == null) {
                    instance = new OssAsyncTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * 清楚所有加载任务和URL
     */
    public void clear() {
        urls.clear();
        taskMap.clear();
        initThreadPool();
    }

    /**
     * 初始化线程池
     */
    private void initThreadPool() {
        if (threadPool != null) {
            threadPool.shutdown();
        }
        // One core thread, a 30-slot queue and at most 30 threads. Extra threads start only once
        // the queue is full and end as soon as they are idle, because keep-alive is zero. When
        // both are full, the submitting thread runs the task itself.
        threadPool = new ThreadPoolExecutor(1, 30,
                0, TimeUnit.MICROSECONDS, new LinkedBlockingQueue<>(30),
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    @SuppressWarnings("all")
    public void createOssTasks(List<PutObjectRequest> urls) {
        KLog.d(tag, ResourceAsyncTaskManager.class.getCanonicalName() + "正在生成OSS任务池，任务数量 - " + this.urls.size());
        this.clear();
        this.urls.addAll(urls);
    }

    @SuppressWarnings("all")
    public synchronized void executeGlideTasks() {
        for (PutObjectRequest url : urls) {
            create(url);
        }
    }

    private synchronized void create(PutObjectRequest url) {
        OSSTask glideTask = new OSSTask(url, this);
        taskMap.put(glideTask.getUuidStr(), url);
        executeTask(glideTask);
    }

    /**
     * 获取当前加载任务
     *
     * @return 加载任务数量
     */
    public int getTaskMap() {
        return taskMap.size();
    }

    /**
     * 添加设备配置加载任务
     */
    public void additionalDeviceSettingTask(PutObjectRequest taskUrl) {
        KLog.d(tag, OssAsyncTaskManager.class.getCanonicalName() + "正在生成设备配置加载任务");
        deviceSettingTask = new OSSTask(taskUrl, this);
        synchronized (this) {
            taskMap.put(deviceSettingTask.getUuidStr(), taskUrl);
        }
        executeTask(deviceSettingTask);
    }

    @SuppressWarnings("all")
    private void executeTask(AbstractSyncTask glideTask) {
        // Clears the flag that makes onFinish drop every result, so the results of this and later
        // tasks count again after an earlier stopAllTask.
        isShutdownNow = false;
        threadPool.execute(glideTask::start);
    }

    /**
     * 停止线程池，终止所有加载任务
     */
    @SuppressWarnings("all")
    public void stopAllTask() {
        // shutdownNow stops the running pool before clear installs a new one. onShutdownNow
        // then clears again and raises isShutdownNow, which is what makes onFinish ignore later
        // results.
        threadPool.shutdownNow();
        this.clear();
        onShutdownNow();
    }

    public boolean isShutdownNow() {
        return isShutdownNow;
    }

    /**
     * 设置资源加载监听器，供外部设置回调
     *
     * @param listener 监听器
     */
    public void setListener(OSSAsyncTaskListener listener) {
        this.listener = listener;
    }


    @Override
    public void onShutdownNow() {
        KLog.e(tag, "掉调用了#stopAllTask,已停止所有资源加载任务");
        clear();
        isShutdownNow = true;
    }

    /**
     * 当加载任务被执行完后调用. OSS calls back on its own threads and two tasks may finish
     * together: they are handled one at a time, so the listener's onFinish fires once.
     *
     * @param uuid      任务的UUID
     * @param success   加载是否成功
     * @param taskUrl   当前任务的URL
     */
    @SuppressWarnings("all")
    @Override
    public synchronized void onFinish(String uuid, String taskUrl, boolean success) {
        // A result arriving after stopAllTask is dropped, and clear() here also swaps in a fresh
        // pool.
        if (threadPool.isShutdown() || isShutdownNow) {
            clear();
            return;
        }
        if (success) {
            taskMap.remove(uuid);
            KLog.d(tag, "当前加载任务执行完成 任务ID[" + uuid + "], 剩余任务 - " + taskMap.size());
            // Only the last successful removal gets here. stopAllTask then raises isShutdownNow,
            // so any result arriving after it is dropped by the check above.
            if(taskMap.size()==0){
                KLog.w(tag, "加载任务执行结束 任务ID[" +uuid+ "], 剩余任务 - " + taskMap.size());
                if (listener != null) {
                    listener.onFinish();
                }
                stopAllTask();
            }
        } else {
            KLog.e(tag, "加载任务执行失败 任务ID[" + uuid + "], 剩余任务 - " + taskMap.size() + ", 失败URL : " + taskUrl);
            // Fires once per failed task, possibly several times in one run.
            if (listener != null) {
                listener.onFailed();
            }
        }

    }

    public interface OSSAsyncTaskListener {
        /**
         * 当任务加载完成时被调用
         */
        void onFinish();
        void onProgress(int progress);

        /**
         * 当任务执行失败后回调
         */
        void onFailed();
    }
}
