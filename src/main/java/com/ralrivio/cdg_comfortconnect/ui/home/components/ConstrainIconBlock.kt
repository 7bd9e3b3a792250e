/*
 * Supplies a ConstraintLayout constraint block that stretches a composable horizontally between
 * two sibling references and pins it to the parent's top and bottom with 10dp insets.
 */
package com.ralrivio.cdg_comfortconnect.ui.home.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Stretches the text block between the icon box and the arrow. */
class ConstrainIconBlock(
    private val iconRef: ConstrainedLayoutReference,
    private val arrowRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(iconRef.end, 2.dp)
            top.linkTo(parent.top, 10.dp)
            bottom.linkTo(parent.bottom, 10.dp)
            end.linkTo(arrowRef.start, 32.dp)
            // The width then equals the gap between the two horizontal links, not the content's
            // own width.
            width = Dimension.fillToConstraints
        }
    }
}
