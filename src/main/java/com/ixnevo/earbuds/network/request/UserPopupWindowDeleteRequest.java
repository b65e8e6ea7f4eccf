/*
 * Identifies the user and window id for deleting a pop-up window; both come from the constructor
 * and can be replaced through the setters.
 */
package com.ixnevo.earbuds.network.request;

public class UserPopupWindowDeleteRequest {
    private String uid;
    private int windowsId;

    public UserPopupWindowDeleteRequest(String uid, int windowsId) {
        this.uid = uid;
        this.windowsId = windowsId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getWindowsId() {
        return windowsId;
    }

    public void setWindowsId(int windowsId) {
        this.windowsId = windowsId;
    }
}
