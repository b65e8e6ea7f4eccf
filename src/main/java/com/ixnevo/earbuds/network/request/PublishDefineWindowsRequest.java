/*
 * Names the window and theme to publish. Both come from the constructor, and toString prints them,
 * quoting themeId but not the numeric windowsId.
 */
package com.ixnevo.earbuds.network.request;

public class PublishDefineWindowsRequest {

    public static final int STATUS_PUBLISH_SUCCESS = 1;

    private int windowsId;
    private String themeId;

    public PublishDefineWindowsRequest(int windowsId, String themeId) {
        this.windowsId = windowsId;
        this.themeId = themeId;
    }

    public int getWindowsId() {
        return windowsId;
    }

    public void setWindowsId(int windowsId) {
        this.windowsId = windowsId;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    @Override
    public String toString() {
        // A null themeId prints as 'null' inside the quotes.
        return "PublishDefineWindowsRequest{" +
                "windowsId=" + windowsId +
                ", themeId='" + themeId + '\'' +
                '}';
    }
}
