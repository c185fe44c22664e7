/*
 * Backs a language picker screen. `init` records which side (source or target) and which
 * translation mode is being edited, and loads the current choice from `LocalConfig`. It then
 * starts observing the offline-model lists and builds `languageList` off the main thread. A pick
 * is saved through `updateLanguage`, which sends it to the use case for that mode and side.
 * Experimental OCR languages also need a `traineddata` file under `filesDir/tesseract/tessdata`;
 * if the file is absent, a hint dialog opens and `downloadTessData` fetches it, then saves the
 * choice and navigates back. `init` must run before anything else, because `type` and `isFrom`
 * only hold their defaults until then.
 */
package com.gartevia.translate.presentation.language

import android.content.Context
import android.os.Build
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.constant.LanguageConstant
import com.gartevia.translate.core.network.FileDownloader
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.data.vo.LanguageVOWrapper
import com.gartevia.translate.data.vo.translate.getCodeForScanLanguage
import com.gartevia.translate.data.vo.translate.getScanLanguageByCode
import com.gartevia.translate.domain.usecase.language.UpdateChatToLanguageUseCase
import com.gartevia.translate.domain.usecase.language.UpdateDocFromLanguageUseCase
import com.gartevia.translate.domain.usecase.language.UpdateDocToLanguageUseCase
import com.gartevia.translate.domain.usecase.language.UpdateFromLanguageUseCase
import com.gartevia.translate.domain.usecase.language.UpdateOcrFromLanguageUseCase
import com.gartevia.translate.domain.usecase.language.UpdateOcrToLanguageUseCase
import com.gartevia.translate.domain.usecase.language.UpdateTextFromLanguageUseCase
import com.gartevia.translate.domain.usecase.language.UpdateTextToLanguageUseCase
import com.gartevia.translate.domain.usecase.language.UpdateToLanguageUseCase
import com.gartevia.translate.domain.usecase.offlinemodels.DownloadModelUseCase
import com.gartevia.translate.domain.usecase.offlinemodels.GetDownloadedModelUseCase
import com.gartevia.translate.domain.usecase.offlinemodels.GetDownloadingModelUseCase
import java.io.File
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class LanguageViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val updateFromLanguageUseCase: UpdateFromLanguageUseCase,
    private val updateTextFromLanguageUseCase: UpdateTextFromLanguageUseCase,
    private val updateOcrFromLanguageUseCase: UpdateOcrFromLanguageUseCase,
    private val updateToLanguageUseCase: UpdateToLanguageUseCase,
    private val updateTextToLanguageUseCase: UpdateTextToLanguageUseCase,
    private val updateOcrToLanguageUseCase: UpdateOcrToLanguageUseCase,
    private val updateDocFromLanguageUseCase: UpdateDocFromLanguageUseCase,
    private val updateDocToLanguageUseCase: UpdateDocToLanguageUseCase,
    private val downloadModelUseCase: DownloadModelUseCase,
    private val getDownloadedModelUseCase: GetDownloadedModelUseCase,
    private val getDownloadingModelUseCase: GetDownloadingModelUseCase,
    private val updateChatToLanguageUseCase: UpdateChatToLanguageUseCase
): ViewModel(){

    /**
     * True while the source side is being picked. It is set by `init` and read by both
     * `getLanguageList` and `updateLanguage`.
     */
    private var isFrom by mutableStateOf(true)
    /**
     * Holds the currently chosen language. `init` replaces it with the stored value for the mode,
     * and `getLanguageList` pins it to the top of the list when there are no recents.
     */
    var language by mutableStateOf(localConfig.languageFrom)
    /**
     * Rows shown on the screen; the wrapper flags mark which row opens each section.
     */
    var languageList by mutableStateOf(listOf<LanguageVOWrapper>())
    /**
     * Each emission from the downloaded-model use case replaces this list wholesale.
     */
    var downloadedLanguageList by mutableStateOf(listOf<String>())
    var downloadingLanguageList by mutableStateOf(listOf<String>())
    //0:默认,1:OCR翻译,2:文本翻译,3:文档翻译,4:聊天翻译
    private var type by mutableIntStateOf(0)
    /**
     * Becomes true when `downloadTessData` starts. It goes back to false on completion or in
     * `cancelDownload`.
     */
    var downloading by mutableStateOf(false)
        private set
    /**
     * Download progress as a fraction of the total, for example 512 of 2048 bytes gives 0.25.
     */
    var downloadProgress by mutableStateOf(0F)
        private set
    /**
     * Holds only the downloader started by `downloadTessData`, so `cancelDownload` can stop it.
     * The English download builds its own instance, which is not kept here.
     */
    private var fileDownloader: FileDownloader? = null
    /**
     * Remembers which language triggered the hint dialog, so the dialog knows what to download.
     */
    var selectedExperimentalLanguage by mutableStateOf<LanguageVO?>(null)
        private set
    var showTessHintDialog by mutableStateOf(false)
        private set
    /**
     * Makes sure the English `traineddata` file exists, running fire-and-forget on IO. The file is
     * written into `engTmp` and renamed into `tessdata` only once complete, so an unfinished file
     * never sits at the final path.
     */
    private fun downloadEnglishTessData(context: Context){
        viewModelScope.launch (Dispatchers.IO) {
            val tessLanguage = "eng"
            val tessdataFolder =
                File(File(context.filesDir, "tesseract"), "tessdata")
            val tessFile = File(tessdataFolder, "$tessLanguage.traineddata")
            if (!tessFile.exists()) {
                val baseTessFolder = File(context.filesDir, "tesseract")
                if (!baseTessFolder.exists()) {
                    baseTessFolder.mkdirs()
                }
                if (!tessdataFolder.exists()) {
                    tessdataFolder.mkdirs()
                }
                // `engTmp` is wiped first so leftovers from an interrupted run are not reused. It
                // is separate from the `tmp` folder that `downloadTessData` clears.
                File(baseTessFolder, "engTmp").run {
                    deleteRecursively()
                    if(!exists()){
                        mkdirs()
                    }
                    val tmpTessFile = File(this,"$tessLanguage.traineddata")
                    // The code fills the `%s` slot, so `eng` yields a URL ending in
                    // `eng.traineddata`.
                    val downloadUrl = String.format(DOWNLOAD_URL_STANDARD, tessLanguage)
                    FileDownloader().downloadFileWithProgress(downloadUrl, tmpTessFile){ _, _, isComplete ->
                        if (isComplete) {
                            tmpTessFile.renameTo(tessFile).let {
                                Timber.d("Downloaded $tessLanguage.traineddata")
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Builds the picker rows as a "recent" section followed by an "all" section, then publishes
     * them on the main thread.
     */
    private suspend fun getLanguageList(context: Context){
        // Reads the first locale of the locale list on N and later, and the single `locale` field
        // before that.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }
        // Recent languages exist only in the default mode; every other mode gets an empty list.
        val recentLanguageList = when {
            isFrom && type == 0 -> localConfig.recentLanguagesFrom
            !isFrom && type == 0 -> localConfig.recentLanguagesTo
            else -> listOf()
        }
        // Picking the source in mode 0, 1 or 3 uses the OCR set; mode 2, mode 4 and every target
        // side use the other set.
        val originalLanguageList = when {
            (isFrom && (type == 0 || type == 1 || type == 3)) -> LanguageConstant.ocrLanguage
            else -> LanguageConstant.googleLanguage
        }

        // Create a list of LanguageVO objects for the recent languages
        val recentLanguages = originalLanguageList.filter {
            // `filter` keeps the order of the full language set, not the order in which languages
            // were used recently.
            recentLanguageList.contains(it.code)
        }

        // Create a list of LanguageVO objects for other languages
        val otherLanguages = originalLanguageList.filterNot {
            recentLanguageList.contains(it.code)
        }.toMutableList()

        // Create a list of LanguageVOWrapper objects with appropriate isRecent and isOther flags
        val languageVOList = mutableListOf<LanguageVOWrapper>()

        // Add the first recent language with isRecentTitle = true
        if (recentLanguages.isNotEmpty()) {
            // Only the first recent row carries the section-title flag, so the header is drawn
            // once.
            languageVOList.add(LanguageVOWrapper(recentLanguages.first(), isRecentTitle = true))

            // Add the remaining recent languages
            languageVOList.addAll(recentLanguages.subList(1, recentLanguages.size).map {
                LanguageVOWrapper(it)
            })
        }else{
            // With no recents, the current language is moved to the front of the others and its
            // duplicate removed. For example, `[en, fr, de]` with `fr` selected becomes `[fr, en,
            // de]`. If its code was not in the set, it is still inserted, so the list grows by
            // one.
            otherLanguages.filterNot {
                it.code == language.code
            }.toMutableList().apply {
                add(0, language)
            }.also {
                otherLanguages.clear()
                otherLanguages.addAll(it)
            }
        }

        // Add the first other language with isAllTitle = true
        if (otherLanguages.isNotEmpty()) {
            // Only the first row of this section carries the "all" title flag.
            languageVOList.add(LanguageVOWrapper(otherLanguages.first(), isAllTitle = true))

            // Add the remaining other languages
            languageVOList.addAll(otherLanguages.subList(1, otherLanguages.size).map {
                LanguageVOWrapper(it)
            })
        }

        languageVOList.forEach {
            // Localises each name to the device locale, so code `fr` under an English locale
            // becomes "French".
            it.languageVO.nameInCurrentRegion = Locale.forLanguageTag(it.languageVO.code).getDisplayLanguage(locale)
        }
        // The screen reads this state while it measures, so it is written on the main thread.
        withContext(Dispatchers.Main){
            languageList = languageVOList
        }
    }
    /**
     * Call this once per screen. Each call launches two more collectors that live until the
     * `ViewModel` is cleared. `language` is assigned before the list coroutine starts, because the
     * no-recents branch of `getLanguageList` reads it.
     */
    fun init(context: Context,isFrom: Boolean, type: Int){
        this.isFrom = isFrom
        this.type = type
        viewModelScope.launch (Dispatchers.IO){
            // `collectLatest` replaces the list with each new emission for as long as
            // `viewModelScope` lives.
            getDownloadedModelUseCase.invoke().toFlow(true)
                .collectLatest {
                    downloadedLanguageList = it
                }
        }
        viewModelScope.launch (Dispatchers.IO){
            getDownloadingModelUseCase.invoke().toFlow(true)
                .collectLatest {
                    downloadingLanguageList = it
                }
        }
        downloadEnglishTessData(context)
        // Mode 4, and any value outside 0 to 3, falls to the chat target language whatever
        // `isFrom` is.
        language = when(type){
            0 -> {
                if(isFrom){
                    localConfig.languageFrom
                }else{
                    localConfig.languageTo
                }
            }
            1 -> {
                if(isFrom){
                    localConfig.ocrFromLanguage
                }else{
                    localConfig.ocrToLanguage
                }
            }
            2 -> {
                if(isFrom){
                    localConfig.textFromLanguage
                }else{
                    localConfig.textToLanguage
                }
            }
            3-> {
                if(isFrom){
                    localConfig.docFromLanguage
                }else{
                    localConfig.docToLanguage
                }
            }
            else -> {
                localConfig.chatLanguageTo
            }
        }
        viewModelScope.launch (Dispatchers.IO){
            getLanguageList(context)
        }
    }
    /**
     * Picks the use case from mode and side; for example, mode 1 with `isFrom` false goes to the
     * OCR-target update. Mode 4 ignores `isFrom`, and any other mode value saves nothing.
     */
    fun updateLanguage(languageVO: LanguageVO){
        when(type){
            0 -> {
                if(isFrom){
                    updateFromLanguageUseCase.invoke(languageVO)
                }else{
                    updateToLanguageUseCase.invoke(languageVO)
                }
            }
            1 -> {
                if(isFrom){
                    updateOcrFromLanguageUseCase.invoke(languageVO)
                }else{
                    updateOcrToLanguageUseCase.invoke(languageVO)
                }
            }
            2 -> {
                if(isFrom){
                    updateTextFromLanguageUseCase.invoke(languageVO)
                }else{
                    updateTextToLanguageUseCase.invoke(languageVO)
                }
            }
            3-> {
                if(isFrom){
                    updateDocFromLanguageUseCase.invoke(languageVO)
                }else{
                    updateDocToLanguageUseCase.invoke(languageVO)
                }
            }
            4-> {
                updateChatToLanguageUseCase.invoke(languageVO)
            }
        }
    }
    fun downloadOfflineLanguage(languageVO: LanguageVO){
        // Hands the request straight to the use case; this class's `downloading` and
        // `downloadProgress` fields do not track it.
        downloadModelUseCase.invoke(languageVO)
    }
    /**
     * Cancels the running download, if any, and resets every download-related UI field, including
     * the hint dialog.
     */
    fun cancelDownload(){
        fileDownloader?.cancelDownload()
        downloadProgress = 0F
        showTessHintDialog = false
        downloading = false
        fileDownloader = null
    }
    companion object{
        /**
         * The getter reads the system property on every access, falling back to a built-in base.
         * It then appends the file-name pattern whose `%s` takes the language code.
         */
        val DOWNLOAD_URL_STANDARD: String
            get() = System.getProperty("gartevia.tessdata.url", "https://github.com/tesseract-ocr/tessdata/raw/4.0.0/") + "%s.traineddata"
    }
    fun dismissTessHintDialog(){
        showTessHintDialog = false
    }
    /**
     * Maps the language code to a scan language and then to its Tesseract code. If that file is
     * already present, the choice is saved and the screen closes on the main thread. Otherwise the
     * language is remembered and the hint dialog opens.
     */
    fun onExperimentalLanguageSelected(context: Context,languageVOWrapper: LanguageVOWrapper,navController: NavController){
        viewModelScope.launch (Dispatchers.IO){
            val tessLanguage = getScanLanguageByCode(languageVOWrapper.languageVO.code).let {
                getCodeForScanLanguage(it)
            }
            val tessdataFolder = File(File(context.filesDir, "tesseract"), "tessdata")
            val tessFile = File(tessdataFolder, "$tessLanguage.traineddata")
            if(tessFile.exists()){
                updateLanguage(languageVOWrapper.languageVO)
                withContext(Dispatchers.Main){
                    navController.navigateUp()
                }
            }else{
                selectedExperimentalLanguage = languageVOWrapper.languageVO
                showTessHintDialog = true
            }
        }
    }
    /**
     * Downloads the `traineddata` file for the language into `tesseract/tmp`, exposing progress
     * through `downloading` and `downloadProgress`. Once the file is complete it is renamed into
     * `tessdata`, the choice is saved and the screen navigates back.
     */
    fun downloadTessData(context: Context,languageVO: LanguageVO,navController: NavController) {
        viewModelScope.launch (Dispatchers.IO){
            val tessLanguage = getScanLanguageByCode(languageVO.code).let {
                getCodeForScanLanguage(it)
            }
            val baseTessFolder = File(context.filesDir, "tesseract")
            if (!baseTessFolder.exists()) {
                baseTessFolder.mkdirs()
            }
            val tessdataFolder = File(baseTessFolder,"tessdata")
            if (!tessdataFolder.exists()) {
                tessdataFolder.mkdirs()
            }

            val tessFile = File(tessdataFolder, "$tessLanguage.traineddata")
            // The temp folder is emptied first so a stale partial file from an earlier attempt
            // cannot be renamed into place.
            File(baseTessFolder,"tmp").run {
                deleteRecursively()
                if(!exists()){
                    mkdirs()
                }
                val tmpTessFile = File(this,"$tessLanguage.traineddata")
                val downloadUrl = String.format(DOWNLOAD_URL_STANDARD, tessLanguage)
                // Reset before the download starts so the dialog shows a fresh bar from zero.
                downloading = true
                downloadProgress = 0F
                // Stored in the field so `cancelDownload` can reach this download.
                fileDownloader = FileDownloader()
                fileDownloader?.downloadFileWithProgress(downloadUrl, tmpTessFile){ downloadBytes, totalBytes, isComplete ->
                    downloadProgress = downloadBytes.toFloat()/totalBytes
                    if (isComplete) {
                        // Saves the choice and clears the dialog and busy flag; the rename result
                        // itself is not checked.
                        tmpTessFile.renameTo(tessFile).let {
                            updateLanguage(languageVO)
                            showTessHintDialog = false
                            downloading = false
                            // Navigation has to happen on the main thread, so it is dispatched
                            // there; because it runs in `viewModelScope`, it is dropped if the
                            // `ViewModel` has already been cleared.
                            viewModelScope.launch (Dispatchers.IO){
                                withContext(Dispatchers.Main){
                                    navController.navigateUp()
                                }
                            }
                        }
                    }
                }

            }

        }
    }
}
