package com.ralrivio.shared.bus.ui.bottomsheet

import androidx.constraintlayout.compose.ConstrainScope

// Pins the details column to the parent's top, bottom and start.
internal object BottomConstraints : (ConstrainScope) -> Unit {
    /**
     * Top and bottom links centre the column vertically, and the start link holds it at the
     * leading edge.
     */
    override fun invoke(scope: ConstrainScope) {
        constrainBottom(scope)
    }

    private fun constrainBottom(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
        }
    }
}
