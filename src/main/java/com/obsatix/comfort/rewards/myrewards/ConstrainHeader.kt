/*
 * Positions an element against one reference and the parent: it sets a dimension through q, links
 * one anchor to the reference with a 5.dp margin, then links the element between a reference
 * anchor and a parent anchor.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainHeader(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        constrainHeader(p1)
    }

    fun constrainHeader(constrainAs: ConstrainScope) {
        constrainAs.q(Dimension.a())
        constrainAs.i().linkTo(
            reference.e(),
            5.dp,
        )
        // Margins follow argument order: 0.dp is the margin to the reference anchor and 10.dp the
        // margin to the parent anchor.
        constrainAs.linkTo(
            reference.b(),
            constrainAs.parent.b(),
            0.dp,
            10.dp,
        )
    }
}
