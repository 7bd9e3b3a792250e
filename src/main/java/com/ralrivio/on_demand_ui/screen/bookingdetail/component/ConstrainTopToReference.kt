/*
 * Places a constrained composable at the parent's top with no margin. It also links the
 * composable's end to the start of the reference given at construction, so the composable sits
 * directly before that element horizontally.
 */
package com.ralrivio.on_demand_ui.screen.bookingdetail.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainTopToReference(private val topReference: ConstrainedLayoutReference) {
    fun constrain(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top, margin = 0.dp)
            end.linkTo(topReference.start, margin = 0.dp)
        }
    }
}
