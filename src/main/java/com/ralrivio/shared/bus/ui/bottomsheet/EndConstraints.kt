package com.ralrivio.shared.bus.ui.bottomsheet

import androidx.constraintlayout.compose.ConstrainScope

// Pins the radio button to the parent's top, bottom and end.
internal object EndConstraints : (ConstrainScope) -> Unit {
    /**
     * Linking both top and bottom centres the radio vertically within the row.
     */
    override fun invoke(scope: ConstrainScope) {
        constrainEnd(scope)
    }

    private fun constrainEnd(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
