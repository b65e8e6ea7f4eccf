/*
 * Relays Bluetooth bond and connection events from the RCSP controller singleton into two LiveData
 * fields, starts a picture download for a device, and caches a device type looked up by PID and
 * VID. The event callback is registered in the constructor and stays registered until release() is
 * called. loadResource sets the loading mac and flag, then asks ProductPicHelper for the picture
 * data. On success it hands that data to ResourceAsyncTaskManager; on failure it clears the flag
 * and notifies the listener.
 */
package com.ixnevo.earbuds.ui.earphone.connect;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.ixnevo.earbuds.utils.asynctask.ResourceAsyncTaskManager;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;

import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class EarphoneConnectViewModel extends MyBaseViewModel {

    private final RCSPController mRCSPController;

    public EarphoneConnectViewModel(Application application, MyRepository model) {
        super(application, model);
        this.mRCSPController = RCSPController.getInstance();
        // btEventCallback is already set here even though it is declared lower down, because field
        // initializers run after super() and before the rest of the constructor body.
        mRCSPController.addBTRcspEventCallback(btEventCallback);
    }

    public void release() {
        // Undoes the registration made in the constructor, so the controller stops delivering
        // events to this view model; call it before the view model is discarded.
        mRCSPController.removeBTRcspEventCallback(btEventCallback);
    }

    public final MutableLiveData<DeviceConnectionData> mConnectionDataMLD = new MutableLiveData<>();
    public final MutableLiveData<DeviceConnectionData> mBoundDataMLD = new MutableLiveData<>();
    //资源下载任务是否在执行
    private boolean isLoadResource;

    private final BTRcspEventCallback btEventCallback = new BTRcspEventCallback() {
        @Override
        public void onBondStatus(BluetoothDevice device, int status) {
            // setValue is used rather than postValue, so this assumes the controller invokes the
            // callback on the main thread.
            mBoundDataMLD.setValue(new DeviceConnectionData(device, status));
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            mConnectionDataMLD.setValue(new DeviceConnectionData(device, status));
        }

    };

    //开始下载图片
    public void loadResource(Context context, String mac, int pid, int vid,
                             ResourceAsyncTaskManager.ResourceAsyncTaskListener listener){
        // The mac is stored only once a load is started, so getLoadingMac() returns null when
        // nothing was started.
        if (NetworkUtil.isNetworkAvailable(context)) {
            this.loadingMac = mac;
            // The flag is set before the request is sent; on this method's own paths it is cleared
            // only by onFailed.
            setLoadResource(true);
            KLog.d("资源加载",
                    "执行资源预加载的设备 mac[" + mac + "], PID-VID[" + pid + "-" + vid + "].");
            ProductPicHelper helper = ProductPicHelper.getInstance();
            helper.getProductPic(mac, pid, vid, new ProductPicHelper.HttpCallback<DevicePicBean>() {
                @Override
                public void onSuccess(DevicePicBean bean) {
                    // isLoadResource stays true on the success path; the downloaded data, listener
                    // and ids all go to the shared task manager.
                    ResourceAsyncTaskManager.getInstance()
                            .startLoadResource(bean, listener, pid, vid, mac);
                }

                @Override
                public void onFailed(int code, String message) {
                    KLog.e("资源加载","获取图片异常 code: " + code + ", message: " + message);
                    setLoadResource(false);
                    listener.onFailed();
                }
            });
        }else {
            // Without a network the mac and flag are left untouched and the listener is never
            // called; only a toast is shown.
            ToastUtils.showShort(context.getString(R.string.first_connection_network_error));
        }
    }

    public void setLoadResource(boolean loadResource) {
        isLoadResource = loadResource;
    }

    String loadingMac = null;
    //正在加载的设备mac地址
    public String getLoadingMac() {
        return loadingMac;
    }

    /**
     * @param device 设备
     * @return 是否已经连接
     */
    public boolean isDeviceConnected(BluetoothDevice device) {
        return RCSPController.getInstance().isDeviceConnected(device);
    }

    //连接方案
    public final MutableLiveData<Integer> connectEarbudsChip = model.connectEarbudsChip;

    /**
     * 获取设备类型并缓存
     */
    public void getDevicesType(int pid, int vid){
        model.getDevicesType(pid,vid).subscribe(new MyDisposableObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                // Each emitted type is stored through CacheUtil under its pid and vid after the
                // base observer has handled it.
                super.onNext(integer);
                CacheUtil.putDevicesType(pid,vid,integer);
            }
        });
    }

}
