/*
 * Mutable item for one noise control mode, plus two static lookups that map a mode number to its
 * label and to a checked or unchecked icon.
 */
package com.ixnevo.earbuds.ui.earphone.bean;

import android.content.Context;

import com.ixnevo.earbuds.R;

/**
 * A noise control mode offered by the device: 0 off, 1 noise cancelling, 2 transparency.
 */
public class VoiceModeItem {
    private int mode;
    private String name;
    private int resource;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    /**
     * The labels are fixed strings; any mode other than 1 or 2, such as 0, -1 or 7, gives "Off".
     */
    public static String getVoiceModeName(Context context, int mode) {
        switch (mode) {
            case 1:
                return "Noise cancelling";
            case 2:
                return "Transparency";
            default:
                return "Off";
        }
    }

    /**
     * Picks one of six drawables. As in getVoiceModeName, an unknown mode falls back to the off
     * icons; for example, mode 5 with checked true gives ic_anc_off_checked.
     */
    public static int getVoiceModeResource(int mode, boolean checked) {
        switch (mode) {
            case 1:
                return checked ? R.drawable.ic_anc_on_checked : R.drawable.ic_anc_on_unchecked;
            case 2:
                return checked ? R.drawable.ic_anc_trans_checked : R.drawable.ic_anc_trans_unchecked;
            default:
                return checked ? R.drawable.ic_anc_off_checked : R.drawable.ic_anc_off_unchecked;
        }
    }
}
