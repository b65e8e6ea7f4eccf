package com.ixnevo.earbuds.utils.synctask;

/**
 * @description: 同步任务接口
 */
public interface SyncTask {
    /**
     * 设置任务延时
     * @param ms 延时time(毫秒)
     */
    void setDelay(long ms);

    /**
     * 设置同步任务完成监听器
     * @param finishListener 同步任务完成监听器
     */
    void setFinishListener(SyncTaskFinishListener finishListener);

    /**
     * 开始执行操作同步任务
     */
    void start();
}
