/*
 * Supplies a stateless constraint block that ties all four edges of an element to its parent.
 */
package com.gartevia.translate.presentation.scanmode

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Center ActionSection within its parent
 */
internal object ActionSectionParentLinks : (ConstrainScope) -> Unit {
    /**
     * Because this is an object, one shared instance serves every layout that uses it.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
