/*
 * Holds one popup-window theme with its id and its names in several languages, and picks the name
 * for the current app language using the language and country from CacheUtil. String getters
 * report null or empty fields as "", and that "" is what sends the name lookup back to the default
 * name. The int constructor turns a numeric theme id into the stored string id.
 */
package com.ixnevo.earbuds.network.bean;

import android.text.TextUtils;

import com.ixnevo.baselibrary.utils.CacheUtil;

/**
 * 类描述:组件主题列表
 */
public class PopupWindowThemeBean {

    //默认主题
    public static final int DEFAULT_THEME = 9;
    //最新列表全部数据
    public static final int THEME_NEWEST = -7;

    private String deName;
    private String esName;
    private String frName;
    private String grName;
    private Object icon;
    private String id;
    private String itName;
    private String jaName;
    private String koName;
    private String name;
    private String ptName;
    private String ruName;
    private String thName;
    private String usName;
    private String zhTwName;

    /**
     * Stores the int id as its decimal string, so 9 becomes "9" and -7 becomes "-7", and getId
     * returns those strings.
     */
    public PopupWindowThemeBean(int id, String name) {
        this.id = String.valueOf(id);
        this.name = name;
    }

    public String getDeName() {
        return TextUtils.isEmpty(deName) ? "" : deName;
    }

    public void setDeName(String deName) {
        this.deName = deName;
    }

    public String getEsName() {
        return TextUtils.isEmpty(esName) ? "" : esName;
    }

    public void setEsName(String esName) {
        this.esName = esName;
    }

    public String getFrName() {
        return TextUtils.isEmpty(frName) ? "" : frName;
    }

    public void setFrName(String frName) {
        this.frName = frName;
    }

    public String getGrName() {
        return TextUtils.isEmpty(grName) ? "" : grName;
    }

    public void setGrName(String grName) {
        this.grName = grName;
    }

    public Object getIcon() {
        return icon;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    /**
     * An unset or empty id reads as "", not null.
     */
    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItName() {
        return TextUtils.isEmpty(itName) ? "" : itName;
    }

    public void setItName(String itName) {
        this.itName = itName;
    }

    public String getJaName() {
        return TextUtils.isEmpty(jaName) ? "" : jaName;
    }

    public void setJaName(String jaName) {
        this.jaName = jaName;
    }

    public String getKoName() {
        return TextUtils.isEmpty(koName) ? "" : koName;
    }

    public void setKoName(String koName) {
        this.koName = koName;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPtName() {
        return TextUtils.isEmpty(ptName) ? "" : ptName;
    }

    public void setPtName(String ptName) {
        this.ptName = ptName;
    }

    public String getRuName() {
        return TextUtils.isEmpty(ruName) ? "" : ruName;
    }

    public void setRuName(String ruName) {
        this.ruName = ruName;
    }

    public String getThName() {
        return TextUtils.isEmpty(thName) ? "" : thName;
    }

    public void setThName(String thName) {
        this.thName = thName;
    }

    public String getUsName() {
        return TextUtils.isEmpty(usName) ? "" : usName;
    }

    public void setUsName(String usName) {
        this.usName = usName;
    }

    public String getZhTwName() {
        return TextUtils.isEmpty(zhTwName) ? "" : zhTwName;
    }

    public void setZhTwName(String zhTwName) {
        this.zhTwName = zhTwName;
    }

    public void setAppName(String appName) {
        zhTwName = appName;
    }

    /**
     * 获取当前应用语言下面的内容名称。
     * 有当前语言的名字时显示该名字，没有时显示默认名字
     */
    public String getNameByAppLanguage() {
        String language = CacheUtil.getCurrentLanguage();
        String currentName = getCurrentName(language);
        // Unlike the item lookup in PopupWindowItemsBean, this always falls back to the default
        // name and never to an English name, so "fr" with no frName returns name.
        if (TextUtils.isEmpty(currentName)) {
            return getName();
        }
        return currentName;
    }

    /**
     * Returns the field for a language code, matched without regard to case. Empty and unlisted
     * codes drop to the default name at the end of the method.
     */
    private String getCurrentName(String language) {
        if (TextUtils.isEmpty(language)) {
            return getName();
        }
        switch (language.toLowerCase()) {
            case "de":
                return getDeName();
            case "en":
                // English reads usName here, not an English-named field.
                return getUsName();
            case "fr":
                return getFrName();
            case "zh":
                String country = CacheUtil.getCurrentCountry();
                // The country check is case-sensitive here: "CN" selects the default name, but
                // "cn" goes on to zhTwName, which falls back to the default name when empty.
                if (TextUtils.isEmpty(country) || "CN".equals(country)) {
                    return getName();
                }
                return TextUtils.isEmpty(getZhTwName()) ? getName() : getZhTwName();
            case "ko":
                return getKoName();
            case "pt":
                return getPtName();
            case "ja":
                return getJaName();
            case "th":
                return getThName();
            case "it":
                return getItName();
            case "el":
                return getGrName();
            case "ru":
                return getRuName();
            case "es":
                return getEsName();
        }
        return getName();
    }

    @Override
    public String toString() {
        // The first entry calls getNameByAppLanguage, so the printed name depends on the language
        // and country CacheUtil reports when the string is built.
        return "PopupWindowThemeBean{" +
                "显示的主题名='" + getNameByAppLanguage() + '\'' +
                ", deName='" + getDeName() + '\'' +
                ", esName='" + getEsName() + '\'' +
                ", frName='" + getFrName() + '\'' +
                ", grName='" + getGrName() + '\'' +
                ", icon=" + icon +
                ", id='" + getId() + '\'' +
                ", itName='" + getItName() + '\'' +
                ", jaName='" + getJaName() + '\'' +
                ", koName='" + getKoName() + '\'' +
                ", name='" + getName() + '\'' +
                ", ptName='" + getPtName() + '\'' +
                ", ruName='" + getRuName() + '\'' +
                ", thName='" + getThName() + '\'' +
                ", usName='" + getUsName() + '\'' +
                ", zhTwName='" + getZhTwName() + '\'' +
                '}';
    }
}
