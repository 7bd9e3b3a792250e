/*
 * Constraint callback for the divider. It sets two dimension values through q and p, the second
 * built from one dp, and links the c() anchor to the top of the constructor reference.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

import unnamed.DimenUnits
import unnamed.LayoutReference

@Suppress("UNUSED_EXPRESSION")
internal class DividerConstraint(
    private val layout: LayoutReference
) {
    fun constrain(layout: ConstrainScope) {
        layout.q(Dimension.a.b())
        layout.p(Dimension.a.e(DimenUnits.dp(1)))
        // this.layout is the stored reference; a plain layout would mean the ConstrainScope
        // parameter that shadows it.
        layout.c().link(this.layout.top)
    }
}
