/*
 * Names a user and a window id for using a pop-up window; system is a third int field that only
 * setSystem sets.
 */
package com.ixnevo.earbuds.network.request;

public class UsePopupWindowRequest {
    private String uid;
    private int windowsId;
    private int system;

    /**
     * Does not set system, which stays 0 unless setSystem is called afterwards.
     */
    public UsePopupWindowRequest(String uid, int windowsId) {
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

    public int getSystem() {
        return system;
    }

    public void setSystem(int system) {
        this.system = system;
    }
}
