package com.ixnevo.earbuds.ui.earphone.record.utils;

import com.ixnevo.earbuds.ui.earphone.record.webapi.WebOTS;

import java.io.IOException;

/**
 * Translates the app's English strings into one target language at a time, through the text
 * translation service. Calls block, so they belong on a worker thread.
 */
public class TranslateResoultHelp {

    private static volatile TranslateResoultHelp INSTANCE;
    private String to = "en";

    public static TranslateResoultHelp getInstance() {
        if (INSTANCE == null) {
            synchronized (TranslateResoultHelp.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TranslateResoultHelp();
                }
            }
        }
        return INSTANCE;
    }

    public void setTOString(String to) {
        this.to = to;
    }

    public String translationXfTO(String text) throws IOException {
        return WebOTS.translate("en", to, text);
    }
}
