/*
 * Builds an EQ command whose mode and gains are kept apart and joined only in getPayload; the
 * superclass gets no payload bytes.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.request;

import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.cmd.Request;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models.RemoteEqSetting;

/**
 * Applies an EQ: payload [mode][one gain in dB per band]. Preset modes are 0 and up; custom
 * slots start at RemoteEqSetting.CUSTOM_MODE_BASE.
 */
public class EqRequest extends Request {
    private final byte mode;
    private final byte[] gains;

    public EqRequest(byte mode, byte[] gains) {
        super(CMD_EQ);
        this.mode = mode;
        this.gains = gains;
    }

    public static EqRequest PresetEqRequest(byte index, byte[] gains) {
        return new EqRequest(index, gains);
    }

    public static EqRequest CustomEqRequest(byte index, byte[] gains) {
        // Adds the slot index to CUSTOM_MODE_BASE and casts the sum to a byte, so index 2 is sent
        // as CUSTOM_MODE_BASE + 2; a sum above 127 wraps to a negative byte but keeps its low
        // eight bits.
        return new EqRequest((byte) (RemoteEqSetting.CUSTOM_MODE_BASE + index), gains);
    }

    @Override
    public byte[] getPayload() {
        // Builds a new array on each call: mode 3 with gains {1, -2} gives {3, 1, -2}.
        byte[] payload = new byte[gains.length + 1];
        payload[0] = mode;
        System.arraycopy(gains, 0, payload, 1, gains.length);
        return payload;
    }
}
