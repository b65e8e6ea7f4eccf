// Stand-in for com.google.mlkit:language-id (not served): hands out the script-based identifier.
package com.google.mlkit.nl.languageid;

public class LanguageIdentification {

    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier();
    }
}
