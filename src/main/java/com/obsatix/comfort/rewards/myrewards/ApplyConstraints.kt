/*
 * Constrains an element within its parent: it is linked between two parent anchors with a 10.dp
 * margin on each side, and one more of its anchors is linked to a parent anchor, also 10.dp away.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ApplyConstraints : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        applyConstraints(p1)
    }

    fun applyConstraints(constrainAs: ConstrainScope) {
        // The two 10.dp values apply to the first and second parent anchor in that order.
        constrainAs.linkTo(
            constrainAs.parent.e(),
            constrainAs.parent.a(),
            10.dp,
            10.dp,
        )

        constrainAs.g().linkTo(
            constrainAs.parent.d(),
            10.dp,
        )
    }
}
