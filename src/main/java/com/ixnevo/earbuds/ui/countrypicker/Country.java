/*
 * Builds one Country per ISO country code, names it in the given language's locale and sorts the
 * list with that locale's collation. The result goes into a static list shared by every caller,
 * and getAll hands out copies of it. load must run before getAll returns anything, and destroy
 * empties the list again.
 */
package com.ixnevo.earbuds.ui.countrypicker;

import android.content.Context;

import org.json.JSONException;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A country for the picker: ISO code, name in the chosen language and a flag drawable (0: none).
 * load fills the shared list, destroy drops it.
 */
public class Country {
    private static final List<Country> COUNTRIES = new ArrayList<>();

    public final String code;
    public final String name;
    public final int flag;

    private Country(String code, String name, int flag) {
        this.code = code;
        this.name = name;
        this.flag = flag;
    }

    public static void load(Context context, Language language) throws IOException, JSONException {
        final Locale locale = language.locale;
        List<Country> list = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            String name = new Locale("", code).getDisplayCountry(locale);
            list.add(new Country(code, name, 0));
        }
        final Collator collator = Collator.getInstance(locale);
        Collections.sort(list, (a, b) -> collator.compare(a.name, b.name));
        // The new list is built and sorted in full before the shared one is cleared, so the old
        // contents stay in place until the replacement is ready.
        COUNTRIES.clear();
        COUNTRIES.addAll(list);
    }

    public static List<Country> getAll() {
        return new ArrayList<>(COUNTRIES);
    }

    public static void destroy() {
        COUNTRIES.clear();
    }
}
