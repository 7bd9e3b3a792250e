/*
 * Constraint block that anchors an item to another reference rather than the parent. Its start and
 * top sit 16dp inside the start and top edges of refs.
 */
package com.obsatix.comfort.rewards.questdetails

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CenteredStartLinkConstraints(private val refs: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(refs.start, margin = 16.dp)
            top.linkTo(refs.top, margin = 16.dp)
        }
    }

    override fun invoke(constrainAs: ConstrainScope) = applyConstraints(constrainAs)
}
