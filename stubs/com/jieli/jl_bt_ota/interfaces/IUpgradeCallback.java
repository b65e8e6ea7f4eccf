// Stand-in for the earbuds SDK's firmware-update callback (com.jieli.jl_bt_ota), called on the main
// looper: start, progress (type 0 checking the file, type 1 writing the firmware, in percent), then
// stop (done), cancel or error.
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

public interface IUpgradeCallback {
    void onStartOTA();

    void onNeedReconnect(String address, boolean isNewReconnectWay);

    void onProgress(int type, float progress);

    void onStopOTA();

    void onCancelOTA();

    void onError(BaseError error);
}
