// Stand-in helper for ML Kit translate: word-by-word translation from the word list file named by -Dmlkit.wordlist.
package com.gartevia.stubs.mlkit;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The file has one entry a line, {@code source<TAB>target<TAB>word<TAB>translation}, read both ways;
 * lines starting with '#' are skipped. The rules are those of the stand-in server's word list:
 * words are matched without case and take the case of the input, runs of Han or kana are split
 * into the longest known words, unknown words are kept. Without a file the text comes back
 * unchanged.
 */
public final class WordList {

    public static final String PROPERTY = "mlkit.wordlist";

    private static final int MAX_CJK_WORD = 8;

    private WordList() {
    }

    public static String translate(String text, String source, String target) throws IOException {
        String path = System.getProperty(PROPERTY);
        String from = code(source), to = code(target);
        if (path == null || path.isEmpty() || from.equals(to)) {
            return text;
        }
        Map<String, String> words = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
            String[] c = line.split("\t");
            if (line.startsWith("#") || c.length < 4) {
                continue;
            }
            if (code(c[0]).equals(from) && code(c[1]).equals(to)) {
                words.putIfAbsent(c[2].toLowerCase(Locale.ROOT), c[3]);
            } else if (code(c[0]).equals(to) && code(c[1]).equals(from)) {
                words.putIfAbsent(c[3].toLowerCase(Locale.ROOT), c[2]);
            }
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            int start = i;
            while (i < text.length() && isWordChar(text, i)) {
                i++;
            }
            if (i == start) {
                out.append(text.charAt(i++));
                continue;
            }
            String token = text.substring(start, i);
            String hit = words.get(token.toLowerCase(Locale.ROOT));
            if (hit != null) {
                out.append(matchCase(token, hit));
            } else if (isCjk(token.codePointAt(0))) {
                out.append(translateRun(token, words));
            } else {
                out.append(token);
            }
        }
        return out.toString();
    }

    /** "zh-CN" and "zh" name the same language here. */
    private static String code(String language) {
        return language == null ? "" : language.toLowerCase(Locale.ROOT).split("[-_]")[0];
    }

    private static String translateRun(String run, Map<String, String> words) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < run.length()) {
            int end = Math.min(run.length(), i + MAX_CJK_WORD);
            String hit = null;
            for (; end > i && hit == null; ) {
                hit = words.get(run.substring(i, end));
                if (hit == null) {
                    end--;
                }
            }
            if (hit == null) {
                out.append(run.charAt(i++));
            } else {
                out.append(out.length() > 0 ? " " : "").append(hit);
                i = end;
            }
        }
        return out.toString();
    }

    /** Letters, and an apostrophe between two letters. */
    private static boolean isWordChar(String s, int i) {
        char c = s.charAt(i);
        return Character.isLetter(c) || (c == '\'' && i > 0 && Character.isLetter(s.charAt(i - 1))
                && i + 1 < s.length() && Character.isLetter(s.charAt(i + 1)));
    }

    private static boolean isCjk(int codePoint) {
        Character.UnicodeScript script = Character.UnicodeScript.of(codePoint);
        return script == Character.UnicodeScript.HAN || script == Character.UnicodeScript.HIRAGANA
                || script == Character.UnicodeScript.KATAKANA;
    }

    private static String matchCase(String original, String translation) {
        if (translation.isEmpty() || !Character.isUpperCase(original.charAt(0))) {
            return translation;
        }
        if (original.length() > 1 && original.equals(original.toUpperCase(Locale.ROOT))) {
            return translation.toUpperCase(Locale.ROOT);
        }
        return Character.toUpperCase(translation.charAt(0)) + translation.substring(1);
    }
}
