package com.gartevia.translate.presentation.result

// Forwards the captured alternative text to the switch callback.
internal class AlternativeClick(
  private val onSwitchAlter: (String) -> Unit,
  private val text: String,
) : () -> Unit {
  /**
   * Passes the text fixed at construction, not one given at click time.
   */
  override fun invoke() {
    // Same text on every click; use one instance per alternative.
    onSwitchAlter(text)
  }
}
