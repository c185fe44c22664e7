package com.gartevia.translate.core.capture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import com.gartevia.translate.core.config.LocalConfig
import com.gartevia.translate.core.scanner.CustomScanner
import com.gartevia.translate.core.scanner.LeftRightComicScanner
import com.gartevia.translate.core.scanner.TessCustomScanner
import com.gartevia.translate.core.scanner.TopBottomComicScanner
import com.gartevia.translate.data.vo.ScanMode
import com.gartevia.translate.data.vo.translate.AITextBlock
import com.gartevia.translate.data.vo.translate.getScanLanguageByCode
import com.gartevia.translate.data.vo.translate.shouldUseTess
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.roundToInt

/**
 * Takes a screenshot and reads its text in the source language, with the scanner the scan mode and
 * the language call for. Block rects are in the captured area's coordinates.
 */
@Singleton
class ScreenCapture @Inject constructor(
    @ApplicationContext private val context: Context,
    private val localConfig: LocalConfig
) {
    /**
     * The last frame read and its blocks, for the filterSameBitmap shortcut; shared by every
     * caller of this singleton.
     */
    private var lastBitmap: Bitmap? = null
    private var lastBlockList: List<AITextBlock> = emptyList()

    /**
     * rectF limits the capture to an area of the screen. With filterSameBitmap a frame equal to the
     * last one is not read again and gives the last blocks. No frame gives no blocks.
     */
    suspend fun capture(shooter: Shooter, rectF: RectF?, filterSameBitmap: Boolean): List<AITextBlock> {
        val screen = shooter.shot() ?: return emptyList()
        // A null rect reads the whole screen.
        val bitmap = rectF?.let { crop(screen, it) } ?: screen
        // sameAs compares size, config and every pixel, so a one-pixel change means a new scan.
        if (filterSameBitmap && lastBitmap?.sameAs(bitmap) == true) {
            return lastBlockList
        }
        val scanMode = localConfig.scanMode
        val scanLanguage = getScanLanguageByCode(localConfig.languageFrom.code)
        val list = if (scanLanguage.shouldUseTess()) {
            TessCustomScanner(scanMode).scan(bitmap, scanLanguage, context)
        } else {
            CustomScanner(scanMode).scan(bitmap, scanLanguage, context)
        }
        // Stored only after the scan returns, so if the scan throws the previous frame and blocks
        // stay.
        lastBitmap = bitmap
        lastBlockList = list
        return list
    }

    /**
     * The whole screen read as comic balloons: stacked lines for the horizontal comic mode, columns
     * for the vertical one.
     */
    suspend fun captureForComicAuto(shooter: Shooter): List<AITextBlock> {
        val bitmap = shooter.shot() ?: return emptyList()
        val scanMode = localConfig.scanMode
        val scanLanguage = getScanLanguageByCode(localConfig.languageFrom.code)
        // Tess languages skip the comic layout scanners and read the screen as in capture.
        if (scanLanguage.shouldUseTess()) {
            return TessCustomScanner(scanMode).scan(bitmap, scanLanguage, context)
        }
        val scanner = if (scanMode.id == ScanMode.VERTICAL_COMIC_MODE_ID) LeftRightComicScanner() else TopBottomComicScanner()
        return scanner.scan(bitmap, scanLanguage, context)
    }

    private fun crop(bitmap: Bitmap, rectF: RectF): Bitmap? {
        // Rounded and clamped so the crop is at least 1 by 1 and inside the bitmap, e.g. on a
        // 1080-wide screen left -20 and right 2000 become 0 and 1080; a right smaller than left
        // still gives width 1.
        val left = rectF.left.roundToInt().coerceIn(0, bitmap.width - 1)
        val top = rectF.top.roundToInt().coerceIn(0, bitmap.height - 1)
        val right = rectF.right.roundToInt().coerceIn(left + 1, bitmap.width)
        val bottom = rectF.bottom.roundToInt().coerceIn(top + 1, bitmap.height)
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
    }
}
