/*
 * Room entity holding the settings that control how recognized text is regrouped and redrawn: two
 * ratios plus alignment, direction, line-splitting and background flags. The companion builds five
 * presets, and four of them carry fixed ids. The is...Mode checks compare only against those ids,
 * so a mode's kind is decided by its id alone.
 */
package com.gartevia.translate.data.vo

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "scan_mode")
data class ScanMode(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String,
    //空间范围系数（行高与翻译文本区域高度的比例，超过则认为之前的翻译结束）
    val spaceLimitRatio: Float,
    //字体大小系数
    val textSizeRatio: Float,
    //文字最左侧是否忽略开始位置（为true则文本左对齐）
    val ignoreLineStart: Boolean,
    //文字是否自上而下排列显示
    val textTop2Bottom: Boolean,
    //重叠部分文本保留一行
    val splitEveryLine: Boolean = false,
    //切割背景是否为适应取景框的最小方形
    val expandBackground: Boolean = false
) {

    /**
     * True for either comic preset id, even on a copy that keeps the id but changes the ratios.
     */
    fun isComicMode() = id == HORIZONTAL_COMIC_MODE_ID || id == VERTICAL_COMIC_MODE_ID
    /**
     * Covers only the four fixed-id presets; defaultMode() has id 0, so
     * defaultMode().isDefaultMode() is false.
     */
    fun isDefaultMode() = id == STANDARD_MODE_ID || id == HORIZONTAL_COMIC_MODE_ID
            || id == VERTICAL_COMIC_MODE_ID || id == SUBTITLE_MODE_ID
    fun isSubtitleMode() = id == SUBTITLE_MODE_ID

    companion object{

        /**
         * A stored row that received one of these four ids would be treated as the matching
         * preset.
         */
        const val STANDARD_MODE_ID = 9997
        const val HORIZONTAL_COMIC_MODE_ID = 9998
        const val VERTICAL_COMIC_MODE_ID = 9999
        const val SUBTITLE_MODE_ID = 9996

        fun standardMode() = ScanMode(
            id = STANDARD_MODE_ID,
            name = "Standard Mode",
            spaceLimitRatio = 1.5f,
            textSizeRatio = 1.0f,
            ignoreLineStart = false,
            textTop2Bottom = true,
            splitEveryLine = false,
            expandBackground = false
        )

        /**
         * Comic presets scale text by 100f instead of 1.0f and set expandBackground to true.
         */
        fun horizontalComicMode() = ScanMode(
            id = HORIZONTAL_COMIC_MODE_ID,
            name = "Horizontal Comic Mode",
            spaceLimitRatio = 1.5f,
            textSizeRatio = 100f,
            ignoreLineStart = false,
            textTop2Bottom = true,
            splitEveryLine = false,
            expandBackground = true
        )

        /**
         * Same as the horizontal preset except that textTop2Bottom is false.
         */
        fun verticalComicMode() = ScanMode(
            id = VERTICAL_COMIC_MODE_ID,
            name = "Vertical Comic Mode",
            spaceLimitRatio = 1.5f,
            textSizeRatio = 100f,
            ignoreLineStart = false,
            textTop2Bottom = false,
            splitEveryLine = false,
            expandBackground = true
        )

        /**
         * Uses the same values as standardMode; only the id and name differ, so only
         * isSubtitleMode tells them apart.
         */
        fun subtitleMode() = ScanMode(
            id = SUBTITLE_MODE_ID,
            name = "Subtitle Mode",
            spaceLimitRatio = 1.5f,
            textSizeRatio = 1.0f,
            ignoreLineStart = false,
            textTop2Bottom = true,
            splitEveryLine = false,
            expandBackground = false
        )

        /**
         * Id 0 lets Room generate an id on insert, and the 0.6f space limit and 1.3f text size
         * differ from all the presets.
         */
        fun defaultMode() = ScanMode(
            id = 0,
            name = "Default Mode",
            spaceLimitRatio = 0.6f,
            textSizeRatio = 1.3f,
            ignoreLineStart = false,
            textTop2Bottom = true,
            splitEveryLine = false,
            expandBackground = false
        )
    }
}
