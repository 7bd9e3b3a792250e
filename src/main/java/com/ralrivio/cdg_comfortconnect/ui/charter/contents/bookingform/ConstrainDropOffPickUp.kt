/*
 * Constraint block that places an item after pickUp's end and under dropOff, ending at dropOff's
 * end and at the parent's bottom.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainDropOffPickUp(
    private val pickUp: ConstrainedLayoutReference,
    private val dropOff: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(pickUp.end)
        it.end.linkTo(dropOff.end)
        it.top.linkTo(dropOff.bottom)
        it.bottom.linkTo(it.parent.bottom)
        // Height stretches to fill the gap from dropOff's bottom to the parent's bottom.
        it.height = Dimension.fillToConstraints
    }
}
