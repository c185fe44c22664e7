// Stand-in helper for ML Kit translate: word-by-word translation from the word list file named by -Dmlkit.wordlist.
package com.gartevia.stubs.mlkit;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WordList {

    public static final String PROPERTY = "mlkit.wordlist";

    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}\\p{N}']+");

    private WordList() {
    }

    /**
     * The file has one entry a line, `source<TAB>target<TAB>word<TAB>translation`; lines starting
     * with '#' are skipped. Words are matched without case; unknown words are kept. Without a file
     * the text comes back unchanged.
     */
    public static String translate(String text, String source, String target) throws IOException {
        String path = System.getProperty(PROPERTY);
        if (path == null || path.isEmpty()) {
            return text;
        }
        Map<String, String> words = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
            String[] c = line.split("\t");
            if (c.length >= 4 && !line.startsWith("#")
                    && base(c[0]).equals(base(source)) && base(c[1]).equals(base(target))) {
                words.put(c[2].toLowerCase(Locale.ROOT), c[3]);
            }
        }
        StringBuffer out = new StringBuffer();
        Matcher matcher = WORD.matcher(text);
        while (matcher.find()) {
            String word = words.get(matcher.group().toLowerCase(Locale.ROOT));
            matcher.appendReplacement(out, Matcher.quoteReplacement(word != null ? word : matcher.group()));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /** "zh-CN" and "zh" name the same language here. */
    private static String base(String code) {
        return code.split("[-_]")[0].toLowerCase(Locale.ROOT);
    }
}
