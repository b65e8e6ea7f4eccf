/*
 * Read-only data for one banner: an image URL and a link URL.
 */
package com.ixnevo.earbuds.network.bean;

public class BannerBean {

    private String imageUrl;
    private String linkUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
