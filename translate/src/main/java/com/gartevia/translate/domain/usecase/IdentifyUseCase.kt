package com.gartevia.translate.domain.usecase

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.gartevia.translate.core.scanner.recognizeLineBlocks
import com.gartevia.translate.core.translate.LanguageIdentifier
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.data.vo.TextLine
import com.gartevia.translate.data.vo.translate.getScanLanguageByCode
import javax.inject.Inject

class IdentifyUseCase @Inject constructor() {
    /** The language code of the text, "und" when none is found. */
    suspend operator fun invoke(text: String): String =
        LanguageIdentifier().identifyLanguages(listOf(text)).keys.firstOrNull() ?: LanguageIdentifier.UNDETERMINED

    /** The text lines of the image at uri, read in the script of language; none when it can't be decoded. */
    suspend fun identify(context: Context, uri: Uri, language: LanguageVO): List<TextLine> {
        // A null stream and an undecodable image both end in an empty list. use closes the stream
        // before recognition starts.
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return listOf()
        // The script comes from language.code, not from the image itself.
        return recognizeLineBlocks(bitmap, getScanLanguageByCode(language.code)).map { TextLine(it.text, it.rect) }
    }
}
