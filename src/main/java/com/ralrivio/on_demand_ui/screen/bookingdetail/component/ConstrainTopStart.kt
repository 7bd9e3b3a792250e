/*
 * Pins a constrained composable to the parent's top edge and end edge, both with zero margin,
 * which places it in the top-end corner.
 */
package com.ralrivio.on_demand_ui.screen.bookingdetail.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopStart {
    fun constrain(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top, margin = 0.dp)
            end.linkTo(parent.end, margin = 0.dp)
        }
    }
}
