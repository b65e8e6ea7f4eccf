// Stand-in for the earbuds SDK's protocol-layer device information (com.jieli.jl_rcsp): SDK type,
// call state, vendor id and the extra functions the device offers.
package com.jieli.jl_rcsp.model.device;

public class DeviceInfo {
    private final int sdkType;
    private final int phoneStatus;
    private final ExpandFunction expandFunc;
    private int vid;

    public DeviceInfo(int sdkType, int phoneStatus, ExpandFunction expandFunc) {
        this.sdkType = sdkType;
        this.phoneStatus = phoneStatus;
        this.expandFunc = expandFunc;
    }

    public int getSdkType() {
        return sdkType;
    }

    /** 0: no call, 1: in a call. */
    public int getPhoneStatus() {
        return phoneStatus;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public ExpandFunction getExpandFunc() {
        return expandFunc;
    }

    public static class ExpandFunction {
        private final boolean supportReadErrorMsg;

        public ExpandFunction(boolean supportReadErrorMsg) {
            this.supportReadErrorMsg = supportReadErrorMsg;
        }

        public boolean isSupportReadErrorMSg() {
            return supportReadErrorMsg;
        }
    }
}
