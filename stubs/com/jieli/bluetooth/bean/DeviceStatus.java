// Stand-in for the earbuds SDK's per-device status (com.jieli.bluetooth): the settings reply of a
// connected device.
package com.jieli.bluetooth.bean;

import com.jieli.bluetooth.bean.response.ADVInfoResponse;

public class DeviceStatus {
    private final ADVInfoResponse advInfo;

    public DeviceStatus(ADVInfoResponse advInfo) {
        this.advInfo = advInfo;
    }

    public ADVInfoResponse getADVInfo() {
        return advInfo;
    }
}
