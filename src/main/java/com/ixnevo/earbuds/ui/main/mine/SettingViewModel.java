/*
 * Backs the settings screen by exposing three things SettingFragment observes: the stored device
 * list from the database, a cache-clear result code, and an account-cancel result. Cache clearing
 * runs on a new thread that empties the network cache, the image disk cache and the app cache
 * directory, then posts CLEAN_SUC or CLEAN_FAIL through a Handler. Account cancellation either
 * queues one removal task per cached device or sends the cancel request directly. Logout ends the
 * session and opens the login screen.
 */
package com.ixnevo.earbuds.ui.main.mine;

import android.app.Application;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.RetrofitClient;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.data.entity.CommonDevice;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.ui.login.LoginFromBoultActivity;
import com.ixnevo.earbuds.utils.CheckAppVersionHelper;
import com.ixnevo.earbuds.utils.synctask.RemoveDeviceTask;
import com.ixnevo.earbuds.utils.synctask.SyncTaskManager;

import java.io.File;
import java.util.List;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.RxUtils;

public class SettingViewModel extends MyBaseViewModel {
    //设备列表
    public LiveData<List<CommonDevice>> mHistoryRecordListMLD = DbHelper.getInstance().getCommonDeviceDao().getCommonDevices();
    /**
     * Holds the last emitted list, and stays null until the fragment's observer has run.
     */
    private List<CommonDevice> commonDevices;
    public MutableLiveData<Integer> modifyOpStateLiveData = new MutableLiveData<>();
    //注销账号结果
    public MutableLiveData<Boolean> destroyUuidAccountMLD = new MutableLiveData<>();

    public SettingViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    /**
     * 注销账号
     */
    public void destroyUuidAccount() {
        model.destroyUuidAccount().compose(RxUtils.bindToLifecycle(getLifecycleProvider())).subscribe(new MyDisposableObserver<String>() {

            @Override
            public void onNext(String response) {
                destroyUuidAccountMLD.postValue(true);
            }

            @Override
            public void onError(Throwable throwable) {
                // An error whose message contains "code:200" still counts as success; any other
                // error, or an error with no message, posts false.
                if (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("code:200")) {
                    destroyUuidAccountMLD.postValue(true);
                } else {
                    destroyUuidAccountMLD.postValue(false);
                }
            }
        });
    }

    //退出登录
    public void logout() {
        // Activities are closed and the stored session is cleared before the login screen is
        // started, so the new screen opens with no token.
        AppManager.getAppManager().finishAllActivity();
        CacheUtil.setToken("");
        CacheUtil.clearCacheUserInfoToSpFromSp();
        startActivity(LoginFromBoultActivity.class);
        //清除软件更新检查缓存
        CheckAppVersionHelper.getInstance().clearCache();
    }


    public void setCommonDevices(List<CommonDevice> commonDevices) {
        this.commonDevices = commonDevices;
    }

    public List<CommonDevice> getCommonDevices() {
        return commonDevices;
    }


    /**
     * 注销账号前先移除所有设备，没有设备则直接退出登录
     */
    public void logoutAndClear() {
        // Each device gets its own RemoveDeviceTask on the shared SyncTaskManager, and the
        // fragment counts completions through removal events. A null or empty list logs out
        // instead, without sending the cancel request.
        if (commonDevices != null && commonDevices.size() > 0) {
            for (CommonDevice commonDevice : commonDevices) {
                SyncTaskManager.getInstance().addTask(new RemoveDeviceTask(commonDevice, SyncTaskManager.getInstance()));
            }
        } else {
            logout();
        }
    }

    public void clearCache() {
        // Glide's clearDiskCache must run off the main thread, so all three clearing steps run on
        // this worker.
        new Thread(() -> {
            RetrofitClient.getInstance().cleanCache();
            Glide.get(getApplication()).clearDiskCache();
            clearFile();
        }).start();
    }

    /**
     * Created without a Looper, so it handles messages on the thread that built the view model;
     * the worker thread's code reaches LiveData through it via postValue.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            modifyOpStateLiveData.postValue(msg.what);
        }
    };

    /**
     * Deletes the contents of the app cache directory. Success is reported back
     * as CLEAN_SUC, a thrown exception as CLEAN_FAIL.
     */
    public void clearFile() {


        try {

            deleteContents(getApplication().getCacheDir());
            // File.delete signals failure by returning false rather than throwing, so only a
            // thrown exception leads to CLEAN_FAIL.
            handler.sendEmptyMessage(SettingFragment.CLEAN_SUC);

        } catch (Exception e) {

            handler.sendEmptyMessage(SettingFragment.CLEAN_FAIL);
        }


    }

    private static void deleteContents(File dir) {
        // A null directory or a failed listing ends the recursion. Subdirectories are emptied
        // before they are deleted, because File.delete removes only empty directories; the cache
        // directory itself is kept.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) deleteContents(f);
            f.delete();
        }
    }

}
