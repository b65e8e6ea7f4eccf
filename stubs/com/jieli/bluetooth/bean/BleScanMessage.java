// Stand-in for the earbuds SDK's scan message (com.jieli.bluetooth) as the connection layer reports
// it; the same record as the connect library's, so either side can pass it on.
package com.jieli.bluetooth.bean;

public class BleScanMessage extends com.jieli.bluetooth_connect.bean.ble.BleScanMessage {
}
