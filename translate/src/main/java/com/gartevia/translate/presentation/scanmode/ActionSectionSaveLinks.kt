/*
 * Places an element just after a given save reference and aligns it with that reference's top
 * edge.
 */
package com.gartevia.translate.presentation.scanmode

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ActionSectionSaveLinks(private val save: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Start and end follow layout direction, so the 3 dp gap sits on save's trailing side.
        scope.start.linkTo(save.end, margin = 3.dp)
        scope.top.linkTo(save.top)
    }

}
