/*
 * Renders the cancel label, from the download-cancel string resource, inside a RowScope slot for
 * the hint dialog, and skips the work when the change flags and composer allow it.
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

internal object ComposableSingletonsLanguageTessHintDialogKt2 : Lambda<Unit>(3), Function3<RowScope,
    Composer, Int, Unit> {
  /**
   * p3 = 0b00010001 keeps bit 0 after masking, giving 0b00010001 instead of 0b00010000, so the
   * body runs. The result must equal 0b00010000 exactly, and p2 must be skipping, before
   * skipToGroupEnd is reached.
   */
  override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
    // Skip the body when nothing changed and the composer allows skipping
    if (p3 and 0b01010001 != 0b00010000 || !p2.skipping) {
      if (isTraceInProgress()) {
        // This trace key matches the one registered for lambda_2 in the dialog's singleton holder.
        traceEventStart(-34810900, p3, -1, "com.gartevia.translate.presentation.language.ComposableSingletons${'$'}LanguageTessHintDialogKt.lambda-2.<anonymous> (LanguageTessHintDialog.kt:77)")
      }
      // Every styling argument stays null or unspecified, so this label differs from the dialog's
      // confirm label only in its string resource.
      Text(text = stringResource(R.string.language_download_cancel, p2, 0), modifier = null, color = Color.Unspecified, fontSize = TextUnit.Unspecified, fontStyle = null, fontWeight = null, fontFamily = null, letterSpacing = TextUnit.Unspecified, textDecoration = null, textAlign = null, lineHeight = TextUnit.Unspecified, overflow = TextOverflow.Clip, softWrap = true, maxLines = Int.MAX_VALUE, minLines = 1, onTextLayout = null, style = null, composer = p2, changed = 0, changed1 = 0, default = 131070)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Advances past this group so the cancel label emitted earlier stays in the slot table.
      p2.skipToGroupEnd()
    }
  }
}
