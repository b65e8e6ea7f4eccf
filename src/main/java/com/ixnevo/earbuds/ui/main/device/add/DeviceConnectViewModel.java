/*
 * Drives the add-device screen. It starts and stops a 30-second BLE scan through the shared scan
 * helper, turns advertisements into ScanDevice entries, and publishes adapter state, scan state,
 * discovered devices and connection changes through LiveData. Advertisements that the filter
 * parser accepts and whose pid/uid pass a compliance check become manufacturer type 1. Others that
 * carry a device beacon in their manufacturer data become type 2. The event listener is attached
 * by scanDevice and must be detached through stopScan or release, while loadResource remembers the
 * chosen device and preloads resources for type 1.
 */
package com.ixnevo.earbuds.ui.main.device.add;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.utils.bluetooth.BluetoothEventListener;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.ixnevo.earbuds.network.bean.DevicePicBean;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.ABDevice;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.DeviceBeacon;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.EarbudsBeacon;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.models.ABEarbuds;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.models.LxScanRecord;
import com.ixnevo.earbuds.ui.earphone.tool.BTRcspHelper;
import com.ixnevo.earbuds.ui.earphone.tool.BTScanHelper;
import com.ixnevo.earbuds.ui.main.device.BluetoothViewModel;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.ixnevo.earbuds.ui.main.device.bean.ScanDevice;
import com.ixnevo.earbuds.utils.HandlerHelper;
import com.ixnevo.earbuds.utils.ProductPicHelper;
import com.ixnevo.earbuds.utils.asynctask.ResourceAsyncTaskManager;
import com.jieli.bluetooth_connect.bean.BluetoothOption;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.util.ParseDataUtil;
import com.jieli.jl_rcsp.util.JL_Log;

import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class DeviceConnectViewModel extends BluetoothViewModel {

    public final MutableLiveData<Boolean> mBtAdapterStatusMLD = new MutableLiveData<>();

    public final MutableLiveData<Boolean> mScanStatusMLD = new MutableLiveData<>();

    /**
     * Each discovery arrives as a single value, so observers see devices one at a time and must
     * collect them themselves.
     */
    public final MutableLiveData<ScanDevice> mScanDeviceMLD = new MutableLiveData<>();

    public final MutableLiveData<DeviceConnectionData> mConnectionDataMLD = new MutableLiveData<>();

    /**
     * Shares the repository's LiveData object, so values set through the repository appear here
     * too.
     */
    public final MutableLiveData<ABDevice> lxConnectDevice = model.lxConnectDevice;

    /**
     * Last start/stop flag from the scan callback, read later by the delayed runnable.
     */
    private boolean scanning;

    public DeviceConnectViewModel(Application application, MyRepository model) {
        super(application, model);
        // A scan already running in the shared helper, for example one started before this screen,
        // is reflected immediately.
        if (isScanning()) {
            mScanStatusMLD.setValue(true);
        }
    }

    /**
     * Detaches the listener and stops scanning, so the singleton helper stops calling back into
     * this object after the screen goes away.
     */
    public void release(){
        BTScanHelper.getInstance().removeBluetoothEventListener(mEventCallback);
        stopScan();
    }

    public boolean isScanning() {
        return BTScanHelper.getInstance().isScanning();
    }

    public boolean scanDevice() {
        BTScanHelper.getInstance().addBluetoothEventListener(mEventCallback);
        // Runs the scan for at most 30000 ms. The returned flag says whether the helper accepted
        // the start.
        boolean b = BTScanHelper.getInstance().startBLEScan(30000L);
        Log.e("zzzzzzzzzzzzzzzzz", "ble");
        JL_Log.i("zzc_scan", "scanDevice >> " + b);
        return b;
    }

    /**
     * The listener is detached before both scans stop, so stop events and late results are not
     * delivered here.
     */
    public void stopScan() {
        BTScanHelper.getInstance().removeBluetoothEventListener(mEventCallback);
        BTScanHelper.getInstance().stopBLEScan();
        BTScanHelper.getInstance().stopDeviceScan();
    }

    private final BluetoothEventListener mEventCallback = new BluetoothEventListener() {

        @Override
        public void onAdapterStatus(boolean enable) {
            mBtAdapterStatusMLD.postValue(enable);
        }


        @Override
        public void onBtDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {
            BluetoothOption option = BluetoothOption.createDefaultOption();
            option.setBleScanStrategy(3);
            // The parser returns a filtered message for advertisements it accepts under this
            // option. Otherwise it returns null, which sends the advertisement to the second
            // branch.
            BleScanMessage filterMessage = ParseDataUtil.isFilterBleDevice(option, bleScanMessage.getRawData());
            KLog.e("zzxxcc, onBtDiscovery名称：", device.getName()+" "+device.getAddress());

            if (filterMessage != null) {
                // Only pid/uid pairs that pass the compliance check reach the list; others are
                // logged and dropped.
                boolean valid = BTRcspHelper.infoCompliance(filterMessage.getPid(), filterMessage.getUid());
                if (valid) {
                    // The original raw bytes are copied back onto the filtered message before it
                    // is wrapped as a type 1 entry.
                    filterMessage.setRawData(bleScanMessage.getRawData());
                    KLog.w("搜索设备-合规设备, 名称：", device.getName()
                            + ", 连接方式：" + filterMessage.getConnectWay()
                            + ", 设备地址：" + device.getAddress()
                            + ", bleScanMessage地址：" + filterMessage.getEdrAddr());
                    // Setting the LiveData is handed to HandlerHelper instead of being done
                    // directly inside the scan callback.
                    SetValueRunnable<ScanDevice> setScanDeviceRunnable = SetValueRunnable.createRunnable(mScanDeviceMLD, new ScanDevice(device, filterMessage, null, 1));
                    HandlerHelper.post(setScanDeviceRunnable);
                } else {
                    KLog.e("搜索设备-违规设备, 名称：", device.getName()
                            + ", 连接方式：" + filterMessage.getConnectWay()
                            + ", 设备地址：" + device.getAddress()
                            + ", bleScanMessage地址：" + filterMessage.getEdrAddr());
                }
            } else {
                // Second path: the raw bytes are parsed and manufacturer data for id 1602 is read.
                // Only data recognised as a device beacon becomes a type 2 entry, carrying an
                // earbuds model built from that beacon.
                LxScanRecord record = LxScanRecord.parseFromBytes(bleScanMessage.getRawData());
                if (record != null) {
                    byte[] manufacturerData = record.getManufacturerSpecificData(1602);
                    if (DeviceBeacon.isDeviceBeacon(manufacturerData)) {
                        DeviceBeacon deviceBeacon = DeviceBeacon.getDeviceBeacon(manufacturerData);
                        //Lx Scan device
                        SetValueRunnable<ScanDevice> setScanDeviceRunnable = SetValueRunnable.createRunnable(mScanDeviceMLD, new ScanDevice(device, bleScanMessage, new ABEarbuds(device, (EarbudsBeacon) deviceBeacon), 2));
                        HandlerHelper.post(setScanDeviceRunnable);
                    }
                }
            }
        }

        @Override
        public void onBtDiscoveryStatus(boolean ble, boolean start) {
            JL_Log.i("zzc_scan", "-onBtDiscoveryStatus- bStart = " + start);
            // Start and stop events are debounced. Each event cancels the pending post and
            // schedules a new one 500 ms later, so quick toggles publish only the final state.
            scanning = start;
            HandlerHelper.removeCallbacks(runnable);
            HandlerHelper.postDelayed(runnable, 500);
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            mConnectionDataMLD.setValue(new DeviceConnectionData(device, status));
        }

    };

    /**
     * Delegates to the helper inherited from the base view model; the scan message travels with
     * the device.
     */
    public void connectDevice(BluetoothDevice bluetoothDevice, BleScanMessage bleScanMessage) {
        mBluetoothHelper.connectDevice(bluetoothDevice, bleScanMessage);
    }

    @Override
    public void disconnectDevice(BluetoothDevice bluetoothDevice) {
        mBluetoothHelper.disconnectDevice(bluetoothDevice);
    }

    public void getDeviceSettingFile(int pid, int vid) {
        model.getDeviceSettingFile(pid, vid).compose(RxUtils.schedulersTransformer())
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNullData() {

                    }
                });
    }

    private boolean hasScanDevice(BluetoothDevice device) {
        if (device == null) return false;
        return mBluetoothHelper.getBluetoothOp().getDiscoveredBluetoothDevices().contains(device);
    }

    /**
     * Uses postValue, so it may run off the main thread; it publishes whatever the scanning flag
     * holds when it runs.
     */
    private final Runnable runnable = () -> mScanStatusMLD.postValue(scanning);

    /**
     * Set by loadResource and read back through getConnectScanDevice; it keeps the last device
     * passed in until the next load.
     */
    private ScanDevice connectScanDevice;
    /**
     * 资源加载
     * @param scanDevice   扫描到的设备
     * @param listener  资源的监听器
     */
    public void loadResource(Context context, ScanDevice scanDevice, ResourceAsyncTaskManager.ResourceAsyncTaskListener listener){
        this.connectScanDevice = scanDevice;
        // Only manufacturer 1 loads resources, and it needs a non-null scan message. Other types
        // have nothing to load and finish at once.
        if(scanDevice.getManufacturers() == 1){
            // This branch reads the scan message without a null check, so a type 1 device must
            // carry one. The vid is taken from getUid.
            final String mac = scanDevice.getDevice().getAddress();
            final int pid = scanDevice.getBleScanMessage().getPid();
            final int vid = scanDevice.getBleScanMessage().getUid();
            // Without network a toast is shown and the listener is told the load failed.
            if(NetworkUtil.isNetworkAvailable(context)) {
                KLog.d("资源加载", "执行资源预加载的设备 mac[" + mac + "], PID-VID[" + pid + "-" + vid + "].");
                ProductPicHelper.getInstance().getProductPic(mac, pid, vid, new ProductPicHelper.HttpCallback<DevicePicBean>() {
                    @Override
                    public void onSuccess(DevicePicBean result) {
                        // On success, the picture data, the ids and the address go to the resource
                        // task manager, which reports to the same listener.
                        ResourceAsyncTaskManager.getInstance().startLoadResource(result, listener, pid, vid, mac);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        KLog.e("资源加载", "获取图片异常 code: " + code + ", message: " + message);
                        listener.onFailed();
                    }
                });
            }else{
                ToastUtils.showShort(context.getString(R.string.first_connection_network_error));
                listener.onFailed();
            }
        }else {
            listener.onFinish();
        }
    }

    /**
     * Pairs a LiveData with a value so the assignment can be posted to a handler; run sets the
     * value on whatever thread executes it.
     */
    public static class SetValueRunnable<T> implements Runnable {
        private final MutableLiveData<T> mLiveData;
        private final T mData;

        public SetValueRunnable(MutableLiveData<T> mLiveData, T mData) {
            this.mLiveData = mLiveData;
            this.mData = mData;
        }

        @Override
        public void run() {
            mLiveData.setValue(mData);
        }

        public static <T> SetValueRunnable<T> createRunnable(MutableLiveData<T> mLiveData, T data) {
            return new SetValueRunnable<>(mLiveData, data);
        }
    }

    public ScanDevice getConnectScanDevice() {
        return connectScanDevice;
    }
}
