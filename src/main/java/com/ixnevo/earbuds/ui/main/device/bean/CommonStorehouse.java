/*
 * Holds the same two flags for the storehouse side: OTA state and restart started. Here setOta
 * stores true only for 2, so an input of 1, which marks the earbuds as in OTA, reads false here.
 * clear() sets both flags to false.
 */
package com.ixnevo.earbuds.ui.main.device.bean;

public class CommonStorehouse {

    /**　是否进入OTA　*/
    private boolean isOta;

    /**　是否开始重启　*/
    private boolean isStartReset;

    /**　是否进入OTA　*/
    public boolean isOta() {
        return isOta;
    }

    public void setOta(int ota) {
        isOta = ota == 2;
    }

    /**　是否开始重启　*/
    public boolean isStartReset() {
        return isStartReset;
    }

    public void setReset(boolean reset) {
        isStartReset = reset;
    }

    @Override
    public String toString() {
        return "CommonStorehouse{" +
                "isOta=" + isOta +
                ", isStartReset=" + isStartReset +
                '}';
    }

    public void clear(){
        isOta = false;
        isStartReset = false;
    }

}
