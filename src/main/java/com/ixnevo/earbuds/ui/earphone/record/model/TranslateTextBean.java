/*
 * Describes one selectable language, with accent, code, id and display name mapped from JSON, plus
 * a local select flag. RecordCheckLanunghAdapter prints language and compares it with a cached
 * choice. Its setItemSelected sets this flag on each bean.
 */
package com.ixnevo.earbuds.ui.earphone.record.model;

import com.google.gson.annotations.SerializedName;

public class TranslateTextBean {

    @SerializedName("accent")
    private String accent;
    @SerializedName("code")
    private String code;
    @SerializedName("id")
    private Integer id;
    @SerializedName("language")
    private String language;
    /**
     * Starts false whenever a bean is built; after setItemSelected in the adapter, at most one
     * bean in the list holds true.
     */
    private boolean isSelect = false;

    /**
     * Includes the select flag alongside the mapped fields, so selected entries can be told apart
     * in logs.
     */
    @Override
    public String toString() {
        return "TranslateTextBean{" +
                "accent='" + accent + '\'' +
                ", code='" + code + '\'' +
                ", id=" + id +
                ", language='" + language + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getAccent() {
        return accent;
    }

    public void setAccent(String accent) {
        this.accent = accent;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
