package com.ixnevo.earbuds.ui.login.bean;

/**
 * Sign-in progress reported to the login screens, with a message for failures.
 */
public class LoginMsg {
    private int state;
    private String msg = "";

    public LoginMsg() {
    }

    public LoginMsg(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
