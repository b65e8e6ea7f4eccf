/*
 * Holds one pop-up window entry (image and file URLs, file type, per-language names, theme ids,
 * timestamps, status flags) and carries it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel move the fields in one fixed order. Most string getters turn null
 * or empty into "" so callers need no null checks. getLoadUrl picks the image to show, and
 * getNameByAppLanguage reads the app language and country from CacheUtil and picks a localized
 * name through getCurrentName, falling back to name or englishName.
 */
package com.ixnevo.earbuds.network.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixnevo.baselibrary.utils.CacheUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 抽盒数据
 */
public class PopupWindowBean implements Parcelable {

    /**
     * Values meant for source; the code here only stores and returns source and never compares it
     * against these constants.
     */
    public static final int SOURCE_SYSTEM = 0;//系统默认
    public static final int SOURCE_CUSTOM = 1;//wowbox自定义

    /**
     * Download-state values; nothing in this class checks status or windowsStatus against them, so
     * callers decide which field holds them.
     */
    public static final int WALLPAPER_STATUS_NONE_DOWNLOAD = 0; // 未下载
    public static final int WALLPAPER_STATUS_DOWNLOADED = 1; // 已下载但是未使用
    public static final int WALLPAPER_STATUS_USING = 2; //使用中

    private int brandId;
    private int brandModelId;
    private String createdAt;
    private int deviceId;
    private String deviceName;
    private String displayImgFileType;
    private String displayImgUrl;
    private String englishName;
    private String fileType;
    private String fileUrl;
    private int id;
    private String name;
    private String titleColor;
    private int status;
    private int source;
    //其他国家语名称
    private String deName;
    private String esName;
    private String frName;
    private String grName;
    private String itName;
    private String jaName;
    private String koName;
    private String langue;
    private String nickName;
    private String ptName;
    private String ruName;
    private int system;
    private String thName;
    private String themeId;
    private int type;
    /**
     * Not written to or read from the Parcel, so an instance rebuilt through CREATOR has uid left
     * at null.
     */
    private Object uid;
    private String updatedAt;
    private int windowsStatus;
    private String zhTwName;

    public PopupWindowBean() {
    }

    public int getBrandId() {
        return brandId;
    }

    public PopupWindowBean setBrandId(int brandId) {
        this.brandId = brandId;
        return this;
    }

    public int getBrandModelId() {
        return brandModelId;
    }

    public PopupWindowBean setBrandModelId(int brandModelId) {
        this.brandModelId = brandModelId;
        return this;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public PopupWindowBean setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public PopupWindowBean setDeviceId(int deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public PopupWindowBean setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getDisplayImgFileType() {
        return displayImgFileType;
    }

    public PopupWindowBean setDisplayImgFileType(String displayImgFileType) {
        this.displayImgFileType = displayImgFileType;
        return this;
    }

    public int getId() {
        return id;
    }

    public PopupWindowBean setId(int id) {
        this.id = id;
        return this;
    }

    /**
     * 本地的就只是壁纸原始名称
     */
    public String getName() {
        return name;
    }

    public PopupWindowBean setName(String name) {
        this.name = name;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public PopupWindowBean setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Normalizing null to "" here lets getLoadUrl test emptiness through this getter alone.
     */
    public String getDisplayImgUrl() {
        if (TextUtils.isEmpty(displayImgUrl)) {
            return "";
        }
        return displayImgUrl;
    }

    public PopupWindowBean setDisplayImgUrl(String displayImgUrl) {
        this.displayImgUrl = displayImgUrl;
        return this;
    }

    public String getEnglishName() {
        return englishName;
    }

    public PopupWindowBean setEnglishName(String englishName) {
        this.englishName = englishName;
        return this;
    }

    public String getFileType() {
        return fileType;
    }

    public PopupWindowBean setFileType(String fileType) {
        this.fileType = fileType;
        return this;
    }

    /**
     * Prefers the display image and falls back to the file URL; for example displayImgUrl null and
     * fileUrl "a.png" gives "a.png", and both empty gives "" because getFileUrl also normalizes.
     */
    public String getLoadUrl() {
        if (TextUtils.isEmpty(getDisplayImgUrl())) {
            return getFileUrl();
        }
        return getDisplayImgUrl();
    }

    public String getFileUrl() {
        if (TextUtils.isEmpty(fileUrl)) {
            return "";
        }
        return fileUrl;
    }

    public PopupWindowBean setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        return this;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    //wowbox自定义 以及 系统默认
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Built from the raw fields with no normalization: id 7, name "Moon", fileType "png" gives
     * "7_Moon.png", while a null name or fileType is concatenated as the text "null".
     */
    public String getLocalFileName() {
        return id + "_" + name + "." + fileType;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a field added, removed or moved in one
     * method must change at the same position in the other, or every later field is read from the
     * wrong slot.
     */
    public PopupWindowBean(Parcel in) {
        brandId = in.readInt();
        brandModelId = in.readInt();
        createdAt = in.readString();
        deviceId = in.readInt();
        deviceName = in.readString();
        displayImgFileType = in.readString();
        displayImgUrl = in.readString();
        englishName = in.readString();
        fileType = in.readString();
        fileUrl = in.readString();
        id = in.readInt();
        name = in.readString();
        titleColor = in.readString();
        status = in.readInt();
        source = in.readInt();
        deName = in.readString();
        esName = in.readString();
        frName = in.readString();
        grName = in.readString();
        itName = in.readString();
        jaName = in.readString();
        koName = in.readString();
        langue = in.readString();
        nickName = in.readString();
        ptName = in.readString();
        ruName = in.readString();
        system = in.readInt();
        thName = in.readString();
        themeId = in.readString();
        type = in.readInt();
        updatedAt = in.readString();
        windowsStatus = in.readInt();
        zhTwName = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel, and newArray to allocate typed arrays
     * when a list or array of these is unparceled.
     */
    public static final Creator<PopupWindowBean> CREATOR = new Creator<PopupWindowBean>() {
        @Override
        public PopupWindowBean createFromParcel(Parcel in) {
            return new PopupWindowBean(in);
        }

        @Override
        public PopupWindowBean[] newArray(int size) {
            return new PopupWindowBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor field by field, ints and strings in the
        // same sequence.
        dest.writeInt(brandId);
        dest.writeInt(brandModelId);
        dest.writeString(createdAt);
        dest.writeInt(deviceId);
        dest.writeString(deviceName);
        dest.writeString(displayImgFileType);
        dest.writeString(displayImgUrl);
        dest.writeString(englishName);
        dest.writeString(fileType);
        dest.writeString(fileUrl);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(titleColor);
        dest.writeInt(status);
        dest.writeInt(source);
        dest.writeString(deName);
        dest.writeString(esName);
        dest.writeString(frName);
        dest.writeString(grName);
        dest.writeString(itName);
        dest.writeString(jaName);
        dest.writeString(koName);
        dest.writeString(langue);
        dest.writeString(nickName);
        dest.writeString(ptName);
        dest.writeString(ruName);
        dest.writeInt(system);
        dest.writeString(thName);
        dest.writeString(themeId);
        dest.writeInt(type);
        dest.writeString(updatedAt);
        dest.writeInt(windowsStatus);
        dest.writeString(zhTwName);
    }

    /**
     * The localized getters return "" rather than null, so getCurrentName hands back an empty
     * string for a missing translation and getNameByAppLanguage treats null and empty the same
     * way.
     */
    public String getDeName() {
        if (TextUtils.isEmpty(deName)){
            return "";
        }
        return deName;
    }

    public void setDeName(String deName) {
        this.deName = deName;
    }

    public String getEsName() {
        if (TextUtils.isEmpty(esName)){
            return "";
        }
        return esName;
    }

    public void setEsName(String esName) {
        this.esName = esName;
    }

    public String getFrName() {
        if (TextUtils.isEmpty(frName)){
            return "";
        }
        return frName;
    }

    public void setFrName(String frName) {
        this.frName = frName;
    }

    public String getGrName() {
        if (TextUtils.isEmpty(grName)){
            return "";
        }
        return grName;
    }

    public void setGrName(String grName) {
        this.grName = grName;
    }

    public String getItName() {
        if (TextUtils.isEmpty(itName)){
            return "";
        }
        return itName;
    }

    public void setItName(String itName) {
        this.itName = itName;
    }

    public String getJaName() {
        if (TextUtils.isEmpty(jaName)){
            return "";
        }
        return jaName;
    }

    public void setJaName(String jaName) {
        this.jaName = jaName;
    }

    public String getKoName() {
        if (TextUtils.isEmpty(koName)){
            return "";
        }
        return koName;
    }

    public void setKoName(String koName) {
        this.koName = koName;
    }

    /**
     * Normalized like the localized names, but getCurrentName never selects this field.
     */
    public String getLangue() {
        if (TextUtils.isEmpty(langue)){
            return "";
        }
        return langue;
    }

    public void setLangue(String langue) {
        this.langue = langue;
    }

    public String getNickName() {
        if (TextUtils.isEmpty(nickName)){
            return "";
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPtName() {
        if (TextUtils.isEmpty(ptName)){
            return "";
        }
        return ptName;
    }

    public void setPtName(String ptName) {
        this.ptName = ptName;
    }

    public String getRuName() {
        if (TextUtils.isEmpty(ruName)){
            return "";
        }
        return ruName;
    }

    public void setRuName(String ruName) {
        this.ruName = ruName;
    }

    public int getSystem() {
        return system;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    public String getThName() {
        if (TextUtils.isEmpty(thName)){
            return "";
        }
        return thName;
    }

    public void setThName(String thName) {
        this.thName = thName;
    }

    public String getThemeId() {
        if (TextUtils.isEmpty(themeId)){
            return "";
        }
        return themeId;
    }

    /**
     * Always returns a new mutable list, empty when themeId is null or empty. An ASCII comma is
     * checked first, so "a,b" gives [a, b], "a，b" gives [a, b] through the full-width comma, and
     * "a,b，c" gives [a, b，c]. Pieces are not trimmed, so "a, b" gives [a,  b], and String.split
     * drops trailing empty pieces.
     */
    public List<String> getThemeIds() {
        if (TextUtils.isEmpty(themeId)){
            return new ArrayList<>();
        }
        List<String> locPopWindowFullNames = new ArrayList<>();
        String[] titles = null;
        if (themeId.contains(",")){
            titles = themeId.split(",");
        }else if (themeId.contains("，")){
            titles = themeId.split("，");
        }else {
            // No separator of either kind: the whole themeId is the single id.
            locPopWindowFullNames.add(themeId);
        }
        if (titles != null){
            locPopWindowFullNames.addAll(Arrays.asList(titles));
        }
        return locPopWindowFullNames;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getUid() {
        return uid;
    }

    public void setUid(Object uid) {
        this.uid = uid;
    }

    public String getUpdatedAt() {
        if (TextUtils.isEmpty(updatedAt)){
            return "";
        }
        return updatedAt;
    }

    /**
     * Takes the text before the first space of updatedAt; a value with no space comes back whole.
     */
    public String getUpdatedDay() {
        if (TextUtils.isEmpty(updatedAt)){
            return "";
        }
        return updatedAt.split(" ")[0];
    }
    /**
     * Returns the second space-separated piece, or the whole value when there is no space; any
     * pieces after the second are dropped.
     */
    public String getUpdatedMinutes() {
        if (TextUtils.isEmpty(updatedAt)){
            return "";
        }
        String[] upDays = updatedAt.split(" ");
        if (upDays.length > 1){
            return upDays[1];
        }
        return upDays[0];
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getWindowsStatus() {
        return windowsStatus;
    }

    public void setWindowsStatus(int windowsStatus) {
        this.windowsStatus = windowsStatus;
    }

    public String getZhTwName() {
        if (TextUtils.isEmpty(zhTwName)){
            return "";
        }
        return zhTwName;
    }

    public void setZhTwName(String zhTwName) {
        this.zhTwName = zhTwName;
    }

    /**
     * Tries the name for the cached language first; only if that is empty does it fall back to
     * name for an empty or "zh" language and to englishName for any other. Example: language "fr"
     * with frName unset gives "" from getCurrentName, so englishName is returned. The result can
     * still be null, since getName and getEnglishName do not normalize.
     */
    public String getNameByAppLanguage() {
        String cacheLanguage = CacheUtil.getCurrentLanguage();
        String name = getCurrentName(cacheLanguage);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        // fall back to the Chinese or English name when no localized name exists
        if (TextUtils.isEmpty(cacheLanguage) || "zh".equalsIgnoreCase(cacheLanguage)) {
            name = getName();
        } else {
            name = getEnglishName();
        }
        return name;
    }

    /**
     * The language code is lowercased before matching, so "DE" and "de" both select deName; "el"
     * selects grName, and any code with no case, like an empty language, falls back to name.
     */
    private String getCurrentName(String cacheLanguage) {
        if (TextUtils.isEmpty(cacheLanguage)) {
            return getName();
        }
        switch (cacheLanguage.toLowerCase()) {
            case "de":
                return getDeName();
            case "en":
                return getEnglishName();
            case "es":
                return getEsName();
            case "fr":
                return getFrName();
            case "el":
                return getGrName();
            case "it":
                return getItName();
            case "ja":
                return getJaName();
            case "ko":
                return getKoName();
            case "pt":
                return getPtName();
            case "ru":
                return getRuName();
            case "th":
                return getThName();
            case "zh":
                // Country is compared case-sensitively against "CN", unlike the lowercased
                // language: an empty country or "CN" gives name, any other country gives zhTwName
                // when set. For example "zh" with country "TW" and zhTwName "X" returns "X".
                String cacheCountry = CacheUtil.getCurrentCountry();
                if (TextUtils.isEmpty(cacheCountry) || "CN".equals(cacheCountry)) {
                    return getName();
                } else {
                    // A missing traditional Chinese name falls back to name rather than returning
                    // "", so the zh case never yields an empty string unless name itself is empty.
                    if (TextUtils.isEmpty(getZhTwName())) {
                        return getName();
                    } else {
                        return getZhTwName();
                    }
                }
            default:
                return getName();
        }
    }
}
