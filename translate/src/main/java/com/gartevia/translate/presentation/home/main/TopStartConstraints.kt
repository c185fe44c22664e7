/*
 * Pins an element to the parent's top-start corner, 36dp below the top and 40dp in from the start.
 */
package com.gartevia.translate.presentation.home.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top, 36.dp)
            start.linkTo(parent.start, 40.dp)
        }
    }
}
