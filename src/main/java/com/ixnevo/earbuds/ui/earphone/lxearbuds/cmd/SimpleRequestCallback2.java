/*
 * Callback for a request's end: success or failure through onComplete, or onTimeout when no answer
 * arrives.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.cmd;

/**
 * @Description: 请求结果回调
 */
public interface SimpleRequestCallback2 {
    void onComplete(boolean isSuccess);

    void onTimeout();
}
