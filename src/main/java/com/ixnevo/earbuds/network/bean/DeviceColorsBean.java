package com.ixnevo.earbuds.network.bean;

/**
 * A colour the device model comes in, with its picture.
 */
public class DeviceColorsBean {

    private String color;
    private String imgUrl;

    public String getColor() {
        return color;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
