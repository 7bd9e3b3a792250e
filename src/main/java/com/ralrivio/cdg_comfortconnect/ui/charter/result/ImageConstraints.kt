/*
 * Centres a composable in its ConstraintLayout parent by linking all four edges to the parent's
 * edges with no margins; the checkout-failed illustration uses it.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.result

import androidx.constraintlayout.compose.ConstrainScope

internal object ImageConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.start.linkTo(constrainScope.parent.start)
    }
}
