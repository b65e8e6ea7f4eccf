// Stand-in for the earbuds SDK's earbud flags (com.jieli.bluetooth): the main and the sub earbud.
package com.jieli.bluetooth.constant;

public class DeviceFlag {
    public static final int DEVICE_FLAG_MAIN = 0;
    public static final int DEVICE_FLAG_SUB = 1;
}
