/*
 * Holds two independent boolean switches, gaode and tianditu, each false until set. The accessors
 * spell the same fields in mixed case.
 */
package com.ixnevo.earbuds.network.bean;

public class MapSwitchBean {
    private boolean gaode;
    private boolean tianditu;

    public boolean isGaoDe() {
        return gaode;
    }

    public void setGaoDe(boolean gaode) {
        this.gaode = gaode;
    }

    public boolean isTianDiTu() {
        return tianditu;
    }

    public void setTianDiTu(boolean tianditu) {
        this.tianditu = tianditu;
    }
}
