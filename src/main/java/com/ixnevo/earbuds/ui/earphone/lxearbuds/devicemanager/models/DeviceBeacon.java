package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.utils.HexUtils;

/**
 * What the earbuds advertise in the manufacturer-specific data of their BLE advertisement, under
 * company id 1602 (0x0642). Bytes after the company id:
 * <pre>
 * 0      beacon type: 1 = earbuds (EarbudsBeacon)
 * 1      feature version: 1 = the battery bytes below are filled in
 * 2..3   custom vid, little endian
 * 4..5   custom pid, little endian
 * 6..11  classic Bluetooth address, most significant byte first (AA:BB:CC:DD:EE:FF -> AA BB ..)
 * 12     left earbud battery, 0..100
 * 13     right earbud battery, 0..100
 * </pre>
 */
public abstract class DeviceBeacon {
    public static final int MANUFACTURER_ID = 1602;
    public static final int TYPE_EARBUDS = 1;
    public static final int LENGTH = 14;

    private final int featureVersion;
    private final int customVid;
    private final int customPid;
    private final String btAddress;

    protected DeviceBeacon(byte[] data) {
        featureVersion = data[1] & 0xFF;
        customVid = (data[2] & 0xFF) | ((data[3] & 0xFF) << 8);
        customPid = (data[4] & 0xFF) | ((data[5] & 0xFF) << 8);
        StringBuilder address = new StringBuilder();
        for (int i = 6; i < 12; i++) {
            if (i > 6) address.append(':');
            address.append(HexUtils.byteToHEx(data[i]));
        }
        btAddress = address.toString();
    }

    public static boolean isDeviceBeacon(byte[] data) {
        return data != null && data.length >= LENGTH && (data[0] & 0xFF) == TYPE_EARBUDS;
    }

    public static DeviceBeacon getDeviceBeacon(byte[] data) {
        return isDeviceBeacon(data) ? new EarbudsBeacon(data) : null;
    }

    public int getFeatureVersion() {
        return featureVersion;
    }

    public int getCustomVid() {
        return customVid;
    }

    public int getCustomPid() {
        return customPid;
    }

    public String getBtAddress() {
        return btAddress;
    }
}
