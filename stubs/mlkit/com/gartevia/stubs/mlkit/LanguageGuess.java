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
        words("en", "the be to of and a in that have i it for not on with he as you do at this but his by from they we"
                + " say her she or an will my one all would there their what so up out if about who get which go me when"
                + " make can like time no just him know take people into year your good some could them see other than"
                + " then now look only come its over think also back after use two how our work first well way even new"
                + " want because any these give day most us is are was were has had been am very here where why hello");
        words("es", "de la que el en y a los se del las un por con no una su para es al lo como más o pero sus le ya fue"
                + " este ha sí porque esta son entre cuando muy sin sobre también me hasta hay donde quien desde todo nos"
                + " durante todos uno les ni contra otros ese eso ante ellos e esto mí antes algunos qué unos yo otro otras"
                + " otra él tanto esa estos mucho quienes nada muchos cual poco ella estar estas algunas algo nosotros"
                + " está hola gracias");
        words("fr", "de la le et les des en un du une que est pour qui dans a par plus pas au sur ne se ce il sont avec"
                + " ou son aux elle mais nous comme je vous on leur été ont cette sa ses y être fait tout ces bien sans"
                + " peut tous aussi même entre deux faire lui où très donc bonjour merci");
        words("de", "der die und in den von zu das mit sich des auf für ist im dem nicht ein eine als auch es an werden"
                + " aus er hat dass sie nach wird bei einer um am sind noch wie einem über einen so zum war haben nur oder"
                + " aber vor zur bis mehr durch man dann ich du wir ihr hallo danke");
        words("it", "di e il la che in a per un è del non sono le con i da si una al della lo gli nel alla ma come ci"
                + " anche più questo ha se io mi ti tu noi voi loro essere molto sempre ciao grazie perché");
        words("pt", "de a o que e do da em um para é com não uma os no se na por mais as dos como mas foi ao ele das"
                + " tem à seu sua ou ser quando muito há nos já está eu também só pelo pela até isso ela entre era"
                + " depois sem mesmo aos você olá obrigado");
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
