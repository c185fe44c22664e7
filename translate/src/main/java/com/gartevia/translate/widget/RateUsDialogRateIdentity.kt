/*
 * Returns the rate unchanged, so a rate of 4 stays 4.
 */
package com.gartevia.translate.widget

internal object RateUsDialogRateIdentity : (Int) -> Int {
    override fun invoke(rate: Int): Int = rate
}
