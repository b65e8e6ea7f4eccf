/*
 * Package-private holder of a single theme id, which stays null until setThemeId is called.
 */
package com.ixnevo.earbuds.network.request;

class Filter {
    private String themeId;

    public Filter() {
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }
}
