/*
 * Constraint block pinning a composable to its parent's end and centering it vertically by linking
 * top and bottom.
 */
package com.ralrivio.core.compose

import androidx.constraintlayout.compose.ConstrainScope

internal object HeaderEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
