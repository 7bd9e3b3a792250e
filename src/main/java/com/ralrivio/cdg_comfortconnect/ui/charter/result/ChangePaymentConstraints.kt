/*
 * Pins a composable to the bottom of its ConstraintLayout parent with 16 dp start and end margins;
 * the checkout-failed screen uses it for the change-payment button.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.result

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ChangePaymentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start, 16.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, 16.dp)
    }
}
