/*
 * One test fills every WaveHeader field for one second of 16 kHz, mono, 16-bit PCM and compares
 * getHeader's 44 bytes to the expected ones.
 */
package com.ixnevo.earbuds.ui.earphone.record.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class WaveHeaderTest {

    @Test
    public void headerOfOneSecondOfMono16kPcm() {
        WaveHeader header = new WaveHeader();
        // 32000 + 36 = 32036 = 0x7D24, written little-endian as 0x24, 0x7D, 0x00, 0x00 after
        // "RIFF".
        header.fileLength = 32000 + 36;
        header.FmtHdrLeth = 16;
        header.FormatTag = 1;
        header.Channels = 1;
        header.SamplesPerSec = 16000;
        // 16000 samples a second × 1 channel × 2 bytes = 32000.
        header.AvgBytesPerSec = 32000;
        header.BlockAlign = 2;
        header.BitsPerSample = 16;
        header.DataHdrLeth = 32000;

        byte[] expected = {
                'R', 'I', 'F', 'F', 0x24, 0x7D, 0x00, 0x00, 'W', 'A', 'V', 'E',
                'f', 'm', 't', ' ', 0x10, 0x00, 0x00, 0x00, 0x01, 0x00, 0x01, 0x00,
                (byte) 0x80, 0x3E, 0x00, 0x00, 0x00, 0x7D, 0x00, 0x00, 0x02, 0x00, 0x10, 0x00,
                'd', 'a', 't', 'a', 0x00, 0x7D, 0x00, 0x00};
        assertArrayEquals(expected, header.getHeader());
    }
}
