/*
 * Supplies a constrainAs block that pins an element to the parent's start, lined up with the
 * second drop-off text.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CdgZigJourneyPlannerCloneSecondDropOffConstraints(
    private val secondDropOffText: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {

        constrainAs.apply {
            start.linkTo(parent.start)
            // Linking both top and bottom to the text centers the element vertically on it, using
            // the default bias.
            top.linkTo(secondDropOffText.top)
            bottom.linkTo(secondDropOffText.bottom)
        }
    }
}
