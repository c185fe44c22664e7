/*
 * Keeps a scan-mode configuration, a chosen image and the text recognised in it as Compose state
 * for a settings screen. Each update method copies scanMode or sets selectedUri, then calls
 * identifyText, which cancels any running scan and starts a new one. That scan loads the image
 * with Coil, letterboxes it to the screen size, runs a scanner chosen by the source language, and
 * publishes the blocks to textList. save renames the current mode and stores it through the insert
 * use case.
 */
package com.gartevia.translate.presentation.scanmode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.scanner.CustomScanner
import com.gartevia.translate.core.scanner.TessCustomScanner
import com.gartevia.translate.data.vo.ScanMode
import com.gartevia.translate.data.vo.translate.AITextBlock
import com.gartevia.translate.data.vo.translate.getScanLanguageByCode
import com.gartevia.translate.data.vo.translate.shouldUseTess
import com.gartevia.translate.domain.usecase.scanmode.InsertScanModeUseCase
import com.gartevia.translate.ext.getCurrentScreenSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ScanModeViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val insertScanModeUseCase: InsertScanModeUseCase
) : ViewModel() {

    var selectedUri by mutableStateOf<Uri?>(null)
        private set
    var scanMode by mutableStateOf(ScanMode.defaultMode())
        private set
    var textList by mutableStateOf(emptyList<AITextBlock>())
        private set

    /**
     * Refers only to the most recent scan, so cancelling it stops just the newest one.
     */
    private var scanJob: Job? = null

    /**
     * Each call cancels the scan still running before starting a new one, so textList always
     * follows the latest settings.
     */
    private fun identifyText(context: Context) {
        scanJob?.cancel()
        scanJob = viewModelScope.launch(Dispatchers.IO) {
            val language = getScanLanguageByCode(localConfig.languageFrom.code)
            val imageLoader = ImageLoader(context)
            // Hardware bitmaps can't have their pixels read, so a software bitmap is requested for
            // scaling and scanning.
            val req = ImageRequest.Builder(context).data(selectedUri).allowHardware(false).build()

            // If the load does not succeed, the coroutine ends and textList keeps its previous
            // blocks.
            val result = (imageLoader.execute(req) as? SuccessResult) ?: return@launch
            val bitmap = (result.drawable as? BitmapDrawable)?.bitmap ?: return@launch


            val adjustedBitmap = scaleAndCenterPlaceBitmap(
                bitmap,
                context.getCurrentScreenSize().x,
                context.getCurrentScreenSize().y
            )
            // Languages for which shouldUseTess is true go to TessCustomScanner; all others go to
            // CustomScanner.
            val scanned = if (!language.shouldUseTess()) {
                CustomScanner(scanMode).scan(adjustedBitmap, language, context)
            } else {
                TessCustomScanner(scanMode).scan(adjustedBitmap, language, context)
            }
            // A scan cancelled by a newer identifyText call throws here rather than overwriting
            // textList with stale results.
            ensureActive()
            textList = scanned
        }
    }

    fun isPro() = localConfig.billingStatus.isPro()

    fun save(name: String) {
        // The renamed mode stays in state, so later updates keep the new name.
        scanMode = scanMode.copy(name = name)
        viewModelScope.launch(Dispatchers.IO) {
            // Collecting runs the flow returned by the use case; the values it emits are ignored.
            insertScanModeUseCase(listOf(scanMode)).collectLatest {
            }
        }
    }

    fun updateExpandBackground(context: Context, expandBackground: Boolean) {
        scanMode = scanMode.copy(expandBackground = expandBackground)
        identifyText(context)
    }

    fun updateIgnoreLineStart(context: Context, ignoreLineStart: Boolean) {
        scanMode = scanMode.copy(ignoreLineStart = ignoreLineStart)
        identifyText(context)
    }

    fun updateSelectedPicto(context: Context, uri: Uri) {
        selectedUri = uri
        identifyText(context)
    }

    fun updateSpaceRatio(context: Context, spaceRatio: Float) {
        scanMode = scanMode.copy(spaceLimitRatio = spaceRatio)
        identifyText(context)
    }

    fun updateSplitEveryLine(context: Context, splitEveryLine: Boolean) {
        scanMode = scanMode.copy(splitEveryLine = splitEveryLine)
        identifyText(context)
    }

    fun updateTextSizeRatio(context: Context, textSizeRatio: Float) {
        scanMode = scanMode.copy(textSizeRatio = textSizeRatio)
        identifyText(context)
    }

    fun updateTextTop2Bottom(context: Context, textTop2Bottom: Boolean) {
        scanMode = scanMode.copy(textTop2Bottom = textTop2Bottom)
        identifyText(context)
    }


}

/**
 * Fits the image to the target width, keeps its aspect ratio and centres it vertically on a black
 * canvas of width by height.
 */
private fun scaleAndCenterPlaceBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
    //Scale the bitmap keeping aspect ratio
    val ratio = bitmap.width.toFloat() / width
    val newHeight = (bitmap.height / ratio).toInt()
    val newWidth = (bitmap.width / ratio).toInt()

    val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)

    val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    Canvas(newBitmap).let { canvas ->
        canvas.drawColor(Color.BLACK)

        // In that example the image is drawn at (0,750)-(1000,1250), with black bars above and
        // below. A result taller than the canvas gets negative offsets and is cropped at the top
        // and bottom.
        canvas.drawBitmap(
            scaledBitmap,
            null,
            Rect(
                (width - newWidth) / 2,
                (height - newHeight) / 2,
                (width + newWidth) / 2,
                (height + newHeight) / 2
            ),
            null
        )
    }

    return newBitmap
}
