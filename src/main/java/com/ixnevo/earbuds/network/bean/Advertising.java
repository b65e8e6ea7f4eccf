/*
 * Holds a splash advertisement from the server: a numeric id, an image URL and a link URL, all
 * read-only, plus a status that can only be written.
 */
package com.ixnevo.earbuds.network.bean;

/**
 * 开屏广告; adStatus 0 once the user has skipped it.
 */
public class Advertising {

    private int id;
    private String adImageUrl;
    private String linkUrl;
    private int adStatus;

    public int getId() {
        return id;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }
}
