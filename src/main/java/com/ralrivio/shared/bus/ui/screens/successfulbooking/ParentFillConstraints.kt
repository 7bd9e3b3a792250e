/*
 * Pins an element to the parent's top, start and end edges and fills the width; height keeps its
 * default sizing.
 */
package com.ralrivio.shared.bus.ui.screens.successfulbooking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

val ParentFillConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(this.parent.start)
    top.linkTo(this.parent.top)
    end.linkTo(this.parent.end)
    width = Dimension.fillToConstraints
}
