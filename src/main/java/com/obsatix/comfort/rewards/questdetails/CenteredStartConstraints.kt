/*
 * Shared constraint block that pins an item 16dp in from the parent's start and top edges, with no
 * end or bottom links.
 */
package com.obsatix.comfort.rewards.questdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object CenteredStartConstraints : (ConstrainScope) -> Unit {
    fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start, margin = 16.dp)
            top.linkTo(parent.top, margin = 16.dp)
        }
    }

    override fun invoke(constrainAs: ConstrainScope) = applyConstraints(constrainAs)
}
