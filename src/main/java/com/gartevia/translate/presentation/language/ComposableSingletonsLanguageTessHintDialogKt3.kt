/*
 * Draws a fixed 24 dp image from the experimental-language drawable for the hint dialog, from a
 * no-argument composable body that the composer can skip.
 */
package com.gartevia.translate.presentation.language

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsLanguageTessHintDialogKt3 : Lambda<Unit>(2), Function2<Composer,
    Int, Unit> {
  /**
   * p2 = 0b1000 masks to 0b1000, not 0b0010, so the image is drawn again. p2 = 0b0010 allows
   * skipping only while p1.skipping is true.
   */
  override fun invoke(p1: Composer, p2: Int) {
    // Skip the body when nothing changed and the composer allows skipping
    if (p2 and 0b1011 != 0b0010 || !p1.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(771627888, p2, -1, "com.gartevia.translate.presentation.language.ComposableSingletons${'$'}LanguageTessHintDialogKt.lambda-3.<anonymous> (LanguageTessHintDialog.kt:26)")
      }
      // Unlike the download icon, this goes through Image with colorFilter null, so the drawable
      // keeps its own colours, and accessibility services read the fixed word experimental.
      Image(painter = painterResource(R.drawable.ic_language_experimental, p1, 0), contentDescription = "experimental", modifier = Modifier.size(24.dp), alignment = null, contentScale = null, alpha = 0.0f, colorFilter = null, composer = p1, changed = 440, default = 120)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Moves the composer past this group so the skipped image keeps its slot.
      p1.skipToGroupEnd()
    }
  }
}
