// Stand-in for the earbuds connect library's advertisement parser (com.jieli.bluetooth_connect).
// The stand-in's devices advertise one manufacturer-specific AD structure laid out as below; the
// simulated device builds it (SimulatedDevice.getScanRecord) and this reads it back.
package com.jieli.bluetooth_connect.util;

import com.jieli.bluetooth_connect.bean.BluetoothOption;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import java.util.Locale;

public class ParseDataUtil {
    /** AD type "manufacturer specific data". */
    public static final int AD_TYPE_MANUFACTURER = 0xFF;
    /** Company id 0xFFFF, the one set aside for tests. */
    public static final int COMPANY_ID = 0xFFFF;
    /** Layout of the manufacturer data, as offsets into the whole scan record. */
    public static final int OFFSET_UID = 4;
    public static final int OFFSET_PID = 6;
    public static final int OFFSET_VID = 8;
    public static final int OFFSET_DEVICE_TYPE = 10;
    public static final int OFFSET_CONNECT_WAY = 11;
    public static final int OFFSET_LEFT_BATTERY = 12;
    public static final int OFFSET_RIGHT_BATTERY = 13;
    public static final int OFFSET_CASE_BATTERY = 14;
    /** 1 while the case is open (the app offers its connect dialog). */
    public static final int OFFSET_POPUP_FLAG = 15;
    /** 1 while the case holds the earbuds' classic link. */
    public static final int OFFSET_CASE_HOLDS_CLASSIC = 16;
    /** 6 for a neckband with a screen, 0 otherwise. */
    public static final int OFFSET_PRODUCT_KIND = 17;
    public static final int OFFSET_EDR_ADDRESS = 18;
    public static final int RECORD_LENGTH = 24;

    /**
     * Returns the scan message of one of the stand-in's devices, or null when the record is
     * someone else's.
     */
    public static BleScanMessage isFilterBleDevice(BluetoothOption option, byte[] record) {
        if (record == null) return null;
        int start = 0;
        while (start + 1 < record.length) {
            int len = record[start] & 0xFF;
            if (len == 0) break;
            if (start + len >= record.length) break;
            if ((record[start + 1] & 0xFF) == AD_TYPE_MANUFACTURER && len + 1 >= RECORD_LENGTH
                    && u16(record, start + 2) == COMPANY_ID) {
                return fill(new BleScanMessage(), record, start);
            }
            start += len + 1;
        }
        return null;
    }

    /** Fills a scan message from the manufacturer data starting at start. */
    public static <T extends BleScanMessage> T fill(T message, byte[] record, int start) {
        message.setRawData(record);
        message.setUid(u16(record, start + OFFSET_UID));
        message.setPid(u16(record, start + OFFSET_PID));
        message.setVid(u16(record, start + OFFSET_VID));
        message.setDeviceType(record[start + OFFSET_DEVICE_TYPE] & 0xFF);
        message.setConnectWay(record[start + OFFSET_CONNECT_WAY] & 0xFF);
        message.setLeftDeviceQuantity(record[start + OFFSET_LEFT_BATTERY] & 0xFF);
        message.setRightDeviceQuantity(record[start + OFFSET_RIGHT_BATTERY] & 0xFF);
        message.setChargingBinQuantity(record[start + OFFSET_CASE_BATTERY] & 0xFF);
        StringBuilder edr = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (i > 0) edr.append(':');
            edr.append(String.format(Locale.US, "%02X", record[start + OFFSET_EDR_ADDRESS + i] & 0xFF));
        }
        message.setEdrAddr(edr.toString());
        return message;
    }

    private static int u16(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }
}
