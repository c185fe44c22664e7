/*
 * Pins an element to the parent's top-end corner, 36dp below the top and 40dp in from the end.
 */
package com.gartevia.translate.presentation.home.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top, 36.dp)
            end.linkTo(parent.end, 40.dp)
        }
    }
}
