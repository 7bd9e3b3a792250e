/*
 * Constraint block that attaches an item to the parent's bottom edge and centers it horizontally,
 * with its top left unconstrained.
 */
package com.obsatix.comfort.rewards.questdetails

import androidx.constraintlayout.compose.ConstrainScope

object TopBottomConstraints : (ConstrainScope) -> Unit {
    fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }

    override fun invoke(constrainAs: ConstrainScope) = applyConstraints(constrainAs)
}
