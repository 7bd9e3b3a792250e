/*
 * Links one anchor of the element to a parent anchor, and places the element between two other
 * parent anchors without margins.
 */
package com.obsatix.comfort.rewards.myrewards

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainLabel : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        constrainLabel(p1)
    }

    fun constrainLabel(constrainAs: ConstrainScope) {
        constrainAs.d().linkTo(constrainAs.parent.b())
        constrainAs.linkTo(constrainAs.parent.e(), constrainAs.parent.a())
    }
}
