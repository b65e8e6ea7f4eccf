/*
 * Request body of account, verification code and area code, all strings set one by one; any field
 * left unset stays null.
 */
package com.ixnevo.earbuds.network.request;

public class DestroyAccountRequest {

    private String account;
    private String verifyCode;
    private String areaCode;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
