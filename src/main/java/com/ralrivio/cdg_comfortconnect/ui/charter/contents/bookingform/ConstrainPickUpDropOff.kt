/*
 * Constraint block that starts an item at pickUp's start and under pickUp, ending at dropOff's
 * start and at the parent's bottom.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainPickUpDropOff(
    private val pickUp: ConstrainedLayoutReference,
    private val dropOff: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(pickUp.start)
        it.top.linkTo(pickUp.bottom)
        it.end.linkTo(dropOff.start)
        it.bottom.linkTo(it.parent.bottom)
        // Height fills the space between pickUp's bottom and the parent's bottom.
        it.height = Dimension.fillToConstraints
    }
}
