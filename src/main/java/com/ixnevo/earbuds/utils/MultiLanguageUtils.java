/*
 * Applies and remembers the app's display language. A chosen language and country are set on a
 * context's Resources configuration, written to shared preferences under SP_LANGUAGE and
 * SP_COUNTRY, and passed to CacheUtil. A stored pair of LANGUAGE_AUTO plus AREA_AUTO means follow
 * the system; the system's first locale is then read from Resources.getSystem() rather than from
 * the app's own resources, which may have been overridden. The callbacks field compares the
 * activity's locale with the stored setting on each create and resume. It reapplies the setting
 * without saving, so a stored auto pair is never replaced by concrete codes.
 */
package com.ixnevo.earbuds.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.ixnevo.baselibrary.utils.CacheUtil;
import com.jieli.component.utils.PreferencesHelper;

import java.util.Locale;

/**
 * 多语言切换
 */
public class MultiLanguageUtils {

    /**
     * Preference keys for the saved language and country; every reader here defaults to
     * LANGUAGE_AUTO and AREA_AUTO when a key is absent.
     */
    public static final String SP_LANGUAGE = "SP_LANGUAGE";
    public static final String SP_COUNTRY = "SP_COUNTRY";

    //语言缩写
    public static final String LANGUAGE_ZH = "zh";//Chinese
    public static final String LANGUAGE_EN = "en";//English
    public static final String LANGUAGE_IN = "in";//Indonesian
    public static final String LANGUAGE_MS = "ms";//Malay
    public static final String LANGUAGE_ES = "es";//Spanish
    public static final String LANGUAGE_RU = "ru";//Russian
    public static final String LANGUAGE_FR = "fr";//French
    public static final String LANGUAGE_AR = "ar";//Arabic
    public static final String LANGUAGE_JA = "ja";//Japanese
    public static final String LANGUAGE_KO = "ko";//Korean
    public static final String LANGUAGE_DE = "de";//German
    public static final String LANGUAGE_HK = "hk";//Chinese_HK
    public static final String LANGUAGE_PT = "pt";//Portuguese
    public static final String LANGUAGE_VI = "vi";//Vietnamese
    public static final String LANGUAGE_AUTO = "auto";//Auto
    public static final String LANGUAGE_TH = "th";//ไทย
    public static final String LANGUAGE_TR = "tr";//Türkçe
    public static final String LANGUAGE_IT = "it";//Italiano
    public static final String LANGUAGE_IW = "iw";//Hebrew
    public static final String LANGUAGE_FA = "fa";//Persian
    public static final String LANGUAGE_PL = "pl";//polski
    public static final String LANGUAGE_SV = "sv";//Svenska

    //地区缩写
    public static final String AREA_ZH = "ZH";//中国
    public static final String AREA_HK = "HK";//香港
    public static final String AREA_EN = "US";//US
    public static final String AREA_AUTO = "AUTO";//自动

    /**
     * Auto is recognized only when both arguments are the auto markers; any other pair is applied
     * and saved, e.g. ("zh", "HK") becomes Locale zh_HK and sets the HK flag.
     */
    public static void changeLanguageAndArea(Context context, String language, String country) {
        if (TextUtils.equals(LANGUAGE_AUTO, language) && TextUtils.equals(AREA_AUTO, country)) {//自动处理，应用不使用setApplicationLanguages处理
            Locale locale;
            LocaleList localeList = LocaleList.getDefault();
            if (localeList.size() > 0) {
                locale = localeList.get(0);
            } else {
                locale = null;
            }
            // In the auto branch no Resources are changed here; the lifecycle callbacks apply the
            // system locale on the next activity create or resume. An empty default list leaves
            // the cached codes as they were.
            if (locale != null) {
                CacheUtil.setCurrentCountry(locale.getCountry());
                CacheUtil.setCurrentLanguage(locale.getLanguage());
            }
            PreferencesHelper.putStringValue(context.getApplicationContext(), SP_LANGUAGE, LANGUAGE_AUTO);
            PreferencesHelper.putStringValue(context.getApplicationContext(), SP_COUNTRY, AREA_AUTO);
        } else {
            CacheUtil.setCurrentCountry(country);
            CacheUtil.setCurrentLanguage(language);
            Locale locale = new Locale(language, country);
            changeAppLanguage(context, locale, true);
            // Only the exact string "HK" sets the flag; every other country, including an empty
            // one, clears it.
            if (!country.isEmpty() && country.equals(AREA_HK)) {
                CacheUtil.setIsHK(true);
            } else {
                CacheUtil.setIsHK(false);
            }
        }
    }

    /**
     * new Locale(language) has an empty country, so "fr" is saved as SP_LANGUAGE "fr" and
     * SP_COUNTRY "", and CacheUtil also gets the empty country. The auto branch writes only the
     * two markers and leaves CacheUtil unchanged.
     */
    public static void changeLanguage(Context context, String language) {
        if (TextUtils.equals(LANGUAGE_AUTO, language)) {//自动处理，应用不使用setApplicationLanguages处理
            PreferencesHelper.putStringValue(context.getApplicationContext(), SP_LANGUAGE, LANGUAGE_AUTO);
            PreferencesHelper.putStringValue(context.getApplicationContext(), SP_COUNTRY, AREA_AUTO);
        } else {
            Locale locale = new Locale(language);
            changeAppLanguage(context, locale, true);
            CacheUtil.setCurrentCountry(locale.getCountry());
            CacheUtil.setCurrentLanguage(locale.getLanguage());
        }
    }

    /**
     * 更改应用语言
     */
    public static void changeAppLanguage(Context context, Locale locale, boolean save) {
        // setLanguage mutates this configuration object and updateConfiguration pushes it back, so
        // later lookups through this context's Resources use the locale. With save false,
        // preferences keep their old values, which the lifecycle callbacks rely on.
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        setLanguage(context, locale, configuration);
        resources.updateConfiguration(configuration, metrics);
        //检测保存
        if (save) {
            saveLanguageSetting(context, locale);
        }
    }

    /**
     * Sets the locale both as the primary locale and as a one-entry list, so getAppLocale reads it
     * back as entry 0 once the caller applies the configuration.
     */
    private static void setLanguage(Context context, Locale locale, Configuration configuration) {
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        context.createConfigurationContext(configuration);
    }

    //检测本地设置和真正语言地区设置是否一样
    public static boolean isSameWithSetting(Context context) {
        // The expected values come from preferences, or from the system's first locale when both
        // are auto. Example: saved "en" and "" against an app locale en_US compares "US" with ""
        // and returns false.
        Locale locale = getAppLocale(context);
        String language = locale.getLanguage();
        String country = locale.getCountry();

        SharedPreferences sharedPreferences = PreferencesHelper.getSharedPreferences(context.getApplicationContext());
        String savedLanguage = sharedPreferences.getString(SP_LANGUAGE, LANGUAGE_AUTO);
        String savedCountry = sharedPreferences.getString(SP_COUNTRY, AREA_AUTO);

        if (savedLanguage.equals(LANGUAGE_AUTO) && savedCountry.equals(AREA_AUTO)) {
            // Resources.getSystem() reflects the device setting and is unaffected by
            // updateConfiguration on the app's resources.
            LocaleListCompat localeListCompat = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
            Locale locale1 = localeListCompat.get(0);
            savedLanguage = locale1.getLanguage();
            savedCountry = locale1.getCountry();
        }

        return language.equals(savedLanguage) && country.equals(savedCountry);
    }

    /**
     * Only the country goes to CacheUtil here; the public callers in this class set the cached
     * language themselves.
     */
    public static void saveLanguageSetting(Context context, Locale locale) {
        PreferencesHelper.putStringValue(context.getApplicationContext(), SP_LANGUAGE, locale.getLanguage());
        PreferencesHelper.putStringValue(context.getApplicationContext(), SP_COUNTRY, locale.getCountry());
        CacheUtil.setCurrentCountry(locale.getCountry());
    }

    public static Locale getAppLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * Returns the device list, not the app's, so changeAppLanguage does not affect it.
     */
    public static LocaleListCompat getSystemLanguage() {
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
    }


    /**
     * Only onActivityCreated and onActivityResumed do any work; the other callbacks are empty.
     */
    public static Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            SharedPreferences sharedPreferences = PreferencesHelper.getSharedPreferences(activity.getApplicationContext());
            String language = sharedPreferences.getString(SP_LANGUAGE, LANGUAGE_AUTO);
            String country = sharedPreferences.getString(SP_COUNTRY, AREA_AUTO);
            // With auto stored, the concrete system locale is substituted so that a real Locale
            // can be built. save is false in both changeAppLanguage calls, so preferences keep the
            // auto markers.
            if (!isSameWithSetting(activity)) {//不一致直接修改配置
                if (TextUtils.equals(LANGUAGE_AUTO, language) && TextUtils.equals(AREA_AUTO, country)) {
                    LocaleListCompat localeListCompat = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
                    Locale locale1 = localeListCompat.get(0);
                    language = locale1.getLanguage();
                    country = locale1.getCountry();
                }
                Locale locale = new Locale(language, country);
                CacheUtil.setCurrentCountry(locale.getCountry());
                CacheUtil.setCurrentLanguage(locale.getLanguage());
                // The application context is updated as well as the activity, so lookups through
                // either one's Resources see the locale.
                changeAppLanguage(activity.getApplicationContext(), locale, false);
                changeAppLanguage(activity, locale, false);
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {

        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            SharedPreferences sharedPreferences = PreferencesHelper.getSharedPreferences(activity.getApplicationContext());
            String language = sharedPreferences.getString(SP_LANGUAGE, LANGUAGE_AUTO);
            String country = sharedPreferences.getString(SP_COUNTRY, AREA_AUTO);
            // Repeats the check on every resume, so a stored-setting or system change made since
            // creation is applied; unlike onActivityCreated, this path leaves CacheUtil untouched.
            if (!isSameWithSetting(activity)) {//不一致直接修改配置
                if (TextUtils.equals(LANGUAGE_AUTO, language) && TextUtils.equals(AREA_AUTO, country)) {
                    LocaleListCompat localeListCompat = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
                    Locale locale1 = localeListCompat.get(0);
                    language = locale1.getLanguage();
                    country = locale1.getCountry();
                }
                Locale locale = new Locale(language, country);
                changeAppLanguage(activity.getApplicationContext(), locale, false);
                changeAppLanguage(activity, locale, false);
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    };

    /**
     * 获取软件语言地区设置，国家为空或为中国时返回CN
     * @return 地区语言配置
     */
    public static String getLanguageCountry(){
        // Example: a cached "ZH" or an empty value gives "CN"; "US" is returned unchanged.
        String country = CacheUtil.getCurrentCountry();
        if(TextUtils.isEmpty(country) || country.equals(AREA_ZH)){
            return "CN";
        }
        return country;
    }

}
