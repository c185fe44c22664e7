/*
 * Places an element centred horizontally under the icon reference it is given, because its start
 * and end are both linked to that icon's start and end.
 */
package com.gartevia.translate.presentation.home.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class FromIconBelowConstraints(
    private val fromIcon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(fromIcon.start)
            end.linkTo(fromIcon.end)
            // The 9.dp margin is the gap between the icon's bottom edge and this element's top.
            top.linkTo(fromIcon.bottom, 9.dp)
        }
    }
}
