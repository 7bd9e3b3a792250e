package com.ralrivio.core.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints in [HeaderView] for the element placed after [titleLeft]:
 * linked to the parent's top and bottom, starting at the end of [titleLeft].
 */
internal class HeaderTitleConstraints(
    private val titleLeft: ConstrainedLayoutReference,
) : ConstrainScope.() -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            // There is no margin, so this element sits flush against titleLeft's end. The top and
            // bottom links centre it vertically.
            start.linkTo(titleLeft.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
