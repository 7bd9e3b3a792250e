/*
 * Constraint block that pins an element to the parent's top and stretches its width between the
 * parent's start and end edges.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainAlignStart : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            width = Dimension.fillToConstraints
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }

}
