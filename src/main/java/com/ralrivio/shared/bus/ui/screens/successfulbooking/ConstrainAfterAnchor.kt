/*
 * Constrains an element to sit directly below an anchor and fill the rest of the parent, packaged
 * as a reusable function-type class.
 */
package com.ralrivio.shared.bus.ui.screens.successfulbooking

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainAfterAnchor(private val anchor: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchor.bottom)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // Both dimensions fill to constraints, so the element spans exactly from the anchor's
        // bottom to the parent's bottom.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}
