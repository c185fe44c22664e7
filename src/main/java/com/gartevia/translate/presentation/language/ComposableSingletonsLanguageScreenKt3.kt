/*
 * Draws a 24 dp download icon tinted with the theme's primary colour, as a no-argument composable
 * body that the composer may skip when its change flags allow.
 */
package com.gartevia.translate.presentation.language

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevia.translate.R
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsLanguageScreenKt3 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  /**
   * Only bits 0, 1 and 3 of p2 are checked. p2 = 0b0010 masks to 0b0010 and allows skipping, while
   * p2 = 0b0011 masks to 0b0011 and always runs the body.
   */
  override fun invoke(p1: Composer, p2: Int) {
    // Skip the body when nothing changed and the composer allows skipping
    if (p2 and 0b1011 != 0b0010 || !p1.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(1592157111, p2, -1, "com.gartevia.translate.presentation.language.ComposableSingletons${'$'}LanguageScreenKt.lambda-3.<anonymous> (LanguageScreen.kt:103)")
      }
      // The tint is read from MaterialTheme inside the body, so it comes from whichever theme
      // encloses the caller at composition time.
      Icon(painter = painterResource(R.drawable.ic_language_download, p1, 0), contentDescription = "download", modifier = Modifier.size(24.dp), tint = MaterialTheme.colorScheme.primary, composer = p1, changed = 440, default = 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      p1.skipToGroupEnd()
    }
  }
}
