/*
 * Pins a ConstraintLayout child to the parent's top and to both side edges, which centres it
 * horizontally.
 */
package com.obsatix.comfort.promocode.compose

import androidx.constraintlayout.compose.ConstrainScope

object ImageConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
