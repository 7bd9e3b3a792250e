/*
 * Pins a constrained composable to the parent's top edge and start edge, both with zero margin,
 * which places it in the top-start corner.
 */
package com.ralrivio.on_demand_ui.screen.bookingdetail.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainTopToSibling {
    fun constrain(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top, margin = 0.dp)
            start.linkTo(parent.start, margin = 0.dp)
        }
    }
}
