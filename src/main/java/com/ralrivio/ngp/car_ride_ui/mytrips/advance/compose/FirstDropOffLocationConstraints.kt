/*
 * Places the first drop-off location element 16dp after the where-to icon's end and 16dp below the
 * pick-up text, extending to the parent's end.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class FirstDropOffLocationConstraints(
    private val whereFirstToLocationIcon: ConstrainedLayoutReference,
    private val pickUpText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(whereFirstToLocationIcon.end, margin = 16.dp)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(pickUpText.bottom, margin = 16.dp)
        // The width is the span between the start and end links, not the content's own width.
        scope.width = Dimension.fillToConstraints
    }
}
