/*
 * A plain holder for four values, read and written only through getters and setters: a long id, a
 * string otaId, an int deviceTypeId and an imageUrl string. The class has default access, so only
 * code in this package can use it.
 */
package com.ixnevo.earbuds.network.bean;

class OtaDeviceInfo {
    private long id;
    private String otaId;
    private int deviceTypeId;
    private String imageUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOtaId() {
        return otaId;
    }

    public void setOtaId(String otaId) {
        this.otaId = otaId;
    }

    public int getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(int deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
