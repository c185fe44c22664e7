/*
 * Holds four composable lambdas for the language screen as singletons, each built once by
 * composableLambdaInstance around an invoker object in this package, so callers reuse the same
 * function instance on every recomposition instead of creating a new one.
 */
package com.gartevia.translate.presentation.language

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress(names = ["UNCHECKED_CAST"])
public object ComposableSingletonsLanguageScreenKt {
  /**
   * lambda_1 and lambda_2 take a RowScope receiver, so they fit content slots laid out in a row.
   */
  internal var lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1792617649, false, ComposableSingletonsLanguageScreenKt1) as Function3<RowScope, Composer, Int, Unit>

  internal var lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-571224013, false, ComposableSingletonsLanguageScreenKt2) as Function3<RowScope, Composer, Int, Unit>

  /**
   * lambda_3 and lambda_4 take only the Composer and change flags, with no receiver, matching the
   * two-argument invokers.
   */
  internal var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(1592157111, false, ComposableSingletonsLanguageScreenKt3) as Function2<Composer, Int, Unit>

  internal var lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(-771684551, false, ComposableSingletonsLanguageScreenKt4) as Function2<Composer, Int, Unit>
}
