/*
 * Tells whether a device's pid and vid pair is a key in a supplied map of screen-headphone
 * settings, building the key by joining both numbers as decimal text.
 */
package com.ixnevo.earbuds.utils;

import com.ixnevo.earbuds.network.bean.HeadphonesWithScreenBean;

import java.util.LinkedHashMap;

import me.goldze.mvvmhabit.utils.KLog;

public class HeadphonesWithScreenUtils {
    /**
     * 是否为匹配的带屏产品
     */
    public static boolean isHeadphonesWithScreenDevice(int pid, int vid, LinkedHashMap<String, HeadphonesWithScreenBean> deviceSettingMap) {
        KLog.d("带屏检测", "devicePid - " + pid + ", deviceVid - " + vid);
        HeadphonesWithScreenBean headphonesWithScreenBean = deviceSettingMap.get(createKey(pid, vid));
        return headphonesWithScreenBean != null;
    }

    /**
     * 创建Key值
     */
    public static String createKey(int pid, int vid) {
        // Example: pid 12 and vid 34 give "12" + 34 = "1234". The String first operand makes +
        // concatenate instead of add.
        return String.valueOf(pid) + vid;
    }
}
