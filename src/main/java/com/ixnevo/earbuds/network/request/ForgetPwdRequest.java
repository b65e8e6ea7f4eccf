/*
 * Request body of account, area code, verification code and new password, each a string set on its
 * own; any field never set stays null.
 */
package com.ixnevo.earbuds.network.request;

public class ForgetPwdRequest {

    private String account;
    private String verifyCode;
    private String newPassword;
    private String areaCode;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
