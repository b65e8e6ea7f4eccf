package com.ixnevo.earbuds.network.base;

/**
 * The server's reply: {"code":200,"message":"...","data":...}. Code 200 is success; any other
 * code is an error that MyDisposableObserver shows.
 */
public class BaseResponse<T> {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return data;
    }

    public boolean isResponseSuccess() {
        return code == CODE_SUCCESS;
    }
}
