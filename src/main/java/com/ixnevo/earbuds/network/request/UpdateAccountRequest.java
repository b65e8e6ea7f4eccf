/*
 * Request body of a new account value and its verification code, both fixed at construction.
 */
package com.ixnevo.earbuds.network.request;

public class UpdateAccountRequest {

    private String account;
    private String verifyCode;

    public UpdateAccountRequest(String account, String verifyCode) {
        this.account = account;
        this.verifyCode = verifyCode;
    }
}
