/*
 * Every accessor goes through sp(), which looks up the private "app_cache" file from the
 * AppApplication instance on each call. Writes use apply(), so the new value is in memory at once
 * and a read right after a write sees it, while the disk write happens in the background. String
 * getters fall back to the empty string, and booleans and numbers fall back to a default chosen
 * for each key. Many keys are a fixed prefix plus an argument (a MAC, an address, a type, pid and
 * vid), giving one entry per value. Most structured values are JSON text that callers encode
 * themselves; only device locations are converted here.
 */
package com.ixnevo.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixnevo.baselibrary.app.AppApplication;
import com.ixnevo.baselibrary.bean.Latlon;
import com.ixnevo.earbuds.utils.MultiLanguageUtils;

/**
 * The app's stored settings and cached values, in one SharedPreferences file. Every value reads
 * back what was last written under its name; before any write a getter gives its default.
 */
public class CacheUtil {
    /**
     * Changing this name starts a new, empty file: every getter falls back to its default and the
     * old file is left untouched.
     */
    private static final String SP_NAME = "app_cache";
    /**
     * Nothing in this class writes under this key; clearCacheUserInfoToSpFromSp only removes it,
     * so whatever stores the record must use the same text.
     */
    private static final String KEY_USER_INFO = "SET_USER_INFO";
    /**
     * The record screens compare the stored translate label with this default and replace it by
     * the first language pair the server lists.
     */
    private static final String DEFAULT_TRANSLATE = "中文(普通话)";

    /**
     * AppApplication.getInstance() is null until attachBaseContext runs, so calling any accessor
     * before then throws a NullPointerException here.
     */
    private static SharedPreferences sp() {
        return AppApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Missing keys read as "" rather than null, which lets getCurrentLanguage and
     * getDeviceLocation test isEmpty() without a null check.
     */
    private static String getString(String key) {
        return sp().getString(key, "");
    }

    /**
     * apply() reports no disk failure to the caller; the value stays readable in memory for the
     * rest of the process either way.
     */
    private static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    private static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    private static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    // ---------------------------------------------------------------- account

    public static String getToken() {
        return getString("token");
    }

    public static void setToken(String token) {
        putString("token", token);
    }

    public static String getLoginID() {
        return getString("login_id");
    }

    public static void setLoginID(String loginId) {
        putString("login_id", loginId);
    }

    public static String getLoginMobile() {
        return getString("login_mobile");
    }

    public static void setLoginMobile(String mobile) {
        putString("login_mobile", mobile);
    }

    public static String getCacheMobile() {
        return getString("cache_mobile");
    }

    public static void setCacheMobile(String mobile) {
        putString("cache_mobile", mobile);
    }

    public static void setDeviceId(String deviceId) {
        putString("device_id", deviceId);
    }

    public static String getPid() {
        return getString("pid");
    }

    public static String getVid() {
        return getString("vid");
    }

    /**
     * An unset channel reads as "", which AppUtil.findMarketPackageByChannel maps to the
     * non-Google store, since only "google" selects Google Play.
     */
    public static String getChannel() {
        return getString("channel");
    }

    /**
     * The caller's key is used with no prefix, so it shares the file with every fixed key here;
     * passing "token" would read or overwrite the login token.
     */
    public static String getJsonFormatEntityByKey(String key) {
        return getString(key);
    }

    public static void putJsonFormatEntityByKey(String key, String json) {
        putString(key, json);
    }

    /**
     * Removes only the user record; token, login id and mobiles stay until they are set again.
     */
    public static void clearCacheUserInfoToSpFromSp() {
        sp().edit().remove(KEY_USER_INFO).apply();
    }

    // ---------------------------------------------------------------- app state

    public static boolean isFirst() {
        // Defaults to true, so a fresh install or a cleared file reads as a first run until
        // setFirst(false) is stored.
        return sp().getBoolean("first", true);
    }

    public static void setFirst(boolean first) {
        putBoolean("first", first);
    }

    public static boolean isAgreeUserService() {
        return sp().getBoolean("agree_user_service", false);
    }

    public static void setAgreeUserService(boolean agree) {
        putBoolean("agree_user_service", agree);
    }

    /**
     * Only stored here; RetrofitClient picks its server from a system property, not from this
     * flag.
     */
    public static boolean isTestServer() {
        return sp().getBoolean("test_server", false);
    }

    public static void setTestServer(boolean testServer) {
        putBoolean("test_server", testServer);
    }

    public static boolean getScanDeviceEnable() {
        return sp().getBoolean("scan_device_enable", false);
    }

    public static void setScanDeviceEnable(boolean enable) {
        putBoolean("scan_device_enable", enable);
    }

    public static String getScanDeviceName() {
        return getString("scan_device_name");
    }

    public static void setScanDeviceName(String name) {
        putString("scan_device_name", name);
    }

    /**
     * Until a language is stored (the app on automatic stores one only when its locale differs
     * from the phone's), the language of the app's own locale, e.g. "en" or "zh".
     */
    public static String getCurrentLanguage() {
        String language = getString("current_language");
        // With nothing stored and an English app locale this returns "en"; once "zh" is stored it
        // returns "zh" whatever the locale.
        return language.isEmpty() ? MultiLanguageUtils.getAppLocale(AppApplication.getInstance()).getLanguage() : language;
    }

    public static void setCurrentLanguage(String language) {
        putString("current_language", language);
    }

    public static String getCurrentCountry() {
        return getString("current_country");
    }

    public static void setCurrentCountry(String country) {
        putString("current_country", country);
    }

    public static void setIsHK(boolean isHK) {
        putBoolean("is_hk", isHK);
    }

    public static String getAdvertising() {
        return getString("advertising");
    }

    public static void setAdvertising(String advertising) {
        putString("advertising", advertising);
    }

    /**
     * Popups start switched on; the Mine page can close them for good or until a time.
     */
    public static boolean isPopSwitch() {
        return sp().getBoolean("pop_switch", true);
    }

    public static void setPopSwitch(boolean popSwitch) {
        putBoolean("pop_switch", popSwitch);
    }

    /**
     * 0 when no time has been stored.
     */
    public static long getPopSwitchTime() {
        return sp().getLong("pop_switch_time", 0);
    }

    public static void setPopSwitchTime(long time) {
        sp().edit().putLong("pop_switch_time", time).apply();
    }

    // ---------------------------------------------------------------- record and translate

    public static String getranslate(int type) {
        // One label per type, e.g. type 1 reads "translate_1"; unlike the other strings, a missing
        // label gives DEFAULT_TRANSLATE instead of "".
        return sp().getString("translate_" + type, DEFAULT_TRANSLATE);
    }

    public static void setTranslate(String translate, int type) {
        putString("translate_" + type, translate);
    }

    /**
     * Kept under its own key apart from the label, so a type's label and code only stay matched if
     * both are written together.
     */
    public static String getTranslateCode(int type) {
        return getString("translate_code_" + type);
    }

    public static void setTranslateCode(String code, int type) {
        putString("translate_code_" + type, code);
    }

    public static boolean getRoleType() {
        return sp().getBoolean("role_type", false);
    }

    public static void putRoleType(boolean roleType) {
        putBoolean("role_type", roleType);
    }

    // ---------------------------------------------------------------- devices

    public static String getDeviceAddress() {
        return getString("device_address");
    }

    public static void setDeviceAddress(String address) {
        putString("device_address", address);
    }

    /**
     * Keys use the argument as text, so a null mac becomes the key "db_mac_null" rather than
     * failing.
     */
    public static String getDbMac(String mac) {
        return getString("db_mac_" + mac);
    }

    public static void putDbMac(String mac, String dbMac) {
        putString("db_mac_" + mac, dbMac);
    }

    /**
     * 0 for an address never stored.
     */
    public static int getConnectDeviceType(String address) {
        return sp().getInt("connect_device_type_" + address, 0);
    }

    public static void putConnectDeviceType(String address, int type) {
        putInt("connect_device_type_" + address, type);
    }

    /**
     * Both ids go into the key, e.g. pid 5 and vid 22 give "devices_type_5_22", while pid 52 and
     * vid 2 give "devices_type_52_2", so the underscore keeps them apart.
     */
    public static int getDevicesType(int pid, int vid) {
        return sp().getInt("devices_type_" + pid + "_" + vid, 0);
    }

    /**
     * type is unboxed for putInt, so a null Integer throws NullPointerException and nothing is
     * written.
     */
    public static void putDevicesType(int pid, int vid, Integer type) {
        putInt("devices_type_" + pid + "_" + vid, type);
    }

    public static String getDeviceColor(String mac) {
        return getString("device_color_" + mac);
    }

    public static void setDeviceColor(String mac, String color) {
        putString("device_color_" + mac, color);
    }

    public static String getDeviceSettingFile(String fileName) {
        return getString("device_setting_file_" + fileName);
    }

    public static void setDeviceSettingFile(String fileName, String fileUrl) {
        putString("device_setting_file_" + fileName, fileUrl);
    }

    public static String getBindDevice(String device) {
        return getString("bind_device_" + device);
    }

    public static void setBindDevice(String device, String value) {
        putString("bind_device_" + device, value);
    }

    /**
     * null when nothing is stored for the address; otherwise Gson rebuilds the Latlon from its
     * latitude and longitude fields.
     */
    public static Latlon getDeviceLocation(String address) {
        String json = getString("device_location_" + address);
        return json.isEmpty() ? null : new Gson().fromJson(json, Latlon.class);
    }

    /**
     * A null latlon is written as the text "null", which is not empty, so the getter parses it and
     * returns null.
     */
    public static void setDeviceLocation(String address, Latlon latlon) {
        putString("device_location_" + address, new Gson().toJson(latlon));
    }

    public static String getBoxValue() {
        return getString("box_value");
    }

    public static void setBoxValue(String value) {
        putString("box_value", value);
    }

    public static String getDeviceImg() {
        return getString("device_img");
    }

    public static void setDeviceImg(String url) {
        putString("device_img", url);
    }

    public static String getSearchMainImgUrl() {
        return getString("search_main_img_url");
    }

    public static void setSearchMainImgUrl(String url) {
        putString("search_main_img_url", url);
    }

    public static String getSearchImgUrl() {
        return getString("search_img_url");
    }

    public static void setSearchImgUrl(String url) {
        putString("search_img_url", url);
    }

    public static String getDeviceImage() {
        return getString("device_image");
    }

    public static void putDeviceImage(String json) {
        putString("device_image", json);
    }

    public static String getGlideCacheDevice() {
        return getString("glide_cache_device");
    }

    public static void putGlideCacheDevice(String json) {
        putString("glide_cache_device", json);
    }

    public static String getHideMac() {
        return getString("hide_mac");
    }

    public static void putHideMac(String json) {
        putString("hide_mac", json);
    }

    public static String getHNSSE() {
        return getString("hnsse");
    }

    public static void putHNSSE(String json) {
        putString("hnsse", json);
    }

    // ---------------------------------------------------------------- popups and screensavers

    public static String getDeviceDialog() {
        return getString("device_dialog");
    }

    public static void putDeviceDialog(String json) {
        putString("device_dialog", json);
    }

    public static int getDeviceDialogId() {
        // -1 when none is stored, unlike the last custom dialog id, whose default is 0.
        return sp().getInt("device_dialog_id", -1);
    }

    public static void putDeviceDialogId(int id) {
        putInt("device_dialog_id", id);
    }

    public static int getLastCustomDialogId() {
        return sp().getInt("last_custom_dialog_id", 0);
    }

    /**
     * As in putDevicesType, a null id is unboxed and throws before anything is written.
     */
    public static void putLastCustomDialogId(Integer id) {
        putInt("last_custom_dialog_id", id);
    }

    public static String getWallpaperThemeIdItems() {
        return getString("wallpaper_theme_id_items");
    }

    /**
     * The JSON is kept as given and not parsed here; the getter returns the same text.
     */
    public static void putWallpaperThemeIdItems(String json) {
        putString("wallpaper_theme_id_items", json);
    }
}
