/*
 * Switches the Bluetooth library's shared BLE/SPP connect timeout between 10100 and 30000; the
 * most recent call decides the value used.
 */
package com.ixnevo.baselibrary.utils.tool;

import com.jieli.bluetooth.constant.BluetoothConstant;

public class BTRhotHelper {

    /**设备连接超时阈值，超时会停止连接*/
    public static void setShortConnectTimeout(){
        BluetoothConstant.CONNECT_BLE_OR_SPP_TIMEOUT=10100;
    }

    public static void setLongConnectTimeout(){
        BluetoothConstant.CONNECT_BLE_OR_SPP_TIMEOUT=30000;
    }
}
