// Stand-in for the earbuds SDK's connection constants (com.jieli.bluetooth).
package com.jieli.bluetooth.constant;

public class BluetoothConstant {
    /** How long a BLE or SPP connection may take before it counts as failed, in milliseconds. */
    public static int CONNECT_BLE_OR_SPP_TIMEOUT = 30 * 1000;
}
