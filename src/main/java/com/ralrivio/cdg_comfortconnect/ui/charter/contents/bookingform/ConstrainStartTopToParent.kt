/*
 * Pins an item's start and top to its parent, leaving end, bottom and size free.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

import androidx.constraintlayout.compose.ConstrainScope

private object ConstrainStartTopToParent: (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start)
        it.top.linkTo(it.parent.top)
    }
}
