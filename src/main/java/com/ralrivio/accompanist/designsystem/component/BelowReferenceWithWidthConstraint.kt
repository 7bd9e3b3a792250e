/*
 * Constrain block placing a composable between first's bottom and second's top, spanning from the
 * parent's start to first's end.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class BelowReferenceWithWidthConstraint(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(first.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(first.end)
        scope.bottom.linkTo(second.top)
        // Fills the gap between both anchors instead of wrapping content.
        scope.height = Dimension.fillToConstraints
    }
}
