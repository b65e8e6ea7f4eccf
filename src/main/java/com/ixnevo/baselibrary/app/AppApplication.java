package com.ixnevo.baselibrary.app;

import android.content.Context;

import com.ixnevo.baselibrary.utils.RcspEventHandleTask;
import com.ixnevo.baselibrary.utils.RetrofitClient;
import com.ixnevo.earbuds.data.db.DbHelper;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.DeviceManagerApi;
import com.ixnevo.earbuds.utils.MultiLanguageUtils;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import me.goldze.mvvmhabit.base.BaseApplication;

/**
 * The app's Application. MVVMHabit's base sets up its context and the stack of open activities;
 * this sets up the rest the screens expect ready.
 */
public class AppApplication extends BaseApplication {
    private static AppApplication instance;

    public static AppApplication getInstance() {
        return instance;
    }

    public static AppApplication getInstances() {
        return instance;
    }

    /**
     * Set before onCreate: the manifest's widget provider looks up the repository when it is
     * made, which can come first.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(MultiLanguageUtils.callbacks);
        // The earbuds SDK scans with the strategy the app parses every advertisement with.
        RCSPController.getInstance().getBtOperation().getBluetoothOption().setBleScanStrategy(3);
        RcspEventHandleTask.getInstance();
        DbHelper.getInstance();
        RetrofitClient.getInstance();
        DeviceManagerApi.init(this);
    }
}
