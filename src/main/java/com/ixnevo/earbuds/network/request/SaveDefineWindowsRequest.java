/*
 * Collects what is saved for a custom window: the main file and a display image with their types,
 * an int type, a title colour, a nickname and a language. All of these are set through setters
 * after the implicit no-arg constructor. toString is the only method that does more than get or
 * set.
 */
package com.ixnevo.earbuds.network.request;

import android.text.TextUtils;

public class SaveDefineWindowsRequest {
    private String fileUrl;
    private String displayImgUrl;
    private String displayImgFileType;
    private String fileType;
    /**
     * type stays 0 until setType is called.
     */
    private int type;
    private String titleColor;
    private String nickName;
    private String langue;


    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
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

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLangue() {
        return langue;
    }

    public void setLangue(String langue) {
        this.langue = langue;
    }

    /**
     * The label reads SaveDefineWindows rather than the class name. Each String goes through
     * TextUtils.isEmpty, which is true for null or zero length, so a null field prints as ''
     * instead of 'null'; for example, a null nickName gives nickName=''. type is an int and prints
     * directly.
     */
    @Override
    public String toString() {

        return "SaveDefineWindows{" +
                "fileUrl='" + (TextUtils.isEmpty(fileUrl) ? "" : fileUrl) + '\'' +
                ", displayImgUrl='" + (TextUtils.isEmpty(displayImgUrl) ? "" : displayImgUrl) + '\'' +
                ", displayImgFileType='" + (TextUtils.isEmpty(displayImgFileType) ? "" : displayImgFileType) + '\'' +
                ", fileType='" + (TextUtils.isEmpty(fileType) ? "" : fileType) + '\'' +
                ", type=" + type +
                ", titleColor='" + (TextUtils.isEmpty(titleColor) ? "" : titleColor) + '\'' +
                ", nickName='" + (TextUtils.isEmpty(nickName) ? "" : nickName) + '\'' +
                ", langue='" + (TextUtils.isEmpty(langue) ? "" : langue) + '\'' +
                '}';
    }
}
