// Stand-in for ML Kit's LanguageIdentifier: the language of a text through LanguageGuess ("und" when unknown).
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.gartevia.stubs.mlkit.LanguageGuess;

public class LanguageIdentifier {

    LanguageIdentifier() {
    }

    /**
     * Completes at once here, unlike ML Kit.
     */
    public Task<String> identifyLanguage(String text) {
        return Tasks.forResult(LanguageGuess.identify(text));
    }

    /** The guesser holds nothing between calls. */
    public void close() {
    }
}
