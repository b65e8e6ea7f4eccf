// Stand-in for com.google.mlkit:language-id LanguageIdentifier (not served). It names the language
// of a text from the Unicode scripts of its letters (kana -> ja, Han -> zh, Hangul -> ko, ...); for
// Latin text it counts common function words of a few languages and falls back to English. Text
// without letters gives "und". The answer comes as a play-services Task, as ML Kit's does.
package com.google.mlkit.nl.languageid;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

public class LanguageIdentifier {

    private static final String UNDETERMINED = "und";

    private static final String[][] LATIN_WORDS = {
            {"en", "the", "and", "is", "are", "of", "to", "you", "that", "it", "this", "with", "was"},
            {"de", "der", "die", "und", "das", "ist", "nicht", "ich", "ein", "eine", "mit", "sie", "auf"},
            {"fr", "le", "la", "les", "et", "est", "une", "des", "je", "vous", "pas", "que", "dans"},
            {"es", "el", "los", "las", "es", "y", "una", "que", "del", "por", "con", "para", "muy"},
            {"it", "il", "gli", "di", "che", "non", "sono", "una", "per", "con", "della", "anche"},
            {"pt", "o", "os", "não", "você", "uma", "que", "com", "para", "do", "da", "em"},
    };

    @NonNull
    public Task<String> identifyLanguage(@NonNull String text) {
        if (text == null) return Tasks.forException(new IllegalArgumentException("text is null"));
        // The Task is already complete when it is returned, whereas ML Kit runs its model in the
        // background and completes the Task later.
        return Tasks.forResult(identify(text));
    }

    // Nothing is held here, so there is nothing to release.
    public void close() {
    }

    private static String identify(String text) {
        Map<Character.UnicodeScript, Integer> counts = new EnumMap<>(Character.UnicodeScript.class);
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (!Character.isLetter(cp)) continue;
            Character.UnicodeScript script = Character.UnicodeScript.of(cp);
            Integer n = counts.get(script);
            counts.put(script, n == null ? 1 : n + 1);
        }
        if (counts.containsKey(Character.UnicodeScript.HIRAGANA) || counts.containsKey(Character.UnicodeScript.KATAKANA)) {
            return "ja";
        }
        Character.UnicodeScript top = null;
        int max = 0;
        for (Map.Entry<Character.UnicodeScript, Integer> entry : counts.entrySet()) {
            if (entry.getValue() > max) {
                max = entry.getValue();
                top = entry.getKey();
            }
        }
        if (top == null) return UNDETERMINED;
        switch (top) {
            case HAN:
                return "zh";
            case HANGUL:
                return "ko";
            case CYRILLIC:
                return "ru";
            case ARABIC:
                return "ar";
            case THAI:
                return "th";
            case GREEK:
                return "el";
            case DEVANAGARI:
                return "hi";
            case LATIN:
                return identifyLatin(text);
            default:
                return UNDETERMINED;
        }
    }

    private static String identifyLatin(String text) {
        String[] words = text.toLowerCase(Locale.ROOT).split("[^\\p{L}]+");
        String best = "en";
        int bestScore = 0;
        for (String[] language : LATIN_WORDS) {
            int score = 0;
            for (String word : words) {
                for (int i = 1; i < language.length; i++) {
                    if (language[i].equals(word)) {
                        score++;
                        break;
                    }
                }
            }
            if (score > bestScore) {
                bestScore = score;
                best = language[0];
            }
        }
        // Latin text with no listed word still gives "en" here, whereas ML Kit returns "und" when
        // no language reaches its confidence threshold.
        return best;
    }
}
