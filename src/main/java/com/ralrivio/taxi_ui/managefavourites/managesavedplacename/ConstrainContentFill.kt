/*
 * Pins a composable to the parent's start, end and bottom and stretches its width to fill between
 * the start and end links; ConstraintLayoutContent uses it for the action buttons.
 */
package com.ralrivio.taxi_ui.managefavourites.managesavedplacename

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainContentFill : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchor = scope.parent.start)
        scope.end.linkTo(anchor = scope.parent.end)
        scope.bottom.linkTo(anchor = scope.parent.bottom)
        scope.width = Dimension.fillToConstraints
    }
}
