/*
 * Backs the document tab. Three collectors started once by init keep the language pair and the
 * stored document list in Compose state. Import and delete write to storage but never change
 * documentList themselves. An import finds a display name, copies the content into
 * filesDir/document under a timestamp name, inserts a DocumentVO and hands its id back on the main
 * thread. Any exception during the name lookup or the copy ends the import quietly with no
 * callback.
 */
package com.gartevia.translate.presentation.home.document

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.data.vo.DocumentVO
import com.gartevia.translate.data.vo.LanguageVO
import com.gartevia.translate.domain.usecase.ads.UpdateLastSplashShowTimeUseCase
import com.gartevia.translate.domain.usecase.document.DeleteDocumentUseCase
import com.gartevia.translate.domain.usecase.document.GetAllDocumentUseCase
import com.gartevia.translate.domain.usecase.language.GetDocFromLanguageUseCase
import com.gartevia.translate.domain.usecase.document.InsertDocumentUseCase
import com.gartevia.translate.domain.usecase.language.GetDocToLanguageUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class DocViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val getDocFromLanguageUseCase: GetDocFromLanguageUseCase,
    private val getDocToLanguageUseCase: GetDocToLanguageUseCase,
    private val insertDocumentUseCase: InsertDocumentUseCase,
    private val getAllDocumentUseCase: GetAllDocumentUseCase,
    private val deleteDocumentUseCase: DeleteDocumentUseCase,
    private val updateLastSplashShowTimeUseCase: UpdateLastSplashShowTimeUseCase,
) : ViewModel() {

    /**
     * Set by init and never reset. Its private setter means only init can change it, so the page
     * can rely on it to avoid starting the collectors twice.
     */
    var inited = false
        private set

    /**
     * These start from stored config values, so the language row has text before the flows emit.
     */
    var languageFrom: LanguageVO by mutableStateOf(localConfig.docFromLanguage)
    var languageTo: LanguageVO by mutableStateOf(localConfig.docToLanguage)
    var documentList: List<DocumentVO> by mutableStateOf(listOf())

    fun init() {
        inited = true
        // Each flow gets its own coroutine, because collectLatest suspends until its flow ends.
        viewModelScope.launch(Dispatchers.IO) {
            getDocFromLanguageUseCase().toFlow(true).collectLatest { languageFrom = it }
        }
        viewModelScope.launch(Dispatchers.IO) {
            getDocToLanguageUseCase().toFlow(true).collectLatest { languageTo = it }
        }
        viewModelScope.launch(Dispatchers.IO) {
            getAllDocumentUseCase().collectLatest { documentList = it }
        }
    }

    /**
     * Coming back from the system file picker would otherwise count as an app start and bring up
     * the splash ad.
     */
    fun onPickerOpened() {
        updateLastSplashShowTimeUseCase.update(System.currentTimeMillis())
    }

    /**
     * Copies the picked file into the app's files so it stays readable, stores it and hands the
     * new id to onInserted.
     */
    fun importDocument(context: Context, uri: Uri, onInserted: (Long) -> Unit) {
        viewModelScope.launch {
            // The block gives null on failure and the inserted id otherwise, so the caller only
            // needs to check for null.
            val id = withContext<Long?>(Dispatchers.IO) {
                val displayName = try {
                    queryDisplayName(context, uri)
                } catch (e: Exception) {
                    return@withContext null
                }
                // Takes the text after the last dot, in lower case. For example,
                // "Report.Final.PDF" gives "pdf" and the stored name "Report.Final". A name with
                // no dot gives an empty postfix and keeps the whole name.
                val postfix = displayName.substringAfterLast('.', "").lowercase()
                // mkdirs does nothing if the folder already exists, so it is safe to call on every
                // import.
                val folder = File(context.filesDir, "document").apply { mkdirs() }
                // The stored file is named by the current millisecond, for example
                // "1700000000000.pdf", so the user's own file name never becomes part of the path.
                val file = File(folder, "${System.currentTimeMillis()}.$postfix")
                try {
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        file.outputStream().use { output -> input.copyTo(output) }
                    }
                } catch (e: Exception) {
                    // A partial copy is removed so that no half-written file is left without a row
                    // pointing to it.
                    file.delete()
                    return@withContext null
                }
                insertDocumentUseCase(
                    DocumentVO(displayName = displayName.substringBeforeLast('.'), postfix = postfix, path = file.absolutePath)
                )
            }
            // This runs back on the main dispatcher after withContext, so onInserted can navigate
            // directly.
            if (id != null) onInserted(id)
        }
    }

    fun deleteDocument(document: DocumentVO) {
        viewModelScope.launch(Dispatchers.IO) {
            // The file's delete result is ignored, so the row is removed even if the file is
            // already gone.
            File(document.path).delete()
            deleteDocumentUseCase(document.id)
        }
    }

    private fun queryDisplayName(context: Context, uri: Uri): String {
        // Only DISPLAY_NAME is requested, so column 0 is that name.
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getString(0)
            }
        }
        // Used when the provider returns no cursor or no row. It falls back to the URI's last
        // segment, and then to "document".
        return uri.lastPathSegment ?: "document"
    }
}
