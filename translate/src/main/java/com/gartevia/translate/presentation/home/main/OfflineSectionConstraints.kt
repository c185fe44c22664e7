/*
 * Positions a full-width element below the given reference and above the parent's bottom, 18dp
 * inset from each side of the parent.
 */
package com.gartevia.translate.presentation.home.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class OfflineSectionConstraints(
    private val offlineSection: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start, 18f.dp)
            end.linkTo(parent.end, 18f.dp)
            top.linkTo(offlineSection.bottom, 18f.dp)
            // With both top and bottom linked, the element sits between the reference's bottom
            // plus 18dp and the parent's bottom minus 24dp.
            bottom.linkTo(parent.bottom, 24.dp)

            // Width stretches between the two 18dp side margins instead of wrapping its content.
            width = Dimension.fillToConstraints
        }
    }
}
