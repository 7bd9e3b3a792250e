/*
 * Pins a label to the parent's start and centres it vertically on the pick-up text, because its
 * top and bottom link to that element's edges.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PickUpTextConstraints(
    private val pickUpText: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(pickUpText.top)
        scope.bottom.linkTo(pickUpText.bottom)
    }
}
