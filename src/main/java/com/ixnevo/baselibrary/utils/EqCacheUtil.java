package com.ixnevo.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixnevo.baselibrary.app.AppApplication;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The equaliser settings last known: the table of presets (one EqInfo per mode, modes 0-5 the
 * presets and 6 the custom curve) and the one in use. The EQ screens show them while no device
 * is connected; RcspEventHandleTask keeps them up to date with what the device reports.
 */
public class EqCacheUtil {
    private static final String SP_NAME = "eq_cache";
    private static final String KEY_PRESET = "preset_eq_info";
    private static final String KEY_CURRENT = "current_eq_info";
    private static final int MODE_COUNT = 7;
    private static final int BAND_COUNT = 10;

    private static SharedPreferences sp() {
        return AppApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Until a table is saved, every mode has a flat curve of BAND_COUNT bands.
     */
    public static EqPresetInfo getPresetEqInfo() {
        String json = sp().getString(KEY_PRESET, "");
        if (!json.isEmpty()) {
            return new Gson().fromJson(json, EqPresetInfo.class);
        }
        List<EqInfo> eqInfos = new ArrayList<>();
        for (int mode = 0; mode < MODE_COUNT; mode++) {
            eqInfos.add(new EqInfo(mode, new byte[BAND_COUNT]));
        }
        return new EqPresetInfo(eqInfos);
    }

    public static void savePresetEqInfo(EqPresetInfo presetInfo) {
        sp().edit().putString(KEY_PRESET, new Gson().toJson(presetInfo)).apply();
    }

    /**
     * Until one is saved, the first preset is in use.
     */
    public static EqInfo getCurrentCacheEqInfo() {
        String json = sp().getString(KEY_CURRENT, "");
        if (!json.isEmpty()) {
            return new Gson().fromJson(json, EqInfo.class);
        }
        return getPresetEqInfo().getEqInfos().get(0).copy();
    }

    public static void saveEqValue(EqInfo eqInfo) {
        sp().edit().putString(KEY_CURRENT, new Gson().toJson(eqInfo)).apply();
    }
}
