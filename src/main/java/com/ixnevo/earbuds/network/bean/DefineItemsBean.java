/*
 * Accumulates a paged list of dial style items: the page metadata, the items loaded so far, and
 * the set of page numbers already added. addItems records a page number and appends that page's
 * items to the shared list. isCachePage answers from that record, and removeItem drops entries by
 * id. ItemsBean parcels only its String, int and long fields. Its Object-typed fields are not
 * written, so they come back null after unparcelling.
 */
package com.ixnevo.earbuds.network.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Description:表盘的样式类
 */
public class DefineItemsBean {


    /**
     * currentPage : 1
     * numRows : 2
     * pageSize : 6
     * totalPages : 1
     */

    private int currentPage;
    private int numRows;
    private int pageSize;
    private int totalPages;
    /**
     * addItems appends to this list, so it must already be non-null, set through setItems or by
     * deserialization.
     */
    private List<ItemsBean> items;

    /**
     * Created lazily by addPageId and never cleared, so replacing items with setItems keeps the
     * earlier page record.
     */
    private Set<Integer> pageIdSet;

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

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * 记录页数并追加该页的数据
     * @param currentPage 当前的页数
     * @param items 该页的数据
     */
    public void addItems(int currentPage,List<ItemsBean> items) {
        // Precondition: items must be set first. With a null list, the page is recorded here, and
        // then the next line throws NullPointerException. isCachePage would afterwards report that
        // page as loaded.
        addPageId(currentPage);
        // Items are appended without de-duplication even though the page set is. Adding page 1
        // with 6 items twice gives 12 items and a page set of {1}, so callers check isCachePage
        // before adding.
        this.getItems().addAll(items);
    }

    /**
     * 从集合中删除相关的数据
     * @param windowsId 表盘id
     */
    public void removeItem(int windowsId) {
        // Skips both a null and an empty list, so removal on an unloaded bean does nothing.
        if (isValidData()) {
            // Removes every item with the matching id, not just the first one.
            this.getItems().removeIf(itemsBean -> itemsBean.getId() == windowsId);
        }
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * True only for a non-null list with at least one item.
     */
    public boolean isValidData() {
        return items!=null && items.size()>0;
    }

    /**
     * 添加页数
     * @param currentPage 当前的页数
     */
    public void addPageId(int currentPage) {
        if (pageIdSet == null) {
            // 10 is only the starting capacity; the set grows as more pages are added.
            pageIdSet = new HashSet<>(10);
        }
        this.pageIdSet.add(currentPage);
    }

    /**
     * 判断是否之前加载过
     */
    public boolean isCachePage(int currentPage) {
        // False before any page has been added.
        if (pageIdSet == null) return false;
        return this.pageIdSet.contains(currentPage);
    }

    /**
     * One dial style entry, parcelable so it can be passed between Android components.
     */
    public static class ItemsBean implements Parcelable {
        /**
         * This field and the other Object-typed fields (englishName, langue, nickName, themeId)
         * are not parcelled and are null after unparcelling.
         */
        private Object accout;
        private String createdAt;
        private String displayImgFileType;
        private String displayImgUrl;
        private Object englishName;
        private String fileType;
        private String fileUrl;
        private int id;
        private Object langue;
        private String name;
        private Object nickName;
        private int system;
        private Object themeId;
        private String titleColor;
        private int type;
        private long uid;
        private String updatedAt;
        private int windowsStatus;

        /**
         * Reads the 13 values in the exact order writeToParcel writes them. Any change to one side
         * must be mirrored in the other.
         */
        protected ItemsBean(Parcel in) {
            this.createdAt = in.readString();
            this.displayImgFileType = in.readString();
            this.displayImgUrl = in.readString();
            this.fileType = in.readString();
            this.fileUrl = in.readString();
            this.id = in.readInt();
            this.name = in.readString();
            this.system = in.readInt();
            this.titleColor = in.readString();
            this.type = in.readInt();
            this.uid = in.readLong();
            this.updatedAt = in.readString();
            this.windowsStatus = in.readInt();
        }

        public Object getAccout() {
            return accout;
        }

        public void setAccout(Object accout) {
            this.accout = accout;
        }

        public String getCreatedAt() {
            // TextUtils.isEmpty treats null and "" alike, so both come back as "".
            return TextUtils.isEmpty(createdAt) ? "" : createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getDisplayImgFileType() {
            return TextUtils.isEmpty(displayImgFileType) ? "" : displayImgFileType;
        }

        public void setDisplayImgFileType(String displayImgFileType) {
            this.displayImgFileType = displayImgFileType;
        }

        public String getDisplayImgUrl() {
            return TextUtils.isEmpty(displayImgUrl) ? "" : displayImgUrl;
        }

        public void setDisplayImgUrl(String displayImgUrl) {
            this.displayImgUrl = displayImgUrl;
        }

        public Object getEnglishName() {
            return englishName;
        }

        /**
         * Converts the untyped value with String.valueOf. An Integer 12, for example, gives "12".
         * Null, or text that is empty, returns "", and any exception thrown by the value's
         * toString also yields "".
         */
        public String getEnglishNameStr() {
            if (englishName == null) return "";
            try {
                return TextUtils.isEmpty(String.valueOf(englishName)) ? "" : String.valueOf(englishName);
            } catch (Exception e) {
                return "";
            }
        }

        public void setEnglishName(Object englishName) {
            this.englishName = englishName;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getLangue() {
            return langue;
        }

        public void setLangue(Object langue) {
            this.langue = langue;
        }

        public String getName() {
            return TextUtils.isEmpty(name) ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getNickName() {
            return nickName;
        }

        public void setNickName(Object nickName) {
            this.nickName = nickName;
        }

        public int getSystem() {
            return system;
        }

        public void setSystem(int system) {
            this.system = system;
        }

        public Object getThemeId() {
            return themeId;
        }

        public void setThemeId(Object themeId) {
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

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.createdAt);
            dest.writeString(this.displayImgFileType);
            dest.writeString(this.displayImgUrl);
            dest.writeString(this.fileType);
            dest.writeString(this.fileUrl);
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.system);
            dest.writeString(this.titleColor);
            dest.writeInt(this.type);
            dest.writeLong(this.uid);
            dest.writeString(this.updatedAt);
            dest.writeInt(this.windowsStatus);
        }

        /**
         * Lets Android rebuild ItemsBean instances and typed arrays through the protected Parcel
         * constructor.
         */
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
    }
}
