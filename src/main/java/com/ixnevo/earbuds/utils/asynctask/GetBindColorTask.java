/*
 * Fetches the color bound to a device, identified by mac, pid and vid, through the repository's
 * observable, posts the result to the repository's bindColorInfoMLD, and reports the outcome to
 * the finish listener. No timeout is set, so the task finishes only when the observable emits or
 * fails.
 */
package com.ixnevo.earbuds.utils.asynctask;

import android.text.TextUtils;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.BindColorBean;
import com.ixnevo.earbuds.network.bean.DeviceColorBean;

public class GetBindColorTask extends AbstractSyncTask {
    private final String tag = "资源加载-产品颜色";
    private MyRepository model;
    private String mac;
    private int pid;
    private int vid;

    public GetBindColorTask(String mac, int pid, int vid, AsyncTaskFinishListener finishListener) {
        super(finishListener);
        this.mac = mac;
        this.pid = pid;
        this.vid = vid;
        model = Injection.provideMyRepository();
    }
    @Override
    public void start() {
        model.getBindColor(new DeviceColorBean(mac, pid, vid))
                .subscribe(new MyDisposableObserver<BindColorBean>(){
                    @Override
                    public void onNext(BindColorBean bean) {
                        super.onNext(bean);
                        // The response is tagged with the requested mac before it is posted.
                        bean.setMac(mac);
                        model.bindColorInfoMLD.postValue(bean);
                        // 缓存
                        if(bean.isManyColorsSetting() && (!TextUtils.isEmpty(bean.getDeviceBindColor()))){
                            CacheUtil.setDeviceColor(mac,bean.getDeviceBindColor());
                        }
                        finishListener.onFinish(getUuidStr(), "", true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure null is posted, so observers see the request ended without
                        // data.
                        model.bindColorInfoMLD.postValue(null);
                        finishListener.onFinish(getUuidStr(), "", false);
                    }
                });
    }
}
