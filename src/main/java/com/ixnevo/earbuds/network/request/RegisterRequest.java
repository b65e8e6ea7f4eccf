/*
 * Registration body set field by field: account, password, verification code, region, area code,
 * pid, vid and channel. Strings left unset stay null.
 */
package com.ixnevo.earbuds.network.request;

public class RegisterRequest {

    private String account;
    private String password;
    private String verifyCode;
    private String region;
    /**
     * A number here rather than a string, so an area code never set reads as 0.
     */
    private int areaCode;
    /**
     * pid and vid are strings in this body and stay null unless set.
     */
    private String pid;
    private String vid;
    private String channel;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
