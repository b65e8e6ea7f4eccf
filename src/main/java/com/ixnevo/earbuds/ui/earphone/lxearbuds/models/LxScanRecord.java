package com.ixnevo.earbuds.ui.earphone.lxearbuds.models;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The manufacturer-specific data of a BLE advertisement (scan record): a run of AD structures
 * [length][AD type][data], where type 0xFF data starts with a 2-byte little-endian company id.
 */
public class LxScanRecord {
    private static final int AD_TYPE_MANUFACTURER_SPECIFIC = 0xFF;

    private final Map<Integer, byte[]> manufacturerSpecificData;

    private LxScanRecord(Map<Integer, byte[]> manufacturerSpecificData) {
        this.manufacturerSpecificData = manufacturerSpecificData;
    }

    /**
     * Null for null bytes or a structure that runs past the end. A zero length ends the record
     * (the rest is padding).
     */
    public static LxScanRecord parseFromBytes(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        Map<Integer, byte[]> data = new HashMap<>();
        int i = 0;
        while (i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            if (length == 0) {
                break;
            }
            if (i + length >= scanRecord.length) {
                return null;
            }
            if ((scanRecord[i + 1] & 0xFF) == AD_TYPE_MANUFACTURER_SPECIFIC && length >= 3) {
                int companyId = (scanRecord[i + 2] & 0xFF) | ((scanRecord[i + 3] & 0xFF) << 8);
                data.put(companyId, Arrays.copyOfRange(scanRecord, i + 4, i + 1 + length));
            }
            i += length + 1;
        }
        return new LxScanRecord(data);
    }

    public byte[] getManufacturerSpecificData(int manufacturerId) {
        return manufacturerSpecificData.get(manufacturerId);
    }
}
