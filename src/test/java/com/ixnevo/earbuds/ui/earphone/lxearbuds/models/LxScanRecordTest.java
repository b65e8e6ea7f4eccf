/*
 * Parses a raw advertisement with LxScanRecord and decodes the manufacturer data of company 1602
 * as an EarbudsBeacon. It is plain JUnit with no Android runtime.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.DeviceBeacon;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.EarbudsBeacon;

import org.junit.Test;

public class LxScanRecordTest {

    @Test
    public void earbudsBeaconIsReadFromTheAdvertisement() {
        // Each structure starts with its length, counting the type byte. 17 = type 0xFF + 2
        // company bytes + 6 header + 6 address + 2 batteries. Multi-byte ids are little-endian:
        // 0x42, 0x06 gives 0x0642 = 1602, and 0x01, 0x01 gives pid 0x0101. A zero length ends the
        // record.
        byte[] raw = {
                2, 0x01, 0x06,                                   // flags
                5, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 9, 9,  // another maker's data
                17, (byte) 0xFF, 0x42, 0x06,                     // company 1602
                1, 1, 0x42, 0x06, 0x01, 0x01,                    // earbuds, version 1, vid, pid
                0x12, 0x34, 0x56, 0x78, (byte) 0x9A, (byte) 0xBC, // classic address
                90, 85,                                          // battery left, right
                0, 0};                                           // padding
        LxScanRecord record = LxScanRecord.parseFromBytes(raw);
        byte[] data = record.getManufacturerSpecificData(1602);

        assertTrue(DeviceBeacon.isDeviceBeacon(data));
        EarbudsBeacon beacon = (EarbudsBeacon) DeviceBeacon.getDeviceBeacon(data);
        assertEquals(0x0642, beacon.getCustomVid());
        assertEquals(0x0101, beacon.getCustomPid());
        assertEquals("12:34:56:78:9A:BC", beacon.getBtAddress());
        assertEquals(1, beacon.getFeatureVersion());
        assertEquals(90, beacon.getLeftBatteryLevel());
        assertEquals(85, beacon.getRightBatteryLevel());
        // Data filed under another company id is not taken for a beacon.
        assertFalse(DeviceBeacon.isDeviceBeacon(record.getManufacturerSpecificData(0xFFFF)));
    }
}
