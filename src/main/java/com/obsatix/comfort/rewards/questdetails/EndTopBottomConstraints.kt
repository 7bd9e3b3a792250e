/*
 * Constraint block that centers an item horizontally in the parent and attaches it to the parent's
 * top, leaving its bottom unconstrained.
 */
package com.obsatix.comfort.rewards.questdetails

import androidx.constraintlayout.compose.ConstrainScope

object EndTopBottomConstraints : (ConstrainScope) -> Unit {
    fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.apply {
            end.linkTo(parent.end)
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }

    override fun invoke(constrainAs: ConstrainScope) = applyConstraints(constrainAs)
}
