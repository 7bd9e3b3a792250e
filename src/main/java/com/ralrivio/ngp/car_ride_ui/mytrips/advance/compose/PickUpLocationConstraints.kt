/*
 * Anchors the pick-up location element to the parent's top, 16dp after the referenced element's
 * end, and stretches it to the parent's end.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PickUpLocationConstraints(
    private val pickUpLocation: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(pickUpLocation.end, margin = 16.dp)
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
        // The width fills the horizontal gap between the links.
        scope.width = Dimension.fillToConstraints
        // The height follows the content, so long text grows the element downward.
        scope.height = Dimension.wrapContent
    }
}
