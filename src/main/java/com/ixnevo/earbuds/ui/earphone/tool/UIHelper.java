package com.ixnevo.earbuds.ui.earphone.tool;

import android.content.Context;
import android.text.format.DateUtils;

import com.ixnevo.earbuds.ui.earphone.bean.LocationInfo;
import com.jieli.bluetooth.bean.history.HistoryBluetoothDevice;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UIHelper {
    /** The SDK type of a device that runs a screen (the charging case). */
    private static final int SDK_TYPE_WATCH = 9;

    /**
     * Where the device was last seen: the main (left) earbud's place first, then the other one's;
     * a side never located is left out.
     */
    public static List<LocationInfo> getLocationInfosByHistoryDevice(HistoryBluetoothDevice device) {
        List<LocationInfo> list = new ArrayList<>(2);
        if (device == null) return list;
        try {
            JSONObject record = device.toJson();
            addLocation(list, record, "left");
            addLocation(list, record, "right");
        } catch (JSONException ignored) {
        }
        return list;
    }

    /** How long ago the time was, e.g. "5 minutes ago", in the context's language. */
    public static String descriptiveData(Context context, long time) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static boolean isWatchType(int sdkType) {
        return sdkType == SDK_TYPE_WATCH;
    }

    private static void addLocation(List<LocationInfo> list, JSONObject record, String side) {
        long time = record.optLong(side + "UpdateTime");
        if (time <= 0) return;
        list.add(new LocationInfo(record.optDouble(side + "Latitude", 0), record.optDouble(side + "Longitude", 0), time));
    }
}
