/*
 * Holds two flags for the earbuds side: whether OTA is in progress and whether a restart has
 * begun. setOta takes a raw int and stores true only for 1, so 0, 2 or -1 all read back as false.
 * clear() sets both flags to false.
 */
package com.ixnevo.earbuds.ui.main.device.bean;

public class CommonEarbuds {

    /**　是否进入OTA　*/
    private boolean isOta;

    /**　是否开始重启　*/
    private boolean isStartReset;

    /**　是否进入OTA　*/
    public boolean isOta() {
        return isOta;
    }

    public void setOta(int ota) {
        isOta = ota == 1;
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
        return "CommonEarbuds{" +
                "isOta=" + isOta +
                ", isStartReset=" + isStartReset +
                '}';
    }

    public void clear(){
        isOta = false;
        isStartReset = false;
    }

}
