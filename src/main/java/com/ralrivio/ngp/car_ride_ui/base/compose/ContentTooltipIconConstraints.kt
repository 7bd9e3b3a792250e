/*
 * Constraint block that centers the close icon in its parent by linking all four edges with no
 * margins.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import androidx.constraintlayout.compose.ConstrainScope

internal object ContentTooltipIconConstraints : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
