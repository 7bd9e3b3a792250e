/*
 * Centers the progress ring in its parent, keeping an 8 dp margin from each edge.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ContentTooltipProgressConstraints : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            top.linkTo(parent.top, margin = 8.dp)
            bottom.linkTo(parent.bottom, margin = 8.dp)
            start.linkTo(parent.start, margin = 8.dp)
            end.linkTo(parent.end, margin = 8.dp)
            // Wrap content keeps the ring at its intrinsic size instead of stretching it between
            // the margins.
            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }
    }
}
