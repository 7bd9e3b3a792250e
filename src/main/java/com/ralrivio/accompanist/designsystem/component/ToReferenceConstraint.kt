/*
 * Constrain block placing a composable directly below the reference and spanning the full parent
 * width.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ToReferenceConstraint(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(reference.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // Stretches between the parent's edges, and with no bottom link the height wraps content.
        scope.width = Dimension.fillToConstraints
    }
}
