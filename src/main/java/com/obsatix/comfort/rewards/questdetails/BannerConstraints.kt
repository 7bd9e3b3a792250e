/*
 * Supplies a ConstraintLayout constraint block for a banner. It centers the item horizontally in
 * the parent, and places it vertically between the parent's top and the top of refs.
 */
package com.obsatix.comfort.rewards.questdetails

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BannerConstraints(private val refs: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            bottom.linkTo(refs.top)
        }
    }

    override fun invoke(constrainAs: ConstrainScope) = applyConstraints(constrainAs)
}
