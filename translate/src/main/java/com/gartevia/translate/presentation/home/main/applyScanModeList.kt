/*
 * Builds the scan-mode list from four built-in modes, then appends the given modes after them.
 */
package com.gartevia.translate.presentation.home.main

import com.gartevia.translate.data.vo.ScanMode

internal fun MainViewModel.applyScanModeList(data: List<ScanMode>) {
    val list = mutableListOf<ScanMode>()
    list.add(ScanMode.standardMode())
    list.add(ScanMode.horizontalComicMode())
    list.add(ScanMode.verticalComicMode())
    list.add(ScanMode.subtitleMode())
    // Duplicates are not removed.
    list.addAll(data)
    scanModeList = list
}
