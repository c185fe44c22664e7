/*
 * Returns the page index unchanged, so index 1 maps to 1.
 */
package com.gartevia.translate.widget

internal object RateUsDialogPageIdentity : (Int) -> Int {
    override fun invoke(index: Int): Int = index
}
