/*
 * Gson fills id, title and fileNum from the server's list. The boxed fields stay null when the
 * JSON leaves them out, so unboxing getId or getFileNum needs them present.
 */
package com.ixnevo.earbuds.ui.earphone.record.model;

import com.google.gson.annotations.SerializedName;

/**
 * A recordings group with the number of files in it. isSelect is list selection state.
 */
public class TranslateGroupListBean {

    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("fileNum")
    private Integer fileNum;
    /**
     * Starts false for each parsed group; it is only changed through setSelect.
     */
    private boolean isSelect = false;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getFileNum() {
        return fileNum;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
