/*
 * Defines fixed equalizer presets, each made of a string resource for its name and ten signed
 * gains, one per band. Every instance is built under the name "Preset" and marked non-custom.
 * allPresetEqSettings returns a fresh list of six presets. EQ_SETTING_ADD reuses the flat curve
 * but is left out of that list.
 */
package com.ixnevo.earbuds.ui.earphone.lxearbuds.eq;

import com.ixnevo.earbuds.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 预设eq
 */
public class PresetEqSetting extends EqSetting {

    /**
     * Flat curve with zero gain on all ten bands. EQ_SETTING_ADD shares this same array.
     */
    private static final byte[] EQ_GAINS_DEFAULT = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private static final byte[] EQ_GAINS_POP = {3, 1, 0, -2, -4, -4, -2, 0, 1, 2};
    private static final byte[] EQ_GAINS_ROCK = {-2, 0, 2, 4, -2, -2, 0, 0, 4, 4};
    private static final byte[] EQ_GAINS_JAZZ = {0, 0, 0, 4, 4, 4, 0, 2, 3, 4};
    private static final byte[] EQ_GAINS_CLASSIC = {0, 8, 8, 4, 0, 0, 0, 0, 2, 2};
    private static final byte[] EQ_GAINS_COUNTRY = {-2, 0, 0, 2, 2, 0, 0, 0, 4, 4};


    public static final PresetEqSetting EQ_SETTING_DEFAULT = new PresetEqSetting(R.string.function_equalizer_preset_default, EQ_GAINS_DEFAULT);
    public static final PresetEqSetting EQ_SETTING_POP = new PresetEqSetting(R.string.function_equalizer_preset_pop, EQ_GAINS_POP);
    public static final PresetEqSetting EQ_SETTING_ROCK = new PresetEqSetting(R.string.function_equalizer_preset_rock, EQ_GAINS_ROCK);
    public static final PresetEqSetting EQ_SETTING_JAZZ = new PresetEqSetting(R.string.function_equalizer_preset_jazz, EQ_GAINS_JAZZ);
    public static final PresetEqSetting EQ_SETTING_CLASSIC = new PresetEqSetting(R.string.function_equalizer_preset_classic, EQ_GAINS_CLASSIC);
    public static final PresetEqSetting EQ_SETTING_COUNTRY = new PresetEqSetting(R.string.function_equalizer_preset_country, EQ_GAINS_COUNTRY);
    public static final PresetEqSetting EQ_SETTING_ADD = new PresetEqSetting(R.string.function_equalizer_custom_add, EQ_GAINS_DEFAULT);


    /**
     * nameResId and isCustom are assigned after the super call, so every preset object ends up
     * non-custom, with its label coming from a string resource.
     */
    public PresetEqSetting(int nameResId, byte[] gains) {
        super("Preset", gains);
        this.nameResId = nameResId;
        this.isCustom = false;
    }

    public static List<EqSetting> allPresetEqSettings() {
        // A new list is built on each call, so callers may add or remove entries, but the preset
        // objects inside are the shared static instances.
        return new ArrayList<EqSetting>() {{
            add(EQ_SETTING_DEFAULT);
            add(EQ_SETTING_POP);
            add(EQ_SETTING_ROCK);
            add(EQ_SETTING_JAZZ);
            add(EQ_SETTING_CLASSIC);
            add(EQ_SETTING_COUNTRY);
        }};
    }

}
