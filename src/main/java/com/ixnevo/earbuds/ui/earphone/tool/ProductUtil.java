/*
 * Turns raw setting values from the earbuds into display names and option lists, using fixed
 * tables of value, Chinese name and English name. Lookups scan a table for the value and return
 * null when nothing matches. getMicChannelName is the exception: it first asks MyProductUtil for
 * the connected device's configured mic channels and returns "" when nothing matches. Name.get
 * picks the language on every call, so results follow the context's current locale.
 */
package com.ixnevo.earbuds.ui.earphone.tool;

import android.content.Context;

import com.ixnevo.earbuds.R;
import com.ixnevo.earbuds.app.Injection;
import com.jieli.jl_http.bean.KeySettingsBean;
import com.jieli.jl_http.bean.LedSettingsBean;
import com.jieli.jl_http.bean.ValueBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The stock names of an earbuds' settings (keys, LEDs, mic channel, work mode), used when the
 * server has no configuration for the product. Names are Chinese when the context's language is
 * Chinese and English otherwise.
 */
public class ProductUtil {
    /**
     * Type numbers that callers pass to pick a table: key types 1 to 3, LED types 1 and 2, list
     * types 4 and 5.
     */
    private static final int KEY_TYPE_NUM = 1;
    private static final int KEY_TYPE_ACTION = 2;
    private static final int KEY_TYPE_FUNCTION = 3;
    private static final int LED_TYPE_SCENE = 1;
    private static final int LED_TYPE_EFFECT = 2;
    private static final int LIST_TYPE_MIC_CHANNEL = 4;
    private static final int LIST_TYPE_WORK_MODE = 5;
    /**
     * A key function value that has no entry in KEY_FUNCTIONS. Its name comes from the app's
     * string resources instead.
     */
    private static final int FUNCTION_NOISE_CONTROL = 0xFF;

    private static final Name[] KEY_NUMS = {
            new Name(1, "左", "Left"),
            new Name(2, "右", "Right")};
    private static final Name[] KEY_ACTIONS = {
            new Name(1, "短按耳机", "Single Tap Setting"),
            new Name(2, "轻点两下耳机", "Double Tap Setting"),
            new Name(3, "长按耳机", "Long-press headphones"),
            new Name(4, "轻点三下耳机", "Three Tap Setting")};
    private static final Name[] KEY_FUNCTIONS = {
            new Name(0, "无", "None"),
            new Name(1, "上一曲", "Previous"),
            new Name(2, "下一曲", "Next"),
            new Name(3, "播放/暂停", "Play/Pause"),
            new Name(4, "接听电话", "Answer phone call"),
            new Name(5, "挂断电话", "End phone call"),
            new Name(6, "回拨电话", "Redial"),
            new Name(7, "音量加", "Increase volume"),
            new Name(8, "音量减", "Decrease volume")};
    private static final Name[] LED_SCENES = {
            new Name(1, "未配对", "Not paired"),
            new Name(2, "未连接", "Not connected"),
            new Name(3, "已连接", "Connected"),
            new Name(4, "播放音乐", "Playing music"),
            new Name(5, "暂停音乐", "Music paused"),
            new Name(6, "来电", "Incoming call"),
            new Name(7, "通话中", "In a call")};
    private static final Name[] LED_EFFECTS = {
            new Name(0, "全灭", "Off"),
            new Name(1, "红灯常亮", "Red on"),
            new Name(2, "蓝灯常亮", "Blue on"),
            new Name(3, "红灯呼吸", "Red breathing"),
            new Name(4, "蓝灯呼吸", "Blue breathing"),
            new Name(5, "红蓝交替快闪", "Red and blue, fast flash"),
            new Name(6, "红蓝交替慢闪", "Red and blue, slow flash")};
    private static final Name[] MIC_CHANNELS = {
            new Name(1, "左耳", "Left earbud"),
            new Name(2, "右耳", "Right earbud")};
    private static final Name[] WORK_MODES = {
            new Name(1, "普通模式", "Normal mode"),
            new Name(2, "游戏模式", "Game mode")};

    /**
     * type 1 a key's number, 2 its action, 3 its function; null for a value with no name.
     */
    public static String getKeySettingsName(Context context, int vid, int uid, int pid, int type, int value) {
        // The resource needs a context. With a null context, this value falls through to the
        // table, finds no entry and gives null.
        if (type == KEY_TYPE_FUNCTION && value == FUNCTION_NOISE_CONTROL && context != null) {
            return context.getString(R.string.noise_control);
        }
        if (type == KEY_TYPE_NUM) return find(context, KEY_NUMS, value);
        if (type == KEY_TYPE_ACTION) return find(context, KEY_ACTIONS, value);
        if (type == KEY_TYPE_FUNCTION) return find(context, KEY_FUNCTIONS, value);
        return null;
    }

    /** type 1 an LED scene, 2 its effect; null for a value with no name. */
    public static String getLedSettingsName(Context context, int vid, int uid, int pid, int type, int value) {
        if (type == LED_TYPE_SCENE) return find(context, LED_SCENES, value);
        if (type == LED_TYPE_EFFECT) return find(context, LED_EFFECTS, value);
        return null;
    }

    /**
     * The name the product's settings file gives the channel, as the settings page lists them;
     * from the stock table when the file lists none.
     */
    public static String getMicChannelName(Context context, int vid, int uid, int pid, int channel) {
        // The settings file's list for type 4 is checked first, so a configured name wins over the
        // stock one.
        List<com.ixnevo.earbuds.network.bean.ValueBean> offered = MyProductUtil.getCacheList(LIST_TYPE_MIC_CHANNEL,
                Injection.provideMyRepository().connectedDeviceConfigMLD.getValue());
        if (offered != null) {
            for (com.ixnevo.earbuds.network.bean.ValueBean bean : offered) {
                if (bean.getValue() == channel) return MyProductUtil.getValue(bean);
            }
        }
        String name = find(context, MIC_CHANNELS, channel);
        // Unlike the other lookups, this never returns null: an unknown channel gives an empty
        // string.
        return name == null ? "" : name;
    }

    public static String getWorkModeName(Context context, int vid, int uid, int pid, int mode) {
        return find(context, WORK_MODES, mode);
    }

    /** The functions a key can be given. */
    public static KeySettingsBean getCacheKeySettings(Context context, int vid, int uid, int pid) {
        // A fresh list on each call, in table order, starting with None (0).
        return new KeySettingsBean(toList(context, KEY_FUNCTIONS));
    }

    /** The effects an LED scene can be given. */
    public static LedSettingsBean getCacheLedSettings(Context context, int vid, int uid, int pid) {
        return new LedSettingsBean(toList(context, LED_EFFECTS));
    }

    /** type 4 the mic channels, 5 the work modes; null for any other type. */
    public static List<ValueBean> getCacheList(Context context, int vid, int uid, int pid, int type) {
        if (type == LIST_TYPE_MIC_CHANNEL) return toList(context, MIC_CHANNELS);
        if (type == LIST_TYPE_WORK_MODE) return toList(context, WORK_MODES);
        return null;
    }

    public static String getValue(ValueBean bean) {
        // Gives an empty string instead of null for a missing bean or name, so callers can display
        // the result directly.
        return bean == null || bean.getName() == null ? "" : bean.getName();
    }

    /**
     * Linear scan. The first entry with the value wins, and no match gives null.
     */
    private static String find(Context context, Name[] names, int value) {
        for (Name name : names) {
            if (name.value == value) return name.get(context);
        }
        return null;
    }

    /**
     * Builds a new list of new beans in table order, so a caller that changes the list does not
     * touch the tables.
     */
    private static List<ValueBean> toList(Context context, Name[] names) {
        List<ValueBean> list = new ArrayList<>(names.length);
        for (Name name : names) {
            list.add(new ValueBean(name.value, name.get(context)));
        }
        return list;
    }

    private static final class Name {
        final int value;
        final String zh;
        final String en;

        Name(int value, String zh, String en) {
            this.value = value;
            this.zh = zh;
            this.en = en;
        }

        /**
         * With no context, the default locale decides. Only the language is compared, so zh_CN and
         * zh_TW both give the Chinese name (Locale.CHINESE's language is zh), and every other
         * language gets English.
         */
        String get(Context context) {
            Locale locale = context == null ? Locale.getDefault() : context.getResources().getConfiguration().locale;
            return Locale.CHINESE.getLanguage().equals(locale.getLanguage()) ? zh : en;
        }
    }
}
