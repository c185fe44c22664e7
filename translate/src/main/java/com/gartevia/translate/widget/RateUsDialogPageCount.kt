/*
 * Always reports two pages, matching the rating page and the result page.
 */
package com.gartevia.translate.widget

internal object RateUsDialogPageCount : () -> Int {
    override fun invoke(): Int = 2
}
