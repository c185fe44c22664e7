/*
 * Selector index callback whose invoke ignores the index it receives and does nothing.
 */
package com.gartevia.translate.presentation.home.main

object SelectorIndexAction: (Int) -> Unit {
    override fun invoke(index: Int) {}
}
