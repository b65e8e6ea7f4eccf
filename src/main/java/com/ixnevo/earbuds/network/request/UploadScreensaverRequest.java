/*
 * Pairs an uploaded file id with the device address it is to be used on; both start null and are
 * filled by the setters.
 */
package com.ixnevo.earbuds.network.request;

//耳机使用屏保的请求体
public class UploadScreensaverRequest {

    private String fileUrl; //文件ID
    private String mac; //固件签名蓝牙地址

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
