package com.gartevia.translate.widget.float_

import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.translate.LanguageIdentifier
import com.gartevia.translate.core.translate.TranslateService
import com.gartevia.translate.data.vo.translate.AITextBlock
import com.gartevia.translate.data.vo.translate.ContentWithLNGCode
import com.gartevia.translate.ext.fillTranslation
import com.gartevia.translate.ext.toContentList
import com.gartevia.translate.ext.toStringList

/**
 * Translates the blocks of one auto capture the way the fullscreen result does: one request per
 * detected language, the texts joined by the marker line; the blocks get their translateText.
 */
internal suspend fun translateBlocks(localConfig: LocalConfig, textBlockList: List<AITextBlock>): List<AITextBlock> {
    val res = LanguageIdentifier().identifyLanguages(textBlockList.toContentList())
    val separator = if (localConfig.languageTo.code == "la") "\nQWERTY\n" else "\n723416\n"
    val contentMap = mutableMapOf<String, ContentWithLNGCode>()
    res.forEach { (code, list) ->
        contentMap[code] = ContentWithLNGCode(content = list.toStringList().joinToString(separator = separator), code = code)
    }
    val translationService = TranslateService(localConfig)
    contentMap.values.forEach { content ->
        textBlockList.fillTranslation(translationService.translate(content))
    }
    return textBlockList
}

/**
 * Counts used auto-translation time down for a free user; returns false once the trial time is
 * used up. Pro users are never counted.
 */
internal class TrialCounter(
    private val localConfig: LocalConfig,
    private val read: LocalConfig.() -> Long,
    private val write: LocalConfig.(Long) -> Unit
) {
    private var last = 0L

    fun start() {
        last = System.currentTimeMillis()
    }

    fun tick(): Boolean {
        if (localConfig.billingStatus.isPro()) return true
        val now = System.currentTimeMillis()
        val remaining = localConfig.read() - (now - last)
        last = now
        localConfig.write(remaining.coerceAtLeast(0))
        return remaining > 0
    }
}
