package com.ixnevo.earbuds.network.bean;

import java.util.List;

/**
 * A theme with its popup windows; themeName is Chinese, usName English.
 */
public class NetworkPopupWindowBean {

    private List<PopupWindowBean> superWindows;
    private String themeName;
    private String usName;

    public List<PopupWindowBean> getSuperWindows() {
        return superWindows;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getUsName() {
        return usName;
    }
}
