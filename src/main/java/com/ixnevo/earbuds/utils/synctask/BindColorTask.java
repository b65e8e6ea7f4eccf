/*
 * Binds a product colour to a device's MAC through the repository's network call and reports the
 * result on the shared colour LiveData. start fails at once with a disconnection message when RCSP
 * reports the device as not connected; otherwise it sends the first bind. For a D12 pair, a
 * successful first bind leads to a second bind for the partner MAC, which D12Manager resolves, and
 * only that second result ends the task. Every path caches the colour locally through CacheUtil,
 * and every end calls the finish listener before it posts a DeviceColorEvent.
 */
package com.ixnevo.earbuds.utils.synctask;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.request.BindColorRequest;
import com.ixnevo.earbuds.utils.bluetooth.D12Manager;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * 绑定颜色
 * 先绑定当前设备，D12设备成功后再绑定配对的另一台设备
 */
public class BindColorTask extends AbstractSyncTask {
    private final MutableLiveData<DeviceColorEvent> syncMDL = SyncTaskManager.getInstance().syncBindColorMDL;
    private final BluetoothDevice device;  // 当前操作的设备
    private String bindColor;          // 要绑定的颜色
    private Context context;
    /**
     * Never assigned in this class.
     */
    private ADVInfoResponseTask.ADVInfoResponseEvent event;
    private final MyRepository model;
    private boolean isD12;

    public BindColorTask(BluetoothDevice device, Context context, String bindColor, SyncTaskFinishListener finishListener, boolean isD12) {
        super(finishListener);
        this.model = Injection.provideMyRepository();
        this.device = device;
        this.bindColor = bindColor;
        this.context = context;
        this.isD12 = isD12;
    }

    @Override
    public void start() {
        // The attempt is counted even when the device turns out to be disconnected.
        addRepetitions();
        boolean isConnected = RCSPController.getInstance().isDeviceConnected(device);
        if (!isConnected) {
            // 发送错误message
            postBindFailedMsg(context.getString(R.string.device_is_disconnected));
            return;
        }
        bindDevice();
    }

    private void bindDevice() {
        BindColorRequest request = new BindColorRequest();
        request.setMac(device.getAddress());
        request.setColor(bindColor);
        model.bindColor(request).subscribe(new MyDisposableObserver<String>() {
            @Override
            public void onNext(String data) {
                super.onNext(data);
                KLog.d("产品颜色","绑定成功-" + request.getMac()  + "-" + data);
                cache(request.getMac(), bindColor);
                // The server response is only logged; the colour cached and passed on is the
                // requested bindColor.
                bindPartnerOrFinish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error whose message contains "code:200" is treated as a successful bind. The
                // first MAC is cached here as on the success path.
                if (e != null && e.getMessage() != null && e.getMessage().contains("code:200")){
                    KLog.d("产品颜色","绑定成功-" + request.getMac()  + "-" + bindColor);
                    cache(request.getMac(), bindColor);
                    bindPartnerOrFinish();
                } else {
                    KLog.e("产品颜色","绑定失败-" + request.getMac() + ", " + e.getMessage());
                    postBindFailedMsg(e.getMessage());
                }
            }
        });
    }

    /**
     * For a non-D12 device the first bind is enough. For D12, if the bound MAC is the storehouse,
     * the partner is the headset BLE MAC; if it is the headset, the partner is the storehouse MAC,
     * and the headset BLE MAC is cached as well. A MAC that matches neither leaves macAddr empty
     * and ends the task as a data error.
     */
    private void bindPartnerOrFinish() {
        if (isD12) {
            String address = device.getAddress();
            String macAddr = "";
            if (D12Manager.getInstance().getD12Device().isStorehouseDevice(address)) {
                macAddr = D12Manager.getInstance().getD12Device().getHeadsetBleMacAddress();
            } else if (D12Manager.getInstance().getD12Device().isHeadsetDevice(address)) {
                macAddr = D12Manager.getInstance().getD12Device().getStorehouseMacAddress();
                cache(D12Manager.getInstance().getD12Device().getHeadsetBleMacAddress(), bindColor);
            }
            if (TextUtils.isEmpty(macAddr)) {
                KLog.d("产品颜色","当前已绑定MAC的不是带屏仓设备：" + device.getAddress());
                postBindFailedMsg(context.getString(R.string.text_data_error));
            } else {
                // The partner's colour is cached before its bind request is sent, so the local
                // cache holds the colour even if that request fails.
                cache(macAddr, bindColor);
                bindPartner(macAddr);
            }
        } else {
            postBindSuccessMsg(device.getAddress(), bindColor);
        }
    }

    private void bindPartner(String macAddr) {
        BindColorRequest request = new BindColorRequest();
        request.setMac(macAddr);
        request.setColor(bindColor);
        model.bindColor(request).subscribe(new MyDisposableObserver<String>() {
            @Override
            public void onNext(String data) {
                super.onNext(data);
                KLog.d("产品颜色","绑定成功-" + request.getMac()  + "-" + bindColor);
                // Here the event colour is the server response string, while the code:200 error
                // path below uses bindColor.
                postBindSuccessMsg(request.getMac(), data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e != null && e.getMessage() != null && e.getMessage().contains("code:200")){
                    KLog.d("产品颜色","绑定成功-" + request.getMac()  + "-" + bindColor);
                    postBindSuccessMsg(request.getMac(), bindColor);
                } else {
                    KLog.e("产品颜色2","绑定失败-" + request.getMac() + ", " + e.getMessage());
                    postBindFailedMsg(e.getMessage());
                }
            }
        });
    }

    /**
     * postValue is used, so this can be called from a network callback thread; the failure event
     * always carries an empty colour.
     */
    private void postBindFailedMsg(String msg) {
        if (finishListener != null) {
            finishListener.onFinish(false, device);
        }
        DeviceColorEvent deviceColorEvent = new DeviceColorEvent();
        deviceColorEvent.setBind(false);
        deviceColorEvent.setMsg(msg);
        deviceColorEvent.setColor("");
        syncMDL.postValue(deviceColorEvent);
    }

    /**
     * The listener is always told about the task's own device, even when macAddr is the partner's,
     * and the colour is cached again under macAddr.
     */
    private void postBindSuccessMsg(String macAddr, String color) {
        if (finishListener != null) {
            finishListener.onFinish(true, device);
        }
        DeviceColorEvent deviceColorEvent = new DeviceColorEvent();
        deviceColorEvent.setBind(true);
        deviceColorEvent.setColor(color);
        deviceColorEvent.setMsg("");
        cache(macAddr,color);
        syncMDL.postValue(deviceColorEvent);
    }

    private void cache(String macAddr, String color) {
        CacheUtil.setDeviceColor(macAddr, color);
        KLog.d("产品颜色","已缓存：" + macAddr + "_" + CacheUtil.getDeviceColor(macAddr));
    }

    public static class DeviceColorsEvent {
        private boolean isSuccess;  // 是否成功
        private String msg;         // 获取失败后，原因

        public boolean isSuccess() {
            return isSuccess;
        }

        public void setSuccess(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }

    /**
     * Posted on the shared colour LiveData: isBind with a colour on success, or false with a
     * reason in msg and an empty colour.
     */
    public static class DeviceColorEvent {
        private boolean isBind;  // 是否成功
        private String msg;         // 获取失败后，原因
        private String color;

        public boolean isBind() {
            return isBind;
        }

        public void setBind(boolean isSuccess) {
            this.isBind = isSuccess;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }


}
