/*
 * Gson fills the five named fields from the server's JSON, and setters let a pair be built by
 * hand. Because id is an Integer, a missing id stays null instead of 0.
 */
package com.ixnevo.earbuds.ui.earphone.record.model;

import com.google.gson.annotations.SerializedName;

/**
 * A source→target language pair: display names and the codes the speech service takes.
 */
public class TranslateFromToBean {

    @SerializedName("id")
    private Integer id;
    @SerializedName("sourceCode")
    private String sourceCode;
    @SerializedName("sourceLanguage")
    private String sourceLanguage;
    @SerializedName("targetCode")
    private String targetCode;
    @SerializedName("targetLanguage")
    private String targetLanguage;
    /**
     * Not marked transient, so plain Gson also maps it under its field name; it starts false and
     * is changed through setSelect only.
     */
    private boolean isSelect = false;

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public String getTargetCode() {
        return targetCode;
    }

    public void setTargetCode(String targetCode) {
        this.targetCode = targetCode;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
