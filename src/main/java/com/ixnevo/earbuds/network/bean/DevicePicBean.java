/*
 * Holds string references for a device's pictures, one per display context, and offers two checks
 * over them. isValid reports whether the main picture is present, and allValidPictures collects
 * every non-empty picture. Null and empty strings are treated alike throughout, through
 * TextUtils.isEmpty.
 */
package com.ixnevo.earbuds.network.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DevicePicBean {
    /**
     * device is stored and printed, but allValidPictures never adds it.
     */
    private String device;
    private String findGif;
    private String induction;
    private String info;
    private String large;
    private String main;
    private String earNotConnected;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getFindGif() {
        return findGif;
    }

    public void setFindGif(String findGif) {
        this.findGif = findGif;
    }

    public String getInduction() {
        return induction;
    }

    public void setInduction(String induction) {
        this.induction = induction;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getLarge() {
        return large;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public String getEarNotConnected() {
        return earNotConnected;
    }

    public void setEarNotConnected(String earNotConnected) {
        this.earNotConnected = earNotConnected;
    }

    /**
     * True only when main is neither null nor empty. Other pictures do not count, so a bean with
     * only large set is invalid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(main);
    }

    /**
     * Builds a new list on each call in a fixed order: findGif, induction, info, large, main,
     * earNotConnected. Null or empty entries are skipped. With main "m" and large "" the result is
     * just [m]. With nothing set it is an empty list, never null, and duplicate strings are kept.
     */
    public List<String> allValidPictures() {
        List<String> pictures = new ArrayList<>();
        if (!TextUtils.isEmpty(findGif)) {
            pictures.add(findGif);
        }
        if (!TextUtils.isEmpty(induction)) {
            pictures.add(induction);
        }
        if (!TextUtils.isEmpty(info)) {
            pictures.add(info);
        }
        if (!TextUtils.isEmpty(large)) {
            pictures.add(large);
        }
        if (!TextUtils.isEmpty(main)) {
            pictures.add(main);
        }
        if (!TextUtils.isEmpty(earNotConnected)) {
            pictures.add(earNotConnected);
        }
        return pictures;
    }

    /**
     * Prints the text "null" both for a null field and for an empty string, so the output cannot
     * tell the two apart.
     */
    @Override
    public String toString() {
        return "DevicePicBean{\n" +
                "device='" + (TextUtils.isEmpty(device) ? "null" : device) +
                ", \ninfo='" + (TextUtils.isEmpty(info) ? "null" : info) +
                ", \nlarge='" + (TextUtils.isEmpty(large) ? "null" : large) +
                ", \nmain='" + (TextUtils.isEmpty(main) ? "null" : main) +
                ", \nearNotConnected='" + (TextUtils.isEmpty(earNotConnected) ? "null" : earNotConnected) +
                ", \ninduction='" + (TextUtils.isEmpty(induction) ? "null" : induction) +
                ", \nfindGif='" + (TextUtils.isEmpty(findGif) ? "null" : findGif) +
                "\n}";
    }
}
