/*
 * Checks the frames CustomCmdHelper builds against arrays written out by hand, byte for byte.
 */
package com.ixnevo.earbuds.cmd;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CustomCmdHelperTest {

    @Test
    public void deviceNameFrameIsHeaderThenNameBytes() {
        byte[] name = "Earbuds Z1".getBytes(StandardCharsets.UTF_8);
        // Three fixed header bytes followed by the UTF-8 name. "Earbuds Z1" is 10 bytes, so the
        // frame is 13.
        byte[] expected = new byte[3 + name.length];
        expected[0] = (byte) 0xAA;
        expected[1] = (byte) 0xF0;
        expected[2] = (byte) 0xA0;
        System.arraycopy(name, 0, expected, 3, name.length);
        assertArrayEquals(expected, CustomCmdHelper.assembleDeviceName("Earbuds Z1"));
    }

    @Test
    public void eqFramePutsModeInTheSlotOfItsDirection() {
        int mode = Cmd.EQ_MODE_CMD_ROCK;
        // With true, mode is the second byte and the value sits between COMMON_EQ_BEGIN and
        // COMMON_EQ_END. With false, the fixed 0xF1 takes the second place, mode moves to the
        // fourth and the value follows it.
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) mode, (byte) Cmd.COMMON_EQ_BEGIN, 0x01,
                        (byte) Cmd.COMMON_EQ_END, 0x55},
                CustomCmdHelper.assembleEQCmd(true, mode, 0x01));
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0xF1, (byte) Cmd.COMMON_EQ_BEGIN, (byte) mode,
                        0x01, 0x55},
                CustomCmdHelper.assembleEQCmd(false, mode, 0x01));
    }
}
