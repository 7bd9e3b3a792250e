/*
 * Constraint block that places an item directly below refs and centers it horizontally in the
 * parent. It sets no bottom link, so its height is not stretched.
 */
package com.obsatix.comfort.rewards.questdetails

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class StartTopBottomConstraints(private val refs: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(refs.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }

    override fun invoke(constrainAs: ConstrainScope) = applyConstraints(constrainAs)
}
