/*
 * Constraint callback for the pager. It sets two dimension values and places the item between two
 * references: i() is linked to the bottom of slot and c() to the top of the stored layout
 * reference.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

import unnamed.LayoutReference

@Suppress("UNUSED_EXPRESSION")
internal class FillWidthBetweenConstraint(
    private val slot: LayoutReference, 
    private val layout: LayoutReference
) {
    fun constrain(layout: ConstrainScope) {
        layout.q(Dimension.a.b())
        layout.p(Dimension.a.a())
        layout.i().link(slot.bottom)
        layout.c().link(this.layout.top)
    }
}
