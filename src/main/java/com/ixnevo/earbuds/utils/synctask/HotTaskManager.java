/*
 * Runs HotSyncTask objects one at a time in FIFO order. The add that makes the queue size one
 * starts the head task. A task stays at the head while it runs, and onFinish polls it off and
 * starts the next one. stopAllTask empties the queue and detaches the running task's listener. The
 * class also holds the LiveData fields that other tasks post their results to.
 */
package com.ixnevo.earbuds.utils.synctask;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.synctask.HotSyncTask;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * 按顺序执行 HotSyncTask 的任务队列
 */
public class HotTaskManager implements com.ixnevo.baselibrary.listener.SyncTaskFinishListener {

    private static volatile HotTaskManager instance;
    /**
     * The running task stays at the head of this queue until onFinish polls it. A size of one
     * right after an add therefore means nothing was running.
     */
    private final Queue<HotSyncTask> syncTasks = new LinkedBlockingQueue<>();
    private HotSyncTask currentSyncTask;
    public final MutableLiveData<ADVInfoResponseTask.ADVInfoResponseEvent> syncADVInfoMDL = new MutableLiveData<>();
    public final MutableLiveData<DevSysInfoTask.DevSysInfoEvent> syncDevSysInfoMDL = new MutableLiveData<>();
    public final MutableLiveData<ModifyDeviceSettingTask.ModifyDeviceEvent> syncModifyDeviceMDL = new MutableLiveData<>();
    public final MutableLiveData<SendDataToDeviceTask.SendDataToDeviceEvent> sendDataToDeviceMDL = new MutableLiveData<>();
    public final MutableLiveData<GetCallbackBooleanTask.CallbackBooleanEvent> callbackCallMDL = new MutableLiveData<>();
    public final MutableLiveData<BindColorTask.DeviceColorEvent> syncBindColorMDL = new MutableLiveData<>();
    private final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(5, 10, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(10), new ThreadPoolExecutor.CallerRunsPolicy());

    /**
     * Double-checked locking. Because the field is volatile, other threads see the fully built
     * instance once it is assigned.
     */
    public static HotTaskManager getInstance() {
        if (instance == null) {
            synchronized (HotTaskManager.class) {
                if (instance == null) instance = new HotTaskManager();
            }
        }
        return instance;
    }

    public void addTask(HotSyncTask task) {
        syncTasks.add(task);
        // Example: adding A to an empty queue starts A. Adding B while A runs gives a size of 2,
        // so B waits until A's onFinish.
        if (syncTasks.size() == 1) startTask();
    }

    public void addTaskDelay(HotSyncTask syncTask, int delay) {
        // The delay is only stored on the task; this method does not wait.
        syncTask.setDelay(delay);
        addTask(syncTask);
    }

    private void startTask() {
        // peek, not poll. The task remains queued while it runs, which is what stops later adds
        // from starting a second task.
        currentSyncTask = syncTasks.peek();
        KLog.d("数据同步任务", "当前同步任务数量: " + syncTasks.size());
        if (currentSyncTask == null) {
            KLog.d(SyncTaskManager.class.getCanonicalName(), "syncTask is null--->");
            return;
        }
        KLog.d("数据同步任务", SyncTaskManager.class.getCanonicalName() + "---启动SyncTask--->[" + currentSyncTask.getUuid().toString() + "]，" + currentSyncTask.getClass().getSimpleName());

        currentSyncTask.start();
    }

    public void stopAllTask() {
        // Clearing also removes the running task at the head. A later onFinish then polls null and
        // starts nothing.
        syncTasks.clear();
        if (currentSyncTask != null) currentSyncTask.setFinishListener(null);
    }

    public HotSyncTask getCurrentSyncTask() {
        return currentSyncTask;
    }

    @Override
    public void onFinish() {
        // Removes the finished head task. If the queue was cleared, poll returns null and the
        // chain stops here.
        HotSyncTask poll = syncTasks.poll();
        if (poll == null) return;
        KLog.d("数据同步任务", SyncTaskManager.class.getCanonicalName() + "---onFinish--->[" + poll.getUuid().toString() + "]，" + poll.getClass().getSimpleName());
        startTask();
    }

    @Override
    public void onError(int code, String message) {

    }
}
