/*
 * Places an element centred horizontally under the given icon reference by linking its start and
 * end to that icon's start and end.
 */
package com.gartevia.translate.presentation.home.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ToIconBelowConstraints(
    private val toIcon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(toIcon.start)
            end.linkTo(toIcon.end)
            // The 9.dp margin is the gap between the icon's bottom edge and this element's top.
            top.linkTo(toIcon.bottom, 9.dp)
        }
    }
}
