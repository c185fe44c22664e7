/*
 * Checks that all four ScanMode presets count as default modes and that exactly two of them count
 * as comic. It also checks that defaultMode() is not a default mode, and that the standard preset
 * with its id changed to 1 is not comic.
 */
package com.gartevia.translate.data.vo

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScanModeTest {
    @Test
    fun presetsAreDefaultAndOnlyComicPresetsAreComic() {
        val presets = listOf(ScanMode.standardMode(), ScanMode.horizontalComicMode(),
            ScanMode.verticalComicMode(), ScanMode.subtitleMode())
        assertTrue(presets.all { it.isDefaultMode() })
        assertTrue(presets.count { it.isComicMode() } == 2)
        assertFalse(ScanMode.defaultMode().isDefaultMode())
        assertFalse(ScanMode.standardMode().copy(id = 1).isComicMode())
    }
}
