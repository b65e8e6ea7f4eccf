package com.ixnevo.earbuds.ui.login.bean;

/**
 * Verification code state: op 0 idle, 1 counting down (time = seconds left), 2 sending, 3 sent,
 * 4 failed.
 */
public class SmsCounter {
    private int op;
    private int time;
    private String msg;

    public SmsCounter() {
    }

    public SmsCounter(int op, int time) {
        this.op = op;
        this.time = time;
    }

    public int getOp() {
        return op;
    }

    public int getTime() {
        return time;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
