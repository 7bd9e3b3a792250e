/*
 * Supplies a constrainAs block, invoked by ConstraintLayout, that places an element beside the
 * first location icon and below the first drop-off text.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CdgZigJourneyPlannerCloneFirstDropOffConstraints(
    private val whereFirstToLocationIcon: ConstrainedLayoutReference,
    private val firstDropOffText: ConstrainedLayoutReference,
) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {

        constrainAs.apply {
            start.linkTo(whereFirstToLocationIcon.end, 16.dp)
            end.linkTo(parent.end)
            top.linkTo(firstDropOffText.bottom, 16.dp)
            bottom.linkTo(parent.bottom)

            // Width stretches to fill exactly the span from the icon's end plus 16dp to the
            // parent's end.
            width = Dimension.fillToConstraints
        }
    }
}
