/*
 * Constrain block placing a composable 16 dp after first's end and 16 dp below second's bottom,
 * stretching to the parent's end.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class StartAndEndToReferencesConstraint(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(first.end, margin = Dp(16f))
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(second.bottom, margin = Dp(16f))
        // Width fills that span, and height wraps content because no bottom link exists.
        scope.width = Dimension.fillToConstraints
    }
}
