/*
 * Constraint set for the planner's first block. It is anchored to the parent's top, inset 36dp at
 * the start and 12dp at the end, and its width fills the space between.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object PlannerFirstBlockConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 36.dp)
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end, margin = 12.dp)
        scope.width = Dimension.fillToConstraints
    }
}
