/*
 * Places a composable directly above the layout reference given at construction, keeping 16 dp
 * start and end margins to the parent; the checkout-failed screen passes the change-payment
 * button, stacking try-again over it.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.result

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TryAgainButtonConstraints(private val changePayment: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(changePayment.top)
        constrainScope.start.linkTo(constrainScope.parent.start, 16.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, 16.dp)
    }
}
