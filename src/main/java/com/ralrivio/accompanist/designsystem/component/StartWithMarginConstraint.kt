/*
 * Constrain block placing a composable at the parent's top, starting 16 dp after the reference's
 * end and reaching the parent's end.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class StartWithMarginConstraint(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(reference.end, margin = Dp(16f))
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
        // Fills that horizontal span while height follows content.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.wrapContent
    }
}
