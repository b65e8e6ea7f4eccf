/*
 * Holds the LiveData channels that the device-search screen observes, plus three small mutable
 * beans that travel through them. Each setter pushes its argument with setValue, so it must be
 * called on the main thread, and observers get the new value straight away. Connection data and
 * the map flag have no setter here, so callers update them through the object their getter
 * returns. Every getter hands out the mutable instance, so any holder can also post to it.
 */
package com.ixnevo.earbuds.ui.earphone.search;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import com.ixnevo.earbuds.data.MyRepository;
import com.ixnevo.earbuds.ui.base.MyBaseViewModel;
import com.ixnevo.earbuds.ui.main.device.bean.DeviceConnectionData;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;

public class SearchDeviceDataModel extends MyBaseViewModel {
    /**
     * Holds the last success flag passed to setPlaySoundStatus.
     */
    private final MutableLiveData<Boolean> MLDPlaySoundStatus=new MutableLiveData<>();
    /**
     * Carries which earbud a play-sound update concerns, together with its TWS link state.
     */
    private final MutableLiveData<DeviceStatusBean> MLDPlaySoundStatusUs=new MutableLiveData<>();
    /**
     * Carries a location fix paired with the Bluetooth device it belongs to.
     */
    private final MutableLiveData<LocationChangeBean> MLDLocationChange=new MutableLiveData<>();
    /**
     * Emits the history record that was just removed, so observers can tell whether it was the
     * device on screen.
     */
    private final MutableLiveData<HistoryBluetoothDevice> MLDRemoveHistoryDeviceSuccess=new MutableLiveData<>();
    private final MutableLiveData<TwsStatusBean> MLDTwsStatus=new MutableLiveData<>();
    /**
     * This field and mMapMLD have no setter in this class; values are set through the objects
     * their getters return.
     */
    private final MutableLiveData<DeviceConnectionData> mConnectionDataMLD = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mMapMLD = new MutableLiveData<>();


    public SearchDeviceDataModel(Application application, MyRepository model) {
        super(application, model);
    }

    public MutableLiveData<Boolean> getPlaySoundStatusMLD() {
        return MLDPlaySoundStatus;
    }

    /**
     * LiveData.setValue throws if called off the main thread, so background callbacks must switch
     * threads before calling any setter here.
     */
    public void setPlaySoundStatus(boolean isSuccess) {
        MLDPlaySoundStatus.setValue(isSuccess);
    }

    public MutableLiveData<DeviceStatusBean> getPlaySoundStatusUsMLD() {
        return MLDPlaySoundStatusUs;
    }

    public void setPlaySoundStatusUs(DeviceStatusBean deviceStatusBean) {
        MLDPlaySoundStatusUs.setValue(deviceStatusBean);
    }

    public MutableLiveData<LocationChangeBean> getLocationChangeMLD() {
        return MLDLocationChange;
    }
    public void setLocationChange(LocationChangeBean locationChangeBean) {
        MLDLocationChange.setValue(locationChangeBean);

    }
    public MutableLiveData<HistoryBluetoothDevice> getRemoveHistoryDeviceMLD() {
        return MLDRemoveHistoryDeviceSuccess;
    }

    public void setRemoveHistoryDevice(HistoryBluetoothDevice historyBluetoothDevice) {
        MLDRemoveHistoryDeviceSuccess.setValue(historyBluetoothDevice);
    }

    public MutableLiveData<TwsStatusBean> getTwsStatusMLD() {
        return MLDTwsStatus;
    }

    public void setTwsStatusMLD(TwsStatusBean status) {
        MLDTwsStatus.setValue(status);
    }

    public MutableLiveData<DeviceConnectionData> getConnectionDataMLD() {
        return mConnectionDataMLD;
    }
    public MutableLiveData<Boolean> getMapMLD() {
        return mMapMLD;
    }


    /**
     * 设备播放状态信息
     */
    public static class DeviceStatusBean {
        public static final int NONE = -1;
        private int device;
        /**
         * Boxed, so it can be null; a caller that unboxes it directly in a condition needs a
         * non-null value.
         */
        private Boolean isTwsConnected;

        public DeviceStatusBean(int device, Boolean isTwsConnected) {
            this.device = device;
            this.isTwsConnected = isTwsConnected;
        }

        public int getDevice() {
            return device;
        }

        public void setDevice(int device) {
            this.device = device;
        }

        public Boolean getTwsConnected() {
            return isTwsConnected;
        }

        public void setTwsConnected(Boolean twsConnected) {
            isTwsConnected = twsConnected;
        }
    }

    /**
     * Pairs a Bluetooth device with whether its TWS link between the two earbuds is up; it is
     * mutable through its setters.
     */
    public static class TwsStatusBean {
        private BluetoothDevice device;
        private Boolean isTwsConnected;

        public TwsStatusBean(BluetoothDevice device, Boolean isTwsConnected) {
            this.device = device;
            this.isTwsConnected = isTwsConnected;
        }

        public BluetoothDevice getDevice() {
            return device;
        }

        public void setDevice(BluetoothDevice device) {
            this.device = device;
        }

        public Boolean getTwsConnected() {
            return isTwsConnected;
        }

        public void setTwsConnected(Boolean twsConnected) {
            isTwsConnected = twsConnected;
        }
    }

    /**
     * Pairs a Location with the device it was reported for; both fields can be replaced after
     * construction.
     */
    public static class LocationChangeBean {
        private Location location;
        private BluetoothDevice device;

        public LocationChangeBean(Location location, BluetoothDevice device) {
            this.location = location;
            this.device = device;
        }

        public Location getLocation() {
            return location;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public BluetoothDevice getDevice() {
            return device;
        }

        public void setDevice(BluetoothDevice device) {
            this.device = device;
        }
    }
}
