// Stands in for the translation engines behind ML Kit translate and the web translate APIs of the stand-in server:
// the pairs Debian's apertium has go to apertium, the others word by word from the word list (data/words.tsv).
package com.gartevia.stubs.mlkit;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

/**
 * Lines are {@code source<TAB>target<TAB>word<TAB>translation}, read both ways; '#' starts a comment line. Unknown
 * words stay. A pair that {@code apertium -l} lists (by ISO 639-3 codes, e.g. eng-spa) is handed to {@code apertium -u}.
 */
public final class WordList {
    /** The ML Kit translate stand-in reads the word list from here. */
    public static final String PROPERTY = "mlkit.wordlist";
    private static final int MAX_CJK_WORD = 8;
    private static List<String> apertiumModes;
    private final Map<String, Map<String, String>> pairs = new HashMap<>();
    private final Set<String> languages = new LinkedHashSet<>();

    /** No file: no word list. */
    public WordList(Path file) {
        if (file == null) return;
        try {
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] f = line.split("\t");
                if (f.length < 4) continue;
                String from = code(f[0]), to = code(f[1]);
                languages.add(from);
                languages.add(to);
                pairs.computeIfAbsent(from + "|" + to, k -> new HashMap<>()).putIfAbsent(f[2].toLowerCase(Locale.ROOT), f[3]);
                pairs.computeIfAbsent(to + "|" + from, k -> new HashMap<>()).putIfAbsent(f[3].toLowerCase(Locale.ROOT), f[2]);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "zh-CN", "zh-Hans", "ZH_TW" give "zh"; "auto-detect" and empty give "auto". */
    public static String code(String language) {
        if (language == null || language.isEmpty() || language.toLowerCase(Locale.ROOT).startsWith("auto")) return "auto";
        return language.toLowerCase(Locale.ROOT).split("[-_]")[0];
    }

    /** The language most of the text's words belong to; English when none is known. */
    public String detect(String text) {
        Map<String, Integer> votes = new HashMap<>();
        for (String word : text.split("[^\\p{L}']+")) {
            if (word.isEmpty()) continue;
            Character.UnicodeScript script = Character.UnicodeScript.of(word.codePointAt(0));
            if (script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA) {
                votes.merge("ja", 2, Integer::sum);
            } else if (script == Character.UnicodeScript.HAN) {
                votes.merge("zh", 1, Integer::sum);
            } else {
                String key = word.toLowerCase(Locale.ROOT);
                for (String language : languages) {
                    if (knows(language, key)) votes.merge(language, 1, Integer::sum);
                }
            }
        }
        return votes.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse("en");
    }

    private boolean knows(String language, String word) {
        for (Map.Entry<String, Map<String, String>> e : pairs.entrySet()) {
            if (e.getKey().startsWith(language + "|") && e.getValue().containsKey(word)) return true;
        }
        return false;
    }

    /** apertium's translation where it has the pair, else word by word, keeping spaces, punctuation and unknown words. */
    public String translate(String text, String from, String to) {
        String source = code(from);
        if ("auto".equals(source)) source = detect(text);
        String target = code(to);
        if (!source.equals(target) && apertiumModes().contains(iso3(source) + "-" + iso3(target))) {
            return apertium(text, iso3(source) + "-" + iso3(target));
        }
        Map<String, String> words = pairs.get(source + "|" + target);
        if (source.equals(target) || words == null) return text;
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            int start = i;
            while (i < text.length() && isWordChar(text, i)) i++;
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

    private static String iso3(String code) {
        try {
            return new Locale(code).getISO3Language();
        } catch (MissingResourceException e) {
            return code;
        }
    }

    private static synchronized List<String> apertiumModes() {
        if (apertiumModes == null) apertiumModes = Arrays.asList(run("", "apertium", "-l").trim().split("\\s+"));
        return apertiumModes;
    }

    /**
     * A line break ends a sentence, as at the web services: apertium gets each one doubled (a blank line ends its
     * sentence) and the output is halved back. -u keeps unknown words without apertium's '*' mark.
     */
    private static String apertium(String text, String mode) {
        return run(text.replace("\n", "\n\n"), "apertium", "-u", mode).replace("\n\n", "\n");
    }

    private static String run(String input, String... command) {
        try {
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            try (OutputStream in = process.getOutputStream()) {
                in.write(input.getBytes(StandardCharsets.UTF_8));
            }
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) throw new IOException(String.join(" ", command) + " failed");
            return out;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    private static String translateRun(String run, Map<String, String> words) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < run.length()) {
            int end = Math.min(run.length(), i + MAX_CJK_WORD);
            String hit = null;
            for (; end > i; end--) {
                hit = words.get(run.substring(i, end));
                if (hit != null) break;
            }
            if (hit == null) {
                out.append(run.charAt(i++));
            } else {
                if (out.length() > 0) out.append(' ');
                out.append(hit);
                i = end;
            }
        }
        return out.toString();
    }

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
        if (translation.isEmpty() || !Character.isUpperCase(original.charAt(0))) return translation;
        if (original.length() > 1 && original.equals(original.toUpperCase(Locale.ROOT))) {
            return translation.toUpperCase(Locale.ROOT);
        }
        return Character.toUpperCase(translation.charAt(0)) + translation.substring(1);
    }
}
