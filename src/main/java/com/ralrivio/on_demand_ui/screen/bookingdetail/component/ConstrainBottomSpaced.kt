/*
 * Pins a constrained composable to the parent's bottom edge with no margin, and to the parent's
 * end edge with a 44 dp margin.
 */
package com.ralrivio.on_demand_ui.screen.bookingdetail.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainBottomSpaced {
    fun constrain(constrainScope: ConstrainScope) {
        constrainScope.apply {
            bottom.linkTo(parent.bottom, margin = 0.dp)
            end.linkTo(parent.end, margin = 44.dp)
        }
    }
}
