/*
 * Backs a find-device screen for a chosen earbud address. It asks the device through
 * RCSPController to ring both sides, the left or the right, or to stop, and keeps three ring flags
 * in step with the callbacks, the ring handler and the device's own find-device events. The ring
 * state, connection, TWS, bond and location changes are pushed into LiveData owned by an
 * activity-scoped SearchDeviceDataModel. Before any LiveData getter runs or any callback fires,
 * initData must be called to create that model and register the listeners. start() adds the
 * location listener, and onCleared removes everything and stops an active ring.
 */
package com.ixnevo.earbuds.ui.earphone.search;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ixnevo.baselibrary.bean.Latlon;
import com.ixnevo.baselibrary.utils.CacheUtil;
import com.ixnevo.earbuds.app.AppViewModelFactory;
import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.network.bean.MapSwitchBean;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.ui.earphone.bean.LocationInfo;
import com.ixnevo.earbuds.ui.earphone.tool.RingHandler;
import com.ixnevo.earbuds.ui.earphone.tool.UIHelper;
import com.ixnevo.earbuds.ui.earphone.tool.location.LocationHelper;
import com.ixnevo.earbuds.ui.earphone.tool.location.OnLocationInfoListener;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;
import com.jieli.bluetooth.bean.parameter.SearchDevParam;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.tool.DeviceAddrManager;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.bluetooth.utils.BluetoothUtil;
import com.jieli.bluetooth.utils.JL_Log;

import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * 查找设备 viewModel
 */
public class SearchDeviceViewModel extends MyBaseViewModel {
    /**
     * Comes from the activity's ViewModelProvider, so fragments of the same activity share one
     * instance. It stays null until initData runs, and every get*MLD getter dereferences it.
     */
    private SearchDeviceDataModel mDataModel;
    private final RCSPController mRCSPController;
    /**
     * This is a singleton shared app-wide; its isPlayAlarmRing() seeds and refreshes
     * isPlayingSound.
     */
    private final RingHandler mRingHandler;
    //选择的要搜索的设备
    protected String mTargetDevAddress;
    /**
     * Cached location of the target. findTargetLocation fills it only while it is still null, so a
     * value set here is never overwritten by the history lookup.
     */
    protected Latlon mTargetLocation;
    //可播放声音的时长 60s
    private static final int PLAY_RING_TIMEOUT = 60;
    /**
     * Whole-device ring flag. It is written by the play and stop callbacks, the ring listener,
     * setTargetDevAddress and onSearchDevice; only the play and stop paths also touch the side
     * flags.
     */
    private boolean isPlayingSound;
    private boolean isPlayingSoundLeft;
    private boolean isPlayingSoundRight;

    /**
     * Fetched lazily through getLocationHelper and reset to null in onCleared, so a later call
     * fetches the singleton again.
     */
    private LocationHelper mLocationHelper;
    //地图跳转所需经纬度
    protected double jumpLa = 0.0;
    protected double jumpLo = 0.0;
    protected String jumpStrAddress;

    public SearchDeviceViewModel(@NonNull Application application, MyRepository repository) {
        super(application, repository);
        mRCSPController = RCSPController.getInstance();
        mRingHandler = RingHandler.getInstance();
        // Starts in step with the ring handler so a ring begun elsewhere shows as playing.
        isPlayingSound = mRingHandler.isPlayAlarmRing();
    }

    public void initData(FragmentActivity activity) {
        // Must run before any LiveData getter, because the callbacks registered on the next two
        // lines post into this model.
        mDataModel = new ViewModelProvider(activity, AppViewModelFactory.getInstance(activity.getApplication())).get(SearchDeviceDataModel.class);
        mRCSPController.addBTRcspEventCallback(mEventCallback);
        mRingHandler.registerOnRingStatusListener(mOnRingStatusListener);
    }

    /**
     * Both listeners are removed before stopping so the stop's own status change is not fed back
     * through them. The location listener is removed only if a helper was ever fetched.
     */
    @Override
    protected void onCleared() {
        //解注册回调
        mRCSPController.removeBTRcspEventCallback(mEventCallback);
        mRingHandler.unregisterOnRingStatusListener(mOnRingStatusListener);
        if (mRingHandler.isPlayAlarmRing()) {
            stopSound();
        }
        if (mLocationHelper != null) {
            mLocationHelper.unregisterOnLocationInfoListener(mOnLocationInfoListener);
            mLocationHelper = null;
        }
        super.onCleared();
    }

    //检查使用的设备是否连上了
    public boolean isUsingDevice() {
        // Checks only the exact target address, unlike isConnectedDevice, which also tries the
        // mapped address.
        return RCSPController.getInstance().isDeviceConnected(BluetoothUtil.getRemoteDevice(mTargetDevAddress));
    }

    /**
     * 检查是否开启了定位
     */
    public boolean isLocation() {
        return getLocationHelper().isStartLocation();
    }

    /**
     * 设备开始定位
     */
    public void startLocation(BluetoothDevice device) {
        getLocationHelper().startLocation(device);
    }

    /**
     * Lazy getter; every location call goes through it so the helper exists before use.
     */
    private LocationHelper getLocationHelper() {
        if (mLocationHelper == null) {
            mLocationHelper = LocationHelper.getInstance();
        }
        return mLocationHelper;
    }

    /**
     * Registers the location listener; onCleared is the matching removal.
     */
    public void start() {
        getLocationHelper().registerOnLocationInfoListener(mOnLocationInfoListener);
    }

    /**
     * 获取当前选择的设备
     */
    public String getTargetDevAddress() {
        return mTargetDevAddress;
    }

    public Latlon getTargetLocation() {
        return mTargetLocation;
    }

    public void setTargetLocation(Latlon mTargetLocation) {
        this.mTargetLocation = mTargetLocation;
    }


    //设置目标设备地址
    public void setTargetDevAddress(String address) {
        // The flag is refreshed from the ring handler only when the new address is connected,
        // directly or through its mapped address. Otherwise the previous flags are kept, and the
        // side flags are never reset here.
        this.mTargetDevAddress = address;
        if (isConnectedDevice(BluetoothUtil.getRemoteDevice(address))) {
            isPlayingSound = mRingHandler.isPlayAlarmRing();
            getPlaySoundStatusMLD().postValue(isPlayingSound);
        }
    }

    /**
     * 让设备响铃
     *
     * @param way 0:左右一起响  1：左边响 2：右边响
     */
    public void playSound(int way) {
        // Flags change only in the callbacks, not when the request is sent. Way 0 sets all three
        // flags, while way 1 or 2 sets only that side and leaves isPlayingSound as it was. Any
        // other value changes no flag but still posts true. The status bean carries the way and
        // the device's Boolean reply.
        KLog.d("zzc_playSound", "playSound :: way = " + way);
        mRCSPController.searchDev(BluetoothUtil.getRemoteDevice(mTargetDevAddress), 1, PLAY_RING_TIMEOUT, way, 1, new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice device, Boolean message) {
                switch (way) {
                    case 0:
                        isPlayingSound = true;
                        isPlayingSoundLeft = true;
                        isPlayingSoundRight = true;
                        break;
                    case 1:
                        isPlayingSoundLeft = true;
                        break;

                    case 2:
                        isPlayingSoundRight = true;
                        break;
                }
                getPlaySoundStatusMLD().postValue(true);
                getPlaySoundStatusUsMLD().postValue(new SearchDeviceDataModel.DeviceStatusBean(way, message));
            }

            // A failed one-side request clears only that side's flag but still posts false for the
            // overall status.
            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                switch (way) {
                    case 0:
                        isPlayingSound = false;
                        isPlayingSoundLeft = false;
                        isPlayingSoundRight = false;
                        break;
                    case 1:
                        isPlayingSoundLeft = false;
                        break;

                    case 2:
                        isPlayingSoundRight = false;
                        break;
                }
                getPlaySoundStatusMLD().postValue(false);
            }
        });
    }

    /**
     * 停止响铃
     */
    public void stopSound() {
        // Local state is cleared and false is posted first, whether or not a device is connected.
        // The stop command is sent only while the controller reports some connection, and a
        // failure there is ignored, so the UI can show stopped while the device keeps ringing.
        mRingHandler.stopAlarmRing();
        isPlayingSound = false;
        isPlayingSoundLeft = false;
        isPlayingSoundRight = false;
        getPlaySoundStatusMLD().postValue(false);
        if (mRCSPController.isDeviceConnected()) {
            mRCSPController.stopSearchDevice(BluetoothUtil.getRemoteDevice(mTargetDevAddress), new OnRcspActionCallback<Boolean>() {
                @Override
                public void onSuccess(BluetoothDevice bluetoothDevice, Boolean aBoolean) {
                    getPlaySoundStatusUsMLD().postValue(new SearchDeviceDataModel.DeviceStatusBean(0, false));
                }

                @Override
                public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {

                }
            });
        }
    }

    /**
     * 停止响铃
     *
     * @param way 声音方式 0:左右一起响  1：左边响 2：右边响
     */
    public void stopSound(int way) {
        // Does nothing at all, flags included, when no device is connected.
        if (mRCSPController.isDeviceConnected()) {
            KLog.d("zzc_playSound", "playSound :: way = " + way);
            int op = 0;
            switch (way) {
                case 1:
                    op = 2;
                    break;
                case 2:
                    op = 1;
                    break;
                default:
                    op = 0;
            }
            // Stopping one side rings only the other: op 1 with the side code swapped from the
            // caller's way (way 1 sends 2, way 2 sends 1). Any other way sends op 0, which stops
            // both. The timeout and last argument are the same as in playSound.
            mRCSPController.searchDev(BluetoothUtil.getRemoteDevice(mTargetDevAddress), op == 0 ? 0 : 1, PLAY_RING_TIMEOUT, op, 1, new OnRcspActionCallback<Boolean>() {
                @Override
                public void onSuccess(BluetoothDevice device, Boolean message) {
                    // On success, way 0 clears every flag while 1 or 2 clears only that side. The
                    // overall status is posted as false even if the other side may still ring.
                    switch (way) {
                        case 0:
                            isPlayingSound = false;
                            isPlayingSoundLeft = false;
                            isPlayingSoundRight = false;
                            break;
                        case 1:
                            isPlayingSoundLeft = false;
                            break;

                        case 2:
                            isPlayingSoundRight = false;
                            break;
                    }
                    getPlaySoundStatusMLD().postValue(false);
                    getPlaySoundStatusUsMLD().postValue(new SearchDeviceDataModel.DeviceStatusBean(way, false));
                }

                @Override
                public void onError(BluetoothDevice device, BaseError error) {
                    // On failure the flags for that way are set back to true, but nothing is
                    // posted, so observers keep the false state posted earlier, if any.
                    switch (way) {
                        case 0:
                            isPlayingSound = true;
                            isPlayingSoundLeft = true;
                            isPlayingSoundRight = true;
                            break;
                        case 1:
                            isPlayingSoundLeft = true;
                            break;

                        case 2:
                            isPlayingSoundRight = true;
                            break;
                    }
                }
            });
        }
    }

    /**
     * 指定的设备是否已经连接
     *
     * @param device 设备
     * @return true:已连接  false：未连接
     */
    public boolean isConnectedDevice(BluetoothDevice device) {
        // If the address is not connected as given, the controller's mapped address for it is
        // tried. For example, one earbud address that maps to the connected peer address counts as
        // connected.
        if (null == device) return false;
        boolean isConnected = mRCSPController.isDeviceConnected(device);
        if (!isConnected) {
            BluetoothDevice tmpDevice = BluetoothUtil.getRemoteDevice(mRCSPController.getBluetoothManager().getMappedDeviceAddress(device.getAddress()));
            isConnected = mRCSPController.isDeviceConnected(tmpDevice);
        }
        return isConnected;
    }

    /**
     * 这个设备是否和选中的设备一致
     */
    public boolean isTargetDevice(BluetoothDevice device) {
        return null != device && isTargetDevice(device.getAddress());
    }

    /**
     * 目标设备地址和要查找的设备是否匹配
     *
     * @param address 目标设备地址
     * @return {@code false} 设备地址不匹配
     */
    public boolean isTargetDevice(String address) {
        // Returns false while the target address is unset or not a valid Bluetooth address.
        // Otherwise it uses a case-sensitive String.equals, so a lower-case form of the same
        // address does not match.
        return BluetoothAdapter.checkBluetoothAddress(mTargetDevAddress) && mTargetDevAddress.equals(address);
    }

    /**
     * Looks up the history record of the controller's current device, which may not be the target
     * address.
     */
    public HistoryBluetoothDevice getConnectedHistoryBtRecord() {
        return DeviceAddrManager.getInstance().findHistoryBluetoothDevice(mRCSPController.getUsingDevice());
    }

    /**
     * tws是否已连接
     *
     * @param address 目标设备地址
     */
    public boolean isTwsConnected(String address) {
        // When the device is not connected through either address, this returns false without
        // asking DeviceStatusManager.
        if (isConnectedDevice(BluetoothUtil.getRemoteDevice(address))) {
            return DeviceStatusManager.getInstance().isTwsConnected(BluetoothUtil.getRemoteDevice(address));
        }
        return false;
    }

    /**
     * 是否正在查找设备
     *
     * @return true:正在搜索设备 false:没在搜索设备
     */
    public boolean isPlayingSound(String address) {
        // The flags describe only the current target, so any other address reads as not ringing.
        if (!isTargetDevice(address)) {
            return false;
        }
        return isPlayingSound;
    }

    /**
     * 左耳是否正在查找设备
     */
    public boolean isPlayingSoundLeft(String address) {
        if (!isTargetDevice(address)) {
            return false;
        }
        return isPlayingSoundLeft;
    }

    /**
     * Right-ear counterpart of isPlayingSoundLeft, gated on the target address in the same way.
     */
    public boolean isPlayingSoundRight(String address) {
        if (!isTargetDevice(address)) {
            return false;
        }
        return isPlayingSoundRight;
    }

    public double getJumpLa() {
        return jumpLa;
    }

    public void setJumpLa(double jumpLa) {
        this.jumpLa = jumpLa;
    }

    public double getJumpLo() {
        return jumpLo;
    }

    public void setJumpLo(double jumpLo) {
        this.jumpLo = jumpLo;
    }

    public String getJumpStrAddress() {
        return jumpStrAddress;
    }

    public void setJumpStrAddress(String jumpStrAddress) {
        this.jumpStrAddress = jumpStrAddress;
    }

    public void setJumpLatLon() {
        // When no location is known, this does nothing and keeps any earlier jump coordinates.
        if (mTargetLocation != null) {
            jumpLa = mTargetLocation.getLatitude();
            jumpLo = mTargetLocation.getLongitude();
        }
    }

    /**
     * If the target is connected, the record of the controller's current device is used; otherwise
     * the record is found by the target address. Only the first LocationInfo is taken, and an
     * empty list or a missing record leaves mTargetLocation null.
     */
    public void findTargetLocation() {
        if (mTargetLocation != null) return;
        HistoryBluetoothDevice device;
        if (isUsingDevice()) {
            device = getConnectedHistoryBtRecord();
        } else {
            device = getHistoryBtRecordByAddress(mTargetDevAddress);
        }
        if (device != null) {
            List<LocationInfo> list = UIHelper.getLocationInfosByHistoryDevice(device);
            if (list.size() > 0) {
                setTargetLocation(new Latlon(list.get(0).getLatitude(), list.get(0).getLongitude()));
            }
        }
    }

    /**
     * 通过地址获取蓝牙的历史记录
     *
     * @param address 地址值
     * @return 蓝牙历史记录
     */
    public HistoryBluetoothDevice getHistoryBtRecordByAddress(String address) {
        return DeviceAddrManager.getInstance().findHistoryBluetoothDevice(address);
    }


    public Latlon getLastLocation() {
        // Reads the cached location for the current target; the overload below does the same for
        // any address.
        return CacheUtil.getDeviceLocation(mTargetDevAddress);
    }

    public Latlon getLastLocation(String address) {
        return CacheUtil.getDeviceLocation(address);
    }

    /**
     * The test or live base page is chosen by CacheUtil.isTestServer(). Longitude, latitude and
     * the image URL are appended exactly as given, in that order.
     */
    public String initUrl(Latlon latlon, String imgUrl) {
        String url = null;
        if (CacheUtil.isTestServer()) {
            url = "http://test-www.vendor.example/graph/graph.html" + "?longitude=" + latlon.getLongitude() + "&latitude=" + latlon.getLatitude() + "&imageUrl=" + imgUrl;
        } else {
            url = "http://www.vendor.example/graph/graph.html" + "?longitude=" + latlon.getLongitude() + "&latitude=" + latlon.getLatitude() + "&imageUrl=" + imgUrl;
        }
        return url;
    }

    /**
     * Reads from the inherited model rather than mDataModel, so it does not depend on initData.
     */
    public MutableLiveData<MapSwitchBean> getMapSwitchMLD() {
        return model.mapSwitchMld;
    }

    //设备事件回调
    private final BTRcspEventCallback mEventCallback = new BTRcspEventCallback() {
        // Status 2 or 0 first triggers stopSound, which clears local ring state. Every status,
        // including those, is then forwarded to observers.
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            if (status == 2 || status == 0) {
                //结束响铃
                stopSound();
            }
            getConnectionDataMLD().postValue(new DeviceConnectionData(device, status));
        }

        @Override
        public void onBondStatus(BluetoothDevice device, int status) {
            // Only an unbonding (BOND_NONE) is reported; the posted value is the history record
            // found for that device.
            if (status == BluetoothDevice.BOND_NONE) {
                getRemoveHistoryDeviceMLD().postValue(DeviceAddrManager.getInstance().findHistoryBluetoothDevice(device));
            }
        }

        @Override
        public void onTwsStatusChange(BluetoothDevice device, boolean isTwsConnected) {
            getTwsStatusMLD().postValue(new SearchDeviceDataModel.TwsStatusBean(device, isTwsConnected));
        }

        @Override
        public void onSearchDevice(BluetoothDevice device, SearchDevParam devParam) {
            //接受到查找设备通知，更新响铃状态
            if (isTargetDevice(device) && null != devParam) {
                JL_Log.d("zzc_search", "onSearchDevice >>> " + devParam);
                isPlayingSound = devParam.getOp() == 1;
                getPlaySoundStatusMLD().postValue(isPlayingSound);
            }
        }
    };

    /**
     * Forwards each location update, paired with its device, to the data model unchanged.
     */
    private final OnLocationInfoListener mOnLocationInfoListener = new OnLocationInfoListener() {
        @Override
        public void onLocationInfoChange(Location location, BluetoothDevice device) {
            getLocationChangeMLD().postValue(new SearchDeviceDataModel.LocationChangeBean(location, device));
        }
    };
    /**
     * The ring handler's state overrides isPlayingSound directly, but the side flags are not
     * touched.
     */
    private final RingHandler.OnRingStatusListener mOnRingStatusListener = new RingHandler.OnRingStatusListener() {
        @Override
        public void onRingStatusChange(boolean isPlay) {
            isPlayingSound = isPlay;
            getPlaySoundStatusMLD().postValue(isPlayingSound);
        }
    };

    /**
     * This getter and the others below all delegate to mDataModel and so require initData to have
     * run.
     */
    public MutableLiveData<Boolean> getPlaySoundStatusMLD() {
        return mDataModel.getPlaySoundStatusMLD();
    }

    public MutableLiveData<SearchDeviceDataModel.DeviceStatusBean> getPlaySoundStatusUsMLD() {
        return mDataModel.getPlaySoundStatusUsMLD();
    }

    public MutableLiveData<SearchDeviceDataModel.LocationChangeBean> getLocationChangeMLD() {
        return mDataModel.getLocationChangeMLD();
    }

    public MutableLiveData<HistoryBluetoothDevice> getRemoveHistoryDeviceMLD() {
        return mDataModel.getRemoveHistoryDeviceMLD();
    }

    public MutableLiveData<SearchDeviceDataModel.TwsStatusBean> getTwsStatusMLD() {
        return mDataModel.getTwsStatusMLD();
    }

    public MutableLiveData<DeviceConnectionData> getConnectionDataMLD() {
        return mDataModel.getConnectionDataMLD();
    }

    public MutableLiveData<Boolean> getMapMLD() {
        return mDataModel.getMapMLD();
    }
}
