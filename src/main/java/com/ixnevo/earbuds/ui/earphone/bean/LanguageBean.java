package com.ixnevo.earbuds.ui.earphone.bean;

/**
 * A translation target: the name shown in the picker and the language code sent for it.
 */
public class LanguageBean {
    private final String title;
    private final String language;

    public LanguageBean(String title, String language) {
        this.title = title;
        this.language = language;
    }

    public String getTitle() {
        return title;
    }

    public String getLanguage() {
        return language;
    }
}
