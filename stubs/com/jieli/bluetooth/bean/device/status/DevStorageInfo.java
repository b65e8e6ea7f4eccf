// Stand-in for the earbuds SDK's storage-state report (com.jieli.bluetooth): which storage
// devices are online.
package com.jieli.bluetooth.bean.device.status;

public class DevStorageInfo {
    private final boolean online;

    public DevStorageInfo(boolean online) {
        this.online = online;
    }

    @Override
    public String toString() {
        return "DevStorageInfo{online=" + online + "}";
    }
}
