/*
 * Constraint block that places an item below top, between middle's end and bottom's start, and
 * down to the parent's bottom.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainThreeRows(
    private val top: ConstrainedLayoutReference,
    private val middle: ConstrainedLayoutReference,
    private val bottom: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        // Bare top and bottom are the constructor references, while it.top and it.bottom are the
        // item's own anchors.
        it.top.linkTo(top.bottom)
        it.start.linkTo(middle.end)
        it.end.linkTo(bottom.start)
        it.bottom.linkTo(it.parent.bottom)
    }
}
