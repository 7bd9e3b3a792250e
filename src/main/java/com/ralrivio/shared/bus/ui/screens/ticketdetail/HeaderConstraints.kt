/*
 * Pins a child to the parent's top and stretches it edge to edge; its height stays wrap-content,
 * so the header sizes itself.
 */
package com.ralrivio.shared.bus.ui.screens.ticketdetail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object HeaderConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
    }
}
