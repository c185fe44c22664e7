package com.gartevia.translate.presentation.result

// No-op handler used when no alternative-switch callback is supplied.
internal object NoOpAlternativeSwitch : (String) -> Unit {
  /**
   * Ignores the given text.
   */
  override fun invoke(it: String) {
  }
}
