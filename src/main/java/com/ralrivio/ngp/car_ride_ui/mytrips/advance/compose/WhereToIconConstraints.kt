/*
 * Fills the vertical gap between the pick-up location element and the where-to icon, spanning
 * horizontally from the parent's start to the pick-up location's end.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class WhereToIconConstraints(
    private val pickUpLocation: ConstrainedLayoutReference,
    private val whereFirstToLocationIcon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(pickUpLocation.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(pickUpLocation.end)
        scope.bottom.linkTo(whereFirstToLocationIcon.top)
        // The height is the distance between the two vertical links rather than the content's own
        // height.
        scope.height = Dimension.fillToConstraints
    }
}
