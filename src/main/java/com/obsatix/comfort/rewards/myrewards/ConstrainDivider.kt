/*
 * Positions an element relative to two other layout references given at construction: one of its
 * anchors follows an anchor of topReference, and the element is linked between two anchors of
 * sideReference.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainDivider(
    private val topReference: ConstrainedLayoutReference,
    private val sideReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        constrainDivider(p1)
    }

    fun constrainDivider(constrainAs: ConstrainScope) {
        // The 10.dp margin is the gap from the topReference anchor.
        constrainAs.g().linkTo(
            topReference.d(),
            10.dp,
        )
        // No margins are passed here, so the library defaults apply.
        constrainAs.linkTo(
            sideReference.e(),
            sideReference.a(),
        )
    }
}
