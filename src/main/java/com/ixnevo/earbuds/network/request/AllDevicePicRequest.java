/*
 * Carries the one device category id for an all-device picture request; the constructor sets it
 * and the setter can replace it.
 */
package com.ixnevo.earbuds.network.request;

public class AllDevicePicRequest {
    private int deviceTypeId; //设备分类

    public AllDevicePicRequest(int deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public int getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(int deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }
}
