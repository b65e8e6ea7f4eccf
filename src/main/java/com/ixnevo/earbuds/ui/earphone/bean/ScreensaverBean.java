package com.ixnevo.earbuds.ui.earphone.bean;

/**
 * A screensaver from the server (preview image, dial file and its name) or the custom photo kept
 * for a device address.
 */
public class ScreensaverBean {
    private String imgUrl;
    private String fileUrl;
    private String fileName;
    private String mac;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMac() {
        return mac;
    }

    public void refreshData(String fileUrl, String mac) {
        this.fileUrl = fileUrl;
        this.mac = mac;
    }

    public void refreshData(ScreensaverBean bean) {
        this.imgUrl = bean.imgUrl;
        this.fileUrl = bean.fileUrl;
        this.fileName = bean.fileName;
        this.mac = bean.mac;
    }

    @Override
    public String toString() {
        return "ScreensaverBean{imgUrl='" + imgUrl + "', fileUrl='" + fileUrl + "', fileName='" + fileName
                + "', mac='" + mac + "'}";
    }
}
