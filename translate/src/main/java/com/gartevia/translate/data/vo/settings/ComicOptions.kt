/*
 * Holds two integer comic settings, defaulting orientation 0 and direction 1.
 */
package com.gartevia.translate.data.vo.settings

data class ComicOptions(
    val comicTextOrientation: Int = 0,
    val textDirection: Int = 1,
) {
}
