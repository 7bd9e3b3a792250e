/*
 * Places a ConstraintLayout child at the parent's start edge, 32 dp below the anchor reference;
 * the promo screen passes its logo as the anchor.
 */
package com.obsatix.comfort.promocode.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class FieldConstraints(private val anchor: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            top.linkTo(anchor.bottom, 32.dp)
        }
    }
}
