/*
 * Holds the user, brand, model, Bluetooth address, firmware version and machine type sent when
 * binding a device. Callers fill it either through the full constructor or field by field through
 * the setters.
 */
package com.ixnevo.earbuds.network.request;

public class BindDeviceRequest {
    private String userId; //用户主键
    private String userName; //用户名
    private int brandId;
    private int brandModelId;
    private String mac; //设备蓝牙地址
    private String firewireVersion; //设备固件版本号
    private String machineType;

    /**
     * Leaves every String null and both ints 0, so a caller using this form must set each field it
     * needs before sending.
     */
    public BindDeviceRequest() {

    }

    /**
     * Arguments go to fields in declaration order. brandId and brandModelId are both int, so
     * swapping them still compiles and stores the wrong pair without any error.
     */
    public BindDeviceRequest(String userId, String userName, int brandId, int brandModelId, String mac, String firewireVersion, String machineType) {
        this.userId = userId;
        this.userName = userName;
        this.brandId = brandId;
        this.brandModelId = brandModelId;
        this.mac = mac;
        this.firewireVersion = firewireVersion;
        this.machineType = machineType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getBrandModelId() {
        return brandModelId;
    }

    public void setBrandModelId(int brandModelId) {
        this.brandModelId = brandModelId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getFirewireVersion() {
        return firewireVersion;
    }

    public void setFirewireVersion(String firewireVersion) {
        this.firewireVersion = firewireVersion;
    }

    public String getMachineType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }
}
