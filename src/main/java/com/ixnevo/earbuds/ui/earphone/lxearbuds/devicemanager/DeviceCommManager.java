package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;

/**
 * Sends requests to the connected earbuds and reports each one's answer or timeout.
 */
public interface DeviceCommManager {

    /**
     * callback may be null when only the earbuds' state updates matter.
     */
    void sendRequest(Request request, RequestCallback callback);

    interface RequestCallback {
        /**
         * response is the request's parseResponse value: Boolean for a setting, the info map for a
         * DeviceInfoRequest.
         */
        void onComplete(Request request, Object response);

        void onTimeout(Request request);
    }
}
