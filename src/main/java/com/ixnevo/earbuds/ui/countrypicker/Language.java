package com.ixnevo.earbuds.ui.countrypicker;

import java.util.Locale;

/**
 * Language the country names are shown in.
 */
public enum Language {
    SIMPLIFIED_CHINESE(Locale.SIMPLIFIED_CHINESE),
    TRADITIONAL_CHINESE(Locale.TRADITIONAL_CHINESE),
    ENGLISH(Locale.ENGLISH);

    final Locale locale;

    Language(Locale locale) {
        this.locale = locale;
    }
}
