package com.ralrivio.core.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraints in [HeaderView] for the element at the start of the header:
 * linked to the parent's top and bottom, 8dp from the parent's start.
 */
internal object HeaderConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // The top and bottom links together centre the element vertically. The 8dp margin
            // keeps it off the parent's start edge.
            top.linkTo(parent.top)
            start.linkTo(parent.start, margin = 8.dp)
            bottom.linkTo(parent.bottom)
        }
    }
}
