/*
 * Keeps one MutableProducer per language slot, each seeded from LocalConfig at construction, so a
 * new subscriber starts from the stored choice. Every setter writes LocalConfig before calling
 * update, so a collector reacting to the emission reads the same value back from LocalConfig. Only
 * updateFrom and updateTo touch recent lists, and chat has only a target slot. refresh re-reads
 * every slot from LocalConfig and pushes it out again.
 */
package com.gartevia.translate.core.language

import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.producer.MutableProducer
import com.gartevia.translate.data.vo.LanguageVO
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The chosen languages of each place (bubble, text, OCR, document, chat). Each update is stored in
 * LocalConfig and emitted to the place's producer; the bubble's languages also go first in the
 * recent lists.
 */
@Singleton
class LanguageManager @Inject constructor(private val localConfig: LocalConfig) {
    /**
     * Read from LocalConfig only here and in refresh; a later write to LocalConfig reaches this
     * producer only through one of these update calls.
     */
    val from = MutableProducer(localConfig.languageFrom)
    val to = MutableProducer(localConfig.languageTo)
    val textFrom = MutableProducer(localConfig.textFromLanguage)
    val textTo = MutableProducer(localConfig.textToLanguage)
    val ocrFrom = MutableProducer(localConfig.ocrFromLanguage)
    val ocrTo = MutableProducer(localConfig.ocrToLanguage)
    val docFrom = MutableProducer(localConfig.docFromLanguage)
    val docTo = MutableProducer(localConfig.docToLanguage)
    val chatTo = MutableProducer(localConfig.chatLanguageTo)

    fun updateFrom(language: LanguageVO) {
        localConfig.languageFrom = language
        // With a recent list [en, fr, de] and language fr the result is [fr, en, de]; a code not
        // yet listed goes first and the oldest drops once more than RECENT_SIZE remain.
        localConfig.recentLanguagesFrom = recent(localConfig.recentLanguagesFrom, language)
        from.update(language)
    }

    fun updateTo(language: LanguageVO) {
        localConfig.languageTo = language
        localConfig.recentLanguagesTo = recent(localConfig.recentLanguagesTo, language)
        to.update(language)
    }

    fun updateTextFrom(language: LanguageVO) {
        localConfig.textFromLanguage = language
        textFrom.update(language)
    }

    fun updateTextTo(language: LanguageVO) {
        localConfig.textToLanguage = language
        textTo.update(language)
    }

    fun updateOcrFrom(language: LanguageVO) {
        localConfig.ocrFromLanguage = language
        ocrFrom.update(language)
    }

    fun updateOcrTo(language: LanguageVO) {
        localConfig.ocrToLanguage = language
        ocrTo.update(language)
    }

    fun updateDocFrom(language: LanguageVO) {
        localConfig.docFromLanguage = language
        docFrom.update(language)
    }

    fun updateDocTo(language: LanguageVO) {
        localConfig.docToLanguage = language
        docTo.update(language)
    }

    fun updateChatTo(language: LanguageVO) {
        localConfig.chatLanguageTo = language
        chatTo.update(language)
    }

    /**
     * Emits every language again as stored, e.g. after the app language changed.
     */
    fun refresh() {
        // Each value is emitted even if unchanged, since MutableProducer's shared flow does not
        // skip equal values, so every collector receives it again.
        from.update(localConfig.languageFrom)
        to.update(localConfig.languageTo)
        textFrom.update(localConfig.textFromLanguage)
        textTo.update(localConfig.textToLanguage)
        ocrFrom.update(localConfig.ocrFromLanguage)
        ocrTo.update(localConfig.ocrToLanguage)
        docFrom.update(localConfig.docFromLanguage)
        docTo.update(localConfig.docToLanguage)
        chatTo.update(localConfig.chatLanguageTo)
    }

    /** The recent codes, newest first, at most RECENT_SIZE. */
    private fun recent(list: List<String>, language: LanguageVO): List<String> =
        (listOf(language.code) + (list - language.code)).take(RECENT_SIZE)

    companion object {
        // recent cuts with take, so a stored list longer than this shrinks to five on its next
        // update.
        private const val RECENT_SIZE = 5
    }
}
