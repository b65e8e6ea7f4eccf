/*
 * Models one page of popup-window items received over the network, along with its paging counters,
 * and carries it across Android Parcels. addItems swaps in a new page of items and records its
 * page number through addPageId, and isCachePage later checks that record. The nested ItemsBean
 * holds one item's multilingual names, media URLs and theme ids. Its string getters turn null or
 * empty fields into "", and the fallbacks in getLoadUrl, getThemeIds and getNameByAppLanguage test
 * for that "". The localized name is picked from the language and country that CacheUtil reports
 * at the moment of the call.
 */
package com.ixnevo.earbuds.network.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixnevo.baselibrary.utils.CacheUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PopupWindowItemsBean implements Parcelable {
    private int currentPage;
    private int numRows;
    private int pageSize;
    private int totalPages;
    //当前组件的不同条目列表集合
    private List<ItemsBean> items;
    //已经缓存的页码
    private Set<Integer> pageIdSet;

    /**
     * Reads the four counters and then the item list in exactly the order writeToParcel writes
     * them, so the two methods must change together. pageIdSet is not in the parcel, so a rebuilt
     * copy starts with it null and isCachePage returns false for every page.
     */
    protected PopupWindowItemsBean(Parcel in) {
        currentPage = in.readInt();
        numRows = in.readInt();
        pageSize = in.readInt();
        totalPages = in.readInt();
        items = in.createTypedArrayList(ItemsBean.CREATOR);
    }

    public static final Creator<PopupWindowItemsBean> CREATOR = new Creator<PopupWindowItemsBean>() {
        @Override
        public PopupWindowItemsBean createFromParcel(Parcel in) {
            return new PopupWindowItemsBean(in);
        }

        @Override
        public PopupWindowItemsBean[] newArray(int size) {
            return new PopupWindowItemsBean[size];
        }
    };

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getNumRows() {
        return numRows;
    }

    public void setNumRows(int numRows) {
        this.numRows = numRows;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Returns the held list itself, not a copy, so changes a caller makes are seen by this bean,
     * and addItems clearing it is seen by the caller.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Treats a null list as size 0, so callers can size adapters without a null check.
     */
    public int getItemSize() {
        return items==null?0:items.size();
    }

    /**
     * True only for a non-null list with at least one element; getItemSize() > 0 gives the same
     * answer.
     */
    public boolean isValidData() {
        return null != items && items.size() > 0;
    }

    /**
     * Stores the reference it is given, so a later addItems clears that caller-owned list before
     * filling it.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Replaces rather than appends: the previous page's items are cleared, so the bean holds one
     * page at a time while pageIdSet keeps every page number seen. Passing the list returned by
     * getItems empties it before addAll copies from it, leaving no items. A null list makes addAll
     * throw NullPointerException after the page id has already been recorded and the old items
     * cleared.
     */
    public void addItems(int currentPage, List<ItemsBean> list) {
        addPageId(currentPage);
        if (getItems() != null) {
            getItems().clear();
        } else {
            // Creates the list lazily on the first page when neither a parcel nor setItems
            // supplied one.
            items = new ArrayList<>();
        }
        getItems().addAll(list);
    }

    /**
     * Null until the first addPageId call.
     */
    public Set<Integer> getPageIdSet() {
        return pageIdSet;
    }

    /**
     * Duplicate page numbers collapse in the set, so loading page 2 twice leaves one entry.
     */
    public void addPageId(int currentPage) {
        if (null == pageIdSet) {
            pageIdSet = new HashSet<>(10);
        }
        pageIdSet.add(currentPage);
    }

    /**
     * Returns false when no page has been recorded yet, rather than failing on the null set.
     */
    public boolean isCachePage(int currentPage) {
        if (null == pageIdSet) {
            return false;
        }
        return pageIdSet.contains(currentPage);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentPage);
        dest.writeInt(numRows);
        dest.writeInt(pageSize);
        dest.writeInt(totalPages);
        // A null item list is written as a null marker, and createTypedArrayList in the
        // constructor reads it back as null.
        dest.writeTypedList(items);
    }

    @Override
    public String toString() {
        // Wraps each counter label and value in double quotes, for example currentPage 1 appears
        // as "currentPage :"1".
        StringBuilder sb = new StringBuilder("PopupWindowItemsBean{")
                .append("\"")
                .append("currentPage :")
                .append("\"")
                .append(currentPage)
                .append("\"")
                .append("numRows :")
                .append("\"")
                .append(numRows)
                .append("\"")
                .append("pageSize :")
                .append("\"")
                .append(pageSize)
                .append("\"")
                .append("totalPages :")
                .append("\"")
                .append(totalPages)
                .append("\"")
                .append("items :")
                .append("\"");
        // Puts each item on its own tab-indented line. With two items the tail reads newline-tab
        // {first}, newline-tab {second} and then the closing brace, with a comma after every item
        // except the last.
        if (null != items && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                sb.append("\n\t")
                        .append(items.get(i).toString());
                if (i < items.size() - 1) {
                    sb.append(",");
                }
            }
        }
        sb.append("}");

        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds one popup-window entry. Its int fields default to 0 when absent, and its string
     * getters report missing text as "".
     */
    public static class ItemsBean implements Parcelable {

        private String createdAt;
        private String deName;
        private String displayImgFileType;
        private String displayImgUrl;
        private String englishName;
        private String esName;
        private String fileType;
        private String fileUrl;
        private String frName;
        private String grName;
        private int id;
        private String itName;
        private String jaName;
        private String koName;
        private String langue;
        private String name;
        private String nickName;
        private String ptName;
        private String ruName;
        private int system;
        private String thName;
        private String themeId;
        private String titleColor;
        private int type;
        /**
         * Left out of both the parcel constructor and writeToParcel, so uid is null on any copy
         * rebuilt from a Parcel.
         */
        private Object uid;
        private String updatedAt;
        private int windowsStatus;
        private String zhTwName;

        /**
         * Sets only id and leaves every other field at its default, so each string getter returns
         * "" and getThemeIds returns an empty list.
         */
        public ItemsBean(int id) {
            this.id = id;
        }

        /**
         * Follows the writeToParcel order field by field: 27 values in all, with id, system, type
         * and windowsStatus read as ints. Reordering one side without the other shifts every later
         * field.
         */
        protected ItemsBean(Parcel in) {
            createdAt = in.readString();
            deName = in.readString();
            displayImgFileType = in.readString();
            displayImgUrl = in.readString();
            englishName = in.readString();
            esName = in.readString();
            fileType = in.readString();
            fileUrl = in.readString();
            frName = in.readString();
            grName = in.readString();
            id = in.readInt();
            itName = in.readString();
            jaName = in.readString();
            koName = in.readString();
            langue = in.readString();
            name = in.readString();
            nickName = in.readString();
            ptName = in.readString();
            ruName = in.readString();
            system = in.readInt();
            thName = in.readString();
            themeId = in.readString();
            titleColor = in.readString();
            type = in.readInt();
            updatedAt = in.readString();
            windowsStatus = in.readInt();
            zhTwName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createdAt);
            dest.writeString(deName);
            dest.writeString(displayImgFileType);
            dest.writeString(displayImgUrl);
            dest.writeString(englishName);
            dest.writeString(esName);
            dest.writeString(fileType);
            dest.writeString(fileUrl);
            dest.writeString(frName);
            dest.writeString(grName);
            dest.writeInt(id);
            dest.writeString(itName);
            dest.writeString(jaName);
            dest.writeString(koName);
            dest.writeString(langue);
            dest.writeString(name);
            dest.writeString(nickName);
            dest.writeString(ptName);
            dest.writeString(ruName);
            dest.writeInt(system);
            dest.writeString(thName);
            dest.writeString(themeId);
            dest.writeString(titleColor);
            dest.writeInt(type);
            dest.writeString(updatedAt);
            dest.writeInt(windowsStatus);
            dest.writeString(zhTwName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel in) {
                return new ItemsBean(in);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };

        /**
         * Like the other string getters here, maps both null and "" to "", so callers and toString
         * never receive null.
         */
        public String getCreatedAt() {
            return TextUtils.isEmpty(createdAt) ? "" : createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getDeName() {
            return TextUtils.isEmpty(deName) ? "" : deName;
        }

        public void setDeName(String deName) {
            this.deName = deName;
        }

        public String getDisplayImgFileType() {
            return TextUtils.isEmpty(displayImgFileType) ? "" : displayImgFileType;
        }

        public void setDisplayImgFileType(String displayImgFileType) {
            this.displayImgFileType = displayImgFileType;
        }

        /**
         * 图片预览地址，如果没有显示图片地址，则使用文件地址
         */
        public String getLoadUrl() {
            // Chooses displayImgUrl when it has text and otherwise fileUrl. The result can still
            // be "" when both are missing.
            if (TextUtils.isEmpty(getDisplayImgUrl())) {
                return getFileUrl();
            }

            return getDisplayImgUrl();
        }

        public String getDisplayImgUrl() {
            return TextUtils.isEmpty(displayImgUrl) ? "" : displayImgUrl;
        }

        public void setDisplayImgUrl(String displayImgUrl) {
            this.displayImgUrl = displayImgUrl;
        }

        public String getEnglishName() {
            return TextUtils.isEmpty(englishName) ? "" : englishName;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public String getEsName() {
            return TextUtils.isEmpty(esName) ? "" : esName;
        }

        public void setEsName(String esName) {
            this.esName = esName;
        }

        public String getFileType() {
            return TextUtils.isEmpty(fileType) ? "" : fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getFileUrl() {
            return TextUtils.isEmpty(fileUrl) ? "" : fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public String getLangue() {
            return TextUtils.isEmpty(langue) ? "" : langue;
        }

        public void setLangue(String langue) {
            this.langue = langue;
        }

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickName() {
            return TextUtils.isEmpty(nickName) ? "" : nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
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

        public int getSystem() {
            return system;
        }

        public void setSystem(int system) {
            this.system = system;
        }

        public String getThName() {
            return TextUtils.isEmpty(thName) ? "" : thName;
        }

        public void setThName(String thName) {
            this.thName = thName;
        }

        public String getThemeId() {
            return TextUtils.isEmpty(themeId) ? "" : themeId;
        }

        /**
         * 主题ID可能以逗号分隔多个
         *
         * @return 主题列表
         */
        public List<String> getThemeIds() {
            // A missing or empty themeId yields a new empty list rather than null.
            if (TextUtils.isEmpty(getThemeId())) {
                return new ArrayList<>();
            }

            List<String> result = new ArrayList<>();
            String[] sources = null;
            // The ASCII comma is checked first, so a value that mixes both separators is split
            // only on ASCII commas and the full-width ones stay inside the pieces. Pieces are not
            // trimmed: "3, 5" gives "3" and " 5". String.split drops trailing empty pieces, so
            // "3,5," gives "3" and "5", while ",3" keeps a leading "".
            if (getThemeId().contains(",")) {
                sources = getThemeId().split(",");
            } else if (getThemeId().contains("，")) {
                // Same split on the full-width comma, for example "3，5" gives "3" and "5".
                sources = getThemeId().split("，");
            } else {
                // With no separator, the whole value becomes a single entry, so "7" gives a list
                // holding "7".
                result.add(getThemeId());
            }

            if (null != sources) {
                result.addAll(Arrays.asList(sources));
            }

            return result;
        }

        public void setThemeId(String themeId) {
            this.themeId = themeId;
        }

        public String getTitleColor() {
            return TextUtils.isEmpty(titleColor) ? "" : titleColor;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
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
            return TextUtils.isEmpty(updatedAt) ? "" : updatedAt;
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
            return TextUtils.isEmpty(zhTwName) ? "" : zhTwName;
        }

        public void setZhTwName(String zhTwName) {
            this.zhTwName = zhTwName;
        }

        /**
         * 获取当前应用语言下面的内容名称。
         * 有当前语言的名字时显示该名字；没有时，中文显示中文名字，其他语言显示英文名字。
         */
        public String getNameByAppLanguage() {
            // Looks up the language on every call, so the result follows a change of app language
            // without rebuilding the bean.
            String language = CacheUtil.getCurrentLanguage();
            String currentName = getCurrentName(language);
            // An empty localized name drops through to the fallbacks below. For example, language
            // "fr" with no frName returns englishName.
            if (!TextUtils.isEmpty(currentName)) {
                return currentName;
            }

            // Chinese, or no language at all, falls back to the default name instead of English.
            if (TextUtils.isEmpty(language) || "zh".equalsIgnoreCase(language)) {
                return getName();
            }

            // Reached for any other language whose localized field is empty, including unknown
            // codes whose default name was itself empty.
            return getEnglishName();
        }

        /**
         * Maps a language code, matched without regard to case, to its localized field. Empty or
         * unknown codes return the default name.
         */
        private String getCurrentName(String language) {
            if (TextUtils.isEmpty(language)) {
                return getName();
            }
            switch (language.toLowerCase()) {
                case "de":
                    return getDeName();
                case "en":
                    return getEnglishName();
                case "fr":
                    return getFrName();
                case "zh":
                    // Simplified Chinese is assumed when the country is empty or CN, in any letter
                    // case. Any other country uses zhTwName, or the default name if zhTwName is
                    // empty.
                    String country = CacheUtil.getCurrentCountry();
                    if (TextUtils.isEmpty(country) || "CN".equalsIgnoreCase(country)) {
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
                // The code "el" reads the grName field.
                case "el":
                    return getGrName();
                case "ru":
                    return getRuName();
                case "es":
                    return getEsName();
                default:
                    return getName();
            }
        }

        /**
         * Builds the text from the getters, so null strings print as ''. uid is printed as is and
         * shows "null" when unset.
         */
        @Override
        public String toString() {
            return "{" +
                    "createdAt='" + getCreatedAt() + '\'' +
                    ", deName='" + getDeName() + '\'' +
                    ", displayImgFileType='" + getDisplayImgFileType() + '\'' +
                    ", displayImgUrl='" + getDisplayImgUrl() + '\'' +
                    ", englishName='" + getEnglishName() + '\'' +
                    ", esName='" + getEsName() + '\'' +
                    ", fileType='" + getFileType() + '\'' +
                    ", fileUrl='" + getFileUrl() + '\'' +
                    ", frName='" + getFrName() + '\'' +
                    ", grName='" + getGrName() + '\'' +
                    ", id=" + id +
                    ", itName='" + getItName() + '\'' +
                    ", jaName='" + getJaName() + '\'' +
                    ", koName='" + getKoName() + '\'' +
                    ", langue='" + getLangue() + '\'' +
                    ", name='" + getName() + '\'' +
                    ", nickName='" + getNickName() + '\'' +
                    ", ptName='" + getPtName() + '\'' +
                    ", ruName='" + getRuName() + '\'' +
                    ", system=" + system +
                    ", thName='" + getThName() + '\'' +
                    ", themeId='" + getThemeId() + '\'' +
                    ", titleColor='" + getTitleColor() + '\'' +
                    ", type=" + type +
                    ", uid=" + uid +
                    ", updatedAt='" + getUpdatedAt() + '\'' +
                    ", windowsStatus=" + windowsStatus +
                    ", zhTwName='" + getZhTwName() + '\'' +
                    '}';
        }
    }
}
