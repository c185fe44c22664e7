/*
 * Shared callback that does nothing when invoked, used where an action is required.
 */
package com.gartevia.translate.widget

internal object RateUsDialogEmptyAction : () -> Unit {
    override fun invoke() {}
}
