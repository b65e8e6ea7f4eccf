// Stand-in for the earbuds SDK's noise-control mode (com.jieli.bluetooth): 0 normal, 1 noise
// cancelling, 2 transparent.
package com.jieli.bluetooth.bean.base;

public class VoiceMode {
    public static final int VOICE_MODE_CLOSE = 0;
    public static final int VOICE_MODE_DENOISE = 1;
    public static final int VOICE_MODE_TRANSPARENT = 2;

    private final int mode;

    public VoiceMode(int mode) {
        this.mode = mode;
    }

    public static boolean isValidMode(int mode) {
        return mode >= VOICE_MODE_CLOSE && mode <= VOICE_MODE_TRANSPARENT;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public String toString() {
        return "VoiceMode{mode=" + mode + "}";
    }
}
