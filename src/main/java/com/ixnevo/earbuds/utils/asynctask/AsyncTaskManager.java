/*
 * Runs tasks on a shared thread pool and also acts as a finish listener that only logs. addTask
 * hands task.start to the pool; stopAllTask interrupts running work, drops queued work, then logs.
 * Once the pool is shut down, finish reports are ignored.
 */
package com.ixnevo.earbuds.utils.asynctask;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.utils.KLog;

public class AsyncTaskManager implements AsyncTaskFinishListener {
    private static AsyncTaskManager instance;
    private final String tag = "异步任务管理";
    //  1. 线程池对象(多线程)
    private final ThreadPoolExecutor threadPool;

    public AsyncTaskManager() {
        // 1. 初始化线程池
        threadPool = new ThreadPoolExecutor(6, 30, 0
                , TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(30),
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    public static AsyncTaskManager getInstance() {
        if (instance == null) {
            synchronized (AsyncTaskManager.class) {
                if (instance == null) {
                    instance = new AsyncTaskManager();
                }
            }
        }
        return instance;
    }

    // 2. 操作任务
    public void addTask(AbstractSyncTask task) {
        // After stopAllTask the pool is shut down, so CallerRunsPolicy discards any newly added
        // task without running it.
        threadPool.execute(task::start);
    }

    public void stopAllTask() {
        threadPool.shutdownNow();
        onShutdownNow();
    }


    @Override
    public void onFinish(String uuid, String url, boolean isSuccess) {
        if (threadPool.isShutdown()) {
            return;
        }
        KLog.d(tag, AsyncTaskManager.class.getCanonicalName() + "当前异步任务已经结束 status - " + isSuccess + ", 任务ID[" + uuid + "]");

    }

    @Override
    public void onShutdownNow() {
        KLog.e(tag, AsyncTaskManager.class.getCanonicalName() + "掉调用了#stopAllTask,已停止所有异步任务");
    }
}
