/*
 * Holds two integer id lists, usedWindowsIds and useringWindowsIds, behind plain getters and
 * setters that store and return the very list given, with each list null until it is set.
 */
package com.ixnevo.earbuds.network.bean;

import java.util.ArrayList;

/**
 * 类描述:用户用过过得桌面主题ID
 */
public class UserPopupWindowInfoBean {

    private ArrayList<Integer> usedWindowsIds;
    private ArrayList<Integer> useringWindowsIds;

    public ArrayList<Integer> getUsedWindowsIds() {
        return usedWindowsIds;
    }

    public void setUsedWindowsIds(ArrayList<Integer> usedWindowsIds) {
        this.usedWindowsIds = usedWindowsIds;
    }

    public ArrayList<Integer> getUseringWindowsIds() {
        return useringWindowsIds;
    }

    public void setUseringWindowsIds(ArrayList<Integer> useringWindowsIds) {
        this.useringWindowsIds = useringWindowsIds;
    }
}
