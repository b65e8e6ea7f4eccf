/*
 * Serializable holder of one device type name, readable but not settable.
 */
package com.ixnevo.earbuds.network.bean;

import java.io.Serializable;

public class DeviceTypeBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
