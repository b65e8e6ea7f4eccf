/*
 * Lets a DeviceCommManager.RequestCallback implementation ignore timeouts: onTimeout has an empty
 * default body, so only the other callbacks need implementing.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.cmd;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.DeviceCommManager;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;

/**
 * @Description: 请求响应回调，超时回调为空实现
 */
public interface SimpleRequestCallback extends DeviceCommManager.RequestCallback {
    @Override
    default void onTimeout(Request request) {
    }
}
