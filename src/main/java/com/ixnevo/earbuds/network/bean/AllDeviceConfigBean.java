/*
 * Holds the configuration read from a connected device in three possible bean forms, with two
 * flags beside them, and carries all five values across Android Parcel boundaries. The flags and
 * the bean references are set independently, so nothing here keeps a flag in step with which bean
 * is filled. Callers set the flag and the matching bean themselves. Android rebuilds an instance
 * from a parcel through CREATOR and the protected constructor. readFromParcel instead refills an
 * existing object using the same read sequence.
 */
package com.ixnevo.earbuds.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 保存连接后的配置信息
 */
public class AllDeviceConfigBean implements Parcelable {
    
    private DeviceConfigBeanNew deviceConfigBeanNew;
    private DeviceConfigBean deviceConfigBean;
    /**
     * Set only through setNewConfigBean or parcel reading. It is never derived from whether
     * deviceConfigBeanNew is null.
     */
    private boolean isNewConfigBean;
    /**
     * Like isNewConfigBean, this flag is independent of deviceConfigBean3 and must be set by the
     * caller alongside it.
     */
    private boolean isConfigBean3;
    private DeviceConfigBean3 deviceConfigBean3;

    public boolean isConfigBean3() {
        return isConfigBean3;
    }

    public void setConfigBean3(boolean configBean3) {
        isConfigBean3 = configBean3;
    }

    public DeviceConfigBean3 getDeviceConfigBean3() {
        return deviceConfigBean3;
    }

    public void setDeviceConfigBean3(DeviceConfigBean3 deviceConfigBean3) {
        this.deviceConfigBean3 = deviceConfigBean3;
    }

    public boolean isNewConfigBean() {
        return isNewConfigBean;
    }

    public void setNewConfigBean(boolean newConfigBean) {
        isNewConfigBean = newConfigBean;
    }

    public DeviceConfigBean getDeviceConfigBean() {
        return deviceConfigBean;
    }

    public void setDeviceConfigBean(DeviceConfigBean deviceConfigBean) {
        this.deviceConfigBean = deviceConfigBean;
    }

    public DeviceConfigBeanNew getDeviceConfigBeanNew() {
        return deviceConfigBeanNew;
    }

    public void setDeviceConfigBeanNew(DeviceConfigBeanNew deviceConfigBeanNew) {
        this.deviceConfigBeanNew = deviceConfigBeanNew;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format. readFromParcel and the Parcel constructor read
        // these same five values in this order, so any added or reordered field must change all
        // three places together.
        dest.writeByte(this.isNewConfigBean ? (byte) 1 : (byte) 0);
        // Any of the three beans may be null. writeParcelable records a null marker, and
        // readParcelable then returns null, so absent configs survive the round trip.
        dest.writeParcelable(this.deviceConfigBean, flags);
        dest.writeParcelable(this.deviceConfigBeanNew, flags);
        dest.writeByte(this.isConfigBean3 ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.deviceConfigBean3, flags);

    }

    /**
     * Reads in the same sequence as the Parcel constructor, so the two readers must be edited
     * together with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        // This overwrites the current instance in place.
        this.isNewConfigBean = source.readByte() != 0;
        // Each bean's own class loader is passed so the nested Parcelable class can be resolved
        // when unparcelling.
        this.deviceConfigBean = source.readParcelable(DeviceConfigBean.class.getClassLoader());
        this.deviceConfigBeanNew = source.readParcelable(DeviceConfigBeanNew.class.getClassLoader());
        this.isConfigBean3 = source.readByte() != 0;
        this.deviceConfigBean3 = source.readParcelable(DeviceConfigBean3.class.getClassLoader());
    }

    public AllDeviceConfigBean() {
    }

    /**
     * Reached through CREATOR when Android unparcels a new instance. The field order must match
     * writeToParcel exactly.
     */
    protected AllDeviceConfigBean(Parcel in) {
        this.isNewConfigBean = in.readByte() != 0;
        this.deviceConfigBean = in.readParcelable(DeviceConfigBean.class.getClassLoader());
        this.deviceConfigBeanNew = in.readParcelable(DeviceConfigBeanNew.class.getClassLoader());
        this.isConfigBean3 = in.readByte() != 0;
        this.deviceConfigBean3 = in.readParcelable(DeviceConfigBean3.class.getClassLoader());
    }

    /**
     * Lets Android rebuild instances and typed arrays from a parcel.
     */
    public static final Creator<AllDeviceConfigBean> CREATOR = new Creator<AllDeviceConfigBean>() {
        @Override
        public AllDeviceConfigBean createFromParcel(Parcel source) {
            return new AllDeviceConfigBean(source);
        }

        @Override
        public AllDeviceConfigBean[] newArray(int size) {
            return new AllDeviceConfigBean[size];
        }
    };
}
