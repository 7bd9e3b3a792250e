/*
 * Supplies a constrainAs block that stretches an element vertically from the bottom of the first
 * location icon to the top of the second one.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CdgZigJourneyPlannerCloneLocationIconConstraints(
    private val whereFirstToLocationIcon: ConstrainedLayoutReference,
    private val whereSecondToLocationIcon: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {

        constrainAs.apply {
            top.linkTo(whereFirstToLocationIcon.bottom)
            start.linkTo(parent.start)
            end.linkTo(whereFirstToLocationIcon.end)
            bottom.linkTo(whereSecondToLocationIcon.top)

            // Height fills that vertical gap, while horizontally the element sits centered between
            // the parent's start and the first icon's end.
            height = Dimension.fillToConstraints
        }
    }
}
