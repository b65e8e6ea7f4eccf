/*
 * Runs sync tasks one at a time from a FIFO queue whose head is the task in progress. Adding to an
 * empty queue starts that task at once. Each task is expected to call onFinish on this manager,
 * which removes the head, re-queues it at the tail with a 1000 ms delay when it failed and
 * allowAdd() permits, and then starts the new head. Results are published through the public
 * LiveData fields, such as sendDataToDeviceMDL.
 */
package com.ixnevo.earbuds.utils.synctask;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * @description: 设备同步管理器
 */
public class SyncTaskManager implements SyncTaskFinishListener {
    /**
     * volatile makes the double-checked lazy creation in getInstance publish a fully built
     * instance.
     */
    private static volatile SyncTaskManager instance = null;

    public static SyncTaskManager getInstance() {
        if (instance == null) {
            synchronized (SyncTaskManager.class) {
                if (instance == null) {
                    instance = new SyncTaskManager();
                }
            }
        }
        return instance;
    }

    private AbstractSyncTask currentSyncTask;
    private final Queue<AbstractSyncTask> syncTasks = new LinkedBlockingQueue<>();
    public final MutableLiveData<ADVInfoResponseTask.ADVInfoResponseEvent> syncADVInfoMDL = new MutableLiveData<>();
    public final MutableLiveData<DevSysInfoTask.DevSysInfoEvent> syncDevSysInfoMDL = new MutableLiveData<>();
    public final MutableLiveData<ModifyDeviceSettingTask.ModifyDeviceEvent> syncModifyDeviceMDL = new MutableLiveData<>();
    public final MutableLiveData<SendDataToDeviceTask.SendDataToDeviceEvent> sendDataToDeviceMDL = new MutableLiveData<>();
    public final MutableLiveData<GetCallbackBooleanTask.CallbackBooleanEvent> callbackCallMDL = new MutableLiveData<>();
    public final MutableLiveData<BindColorTask.DeviceColorEvent> syncBindColorMDL = new MutableLiveData<>();
    public final MutableLiveData<String> syncWatchDialMDL = new MutableLiveData<>();//表盘同步
    public final MutableLiveData<Long> syncWatchSysLeftSizeMDL = new MutableLiveData<>();//获取表盘剩余内存同步
    //自定义线程池
    private final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
            5,
            10,
            0, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(10),
            new ThreadPoolExecutor.CallerRunsPolicy()
    );

    /**
     * 添加同步任务 - 即刻执行
     * @param syncTask 任务
     */
    public synchronized void addTask(AbstractSyncTask syncTask) {
        syncTasks.add(syncTask);
        // Size 1 means the queue was empty before, so nothing is running; otherwise the new task
        // waits until earlier ones finish through onFinish.
        if (syncTasks.size() == 1) {
            startTask();
        }
    }

    /**
     * 添加同步任务 - 延时执行
     * @param syncTask 任务
     * @param delayMs 延时(毫秒)
     */
    public void addTaskDelay(AbstractSyncTask syncTask, int delayMs) {
        // Among the tasks shown, only SendDataToDeviceTask reads this delay, in its start().
        syncTask.setDelay(delayMs);
        addTask(syncTask);
    }

    /**
     * 设置并开始执行任务
     */
    private synchronized void startTask() {
        // peek, not poll: the running task stays at the head until onFinish removes it.
        currentSyncTask = syncTasks.peek();
        KLog.d("数据同步任务", "当前同步任务数量: " + syncTasks.size());
        if (currentSyncTask == null) {
            KLog.d(SyncTaskManager.class.getCanonicalName(), "syncTask is null--->");
            return;
        }
        KLog.d("数据同步任务",
                SyncTaskManager.class.getCanonicalName() + "---启动SyncTask--->[" + currentSyncTask.getUuid().toString() + "]，" + currentSyncTask.getClass().getSimpleName()
        );
        // start() runs while this monitor is held, so a task that reports synchronously re-enters
        // onFinish on the same thread, which starts the next task in a nested call.
        currentSyncTask.start();
    }

    /**
     * 停止所有同步任务
     */
    public synchronized void stopAllTask() {
        syncTasks.clear();
        if (currentSyncTask != null) {
            // Detaching the listener keeps the running task's later callbacks from reaching
            // onFinish, so nothing else starts; currentSyncTask still points at it.
            currentSyncTask.setFinishListener(null);
        }
    }

    /**
     * @return 获取当前的同步任务
     */
    public SyncTask getCurrentSyncTask() {
        return currentSyncTask;
    }

    @Override
    public synchronized void onFinish(boolean isSuccess, BluetoothDevice device) {
        // Example: with queue [A, B], if A fails and allowAdd() is true, A is polled and appended,
        // giving [B, A], and B starts next.
        AbstractSyncTask task = syncTasks.poll();
        if (!isSuccess) {
            // 是否允许重复添加任务到队列
            boolean isAllowAdd = task != null && task.allowAdd();
            // 执行失败，可重复添加
            if (isAllowAdd) {
                KLog.e("数据同步任务",
                        SyncTaskManager.class.getCanonicalName() + "---当前任务[" + task.getUuid().toString() + "]，" +
                                task.getClass().getSimpleName() + "执行失败"
                );
                task.setDelay(1000);
                syncTasks.add(task);
            }
        }
        // A null poll means the queue was already empty, so there is nothing to log or start.
        if (task == null) {
            return;
        }
        KLog.d("数据同步任务",
                SyncTaskManager.class.getCanonicalName() + "---onFinish--->[" + task.getUuid().toString() + "]，" + task.getClass().getSimpleName()
        );
        //启动下一个任务
        startTask();
    }
}
