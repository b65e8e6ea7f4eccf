/*
 * Describes a custom pop-up for a user: file location and type, a display image and its type, an
 * int type and a title colour. It can be built empty and filled by setters, or built in one call
 * through the seven-argument constructor.
 */
package com.ixnevo.earbuds.network.request;

public class UploadCustomPopRequest {
    private String uid;//用户id
    private String fileUrl;//文件ID
    private String fileType;//文件类型
    private String displayImgUrl;
    private String displayImgFileType;
    private int type;
    private String titleColor;


    /**
     * Leaves all Strings null and type 0.
     */
    public UploadCustomPopRequest() {
    }

    /**
     * The adjacent parameters fileUrl, fileType and displayImgUrl are all Strings, so swapping two
     * of them still compiles and stores them without any error.
     */
    public UploadCustomPopRequest(String uid, String fileUrl, String fileType, String displayImgUrl, String displayImgFileType, int type, String titleColor) {
        this.uid = uid;
        this.fileUrl = fileUrl;
        this.fileType = fileType;
        this.displayImgUrl = displayImgUrl;
        this.displayImgFileType = displayImgFileType;
        this.type = type;
        this.titleColor = titleColor;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getDisplayImgUrl() {
        return displayImgUrl;
    }

    public void setDisplayImgUrl(String displayImgUrl) {
        this.displayImgUrl = displayImgUrl;
    }

    public String getDisplayImgFileType() {
        return displayImgFileType;
    }

    public void setDisplayImgFileType(String displayImgFileType) {
        this.displayImgFileType = displayImgFileType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }
}
