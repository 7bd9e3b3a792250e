/*
 * Constrain block that fits a composable vertically between first's bottom and second's top, and
 * horizontally from the parent's start to first's end.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class BetweenTwoReferencesConstraint(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(first.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(first.end)
        scope.bottom.linkTo(second.top)
        // Height stretches across the whole vertical gap between the two anchors.
        scope.height = Dimension.fillToConstraints
    }
}
