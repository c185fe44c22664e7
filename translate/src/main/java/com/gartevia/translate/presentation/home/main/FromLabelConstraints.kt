/*
 * Lays out a full-width element below the given reference, inset 18dp from each side of the parent
 * and 30dp below that reference's bottom edge.
 */
package com.gartevia.translate.presentation.home.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FromLabelConstraints(
    private val fromLabel: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start, 18f.dp)
            end.linkTo(parent.end, 18f.dp)
            top.linkTo(fromLabel.bottom, 30.dp)

            // With both horizontal links set, fillToConstraints makes the width the space between
            // them, e.g. a 360dp-wide parent gives 360 - 18 - 18 = 324dp.
            width = Dimension.fillToConstraints
        }
    }
}
