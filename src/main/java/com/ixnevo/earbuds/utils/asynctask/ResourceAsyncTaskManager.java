/*
 * Runs one loading task per picture URL of a device on a thread pool, plus optional device-setting
 * and color tasks, and reports percentage progress, completion and failures to one listener.
 * startLoadResource drops URLs already in the persisted cache set, then createGlideTasks and
 * executeGlideTasks register and submit one GlideSyncTask per remaining URL. The two
 * additional-task methods add a task only when CacheUtil holds no setting file or no color for the
 * device. Each task reports to onFinish, which persists the reported taskUrl, removes the task
 * from taskMap and reports progress. Once the map is empty, onFinish notifies the listener and
 * tears the pool down through stopAllTask.
 */
package com.ixnevo.earbuds.utils.asynctask;

import android.text.TextUtils;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.utils.KLog;

public class ResourceAsyncTaskManager implements AsyncTaskFinishListener {
    private final String tag = "资源加载";
    /**
     * URL集合
     */
    private volatile List<String> urls = new ArrayList<>(15);
    /**
     * Glide任务集合
     */
    private volatile Map<String, String> taskMap = new HashMap<>(16);
    private volatile Set<String> cacheDeviceSet=new HashSet<>();
    private ThreadPoolExecutor threadPool;
    private volatile boolean isShutdownNow;
    private ResourceAsyncTaskListener listener;

    private static volatile ResourceAsyncTaskManager instance;

    private DeviceSettingTask deviceSettingTask;


    /**
     * Percentage each finished task adds, 100 divided by totalTaskCount; it is recomputed whenever
     * a task is added.
     */
    private float averageProgress;
    /**
     * Number of tasks in the current run, URLs plus additional tasks. Subtracting taskMap.size()
     * from it gives the finished count.
     */
    private int totalTaskCount;

    public ResourceAsyncTaskManager() {
    }

    public static ResourceAsyncTaskManager getInstance() {
        if (instance == null) {
            synchronized (ResourceAsyncTaskManager.class) {
                if (instance == null) {
                    instance = new ResourceAsyncTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * 清楚所有加载任务和URL
     */
    public synchronized void clear() {
        urls.clear();
        taskMap.clear();
        averageProgress = 0.0f;
        totalTaskCount = 0;
        initThreadPool();
    }

    /**
     * 初始化线程池
     */
    private void initThreadPool() {
        if (threadPool != null) {
            threadPool.shutdown();
        }
        // A 30-slot queue sits ahead of up to 29 extra threads. When both are full,
        // CallerRunsPolicy runs the task on the submitting thread, which at that point holds this
        // manager's lock.
        threadPool = new ThreadPoolExecutor(1, 30,
                0, TimeUnit.MICROSECONDS, new LinkedBlockingQueue<>(30),
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    /**
     * 创建Glide加载任务，每加载完成一个会删除集合中的一个元素
     *
     * @param urls 加载的URL集合
     */
    @SuppressWarnings("all")
    public synchronized void createGlideTasks(List<String> urls) {
        KLog.d(tag, ResourceAsyncTaskManager.class.getCanonicalName() + "正在生成Glide任务池，任务数量 - " + urls.size());
        this.clear();
        this.urls.addAll(urls);
        // With 3 URLs this gives about 33.33 per task. An empty list gives Infinity, which an
        // additional task overwrites when it is added.
        averageProgress = 100.0f / this.urls.size();
        totalTaskCount = this.urls.size();
    }

    @SuppressWarnings("all")
    public synchronized void executeGlideTasks() {
        for (String url : urls) {
            create(url);
        }
    }

    private synchronized void create(String url) {
        GlideSyncTask glideTask = new GlideSyncTask(url, this);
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
    public synchronized void additionalDeviceSettingTask(int pid, int vid) {
        KLog.d(tag, ResourceAsyncTaskManager.class.getCanonicalName() + "正在生成设备配置加载任务");
        deviceSettingTask = new DeviceSettingTask(pid, vid, this);
        taskMap.put(deviceSettingTask.getUuidStr(), deviceSettingTask.getUuidStr());
        // The pre-increment counts this task before dividing: 4 URLs plus this one gives 100 / 5 =
        // 20.
        averageProgress = (100.0f / ++totalTaskCount);
        executeTask(deviceSettingTask);
    }

    public synchronized void additionalDeviceColorTask(String deviceMac, int pid, int vid) {
        KLog.d(tag, ResourceAsyncTaskManager.class.getCanonicalName() + "正在生成产品颜色配置加载任务");
        GetBindColorTask colorTask = new GetBindColorTask(deviceMac, pid, vid, this);
        taskMap.put(colorTask.getUuidStr(), colorTask.getUuidStr());
        // Uses all tasks of this run including this one, for example 4 URLs plus setting and color
        // gives 100 / 6 ≈ 16.67.
        averageProgress = (100.0f / ++totalTaskCount);
        executeTask(colorTask);
    }

    @SuppressWarnings("all")
    private void executeTask(AbstractSyncTask glideTask) {
        isShutdownNow = false;
        threadPool.execute(glideTask::start);
    }

    /**
     * 停止线程池，终止所有加载任务
     */
    @SuppressWarnings("all")
    public synchronized void stopAllTask() {
        // Queued tasks returned by shutdownNow are discarded, so they never start. clear and
        // onShutdownNow then reset the counters and raise isShutdownNow.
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
    public void setListener(ResourceAsyncTaskListener listener) {
        this.listener = listener;
    }

    /**
     * 获取当前进度
     *
     * @return 进度百分比
     */
    private int getProgress() {
        // Finished tasks times the share, rounded up. With 3 tasks and one done, 33.33 gives 34;
        // with 4 tasks all done, 25 × 4 gives 100.
        return (int) Math.ceil((averageProgress * (totalTaskCount - taskMap.size())));
    }

    @Override
    public void onShutdownNow() {
        KLog.e(tag, "掉调用了#stopAllTask,已停止所有资源加载任务");
        clear();
        isShutdownNow = true;
    }

    /**
     * 当加载任务被执行完后调用，通过同步保证任务集合的并发安全
     *
     * @param uuid      任务的UUID
     * @param flag      加载是否成功
     * @param taskUrl   当前任务的URL
     */
    @SuppressWarnings("all")
    @Override
    public synchronized void onFinish(String uuid, String taskUrl, boolean flag) {
        if (threadPool.isShutdown() || isShutdownNow) {
            clear();
            return;
        }
        if (flag) {
            // Goes through the shared instance, not necessarily this one. The reported taskUrl is
            // persisted so that a later startLoadResource skips it.
            getInstance().putGlideCacheDevice(taskUrl);
            taskMap.remove(uuid);
            int progress = getProgress();
            KLog.d(tag, "当前加载任务执行完成 任务ID[" + uuid + "], 剩余任务 - " + taskMap.size() + ", 当前进度 - " + progress + "%");
            if (listener != null) {
                listener.onProgress(progress);
            }
            // Only the last successful removal gets here. stopAllTask then sets isShutdownNow, so
            // any result arriving afterwards is dropped by the check at the top.
            if(taskMap.size()==0){
                KLog.w(tag, "加载任务执行结束 任务ID[" +uuid+ "], 剩余任务 - " + taskMap.size());
                if (listener != null) {
                    listener.onFinish();
                }
                stopAllTask();
            }
        } else {
            KLog.e(tag, "加载任务执行失败 任务ID[" + uuid + "], 剩余任务 - " + taskMap.size() + ", 失败URL : " + taskUrl);
            if (listener != null) {
                listener.onFailed();
            }
        }

    }

    public synchronized void startLoadResource(DevicePicBean data, ResourceAsyncTaskManager.ResourceAsyncTaskListener callback, int pid, int vid, String deviceMac) {
        // URLs already in the persisted set are left out. A null set means nothing is known to be
        // cached, so every URL is loaded.
        List<String> result = data.allValidPictures();
        List<String> unCache = new ArrayList<>();
        Set<String> cacheSet = getGlideCacheDevice();
        if (cacheSet != null) {
            for (String s : result) {
                if (!cacheSet.contains(s)) {
                    unCache.add(s);
                }
            }
        } else {
            unCache.addAll(result);
        }
        setListener(callback);
        // The additional tasks must be added after this call, because its clear() would wipe their
        // taskMap entries and their counts.
        createGlideTasks(unCache);
        executeGlideTasks();
        //当URL缓存中没有配置单时，才添加下载配置单的任务
        if (TextUtils.isEmpty(CacheUtil.getDeviceSettingFile(getFileName(pid, vid)))) {
            additionalDeviceSettingTask(pid, vid);
        }
        if (TextUtils.isEmpty(CacheUtil.getDeviceColor(deviceMac))) {
            additionalDeviceColorTask(deviceMac, pid, vid);
        }
        int taskMap = getTaskMap();
        KLog.d(tag, "总共任务数量[" + taskMap + "]");
        // Zero means every URL was cached and both the setting file and the color already exist,
        // so no task runs and the callback is told directly.
        if (taskMap == 0) {
            KLog.d(tag, "缓存过URL，不再加载资源");
            callback.onFinish();
        }
    }

    public synchronized void putGlideCacheDevice(String taskUrl) {
        if (TextUtils.isEmpty(taskUrl)) {
            return;
        }
        this.cacheDeviceSet.add(taskUrl);

        CacheUtil.putGlideCacheDevice(new Gson().toJson(cacheDeviceSet));
    }


    public synchronized Set<String> getGlideCacheDevice() {
        String glideCacheDevice = CacheUtil.getGlideCacheDevice();
        // An empty stored string keeps the in-memory set; otherwise the stored set replaces it, so
        // a later putGlideCacheDevice adds to what was last loaded.
        if (!glideCacheDevice.isEmpty()) {
            this.cacheDeviceSet = new Gson().fromJson(glideCacheDevice, new TypeToken<HashSet<String>>() {
            }.getType());
        }
        KLog.d(tag, "缓存资源 - " + (cacheDeviceSet != null ? Arrays.toString(cacheDeviceSet.toArray()) : glideCacheDevice));
        return cacheDeviceSet;
    }
    public String getFileName(final int pid, final int vid) {
        // For example, pid 12 and vid 3 give "12_3.txt", the key used to look up the cached
        // setting file.
        return pid + "_" + vid + ".txt";
    }

    public interface ResourceAsyncTaskListener {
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
