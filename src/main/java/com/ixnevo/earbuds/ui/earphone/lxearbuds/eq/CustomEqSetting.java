/*
 * A user-made EQ curve, saved and listed like any EqSetting.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.eq;

/**
 * 自定义eq
 */
public class CustomEqSetting extends EqSetting {

    public CustomEqSetting(String name, byte[] gains) {
        super(name, gains);
    }
}
