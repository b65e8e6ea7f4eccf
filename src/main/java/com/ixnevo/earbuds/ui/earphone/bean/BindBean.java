/*
 * Holds one activation time string, which Gson fills from the JSON key activateTime.
 */
package com.ixnevo.earbuds.ui.earphone.bean;

import com.google.gson.annotations.SerializedName;

public class BindBean {
    @SerializedName("activateTime")
    private String activateTime;//激活时间

    public String getActivateTime() {
        return activateTime;
    }

    public void setActivateTime(String activateTime) {
        this.activateTime = activateTime;
    }
}
