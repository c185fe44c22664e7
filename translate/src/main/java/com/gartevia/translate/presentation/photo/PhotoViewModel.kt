/*
 * Keeps the photo screen's state as Compose state: image uri, status, translated lines, language
 * pair, hint flag and billing status. The starting values come from LocalConfig, and init() then
 * starts three IO collectors that keep the languages and the billing status up to date. takePhoto
 * writes a camera shot to the cache directory and passes it to onSelect. onSelect runs recognition
 * and translation in the background and publishes the result only if that image is still the
 * current one. clearSelection returns the screen to IDLE.
 */
package com.gartevia.translate.presentation.photo

import android.content.Context
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.translate.core.cache.KeywordCache
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.data.vo.PhotoTranslateStatus
import com.gartevia.translate.data.vo.TextLine
import com.gartevia.translate.data.vo.billing.BillingStatus
import com.gartevia.translate.domain.usecase.IdentifyUseCase
import com.gartevia.translate.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.translate.domain.usecase.language.GetOcrFromLanguageUseCase
import com.gartevia.translate.domain.usecase.language.GetOcrToLanguageUseCase
import com.gartevia.translate.domain.usecase.translate.GetGoogleTranslateUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Photo translation: a camera shot or a gallery image is read line by line (IdentifyUseCase),
 * the lines are translated in one request and laid back over the image.
 */
@HiltViewModel
class PhotoViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val getOcrFromLanguageUseCase: GetOcrFromLanguageUseCase,
    private val getOcrToLanguageUseCase: GetOcrToLanguageUseCase,
    private val identifyUseCase: IdentifyUseCase,
    private val getGoogleTranslateUseCase: GetGoogleTranslateUseCase,
    private val keywordCache: KeywordCache,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
) : ViewModel() {

    /**
     * init() sets this flag and nothing clears it. init() does not read it, so every call starts
     * three more collectors.
     */
    var inited = false
        private set

    /**
     * onSelect sets this back to true. If it is false when a run finishes, that run's result is
     * dropped and the screen stays on LOADING.
     */
    var receiveTranslateResult = true
    var uri: Uri? by mutableStateOf(null)
        private set
    var googleTextLineList: List<TextLine> by mutableStateOf(listOf())
        private set
    var googleStatus: PhotoTranslateStatus by mutableStateOf(PhotoTranslateStatus.IDLE)
        private set
    /**
     * This is not Compose state, so writing it does not recompose. onSelect writes it from an IO
     * thread.
     */
    var originalText: String = ""
        private set
    var languageFrom: LanguageVO by mutableStateOf(localConfig.ocrFromLanguage)
        private set
    var languageTo: LanguageVO by mutableStateOf(localConfig.ocrToLanguage)
        private set
    var ocrHintShow: Boolean by mutableStateOf(localConfig.ocrHintShow)
        private set
    var billingStatus: BillingStatus by mutableStateOf(localConfig.billingStatus)
        private set

    fun init() {
        inited = true
        viewModelScope.launch(Dispatchers.IO) {
            getOcrFromLanguageUseCase().toFlow(true).collectLatest { languageFrom = it }
        }
        viewModelScope.launch(Dispatchers.IO) {
            getOcrToLanguageUseCase().toFlow(true).collectLatest { languageTo = it }
        }
        viewModelScope.launch(Dispatchers.IO) {
            getBillingStatusUseCase().toFlow(true).collectLatest { billingStatus = it }
        }
    }

    fun takePhoto(context: Context, imageCapture: ImageCapture) {
        // The file name is stamped with the current time in milliseconds, so each shot gets its
        // own cache file.
        val file = File(context.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        // The callback runs on the main executor, so onSelect updates the Compose state on the
        // main thread.
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(context), object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                // When CameraX reports no savedUri, the uri of the file written above is used
                // instead.
                onSelect(outputFileResults.savedUri ?: Uri.fromFile(file), context)
            }

            override fun onError(exception: ImageCaptureException) {
                // On failure nothing changes: uri, status and lines keep their earlier values.
                Timber.e(exception, "Taking the photo failed")
            }
        })
    }

    fun onSelect(uri: Uri, context: Context) {
        // The state is reset before the job starts, so the UI shows LOADING with no old lines
        // while this image is processed.
        this.uri = uri
        receiveTranslateResult = true
        googleStatus = PhotoTranslateStatus.LOADING
        googleTextLineList = listOf()
        originalText = ""
        // The language pair is captured once, so a language change during the run does not affect
        // this request.
        val from = languageFrom
        val to = languageTo
        viewModelScope.launch(Dispatchers.IO) {
            val result: Pair<PhotoTranslateStatus, List<TextLine>> = try {
                val lines = identifyUseCase.identify(context, uri, from)
                if (lines.isEmpty()) {
                    // When no text is found, the status is NO_TEXT_DETECTED and the line list is
                    // empty.
                    PhotoTranslateStatus.NO_TEXT_DETECTED to lines
                } else {
                    // All lines go out in one request, joined by newlines. For example, "Hello"
                    // and "World" become "Hello\nWorld".
                    originalText = lines.joinToString("\n") { it.text }
                    val translation = getGoogleTranslateUseCase.translate(originalText, true, to.code)
                    if (translation == null) {
                        // When the translation is null, the status is ERROR but the recognised
                        // lines are kept with their source text.
                        PhotoTranslateStatus.ERROR to lines
                    } else {
                        // One line out per line in; a line the translation merged keeps its text.
                        val translatedLines = translation.split("\n")
                        // For example, if 3 lines come back as "A\nB", the third line keeps its
                        // source text; any extra translated parts beyond the line count are
                        // ignored.
                        PhotoTranslateStatus.SUCCESS to lines.mapIndexed { index, line ->
                            line.copy(text = translatedLines.getOrNull(index) ?: line.text)
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Photo translation failed")
                // Any exception, including one thrown during recognition, gives ERROR with no
                // lines.
                PhotoTranslateStatus.ERROR to listOf()
            }
            // This check drops stale runs. For example, if image A is picked and then B, A's
            // result arrives while uri is B and is thrown away; after clearSelection, uri is null,
            // so the result is also dropped.
            if (receiveTranslateResult && this@PhotoViewModel.uri == uri) {
                googleStatus = result.first
                googleTextLineList = result.second
            }
        }
    }

    fun clearSelection() {
        // receiveTranslateResult is left unchanged. A run still in flight finishes, but the uri
        // check stops it from publishing.
        uri = null
        googleTextLineList = listOf()
        googleStatus = PhotoTranslateStatus.IDLE
        originalText = ""
    }

    fun save(id: String, text: String) {
        // Hands the pair to KeywordCache.put; no other member here reads or writes the cache.
        keywordCache.put(id, text)
    }

    /**
     * The flag is written both to memory and to LocalConfig, so a PhotoViewModel created later
     * also starts with ocrHintShow true.
     */
    fun updateOcrShowStatus() {
        ocrHintShow = true
        localConfig.ocrHintShow = true
    }
}
