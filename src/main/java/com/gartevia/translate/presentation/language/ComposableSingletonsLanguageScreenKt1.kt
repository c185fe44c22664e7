/*
 * Renders one text label from the download-confirm string resource inside a RowScope slot, and
 * lets the composer skip that work when the change flags allow it.
 */
package com.gartevia.translate.presentation.language

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import com.gartevia.translate.R
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsLanguageScreenKt1 : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
  /**
   * The mask keeps bits 0, 4 and 6 of p3. For example, p3 = 0b00010000 masks to 0b00010000, so the
   * body is skipped only if p2.skipping is also true. A masked value such as 0b00010001 always
   * runs the body.
   */
  override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
    // Skip the body when nothing changed and the composer allows skipping
    if (p3 and 0b01010001 != 0b00010000 || !p2.skipping) {
      if (isTraceInProgress()) {
        // Start and end events run only while tracing is on, so each start here is paired with the
        // traceEventEnd below.
        traceEventStart(1792617649, p3, -1, "com.gartevia.translate.presentation.language.ComposableSingletons${'$'}LanguageScreenKt.lambda-1.<anonymous> (LanguageScreen.kt:125)")
      }
      // The label is resolved through p2 by stringResource, so it must be read inside this
      // composition on each run of the body rather than cached outside it.
      Text(text = stringResource(R.string.language_download_confirm, p2, 0), modifier = null, color = Color.Unspecified, fontSize = TextUnit.Unspecified, fontStyle = null, fontWeight = null, fontFamily = null, letterSpacing = TextUnit.Unspecified, textDecoration = null, textAlign = null, lineHeight = TextUnit.Unspecified, overflow = TextOverflow.Clip, softWrap = true, maxLines = Int.MAX_VALUE, minLines = 1, onTextLayout = null, style = null, composer = p2, changed = 0, changed1 = 0, default = 131070)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // When the body is skipped, the composer must still be moved past this group so its slot
      // table stays aligned with what was emitted last time.
      p2.skipToGroupEnd()
    }
  }
}
