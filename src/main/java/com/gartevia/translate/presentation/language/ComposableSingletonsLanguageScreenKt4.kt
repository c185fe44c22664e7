/*
 * Shows the download-hint string resource as a text block in the theme's bodyLarge style, from a
 * no-argument composable body that skips its work when the change flags and the composer allow it.
 */
package com.gartevia.translate.presentation.language

import androidx.compose.material3.MaterialTheme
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

internal object ComposableSingletonsLanguageScreenKt4 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  /**
   * With p2 = 0b1010, the mask leaves 0b1010 rather than 0b0010, so the body runs even if the
   * composer is skipping. Only p2 values that mask to exactly 0b0010 can reach skipToGroupEnd.
   */
  override fun invoke(p1: Composer, p2: Int) {
    // Skip the body when nothing changed and the composer allows skipping
    if (p2 and 0b1011 != 0b0010 || !p1.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-771684551, p2, -1, "com.gartevia.translate.presentation.language.ComposableSingletons${'$'}LanguageScreenKt.lambda-4.<anonymous> (LanguageScreen.kt:114)")
      }
      // Unlike the confirm label, this text passes bodyLarge as its style. With softWrap true and
      // maxLines at Int.MAX_VALUE, a long hint wraps onto further lines instead of being cut at
      // one.
      Text(text = stringResource(R.string.language_download_hint, p1, 0), modifier = null, color = Color.Unspecified, fontSize = TextUnit.Unspecified, fontStyle = null, fontWeight = null, fontFamily = null, letterSpacing = TextUnit.Unspecified, textDecoration = null, textAlign = null, lineHeight = TextUnit.Unspecified, overflow = TextOverflow.Clip, softWrap = true, maxLines = Int.MAX_VALUE, minLines = 1, onTextLayout = null, style = MaterialTheme.typography.bodyLarge, composer = p1, changed = 0, changed1 = 0, default = 65534)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Moves the composer past this group so the skipped text stays in place.
      p1.skipToGroupEnd()
    }
  }
}
