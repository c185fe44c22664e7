/*
 * Keeps three composable lambdas for the language hint dialog as singletons, each created once by
 * composableLambdaInstance around an invoker object in this package, so the dialog reuses them
 * across recompositions.
 */
package com.gartevia.translate.presentation.language

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress(names = ["UNCHECKED_CAST"])
public object ComposableSingletonsLanguageTessHintDialogKt {
  /**
   * lambda_1 and lambda_2 wrap the confirm and cancel label invokers, and both take a RowScope
   * receiver.
   */
  internal var lambda_1: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-907009915, false,
      ComposableSingletonsLanguageTessHintDialogKt1) as Function3<RowScope, Composer, Int, Unit>

  internal var lambda_2: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-34810900, false,
      ComposableSingletonsLanguageTessHintDialogKt2) as Function3<RowScope, Composer, Int, Unit>

  /**
   * lambda_3 wraps the two-argument image invoker and has no receiver.
   */
  internal var lambda_3: Function2<Composer, Int, Unit> =
      composableLambdaInstance(771627888, false,
      ComposableSingletonsLanguageTessHintDialogKt3) as Function2<Composer, Int, Unit>
}
