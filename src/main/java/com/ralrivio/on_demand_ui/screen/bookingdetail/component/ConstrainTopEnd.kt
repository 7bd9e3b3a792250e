/*
 * Pins a constrained composable to the parent's top edge with no margin, and to the parent's end
 * edge with a 20 dp margin.
 */
package com.ralrivio.on_demand_ui.screen.bookingdetail.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopEnd {
    fun constrain(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top, margin = 0.dp)
            end.linkTo(parent.end, margin = 20.dp)
        }
    }
}
