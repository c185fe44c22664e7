// Stand-in helper for ML Kit language id: tells the language of a text by its script and, for Latin text, by common words.
package com.gartevia.stubs.mlkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class LanguageGuess {

    public static final String UNDETERMINED = "und";

    private static final Map<Character.UnicodeScript, String> SCRIPTS = new HashMap<>();
    /** Latin-script languages with their common words and letters; ties go to the earlier one. */
    private static final Map<String, Set<String>> WORDS = new LinkedHashMap<>();
    private static final Map<String, String> LETTERS = new LinkedHashMap<>();

    static {
        SCRIPTS.put(Character.UnicodeScript.HAN, "zh");
        SCRIPTS.put(Character.UnicodeScript.HIRAGANA, "ja");
        SCRIPTS.put(Character.UnicodeScript.KATAKANA, "ja");
        SCRIPTS.put(Character.UnicodeScript.HANGUL, "ko");
        SCRIPTS.put(Character.UnicodeScript.CYRILLIC, "ru");
        SCRIPTS.put(Character.UnicodeScript.ARABIC, "ar");
        SCRIPTS.put(Character.UnicodeScript.HEBREW, "he");
        SCRIPTS.put(Character.UnicodeScript.GREEK, "el");
        SCRIPTS.put(Character.UnicodeScript.THAI, "th");
        SCRIPTS.put(Character.UnicodeScript.DEVANAGARI, "hi");
        SCRIPTS.put(Character.UnicodeScript.BENGALI, "bn");
        SCRIPTS.put(Character.UnicodeScript.TAMIL, "ta");
        SCRIPTS.put(Character.UnicodeScript.TELUGU, "te");
        SCRIPTS.put(Character.UnicodeScript.GEORGIAN, "ka");
        SCRIPTS.put(Character.UnicodeScript.ARMENIAN, "hy");
        words("en", "the and is are was of to in that it you this for with not have be on what my your we they he she can will do from at by an or but");
        words("es", "el la los las de que y en es un una por para con no se lo del al su como más pero está yo muy");
        words("fr", "le la les de des et est un une du en que qui pas pour dans ce il elle je vous nous sur avec au mais ne");
        words("de", "der die das und ist nicht ein eine ich du sie es mit zu den dem von auf für sind auch wir was wie noch");
        words("it", "il lo la gli le di che e è un una per non con sono del della mi ti ma come questo anche più");
        words("pt", "o a os as de que e é um uma não em do da dos das para com por eu você mas muito está");
        LETTERS.put("es", "ñ¿¡");
        LETTERS.put("fr", "œçèêëîû");
        LETTERS.put("de", "ßäöü");
        LETTERS.put("it", "ìòù");
        LETTERS.put("pt", "ãõ");
    }

    private LanguageGuess() {
    }

    private static void words(String language, String words) {
        WORDS.put(language, new HashSet<>(Arrays.asList(words.split(" "))));
    }

    /** A BCP-47 language code, or "und" when the text gives no sign of one. */
    public static String identify(String text) {
        Map<Character.UnicodeScript, Integer> counts = new HashMap<>();
        Character.UnicodeScript top = null;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (!Character.isLetter(cp)) {
                continue;
            }
            Character.UnicodeScript script = Character.UnicodeScript.of(cp);
            counts.merge(script, 1, Integer::sum);
            if (top == null || counts.get(script) > counts.get(top)) {
                top = script;
            }
        }
        if (top == null) {
            return UNDETERMINED;
        }
        boolean kana = counts.containsKey(Character.UnicodeScript.HIRAGANA)
                || counts.containsKey(Character.UnicodeScript.KATAKANA);
        if (top == Character.UnicodeScript.HAN && kana) {
            return "ja";
        }
        if (top == Character.UnicodeScript.CYRILLIC && text.matches("(?s).*[іїєґІЇЄҐ].*")) {
            return "uk";
        }
        if (top == Character.UnicodeScript.ARABIC && text.matches("(?s).*[پچژگ].*")) {
            return "fa";
        }
        if (top == Character.UnicodeScript.LATIN) {
            return latin(text.toLowerCase(Locale.ROOT));
        }
        String language = SCRIPTS.get(top);
        return language == null ? UNDETERMINED : language;
    }

    /** One vote per common word and per letter that belongs to a language. */
    private static String latin(String text) {
        Map<String, Integer> votes = new LinkedHashMap<>();
        for (String word : text.split("[^\\p{L}]+")) {
            for (Map.Entry<String, Set<String>> language : WORDS.entrySet()) {
                if (language.getValue().contains(word)) {
                    votes.merge(language.getKey(), 1, Integer::sum);
                }
            }
        }
        for (char c : text.toCharArray()) {
            for (Map.Entry<String, String> language : LETTERS.entrySet()) {
                if (language.getValue().indexOf(c) >= 0) {
                    votes.merge(language.getKey(), 1, Integer::sum);
                }
            }
        }
        String best = UNDETERMINED;
        int most = 0;
        for (String language : WORDS.keySet()) {
            int count = votes.getOrDefault(language, 0);
            if (count > most) {
                best = language;
                most = count;
            }
        }
        return best;
    }
}
