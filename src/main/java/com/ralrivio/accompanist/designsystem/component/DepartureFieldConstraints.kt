/*
 * Singleton constrain block pinning a composable to the parent's top, inset 36 dp from the start
 * and 12 dp from the end.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object DepartureFieldConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = Dp(36f))
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end, margin = Dp(12f))
        // Width fills the inset span.
        scope.width = Dimension.fillToConstraints
    }
}
