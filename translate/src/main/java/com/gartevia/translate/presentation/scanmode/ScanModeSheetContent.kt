/*
 * Builds the body of the scan-mode settings sheet inside a column. It passes the current ScanMode
 * and each change or save callback straight to Content.
 */
package com.gartevia.translate.presentation.scanmode

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.gartevia.translate.data.vo.ScanMode

/**
 * The suppression permits the capitalized composable name. All arguments are passed positionally,
 * so Content's parameters must keep this exact order, or callbacks of the same type could be
 * swapped silently.
 */
@Suppress("FunctionName")
@Composable
internal fun ColumnScope.ScanModeSheetContent(
    scanMode: ScanMode,
    onSpaceLimitRatioChanged: (Float) -> Unit,
    onTextSizeRatioChanged: (Float) -> Unit,
    onIgnoreLineStartChanged: (Boolean) -> Unit,
    onTextTop2BottomChanged: (Boolean) -> Unit,
    onSplitEveryLineChanged: (Boolean) -> Unit,
    onExpandBackgroundChanged: (Boolean) -> Unit,
    onSave: () -> Unit,
) = Content(
    scanMode,
    onSpaceLimitRatioChanged,
    onTextSizeRatioChanged,
    onIgnoreLineStartChanged,
    onTextTop2BottomChanged,
    onSplitEveryLineChanged,
    onExpandBackgroundChanged,
    onSave
)
