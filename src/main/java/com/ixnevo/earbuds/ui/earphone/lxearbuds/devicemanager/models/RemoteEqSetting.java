package com.ixnevo.earbuds.ui.earphone.lxearbuds.devicemanager.models;

/**
 * An EQ held by the earbuds: its mode (presets from 0, custom slots from CUSTOM_MODE_BASE) and one
 * gain in dB per band.
 */
public class RemoteEqSetting {
    public static final int CUSTOM_MODE_BASE = 0x20;

    private final byte mode;
    private final byte[] gains;

    public RemoteEqSetting(byte mode, byte[] gains) {
        this.mode = mode;
        this.gains = gains;
    }

    public byte getMode() {
        return mode;
    }

    public byte[] getGains() {
        return gains;
    }

    public boolean isCustom() {
        return (mode & 0xFF) >= CUSTOM_MODE_BASE;
    }

    public byte getCustomIndex() {
        return (byte) ((mode & 0xFF) - CUSTOM_MODE_BASE);
    }
}
