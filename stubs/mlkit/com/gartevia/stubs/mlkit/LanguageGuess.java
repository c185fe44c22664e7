// Stand-in helper for ML Kit language id: hands the text to the optimaize language detector.
package com.gartevia.stubs.mlkit;

import com.optimaize.langdetect.DetectedLanguage;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;
import com.optimaize.langdetect.text.TextObjectFactory;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

public final class LanguageGuess {

    public static final String UNDETERMINED = "und";

    /** ML Kit's default confidence threshold. */
    private static final double THRESHOLD = 0.5;

    private static LanguageDetector detector;
    private static final TextObjectFactory TEXT = CommonTextObjectFactories.forDetectingShortCleanText();

    private LanguageGuess() {
    }

    private static synchronized LanguageDetector detector() {
        if (detector == null) {
            try {
                detector = LanguageDetectorBuilder.create(NgramExtractors.standard())
                        .withProfiles(new LanguageProfileReader().readAllBuiltIn())
                        .build();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return detector;
    }

    /** A BCP-47 language code, or "und" when no language reaches the threshold. */
    public static String identify(String text) {
        List<DetectedLanguage> found = detector().getProbabilities(TEXT.forText(text));
        if (found.isEmpty() || found.get(0).getProbability() < THRESHOLD) {
            return UNDETERMINED;
        }
        // Only the bare language part is returned, so no answer carries a script, unlike ML Kit,
        // which can answer with tags such as "hi-Latn".
        return found.get(0).getLocale().getLanguage();
    }
}
