/*
 * Constraint callback for the tab row. It sets one dimension value through q and links the i()
 * anchor to the top of the reference returned by f().
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

@Suppress("UNUSED_EXPRESSION")
internal object WrapWidthConstraint {
    fun constrain(layout: ConstrainScope) {
        layout.q(Dimension.a.b())
        layout.i().link(layout.f().top)
    }
}
