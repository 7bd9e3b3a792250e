/*
 * Constrain block that puts a composable under second while matching first's horizontal span.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class BetweenReferencesConstraint(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(first.start)
        scope.top.linkTo(second.bottom)
        scope.end.linkTo(first.end)
        // Width equals first's span, and height stays at wrap content because no bottom anchor is
        // set.
        scope.width = Dimension.fillToConstraints
    }
}
