/*
 * Places an element in the gap between two icons. Linking its top and bottom to the first icon
 * centres it vertically on that icon.
 */
package com.gartevia.translate.presentation.home.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class FromToIconConstraints(
    private val fromIcon: ConstrainedLayoutReference,
    private val toIcon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(fromIcon.top)
            bottom.linkTo(fromIcon.bottom)
            // Linking start to the first icon's end and end to the second icon's start centres it
            // horizontally between them.
            start.linkTo(fromIcon.end)
            end.linkTo(toIcon.start)
        }
    }
}
