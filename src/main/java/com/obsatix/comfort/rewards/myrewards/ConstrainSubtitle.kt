/*
 * Positions an element against two references: it sets a dimension through q, links one anchor to
 * an anchor of topReference with a 9.dp margin, and another to sideReference with 5.dp.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainSubtitle(
    private val topReference: ConstrainedLayoutReference,
    private val sideReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        constrainSubtitle(p1)
    }

    fun constrainSubtitle(constrainAs: ConstrainScope) {
        constrainAs.q(Dimension.a())
        constrainAs.g().linkTo(
            topReference.b(),
            9.dp,
        )
        // Only one side anchor is linked here, so there is no pair of anchors to place the element
        // between, unlike ConstrainDivider.
        constrainAs.c().linkTo(
            sideReference.a(),
            5.dp,
        )
    }
}
