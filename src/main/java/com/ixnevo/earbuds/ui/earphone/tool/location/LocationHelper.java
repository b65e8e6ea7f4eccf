/*
 * Tracks the phone's position through the system location service and writes it into the history
 * records of connected Bluetooth earbuds. A lazily built singleton picks one provider when it is
 * constructed, reads a last known fix, and can subscribe for updates. Each new fix is passed to
 * registered listeners on the main thread. It also triggers a main-looper message that stores the
 * coordinates per earbud side and then reschedules itself every ten seconds. Connection and TWS
 * events mark a device as pending and cancel the queued message. Separate methods turn coordinates
 * into address text and publish a shared map through LiveData.
 */
package com.ixnevo.earbuds.ui.earphone.tool.location;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.MutableLiveData;

import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.bean.Latlon;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.baselibrary.utils.DeviceOpHandler;
import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.MyDisposableObserver;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.constant.DeviceFlag;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.component.utils.SystemUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import me.goldze.mvvmhabit.utils.ToastUtils;

//定位帮助类
public class LocationHelper {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    private static volatile LocationHelper instance = null;
    private static final String TAG = "LocationHelper";
    private static final int MSG_UPDATE_DEVICE_LOCATION = 6984;
    /**
     * Delay in milliseconds between runs of the self-rescheduling update message: 10 * 1000 = 10
     * s.
     */
    private static final int UPDATE_DEVICE_LOCATION_INFO_INTERVAL = 10 * 1000;

    /**
     * Chosen once in the constructor. It is null when no enabled provider fits the criteria, and
     * then startLocation and enableLocationListener do nothing for the life of this instance.
     */
    private final String mBestProvider;
    private final LocationManager mLocationManager;
    /**
     * Latest fix, written by startLocation and the listener and read by the handler loop. destroy
     * resets it to null.
     */
    private Location mLocation;
    /**
     * Device that connected or changed TWS state and still awaits coordinates. While it is set, a
     * new fix restarts the update loop at once even if a message is queued. It is cleared when
     * that device's history changes or when the loop runs without a usable fix.
     */
    private BluetoothDevice needUpdateGpsDev;
    private final DeviceAddrManager mDeviceAddrManager;
    /**
     * Set true only when startLocation finds the chosen provider enabled.
     */
    private boolean isLocationEnable;
    private final RCSPController mRCSPController;
    private final Set<OnLocationInfoListener> mListeners;
    /**
     * Maps MAC address to address text. The same map object is posted on every update, so
     * observers always receive this one instance.
     */
    private final HashMap<String, String> deviceLocationMsgMap;
    public final MutableLiveData<HashMap<String, String>> deviceLocationMsgMLD = new MutableLiveData<>();

    /**
     * The lock is taken only while no instance exists. After destroy clears instance, the next
     * call builds a fresh helper.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(AppApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Field initializers for mHandler, mLocationListener and mBTRcspEventCallback run before this
     * body, so startLocation can already use the handler here.
     */
    private LocationHelper(Context context) {
        SystemUtil.checkNotNull(context);
        mRCSPController = RCSPController.getInstance();
        mListeners = new HashSet<>();
        deviceLocationMsgMap = new HashMap<>(2);

        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(true);
        criteria.setBearingRequired(true);
        criteria.setBearingAccuracy(Criteria.ACCURACY_HIGH);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        // With enabledOnly true, only providers that are enabled at this moment are considered.
        mBestProvider = mLocationManager.getBestProvider(criteria, true);
        startLocation(null);

        mRCSPController.addBTRcspEventCallback(mBTRcspEventCallback);
        mDeviceAddrManager = DeviceAddrManager.getInstance();
    }

    /**
     * The fix is cached for the given device. A null device falls back to the connected using
     * device inside cacheDeviceLocation.
     */
    public void startLocation(BluetoothDevice device) {
        if (notPermission()) return;
        if (mBestProvider == null) return;
        // When the provider is disabled, only the flag is cleared and the previous mLocation is
        // kept.
        if (mLocationManager.isProviderEnabled(mBestProvider)) {
            isLocationEnable = true;
            Location location = mLocationManager.getLastKnownLocation(mBestProvider);
            if (location == null) {
                // Falls back to the most accurate last fix across all enabled providers.
                location = getLastKnownLocation();
            }
            mLocation = location;
            cacheDeviceLocation(device, mLocation);
            notifyLocationInfoChange(mLocation, null);
            // Starts the loop when no message is queued, or restarts it at once when a device is
            // pending. Removing first leaves a single queued message. Nothing starts while no
            // device is connected.
            if (!mHandler.hasMessages(MSG_UPDATE_DEVICE_LOCATION) || needUpdateGpsDev != null) {
                if (mRCSPController.isDeviceConnected()) {
                    mHandler.removeMessages(MSG_UPDATE_DEVICE_LOCATION);
                    mHandler.sendEmptyMessage(MSG_UPDATE_DEVICE_LOCATION);
                }
            }
        } else {
            isLocationEnable = false;
        }
    }

    //启用定位监听
    public void enableLocationListener() {
        if (notPermission()) return;

        if (mLocationManager == null) return;

        if (mBestProvider != null) {
            // Minimum interval 1000 ms and minimum distance 0 m, so fixes arrive at most about
            // once a second whatever the movement.
            mLocationManager.requestLocationUpdates(mBestProvider, 1000, 0, mLocationListener);
        }

    }

    //取消定位监听
    public void unEnableLocationListener() {
        mLocationManager.removeUpdates(mLocationListener);
    }


    public boolean isStartLocation() { // 是否开启定位
        // An enabled provider that has never produced a fix still gives false.
        return isLocationEnable && mLocation != null;
    }

    public void registerOnLocationInfoListener(OnLocationInfoListener listener) {
        if (listener == null) return;
        // The set ignores duplicates. A new listener receives the current fix straight away on the
        // caller's thread, with a null device.
        mListeners.add(listener);
        if (mLocation != null) {
            listener.onLocationInfoChange(mLocation, null);
        }
    }

    public void unregisterOnLocationInfoListener(OnLocationInfoListener listener) {
        if (listener == null) return;
        mListeners.remove(listener);
    }

    /**
     * Stops updates and the handler loop, detaches from RCSP events and clears the singleton, so
     * this object should not be used again.
     */
    public void destroy() {
        setNeedUpdateGpsDev(null);
        mLocationManager.removeUpdates(mLocationListener);
        mListeners.clear();
        mHandler.removeCallbacksAndMessages(null);
        mRCSPController.removeBTRcspEventCallback(mBTRcspEventCallback);
        mLocation = null;
        instance = null;
    }

    /**
     * 获取地址信息
     */
    public void getLocationMsg(Context context, String macAddress, double latitude, double longitude) {
        // Geocoder lookups run synchronously. Only the first address line of the first result is
        // stored. When there is no result or an IOException occurs, nothing is posted.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addressList;
        try {
            addressList = geocoder.getFromLocation(
                    latitude,
                    longitude,
                    1);
            if (addressList != null && addressList.size() > 0) {
                Address addr = addressList.get(0);
                String addressMsg = addr.getAddressLine(0);
                deviceLocationMsgMap.put(macAddress, addressMsg);
                deviceLocationMsgMLD.postValue(deviceLocationMsgMap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取地址信息
     */
    public void getLocationMsgRecord(Context context, String macAddress, double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addressList;
        try {
            addressList = geocoder.getFromLocation(
                    latitude,
                    longitude,
                    1);
            if (addressList != null && addressList.size() > 0) {
                Address addr = addressList.get(0);
                // Only the locality is stored, which may be null. Unlike getLocationMsg, the map
                // is posted on every path, so observers always get a reply.
                String locality = addr.getLocality();
                addr.getSubLocality();
                String addressMsg = locality;
                deviceLocationMsgMap.put(macAddress, addressMsg);
                deviceLocationMsgMLD.postValue(deviceLocationMsgMap);
            } else {
                deviceLocationMsgMLD.postValue(deviceLocationMsgMap);
            }
        } catch (IOException e) {
            e.printStackTrace();
            deviceLocationMsgMLD.postValue(deviceLocationMsgMap);
        }
    }

    /**
     * 获取地址信息
     */
    public void getLocationMsgFromServer(String macAddress, double latitude, double longitude) {
        MyRepository myRepository = Injection.provideMyRepository();
        if (myRepository == null) return;
        // The repository takes longitude before latitude. Every outcome, including an error or
        // empty data, posts the map.
        myRepository.getDevicePosition(String.valueOf(longitude), String.valueOf(latitude))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String addressMsg) {
                        deviceLocationMsgMap.put(macAddress, addressMsg);
                        deviceLocationMsgMLD.postValue(deviceLocationMsgMap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        deviceLocationMsgMLD.postValue(deviceLocationMsgMap);
                    }

                    @Override
                    public void onNullData() {
                        deviceLocationMsgMLD.postValue(deviceLocationMsgMap);
                    }
                });
    }

    /**
     * 获取地址信息
     */
    public void getLocationMsgFromGoogle(String macAddress, double latitude, double longitude) {
        MyRepository myRepository = Injection.provideMyRepository();
        if (myRepository == null) return;
        // Same repository request and handling as getLocationMsgFromServer.
        myRepository.getDevicePosition(String.valueOf(longitude), String.valueOf(latitude))
                .subscribe(new MyDisposableObserver<String>() {
                    @Override
                    public void onNext(String addressMsg) {
                        deviceLocationMsgMap.put(macAddress, addressMsg);
                        deviceLocationMsgMLD.postValue(deviceLocationMsgMap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        deviceLocationMsgMLD.postValue(deviceLocationMsgMap);
                    }

                    @Override
                    public void onNullData() {
                        deviceLocationMsgMLD.postValue(deviceLocationMsgMap);
                    }
                });
    }

    private void cacheDeviceLocation(BluetoothDevice device, Location location) {
        // Caching is skipped when there is neither a given nor a connected device, or when there
        // is no fix.
        if (device == null && RCSPController.getInstance().isDeviceConnected()) {
            device = RCSPController.getInstance().getUsingDevice();
        }
        if (device != null && location != null) {
            CacheUtil.setDeviceLocation(device.getAddress(), new Latlon(location.getLatitude(), location.getLongitude()));
        }
    }

    private void notifyLocationInfoChange(final Location location, final BluetoothDevice device) {
        // Nothing is posted without a fix or listeners. Listeners run on the main thread, and
        // iterating over a copy lets them unregister during the callback.
        if (location == null || mListeners.size() <= 0) return;
        mHandler.post(() -> {
            for (OnLocationInfoListener listener : new HashSet<>(mListeners)) {
                listener.onLocationInfoChange(location, device);
            }
        });
    }

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            mLocation = location;
            notifyLocationInfoChange(location, null);
            if (!mHandler.hasMessages(MSG_UPDATE_DEVICE_LOCATION) || needUpdateGpsDev != null) {
                if (mRCSPController.isDeviceConnected()) {
                    mHandler.removeMessages(MSG_UPDATE_DEVICE_LOCATION);
                    mHandler.sendEmptyMessage(MSG_UPDATE_DEVICE_LOCATION);
                }
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private void setNeedUpdateGpsDev(BluetoothDevice dev) {
        needUpdateGpsDev = dev;
    }

    /**
     * Acts only when the history write reported a change. It then clears the pending device if it
     * matches, and tells listeners which device received the coordinates.
     */
    private void callbackUpdateGps(BluetoothDevice device, boolean isChangeGps) {
        if (isChangeGps) {
            if (BluetoothUtil.deviceEquals(device, needUpdateGpsDev)) {
                setNeedUpdateGpsDev(null);
            }
            notifyLocationInfoChange(mLocation, device);
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (MSG_UPDATE_DEVICE_LOCATION == msg.what) {
                // A latitude or longitude of exactly 0.0 counts as no usable fix, so nothing is
                // written and any pending device is dropped.
                if (mLocation != null && mLocation.getLatitude() != 0.0 && mLocation.getLongitude() != 0.0 && mRCSPController.isDeviceConnected()) {
                    List<BluetoothDevice> devices = mRCSPController.getConnectedDeviceList();
                    for (BluetoothDevice device : devices) {
                        // One timestamp per device, shared by its main and sub writes.
                        long uTc = System.currentTimeMillis();
                        ADVInfoResponse advInfo = DeviceStatusManager.getInstance().getAdvInfo(device);
                        if (advInfo != null) {
                            // Example: quantities 80 and 60 update both the main and sub records,
                            // but only the main result is reported. Quantities 0 and 50 update
                            // only the sub record. Quantities 40 and 0, or 0 and 0, update only
                            // the main record.
                            if (advInfo.getLeftDeviceQuantity() > 0 && advInfo.getRightDeviceQuantity() > 0) {
                                boolean isChangeMainGps = mDeviceAddrManager.updateHistoryBtDeviceInfo(device, DeviceFlag.DEVICE_FLAG_MAIN, mLocation.getLatitude(), mLocation.getLongitude(), uTc);
                                mDeviceAddrManager.updateHistoryBtDeviceInfo(device, DeviceFlag.DEVICE_FLAG_SUB, mLocation.getLatitude(), mLocation.getLongitude(), uTc);
                                callbackUpdateGps(device, isChangeMainGps);
                            } else if (advInfo.getLeftDeviceQuantity() == 0 && advInfo.getRightDeviceQuantity() > 0) {
                                boolean isChangeSubGps = mDeviceAddrManager.updateHistoryBtDeviceInfo(device, DeviceFlag.DEVICE_FLAG_SUB, mLocation.getLatitude(), mLocation.getLongitude(), uTc);
                                callbackUpdateGps(device, isChangeSubGps);
                            } else {
                                boolean isChangeMainGps = mDeviceAddrManager.updateHistoryBtDeviceInfo(device, DeviceFlag.DEVICE_FLAG_MAIN, mLocation.getLatitude(), mLocation.getLongitude(), uTc);
                                callbackUpdateGps(device, isChangeMainGps);
                            }
                        } else {
                            // Without ADV info, the main record is updated.
                            boolean isChangeMainGps = mDeviceAddrManager.updateHistoryBtDeviceInfo(device, DeviceFlag.DEVICE_FLAG_MAIN, mLocation.getLatitude(), mLocation.getLongitude(), uTc);
                            callbackUpdateGps(device, isChangeMainGps);
                        }
                    }
                } else {
                    if (needUpdateGpsDev != null) {
                        setNeedUpdateGpsDev(null);
                    }
                }
                // Rescheduled after every run whatever the outcome, so the loop continues until a
                // connection or TWS event removes the message or destroy clears the handler.
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_DEVICE_LOCATION, UPDATE_DEVICE_LOCATION_INFO_INTERVAL);
            }
            return false;
        }
    });

    private final BTRcspEventCallback mBTRcspEventCallback = new BTRcspEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            // Ignored while reconnecting. For a non-null device and any status other than 3, the
            // device becomes pending and the loop stops. The next fix or startLocation restarts it
            // immediately.
            if (DeviceOpHandler.getInstance().isReconnecting()) return;
            if (device != null && status != 3) {
                setNeedUpdateGpsDev(device);
                mHandler.removeMessages(MSG_UPDATE_DEVICE_LOCATION);
            }
        }

        @Override
        public void onTwsStatusChange(BluetoothDevice device, boolean isTwsConnected) {
            // The device is stored even if it is null. In that case the loop only resumes when a
            // fix arrives with no message queued.
            setNeedUpdateGpsDev(device);
            mHandler.removeMessages(MSG_UPDATE_DEVICE_LOCATION);
        }
    };

    private Location getLastKnownLocation() {
        if (notPermission()) return null;

        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // A smaller accuracy radius wins. For example, a 12 m fix replaces a 40 m one. The
            // result is null when no provider has a fix.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }

    /**
     * 是否没有定位权限
     */
    private boolean notPermission() {
        // True only when both fine and coarse permissions are missing. The toast is shown on every
        // such call, including from the constructor.
        if (ActivityCompat.checkSelfPermission(AppApplication.getInstance().getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(AppApplication.getInstance().getBaseContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showLong(String.format(AppApplication.getInstance().getString(R.string.permission_describe_location), AppApplication.getInstance().getText(R.string.permission_system_set)));
            return true;
        }
        return false;
    }
}
