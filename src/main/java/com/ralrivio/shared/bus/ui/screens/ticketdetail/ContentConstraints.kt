/*
 * Supplies ConstraintLayout constraints that place a child between the header's bottom edge and
 * the footer's top edge, across the parent's full width.
 */
package com.ralrivio.shared.bus.ui.screens.ticketdetail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ContentConstraints(
    private val headerRef: ConstrainedLayoutReference,
    private val footerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(headerRef.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        bottom.linkTo(footerRef.top)
        // Both dimensions fill the space between the links, so this child shrinks as the header or
        // footer grows.
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}
