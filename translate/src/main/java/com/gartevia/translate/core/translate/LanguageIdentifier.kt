package com.gartevia.translate.core.translate

import kotlinx.coroutines.tasks.await
import com.gartevia.translate.data.vo.translate.ContentWithLNGCode
import com.google.mlkit.nl.languageid.LanguageIdentification

/**
 * Groups texts by their identified language.
 */
class LanguageIdentifier {
    private val identifier = LanguageIdentification.getClient()

    /**
     * Keys are language codes ("und" when none is found), in the order first seen; each list keeps
     * the texts' order.
     */
    suspend fun identifyLanguages(texts: List<String>): Map<String, List<ContentWithLNGCode>> {
        val map = LinkedHashMap<String, MutableList<ContentWithLNGCode>>()
        for (text in texts) {
            // A failed identification is filed under "und", the same as no language found.
            val code = try {
                // Texts are identified one at a time, in order.
                identifier.identifyLanguage(text).await()
            } catch (e: Exception) {
                UNDETERMINED
            }
            // LinkedHashMap keeps the order in which each code was first seen.
            map.getOrPut(code) { mutableListOf() }.add(ContentWithLNGCode(text, code))
        }
        return map
    }

    companion object {
        const val UNDETERMINED = "und"
    }
}
